package se.draverex.historylib.gpx;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * SAX handler for GPX files: one GPXTrack per <trk>, holding the lat/lon of every <trkpt> in its
 * segments, in file order. Points outside a <trk> are ignored. A point without a numeric lat or
 * lon throws, which ends the parse.
 */
public class GPXHandler extends DefaultHandler {
    private final ArrayList<GPXTrack> tracks = new ArrayList<>();
    private GPXTrack currentTrack;

    public ArrayList<GPXTrack> getTracks() {
        return tracks;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = elementName(localName, qName);
        if ("trk".equals(name)) {
            currentTrack = new GPXTrack();
            tracks.add(currentTrack);
        } else if ("trkpt".equals(name) && currentTrack != null) {
            currentTrack.addLocation(Double.parseDouble(attributes.getValue("lat")),
                    Double.parseDouble(attributes.getValue("lon")));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("trk".equals(elementName(localName, qName))) {
            currentTrack = null;
        }
    }

    /**
     * The local name without any namespace prefix; a parser that is not namespace aware only
     * fills qName.
     */
    private static String elementName(String localName, String qName) {
        String name = localName == null || localName.isEmpty() ? qName : localName;
        return name.substring(name.indexOf(':') + 1);
    }
}
