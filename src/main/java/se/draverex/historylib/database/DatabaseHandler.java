/*
 * Wraps one Room database, built on the first getInstance call, and offers synchronous reads and
 * writes for tours, places, attributes, categories and quiz data. storeOrUpdateTours syncs the
 * catalogue into one Tour row per tour and language. storeDownloadedTour then fills such an
 * existing row with full content, places, attributes and quiz levels. softDelete strips that
 * downloaded content again but keeps the Tour row and its catalogue attributes. Since
 * storeDownloadedTour only writes into a row that already exists, the catalogue sync has to have
 * created that tour and language first.
 */
package se.draverex.historylib.database;

import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.database.dao.CategoryDao;
import se.draverex.historylib.database.dao.PlaceAttributeDao;
import se.draverex.historylib.database.dao.PlaceDao;
import se.draverex.historylib.database.dao.QuizLevelDao;
import se.draverex.historylib.database.dao.QuizLevelQuestionDao;
import se.draverex.historylib.database.dao.TourAttributeDao;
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
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.CategoryResponse;
import se.draverex.historylib.rest.responses.CompetitionConfig;
import se.draverex.historylib.rest.responses.LevelQuestionResponse;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.rest.responses.PlaceResponse;
import se.draverex.historylib.rest.responses.QuizLanguageLevel;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.util.Utils;

import androidx.room.Room;

public class DatabaseHandler {

    /**
     * Lazily created singleton, assigned only inside the synchronized getInstance.
     */
    private static DatabaseHandler databaseHandler = null;

    /**
     * The single Room database behind every DAO call in this class, assigned once in the private
     * constructor.
     */
    private HmsDatabase hmsDatabase;

    public final static String TAG = DatabaseHandler.class.getSimpleName();

    // Tour attribute types kept on soft delete: sku, file size in MB and voucher info
    private static final List<Integer> tourAttributesToKeep = new ArrayList<Integer>() {{
        // These are the same type numbers storeOrUpdateToursInTransaction writes (32 sku, 30 size,
        // 26 voucher), so a soft-deleted tour still has what the catalogue sync supplied.
        add(32);
        add(30);
        add(26);
    }};

    /**
     * Synchronized so that two threads racing on the first call cannot build two handlers and so
     * open two Room databases on the same file.
     */
    public static synchronized DatabaseHandler getInstance() {
        if (databaseHandler == null) {
            databaseHandler = new DatabaseHandler();
        }

        return databaseHandler;
    }

    private DatabaseHandler() {
        // allowMainThreadQueries lets every method here run on the UI thread.
        // fallbackToDestructiveMigration makes Room drop and recreate all tables when the schema
        // version changes without a migration, which discards downloaded tours.
        hmsDatabase = (HmsDatabase) Room.databaseBuilder(AttractionApplication.getContext(), HmsDatabase.class, "hmsDatabase.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }


    public HmsDatabase getHmsDatabase() {
        return hmsDatabase;
    }


    /**
     * Only builds the row; the caller inserts it. The place must already carry its database id,
     * which is why storeDownloadedTour passes the place reloaded after insert.
     */
    private PlaceAttribute createPlaceAttribute(Place place, int placeAttributeType, String value) {
        PlaceAttribute placeAttribute = new PlaceAttribute();
        placeAttribute.setPlaceId(place.getId());
        placeAttribute.setAttributeType(placeAttributeType);
        placeAttribute.setValue(value);

        return placeAttribute;
    }

    /**
     * Returns nothing: it only logs the type and value of each attribute stored for the tour.
     */
    public void tourAttributesFor(long tourId) {
        for (TourAttribute tourAttribute : getInstance().hmsDatabase.tourAttributeDao().loadTourAttributesFor(tourId)) {
            Log.d(TAG, "Tour attribute type" + tourAttribute.getAttributeType() + " value " + tourAttribute.getValue());
        }
    }

    /***
     * Kategorier - Begin
     */

    public Category getCategory(String categoryId)
    {
        // Looks the category up through the category DAO by the given id string.
        return getInstance().hmsDatabase.categoryDao().fetch(categoryId);
    }



    /***
     * Kategorier - End
     */

    /**
     * Places Begin -->
     *
     *
     **/

    public List<Place> placesFor(long tourId) {
        // Maybe loop through all places and build the list depending on locationtype?
        return hmsDatabase.placeDao().loadPlacesByTourId(tourId);
    }

    /**
     * Same tour filter as placesFor(long), narrowed to one PlaceType through the DAO query.
     */
    public List<Place> placesFor(long tourId, PlaceType placeType) {
        return hmsDatabase.placeDao().loadPlacesByTourIdAndPlaceType(tourId, placeType);
    }

    /**
     * Loads the tour's candidate places, then keeps those whose level attribute parses to the
     * requested level. For example, with level 2 a place whose attribute is "2" is kept and one
     * with "1" is dropped. A missing attribute comes back as "", and Integer.parseInt then throws
     * NumberFormatException, so every place the query returns needs a numeric level.
     */
    public List<Place> placesForOnLevel(long tourId, int level) {
        List<Place> allPlaces = hmsDatabase.placeDao().loadPlacesByTourIdAndLevel(tourId);
        List<Place> filteredPlaces = new ArrayList<>();

        // Place attribute type 2 holds the level
        for (Place currPlace: allPlaces) {
            if (Integer.parseInt(getPlaceAttribute(currPlace, 2)) == level) {
                filteredPlaces.add(currPlace);
            }
        }

        return filteredPlaces;
    }


    /**
     * Returns the single place of the tour whose numpad id matches, as the DAO resolves it.
     */
    public Place loadPlaceWithIdAndNumpadId(long tourId, int numpadId) {
        return hmsDatabase.placeDao().loadPlacesByTourIdAndNumpadId(tourId, numpadId);
    }

    /**
     * <-- Places End
     */

    /**
     * Attributes Begin -->
     *
     *
     **/

    public Place getPlace(long id) {
        return hmsDatabase.placeDao().loadPlaceById(id);
    }

    public Place getPlace(String hmsID){ return hmsDatabase.placeDao().loadPlaceByHmsPlaceId(hmsID); }

    /**
     * Returns "" when the place has no attribute of that type, so a caller cannot tell a missing
     * attribute from a stored empty value.
     */
    public String getPlaceAttribute(Place place, int placeAttributeType) {
        PlaceAttribute placeAttribute = hmsDatabase.placeAttributeDao().loadPlaceAttributeFor(place.getId(), placeAttributeType);
        return placeAttribute == null ? "" : placeAttribute.getValue();
    }

    /**
     * Same lookup and "" fallback as getPlaceAttribute, against the tour attribute table.
     */
    public String getTourAttribute(Tour tour, int tourAttributeType) {
        TourAttribute tourAttribute = hmsDatabase.tourAttributeDao().loadTourAttributeFor(tour.getId(), tourAttributeType);
        return tourAttribute == null ? "" : tourAttribute.getValue();
    }


    /**
     * <-- Attributs end
     */

    /**
     * Tours Begin -->
     *
     *
     **/

    public Tour getTour(long id) {
        // Null when no tour has the id, as the callers check.
        List<Tour> tours = hmsDatabase.tourDao().loadTourById(id);
        // The DAO returns a list, so only its first row is used.
        return tours.isEmpty() ? null : tours.get(0);
    }

    public List<String> getLanguages(){
        return hmsDatabase.tourDao().getDistinctLanguages();
    }

    /**
     * Can return several rows, one per language stored for that tour id.
     */
    public List<Tour> getTour(String hmsTourId) {
        return hmsDatabase.tourDao().loadToursByHmsTourId(hmsTourId);
    }

    /**
     * The LiveData re-emits whenever the row for that tour id and language changes, including a
     * status change from updateTourStatus.
     */
    public LiveData<Tour> getTour(String hmsTourId, String language) {
        return hmsDatabase.tourDao().loadLiveTourByHmsTourIdAndLanguage(hmsTourId, language);
    }

    public LiveData<Tour> getLiveTour(long id) {
        return hmsDatabase.tourDao().loadLiveTourById(id);
    }


    public List<Tour> getTours() {

        List<Tour> tours = hmsDatabase.tourDao().loadTours();
        Log.d(TAG, "loaded " + tours.size() + " tours");
        return tours;
    }

    public List<Tour> getAllToursInAlphabeticalOrder() {

        List<Tour> tours = hmsDatabase.tourDao().loadToursInAlphabeticalOrder();
        Log.d(TAG, "loaded " + tours.size() + " tours");
        return tours;
    }

    public List<Tour> getToursWithHmsCategoryId(String hmsCategoryId){
        return hmsDatabase.tourDao().loadToursByHmsCategoryId(hmsCategoryId);
    }



    /**
     * <-- Tours End
     */

    /**
     * Quiz Begin -->
     *
     *
     **/

    public List<QuizLevel> quizLevelsFor(Tour tour) {
        // Quiz levels are stored per tour id by storeDownloadedTour.
        return getInstance().hmsDatabase.quizLevelDao().loadTourQuizLevels(tour.getId());
    }

    public List<QuizLevelQuestion> quizQuestionsFor(Place place) {
        return getInstance().hmsDatabase.quizLevelQuestionDao().loadQuizLevelQuestions(place.getId());
    }

    /**
     * Batch form of the single-place lookup, for questions over several place ids in one query.
     */
    public List<QuizLevelQuestion> quizQuestionsFor(List<Long> placeIds) {
        return getInstance().hmsDatabase.quizLevelQuestionDao().loadQuizLevelQuestions(placeIds);
    }

    /**
     * <-- Quiz End
     */


    public void completelyDelete(final Tour tour) {
        // A null tour is ignored. Only the Tour row itself is passed to the DAO here.
        Log.d(TAG, "completely delete tour");

        TourDao tourDao = hmsDatabase.tourDao();
        if (tour != null) {
            tourDao.delete(tour);
        }
    }

    /**
     * Unlike completelyDelete, the Tour row stays, along with its status and last-modified date.
     * Its places, quiz levels and every attribute outside tourAttributesToKeep are removed. A null
     * tour throws at tour.getId().
     */
    public void softDelete(final Tour tour) {

        Log.d(TAG, "soft deleting tour");
        PlaceDao placeDao = hmsDatabase.placeDao();

        TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();
        QuizLevelDao tourQuizLevelDao = hmsDatabase.quizLevelDao();

        //Delete all places on Tour
        for (Place place : placeDao.loadPlacesByTourId(tour.getId())) {
            placeDao.delete(place);
        }

        //Delete tour attributes
        for (TourAttribute tourAttribute : tourAttributeDao.loadTourAttributesFor(tour.getId())) {
            if (!tourAttributesToKeep.contains(tourAttribute.getAttributeType())) {
                Log.d(TAG, "deleting tour attribute of type " + tourAttribute.getAttributeType());
                tourAttributeDao.delete(tourAttribute);
            }
        }

        //Delete quiz levels.
        for (QuizLevel tourQuizLevel : tourQuizLevelDao.loadTourQuizLevels(tour.getId())) {
            tourQuizLevelDao.delete(tourQuizLevel);
        }


    }


    /**
     * Builds an unsaved attribute bound to the tour's database id; callers insert it.
     */
    private TourAttribute createTourAttribute(Tour tour, int tourAttributeType, String value) {
        TourAttribute tourAttribute = new TourAttribute();
        tourAttribute.setTourId(tour.getId());
        tourAttribute.setAttributeType(tourAttributeType);
        tourAttribute.setValue(value);

        return tourAttribute;
    }

    /**
     * Writes a downloaded tour into the row that already exists for its hms tour id and language.
     * If none exists, it logs and returns without writing anything. Each localized field is read
     * from its map under the language key, so a language absent from a map stores null for that
     * field. The steps are not wrapped in a transaction.
     */
    public void storeDownloadedTour(final TourResponse tourResponse, final String language) {

        TourDao tourDao = hmsDatabase.tourDao();
        PlaceDao placeDao = hmsDatabase.placeDao();

        TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();
        PlaceAttributeDao placeAttributeDao = hmsDatabase.placeAttributeDao();
        QuizLevelDao quizLevelDao = hmsDatabase.quizLevelDao();
        QuizLevelQuestionDao placeQuizLevelQuestionsDao = hmsDatabase.quizLevelQuestionDao();

        List<Tour> tours = tourDao.loadTourWith(tourResponse.getHmsTourId(), language);

        if (tours.size() < 1) {
            Log.e(TAG, "Failed to load tour to store data in");
            return;
        }


        // Store content
        Tour tour = tours.get(0);
        // The status is set to in progress here, and this method sets no final status afterwards.
        tour.setTourStatus(TourStatus.DOWNLOAD_IN_PROGRESS);
        tour.setHtmlContent(tourResponse.getHtmlContent().get(language));
        tour.setOutroHtmlContent(tourResponse.getOutroHtmlContent().get(language));
        tour.setQuizStandingHtml(tourResponse.getQuizStandingsHtml().get(language));
        tour.setQuizShareInstructions(tourResponse.getQuizShareInstructions().get(language));
        tour.setSoundId(tourResponse.getSound().get(language));
        // storeOrUpdateToursInTransaction later compares this stored date with the remote one to
        // flag UPDATE_AVAILABLE.
        tour.setLastModifiedDate(tourResponse.getLastModified());
        tour.setTrackPath(tourResponse.getTrackId());
        tour.setInitialCameraBearing(tourResponse.getInitialCameraBearing());
        tour.setMapiconContentId(tourResponse.getMapiconContentId());
        tour.setMapiconColor(tourResponse.getMapiconColor());
        tour.setMapiconNextContentId(tourResponse.getMapiconNextContentId());
        tour.setMapiconNextColor(tourResponse.getMapiconNextColor());
        tour.setMapiconVisitedContentId(tourResponse.getMapiconVisitedContentId());
        tour.setMapiconVisitedColor(tourResponse.getMapiconVisitedColor());
        tour.setMapiconActiveContentId(tourResponse.getMapiconActiveContentId());
        tour.setMapiconActiveColor(tourResponse.getMapiconActiveColor());
        tour.setMapZoomLevel(tourResponse.getMapZoomLevel());




        // With no competition config for this language, geo hunting is switched off. The icon,
        // reward and password fields keep whatever they held before.
        if (tourResponse.getCompetitionConfig().get(language) != null) {

            CompetitionConfig competitionConfig = tourResponse.getCompetitionConfig().get(language);
            tour.setUseGeoHunting(competitionConfig.isEnabled());
            tour.setGeoHuntingIcon(competitionConfig.getSymbolIconFile());
            tour.setRewardCollect(competitionConfig.getAwardRetrieval());
            tour.setCompPassword(competitionConfig.getAwardRetrievalPwd());

        } else {
            tour.setUseGeoHunting(false);
        }



        // The tour is updated, not inserted, so the tourId read below is the id of the existing
        // row.
        tourDao.update(tour);


        long tourId = tour.getId();

        Log.d(TAG, "Tour id generated " + tourId);


        //All places
        List<PlaceResponse> placeResponses = tourResponse.getPlaces();

        // Each place response becomes a newly inserted Place row linked to tourId. This method
        // deletes no existing place rows.
        for (PlaceResponse r : placeResponses) {
            // Store places

            Place place = new Place();
            place.setHmsPlaceId(r.getHmsPlaceId());
            place.setTitle(r.getTitle().get(language));
            place.setHtmlContent(r.getHtmlContent().get(language));
            place.setQuizQuestionHtml(r.getQuizQuestion().get(language));
            // Coordinates arrive as strings. A non-numeric value throws and stops the download
            // partway, with earlier places already inserted and the tour left
            // DOWNLOAD_IN_PROGRESS.
            place.setLatitude(Double.parseDouble(r.getLatitude()));
            place.setLongitude(Double.parseDouble(r.getLongitude()));

            place.setOrderNumber(r.getOrdernumber());
            place.setQrId(r.getQrid());
            place.setRadius(r.getRadius());
            place.setSound(r.getSound().get(language));
            place.setInfoPlace(r.isInfoPoint());

            place.setMapIconId(r.getMapicon());
            place.setPlaceTypeId(PlaceType.fromId(r.getPlaceTypeId()));

            place.setCompPoints(r.getCompPoints());

            place.setAutoPlay(r.isAutoPlay());
            place.setNumpadId(r.getNumpadId());
            place.setSfxAudio(r.getSfx().get(language));
            place.setSfxRepeat(r.isGpsSFXrepeat());
            place.setSfxVolumeFade(r.isGpsVolumeFade());


            place.setMapiconActiveColor(r.getMapiconActiveColor());
            place.setMapiconActiveContentId(r.getMapiconActiveContentId());
            place.setMapiconNextColor(r.getMapiconNextColor());
            place.setMapiconNextContentId(r.getMapiconNextContentId());
            place.setMapIconId(r.getMapicon());
            place.setMapiconVisitedContentId(r.getMapiconVisitedContentId());

            //The following are used for small place geofence / GPS Polygon
            place.setGpsPolygon(r.isGpsPolygon());
            place.setPolyCoords(r.getPolyCoords());
            place.setActivationAreaBorderColor(r.getActivationAreaBorderColor());
            place.setActivationAreaColor(r.getActivationAreaColor());
            place.setSfxFade(r.getSfxFade());
            place.setAudioPlayerMode(r.getAudioPlayer());

            place.setDominant(r.isDominant());

            place.setFadeSfxVolume(r.getFadeSfxVolume());


            place.setPlaceWithoutHTMLContent(r.isPlaceWithoutHTMLContent());

            place.setOpenAfterList(r.getOpenAfterList());

            place.setEitherHmsPlaceId(r.getEitherHmsPlaceId());


            place.setTourId(tourId);
            place.setRemoteControlOnly(r.isRemoteControlOnly());

            // insert returns the new row id. The place is reloaded so that createPlaceAttribute
            // reads a place that carries this id.
            long placeId = placeDao.insert(place);
            Log.d(TAG, "place inserted with id " + placeId);

            Place loadedPlace = placeDao.loadPlaceById(placeId);

            //Store attributes
            Map<String, String> attributes = r.getAttributes();

            // Keys are attribute type numbers held as strings; for example, key "2" becomes type
            // 2, the level that placesForOnLevel reads. A non-numeric key throws
            // NumberFormatException.
            for (String typeString : attributes.keySet()) {
                PlaceAttribute attribute = createPlaceAttribute(loadedPlace, Integer.parseInt(typeString), r.getAttributes().get(typeString));
                Log.d(TAG, "inserting place attribute with key " + typeString + " and value " + r.getAttributes().get(typeString));
                placeAttributeDao.insert(attribute);
            }

            //Store place quiz from placeQuizLevel array

            if (r.getPlaceQuizLevel().containsKey(language)){
                //Check for availability in the same way as other localized fields.
                for(LevelQuestionResponse levelQuestionResponse : r.getPlaceQuizLevel().get(language)){
                    QuizLevelQuestion lvlQQ = new QuizLevelQuestion();

                    // Questions link to the place through the id returned by insert, not through
                    // the reloaded row.
                    lvlQQ.setPlaceId(placeId);
                    //Add the question part!
                    lvlQQ.setQuestion(levelQuestionResponse.getQuizQuestion().question);
                    lvlQQ.setAnswer1(levelQuestionResponse.getQuizQuestion().answer1);
                    lvlQQ.setAnswer2(levelQuestionResponse.getQuizQuestion().answer2);
                    lvlQQ.setAnswer3(levelQuestionResponse.getQuizQuestion().answer3);
                    lvlQQ.setAnswer4(levelQuestionResponse.getQuizQuestion().answer4);

                    lvlQQ.setCorrectAnswer(levelQuestionResponse.getQuizQuestion().correctAnswer);
                    lvlQQ.setImageHmsContentId(levelQuestionResponse.getQuizQuestion().imageHmsContentId);
                    //Add the level part !
                    lvlQQ.setLevelName(levelQuestionResponse.getLevelName());
                    lvlQQ.setLevelColor(levelQuestionResponse.getLevelColor());

                    placeQuizLevelQuestionsDao.insertAll(lvlQQ);
                }
            }


        }// <-- for all places


        // Create presentation numbers
        List<Place> places = placesFor(tourId, PlaceType.GUIDEPLACE);
        places.addAll(placesFor(tourId, PlaceType.UNKNOWN));
        Utils.createPresentationNumbers(places);

        for (Place currPlace : places) {
            placeDao.update(currPlace);
        }

        //tourAttributes
        Map<String, String> tourAttributes = tourResponse.getAttributes();
        // Tour attribute keys are numeric strings, parsed the same way as place attribute keys.
        for (String typeString : tourAttributes.keySet()) {
            TourAttribute attribute = createTourAttribute(tour, Integer.parseInt(typeString), tourResponse.getAttributes().get(typeString));
            Log.d(TAG, "inserting tour attribute with key " + typeString + " and value " + tourResponse.getAttributes().get(typeString));
            tourAttributeDao.insertAll(attribute);
        }



        //Store Quiz LevelInfo
        //Verify, there's a language for the texts
        if (tourResponse.getQuizLanguageLevels().containsKey(language)) {
            for (QuizLanguageLevel quizLanguageLevel : tourResponse.getQuizLanguageLevels().get(language)) {
                QuizLevel quizLevel = new QuizLevel();
                quizLevel.setTourId(tourId);
                quizLevel.setLevelColor(quizLanguageLevel.getLevelColor());
                quizLevel.setLevelName(quizLanguageLevel.getLevelName());
                quizLevelDao.insertAll(quizLevel);
            }
        }

    }

    /**
     * Syncs the app resource into the database. It replaces all categories, creates or refreshes
     * one Tour row per tour and language, then deletes every Tour row the resource did not
     * mention. It runs as one transaction, so a list that observes the tours never gets a part of
     * the catalogue (the tour list selects the languages of the first tours it gets).
     */
    public void storeOrUpdateTours(final AppResource appResource) {
        // Room commits every step of the sync together or rolls all of them back if one throws.
        hmsDatabase.runInTransaction(() -> storeOrUpdateToursInTransaction(appResource));
    }

    private void storeOrUpdateToursInTransaction(final AppResource appResource) {

        Log.i(TAG, "called to Store Tours");
        TourDao tourDao = hmsDatabase.tourDao();

        TourAttributeDao tourAttributeDao = hmsDatabase.tourAttributeDao();

        //Hantera kategorier härifrån!
        CategoryDao categoryDao=hmsDatabase.categoryDao();
        // All stored categories are deleted and rebuilt from the resource, so categories the
        // resource no longer lists disappear.
        List<Category> categories2=categoryDao.loadCategories2();

        if(categories2!=null)
        {
            categoryDao.delete(categories2);
        }

        List<CategoryResponse> categories=appResource.getCategories();

        for (CategoryResponse current:categories)
        {
            Category c = new Category();
            c.setCategoryImageHmsId(current.getCategoryImageId());
            c.setColor(current.getColor());
            c.setHmsAppId(current.getHmsAppId());
            c.setHmsCategoryId(current.getHmsCategoryId());

            //TODO: Separate by language
            c.setTitle(current.getTitle().get("sv"));
            c.setIngress(current.getIngress().get("sv"));

            categoryDao.insert(c);
        }

        // Collects the id of every Tour row kept or created in this sync. Any row whose id is not
        // collected is deleted at the end.
        List<Long> publishedToursIds = new ArrayList<Long>();

        // <-- for all Tours
        for (LightTourResource tour : appResource.getTours()) {

            // <-- for all languages

            for (String language: tour.getTitles().keySet()) {

                List<Tour> storedTours = tourDao.loadTourWith(tour.getHmsTourId(), language);

                for (Tour storedTour: storedTours) {
                    publishedToursIds.add(storedTour.getId());

                    Date lastModifiedLocally = storedTour.getLastModifiedDate();
                    Date lastModifiedRemotely = tour.getLastModified();

                    // Flags only tours already DOWNLOADED whose stored date is non-null and
                    // differs from the remote one. For example, DOWNLOADED with a stored date
                    // differing from the remote date becomes UPDATE_AVAILABLE, while
                    // NOT_DOWNLOADED is left alone. The stored date is not changed here;
                    // storeDownloadedTour overwrites it on the next download.
                    if (lastModifiedLocally!=null && !lastModifiedLocally.equals(lastModifiedRemotely) && storedTour.getTourStatus().equals(TourStatus.DOWNLOADED)) {
                        storedTour.setTourStatus(TourStatus.UPDATE_AVAILABLE);
                    }

                    storedTour.setPopularity(tour.getPopularity());
                    storedTour.setHmsCategoryId(tour.getHmsCategoryId());

                    // Titles are language dependent
                    storedTour.setTitle(tour.getTitles().get(language));
                    storedTour.setSubtitle(tour.getIntroduction().get(language));
                    storedTour.setVoucherEnabled(tour.isVoucherEnabled());
                    storedTour.setLongitude(tour.getLongitude());
                    storedTour.setLatitude(tour.getLatitude());
                    // The sku attribute is written only when an "android" entry exists. Size and
                    // voucher attributes are written on every sync, even when their value is null.
                    if(tour.getSku().get("android") != null)
                        tourAttributeDao.insertAll(createTourAttribute(storedTour, 32, tour.getSku().get("android")));
                    tourAttributeDao.insertAll(createTourAttribute(storedTour, 30, tour.getSizeInMB().get(language)));
                    tourAttributeDao.insertAll(createTourAttribute(storedTour, 26, (tour.getVoucherInfo())));

                    tourDao.update(storedTour);

                }

                // First sighting of this tour and language: a NOT_DOWNLOADED row is inserted and
                // then reloaded, so the attributes are bound to its generated id.
                if (storedTours.size() == 0) {

                    Tour newTour = new Tour();
                    newTour.setTitle(tour.getTitles().get(language));
                    newTour.setSubtitle(tour.getIntroduction().get(language));
                    newTour.setVoucherEnabled(tour.isVoucherEnabled());
                    newTour.setLastModifiedDate(tour.getLastModified());
                    newTour.setLanguage(language);
                    newTour.setTourStatus(TourStatus.NOT_DOWNLOADED);
                    newTour.setPopularity(tour.getPopularity());
                    newTour.setHmsCategoryId(tour.getHmsCategoryId());
                    newTour.setHmsTourId(tour.getHmsTourId());
                    newTour.setLongitude(tour.getLongitude());
                    newTour.setLatitude(tour.getLatitude());

                    long tourId = tourDao.insert(newTour);
                    publishedToursIds.add(tourId);
                    Tour storedTour = tourDao.loadTourById(tourId).get(0);

                    if(tour.getSku().get("android") != null)
                        tourAttributeDao.insertAll(createTourAttribute(storedTour, 32, tour.getSku().get("android")));
                    tourAttributeDao.insertAll(createTourAttribute(storedTour, 30, tour.getSizeInMB().get(language)));
                    tourAttributeDao.insertAll(createTourAttribute(storedTour, 26, (tour.getVoucherInfo())));

                }
            }
        }
        // <-- for all Tours

        //finaly, delete the tours that aren't loaded either.
        List<Tour> toursToDelete = tourDao.loadTourIdNotIn(publishedToursIds);
        Log.d(TAG, "deleting unpublished tours " + toursToDelete);
        tourDao.delete(toursToDelete);
    }


    /**
     * A tour id with no row is only logged and otherwise ignored. Otherwise the status is
     * overwritten, whatever it was before.
     */
    public void updateTourStatus(final long tourId, TourStatus tourStatus) {

        Log.d(TAG, "preparing to update tourStatus");
        TourDao tourDao = hmsDatabase.tourDao();
        List<Tour> tours = tourDao.loadTourById(tourId);
        Tour tour = tours.isEmpty() ? null : tours.get(0);
        Log.d(TAG, "loaded " + tour);

        if (tour != null) {
            TourStatus originalStatus = tour.getTourStatus();
            tour.setTourStatus(tourStatus);

            tourDao.update(tour);
            Log.d(TAG, "Update tour status for " + tour.getTitle() + " from " + originalStatus + " to " + tourStatus.name());
        }
    }

}
