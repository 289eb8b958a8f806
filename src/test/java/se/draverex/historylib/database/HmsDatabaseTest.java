/*
 * Builds a fresh in-memory HmsDatabase for each test and runs the tour, place, category, attribute
 * and quiz DAOs through the sequences the app's handler code uses. These are storing a tour,
 * filling in its download, syncing the catalogue, following LiveData queries and deleting with
 * cascades. Three helpers insert rows parent first: the tour, then the place, then the content
 * that refers to both. Tests share only the database and DAO fields set in setUp, so each test
 * starts from an empty database.
 */
package se.draverex.historylib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.TourDao;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.PlaceAttribute;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.QuizLevelQuestion;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.database.entity.TourAttribute;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourStatus;

/**
 * The DAO calls DatabaseHandler and the view models make, against the given HmsDatabase_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsDatabaseTest {

    private HmsDatabase db;
    private TourDao tourDao;
    private PlaceDao placeDao;

    /**
     * Runs before every test, so each test gets a new, empty in-memory database and its own DAO
     * instances.
     */
    @Before
    public void setUp() {
        // LiveData queries run inline instead of on Room's IO thread; results still go through the
        // main looper.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }
        });
        // allowMainThreadQueries is needed because the tests call blocking DAO methods directly on
        // the test thread, and Room otherwise rejects such calls on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), HmsDatabase.class)
                .allowMainThreadQueries().build();
        tourDao = db.tourDao();
        placeDao = db.placeDao();
    }

    @After
    public void tearDown() {
        db.close();
        // Passing null restores the default executor so the inline disk IO does not leak into
        // other tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Inserts a tour and returns the new row id. The category id is derived from the tour id, so
     * "t2" gets "cat-t2", which lets a category lookup find a single tour.
     */
    private long storeTour(String hmsTourId, String language, String title, TourStatus status, Date lastModified) {
        Tour tour = new Tour();
        tour.setHmsTourId(hmsTourId);
        tour.setLanguage(language);
        tour.setTitle(title);
        tour.setTourStatus(status);
        tour.setLastModifiedDate(lastModified);
        tour.setHmsCategoryId("cat-" + hmsTourId);
        return tourDao.insert(tour);
    }

    /**
     * Inserts a place under tourId and returns its row id; type and numpadId may be null.
     */
    private long storePlace(long tourId, String hmsPlaceId, PlaceType type, String numpadId) {
        Place place = new Place();
        place.setTourId(tourId);
        place.setHmsPlaceId(hmsPlaceId);
        place.setPlaceTypeId(type);
        place.setNumpadId(numpadId);
        // The second entry holds quotes and a comma, so reading the list back checks that the list
        // converter escapes both.
        place.setOpenAfterList(new ArrayList<>(Arrays.asList("p0", "p \"quoted\", too")));
        return placeDao.insert(place);
    }

    /**
     * Adds, for one tour and one of its places, a place attribute of type 2, tour attributes of
     * types 32 and 23, a quiz level, and a question tied to the place and to that level by the
     * name Easy.
     */
    private void storeDownloadedContent(long tourId, long placeId) {
        PlaceAttribute level = new PlaceAttribute();
        level.setPlaceId(placeId);
        level.setAttributeType(2);
        level.setValue("1");
        db.placeAttributeDao().insert(level);
        TourAttribute sku = new TourAttribute();
        sku.setTourId(tourId);
        sku.setAttributeType(32);
        sku.setValue("sku");
        TourAttribute gps = new TourAttribute();
        gps.setTourId(tourId);
        gps.setAttributeType(23);
        gps.setValue("true");
        db.tourAttributeDao().insertAll(sku, gps);
        QuizLevel quizLevel = new QuizLevel();
        quizLevel.setTourId(tourId);
        quizLevel.setLevelName("Easy");
        db.quizLevelDao().insertAll(quizLevel);
        QuizLevelQuestion question = new QuizLevelQuestion();
        question.setPlaceId(placeId);
        question.setLevelName("Easy");
        question.setQuestion("Q?");
        question.setAnswer3("A3");
        question.setCorrectAnswer(3);
        db.quizLevelQuestionDao().insertAll(question);
    }

    @Test
    public void downloadedTourIsStoredAndReadBack() {
        Date modified = new Date(1_700_000_000_000L);
        long tourId = storeTour("t1", "sv", "B tour", TourStatus.NOT_DOWNLOADED, modified);
        // The second tour has another language and an earlier title, which sets up the
        // alphabetical-order, distinct-language and cross-tour checks; its null date checks that
        // null survives.
        long otherId = storeTour("t2", "en", "A tour", TourStatus.DOWNLOADED, null);

        // storeDownloadedTour: find the row by hmsTourId and language, fill it, add places
        Tour tour = tourDao.loadTourWith("t1", "sv").get(0);
        tour.setTourStatus(TourStatus.DOWNLOAD_IN_PROGRESS);
        tour.setHtmlContent("<p>intro</p>");
        // update writes back the same row, so the date set at insert is expected to remain while
        // the status and HTML change.
        tourDao.update(tour);
        long guideId = storePlace(tourId, "hp1", PlaceType.GUIDEPLACE, "5");
        // This place has a null type and a null numpadId. hp3 below belongs to the other tour and
        // shares numpadId 5, so the tour-scoped queries must exclude it.
        long untypedId = storePlace(tourId, "hp2", null, null);
        storePlace(otherId, "hp3", PlaceType.GUIDEPLACE, "5");
        storeDownloadedContent(tourId, guideId);

        Tour stored = tourDao.loadTourById(tourId).get(0);
        assertEquals(TourStatus.DOWNLOAD_IN_PROGRESS, stored.getTourStatus());
        assertEquals(modified, stored.getLastModifiedDate());
        assertEquals("<p>intro</p>", stored.getHtmlContent());
        assertNull(tourDao.loadTourById(otherId).get(0).getLastModifiedDate());
        // An unknown id yields an empty list rather than null.
        assertTrue(tourDao.loadTourById(999).isEmpty());
        assertEquals(1, tourDao.loadToursByHmsTourId("t2").size());
        assertEquals(otherId, tourDao.loadToursByHmsCategoryId("cat-t2").get(0).getId());
        assertEquals(2, tourDao.loadTours().size());
        // "A tour" sorts first by title even though it was inserted second.
        assertEquals("A tour", tourDao.loadToursInAlphabeticalOrder().get(0).getTitle());
        assertEquals(2, tourDao.getDistinctLanguages().size());

        Place place = placeDao.loadPlaceById(guideId);
        assertEquals("hp1", place.getHmsPlaceId());
        assertEquals(PlaceType.GUIDEPLACE, place.getPlaceTypeId());
        assertEquals(Arrays.asList("p0", "p \"quoted\", too"), place.getOpenAfterList());
        assertEquals(guideId, placeDao.loadPlaceByHmsPlaceId("hp1").getId());
        assertNull(placeDao.loadPlaceByHmsPlaceId("nope"));
        assertEquals(2, placeDao.loadPlacesByTourId(tourId).size());
        // Both places come back here, including the untyped one that has no attribute of type 2.
        assertEquals(2, placeDao.loadPlacesByTourIdAndLevel(tourId).size());
        // the TEXT numpadId "5" matches the int 5, only within the tour
        assertEquals(guideId, placeDao.loadPlacesByTourIdAndNumpadId(tourId, 5).getId());
        // No place in this tour has numpadId 6, so the single-place query returns null.
        assertNull(placeDao.loadPlacesByTourIdAndNumpadId(tourId, 6));
        assertEquals(guideId, placeDao.loadPlacesByTourIdAndPlaceType(tourId, PlaceType.GUIDEPLACE).get(0).getId());
        // a place stored without a type reads back as UNKNOWN (presentation numbers use both)
        assertEquals(untypedId, placeDao.loadPlacesByTourIdAndPlaceType(tourId, PlaceType.UNKNOWN).get(0).getId());
        // Changing a field on the loaded entity and calling update persists the change to the row
        // with the same primary key.
        place.setPresentationNumber(7);
        placeDao.update(place);
        assertEquals(7, placeDao.loadPlaceById(guideId).getPresentationNumber());

        assertEquals("1", db.placeAttributeDao().loadPlaceAttributeFor(guideId, 2).getValue());
        // The untyped place received no attributes, so the lookup returns null.
        assertNull(db.placeAttributeDao().loadPlaceAttributeFor(untypedId, 2));
        assertEquals("sku", db.tourAttributeDao().loadTourAttributeFor(tourId, 32).getValue());
        assertEquals(2, db.tourAttributeDao().loadTourAttributesFor(tourId).size());
        assertEquals("Easy", db.quizLevelDao().loadTourQuizLevels(tourId).get(0).getLevelName());
        QuizLevelQuestion question = db.quizLevelQuestionDao().loadQuizLevelQuestions(guideId).get(0);
        assertEquals("Q?", question.getQuestion());
        assertEquals("A3", question.getAnswer3());
        assertNull(question.getAnswer1());
        assertEquals(3, question.getCorrectAnswer());
        // Of the two place ids, only the guide place has a question, so one row comes back.
        assertEquals(1, db.quizLevelQuestionDao().loadQuizLevelQuestions(Arrays.asList(guideId, untypedId)).size());
    }

    @Test
    public void catalogueSyncReplacesCategoriesAttributesAndUnlistedTours() {
        // storeOrUpdateTours: categories are deleted and inserted again on every sync
        Category category = new Category();
        category.setHmsCategoryId("c1");
        category.setTitle("Castles");
        db.categoryDao().insert(category);
        // fetch looks up a category by its hmsCategoryId and returns null when none matches.
        assertEquals("Castles", db.categoryDao().fetch("c1").getTitle());
        assertNull(db.categoryDao().fetch("c2"));
        // Deleting the full list returned by loadCategories2 empties the table, which is the first
        // half of the delete-then-insert sync.
        db.categoryDao().delete(db.categoryDao().loadCategories2());
        assertTrue(db.categoryDao().loadCategories2().isEmpty());

        long kept = storeTour("t1", "sv", "Kept", TourStatus.DOWNLOADED, new Date(1));
        long gone = storeTour("t2", "sv", "Gone", TourStatus.NOT_DOWNLOADED, null);
        TourAttribute size = new TourAttribute();
        size.setTourId(kept);
        size.setAttributeType(30);
        size.setValue("10");
        db.tourAttributeDao().insertAll(size);
        // The same object is inserted again with a new value, and the test expects the lookup for
        // this tour and type 30 to return the later value.
        size.setValue("12");
        db.tourAttributeDao().insertAll(size);
        assertEquals("12", db.tourAttributeDao().loadTourAttributeFor(kept, 30).getValue());

        // The ids the catalogue keeps go in, and every other tour comes out, here only "gone",
        // which is then deleted.
        List<Tour> unlisted = tourDao.loadTourIdNotIn(Collections.singletonList(kept));
        assertEquals(1, unlisted.size());
        assertEquals(gone, unlisted.get(0).getId());
        tourDao.delete(unlisted);
        assertEquals(1, tourDao.loadTours().size());
    }

    /**
     * Each LiveData query is observed, and the main looper is idled after every write so the
     * recomputed values are delivered before the asserts.
     */
    @Test
    public void liveQueriesFollowWrites() {
        long tourId = storeTour("t1", "sv", "Tour", TourStatus.NOT_DOWNLOADED, null);
        LiveData<List<Tour>> downloaded = tourDao.loadDownloadedTours(TourStatus.DOWNLOADED);
        LiveData<List<Tour>> all = tourDao.loadLiveTours();
        LiveData<List<Tour>> popular = tourDao.loadPopularGuides();
        LiveData<Tour> byId = tourDao.loadLiveTourById(tourId);
        LiveData<Tour> byHmsId = tourDao.loadLiveTourByHmsTourIdAndLanguage("t1", "sv");
        LiveData<List<Category>> categories = db.categoryDao().loadLiveCategories();
        for (LiveData<?> liveData : Arrays.asList(downloaded, all, popular, byId, byHmsId, categories)) {
            // Room's LiveData queries run only while observed, so an empty observer is attached to
            // each one.
            liveData.observeForever(value -> { });
        }
        ShadowLooper.idleMainLooper();
        assertTrue(downloaded.getValue().isEmpty());
        assertEquals(1, all.getValue().size());
        // The popular-guides query returns the tour even though it is not downloaded.
        assertEquals(1, popular.getValue().size());
        assertEquals(TourStatus.NOT_DOWNLOADED, byHmsId.getValue().getTourStatus());
        assertTrue(categories.getValue().isEmpty());

        // updateTourStatus after a finished download
        Tour tour = tourDao.loadTourById(tourId).get(0);
        tour.setTourStatus(TourStatus.DOWNLOADED);
        tourDao.update(tour);
        Category category = new Category();
        category.setHmsCategoryId("c1");
        db.categoryDao().insert(category);
        // One idle delivers both the status change and the new category, since each write
        // invalidates the observers of its own table.
        ShadowLooper.idleMainLooper();
        assertEquals(tourId, downloaded.getValue().get(0).getId());
        assertEquals(TourStatus.DOWNLOADED, byId.getValue().getTourStatus());
        assertEquals("c1", categories.getValue().get(0).getHmsCategoryId());

        tourDao.delete(tour);
        ShadowLooper.idleMainLooper();
        // After the delete, the single-tour query yields null and the list query yields an empty
        // list.
        assertNull(byId.getValue());
        assertTrue(all.getValue().isEmpty());
    }

    /**
     * The test expects that deleting a parent row removes its dependent rows without deleting them
     * one by one.
     */
    @Test
    public void deletesCascadeThroughForeignKeys() {
        long tourId = storeTour("t1", "sv", "Tour", TourStatus.DOWNLOADED, null);
        long placeId = storePlace(tourId, "hp1", PlaceType.GUIDEPLACE, "1");
        storeDownloadedContent(tourId, placeId);

        // softDelete: deleting a place takes its attributes and questions along
        placeDao.delete(placeDao.loadPlaceById(placeId));
        assertNull(db.placeAttributeDao().loadPlaceAttributeFor(placeId, 2));
        assertTrue(db.quizLevelQuestionDao().loadQuizLevelQuestions(placeId).isEmpty());
        // Tour attributes and quiz levels are deleted one at a time; type 32 remains after type 23
        // is gone.
        db.tourAttributeDao().delete(db.tourAttributeDao().loadTourAttributeFor(tourId, 23));
        assertEquals(1, db.tourAttributeDao().loadTourAttributesFor(tourId).size());
        db.quizLevelDao().delete(db.quizLevelDao().loadTourQuizLevels(tourId).get(0));
        assertTrue(db.quizLevelDao().loadTourQuizLevels(tourId).isEmpty());

        // completelyDelete: deleting the tour removes everything below it
        placeId = storePlace(tourId, "hp1", PlaceType.GUIDEPLACE, "1");
        // A new place and fresh content are stored again, reusing hp1 because the earlier place is
        // gone, so the tour delete has rows at every level to remove.
        storeDownloadedContent(tourId, placeId);
        tourDao.delete(tourDao.loadTourById(tourId).get(0));
        assertTrue(placeDao.loadPlacesByTourId(tourId).isEmpty());
        assertNull(db.placeAttributeDao().loadPlaceAttributeFor(placeId, 2));
        assertTrue(db.quizLevelQuestionDao().loadQuizLevelQuestions(placeId).isEmpty());
        assertTrue(db.tourAttributeDao().loadTourAttributesFor(tourId).isEmpty());
        assertTrue(db.quizLevelDao().loadTourQuizLevels(tourId).isEmpty());
    }
}
