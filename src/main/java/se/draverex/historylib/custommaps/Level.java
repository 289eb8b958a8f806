/*
 * Describes one floor of an indoor map: its number, display name, optional ground overlay and
 * camera orientation. The number 1 is stored as 0. levelAsString is fixed in the constructor, so
 * setLevel changes getLevel but not the string. Levels sort by display name.
 */
package se.draverex.historylib.custommaps;

import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.GoogleMap;

public class Level implements Comparable<Level> {

    private static final String TAG = Level.class.getSimpleName();
    private final float mOrientation;
    private final String mDisplayName;
    private final String levelAsString;
    private final OverlayImage mOverlay;
    private int level;

    public Level(int level, final String displayName, final OverlayImage mOverlay,
                 final float orientation) {
        this.mDisplayName = displayName;
        this.mOverlay = mOverlay;
        this.mOrientation = orientation;
        // Example: new Level(1, ...) reports getLevel 0 and getLevelAsString "0", the same key as
        // the ground floor.
        if (level == 1) {
            level = 0;
        }
        this.level = level;
        this.levelAsString = String.valueOf(level);
    }

    public void create(final GoogleMap googleMap) {
        if (googleMap != null && mOverlay != null) {
            mOverlay.addGroundOverlay(googleMap);
        }
    }

    public void destroy() {
        if (mOverlay != null) {
            mOverlay.remove();
        }
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelAsString() {
        return this.levelAsString;
    }

    /**
     * Requires an overlay. The other overlay methods skip a null mOverlay, but this method does
     * not check for it.
     */
    public LatLngBounds getMapBounds() {
        return mOverlay.getBounds();
    }

    public float getOrientation() {
        return this.mOrientation;
    }

    public void hide() {
        if (mOverlay != null) {
            mOverlay.setVisible(false);
        }
    }

    public void setLevel(final int i) {
        level = i;
    }

    public void show() {
        if (mOverlay != null) {
            mOverlay.setVisible(true);
        }
    }

    @Override
    public int compareTo(final Level o) {
        // Compares display name text, not level numbers, so "10" sorts before "2".
        return this.getDisplayName().compareTo(o.getDisplayName());
    }
}
