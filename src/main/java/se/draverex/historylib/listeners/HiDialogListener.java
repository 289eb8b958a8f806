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
     * result is the answer of HiSyncDialog.
     */
    void onHiSyncDialogResult(int result);

    void onPlayerDialogResult(int result);
}
