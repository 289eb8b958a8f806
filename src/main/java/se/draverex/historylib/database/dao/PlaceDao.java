/*
 * Declares the Room operations on the places table: bulk and single inserts, delete and update by
 * entity, and lookups by row id, by hmsPlaceId, by tourId, by tourId with numpadId, and by tourId
 * with place type.
 */
package se.draverex.historylib.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.enums.PlaceType;

@Dao
public interface PlaceDao {

    /**
     * Returns nothing, so a caller that needs the new ids inserts one place at a time with insert.
     */
    @Insert
    void insertAll(Place... places);

    /**
     * Returns the id SQLite gave the new row.
     */
    @Insert
    long insert(Place place);

    @Delete
    void delete(Place place);

    @Update
    void update(Place place);

    @Query("SELECT * FROM places")
    List<Place> getAll();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * from places where id = :placeId LIMIT 1")
    Place loadPlaceById(long placeId);

    @Query("SELECT * from places where hmsPlaceId = :hmsPlaceId LIMIT 1")
    Place loadPlaceByHmsPlaceId(String hmsPlaceId);

    /**
     * Returns every place of the tour, in no order that the query fixes.
     */
    @Query("SELECT * from places where tourId = :tourId")
    List<Place> loadPlacesByTourId(long tourId);

    @Query("SELECT * from places where tourId = :tourId and numpadId = :numpadId LIMIT 1")
    Place loadPlacesByTourIdAndNumpadId(long tourId, int numpadId);

    /**
     * Same rows as loadPlacesByTourId; the caller filters them by level.
     */
    @Query("SELECT * from places where tourId = :tourId")
    List<Place> loadPlacesByTourIdAndLevel(long tourId);

    @Query("SELECT * from places where tourId = :tourId AND place_type_id = :placeType")
    List<Place> loadPlacesByTourIdAndPlaceType(long tourId, PlaceType placeType);
}
