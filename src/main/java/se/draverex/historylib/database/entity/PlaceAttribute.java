/*
 * Room entity for `place_attribute`, which stores one string value per place and attribute type.
 * The composite primary key of placeId and attributeType allows a place only one row for each
 * attribute type. A foreign key ties placeId to a row in places.
 */
package se.draverex.historylib.database.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.ForeignKey;

/**
 * The onDelete action constant decides what happens to a place's attribute rows when that place
 * row is deleted.
 */
@Entity(tableName = "place_attribute",
        indices = {@Index("placeId")},
        primaryKeys = {"placeId", "attributeType"},
        foreignKeys = @ForeignKey(entity = Place.class,
                parentColumns = "id",
                childColumns = "placeId",
                onDelete = 5))
public class PlaceAttribute
{
    // Not generated. The caller must set it to the id of an existing place before inserting.
    private long placeId;
    private int attributeType;
    // The only column outside the primary key, and it may be null.
    private String value;

    // ---------------------------------------------------------------------------------------------
    //  Getter

    public int getAttributeType() {
        return attributeType;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getValue() {
        return value;
    }

    // ---------------------------------------------------------------------------------------------
    //  Setter

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
