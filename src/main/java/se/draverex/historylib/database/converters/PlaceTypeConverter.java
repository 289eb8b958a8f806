package se.draverex.historylib.database.converters;

import androidx.room.TypeConverter;

import se.draverex.historylib.enums.PlaceType;

/**
 * Stores a PlaceType as its type id. The DAOs bind the result as a primitive, so a null type (as
 * PlaceType.fromId gives for an unknown id) is stored as 0 and reads back as UNKNOWN.
 */
public class PlaceTypeConverter {

    @TypeConverter
    public static int toInt(PlaceType placeType) {
        return placeType == null ? PlaceType.UNKNOWN.type : placeType.type;
    }

    @TypeConverter
    public static PlaceType toPlaceType(int type) {
        return PlaceType.fromId(type);
    }
}
