package se.draverex.historylib.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores a list of strings (Place.openAfterList) in one TEXT column as a JSON array. A null list
 * is stored as NULL and read back as null.
 */
public class ArrayListConverter {

    private static final Gson GSON = new Gson();

    private static final Type LIST_TYPE = new TypeToken<ArrayList<String>>() {}.getType();

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return list == null ? null : GSON.toJson(list, LIST_TYPE);
    }

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        return value == null ? null : GSON.fromJson(value, LIST_TYPE);
    }
}
