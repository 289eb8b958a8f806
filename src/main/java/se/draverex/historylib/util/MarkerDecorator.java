/*
 * Chooses an icon bitmap for each map marker of a tour place and makes registered markers pulse by
 * changing their alpha. decorate and decoratePlaying pick an image file, a bundled drawable or a
 * drawn colored circle with a number, and set it on the marker. The nested BounceAnimation holds a
 * static list of markers plus one static playing marker. A runnable re-posts itself about every 16
 * ms and copies an endlessly reversing 0.5–1 animator value into each marker's alpha. Constructing
 * a MarkerDecorator starts that loop, and destroy stops it and empties the shared list.
 */
package se.draverex.historylib.util;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.Decorator;
import se.draverex.historylib.R;
import se.draverex.historylib.custommaps.MarkerTag;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import kotlin.collections.ArraysKt;

public class MarkerDecorator {

    private static final String TAG = MarkerDecorator.class.getSimpleName();

    public static class BounceAnimation implements Runnable {

        /**
         * Full pulse cycle in ms; the animator gets half, so a fade from 0.5 up to 1 takes 750 ms
         * and the fade back another 750 ms.
         */
        private static final long DURATION = 1500;

        /**
         * Empties the shared list; removed markers keep whatever alpha the last tick gave them.
         */
        public static void clear() {
            synchronized (mMarkers) {
                mMarkers.clear();
            }
        }

        /**
         * Stops pulsing markers whose place id is not in the array and resets their alpha to fully
         * opaque. For example, with ids {3, 7}, a marker for place 5 is removed and a marker for
         * place 7 stays. A null array does nothing, and markers without a tag or place are always
         * kept.
         */
        public static void removeMarkersNotInRange(final long[] placedIdsInRange) {
            if (placedIdsInRange == null) {
                return;
            }
            List<Long> ids = Arrays.asList(ArraysKt.toTypedArray(placedIdsInRange));
            // Iterating a synchronizedList needs a manual lock on the list itself; the wrapper
            // only guards single calls.
            synchronized (mMarkers) {
                Iterator<Marker> iterator = mMarkers.iterator();
                while (iterator.hasNext()) {
                    Marker marker = iterator.next();
                    MarkerTag markerTag = (MarkerTag) marker.getTag();
                    if (markerTag == null) {
                        continue;
                    }
                    Place place = markerTag.getPlace();
                    if (place == null) {
                        continue;
                    }
                    if (!ids.contains(place.getId())) {
                        marker.setAlpha(1.0f);
                        iterator.remove();
                        Log.d(TAG, "remove marker");
                    }
                }
            }
        }

        /**
         * Static, so every MarkerDecorator instance shares one list, and clear or destroy on one
         * affects all.
         */
        private static final List<Marker> mMarkers = Collections.synchronizedList(new ArrayList<Marker>());
        final private Handler mHandler;

        /**
         * Pulsed on each tick in addition to the list, but never stored in it, so
         * removeMarkersNotInRange and clear leave it alone.
         */
        private static Marker playingMarker;

        private ValueAnimator mAnimation;

        /**
         * Starts the animator at once, so the value already oscillates before the first tick reads
         * it.
         */
        private BounceAnimation(final Handler handler) {
            mHandler = handler;
            mAnimation = ValueAnimator.ofFloat(.5f, 1f);
            mAnimation.setDuration(DURATION / 2);
            mAnimation.setRepeatCount(ValueAnimator.INFINITE);
            mAnimation.setRepeatMode(ValueAnimator.REVERSE);
            mAnimation.start();
        }

        private static void removePlayingMarker() {
            playingMarker = null;
        }

        private static void setPlayingMarker(final Marker marker) {
            playingMarker = marker;
        }

        /**
         * The check and the add share one lock, so two callers cannot add the same marker twice.
         */
        private void addMarker(final Marker marker) {
            synchronized (mMarkers) {
                if (!mMarkers.contains(marker)) {
                    mMarkers.add(marker);
                    Log.d(TAG, "adding marker");
                }
            }
        }

        /**
         * Each tick reads one animated value and applies it to every listed marker and to the
         * playing marker, so they all pulse in step. It then re-posts itself after 16 ms, roughly
         * 60 times a second, until destroy removes the callback.
         */
        @Override
        public void run() {
            synchronized (mMarkers) {
                for (Marker marker : mMarkers) {
                    marker.setAlpha((Float) mAnimation.getAnimatedValue());
                }
                if (BounceAnimation.playingMarker != null) {
                    BounceAnimation.playingMarker.setAlpha((Float)mAnimation.getAnimatedValue());
                }
            }
            mHandler.postDelayed(this, 32/2);
        }
    }

    /**
     * A no-arg Handler binds to the constructing thread's Looper, so the decorator must be created
     * on a thread that has one, and ticks run on that thread.
     */
    private final Handler mHandler = new Handler();

    private final BounceAnimation mAnimation;

    public MarkerDecorator() {
        mAnimation = new BounceAnimation(mHandler);
        mHandler.postDelayed(mAnimation, 16);
    }

    /**
     * Always returns false, whether or not the marker was already registered.
     */
    public boolean addMarker(final Marker marker) {

        mAnimation.addMarker(marker);
        return false;
    }

    /**
     * Icon precedence for a non-playing visited place: its visited file, the tour's visited file,
     * then the bundled visited drawable. With play-by-order active and the place next in order:
     * its next file, then the tour's next file. Otherwise: its icon file, the tour content file,
     * and finally a colored circle with a number. It returns without change if the marker, tag or
     * place is missing.
     */
    public static void decorate(final Context context, final Tour tour, final Marker marker, boolean
            isPlaying) {
        if (marker == null) {
            return;
        }

        final MarkerTag markerTag = (MarkerTag) marker.getTag();
        if (markerTag == null) {
            return;
        }

        final Place place = markerTag.getPlace();
        if (place == null) {
            return;
        }
        final File contentIcon = Utils.mapiconContentIcon(tour);
        final File nextIcon = Utils.mapiconNextIcon(tour);
        final File visitedIcon = Utils.mapiconVisitedIcon(tour);

        final File placeIcon = Utils.placeMapicon(tour, place);
        final File placeNextIcon = Utils.placeMapiconNextIcon(tour, place);
        Utils.placeMapiconNextColor(place);
        final File placeVisitedIcon = Utils.placeMapiconVisitedIcon(tour, place);

        // check visited
        Bitmap bitmap = null;
        boolean tourVisited = Utils.isVisited(AttractionApplication.getContext(), tour, place
                .getHmsPlaceId());
        // A playing place is never shown as visited here.
        if (!isPlaying && tourVisited) {
            // An existing file that fails to decode yields null, so the next stage is tried
            // instead.
            if (placeVisitedIcon.exists()) {
                bitmap = fileToBitmap(placeVisitedIcon);
            } else if(visitedIcon.exists()) {
                bitmap = fileToBitmap(visitedIcon);
            } else {
                bitmap = drawableToBitmap(R.drawable.map_poi_item_visited, false);
            }
        }

        // check playByOrder and next
        if (bitmap == null) {
            boolean playByOrderActivated = Utils.isPlayByOrderActivated(tour);
            if (playByOrderActivated) {
                boolean nextInOrder = Utils.isPlaceInOrder(AttractionApplication.getContext
                        (), tour, place);
                if (nextInOrder) {
                    if (placeNextIcon.exists()) {
                        bitmap = fileToBitmap(placeNextIcon);
                    } else if(nextIcon.exists()) {
                        bitmap = fileToBitmap(nextIcon);
                    }
                }
            }
        }

        /* default not visited */
        if (bitmap == null) {
            if (placeIcon.exists()) {
                bitmap = fileToBitmap(placeIcon);
            } else if(contentIcon.exists()) {
                bitmap = fileToBitmap(contentIcon);
            }
        }

        // Color fallback: the place's custom color, then the tour's map icon color, then the app's
        // primary dark color; -1 means no color was set at that level.
        int color = Utils.getCustomPlaceColor(place);
        if (color == -1) {
            color = Utils.getCustomTourMapIconColor(tour);
        }
        if (color == -1) {
            color = context.getResources().getColor(R.color.colorPrimaryDark);
        }
        if (color == -1) {
            color = Utils.defaultNormalColor();
        }

        if (bitmap == null) {
            if (color != -1) {

                bitmap = drawCircleBitmap(color);

                // Draw sampled number only on circled points for correctness.
                if (!place.isInfoPlace() && tourVisited && !isPlaying) {
                    if (placeVisitedIcon.exists()) {
                        bitmap = fileToBitmap(placeVisitedIcon);
                    } else if(visitedIcon.exists()) {
                        bitmap = fileToBitmap(visitedIcon);
                    } else {
                        bitmap = drawableToBitmap(R.drawable.map_poi_item_visited, false);
                    }
                } else {
                    String name;

                    // Competition points win when positive. For example, compPoints 0 and
                    // presentation number 4 give "4". If the chosen number is 0 or below, the
                    // circle stays blank.
                    if (place.getCompPoints() > 0) {
                        name = String.valueOf(place.getCompPoints());
                    } else {
                        name = String.valueOf(place.getPresentationNumber());
                    }

                    if (Integer.parseInt(name) > 0) {
                        bitmap = writeTextOnBitmap(bitmap, name);
                    }
                }
            }
        }

        // The icon is left unchanged if every stage produced null.
        if (bitmap != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Uses the app's current tour rather than a passed-in one. Precedence is the place's active
     * file, the tour's active file, a circle in the place's active color, then a circle in the
     * default playing color. Unlike decorate, the circles always carry the presentation number,
     * even 0.
     */
    public static void decoratePlaying(final Marker marker, final Place place) {
        Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());

        final File activeIcon = Utils.mapIconActiveIcon(tour);
        final File placeActiveIcon = Utils.placeMapiconActiveContentId(tour, place);
        final int placeActiveColor = Utils.placeMapiconActiveColor(place);

        Bitmap bitmap = null;

        // If temp marker path exist load it.
        // Else check color in hierarchy. Decorate or load default.
        if (placeActiveIcon.exists()) {
            bitmap = fileToBitmap(placeActiveIcon);
        } else if (activeIcon.exists()) {
            bitmap = fileToBitmap(activeIcon);
        } else if (placeActiveColor != -1) {
            String toWriteOnBitmap = String.valueOf(place.getPresentationNumber());
            bitmap = writeTextOnBitmap(drawCircleBitmap(placeActiveColor), toWriteOnBitmap);
        } else {
            String toWriteOnBitmap = String.valueOf(place.getPresentationNumber());
            bitmap = writeTextOnBitmap(drawCircleBitmap(Utils.defaultPlayingColor()), toWriteOnBitmap);
        }

        // A null marker still builds the bitmap but sets nothing.
        if (bitmap != null && marker != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /**
     * Geometry, with size 20 px and border 2 px: the radius is 22, the bitmap side is 2*(22+2)=48
     * and the center is at 24. The white stroke is centered on the radius, so its outer 1 px lies
     * inside the 2 px margin. The fill is drawn first and the border over it.
     */
    private static Bitmap drawCircleBitmap(final int color) {
        Application application = AttractionApplication.getContext();

        Resources resources = application.getResources();
        Paint paint = new Paint();
        paint.setColor(color);
        // Forces full opacity whatever alpha the given color carried.
        paint.setAlpha(255); // set transparency

        Paint border = new Paint();
        border.setColor(Color.WHITE);
        border.setStrokeWidth(application.getResources().getDimensionPixelSize(R.dimen
                .map_item_border_width));
        border.setStrokeCap(Paint.Cap.ROUND);
        border.setAntiAlias(true);
        border.setDither(false);
        border.setStyle(Paint.Style.STROKE);

        int border_width = resources.getDimensionPixelSize(R.dimen.map_item_border_width);
        int circle_radius = resources.getDimensionPixelSize(R.dimen.map_item_size_unpressed)
                + border_width;

        Bitmap bitmap = Bitmap.createBitmap(2 * (circle_radius + border_width), 2 * (circle_radius
                + border_width), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(circle_radius + border_width, circle_radius + border_width,
                circle_radius, paint);
        canvas.drawCircle(circle_radius + border_width, circle_radius + border_width,
                circle_radius, border);
        return bitmap;
    }

    /**
     * A BitmapDrawable is returned as its own bitmap, unscaled. Any other drawable is rasterized
     * into a square: 2*(size+2*border) with doBorder, matching drawCircleBitmap, or 2*size without
     * it.
     */
    private static Bitmap drawableToBitmap(int resId, boolean doBorder) {
        Application application = AttractionApplication.getContext();
        Resources resources = application.getResources();
        Drawable drawable = resources.getDrawable(resId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        int size;
        if (doBorder) {
            int border_width = resources.getDimensionPixelSize(R.dimen.map_item_border_width);
            int circle_radius = application.getResources().getDimensionPixelSize(R.dimen
                    .map_item_size_unpressed) + border_width;
            size = 2 * (circle_radius + border_width);
        } else {
            size = 2 * (application.getResources().getDimensionPixelSize(R.dimen
                    .map_item_size_unpressed));
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Decodes the whole file and scales it to a 2*size square, ignoring the aspect ratio. It
     * returns null when decoding fails, which lets callers fall through to the next choice.
     */
    private static Bitmap fileToBitmap(final File file) {
        Context context = AttractionApplication.getContext();
        int size = context.getResources().getDimensionPixelSize(R.dimen.map_item_size_unpressed)
                * 2;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * Entry points for the static playing marker that each tick pulses.
     */
    public static void removePlayingMarker() {
        BounceAnimation.removePlayingMarker();
    }

    public static void setPlayingMarker(final Marker marker) {
        BounceAnimation.setPlayingMarker(marker);
    }

    /**
     * Leaves the base untouched and returns a new bitmap of the same size and config, with the
     * overlay drawn unscaled at the top-left.
     */
    private static Bitmap writeOverlay(final Bitmap bitmap, final Bitmap overlay) {
        Bitmap overlainBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(overlainBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(overlay, 0, 0, null);
        return overlainBitmap;
    }

    /**
     * Draws onto the given bitmap in place and returns that same object. Centering subtracts the
     * text bounds' center from the canvas center. For example, width 48 with bounds centerX 7
     * gives x=17. With top -14 and bottom 0, centerY is -7, so the baseline is at y=24+7=31.
     */
    private static Bitmap writeTextOnBitmap(final Bitmap bitmap, final String text) {
        Application application = AttractionApplication.getContext();
        Canvas canvas = new Canvas(bitmap);

        Resources resources = application.getResources();

        Typeface typeface = Decorator.getTypeface(application, "fonts/Roboto-Bold.ttf");

        TextPaint textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(resources.getColor(R.color.map_item_text_color));
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.map_item_font_size));
        textPaint.setAntiAlias(true);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, (float) canvas.getWidth() / 2 - (float) textBounds.exactCenterX(),
                (float) canvas.getHeight()/2 - (float) textBounds.exactCenterY(), textPaint);
        return bitmap;
    }

    /**
     * Cancels the pending tick and the animator, then clears the list that all instances share;
     * the playing marker is not cleared.
     */
    public void destroy() {
        mHandler.removeCallbacks(mAnimation);
        mAnimation.mAnimation.cancel();
        BounceAnimation.clear();
    }
}
