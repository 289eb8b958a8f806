/*
 * Reports a playback error and asks whether to try again, passing the user's choice to the host as
 * a result code. newInstance puts the error text into the arguments, and onCreateDialog builds the
 * message from it. onAttach binds the host as PlaybackErrorDialogListener, so the host must
 * implement that interface. The yes and no buttons each call onPlaybackErrorDialogResult with
 * their own constant.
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
import se.draverex.historylib.listeners.PlaybackErrorDialogListener;

public class PlaybackErrorDialog extends DialogFragment {
    /**
     * Codes sent to onPlaybackErrorDialogResult: POSITIVE for the yes button and NEGATIVE for the
     * no button.
     */
    public final static int PLAYBACK_ERROR_DIALOG_POSITIVE = 0;
    public final static int PLAYBACK_ERROR_DIALOG_NEGATIVE = 1;

    private PlaybackErrorDialogListener mListener;

    public static PlaybackErrorDialog newInstance(String errorMessage) {
        PlaybackErrorDialog playbackErrorDialog = new PlaybackErrorDialog();
        Bundle args = new Bundle();
        args.putString("errorMessage", errorMessage);
        playbackErrorDialog.setArguments(args);

        return playbackErrorDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (PlaybackErrorDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement PlaybackErrorDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String dialogMessage = getString(R.string.error);
        // The message is the error label, then the given text, then a blank line and the try-again
        // label followed by "?". Bundle.getString with a default gives "unknown error" when the
        // key is missing or holds null. For example, labels "Error" and "Try again" with text
        // "timeout" give "Error timeout\n\nTry again?". Without arguments the detail is skipped,
        // giving "Error\n\nTry again?".
        if (getArguments() != null) {
            dialogMessage = dialogMessage + " " + getArguments().getString("errorMessage", "unknown error");
        }
        dialogMessage = dialogMessage + "\n\n" + getString(R.string.state_try_again) + "?";

        return new AlertDialog.Builder(getContext(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.sound_error)
                .setMessage(dialogMessage)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_button), (dialogInterface, i) ->
                    mListener.onPlaybackErrorDialogResult(PLAYBACK_ERROR_DIALOG_POSITIVE)
                )
                .setNegativeButton(getResources().getString(R.string.no_button), (dialogInterface, i) ->
                    mListener.onPlaybackErrorDialogResult(PLAYBACK_ERROR_DIALOG_NEGATIVE)
                )
                .create();
    }
}
