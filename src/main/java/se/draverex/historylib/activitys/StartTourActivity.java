/*
 * Shows a StartTourFragment whose arguments are the launching intent's extras, such as the
 * "hmsTourId" the guide adapters put there. It also stops the app's foreground service each time
 * the activity comes to the front.
 */
package se.draverex.historylib.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import se.draverex.historylib.R;
import se.draverex.historylib.databinding.StartTourLayoutBinding;
import se.draverex.historylib.fragments.StartTourFragment;
import se.draverex.historylib.util.Utils;

import androidx.annotation.Nullable;

public class StartTourActivity extends AppCompatActivity {

    private StartTourLayoutBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StartTourLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Added only on first creation, because the fragment manager restores the fragment after
        // recreation.
        if (savedInstanceState == null) {
            Fragment fragment = new StartTourFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, fragment)
                    .commit();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so the service is stopped again whenever the
        // user returns to this screen, not only when it is first opened.
        Utils.stopForegroundService(this.getApplicationContext());
    }
}
