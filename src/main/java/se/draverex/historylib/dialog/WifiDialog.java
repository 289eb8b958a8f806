/*
 * Asks the user a two-choice question from string resources and reports the choice to the host
 * context through HiDialogListener.onWifiDialogDialogResult. onAttach casts the host to that
 * interface and throws ClassCastException if it does not implement it. The positive button sends
 * WIFI_DIALOG_RESULT_CONNECT and the negative button sends WIFI_DIALOG_RESULT_DONT_CONNECT. Unlike
 * AudioChangeDialog, this dialog does not clear its listener when it is dismissed.
 */
package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;
import se.draverex.historylib.listeners.HiDialogListener;

public class WifiDialog extends DialogFragment {
    /**
     * Result codes passed to onWifiDialogDialogResult, one for each button.
     */
    public static final int WIFI_DIALOG_RESULT_CONNECT = 0;
    public static final int WIFI_DIALOG_RESULT_DONT_CONNECT = 1;
    /**
     * The class's simple name, available to callers as a fixed tag string.
     */
    public static final String TAG = WifiDialog.class.getSimpleName();

    private HiDialogListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (HiDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NoticeDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.wifi_dialog_title)
                .setMessage(R.string.wifi_dialog_message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.wifi_dialog_connect), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onWifiDialogDialogResult(WIFI_DIALOG_RESULT_CONNECT);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.wifi_dialog_dont_connect), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onWifiDialogDialogResult(WIFI_DIALOG_RESULT_DONT_CONNECT);
                    }
                }).create();
    }
}
