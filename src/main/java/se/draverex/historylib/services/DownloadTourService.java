/*
 * Runs tour downloads and tour removals requested by intents, one intent at a time on the
 * IntentService worker thread. A download first removes earlier files and soft-deletes matching
 * tour rows. It then fetches the tour JSON synchronously, stores it and its CSS, and enqueues one
 * asynchronous CDN request per content item; each successful response is streamed to disk on its
 * own thread. Meanwhile the worker thread polls the shared status maps once per second, retrying
 * failed items, and stops when every item is written, retries run out or the user cancels. Results
 * go back to the caller's ResultReceiver as code 1 (progress), 2 (failed) and 3 (finished), and
 * code 4 hands the caller a receiver through which it can send a cancel request.
 */
package se.draverex.historylib.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.draverex.historylib.constants.HiConstants;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.download.UserRequestResultReceiver;
import se.draverex.historylib.enums.ContentTypeGroup;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.HmsCdnApi;
import se.draverex.historylib.rest.HmsCdnApiGenerator;
import se.draverex.historylib.rest.responses.Content;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.tourlist.TourDownloadStatus;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;
import retrofit2.Response;
import okhttp3.ResponseBody;
import retrofit2.Callback;
import androidx.test.espresso.idling.CountingIdlingResource;
import androidx.test.espresso.IdlingRegistry;
import retrofit2.Call;

// Download Service: handles download and removal requests sent via intents and reports
// progress back through the ResultReceiver passed in the intent
public class DownloadTourService extends IntentService implements UserRequestResultReceiver.Receiver {
    public static final String TAG = DownloadTourService.class.getSimpleName();
    public static final String DOWNLOAD_FILE_INTENT_ACTION = "DOWNLOAD_FILE_INTENT_ACTION";
    public static final String REMOVE_TOURS_INTENT_ACTION = "REMOVE_TOURS_INTENT_ACTION ";
    public static final String EXTRA_PARAMETER_TARGET_TOUR = "EXTRA_PARAMETER_TARGET_TOUR";
    public static final String EXTRA_PARAMETER_TARGET_TOURS = "EXTRA_PARAMETER_TARGET_TOURS";
    public static final String EXTRA_PARAMETER_TARGET_HMS_TOUR_ID = "EXTRA_PARAMETER_TARGET_HMS_TOUR_ID";
    public static final String EXTRA_PARAMETER_TARGET_LANGUAGE = "EXTRA_PARAMETER_TARGET_LANGUAGE";
    // Defines some number of retries before notifying user of failure
    public static final int NUMBER_OF_RETRIES = 10;
    /**
     * Static, so shared by every instance; registered with Espresso's IdlingRegistry when a
     * download starts and unregistered each time the download registries are cleared.
     */
    private static CountingIdlingResource idlingResource = new CountingIdlingResource(HiConstants.IDLING_RESOURCE_DOWNLOAD_TOUR);

    private HmsCdnApi hmsCdnApi;
    private DatabaseHandler databaseHandler;
    private String hmsTourId;
    private String hmsTourLanguage;
    /**
     * Process-wide progress store keyed by local tour id; -1 is stored for a failed download and
     * the entry is removed when progress reaches 100.
     */
    private TourDownloadStatus tourDownloadStatus = TourDownloadStatus.getInstance();
    /**
     * Content items still waiting to be written, keyed by content id; an item leaves only after
     * its file has been written, so an empty map means nothing is left to fetch. It also supplies
     * the item again for a retry.
     */
    private Map<String, Content> downloadList = new ConcurrentHashMap<>();
    /**
     * Per-item state written by network callbacks and writer threads and read by the polling loop,
     * hence the concurrent maps.
     */
    private Map<String, DownloadStatus> downloadStatusMap = new ConcurrentHashMap<>();
    /**
     * Retry count per item; starts at 0 and is removed once the item is written.
     */
    private Map<String, Integer> downloadFailures = new ConcurrentHashMap<>();
    /**
     * Target for the percentage, the sum of all content lengths of the current download.
     */
    private long bytesToDownload;
    /**
     * Grows by each chunk written and shrinks again by the bytes of a write attempt that fails.
     */
    private long bytesDownloaded;

    /**
     * Every request of the current download, kept so a cancel can stop them all; adding and the
     * user cancel both lock on the list itself.
     */
    private final List<Call<ResponseBody>> calls = new ArrayList<>();
    /**
     * Set by a user cancel, by the failure callback of a cancelled request, or when retries run
     * out; a set flag keeps the tour from being marked DOWNLOADED.
     */
    private boolean cancelled = false;
    /**
     * Keeps the polling loop running; cleared by updateProgress once progress reaches 100, or by
     * the loop itself on cancel or exhausted retries.
     */
    private boolean wait = true;
    /**
     * Caller's receiver from the intent's Receiver extra; updateProgress sends every result to it,
     * so it must be set before any download step runs.
     */
    private ResultReceiver resultReceiver;
    private long tourId;
    /**
     * Handed to the caller so it can send requests back into this service; the Handler uses the
     * looper of the thread that constructs the service.
     */
    private final UserRequestResultReceiver userRequestResultReceiver = new UserRequestResultReceiver(new Handler());
    /**
     * Last percentage sent, so a progress message goes out only when the whole-number value
     * changes.
     */
    private long percent;

    public enum DownloadStatus {
        DOWNLOADING, DOWNLOADED, FAILED
    }

    public DownloadTourService() {
        super(TAG);
        // Routes whatever is sent to the user-request receiver into onReceiveResult.
        userRequestResultReceiver.setReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // Set before super queues the intent, so the handler is ready when onHandleIntent runs.
        databaseHandler = DatabaseHandler.getInstance();
        return super.onStartCommand(intent, flags, startId);
    }

    private static void addIdleResource() {
        IdlingRegistry.getInstance().register(idlingResource);
    }

    private static void removeIdleResource() {
        IdlingRegistry.getInstance().unregister(idlingResource);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent");
        this.resultReceiver = intent.getParcelableExtra("Receiver");
        Bundle bundle = new Bundle();

        bundle.putParcelable("Receiver", userRequestResultReceiver);
        // Without a receiver nothing could be reported, so the intent is dropped before either
        // action runs.
        if (this.resultReceiver == null) {
            Log.w(TAG, "Result receiver was not passed on in intent, quiting");
            return;
        } else {
            // Code 4 gives the caller the user-request receiver, so it can send a cancel (code 1)
            // while the download runs.
            this.resultReceiver.send(4, bundle);
        }
        if (DOWNLOAD_FILE_INTENT_ACTION.equals(intent.getAction())) {
            // -1 is the fallback when the extra is missing.
            tourId = intent.getLongExtra(EXTRA_PARAMETER_TARGET_TOUR, -1);
            hmsTourId = intent.getStringExtra(EXTRA_PARAMETER_TARGET_HMS_TOUR_ID);
            hmsTourLanguage = intent.getStringExtra(EXTRA_PARAMETER_TARGET_LANGUAGE);
            Log.d(TAG, "Downloading " + hmsTourId + " in " + hmsTourLanguage);
            // False means the tour JSON could not be fetched; failure has already been reported
            // and no polling happens.
            boolean tourDownloadSucceeded = downloadTour();
            if (tourDownloadSucceeded) {
                waitForAllDownloadsToFinish();
                // The polling loop also returns after a cancel or exhausted retries; only a finish
                // without cancel marks the tour as downloaded.
                if (!cancelled) {
                    DatabaseHandler.getInstance().updateTourStatus(tourId, TourStatus.DOWNLOADED);
                }
            }
        }
        if (REMOVE_TOURS_INTENT_ACTION.equals(intent.getAction())) {
            Log.d(TAG, "Remove tours action");
            ResultReceiver resultReceiver = intent.getParcelableExtra("Receiver");
            List<String> tourIds = intent.getStringArrayListExtra(EXTRA_PARAMETER_TARGET_TOURS);
            List<Tour> tours = DatabaseHandler.getInstance().getTours();
            // Matching is by HMS tour id alone, so every stored tour with that id, whatever its
            // language, is deleted.
            for (String hmsTourIdToRemove : tourIds) {
                for (Tour tour : tours) {
                    if (tour.getHmsTourId().equals(hmsTourIdToRemove)) {
                        completelyDeleteTour(tour);
                    }
                }
            }
            // Code 3 signals that removal is finished; no result data is attached.
            resultReceiver.send(3, null);
        }
    }

    /**
     * Removes the tour's folder contents, then its list image, then its database record.
     */
    private void completelyDeleteTour(Tour tour) {
        FileHandler.Builder.build().deleteContentsInTourFolder(tour.getId());
        Utils.deleteTourListImage(tour);
        databaseHandler.completelyDelete(tour);
    }

    private boolean downloadTour() {
        Log.d(TAG, "starting Download");
        // Clearing also unregisters the idling resource just before it is registered again here.
        clearDownloadRegistries();
        addIdleResource();
        percent = 0;
        calls.clear();
        bytesDownloaded = 0;
        // An early non-zero progress value is sent before any network work.
        updateProgress(1);
        cancelled = false;
        // Earlier files for this tour id are removed, and stored tours with the same HMS id and
        // language are soft-deleted before the fresh data is stored.
        FileHandler.Builder.build().deleteContentsInTourFolder(tourId);
        List<Tour> tours = DatabaseHandler.getInstance().getTours();
        for (Tour tour : tours) {
            if (tour.getHmsTourId().equals(hmsTourId) && tour.getLanguage().equals(hmsTourLanguage)) {
                databaseHandler.softDelete(tour);
            }
        }

        HmsApi hmsService = HmsApiGenerator.createService(HmsApi.class);
        this.hmsCdnApi = HmsCdnApiGenerator.createService(HmsCdnApi.class);
        TourResponse tourResponse;

        boolean isTest = Utils.isTestModeEnabled();
        // Runs synchronously on the worker thread; each of the three failure paths below reports
        // -1, stores -1 as the tour's progress and returns false.
        Call<TourResponse> call = hmsService.downloadTour(hmsTourId, isTest);
        Response<TourResponse> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            Log.w(TAG, "failed to download json data " + e.getMessage());
            updateProgress(-1);
            tourDownloadStatus.storeProgress(tourId, -1);
            return false;
        }

        if (!response.isSuccessful()) {
            Log.w(TAG, "failed to download json data " + response.errorBody());
            updateProgress(-1);
            tourDownloadStatus.storeProgress(tourId, -1);
            return false;
        }
        tourResponse = response.body();

        if (tourResponse == null) {
            Log.w(TAG, "failed to download json data, received a null response ");
            updateProgress(-1);
            tourDownloadStatus.storeProgress(tourId, -1);
            return false;
        }
        databaseHandler.storeDownloadedTour(tourResponse, hmsTourLanguage);
        storeCss(tourResponse);
        // contentToBeDownloaded is the same map as the filtered one, so language content is added
        // into it: items listed for the chosen language are fetched even when they are audio or
        // video.
        Map<String, Content> filteredAudioAndVideo = filterOutVideoAndAudio(tourResponse.getContentMap());
        Map<String, Content> contentToBeDownloaded = filteredAudioAndVideo;
        addLanguageContent(tourResponse.getContentMap(), contentToBeDownloaded, tourResponse.getLanguageContent().get(hmsTourLanguage));
        downloadContent(contentToBeDownloaded);
        return true;
    }

    private void clearDownloadRegistries() {
        downloadStatusMap.clear();
        downloadFailures.clear();
        downloadList.clear();
        removeIdleResource();
    }

    private Map<String, Content> filterOutVideoAndAudio(Map<String, Content> contentMap) {
        // Audio and video content is left out of the download
        Map<String, Content> filteredMap = new HashMap<>();
        for (String key : contentMap.keySet()) {
            String group = contentMap.get(key).getContentTypeGroup();
            if (!(group.equals(ContentTypeGroup.SOUND.name()) || group.equals(ContentTypeGroup.VIDEO.name()))) {
                filteredMap.put(key, contentMap.get(key));
            }
        }
        return filteredMap;
    }

    /**
     * Copies into languageSpecificContent each listed id that exists in contentMap; a null list or
     * unknown ids add nothing.
     */
    private void addLanguageContent(final Map<String, Content> contentMap, Map<String, Content> languageSpecificContent, final List<String> ids) {
        if (ids != null) {
            for (String id : ids) {
                Content content = contentMap.get(id);
                if (content != null) {
                    languageSpecificContent.put(id, content);
                }
            }
        }
    }

    /**
     * Totals the byte lengths first so percentages can be computed, then registers each item as
     * DOWNLOADING with zero failures in all three maps before enqueuing its request, so the
     * polling loop knows every item.
     */
    private void downloadContent(Map<String, Content> contentMap) {
        updateProgress(1);
        bytesToDownload = 0;
        percent = 0;
        for (Content content : contentMap.values()) {
            if (content != null) {
                bytesToDownload += content.getLength();
            }
        }
        Log.d(TAG, "Bytes to download " + bytesToDownload);

        FileHandler fileHandler = FileHandler.Builder.build();
        for (Content content : contentMap.values()) {
            Log.d(TAG, "content name " + content.getName() + " filename:" + fileHandler.getFile(tourId, content));
            downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.DOWNLOADING);
            downloadList.put(content.getHmsContentId(), content);
            downloadFailures.put(content.getHmsContentId(), 0);
            call(content);
        }
    }

    /**
     * Enqueues the CDN request for the item's file id; the callbacks only change the item's
     * status, and the polling loop decides whether to retry.
     */
    private void call(final Content content) {
        Call<ResponseBody> call200 = hmsCdnApi.downloadContent(
                content.getAmazonFileId());
        synchronized (calls) {
            calls.add(call200);
        }
        call200.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    writeResponseBodyToDisk(response.body(), content);
                } else {

                    Log.d(TAG, "..server contact failed:" + response.raw().message()
                            + " " + call.request().url().toString());
                    // An HTTP error status counts as a failure that the polling loop will retry.
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A cancelled request also arrives here; setting cancelled makes the polling loop
                // stop at the next FAILED entry instead of retrying.
                if (call.isCanceled()) {
                    Log.e(TAG, "request was cancelled");
                    cancelled = true;
                }
                Log.d(TAG, "onFailure, message " + t.getMessage());
                downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
            }
        });
    }

    /**
     * Polls once per second; FAILED entries are acted on, and success ends the loop through
     * updateProgress, at the latest once every item is written.
     */
    private void waitForAllDownloadsToFinish() {
        wait = true;
        while (wait) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Log.d(TAG, "Sleep interrupted");
            }
            for (String key : downloadStatusMap.keySet()) {
                if (downloadStatusMap.get(key).equals(DownloadStatus.FAILED)) {
                    if (cancelled) {
                        Log.d(TAG, "Download cancelled");
                        clearDownloadRegistries();
                        updateProgress(-1);
                        wait = false;
                        // break leaves only the scan of the status map; the cleared wait flag ends
                        // the outer loop.
                        break;
                    }

                    // Counts 0 through 10 each allow another try, so an item gets up to 11 retries
                    // after its first attempt; a failure with the count at 11, or with the count
                    // already removed, ends the download.
                    if (downloadFailures.get(key) != null && downloadFailures.get(key) <= NUMBER_OF_RETRIES) {
                        int nbrOfAttempts = downloadFailures.get(key) + 1;
                        downloadFailures.put(key, nbrOfAttempts);
                        downloadStatusMap.put(key, DownloadStatus.DOWNLOADING);
                        Log.d(TAG, "retrying " + key);
                        call(downloadList.get(key));
                    } else {
                        Log.d(TAG, "reached max nbr of retries, cancelling download");
                        // Giving up marks the tour DOWNLOAD_FAILED, cancels every recorded
                        // request, clears the registries and reports -1 to the caller.
                        wait = false;
                        DatabaseHandler.getInstance().updateTourStatus(tourId, TourStatus.DOWNLOAD_FAILED);
                        TourDownloadStatus.getInstance().storeProgress(tourId, -1);
                        cancelled = true;
                        for (Call<ResponseBody> call : calls) {
                            call.cancel();
                        }
                        clearDownloadRegistries();
                        updateProgress(-1);
                        break;
                    }
                }
            }

            // Every item written (or none to fetch) ends the loop too, whatever the lengths say.
            if (wait && downloadList.isEmpty()) {
                updateProgress(100);
            }
            Log.d(TAG, "remaining  downloads " + downloadList.size());
            Log.d(TAG, "remaining  status " + downloadStatusMap.size());
        }
        Log.i(TAG, "Released download intent service");
    }

    /**
     * Streams the body to the item's file on a new thread, so the callback returns at once and
     * always gets true; the outcome shows only in the status maps.
     */
    private boolean writeResponseBodyToDisk(final ResponseBody body, final Content content) {

        new Thread(() -> {
            try {
                File file = FileHandler.Builder.build().getFile(tourId, content);
                Log.v(TAG, "writing to file " + file.getName() + " content name " + content.getName());
                InputStream inputStream = null;
                OutputStream outputStream = null;
                long written = 0;
                try {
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
                        // Progress is counted per chunk of up to 4096 bytes as it is written.
                        reportDownloadProgress(content, read);
                        written += read;
                    }
                    outputStream.flush();
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.DOWNLOADED);
                    // Dropping the item from the failure and pending maps marks it done for the
                    // polling loop.
                    downloadFailures.remove(content.getHmsContentId());
                    downloadList.remove(content.getHmsContentId());

                } catch (Exception e) {
                    Log.d(TAG, "Failure while downloading " + e.getMessage());
                    // Takes back the bytes already counted for this attempt so a retry does not
                    // count them twice.
                    reportDownloadProgress(content, -written);
                    downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
                } finally {
                    if(inputStream!=null){
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                Log.d(TAG, "failure2 " + e.getMessage());
                // Errors inside the write are caught above, so this handles an IOException from
                // closing the streams or from getFile, marking the item FAILED.
                downloadStatusMap.put(content.getHmsContentId(), DownloadStatus.FAILED);
            }
        }).start();
        return true;
    }

    /**
     * Called from several writer threads at once; locking on the service keeps the byte counter
     * and the last sent percentage consistent.
     */
    private synchronized void reportDownloadProgress(final Content content,
                                        final long read) {

        synchronized (this) {
            bytesDownloaded += read;
        }
        Log.v(TAG, "downloaded " + bytesToDownload + " of " + bytesDownloaded);
        // The factors net to times 100, e.g. 1500 of 4000 bytes gives 37.5, rounded down to 37.
        long percentage = (long) Math.floor((double) bytesDownloaded / bytesToDownload * 100.0 / 100.0 * 100.0);
        if (percent != percentage) {
            percent = percentage;
            updateProgress((int) percent);
        }
    }

    private void storeCss(TourResponse tourResponse) {
        FileHandler.Builder.build().storeDefaultCssFile(tourId, tourResponse.getCss());
    }

    /**
     * Maps a value to a result code: 100 or more removes the stored status, clears the wait flag
     * and sends code 3; -1 marks the tour DOWNLOAD_FAILED and sends code 2; anything else is
     * stored and sent as code 1. Each bundle carries tour id and language.
     */
    private void updateProgress(final int progress) {
        Log.v(TAG, "updateProgress " + progress);
        final Bundle resultData = new Bundle();
        resultData.putInt("Progress", progress);
        resultData.putLong("TourId", tourId);
        resultData.putString("Language", hmsTourLanguage);

        if (progress >= 100) {
            if (progress > 100) {
                Log.w(TAG, "warning progress reached over 100");
            }
            tourDownloadStatus.removeDownloadStatus(tourId);
            wait = false;
            resultReceiver.send(3, resultData);
        } else if (progress == -1) {
            Log.w(TAG, "Download failed");
            Utils.updateTourStatus(tourId, TourStatus.DOWNLOAD_FAILED);
            resultReceiver.send(2, resultData);
        } else {
            tourDownloadStatus.storeProgress(tourId, progress);
            resultReceiver.send(1, resultData);
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Log.d(TAG, "resultCode received");
        // result code 1 is a cancel request from the user
        if (resultCode == 1) {
            Log.d(TAG, "resultCode cancel");
            cancelled = true;
            synchronized (calls) {
                for (final Call<ResponseBody> call : calls) {
                    call.cancel();
                }
            }
        }
    }
}
