/*
 * An onboarding page with an image, whose next arrow asks the parent listener to advance.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import se.draverex.historylib.databinding.OnboardingImagePageBinding;
import se.draverex.historylib.listeners.OnboardingListener;

public class OnboardingImageFragment extends Fragment {

    /**
     * Held weakly so this page does not keep its parent alive.
     */
    private WeakReference<OnboardingListener> listener;

    /**
     * Framework recreation goes through this constructor, which leaves a null referent, so taps on
     * the arrow are ignored.
     */
    public OnboardingImageFragment() {
        this(null);
    }

    public OnboardingImageFragment(OnboardingListener parent) {
        listener = new WeakReference<>(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingImagePageBinding binding = OnboardingImagePageBinding.inflate(inflater);
        binding.nextArrow.setOnClickListener(view -> {
            // Each tap checks the reference again, because it can be cleared at any time.
            if (listener.get() != null) listener.get().onForwardClick();
        });
        return binding.getRoot();
    }
}
