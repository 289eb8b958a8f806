/*
 * Checks how the TourDownloadStatus singleton combines a tour's stored status with recorded
 * download progress. A tour marked DOWNLOADED stays DOWNLOADED whatever the progress is. Otherwise
 * the progress decides: no entry gives NOT_DOWNLOADED, 42 gives DOWNLOAD_IN_PROGRESS, 100 gives
 * DOWNLOADED and -1 gives DOWNLOAD_FAILED.
 */
package se.draverex.historylib.tourlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

@RunWith(RobolectricTestRunner.class)
public class TourDownloadStatusTest {

    /** Stored progress decides the status of a tour the database doesn't mark DOWNLOADED. */
    @Test
    public void progressDecidesTheStatusUnlessTheTourIsDownloaded() {
        // The singleton keeps state between calls, so id 9001 starts with no progress entry, which
        // reads as 0.
        TourDownloadStatus status = TourDownloadStatus.getInstance();
        Tour tour = new Tour();
        tour.setId(9001);
        tour.setTourStatus(TourStatus.NOT_DOWNLOADED);
        assertEquals(TourStatus.NOT_DOWNLOADED, status.getDownloadStatus(tour));
        assertEquals(0, status.getProgress(9001));

        status.storeProgress(9001, 42);
        assertEquals(TourStatus.DOWNLOAD_IN_PROGRESS, status.getDownloadStatus(tour));
        assertEquals(42, status.getProgress(9001));
        status.storeProgress(9001, 100);
        assertEquals(TourStatus.DOWNLOADED, status.getDownloadStatus(tour));
        status.storeProgress(9001, -1);
        assertEquals(TourStatus.DOWNLOAD_FAILED, status.getDownloadStatus(tour));

        tour.setTourStatus(TourStatus.DOWNLOADED);
        assertEquals(TourStatus.DOWNLOADED, status.getDownloadStatus(tour));
        // Once the entry is removed, the NOT_DOWNLOADED tour falls back to that status, just as it
        // did before any progress was stored.
        status.removeDownloadStatus(9001);
        tour.setTourStatus(TourStatus.NOT_DOWNLOADED);
        assertEquals(TourStatus.NOT_DOWNLOADED, status.getDownloadStatus(tour));
    }
}
