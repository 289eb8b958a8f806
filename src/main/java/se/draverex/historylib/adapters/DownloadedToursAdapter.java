/*
 * Shows each tour as a row with its image, title, a language label and an underlined remove link,
 * and soft-deletes the tour when that link is clicked. onBindViewHolder fills a row from the list,
 * using setImageFile for the picture and languageAndSize for the label, and tags the remove link
 * with the tour's database id. A click hands that tag through deleteTour to softDeleteTour, which
 * clears the tour's stored settings and updates the database. Decoded images are shared between
 * rows through one LRU cache sized from the heap when the adapter is built.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.LruCache;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.DownloadedTourItemBinding;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.util.Utils;

/**
 * The <code>DownloadedToursAdapter</code> class creates a list of downloaded tours along with
 * a title, size, spoken language and an option to delete the tour.
 */
public class DownloadedToursAdapter extends
                                            RecyclerView.Adapter<DownloadedToursAdapter.ViewHolder> {
    public static final String TAG = DownloadedToursAdapter.class.getSimpleName();
    /**
     * Rows are read from this list by position; updateData swaps in a new list, and getItemCount
     * follows it from then on.
     */
    private List<Tour> downloadedTours;
    /**
     * Keyed by the tour's hmsTourId and measured in kilobytes, so an image is decoded from disk
     * once while it stays cached.
     */
    private LruCache<String, Bitmap> tourImageCache;
    /**
     * Held weakly so the adapter does not keep the context alive; softDeleteTour gives up when it
     * has been cleared.
     */
    private final WeakReference<Context> contextWeakReference;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView shapeableImageView;
        public TextView tourTitle;
        public TextView deleteTour;
        public TextView languageAndSize;

        public ViewHolder(DownloadedTourItemBinding view) {
            super(view.getRoot());
            shapeableImageView = view.tourLogo;
            tourTitle = view.tourTitle;
            deleteTour = view.deleteTour;
            languageAndSize = view.languageSize;
        }
    }

    public DownloadedToursAdapter(List<Tour> dataSet, Context context) {
        downloadedTours = dataSet;
        setupCache();
        contextWeakReference = new WeakReference<>(context);
    }

    private void deleteTour(View view) {
        Log.d(TAG, "deleteTour: initiating delete of " + view.getTag());
        // The tag is the tour id set in onBindViewHolder; it is only passed on when it is a Long,
        // otherwise the click does nothing.
        if (view.getTag() instanceof Long) {
            softDeleteTour((long) view.getTag());
        }
    }



    /**
     * Upper-cases the first letter of the language name, e.g. "swedish" becomes "Swedish"; an
     * empty name makes charAt(0) throw. The size, as " 12 MB" or " ? MB" when no size is known, is
     * added only when the status is neither DOWNLOADED nor DOWNLOAD_IN_PROGRESS.
     */
    private String languageAndSize(Tour tour) {
        String languageAndSize = Utils.getLanguageName(tour.getLanguage());
        StringBuilder builder = new StringBuilder(languageAndSize);
        builder.setCharAt(0, Character.toUpperCase(languageAndSize.charAt(0)));
        if (!(tour.getTourStatus() == TourStatus.DOWNLOADED ||
                tour.getTourStatus() == TourStatus.DOWNLOAD_IN_PROGRESS)) {
            builder.append(String
                                   .format(" %s MB",
                                           (Utils.contentSizeFor(tour) == null) ? "?" : Utils.contentSizeFor(tour)));
        }
        return builder.toString();
    }

    /**
     * A cache hit is shown directly; otherwise list_image.jpg is preferred over list_image.png in
     * the tour's folder, decoded scaled toward a 75 dp square, cached and shown. With neither file
     * a white background is shown and nothing is cached, so the files are checked again on the
     * next bind.
     */
    private void setImageFile(ImageView imageView, Tour tour) {
        Bitmap bitmap = tourImageCache.get(tour.getHmsTourId());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            File tourLogo = new File(
                    AttractionApplication.getHmsDataDir() + File.separator + tour
                            .getHmsTourId() + File.separator + "list_image.jpg");
            File tourLogoPng = new File(
                    AttractionApplication.getHmsDataDir() + File.separator + tour
                            .getHmsTourId() + File.separator + "list_image.png");
            if (tourLogo.exists() || tourLogoPng.exists()) {
                // 75 dp in pixels for this screen, e.g. 150 px at a density of 2.0; the cast drops
                // any fraction.
                int resizeHeightWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                        75,
                                                                        AttractionApplication
                                                                                .getContext()
                                                                                .getResources()
                                                                                .getDisplayMetrics());
                if (tourLogo.exists()) {
                    bitmap = Utils.decodeSampledBitmapFromFile(tourLogo,
                                                               resizeHeightWidth,
                                                               resizeHeightWidth);
                } else {
                    bitmap = Utils.decodeSampledBitmapFromFile(tourLogoPng,
                                                               resizeHeightWidth,
                                                               resizeHeightWidth);
                }
                tourImageCache.put(tour.getHmsTourId(), bitmap);
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageDrawable(AttractionApplication.getContext()
                                                   .getResources().getDrawable(
                                R.drawable.white_background));
            }
        }
    }

    /**
     * Sizes the cache at one eighth of the heap limit in kilobytes, the same unit sizeOf returns.
     * For a 256 MB limit: 262144 KB / 8 = 32768 KB, logged as 32 Mb.
     */
    private void setupCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        Log.d(TAG, "Image cache size " + cacheSize / 1024 + " Mb");
        tourImageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A 150 x 150 ARGB_8888 bitmap has 90000 bytes and counts as 87 KB; integer
                // division makes a bitmap under 1024 bytes count as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Soft-deletes a tour and clears the stored state belonging to it.
     *
     * @param  tourId the ID of the tour to be soft deleted
     */
    private void softDeleteTour(long tourId) {
        // Remove the item on remove/button click
        DatabaseHandler db = DatabaseHandler.getInstance();
        Tour tour = db.getTour(tourId);

        Context context = contextWeakReference.get();
        // Nothing is cleared when the tour is not found or the context has been collected.
        if(tour == null || context == null) {
            return;
        }

        // Book keeping
        Utils.setTourDeleted(context, tourId);
        // Every clear call below needs the context, which is why a missing context stops the
        // delete before any of them run.
        Utils.clearVisitedForTour(context, tour);
        Utils.clearShouldAskToConnectToWifi(context, tour);
        Utils.clearCameraPosition(context, tour);
        Utils.clearMapMode(context, tour);
        Utils.clearAllRewardedForCurrentTour(context, tour);
        Utils.clearLastVisited(context, tour);
        Utils.clearFloorForTour(context, tour);
        Utils.clearOutroBeenShown(context, tour);
        Utils.clearAllQuizAnswer(context, tour);

        db.softDelete(tour);
        // After the soft delete the status is reset to NOT_DOWNLOADED.
        db.updateTourStatus(tour.getId(),TourStatus.NOT_DOWNLOADED);
    }

    @NonNull
    @Override
    public DownloadedToursAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
        // Create a new view
        DownloadedTourItemBinding binding = DownloadedTourItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                                      parent,
                                      false);
        return new DownloadedToursAdapter.ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return downloadedTours.size();
    }

    /**
     * Replaces the list reference only and sends no change notification of its own.
     */
    public void updateData(List<Tour> data) {
        downloadedTours = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Replace the contents of the view with the element from the dataset at this position
        Tour tour = downloadedTours.get(position);
        holder.tourTitle.setText(tour.getTitle());
        setImageFile(holder.shapeableImageView, tour);
        Context context = contextWeakReference.get();
        // The remove text is underlined along its full length so it reads as a link.
        SpannableString spannableString = new SpannableString(context.getString(R.string.tour_remove));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        holder.deleteTour.setText(spannableString);
        holder.languageAndSize.setText(languageAndSize(tour));
        // The listener only receives the view, so the tag is how deleteTour learns which tour to
        // delete.
        holder.deleteTour.setTag(tour.getId());
        holder.deleteTour.setOnClickListener(view -> {
            deleteTour(view);
        });
    }
}
