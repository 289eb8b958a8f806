package se.draverex.historylib.constants;

/**
 * Constants shared across packages.
 */
public final class HiConstants {
    /**
     * Name of the idling resource that is busy while DownloadTourService downloads a tour.
     */
    public static final String IDLING_RESOURCE_DOWNLOAD_TOUR = "IdlingResourceDownloadTour";

    private HiConstants() {
    }
}
