package se.draverex.historylib.tourlist;

import android.util.LongSparseArray;

import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.TourStatus;

/**
 * Process-wide, in-memory download progress per tour id. Nothing is persisted, so it starts empty
 * in a new process.
 */
public class TourDownloadStatus {

    private static TourDownloadStatus instance;

    // Store download progress according to tour id.
    // the Integer value is used to determine type of status.
    // -1   = failed
    // 0    = not started yet
    // 1-99 = progress
    // 100  = complete
    private final LongSparseArray<Integer> downloadProgress;

    private TourDownloadStatus(){
        downloadProgress = new LongSparseArray<>();
    }

    /**
     * Only instance creation is synchronized. The progress map itself has no locking.
     */
    public static synchronized TourDownloadStatus getInstance(){
        if (instance == null){
            instance = new TourDownloadStatus();
        }
        return instance;
    }

    /**
     * Check download status for given tour
     * @param tour the tour as given by DAO
     * @return NOT_DOWNLOADED, DOWNLOADED, DOWNLOAD_IN_PROGRESS, DOWNLOAD_FAILED
     */
    @Deprecated
    public TourStatus getDownloadStatus(Tour tour){

        // check status first persisted database. If it is completed return
        if (tour.getTourStatus().equals(TourStatus.DOWNLOADED)){
            return TourStatus.DOWNLOADED;
        }

        // not downloaded if get returns null
        if (downloadProgress.get(tour.getId()) == null){
            return TourStatus.NOT_DOWNLOADED;
        }else if (downloadProgress.get(tour.getId()).equals(-1)){
            return TourStatus.DOWNLOAD_FAILED;
        }else if (downloadProgress.get(tour.getId()).equals(100)){
            return TourStatus.DOWNLOADED;
        }else {
            return TourStatus.DOWNLOAD_IN_PROGRESS;
        }
    }

    /**
     * Get the progress of the tour download
     * @param tourId the tour id
     * @return the download progress in per cent
     */
    public int getProgress(final long tourId) {
        final Integer progress = downloadProgress.get(tourId);
        // Unknown ids read as 0, the same as a download that has not started.
        return progress != null ? progress : 0;
    }

    public void removeDownloadStatus(final long id){
        downloadProgress.remove(id);
    }

    // An update has been received for the given id. Store it.
    public void storeProgress(final long tourId, final int progress){
        // Overwrites any earlier value for the id. -1 marks a failure.
        downloadProgress.put(tourId, progress);
    }
}
