package se.draverex.historylib.database.converters;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as milliseconds since the epoch; null stays null both ways.
 */
public class DateTypeConverter {

    @TypeConverter
    public static Long toLong(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
