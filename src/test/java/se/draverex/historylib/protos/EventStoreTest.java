/*
 * Exercises the generated protobuf messages for stored statistics: HmsEvent, and EventStore with
 * its repeated list of events. The tests write a store to bytes and parse it back. They rebuild a
 * store without the events that match a sent list by value, and check that truncated bytes are
 * rejected with an exception.
 */
package se.draverex.historylib.protos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventStoreTest {

    /**
     * Every field except the event name and place id is fixed, so two calls with the same
     * arguments give equal messages under protobuf's value equality.
     */
    private static HmsEvent event(String name, String placeId) {
        return HmsEvent.newBuilder()
            .setEventName(name)
            .setDeviceId("device-1")
            .setAppIdentifier("se.draverex.historylib")
            .setEventTime("2024-05-01T10:00:00Z")
            .setDeviceLanguage("sv")
            .setTourLanguage("en")
            .setHmsTourId("tour-7")
            .setHmsPlaceId(placeId)
            .build();
    }

    @Test
    public void storeOfTwoEventsSurvivesWriteAndParse() throws Exception {
        EventStore store = EventStore.getDefaultInstance().toBuilder()
            .addHmsEvent(event("PLACE_OPEN", "p1"))
            .addHmsEvent(event("PLACE_COMPLETED", "p2"))
            .build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.writeTo(out);

        EventStore parsed = EventStore.parseFrom(out.toByteArray());

        // Generated messages compare field by field, so the parsed store equals the original.
        assertEquals(store, parsed);
        assertEquals("PLACE_COMPLETED", parsed.getHmsEvent(1).getEventName());
        assertEquals("p2", parsed.getHmsEvent(1).getHmsPlaceId());
        // The message field was never set, and an unset string field reads back as the empty
        // string.
        assertEquals("", parsed.getHmsEvent(0).getMessage());
        // An empty byte array parses as a store with no events, not as an error.
        assertEquals(0, EventStore.parseFrom(new byte[0]).getHmsEventCount());
    }

    /** What StatisticsUploader does: drop the sent events (matched by value), keep the rest in order. */
    @Test
    public void clearAndAddAllKeepsTheUnsentEventsInOrder() {
        EventStore old = EventStore.newBuilder()
            .addHmsEvent(event("TOUR_OPEN", ""))
            .addHmsEvent(event("PLACE_OPEN", "p1"))
            .addHmsEvent(event("TOUR_CLOSE", ""))
            .build();
        List<HmsEvent> sent = new ArrayList<>();
        sent.add(event("PLACE_OPEN", "p1"));
        List<HmsEvent> remaining = new ArrayList<>();
        for (HmsEvent e : old.toBuilder().getHmsEventList()) {
            // contains uses the messages' equals, so a freshly built event with the same field
            // values matches the stored one.
            if (!sent.contains(e)) {
                remaining.add(e);
            }
        }

        // Clearing and re-adding on a builder copy leaves the original store unchanged, which the
        // last assertion checks with its count of 3.
        EventStore rewritten = old.toBuilder().clearHmsEvent().addAllHmsEvent(remaining).build();

        assertEquals(2, rewritten.getHmsEventCount());
        assertEquals("TOUR_OPEN", rewritten.getHmsEvent(0).getEventName());
        assertEquals("TOUR_CLOSE", rewritten.getHmsEvent(1).getEventName());
        assertEquals(3, old.getHmsEventCount());
    }

    /** StatisticsSerializer turns this exception into a CorruptionException. */
    @Test
    public void truncatedBytesAreRejected() {
        byte[] bytes = EventStore.newBuilder().addHmsEvent(event("APP_INSTALL", "")).build().toByteArray();
        // Dropping the last 3 bytes leaves the embedded event shorter than its length prefix says,
        // so parsing runs out of input and throws.
        byte[] cut = java.util.Arrays.copyOf(bytes, bytes.length - 3);
        try {
            EventStore.parseFrom(cut);
            throw new AssertionError("parsed a truncated store");
        } catch (InvalidProtocolBufferException expected) {
            // The exception carries a non-empty message.
            assertTrue(expected.getMessage().length() > 0);
        }
    }
}
