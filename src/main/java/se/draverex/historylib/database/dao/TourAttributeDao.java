/*
 * Declares Room access to the tour_attribute table: replace-on-conflict inserts, delete and update
 * by key, and lookups by tourId, optionally narrowed to one attributeType.
 */
package se.draverex.historylib.database.dao;

import java.util.List;

import se.draverex.historylib.database.entity.TourAttribute;

import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Delete;
import androidx.room.Update;
import androidx.room.Dao;

@Dao
public interface TourAttributeDao {

    // onConflict 1: replace the existing row
    @Insert(onConflict = 1)
    void insertAll(TourAttribute... tourAttributes);

    @Query("SELECT * FROM tour_attribute WHERE tourId = :tourId")
    List<TourAttribute> loadTourAttributesFor(long tourId);

    /**
     * Returns null when the tour has no attribute of that type; if there are several, LIMIT 1
     * keeps one with no fixed order.
     */
    @Query("SELECT * FROM tour_attribute WHERE tourId = :tourId AND attributeType = :attributeType LIMIT 1")
    TourAttribute loadTourAttributeFor(long tourId, int attributeType);

    @Delete
    void delete(TourAttribute tourAttribute);

    @Update
    void updateAll(TourAttribute... tourAttributes);
}
