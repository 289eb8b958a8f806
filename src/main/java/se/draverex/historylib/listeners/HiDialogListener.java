package se.draverex.historylib.listeners;

/**
 * Receives the answers of WifiDialog, AudioChangeDialog and HiSyncDialog.
 */
public interface HiDialogListener {
    /**
     * answer is WifiDialog.WIFI_DIALOG_RESULT_CONNECT or WIFI_DIALOG_RESULT_DONT_CONNECT.
     */
    void onWifiDialogDialogResult(int answer);

    /**
     * result is AudioChangeDialog.RESULT_ACCEPT or RESULT_DECLINE for the place placeId.
     */
    void onAudioChangeResult(int result, long placeId);

    /**
     * result is HiSyncDialog.HI_SYNC_DIALOG_RESULT_RETRY or HI_SYNC_DIALOG_RESULT_CANCEL.
     */
    void onHiSyncDialogResult(int result);

    /**
     * Overridden by TourActivity; no dialog reports it yet.
     */
    void onPlayerDialogResult(int result);
}
