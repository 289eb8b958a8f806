/*
 * Runs a home screen with bottom navigation that swaps one of four fragments into the frame
 * container according to the selected item. The four fragments are created once, together with the
 * activity, and the same instance is reused every time its item is picked. onCreate inflates the
 * binding and the menu, then loads the simple tour list on first creation only. It then rounds the
 * navigation bar's top corners and attaches the selection listener. Every swap goes through
 * loadFragment, so each tab change is also pushed onto the back stack.
 */
package se.draverex.historylib.activitys;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import se.draverex.historylib.R;
import se.draverex.historylib.databinding.HomeLayoutBinding;
import se.draverex.historylib.fragments.AllGuidesFragment;
import se.draverex.historylib.fragments.HomeFragment;
import se.draverex.historylib.fragments.SettingsFragment;
import se.draverex.historylib.fragments.SimpleTourListFragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import androidx.annotation.Nullable;

public class HomeActivity extends AppCompatActivity{

    /**
     * Log tag taken from the runtime class name, used when an unknown navigation item is selected.
     */
    private final String TAG = getClass().getSimpleName();

    private final HomeFragment homeFragment = new HomeFragment();
    private final AllGuidesFragment allGuidesFragment = new AllGuidesFragment();
    private final SettingsFragment settingsFragment = new SettingsFragment();
    private final SimpleTourListFragment simpleTourListFragment = new SimpleTourListFragment();

    private HomeLayoutBinding binding;

    /**
     * Replaces whatever fragment is in the container and records the transaction on the back stack
     * under no name, so the default back handling can pop it.
     */
    private void loadFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Ids outside the four known items are only logged. Returning true in every case marks the
     * pressed item as selected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener= item -> {
        if (item.getItemId() == R.id.navigation_home) {
            loadFragment(homeFragment);
        } else if (item.getItemId() == R.id.navigation_all_guides) {
            loadFragment(allGuidesFragment);
        } else if (item.getItemId() == R.id.navigation_profile) {
            loadFragment(settingsFragment);
        } else if(item.getItemId() == R.id.navigation_simple_guidelist) {
            loadFragment(simpleTourListFragment);
        }else {
            Log.i(TAG,"pressed");
        }
        return true;
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navigation.inflateMenu(R.menu.simple_navigation);
        // The simple tour list is loaded on first creation only; on recreation the fragment
        // manager restores the shown tab.
        if (savedInstanceState == null) {
            loadFragment(simpleTourListFragment);
        }
        BottomNavigationView navigation = binding.navigation;
        // The cast requires the navigation view's background to be a MaterialShapeDrawable,
        // otherwise it throws ClassCastException. Only the two top corners get the corner_radius
        // dimension, while the rest of the existing shape model is kept through toBuilder.
        MaterialShapeDrawable background = (MaterialShapeDrawable) navigation.getBackground();
        float fl = getResources().getDimension(R.dimen.corner_radius);
        background.setShapeAppearanceModel(background.getShapeAppearanceModel()
                .toBuilder().setTopLeftCorner(0,fl).setTopRightCorner(0,fl).build());
        navigation.setBackground(background);
        navigation.setOnNavigationItemSelectedListener(this.mOnNavigationItemSelectedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding so the destroyed view hierarchy is not kept reachable through this
        // field.
        binding = null;
    }
}
