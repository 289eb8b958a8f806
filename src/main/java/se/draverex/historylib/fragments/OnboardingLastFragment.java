/*
 * Final onboarding page. Its button opens HomeActivity and finishes the onboarding activity.
 */
package se.draverex.historylib.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import se.draverex.historylib.activitys.HomeActivity;
import se.draverex.historylib.databinding.OnboardingLastPageBinding;
import se.draverex.historylib.listeners.OnboardingListener;

import androidx.annotation.NonNull;

public class OnboardingLastFragment extends Fragment {

    /**
     * Held weakly so this page does not keep its parent alive. The shown code never reads it.
     */
    private WeakReference<OnboardingListener> listener;
    private OnboardingLastPageBinding binding;

    /**
     * Used when the framework recreates the fragment, leaving the listener's referent null.
     */
    public OnboardingLastFragment() {
        this(null);
    }

    public OnboardingLastFragment(OnboardingListener parent) {
        listener = new WeakReference<>(parent);
    }

    /**
     * Passes both flags to HomeActivity as the extras "success" and "shouldRefresh". Finishing the
     * current activity means Back does not return to onboarding.
     */
    private void showTours(boolean success, boolean showDialog) {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("shouldRefresh", showDialog);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OnboardingLastPageBinding.inflate(inflater, container, false);
        // The button always sends true for both flags.
        binding.outlinedButton.setOnClickListener(view -> showTours(true, true));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released so it does not hold on to the destroyed view hierarchy.
        binding = null;
    }
}
