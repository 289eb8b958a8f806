/*
 * Shows a password field in an alert dialog and, when OK is pressed, passes the typed text to the
 * host context through CodeForAdminListener.providedCode. The Cancel button closes the dialog
 * without calling the listener.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.CodeForAdminListener;

public class CodeForAdminDialog extends DialogFragment {

	private CodeForAdminListener listener;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
        try {
			// Casting the host here makes attachment to a context that lacks the interface fail at
			// once, with a ClassCastException naming that context.
			listener = (CodeForAdminListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement CodeForAdminListener");
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setView(requireActivity().getLayoutInflater().inflate(
				R.layout.dialog_for_admin, null))
				.setPositiveButton(R.string.ok_button,
						(dialog, src) -> {
							EditText password;
							// The field is found through the created dialog, not the inflated
							// view. The dialog is dismissed before the listener gets the text,
							// which may be an empty string.
							password = getDialog().findViewById(R.id.password);
							String pswrd = password.getText().toString();
							dialog.dismiss();
							listener.providedCode(pswrd);
						})
				.setNegativeButton(R.string.cancel_button,
						(dialog, dsf) -> {

						});

		return builder.create();
	}
}
