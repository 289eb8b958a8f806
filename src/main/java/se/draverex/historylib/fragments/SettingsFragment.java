/*
 * Settings screen with two tabs over a two-page ViewPager2: general settings at index 0 and
 * downloaded tours at index 1. Swiping is off, so the page changes only when one of the two tab
 * labels is tapped, and that tap also recolors and underlines the active label. Taps on the title
 * feed a hidden counter that calls Utils.toggleTestMode after five taps within a time window.
 * thisTime, prevTime and tapCount carry that count between taps and last only as long as the
 * fragment instance.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import se.draverex.historylib.R;
import se.draverex.historylib.databinding.SettingsLayoutBinding;
import se.draverex.historylib.util.Utils;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsFragment extends Fragment {

    /**
     * Must stay in step with createFragment, which only tells position 1 apart from the rest.
     */
    private static final int NUM_PAGES = 2;

    private ViewPager2 viewPager;
    private FragmentStateAdapter pagerAdapter;

    public static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * The hidden gesture window is five times this, 2500 ms, measured from the first tap of a
     * series.
     */
    public static final long DOUBLE_CLICK_MAX_DELAY = 500;
    private static final int MAX_TAP_COUNT = 5;

    private SettingsLayoutBinding binding;
    /**
     * thisTime holds the uptime of the first tap of the current series, and prevTime is only used
     * on the fifth tap.
     */
    private long thisTime = 0;
    private long prevTime = 0;
    private int tapCount = 0;

    public static class ScreenSlidePagerAdapter extends FragmentStateAdapter {

        public ScreenSlidePagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        public ScreenSlidePagerAdapter(Fragment f) {
            super(f);
        }

        // A fragment for each page in the adapter
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 1 yields the details page; these indices must match those
            // the two tab handlers pass to setCurrentItem.
            if(position == 1)
                return new DownloadedToursFragment();

            return new SettingsDetailsFragment();
        }


        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }
    }


       @Override
       public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

           binding = SettingsLayoutBinding.inflate(inflater, container, false);

           binding.settingsTitle.setClickable(true);
           binding.settingsTitle.setOnClickListener(this::secretTapEvent);

           binding.settingsTextView.setOnClickListener(v -> gotoDetailsView(v));
           binding.downloadedGuidesTextView.setOnClickListener(v -> gotoDownloadedToursView(v));

           viewPager = binding.viewPager;
           //Disable swipe menus
           viewPager.setUserInputEnabled(false);

           // Built on this fragment, so the pages are held by its child fragment manager.
           pagerAdapter = new ScreenSlidePagerAdapter(this);
           viewPager.setAdapter(pagerAdapter);

           return binding.getRoot();

       }

       // Toggles test mode after five quick taps on the title
       public void secretTapEvent(View v){
           Log.d(TAG, "secret Tap");

           // uptimeMillis is monotonic, so this only fails for a tap in the same millisecond as
           // the stored start. When more than 2500 ms have passed since the first tap, the count
           // restarts and this tap becomes the new first tap. Example: with taps at 0, 1000, 2000
           // and 3000 ms, the gap at 3000 is over 2500, so counting starts again from that tap.
           if (SystemClock.uptimeMillis() > thisTime) {
               if (SystemClock.uptimeMillis() - thisTime > DOUBLE_CLICK_MAX_DELAY * 5) {
                   Log.d(TAG, "touch event resetting tapCount = 0");
                   tapCount = 0;
               }

               // Only a fifth tap can return true, and Utils.toggleTestMode is called once per
               // completed series.
               if (tapCount() == true) {
                   Log.d(TAG, "unlocking magic features");
                   Utils.toggleTestMode();

               }
           }
       }


    /**
     * Tab handler for index 0. It colors and underlines the settings label and resets the other
     * label to plain text in the secondary color. The plain setText removes any underline span
     * left by gotoDownloadedToursView.
     */
    private void gotoDetailsView(View v) {
        binding.settingsTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
        binding.downloadedGuidesTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor3));
        SpannableString content = new SpannableString(getContext().getString(R.string.settings));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.settingsTextView.setText(content);
        binding.downloadedGuidesTextView.setText(R.string.downloaded_guides);
        viewPager.setCurrentItem(0);
    }

    /**
     * Mirror of gotoDetailsView for page 1.
     */
    private void gotoDownloadedToursView(View v) {
        binding.settingsTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor3));
        binding.downloadedGuidesTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
        SpannableString content = new SpannableString(getContext().getString(R.string.downloaded_guides));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        binding.downloadedGuidesTextView.setText(content);
        binding.settingsTextView.setText(R.string.settings);
        viewPager.setCurrentItem(1);
    }

    /**
     * Counts the taps of a series and returns true only on the fifth: the first tap records its
     * time, taps two to four just count, and the fifth compares its time with the first. Example:
     * taps at 0, 400, 800, 1200 and 1600 ms give 1600 - 0 = 1600, within 2500, so it returns true.
     * A fifth tap at 2600 is caught earlier by secretTapEvent, which starts a new series.
     */
    private Boolean tapCount() {
        if (tapCount == 0) {
            thisTime = SystemClock.uptimeMillis();
            tapCount++;
        } else if (tapCount < 4) {
            tapCount++;
        } else {
            prevTime = thisTime;
            thisTime = SystemClock.uptimeMillis();

            // Equal times, meaning the same millisecond, also reset the series without returning
            // true.
            if (thisTime > prevTime) {
                if (thisTime - prevTime <= DOUBLE_CLICK_MAX_DELAY * 5) {

                    tapCount = 0;
                    return true;
                } else {
                    tapCount = 0;
                }
            } else {
                tapCount = 0;
            }
        }
        return false;
    }
}
