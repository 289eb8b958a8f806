/*
 * Parses GPX text given as a string and checks the tracks, each track's bounds and the overall
 * bounds. It also checks that input with a non-numeric coordinate leaves no tracks and all-zero
 * bounds.
 */
package se.draverex.historylib.gpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPXTest {

    @Test
    public void tracksAndBoundsComeFromTheTrackPoints() {
        // Two trk elements: the first has two segments holding three points in all, and the second
        // has one point. The waypoint sits outside any track.
        GPX gpx = new GPX("<?xml version=\"1.0\"?>"
                + "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" version=\"1.1\">"
                + "<wpt lat=\"10\" lon=\"10\"/>"
                + "<trk><name>a</name>"
                + "<trkseg><trkpt lat=\"59.32\" lon=\"18.07\"/><trkpt lat=\"59.33\" lon=\"18.06\"/></trkseg>"
                + "<trkseg><trkpt lat=\"59.31\" lon=\"18.08\"><ele>12</ele></trkpt></trkseg>"
                + "</trk>"
                + "<trk><trkseg><trkpt lat=\"-1.5\" lon=\"-2.5\"/></trkseg></trk>"
                + "</gpx>");

        // One track per <trk>, its segments joined; the waypoint is no track point.
        assertEquals(2, gpx.getTracks().size());
        GPXTrack first = gpx.getTracks().get(0);
        assertEquals(3, first.getLocations().size());
        assertEquals(59.33, first.getGeoPoints()[1].latitude, 1e-9);
        assertEquals(18.06, first.getGeoPoints()[1].longitude, 1e-9);
        // The first track's minimum latitude, 59.31, comes from its second segment, so a track's
        // bounds span all its segments.
        assertEquals(59.31, first.minLat, 1e-9);
        assertEquals(18.08, first.maxLon, 1e-9);

        // The overall bounds span both tracks: the second track gives the minimums -1.5 and -2.5.
        // The maximum latitude is 59.33 rather than 10, so the waypoint is left out of the bounds.
        assertEquals(-1.5, gpx.minLat, 1e-9);
        assertEquals(59.33, gpx.maxLat, 1e-9);
        assertEquals(-2.5, gpx.minLon, 1e-9);
        assertEquals(18.08, gpx.maxLon, 1e-9);
    }

    @Test
    public void aBrokenFileLeavesNoTracksAndZeroBounds() {
        // The only point's latitude is the word "north"; the whole parse then yields nothing
        // rather than skipping that one point.
        GPX gpx = new GPX("<gpx><trk><trkseg><trkpt lat=\"north\" lon=\"1\"/></trkseg></trk></gpx>");

        assertTrue(gpx.getTracks().isEmpty());
        assertEquals(0, gpx.minLat, 0);
        assertEquals(0, gpx.maxLon, 0);
    }
}
