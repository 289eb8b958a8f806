/*
 * Shows a two-button alert and reports the choice to the host activity through HiDialogListener.
 * onAttach takes the listener from the attaching context before onCreateDialog builds the alert.
 * Each button calls back with one of the result constants, and closing the dialog any other way
 * sends no result.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

/**
 * Tells that the sound could not be synced with the show and offers to try again. The answer goes
 * to the host's onHiSyncDialogResult as HI_SYNC_DIALOG_RESULT_RETRY (0) or
 * HI_SYNC_DIALOG_RESULT_CANCEL (1).
 */
public class HiSyncDialog extends DialogFragment {
    /**
     * The host tells the answers apart by comparing the value passed to onHiSyncDialogResult with
     * these constants, so the two must stay distinct.
     */
    public static final int HI_SYNC_DIALOG_RESULT_RETRY = 0;
    public static final int HI_SYNC_DIALOG_RESULT_CANCEL = 1;
    public static final String TAG = HiSyncDialog.class.getSimpleName();

    private HiDialogListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement HiDialogListener.
        try {
            // The listener is the context itself, so a host that does not implement it fails at
            // attach time rather than when a button is pressed.
            mListener = (HiDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement HiDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity is not null here because onCreateDialog runs after onAttach.
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.hi_sync_dialog_title)
                .setMessage(R.string.hi_sync_dialog_message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.state_try_again), (dialogInterface, i) ->
                        mListener.onHiSyncDialogResult(HI_SYNC_DIALOG_RESULT_RETRY)
                )
                .setNegativeButton(getResources().getString(R.string.cancel_button), (dialogInterface, i) ->
                        mListener.onHiSyncDialogResult(HI_SYNC_DIALOG_RESULT_CANCEL)
                )
                .create();
    }
}
