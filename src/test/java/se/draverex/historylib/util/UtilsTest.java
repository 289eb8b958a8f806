/*
 * Exercises Utils against a real Room database. setUp stores tour "t-1" through DatabaseHandler's
 * singleton, the helpers add places and tour attributes to it, and each test then calls Utils with
 * that tour, its places and the context. Visited places and the other per-tour settings are
 * written and read through the context and kept per tour, which the preferences test shows by
 * reading them back for a second tour. Fields changed on a Place after place() has inserted it are
 * held only by that object, which is what the tests hand to Utils.
 */
package se.draverex.historylib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.HmsDatabase;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;
import se.draverex.historylib.enums.PlaceOpenStatus;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.protos.HmsEvent;
import se.draverex.historylib.rest.responses.Content;

/**
 * Utils as the screens and services call it: place opening rules, per-tour preferences, the sound
 * file of a place, presentation numbers and the statistics event sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private Context context;
    private HmsDatabase db;
    private Tour tour;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // tearDown nulls the singleton, so this call gets a handler made for the current test's
        // application.
        db = DatabaseHandler.getInstance().getHmsDatabase();
        tour = storeTour("t-1", "sv");
    }

    @After
    public void tearDown() throws Exception {
        // Closing before dropping the singleton keeps this test's database from staying open
        // behind the discarded handler.
        db.close();
        // DatabaseHandler is a process-wide singleton; each test has a new application.
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
    }

    private Tour storeTour(String hmsTourId, String language) {
        Tour t = new Tour();
        t.setHmsTourId(hmsTourId);
        t.setLanguage(language);
        t.setTitle(hmsTourId);
        // insert returns the generated row id. Reloading by that id gives a Tour carrying it,
        // which setTourAttribute and place() need as their tour id. The lookup returns a list, so
        // get(0) takes the single match.
        return db.tourDao().loadTourById(db.tourDao().insert(t)).get(0);
    }

    private void setTourAttribute(int type, String value) {
        TourAttribute attribute = new TourAttribute();
        attribute.setTourId(tour.getId());
        attribute.setAttributeType(type);
        attribute.setValue(value);
        db.tourAttributeDao().insertAll(attribute);
    }

    private Place place(String hmsPlaceId, int orderNumber) {
        return place(hmsPlaceId, orderNumber, PlaceType.GUIDEPLACE);
    }

    /**
     * A stored place at 59.33 N, 18.06 E with a 20 m radius.
     */
    private Place place(String hmsPlaceId, int orderNumber, PlaceType type) {
        Place p = new Place();
        p.setTourId(tour.getId());
        p.setHmsPlaceId(hmsPlaceId);
        p.setTitle(hmsPlaceId);
        p.setPlaceTypeId(type);
        p.setOrderNumber(orderNumber);
        p.setLatitude(59.33);
        p.setLongitude(18.06);
        p.setRadius(20);
        // The id returned by insert is set back on the object, so the returned Place carries the
        // same id as its stored row.
        p.setId(db.placeDao().insert(p));
        return p;
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void placeOpensOnlyInsideItsRadiusOrPolygon() {
        Place round = place("p-round", 1);
        // 0.0001 degrees of latitude is about 11 m, 0.0003 about 33 m.
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, round, at(59.3301, 18.06), context));
        // Against the 20 m radius set in place(), the 11 m offset is inside and the 33 m offset is
        // outside.
        assertEquals(PlaceOpenStatus.PLACE_NOT_IN_RANGE, Utils.canPlaceBeOpened(tour, round, at(59.3303, 18.06), context));
        // Without a position the range can't be told, so the tap is let through.
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, round, null, context));

        Place square = place("p-square", 2);
        // This is set after the insert, so only this object holds the polygon, not its stored row;
        // Utils reads it from the object passed in.
        square.setGpsPolygon(true);
        // The coordinates are "lat,lng" pairs joined by ";". Here they form a square from 59.40 to
        // 59.50 N and 18.00 to 18.10 E, so 59.45, 18.05 is its centre.
        square.setPolyCoords("59.40,18.00;59.40,18.10;59.50,18.10;59.50,18.00");
        assertTrue(Utils.isPlaceInRange(square, at(59.45, 18.05)));
        // Far outside the radius around its marker, but inside the polygon, and the other way round.
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, square, at(59.49, 18.09), context));
        // The marker position itself lies south of the square, so once a polygon is set the radius
        // around the marker no longer counts.
        assertEquals(PlaceOpenStatus.PLACE_NOT_IN_RANGE, Utils.canPlaceBeOpened(tour, square, at(59.33, 18.06), context));
        // At the marker only the round place is in range, and the square drops out of the list.
        assertEquals(Collections.singletonList(round), Utils.placesInRange(Arrays.asList(round, square), at(59.33, 18.06)));

        Place remote = place("p-remote", 3);
        remote.setRemoteControlOnly(true);
        // A remote-control-only place is refused even when the position is exactly at its marker.
        assertEquals(PlaceOpenStatus.CANT_OPEN_THIS_PLACE_TYPE, Utils.canPlaceBeOpened(tour, remote, at(59.33, 18.06), context));
        assertEquals(Collections.singletonList(round), Utils.removeRemoteControlPlaces(Arrays.asList(round, remote)));
    }

    @Test
    public void playByOrderOpensTheNextPlaceOnly() {
        Place first = place("p-1", 10);
        Place second = place("p-2", 20);
        // The info place has the lowest order number, 5, yet the asserts below find p-1 (order 10)
        // next, so the info place is not counted in the play order.
        place("p-info", 5, PlaceType.INFOPLACE);
        // Before play-by-order is switched on, the second place opens regardless of order, and the
        // null position skips the range check.
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, second, null, context));

        // Storing attribute type 31 as "true" is what makes isPlayByOrderActivated return true on
        // the next line.
        setTourAttribute(31, "true");
        assertTrue(Utils.isPlayByOrderActivated(tour));
        assertTrue(Utils.isPlaceInOrder(context, tour, first));
        assertFalse(Utils.isPlaceInOrder(context, tour, second));
        assertEquals(PlaceOpenStatus.PLACE_NOT_IN_ORDER, Utils.canPlaceBeOpened(tour, second, null, context));

        // Visits are recorded by the hms place id, not the Room id.
        Utils.setVisitedForTour(context, tour, "p-1");
        // With p-1 visited, p-2 (order 20) becomes the next place in order.
        assertTrue(Utils.shallIPlay(context, tour, second));
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, second, null, context));
        // A visited place plays again.
        assertTrue(Utils.shallIPlay(context, tour, first));
    }

    @Test
    public void eitherPlaceBlocksOnceTheOtherIsVisited() {
        Place left = place("p-left", 1);
        Place right = place("p-right", 2);
        // Each place names the other as its either place; the ids are set on the objects only.
        left.setEitherHmsPlaceId("p-right");
        right.setEitherHmsPlaceId("p-left");
        assertFalse(Utils.isEitherPlaceBlocking(tour, left));

        Utils.setVisitedForTour(context, tour, "p-right");
        assertTrue(Utils.isEitherPlaceBlocking(tour, left));
        // Visiting one place of the pair blocks the other one, not the visited place itself.
        assertFalse(Utils.isEitherPlaceBlocking(tour, right));
        assertEquals(PlaceOpenStatus.EITHER_PLACE_IS_BLOCKING, Utils.canPlaceBeOpened(tour, left, null, context));
        // placesToShow drops the blocked left place and keeps the visited right one.
        assertEquals(Collections.singletonList(right),
                Utils.placesToShow(tour, Arrays.asList(left, right), Utils.getVisitedForTour(context, tour)));
    }

    @Test
    public void playAfterListWaitsForAllItsPlaces() {
        Place last = place("p-last", 3);
        // p-a and p-b are not stored places; only their ids in the visited set matter.
        last.setOpenAfterList(new ArrayList<>(Arrays.asList("p-a", "p-b")));
        setTourAttribute(31, "true");

        Utils.setVisitedForTour(context, tour, "p-a");
        // Having visited only one of the two listed places is not enough to open it.
        assertTrue(Utils.IsPlayAfterBlocking(last, Utils.getVisitedForTour(context, tour)));
        assertEquals(PlaceOpenStatus.OTHER_PLACE_MUST_BE_VISITED_FIRST, Utils.canPlaceBeOpened(tour, last, null, context));

        Utils.setVisitedForTour(context, tour, "p-b");
        assertFalse(Utils.IsPlayAfterBlocking(last, Utils.getVisitedForTour(context, tour)));
        // The play-after list, not the play order, decides for such a place.
        assertEquals(PlaceOpenStatus.YES, Utils.canPlaceBeOpened(tour, last, null, context));
    }

    @Test
    public void perTourPreferencesAreKeptPerTourAndCleared() {
        Tour other = storeTour("t-2", "en");
        Place place = place("p-1", 1);
        CameraPosition camera = new CameraPosition(new LatLng(59.3, 18.1), 15f, 10f, 90f);

        Utils.setVisitedForTour(context, tour, "p-1");
        Utils.setFloorForTour(context, tour, 2);
        Utils.saveLastCameraPosition(context, tour, camera);
        Utils.saveMapMode(context, tour, 4);
        // This records that the question was asked, so shouldAskToConnectToWifi turns false; a
        // tour with nothing stored gives true.
        Utils.storeShouldAskToConnectToWifi(context, tour);
        Utils.saveQuizLevel(context, tour, "Easy");
        Utils.saveQuizAnswer(context, tour, place, 3);

        assertTrue(Utils.isVisited(context, tour, "p-1"));
        assertEquals(2, Utils.floorForTour(context, tour));
        // CameraPosition equality compares target, zoom, tilt and bearing, so all four values (15,
        // 10 and 90 here) survive the round trip.
        assertEquals(camera, Utils.lastCameraPosition(context, tour));
        assertEquals(4, Utils.savedMapMode(context, tour));
        assertFalse(Utils.shouldAskToConnectToWifi(context, tour));
        assertEquals("Easy", Utils.getQuizLevel(context, tour));
        assertEquals(3, Utils.getQuizAnswer(context, tour, place));
        // The answers map is keyed by the place's hms id, with the stored answer as the value.
        assertEquals(Collections.singletonMap("p-1", 3), Utils.getAllQuizAnswers(context, tour));

        // Nothing of it shows in another tour.
        assertFalse(Utils.isVisited(context, other, "p-1"));
        // Numeric settings that were never stored for a tour read as -1, and the camera reads as
        // null.
        assertEquals(-1, Utils.floorForTour(context, other));
        assertNull(Utils.lastCameraPosition(context, other));
        assertEquals(-1, Utils.savedMapMode(context, other));
        assertTrue(Utils.shouldAskToConnectToWifi(context, other));
        assertEquals(-1, Utils.getQuizAnswer(context, other, place));

        Utils.clearVisitedForTour(context, tour);
        Utils.clearFloorForTour(context, tour);
        Utils.clearCameraPosition(context, tour);
        Utils.clearMapMode(context, tour);
        Utils.clearShouldAskToConnectToWifi(context, tour);
        Utils.clearAllQuizAnswer(context, tour);
        assertTrue(Utils.getVisitedForTour(context, tour).isEmpty());
        assertEquals(-1, Utils.floorForTour(context, tour));
        assertNull(Utils.lastCameraPosition(context, tour));
        assertEquals(-1, Utils.savedMapMode(context, tour));
        assertTrue(Utils.shouldAskToConnectToWifi(context, tour));
        // No clear call names the quiz level, yet it reads as empty after being "Easy", so one of
        // the clears above also removes it.
        assertEquals("", Utils.getQuizLevel(context, tour));
        assertTrue(Utils.getAllQuizAnswers(context, tour).isEmpty());
    }

    @Test
    public void currentTourIsForgottenWhenItIsDeleted() {
        assertNull(Utils.getCurrentTour(context));
        // The current tour is saved by its Room id, and getCurrentTour loads it back from the
        // database.
        Utils.saveCurrentTourId(context, tour.getId());
        assertEquals("t-1", Utils.getCurrentTour(context).getHmsTourId());

        // Deleting the tour that is current resets the saved id to -1, so no current tour is
        // found.
        Utils.setTourDeleted(context, tour.getId());
        assertEquals(-1L, Utils.currentTourId(context));
        assertNull(Utils.getCurrentTour(context));
    }

    @Test
    public void soundFileOfAPlaceIsTheFileTheDownloadWrites() throws IOException {
        Place place = place("p-1", 1);
        place.setSound("c-sound-sv");
        assertFalse(Utils.getSoundFileFor(tour, place.getSound()).exists());
        assertFalse(Utils.hasAudio(tour, place));

        // The Content is built with Gson from JSON, so its fields are filled as a parsed response
        // fills them. Its content id matches the place's sound id.
        Content content = new Gson().fromJson("{\"hmsContentId\":\"c-sound-sv\",\"contentType\":\"audio/mp4\","
                + "\"contentTypeGroup\":\"SOUND\",\"ext\":\"m4a\",\"name\":\"sound\"}", Content.class);
        // FileHandler gives the path where content is written for this tour id. Writing three
        // bytes there creates the file that Utils should then find.
        File written = FileHandler.Builder.build().getFile(tour.getId(), content);
        try (FileOutputStream out = new FileOutputStream(written)) {
            out.write(new byte[]{1, 2, 3});
        }

        // Canonical files are compared, so different spellings of the same path still count as
        // equal.
        assertEquals(written.getCanonicalFile(), Utils.getSoundFileFor(tour, place.getSound()).getCanonicalFile());
        assertTrue(Utils.hasAudio(tour, place));
        // isSoundAvailable gets only the place, not the tour, yet still finds the same file.
        assertTrue(Utils.isSoundAvailable(place));
        assertEquals(written.getAbsolutePath(), Utils.createPlayObject(place, tour).getSoundPath());
    }

    @Test
    public void presentationNumbersFollowTheOrderNumbers() {
        // The places are listed out of order; the numbers follow the order numbers 5, 12 and 30,
        // not the list position.
        Place c = place("p-c", 30);
        Place a = place("p-a", 5);
        Place b = place("p-b", 12);
        List<Place> places = Arrays.asList(c, a, b);

        // The numbers are written onto the Place objects themselves, counting from 1.
        Utils.createPresentationNumbers(places);

        assertEquals(1, a.getPresentationNumber());
        assertEquals(2, b.getPresentationNumber());
        assertEquals(3, c.getPresentationNumber());
    }

    @Test
    public void convertCarriesEveryFieldOfTheStoredEvent() {
        HmsEvent event = HmsEvent.newBuilder().setEventName("PLACE_OPEN").setDeviceId("device-1")
                .setAppIdentifier("se.example.app").setEventTime("2024-05-02T10:15:00Z").setDeviceLanguage("sv")
                .setTourLanguage("en").setHmsAppId("sample-app").setHmsTourId("t-1").setHmsPlaceId("p-1")
                .setMessage("hello").build();

        // The keys read below are the JSON names Gson gives the fields of the converted object.
        JsonObject sent = new Gson().toJsonTree(Utils.convert(event)).getAsJsonObject();

        // Each of the ten values set on the event must come through unchanged.
        assertEquals("PLACE_OPEN", sent.get("eventName").getAsString());
        assertEquals("device-1", sent.get("deviceId").getAsString());
        assertEquals("se.example.app", sent.get("appIdentifier").getAsString());
        assertEquals("2024-05-02T10:15:00Z", sent.get("eventTime").getAsString());
        assertEquals("sv", sent.get("deviceLanguage").getAsString());
        assertEquals("en", sent.get("tourLanguage").getAsString());
        assertEquals("sample-app", sent.get("hmsAppId").getAsString());
        assertEquals("t-1", sent.get("hmsTourId").getAsString());
        assertEquals("p-1", sent.get("hmsPlaceId").getAsString());
        assertEquals("hello", sent.get("message").getAsString());
    }
}
