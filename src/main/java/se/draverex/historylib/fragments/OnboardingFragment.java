/*
 * One onboarding page whose next arrow asks the parent listener to advance.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import se.draverex.historylib.databinding.OnboardingPageBinding;
import se.draverex.historylib.listeners.OnboardingListener;

public class OnboardingFragment extends Fragment {

    /**
     * A weak reference keeps this page from holding its parent alive. It may be cleared at any
     * time.
     */
    private WeakReference<OnboardingListener> listener;

    /**
     * Used when the framework recreates the fragment. The referent is then null, so the arrow does
     * nothing.
     */
    public OnboardingFragment() {
        this(null);
    }

    public OnboardingFragment(OnboardingListener parent) {
        listener = new WeakReference<>(parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingPageBinding binding = OnboardingPageBinding.inflate(inflater);
        binding.nextArrow.setOnClickListener(view -> {
            // The reference is read twice, so it may be cleared between the check and the call.
            if (listener.get() != null) listener.get().onForwardClick();
        });
        return binding.getRoot();
    }
}
