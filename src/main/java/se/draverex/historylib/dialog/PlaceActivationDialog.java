/*
 * Shows an informational alert with a fixed title and message from string resources, themed with
 * HMSAlertDialogTheme. Its single OK button only dismisses the dialog, and nothing is reported
 * back to the host.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;

public class PlaceActivationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.place_dialog_need_trigger_title)
                .setMessage(R.string.place_dialog_need_trigger_msg)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) ->
                        dialogInterface.dismiss()
                        )
                .create();
    }
}
