/*
 * Lists every tour in alphabetical order: each time its view is created it inflates the layout,
 * reads all tours from the shared database handler, and hands them to an adapter set on the
 * recycler view.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import se.draverex.historylib.adapters.AllGuidesAdapter;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.AllGuidesLayoutBinding;

public class AllGuidesFragment extends Fragment {

    private AllGuidesAdapter adapter;
    private AllGuidesLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root to the container to the fragment framework,
        // which adds the returned view itself.
        binding = AllGuidesLayoutBinding.inflate(inflater, container, false);

        // Tours are read once per view creation, so the list shows the database contents as they
        // were at that moment.
        List<Tour> tours = DatabaseHandler.getInstance().getAllToursInAlphabeticalOrder();

        adapter = new AllGuidesAdapter(getContext(), tours);
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment instance
        // itself may live on, for example on the back stack.
        binding = null;
    }
}
