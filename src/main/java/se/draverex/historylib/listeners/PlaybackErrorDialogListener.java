package se.draverex.historylib.listeners;

/**
 * Receives the answer of PlaybackErrorDialog.
 */
public interface PlaybackErrorDialogListener {
    /**
     * result is PlaybackErrorDialog.PLAYBACK_ERROR_DIALOG_POSITIVE or _NEGATIVE.
     */
    void onPlaybackErrorDialogResult(int result);
}
