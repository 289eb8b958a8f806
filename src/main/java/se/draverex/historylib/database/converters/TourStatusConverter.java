package se.draverex.historylib.database.converters;

import androidx.room.TypeConverter;

import se.draverex.historylib.enums.TourStatus;

/**
 * Stores a TourStatus as its tourStatusId. The DAOs bind the result as a primitive, so a null
 * status is stored as 0, which no status uses and which reads back as null.
 */
public class TourStatusConverter {

    @TypeConverter
    public static int toInt(TourStatus tourStatus) {
        return tourStatus == null ? 0 : tourStatus.getTourStatusId();
    }

    @TypeConverter
    public static TourStatus toTourStatus(int tourStatusId) {
        return TourStatus.valueOf(tourStatusId);
    }
}
