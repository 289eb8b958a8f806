// Stand-in for android-maps-utils' MarkerManager (its artifact needs play-services-maps, not served
// here): markers in collections, named or not; a marker click goes to the owning collection's listener.
package com.google.maps.android.collections;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MarkerManager implements GoogleMap.OnMarkerClickListener {
    private final GoogleMap map;
    private final Map<String, Collection> namedCollections = new HashMap<>();
    private final Map<Marker, Collection> owners = new HashMap<>();

    /** Becomes the map's marker click listener, once the main looper gets to it. */
    public MarkerManager(GoogleMap map) {
        this.map = map;
        // Only the marker click listener is set on the map here. The library's manager also takes
        // over the map's info window adapter and its drag and info window click listeners.
        new Handler(Looper.getMainLooper()).post(() -> map.setOnMarkerClickListener(this));
    }

    public Collection newCollection() {
        return new Collection();
    }

    public Collection newCollection(String id) {
        if (namedCollections.containsKey(id)) {
            throw new IllegalArgumentException("collection id is not unique: " + id);
        }
        Collection collection = new Collection();
        namedCollections.put(id, collection);
        return collection;
    }

    /** Null when no collection has this id. */
    public Collection getCollection(String id) {
        return namedCollections.get(id);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = owners.get(marker);
        return collection != null && collection.markerClickListener != null
                && collection.markerClickListener.onMarkerClick(marker);
    }

    public class Collection {
        private final Set<Marker> markers = new LinkedHashSet<>();
        private GoogleMap.OnMarkerClickListener markerClickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            owners.put(marker, this);
            return marker;
        }

        /** Takes every marker of this collection off the map. */
        public void clear() {
            for (Marker marker : markers) {
                owners.remove(marker);
                marker.remove();
            }
            markers.clear();
        }

        public java.util.Collection<Marker> getMarkers() {
            return Collections.unmodifiableCollection(markers);
        }

        public void showAll() {
            for (Marker marker : markers) {
                marker.setVisible(true);
            }
        }

        public void hideAll() {
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }
    }
}
