/*
 * Parses hand-written JSON strings into the response classes, using a Gson set up with the
 * server's date pattern, and checks that nested maps, lists, long numbers and dates come out. No
 * server or database is involved. Expected dates are built with SimpleDateFormat and the same
 * pattern in the same default time zone, so both sides agree in whatever zone the test runs.
 */
package se.draverex.historylib.rest.responses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Parses server JSON the way HmsApiGenerator's Gson does. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {

    /**
     * Date strings that do not follow this pattern would fail to parse into Date fields.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static Date date(String s) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
    }

    @Test
    public void appResourceListsToursAndCategories() throws Exception {
        // One tour and one category; titles, sizes and skus are maps keyed by language or
        // platform.
        String json = "{\"name\":\"Guides\",\"newsUrl\":\"http://127.0.0.1:8080/news\","
            + "\"tours\":[{\"hmsTourId\":\"t1\",\"version\":3,\"lastModified\":\"2024-03-02 14:05:06\","
            + "\"latitude\":59.3,\"longitude\":18.07,\"titles\":{\"sv\":\"Slottet\",\"en\":\"Castle\"},"
            + "\"sizeInMB\":{\"sv\":\"12\"},\"sku\":{\"android\":\"castle_tour\"},\"voucherEnabled\":true}],"
            + "\"categories\":[{\"hmsCategoryId\":\"c1\",\"categoryImageId\":\"img\",\"title\":{\"sv\":\"Borgar\"}}]}";

        AppResource app = gson.fromJson(json, AppResource.class);

        assertEquals("http://127.0.0.1:8080/news", app.getNewsUrl());
        LightTourResource tour = app.getTours().get(0);
        assertEquals("t1", tour.getHmsTourId());
        // Equal only if Gson and SimpleDateFormat read the same pattern in the same time zone.
        assertEquals(date("2024-03-02 14:05:06"), tour.getLastModified());
        assertEquals(59.3, tour.getLatitude(), 1e-9);
        assertEquals("Castle", tour.getTitles().get("en"));
        assertEquals("castle_tour", tour.getSku().get("android"));
        assertEquals("Borgar", app.getCategories().get(0).getTitle().get("sv"));
    }

    @Test
    public void tourResponseCarriesPlacesContentAndPerLanguageSettings() throws Exception {
        // Place coordinates are strings, while the tour's own fields are numbers.
        String json = "{\"hmsTourId\":\"t1\",\"version\":4,\"lastModified\":\"2024-03-02 14:05:06\","
            + "\"attributes\":{\"31\":\"true\"},"
            + "\"places\":[{\"hmsPlaceId\":\"p1\",\"latitude\":\"59.32\",\"longitude\":\"18.07\",\"radius\":25,"
            + "\"attributes\":{\"2\":\"1\"},\"title\":{\"sv\":\"Porten\"},"
            + "\"placeQuizLevel\":{\"sv\":[{\"levelName\":\"Lätt\",\"quizQuestion\":"
            + "{\"question\":\"Vem?\",\"answer1\":\"A\",\"answer2\":\"B\",\"correctAnswer\":2}}]}}],"
            + "\"contentMap\":{\"a1\":{\"hmsContentId\":\"a1\",\"name\":\"intro\",\"contentType\":\"audio/mp4\","
            + "\"contentTypeGroup\":\"SOUND\",\"ext\":\"m4a\",\"length\":3000000000,\"amazonFileId\":\"tours/t1/a1\"}},"
            + "\"languageContent\":{\"sv\":[\"a1\"]},"
            + "\"competitionConfig\":{\"sv\":{\"enabled\":true,\"symbolIconFile\":\"star\","
            + "\"awardRetrieval\":\"kassan\",\"awardRetrievalPwd\":\"1234\"}},"
            + "\"quizLanguageLevels\":{\"sv\":[{\"levelColor\":\"#00ff00\",\"levelName\":\"Lätt\"}]}}";

        TourResponse tour = gson.fromJson(json, TourResponse.class);

        assertEquals(date("2024-03-02 14:05:06"), tour.getLastModified());
        assertEquals("true", tour.getAttributes().get("31"));
        PlaceResponse place = tour.getPlaces().get(0);
        assertEquals(59.32, Double.parseDouble(place.getLatitude()), 1e-9);
        assertEquals("1", place.getAttributes().get("2"));
        assertEquals(2, place.getPlaceQuizLevel().get("sv").get(0).getQuizQuestion().correctAnswer);
        Content content = tour.getContentMap().get("a1");
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so it checks that length is held as
        // a long.
        assertEquals(3000000000L, content.getLength());
        assertEquals("SOUND", content.getContentTypeGroup());
        // The file id keeps its slashes unencoded in the parsed value.
        assertEquals("tours/t1/a1", content.getAmazonFileId());
        assertEquals("a1", tour.getLanguageContent().get("sv").get(0));
        CompetitionConfig competition = tour.getCompetitionConfig().get("sv");
        assertTrue(competition.isEnabled());
        assertEquals("1234", competition.getAwardRetrievalPwd());
        assertEquals("#00ff00", tour.getQuizLanguageLevels().get("sv").get(0).getLevelColor());
    }

    @Test
    public void voucherAndNewsResponses() throws Exception {
        VoucherResponse voucher = gson.fromJson("{\"code\":\"ABC\",\"redeemedBy\":\"dev\","
            + "\"expires\":\"2030-12-31 23:59:59\",\"tours\":[\"t1\",\"t2\"]}", VoucherResponse.class);
        NewsResponse news = gson.fromJson("{\"articles\":[{\"title\":\"Nytt\",\"link\":\"http://x/1\","
            + "\"headerImage\":{\"uri\":\"http://x/1.jpg\"}}]}", NewsResponse.class);

        // Compared as epoch milliseconds.
        assertEquals(date("2030-12-31 23:59:59").getTime(), voucher.getExpires().getTime());
        assertEquals("t2", voucher.getTours().get(1));
        assertEquals("http://x/1.jpg", news.getArticles().get(0).getHeaderImage().get("uri"));
    }
}
