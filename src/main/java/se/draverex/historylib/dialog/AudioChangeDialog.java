/*
 * Asks the user a two-choice question from string resources and reports the answer, together with
 * a place id, to the host context. newInstance stores the id in the fragment arguments and
 * onCreate reads it back. onAttach casts the host to HiDialogListener, so the dialog can only be
 * attached to a context that implements it. Each button sends its own result code through
 * onAudioChangeResult.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

public class AudioChangeDialog extends DialogFragment {
    /**
     * Result codes passed to onAudioChangeResult: the positive button sends RESULT_ACCEPT and the
     * negative button sends RESULT_DECLINE.
     */
    public static final int RESULT_ACCEPT = 0;
    public static final int RESULT_DECLINE = 3;

    private HiDialogListener mListener;
    private long mPlaceId;

    /**
     * Keeping the id in the arguments bundle rather than only in a field lets it survive the
     * fragment being recreated, because onCreate reads it back from there.
     */
    public static AudioChangeDialog newInstance(long placeId) {
        AudioChangeDialog audioChangeDialog = new AudioChangeDialog();
        Bundle args = new Bundle();
        args.putLong("placeId", placeId);
        audioChangeDialog.setArguments(args);

        return audioChangeDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (HiDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() holds the id only when the dialog was built through newInstance; if it
        // was created another way, this call has no bundle to read.
        mPlaceId = getArguments().getLong("placeId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setMessage(R.string.touractivity_change_audio_text)
                .setPositiveButton(getResources().getString(R.string.touractivity_change_audio_accept), (dialogInterface, i) ->
                        mListener.onAudioChangeResult(RESULT_ACCEPT, mPlaceId)
                )
                .setNegativeButton(getResources().getString(R.string.touractivity_change_audio_decline), (dialogInterface, i) ->
                        mListener.onAudioChangeResult(RESULT_DECLINE, mPlaceId)
                )
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clearing the listener when the dialog closes drops the dialog's reference to the host
        // context.
        mListener = null;
    }

}
