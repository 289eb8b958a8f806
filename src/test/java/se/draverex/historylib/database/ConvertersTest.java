/*
 * Calls the Room type converters directly and checks that dates, string lists and the two enums
 * survive a round trip, along with how each converter treats null.
 */
package se.draverex.historylib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import se.draverex.historylib.database.converters.ArrayListConverter;
import se.draverex.historylib.database.converters.DateTypeConverter;
import se.draverex.historylib.database.converters.PlaceTypeConverter;
import se.draverex.historylib.database.converters.TourStatusConverter;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourStatus;

public class ConvertersTest {

    @Test
    public void datesAndListsRoundTripIncludingNull() {
        // The trailing 123 ms checks that milliseconds survive the conversion to long and back.
        Date date = new Date(1_700_000_000_123L);
        assertEquals(date, DateTypeConverter.toDate(DateTypeConverter.toLong(date)));
        assertNull(DateTypeConverter.toLong(null));
        assertNull(DateTypeConverter.toDate(null));

        // The element "b,c" holds a comma, so the expected JSON shows that elements are stored as
        // JSON strings rather than joined on commas.
        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b,c"));
        String json = ArrayListConverter.fromArrayList(list);
        assertEquals("[\"a\",\"b,c\"]", json);
        assertEquals(list, ArrayListConverter.fromString(json));
        assertEquals(new ArrayList<String>(), ArrayListConverter.fromString("[]"));
        assertNull(ArrayListConverter.fromArrayList(null));
        assertNull(ArrayListConverter.fromString(null));
    }

    @Test
    public void enumsRoundTripAndNullBecomesZero() {
        for (TourStatus status : TourStatus.values()) {
            assertEquals(status, TourStatusConverter.toTourStatus(TourStatusConverter.toInt(status)));
        }
        assertEquals(0, TourStatusConverter.toInt(null));
        // Every status round-trips, yet 0 reads back as null, so no status is expected to be
        // stored as 0.
        assertNull(TourStatusConverter.toTourStatus(0));

        for (PlaceType type : PlaceType.values()) {
            assertEquals(type, PlaceTypeConverter.toPlaceType(PlaceTypeConverter.toInt(type)));
        }
        assertEquals(2, PlaceTypeConverter.toInt(PlaceType.INFOPLACE));
        // Null is stored as an int that reads back as UNKNOWN, unlike TourStatus, where null comes
        // back as null.
        assertEquals(PlaceType.UNKNOWN, PlaceTypeConverter.toPlaceType(PlaceTypeConverter.toInt(null)));
    }
}
