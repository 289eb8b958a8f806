package se.draverex.historylib.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import se.draverex.historylib.database.entity.PlaceAttribute;

@Dao
public interface PlaceAttributeDao {

    /**
     * A second value of the same type for a place replaces the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlaceAttribute placeAttribute);

    @Query("SELECT * FROM place_attribute WHERE placeId = :placeId AND attributeType = :attributeType LIMIT 1")
    PlaceAttribute loadPlaceAttributeFor(long placeId, int attributeType);
}
