/*
 * Shows an informational alert with a fixed title and message from string resources, in the
 * HMSAlertDialogTheme style. The only button is OK, which dismisses the dialog; there is no
 * listener and no result.
 */
package se.draverex.historylib.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;

public class PlaceMustBeInOrderDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.place_in_order_title)
                .setMessage(R.string.play_by_order_not_in_order_text)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) ->
                        dialogInterface.dismiss()
                        )
                .create();
    }
}
