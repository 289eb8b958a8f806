package se.draverex.historylib.enums;

public enum TourPlayState {
    PLAYING,
    PAUSED,
    READY,
    STOPPED,
    COMPLETED,
    PREPARING,
    /**
     * Something went south while trying to play track
     */
    ERROR,
    NOT_INITIALIZED,
    SYNCING,
    /**
     * User has entered a Hi Sync place and so application is lagging behind
     */
    HI_SYNC_ERROR,
    /**
     * Navigation between places whilst having the exclusive music on pause
     */
    INTRO;


    /**
     * Optional message to include with a TourPlayState
     */
    private String message;

    /**
     * Constants declared without arguments start with a null message.
     */
    TourPlayState() {}

    /**
     * ERROR is one shared constant, so this overwrites the message for every holder of ERROR, and
     * it stays until set again.
     */
    public static TourPlayState errorWithMessage(String message) {
        ERROR.setMessage(message);
        return ERROR;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    TourPlayState(String message) {
        this.message = message;
    }

}
