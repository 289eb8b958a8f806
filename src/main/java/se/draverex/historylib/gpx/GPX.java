/*
 * Parses GPX XML from a file or a string with a SAX GPXHandler into tracks, then computes a
 * bounding box over all their points and lets each track compute its own. If parsing throws, the
 * error is logged, tracks stays an empty list and the four bounds keep their default of 0.
 */
package se.draverex.historylib.gpx;

import android.location.Location;
import android.util.Log;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class GPX {
    private ArrayList<GPXTrack> tracks = new ArrayList<>();
    public double minLat, maxLat, minLon, maxLon;

    public ArrayList<GPXTrack> getTracks() {
        return tracks;
    }

    public GPX(File file) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            GPXHandler handler = new GPXHandler();
            parser.parse(file, handler);
            this.tracks = handler.getTracks();
            calcBounds();
        } catch (Exception e) {
            Log.e("GPX","Could not parse gpx from file:\n"+file.getPath());
        }

    }

    public GPX(String gpx) {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            SAXParser parser = factory.newSAXParser();
            GPXHandler handler = new GPXHandler();
            parser.parse(new InputSource(new StringReader(gpx)), handler);
            this.tracks = handler.getTracks();
            calcBounds();
        } catch (Exception e) {
            Log.e("GPX","Could not parse gpx:\n"+gpx);
        }
    }

    /**
     * Each bound starts at the opposite extreme so that the first point sets all four. For
     * example, points (59.3, 18.0) and (57.7, 11.9) give latitude 57.7 to 59.3 and longitude 11.9
     * to 18.0. With no points, the box stays inverted, with min 90 and max -90.
     */
    private void calcBounds() {

        minLat=90;
        maxLat=-90;
        minLon=180;
        maxLon=-180;
        for(GPXTrack t:tracks){
            for(Location l:t.getLocations()){
                if(l.getLatitude()<minLat)
                    minLat=l.getLatitude();
                if(l.getLatitude()>maxLat)
                    maxLat=l.getLatitude();
                if(l.getLongitude()<minLon)
                    minLon=l.getLongitude();
                if(l.getLongitude()>maxLon)
                    maxLon=l.getLongitude();
            }
            t.calcBounds();
        }
    }

}
