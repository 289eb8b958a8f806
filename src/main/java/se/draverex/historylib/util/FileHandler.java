/*
 * Maps tour content to files under the app's HMS data directory, and writes, lists and deletes
 * them. Most paths take the form <data dir>/tours/<tourId>/…, with getFile choosing a subfolder
 * and a name from the content's MIME type. isInsideDataDir rejects any path whose canonical form
 * leaves the data directory. The writers take plain text (storeDefaultCssFile), base64 text
 * (writeFileToStorage) or a network body streamed on a background thread
 * (writeResponseBodyToDisk), and each creates missing parent folders first. Instances come from
 * Builder.build, and no method keeps instance state.
 */
package se.draverex.historylib.util;

import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.enums.ContentTypeGroup;
import se.draverex.historylib.rest.responses.Content;

import okhttp3.ResponseBody;

public class FileHandler {
    public static final String TAG = FileHandler.class.getSimpleName();
    /**
     * Declared as Object, so string concatenation turns it into text when the css path is built.
     */
    private static final Object DEFAULT_CSS_FILE_NAME = "hmsTour.css";

    public static String getMimeType(String url) {
        String type = null;
        // The type is inferred only from the URL's extension, so an unknown or missing extension
        // yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    private void printFiles(File dir)
    {
        // Walks depth-first and logs only plain files; directories are descended into but not
        // logged themselves.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                printFiles(file);
            } else {
                Log.d(TAG, file.getAbsolutePath());
            }
        }
    }

    /**
     * Cleans up leftover files from the app when upgrading from older version.
     */
    public void cleanupAfterOldVersion() {
        Log.d(TAG, "cleaning up after old installation");
        // Builds the path of the app's package folder under the external storage Android/data
        // tree.
        String fileName = String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + AttractionApplication.getContext().getPackageName() + "/files/");
        File file = new File(fileName);
        // if the directory exists
        if( file.exists() && file.isDirectory()){
            File[] files = file.listFiles();
            // listFiles returns null when the folder cannot be read. In that case, and when the
            // folder is empty, nothing is deleted.
            if (files == null || files.length == 0) {
                Log.d(TAG, "old installation dir is empty");
            } else {
                Log.d(TAG, "old installation dir contains " + files.length + " files");
                // Removes the whole folder, including itself, not just its contents.
                deleteRecursive(file);
            }
        }
    }

    public void cleanupOldGuideImages(String hmsTourId) {
        String path = AttractionApplication.getHmsDataDir() + File.separator + hmsTourId;
        File file = new File(path);
        if(file.exists()) {
            // Only direct entries of <data dir>/<hmsTourId> whose names begin with list_image are
            // matched; subfolders are not searched.
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().startsWith("list_image");
                }
            });

            if(files == null) return;

            for(File f : files) {
                Log.d(TAG, "deleting file " + f.getName());
                f.delete();
            }
        }
    }

    public void deleteContentsInTourFolder(long tourId){
        // The folder is emptied and then recreated, so it exists and is empty afterwards. This
        // is the tours/<id> folder getFile writes to.
        String path = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId;
        deleteRecursive(new File(path));
        // mkdirs also recreates any missing parent folders, such as tours itself.
        new File(path).mkdirs();
    }

    public void deleteFilesThatStartsWith(String hmsTourId, String startsWith) {
        String path = AttractionApplication.getHmsDataDir() + File.separator + hmsTourId;
        File file = new File(path);
        // This folder is <data dir>/<hmsTourId>, not the tours/<id> folder. There is no exists
        // check: a missing folder makes listFiles return null, which the next check handles.
        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.getName().startsWith(startsWith);
            }
        });

        if(files == null) return;

        for(File f : files) {
            Log.d(TAG, "deleting file " + f.getName());
            f.delete();
        }
    }

    /**
     * Children are deleted before their parent, because File.delete removes only empty
     * directories. Results of delete are ignored.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()){
                deleteRecursive(child);
            }
        fileOrDirectory.delete();
    }

    public File getFile(final long tourId, final Content content) {

        String fileUrl;

        // Branches are tested in order and the first match wins. JPEG and PNG are saved without an
        // extension, while GIF, tracks, fonts and media keep getExt(). For example, tourId 7 with
        // a PNG of id 42 gives <data dir>/tours/7/image/42.
        if(content.getContentType().equals("image/jpeg") || content.getContentType().equals("image/png")){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "image" + File.separator + content.getHmsContentId();

        }else if (content.getContentType().equals("image/gif")){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "image" + File.separator + content.getHmsContentId() + "." + content.getExt();

        } else if(content.getContentTypeGroup().equals(ContentTypeGroup.JAVASCRIPT.name())){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "scripts" + File.separator + content.getHmsContentId();

        } else if (content.getContentType().equals("application/vnd.google-earth.kml+xml") || content.getExt().equals("gpx") || "kml".equalsIgnoreCase(content.getExt())){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "tracks" + File.separator + content.getHmsContentId() + "." + content.getExt();
        }

        else if (content.getContentType().equals("video/mp4")){
            // Video, HTML and audio files sit directly in the tour folder, named <id>.<ext>.
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();

        } else if (content.getContentType().equals("text/html")){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();

        } else if (content.getContentType().equals("audio/mp4") || content.getContentType().equals("audio/x-m4a")){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();

        } else if (content.getContentType().equals("audio/ogg") || content.getContentType().equals("video/ogg")){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId() + "." + content.getExt();

        }  else if (content.getContentTypeGroup().equals(ContentTypeGroup.FONT.name())){
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + "fonts" + File.separator + content.getHmsContentId() + "." + content.getExt();

        } else {
            // Any content that matches no branch is stored in the tour folder without an
            // extension.
            fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + content.getHmsContentId();
        }

        File file = new File(fileUrl);

        // The id and extension become parts of the path. If they resolve it outside the data
        // directory, for instance through .. segments, this throws IllegalArgumentException
        // instead of returning the file.
        if(!isInsideDataDir(file)) {
            throw new IllegalArgumentException("File " + fileUrl + " is outside the data directory");
        }

        // Only the parent folder is created, not the file itself, so callers get a path ready for
        // writing.
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return new File(fileUrl);
    }

    public String getTourDir(final long tourId) {
        // The tour folder is created on first request, so callers receive the path of a folder
        // that has been made if it was missing.
        final File file = new File(AttractionApplication.getHmsDataDir() + File.separator  + "tours" + File.separator + tourId + File.separator);

        if(!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath();
    }

    public String getTourPath(final long tourId) {
        return  "file:///" + AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator;
    }

    public void printAllFiles(final long tourId) {
        // getTourDir creates the folder when it is missing, so a new tour lists as empty instead
        // of being skipped.
        File file = new File(getTourDir(tourId));
        if(file.exists() && file.isDirectory()){
            printFiles(file);
        }
    }

    /**
     * Stores a default css file containing some useful formatting.
     * @param tourId the tour it's related to
     * @param css css styles
     * @return true if save was successful, otherwise false
     */
    public boolean storeDefaultCssFile(final long tourId, final String css) {

        // Written in the tour's root folder as hmsTour.css, and FileOutputStream replaces any
        // earlier file of that name.
        String fileUrl = AttractionApplication.getHmsDataDir() + File.separator + "tours" + File.separator + tourId + File.separator + DEFAULT_CSS_FILE_NAME;

        File file = new File(fileUrl);
        // Make sure the path directory exists.
        if(!file.getParentFile().exists()){

            // Make it, if it doesn't exit
            file.getParentFile().mkdirs();
        }

        final FileOutputStream os;

        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Log.e(TAG,"File not found, message: " + e.getMessage());
            return false;
        }
        try {

            // Encoded as UTF-8. The stream is closed inside the try, so a failed close also makes
            // the method return false.
            os.write(css.getBytes(StandardCharsets.UTF_8));

            os.close();
        } catch (IOException e) {
            Log.e(TAG,"IOException, message: " + e.getMessage());
            // Closing again releases the file handle after a failed write; a second failure is
            // ignored.
            try {
                os.close();
            } catch (IOException ignored) {
            }
            return false;
        }

        return true;
    }

    /**
     * Writes a file to storage.
     * @param base64EncodedFile the base64 encoded file to write to storage
     * @param hmsTourId the id of the tour the file belongs to
     * @param fileName the file name
     */
    public void writeFileToStorage(String base64EncodedFile, String hmsTourId, String fileName) {
        // Unlike getFile, the path here is <data dir>/<hmsTourId>/<fileName>, without the tours
        // folder.
        String fileUrl = AttractionApplication.getHmsDataDir() + File.separator + hmsTourId + File.separator + fileName;

        File file = new File(fileUrl);
        // A path that leaves the data directory is only logged and skipped, whereas getFile
        // throws.
        if(!isInsideDataDir(file)) {
            Log.e(TAG, "File " + fileUrl + " is outside the data directory");
            return;
        }
        // Make sure the path directory exists.
        if(!file.getParentFile().exists()){

            file.getParentFile().mkdirs();
        }

        FileOutputStream os = null;

        try {
            os = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {

            // The whole file is decoded into memory and written in one call.
            os.write(Base64.decode(base64EncodedFile.getBytes(), Base64.NO_WRAP));

        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this return completes.
            file.delete();
            return;
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only when opening and writing succeeded; a failed close is printed but still
        // ends here.
        Log.d(TAG, "wrote file " + fileUrl + " to disk");
    }

    public void writeResponseBodyToDisk(final ResponseBody body, final File file) {

        // Runs on a new thread and returns at once, so the caller is not told when the file is
        // complete or whether it failed. The body is read and closed on that thread.
        new Thread(() -> {
            try {


                // Make sure the path directory exists.
                if(!file.getParentFile().exists()){

                    file.getParentFile().mkdirs();
                }

                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    byte[] fileReader = new byte[4096];

                    body.contentLength();

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);
                    }

                    outputStream.flush();


                } catch (Exception e) {
                    // The partly written file is removed, so no broken file is taken as downloaded.
                    Log.d(TAG,"Failure while downloading " + e.getMessage());
                    file.delete();
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                Log.d(TAG,"failure2 " + e.getMessage());
            }
        }).start();
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before comparing. Appending the
     * separator keeps a sibling such as <data dir>2 from matching, and the data directory itself
     * does not pass either. An I/O error while resolving counts as outside.
     */
    private static boolean isInsideDataDir(File file) {
        try {
            String base = new File(String.valueOf(AttractionApplication.getHmsDataDir())).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Private, so instances are made through Builder.build.
     */
    private FileHandler() {}

    public static final class Builder {
        public static FileHandler build(){
            return new FileHandler();
        }

    }
}
