/*
 * Hosts a Mapbox MapView with the streets style and forwards each fragment lifecycle callback to
 * the view, as the MapView requires. Mapbox is initialised with the access token before the layout
 * holding the MapView is inflated. The style is applied once the map becomes ready asynchronously.
 */
package se.draverex.historylib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.maps.MapView;

import se.draverex.historylib.R;
import se.draverex.historylib.databinding.MapLayoutBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MapFragment extends Fragment {

    private MapLayoutBinding binding;
    private MapView mapView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before inflating, because the MapView in the layout needs an initialised Mapbox
        // instance.
        Mapbox.getInstance(getContext(), getString(R.string.mapbox_access_token));
        binding = MapLayoutBinding.inflate(inflater, container, false);
        mapView = binding.mapView;
        // The MapView gets the saved state so it can restore its camera and other state after
        // recreation.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(mapboxMap -> {
            // The style-loaded callback is empty, so nothing more is added to the map.
            mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", style -> {});
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the map's resources together with the fragment's view.
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
