/*
 * Keeps an indoor map's levels and the current level number, and applies them to a GoogleMap.
 * initializeLevels adds every level's ground overlay, showSpecificOverlay makes only the matching
 * level visible, and destroy removes them all. The camera and bounds helpers read the current
 * level through currentLevel.
 */
package se.draverex.historylib.custommaps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import androidx.annotation.Nullable;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Holds an indoor map's levels and the current one. mCurrentLevelIndex is compared with
 * Level.getLevel in lookups; when no level has that number it is taken as a list position.
 */
public class LevelPager {

    private static final String TAG = "LevelPager";
    private final List<Level> mLevels;
    /**
     * Stays -1 for an empty list; the constructor sets it to 0 otherwise.
     */
    private int mCurrentLevelIndex = -1;

    public LevelPager(final List<Level> levels) {
        this.mLevels = levels;
        if (levels.size() > 0) {
            mCurrentLevelIndex = 0;
        }
    }

    /**
     * Fits the camera to the current level's bounds with no padding, then keeps that target and
     * zoom and turns the bearing to the level's orientation.
     */
    public void centerCurrentOverlay(final GoogleMap googleMap) {
        CameraUpdate u = CameraUpdateFactory.newLatLngBounds(
                currentLevel()
                        .getMapBounds(),
                0);
        googleMap.moveCamera(u);
        final float orientation =
                currentLevel().getOrientation();
        CameraPosition c = CameraPosition
                .builder(googleMap.getCameraPosition())
                .bearing(orientation)
                .build();
        u = CameraUpdateFactory.newCameraPosition(c);
        googleMap.moveCamera(u);
    }

    public void destroy() {
        for (final Level l : mLevels) {
            l.destroy();
        }
    }

    /**
     * Returns the number of the first level whose display name equals name, or -1 when none does.
     */
    public int findLevelNumberByName(final String name) {
        for (final Level l : mLevels) {
            if (l.getDisplayName().equals(name)) {
                return l.getLevel();
            }
        }
        return -1;
    }

    public int getCurrentLevelIndex() {
        return this.mCurrentLevelIndex;
    }

    @Nullable
    public Level getLevelForCurrentFloor() {
        for (final Level l : mLevels) {
            if (l.getLevel() == this.mCurrentLevelIndex) {
                return l;
            }
        }
        return null;
    }

    public LatLngBounds getOverlayBounds() {
        return currentLevel().getMapBounds();
    }

    /**
     * Fallback example: for levels numbered 0, 2 and 3 with current value 1, no number matches, so
     * the level at position 1 (level 2) is returned. A value outside the list positions, such as
     * -1 on an empty list, throws IndexOutOfBoundsException.
     */
    private Level currentLevel() {
        final Level l = getLevelForCurrentFloor();
        if (l != null) {
            return l;
        }
        return mLevels.get(this.mCurrentLevelIndex);
    }

    public List<Level> getmLevels() {
        return this.mLevels;
    }

    /**
     * Returns false for a null list or when no level has that number.
     */
    public boolean hasLevelWithIndex(final int index) {
        if (this.mLevels == null) {
            return false;
        }
        for (final Level l : this.mLevels) {
            if (l.getLevel() == index) {
                return true;
            }

        }
        return false;
    }

    public void initializeLevels(final GoogleMap googleMap) {
        for (final Level l : mLevels) {
            l.create(googleMap);
        }
    }

    /**
     * Accepts only list positions, while showSpecificOverlay takes any level number. Example: with
     * three levels, 3 throws IllegalArgumentException.
     */
    public void setOverlayPos(final int pos) {
        if (pos < 0 || pos >= mLevels.size()) {
            throw new IllegalArgumentException("overlay");
        }
        mCurrentLevelIndex = pos;
    }

    /**
     * Stores the number even when no level has it. In that case every overlay is hidden and
     * getLevelForCurrentFloor returns null.
     */
    public void showSpecificOverlay(final int overlay) {
        this.mCurrentLevelIndex = overlay;
        for (final Level l : mLevels) {
            if (l.getLevel() == overlay) {
                l.show();
            } else {
                l.hide();
            }
        }
    }
}
