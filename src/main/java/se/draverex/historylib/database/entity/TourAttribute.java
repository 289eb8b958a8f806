/*
 * Stores attribute values for a tour in the table "tour_attribute", one string value per pair of
 * tour id and integer attribute type, tied to the Tour row whose id equals tourId.
 */
package se.draverex.historylib.database.entity;

import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * The composite key allows one row per attribute type per tour, and deleting the parent tour
 * deletes its attribute rows. The tourId index serves that lookup.
 */
@Entity(tableName = "tour_attribute", primaryKeys = {"tourId", "attributeType"}, foreignKeys = @ForeignKey(entity = Tour.class, parentColumns = "id", childColumns = "tourId", onDelete = 5 /* cascade */), indices = @Index("tourId"))
public class TourAttribute {

    private int attributeType;

    private long tourId;

    private String value;

    public int getAttributeType() {
        return attributeType;
    }

    public long getTourId() {
        return tourId;
    }

    public String getValue() {
        return value;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public void setTourId(long tourId) {
        this.tourId = tourId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
