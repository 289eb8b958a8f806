/*
 * Lists the downloaded tours, using a view model supplied by dependency injection. onAttach
 * injects the view model. Each onCreateView then builds a fresh, empty adapter and observes the
 * view model's list with the view lifecycle, so every emission replaces the adapter's data and
 * redraws the rows. Injection must come first, because the observer is registered on the injected
 * field.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.adapters.DownloadedToursAdapter;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.DownloadedToursFragmentBinding;
import se.draverex.historylib.viewmodels.DownloadedToursViewModel;

import javax.inject.Inject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadedToursFragment extends Fragment {
    public static final String TAG = DownloadedToursFragment.class.getSimpleName();

    private DownloadedToursFragmentBinding binding;
    @Inject
    public DownloadedToursViewModel downloadedToursViewModel;

    private DownloadedToursAdapter adapter;

    /**
     * Replaces the whole data set and redraws every row, so no per-item change animations run.
     */
    private void downloadedToursUpdated(List<Tour> tours) {
        Log.d(TAG, "downloadedToursUpdated: size " + tours.size());
        adapter.updateData(tours);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AttractionApplication)context.getApplicationContext()).hmsAppComponent.inject(this);
        // Injection sets the view model field, which onCreateView observes with each new view.
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root view.
        binding = DownloadedToursFragmentBinding.inflate(inflater);

        adapter = new DownloadedToursAdapter(new ArrayList<>(), getContext());
        binding.downloadedToursRecyclerView.setAdapter(adapter);
        downloadedToursViewModel.getDownloadedTours().observe(getViewLifecycleOwner(), this::downloadedToursUpdated);

        return binding.getRoot();
    }
}
