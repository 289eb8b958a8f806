/*
 * Shows the title of one place and reports taps on the whole view to the host. The place index
 * comes from the fragment arguments, and the title is looked up in the database each time the
 * fragment resumes. The host context must implement MapInfoFragmentListener, and clicks send it
 * the current index.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.databinding.MapInfoViewBinding;
import se.draverex.historylib.listeners.MapInfoFragmentListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapInfoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MapInfoFragment.class.getSimpleName();

    /**
     * Bundle.getInt returns 0 when the key is absent, so a fragment created without that argument
     * looks up place 0.
     */
    public int mPlaceIndex;
    private MapInfoViewBinding binding;
    private MapInfoFragmentListener mapInfoFragmentListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // Attaching to a host that does not implement the listener fails here, before any
            // click can happen.
            mapInfoFragmentListener = (MapInfoFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MapInfoFragmentListener");
        }
    }

    @Override
    public void onClick(View v) {
        mapInfoFragmentListener.onMapInfoFragmentClick(mPlaceIndex);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = MapInfoViewBinding.inflate(inflater, container, false);
        mPlaceIndex = getArguments().getInt("se.history.hitorylib.KEY_POI_ID");

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume!");

        // Read again on each resume so the index matches the current arguments.
        mPlaceIndex = getArguments().getInt("se.history.hitorylib.KEY_POI_ID");

        final DatabaseHandler db = DatabaseHandler.getInstance();
        Place place = db.getPlace(mPlaceIndex);
        // If the place is not found, the title keeps its previous text.
        if (place != null) {
            binding.mapInfoViewTitle.setText(place.getTitle());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click listener covers the whole root view, not a single button.
        view.setOnClickListener(this);
    }
}
