/*
 * Holds a track's locations, its own bounding box (filled by calcBounds) and a lazily built LatLng
 * array for drawing the track on a map.
 */
package se.draverex.historylib.gpx;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * A track is a set of GPS locations representing the path taken by an object in space.
 */
public class GPXTrack {
    public ArrayList<Location> locations = new ArrayList<Location>();
    /**
     * Once built, the array is never rebuilt, so getGeoPoints should be called only after all
     * locations have been added.
     */
    private LatLng[] geop = null;  //Cached geo points

    public void addLocation(double lat, double lon){
        // The provider string only labels these points as coming from a track.
        Location l = new Location("GPXTrack");
        l.setLatitude(lat);
        l.setLongitude(lon);
        locations.add(l);
    }

    public void addLocation(Location l){
        locations.add(l);
    }

    /**
     * Works the same way as GPX.calcBounds but over this track alone; a track with no points keeps
     * the inverted 90/-90 and 180/-180 values.
     */
    public void calcBounds(){
        minLat=90;
        maxLat=-90;
        minLon=180;
        maxLon=-180;
        for(Location l:locations){
            if(l.getLatitude()<minLat)
                minLat=l.getLatitude();

            if(l.getLatitude()>maxLat)
                maxLat=l.getLatitude();

            if(l.getLongitude()<minLon)
                minLon=l.getLongitude();

            if(l.getLongitude()>maxLon)
                maxLon=l.getLongitude();
        }
    }

    public LatLng[] getGeoPoints(){
        if(geop!=null)
            return geop;
        LatLng[] ret = new LatLng[locations.size()];
        int i=0;
        for(Location l:locations){
            ret[i]=new LatLng(l.getLatitude(),l.getLongitude());
            i++;
        }
        geop = ret;
        return ret;

    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public double minLat,maxLat,minLon,maxLon;

}
