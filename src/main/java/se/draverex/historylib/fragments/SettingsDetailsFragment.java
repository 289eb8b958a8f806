/*
 * Settings page with two links out of the app. One opens a fixed privacy policy web page through
 * an ACTION_VIEW intent. The other opens the system's application details screen for this app's
 * own package.
 */
package se.draverex.historylib.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.databinding.SettingsDetailsFragmentBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsDetailsFragment extends Fragment {

    private SettingsDetailsFragmentBinding binding;

    private void showPrivacyPolicy(View v) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tourguide.example/privacy-policy/"));
        startActivity(browserIntent);
    }

    /**
     * The package URI built from getPackageName points the settings screen at this app; getContext
     * is read at click time, while the fragment is attached.
     */
    private void showAppSettings(View v){
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package",
                        getContext().getPackageName(),
                        null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so layout params on the layout's root are not resolved
        // against the container.
        binding = SettingsDetailsFragmentBinding.inflate(inflater);
        binding.privacyPolicy.setOnClickListener(v -> showPrivacyPolicy(v));
        binding.appSettings.setOnClickListener(v -> showAppSettings(v));
        return binding.getRoot();
    }


}
