/*
 * Shows the tours of one category as a vertical list with dividers. onCreateView reads the
 * category id from the fragment arguments, asks the database handler for the matching tours on the
 * calling thread, and gives them to a new adapter before the list is bound.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

import se.draverex.historylib.R;
import se.draverex.historylib.adapters.CategoryGuidesAdapter;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.CategoryFragmentLayoutBinding;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CategoryFragment extends Fragment {
    private CategoryGuidesAdapter adapter;
    private CategoryFragmentLayoutBinding binding;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the adapter stays null, so the list is given no adapter and shows no
        // rows.
        if (getArguments() != null) {
            String hmsCategoryId = getArguments().getString("HmsCategoryId");
            // The query returns a plain list rather than LiveData, so the rows are a snapshot
            // taken when the view is created and are not refreshed afterwards.
            List<Tour> tourList = DatabaseHandler.getInstance().getToursWithHmsCategoryId(hmsCategoryId);
            adapter = new CategoryGuidesAdapter(getContext(), tourList, hmsCategoryId);
        }

        this.binding = CategoryFragmentLayoutBinding.inflate(inflater, container, false);

        // The decoration is added on every view creation, but each time it goes to the freshly
        // inflated list, so dividers never stack.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.tourCategoryRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        binding.tourCategoryRecyclerView.addItemDecoration(dividerItemDecoration);
        binding.tourCategoryRecyclerView.setAdapter(adapter);

        return binding.getRoot();
    }
}
