package se.draverex.historylib.dialog;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import se.draverex.historylib.R;

/**
 * Asks the user to turn Bluetooth on. "Turn on" starts the system's enable request for result
 * in the host activity, under the request code given to newInstance; "Not now" only closes.
 */
public class BluetoothDialog extends DialogFragment {
    public static final String TAG = BluetoothDialog.class.getSimpleName();

    private int mRequestCode;

    /**
     * The request code is stored in the arguments so it survives re-creation of the fragment.
     */
    public static BluetoothDialog newInstance(int requestCode) {
        BluetoothDialog bluetoothDialog = new BluetoothDialog();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        bluetoothDialog.setArguments(args);

        return bluetoothDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestCode = requireArguments().getInt("requestCode");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity(), R.style.HMSAlertDialogTheme)
                .setTitle(R.string.bluetooth_dialog_title)
                .setMessage(R.string.bluetooth_dialog_message)
                .setPositiveButton(getResources().getString(R.string.bluetooth_dialog_turn_on), (dialogInterface, i) ->
                        requestEnableBluetooth()
                )
                .setNegativeButton(getResources().getString(R.string.bluetooth_dialog_not_now), null)
                .create();
    }

    private void requestEnableBluetooth() {
        try {
            requireActivity().startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), mRequestCode);
        } catch (SecurityException e) {
            // From Android 12 the request needs the BLUETOOTH_CONNECT permission; without it the
            // user switches Bluetooth on in the system settings instead.
            Log.w(TAG, "Bluetooth enable request refused, opening the settings", e);
            requireActivity().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }
}
