package se.draverex.historylib.database.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

import unnamed.c81;
import unnamed.ci2;
import unnamed.g80;
import unnamed.ju3;
import unnamed.r30;

@r30
public interface TourDao {

    @c81
    long insert(Tour tour);

    @g80
    void delete(Tour tour);

    @g80
    void delete(List<Tour> toursWithHmsTourId);

    @ju3
    void update(Tour tour);

    /**
     * With LIMIT 1 the list holds zero or one tour, never more.
     */
    @ci2("SELECT * from tours where id = :tourId LIMIT 1")
    List<Tour> loadTourById(long tourId);

    @ci2("SELECT * from tours where id = :tourId LIMIT 1")
    LiveData<Tour> loadLiveTourById(long tourId);

    /**
     * There is no LIMIT here, so several tours with the same hms_tour_id and language can all be
     * returned.
     */
    @ci2("SELECT * FROM tours WHERE hms_tour_id = :hmsTourId AND language = :language")
    List<Tour> loadTourWith(String hmsTourId, String language);

    @ci2("SELECT * FROM tours WHERE id NOT IN (:tourIds)")
    List<Tour> loadTourIdNotIn(final List<Long> tourIds);

    @ci2("SELECT * from tours where hms_tour_id = :hmsTourId")
    List<Tour> loadToursByHmsTourId(String hmsTourId);

    @ci2("SELECT * from tours where hmsCategoryId = :hmsCategoryId")
    List<Tour> loadToursByHmsCategoryId(String hmsCategoryId);

    @ci2("SELECT * from tours where hms_tour_id = :hmsTourId AND language = :language LIMIT 1")
    LiveData<Tour> loadLiveTourByHmsTourIdAndLanguage(String hmsTourId, String language);    //"LIMIT 1" ensures that only one tour is returned.

    @ci2("SELECT * FROM tours")
    List<Tour> loadTours();

    @ci2("SELECT * FROM tours")
    LiveData<List<Tour>> loadLiveTours();

    @ci2("SELECT * FROM tours")
    LiveData<List<Tour>> loadPopularGuides();

    @ci2("SELECT * FROM tours WHERE tour_status = :status")
    LiveData<List<Tour>> loadDownloadedTours(TourStatus status);

    /**
     * In ascending order SQLite puts NULL titles first, and its default comparison sorts uppercase
     * letters before lowercase ones.
     */
    @ci2("SELECT * FROM tours ORDER BY title ASC")
    List<Tour> loadToursInAlphabeticalOrder();

    /**
     * COUNT(title) skips rows whose title is NULL, so this can be lower than the number of rows in
     * tours.
     */
    @ci2("SELECT COUNT(title) FROM tours ")
    int getNumberOfRows();

    /** Select distinct language from tours */
    @ci2("Select distinct language from tours")
    List<String> getDistinctLanguages();
}
