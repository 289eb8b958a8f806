/*
 * Declares the queries on the `tours` table, for Room to generate the implementation from the
 * annotations. The LiveData methods hand back a holder that Room fills asynchronously and
 * refreshes when the table changes. The List, int and long methods run on the calling thread.
 */
package se.draverex.historylib.database.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Update;
import androidx.room.Dao;

@Dao
public interface TourDao {

    /**
     * Returns the rowid that SQLite assigned to the new tour.
     */
    @Insert
    long insert(Tour tour);

    @Delete
    void delete(Tour tour);

    /**
     * Deletes each tour in the list by its primary key.
     */
    @Delete
    void delete(List<Tour> toursWithHmsTourId);

    @Update
    void update(Tour tour);

    /**
     * Returns a list of at most one tour, which is empty when no tour has this id.
     */
    @Query("SELECT * from tours where id = :tourId LIMIT 1")
    List<Tour> loadTourById(long tourId);

    @Query("SELECT * from tours where id = :tourId LIMIT 1")
    LiveData<Tour> loadLiveTourById(long tourId);

    @Query("SELECT * FROM tours WHERE hms_tour_id = :hmsTourId AND language = :language")
    List<Tour> loadTourWith(String hmsTourId, String language);

    /**
     * Room expands the list into one placeholder per element.
     */
    @Query("SELECT * FROM tours WHERE id NOT IN (:tourIds)")
    List<Tour> loadTourIdNotIn(final List<Long> tourIds);

    @Query("SELECT * from tours where hms_tour_id = :hmsTourId")
    List<Tour> loadToursByHmsTourId(String hmsTourId);

    @Query("SELECT * from tours where hmsCategoryId = :hmsCategoryId")
    List<Tour> loadToursByHmsCategoryId(String hmsCategoryId);

    /**
     * LIMIT 1 keeps only one tour even when several rows share hmsTourId and language.
     */
    @Query("SELECT * from tours where hms_tour_id = :hmsTourId AND language = :language LIMIT 1")
    LiveData<Tour> loadLiveTourByHmsTourIdAndLanguage(String hmsTourId, String language);    //"LIMIT 1" ensures that only one tour is returned.

    @Query("SELECT * FROM tours")
    List<Tour> loadTours();

    @Query("SELECT * FROM tours")
    LiveData<List<Tour>> loadLiveTours();

    /**
     * Runs the same unfiltered, unordered query as loadLiveTours.
     */
    @Query("SELECT * FROM tours")
    LiveData<List<Tour>> loadPopularGuides();

    @Query("SELECT * FROM tours WHERE tour_status = :status")
    LiveData<List<Tour>> loadDownloadedTours(TourStatus status);

    @Query("SELECT * FROM tours ORDER BY title ASC")
    List<Tour> loadToursInAlphabeticalOrder();

    /**
     * COUNT(title) skips rows whose title is NULL, so it can be lower than the total row count.
     */
    @Query("SELECT COUNT(title) FROM tours ")
    int getNumberOfRows();

    /** Select distinct language from tours */
    @Query("Select distinct language from tours")
    List<String> getDistinctLanguages();
}
