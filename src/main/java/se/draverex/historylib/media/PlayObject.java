package se.draverex.historylib.media;

/**
 * What the player shows and plays for the tour intro or for one place: a title and the path of
 * the downloaded sound file, null when there is none.
 */
public class PlayObject {
    private final String title;
    private final String soundPath;

    public PlayObject(final String title, final String soundPath) {
        this.title = title;
        this.soundPath = soundPath;
    }

    public String getTitle() {
        return title;
    }

    public String getSoundPath() {
        return soundPath;
    }
}
