package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in catalogue of the app's own servers (part of the stand-in server, see StubServer): reads
 * the sample data folder (app.json, tours/*.json, news.json, vouchers.json, shows.json), fills in
 * what a real server derives (content types, lengths, per-language content lists, download sizes,
 * tour positions, base64 list images) and makes the media files the catalogue names into a cache
 * folder. Strings may hold "{server}", which StubServer replaces with its own origin when answering.
 */
final class Catalogue {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final long MB = 1024 * 1024;
    private static final String CDN_PREFIX = "{server}/cdn/";

    /** One tour: the listing entry of apps/{id} and the answer of tour/{id}. */
    static final class Tour {
        final boolean testOnly;
        final JsonObject light;
        final JsonObject full;

        Tour(boolean testOnly, JsonObject light, JsonObject full) {
            this.testOnly = testOnly;
            this.light = light;
            this.full = full;
        }
    }

    /** A file the CDN serves, by amazonFileId. */
    static final class File {
        final Path path;
        final String contentType;

        File(Path path, String contentType) {
            this.path = path;
            this.contentType = contentType;
        }
    }

    final String appId;
    final String appName;
    final JsonArray categories = new JsonArray();
    final Map<String, Tour> tours = new LinkedHashMap<>();
    final JsonArray articles;
    final Map<String, LocalDateTime> vouchers = new LinkedHashMap<>();
    final Map<Integer, Long> shows = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    private final Path dataDir;
    private final Path cacheDir;
    private final Map<String, JsonObject> hints = new LinkedHashMap<>();

    private Catalogue(Path dataDir, Path cacheDir) throws IOException {
        this.dataDir = dataDir;
        this.cacheDir = cacheDir;
        JsonObject app = read("app.json");
        JsonObject news = read("news.json");
        addHints(app);
        addHints(news);
        appId = app.get("hmsAppId").getAsString();
        appName = app.get("name").getAsString();

        for (JsonElement e : app.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            category.addProperty("hmsAppId", appId);
            categories.add(category);
            if (category.has("categoryImageAwsId")) {
                media(category.get("categoryImageAwsId").getAsString(), null, null);
            }
        }

        articles = news.getAsJsonArray("articles").deepCopy();
        for (JsonElement e : articles) {
            JsonObject header = e.getAsJsonObject().getAsJsonObject("headerImage");
            String uri = header == null || !header.has("uri") ? "" : header.get("uri").getAsString();
            if (uri.startsWith(CDN_PREFIX)) {
                media(uri.substring(CDN_PREFIX.length()), null, null);
            }
        }

        for (JsonElement e : app.getAsJsonArray("tours")) {
            String id = e.getAsString();
            Tour tour = loadTour(read("tours/" + id + ".json"));
            if (!id.equals(tour.full.get("hmsTourId").getAsString())) {
                throw new IOException("tours/" + id + ".json holds tour " + tour.full.get("hmsTourId"));
            }
            tours.put(id, tour);
        }

        for (JsonElement e : readArray("vouchers.json")) {
            JsonObject v = e.getAsJsonObject();
            vouchers.put(v.get("code").getAsString().toUpperCase(Locale.ROOT),
                    LocalDateTime.parse(v.get("expires").getAsString(), DATE));
        }

        for (JsonElement e : readArray("shows.json")) {
            JsonObject show = e.getAsJsonObject();
            shows.put(show.get("id").getAsInt(), show.get("totalMs").getAsLong());
        }
    }

    static Catalogue load(Path dataDir, Path cacheDir) throws IOException {
        return new Catalogue(dataDir, cacheDir);
    }

    private JsonObject read(String name) throws IOException {
        return parse(name).getAsJsonObject();
    }

    private JsonArray readArray(String name) throws IOException {
        return parse(name).getAsJsonArray();
    }

    private JsonElement parse(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw new IOException("bad JSON in " + dataDir.resolve(name) + ": " + e.getMessage(), e);
        }
    }

    /** "media": {amazonFileId: {color, size}} holds how to draw images that no content entry names. */
    private void addHints(JsonObject file) {
        JsonObject media = file.getAsJsonObject("media");
        if (media != null) {
            media.entrySet().forEach(h -> hints.put(h.getKey(), h.getValue().getAsJsonObject()));
        }
    }

    private Tour loadTour(JsonObject file) throws IOException {
        addHints(file);
        JsonObject full = file.getAsJsonObject("tour").deepCopy();
        JsonObject listing = file.has("listing") ? file.getAsJsonObject("listing") : new JsonObject();
        List<JsonObject> places = new ArrayList<>();
        full.getAsJsonArray("places").forEach(p -> places.add(p.getAsJsonObject()));
        List<double[]> points = new ArrayList<>();
        places.stream()
                .sorted(Comparator.comparingInt(p -> p.has("ordernumber") ? p.get("ordernumber").getAsInt() : 0))
                .forEach(p -> points.add(new double[] {Double.parseDouble(p.get("latitude").getAsString()),
                        Double.parseDouble(p.get("longitude").getAsString())}));
        String hmsTourId = full.get("hmsTourId").getAsString();

        // Content entries: fill in what the server knows from the file, make the file.
        JsonObject contentMap = full.getAsJsonObject("contentMap");
        for (Map.Entry<String, JsonElement> entry : contentMap.entrySet()) {
            JsonObject c = entry.getValue().getAsJsonObject();
            String awsId = c.get("amazonFileId").getAsString();
            String ext = c.has("ext") ? c.get("ext").getAsString() : ext(awsId);
            c.addProperty("hmsContentId", entry.getKey());
            c.addProperty("ext", ext);
            if (!c.has("name")) {
                c.addProperty("name", awsId.substring(awsId.lastIndexOf('/') + 1));
            }
            if (!c.has("contentType")) {
                c.addProperty("contentType", type(ext));
            }
            if (!c.has("contentTypeGroup")) {
                c.addProperty("contentTypeGroup", group(ext));
            }
            JsonElement colour = c.remove("color");
            JsonElement size = c.remove("size");
            File f = "kml".equals(ext) ? track(awsId, hmsTourId, points)
                    : media(awsId, colour == null ? null : colour.getAsString(), size == null ? null : size.getAsString());
            c.addProperty("length", Files.size(f.path));
        }

        // Language content: the sound and sfx ids of the tour and its places, per language.
        Set<String> languages = full.getAsJsonObject("titles").keySet();
        if (!full.has("languageContent")) {
            JsonObject languageContent = new JsonObject();
            for (String lang : languages) {
                Set<String> ids = new LinkedHashSet<>();
                addId(ids, full.getAsJsonObject("sound"), lang, contentMap);
                for (JsonObject p : places) {
                    addId(ids, p.getAsJsonObject("sound"), lang, contentMap);
                    addId(ids, p.getAsJsonObject("sfx"), lang, contentMap);
                }
                JsonArray array = new JsonArray();
                ids.forEach(array::add);
                languageContent.add(lang, array);
            }
            full.add("languageContent", languageContent);
        }

        // Download size per language, counted like DownloadTourService: everything but sound and
        // video, plus that language's own content.
        JsonObject sizeInMB = new JsonObject();
        long largest = 0;
        for (String lang : languages) {
            Set<String> ids = new LinkedHashSet<>();
            for (Map.Entry<String, JsonElement> entry : contentMap.entrySet()) {
                String group = entry.getValue().getAsJsonObject().get("contentTypeGroup").getAsString();
                if (!group.equals("SOUND") && !group.equals("VIDEO")) {
                    ids.add(entry.getKey());
                }
            }
            JsonArray own = full.getAsJsonObject("languageContent").getAsJsonArray(lang);
            if (own != null) {
                own.forEach(id -> ids.add(id.getAsString()));
            }
            long bytes = 0;
            for (String id : ids) {
                JsonObject c = contentMap.getAsJsonObject(id);
                bytes += c == null ? 0 : c.get("length").getAsLong();
            }
            largest = Math.max(largest, bytes);
            sizeInMB.addProperty(lang, String.valueOf(megabytes(bytes)));
        }
        full.addProperty("guideSizeInMB", megabytes(largest));

        // The listing entry (LightTourResource).
        JsonObject light = new JsonObject();
        for (String key : Arrays.asList("hmsTourId", "version", "lastModified", "titles", "introduction",
                "voucherEnabled")) {
            if (full.has(key)) {
                light.add(key, full.get(key).deepCopy());
            }
        }
        for (Map.Entry<String, JsonElement> entry : listing.entrySet()) {
            light.add(entry.getKey(), entry.getValue().deepCopy());
        }
        if (!light.has("latitude")) {
            light.addProperty("latitude", points.stream().mapToDouble(p -> p[0]).average().orElse(0));
            light.addProperty("longitude", points.stream().mapToDouble(p -> p[1]).average().orElse(0));
        }
        light.add("sizeInMB", sizeInMB);
        if (light.has("guideImageAwsId")) {
            String awsId = light.get("guideImageAwsId").getAsString();
            File image = media(awsId, null, null);
            light.addProperty("guideImage", Base64.getEncoder().encodeToString(Files.readAllBytes(image.path)));
            light.addProperty("guideImageExt", ext(awsId));
        }

        boolean testOnly = file.has("testOnly") && file.get("testOnly").getAsBoolean();
        return new Tour(testOnly, light, full);
    }

    private static void addId(Set<String> ids, JsonObject byLanguage, String lang, JsonObject contentMap) {
        if (byLanguage != null && byLanguage.has(lang) && contentMap.has(byLanguage.get(lang).getAsString())) {
            ids.add(byLanguage.get(lang).getAsString());
        }
    }

    private static long megabytes(long bytes) {
        return Math.max(1, (bytes + MB - 1) / MB);
    }

    /** The file for a content id: data/cdn/<id> when the data folder holds it, else made in the cache. */
    private File media(String awsId, String colour, String size) throws IOException {
        File known = files.get(awsId);
        if (known != null) {
            return known;
        }
        Path given = safe(dataDir.resolve("cdn"), awsId);
        if (Files.isRegularFile(given)) {
            return register(awsId, given);
        }
        JsonObject hint = hints.getOrDefault(awsId, new JsonObject());
        if (colour == null && hint.has("color")) {
            colour = hint.get("color").getAsString();
        }
        if (size == null && hint.has("size")) {
            size = hint.get("size").getAsString();
        }
        String ext = ext(awsId);
        byte[] bytes;
        if (ext.equals("png")) {
            String[] wh = (size == null ? "256x256" : size).split("x");
            bytes = Media.png(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), Media.colour(colour, awsId));
        } else if (ext.equals("wav")) {
            bytes = Media.wav(Media.tone(awsId));
        } else {
            throw new IOException("no file " + given + " and no way to make a ." + ext + " file");
        }
        return register(awsId, write(awsId, bytes));
    }

    private File track(String awsId, String hmsTourId, List<double[]> points) throws IOException {
        File known = files.get(awsId);
        return known != null ? known : register(awsId, write(awsId, Media.kml(hmsTourId, points)));
    }

    private File register(String awsId, Path path) {
        File f = new File(path, type(ext(awsId)));
        files.put(awsId, f);
        return f;
    }

    /** Writes only when the cached file is missing or differs; atomic, so a second server can share it. */
    private Path write(String awsId, byte[] bytes) throws IOException {
        Path target = safe(cacheDir, awsId);
        if (Files.isRegularFile(target) && Arrays.equals(Files.readAllBytes(target), bytes)) {
            return target;
        }
        Files.createDirectories(target.getParent());
        Path tmp = Files.createTempFile(target.getParent(), ".part", null);
        Files.write(tmp, bytes);
        Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        return target;
    }

    private static Path safe(Path dir, String awsId) throws IOException {
        Path p = dir.resolve(awsId).normalize();
        if (!p.startsWith(dir.normalize())) {
            throw new IOException("content id outside the folder: " + awsId);
        }
        return p;
    }

    static String ext(String name) {
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        return dot > slash ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    static String type(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "wav": return "audio/x-wav";
            case "m4a": return "audio/mp4";
            case "ogg": return "audio/ogg";
            case "mp4": return "video/mp4";
            case "kml": return "application/vnd.google-earth.kml+xml";
            case "gpx": return "application/gpx+xml";
            case "html": return "text/html";
            case "css": return "text/css";
            case "js": return "application/javascript";
            case "ttf": return "font/ttf";
            default: return "application/octet-stream";
        }
    }

    static String group(String ext) {
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": return "IMAGE";
            case "wav": case "m4a": case "ogg": return "SOUND";
            case "mp4": return "VIDEO";
            case "kml": case "gpx": return "TRACK";
            case "html": return "HTML";
            case "css": return "STYLE";
            case "js": return "JAVASCRIPT";
            case "ttf": case "otf": return "FONT";
            default: return "OTHER";
        }
    }
}
