/*
 * Shows popular tours as cards with image, title, subtitle and an optional colored category label,
 * and opens StartTourActivity for the tapped tour. Tours and categories are supplied through the
 * setters; each bind looks up the tour's category by hmsCategoryId and hides the label when none
 * matches. Card images come from the tour's folder under the data directory and are kept in an LRU
 * cache sized when the adapter is built, so an image is decoded once while it stays cached.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.activitys.StartTourActivity;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.PopularGuideItemBinding;
import se.draverex.historylib.util.Utils;

/**
 * The <code>PopularGuidesAdapter</code> class creates a list of tours marked as popular along with
 * an image that sits in the cardview, and it starts the tour when the card is clicked.
 */
public class PopularGuidesAdapter extends RecyclerView.Adapter<PopularGuidesAdapter.ViewHolder> {
    private static final String TAG = PopularGuidesAdapter.class.getSimpleName();
    /**
     * Both lists start empty, so nothing shows until setPopularGuides is called; the setters
     * replace the references and send no change notification.
     */
    private List<Tour> popularGuides = new ArrayList<>();
    private List<Category> categories = new ArrayList<>();
    /**
     * Used to start StartTourActivity when a card is tapped.
     */
    private Context context;
    private LruCache<String, Bitmap> tourImageCache;

    public List<Tour> getPopularGuides() {
        return popularGuides;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setPopularGuides(List<Tour> popularGuides) {
        this.popularGuides = popularGuides;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView title;
        private final TextView description;
        private final CardView cardView;
        private final TextView category;

        public ViewHolder(PopularGuideItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setClipToOutline(true);
            imageView = binding.popularTourImage;
            title = binding.tourTitle;
            description = binding.tourDesc;
            cardView = binding.cardView;
            category = binding.category;
        }
    }

    public PopularGuidesAdapter(Context context) {
        this.context = context;
        setupCache();
    }

    /**
     * Linear search returning the first category whose hmsCategoryId equals the given id, or null
     * when none does, including for an empty list.
     */
    private Category findCategory(List<Category> categories, String categoryId) {
        for(Category category : categories) {
            if(category.getHmsCategoryId().equals(categoryId)) {
                return category;
            }
        }
        return null;
    }

    /**
     * Shows the cached bitmap for the tour's hmsTourId when present; otherwise decodes
     * list_image.jpg, or list_image.png when no jpg exists, from the tour's folder scaled toward a
     * 75 dp square, then caches and shows it. With neither file a white background is shown and
     * nothing is cached, so the files are looked up again on the next bind.
     */
    private void setImageFile(ImageView imageView, Tour tour) {
        Bitmap bitmap = tourImageCache.get(tour.getHmsTourId());
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            File tourLogo = new File(
                    AttractionApplication.getHmsDataDir() + File.separator + tour
                            .getHmsTourId() + File.separator + "list_image.jpg");
            File tourLogoPng = new File(
                    AttractionApplication.getHmsDataDir() + File.separator + tour
                            .getHmsTourId() + File.separator + "list_image.png");
            if (tourLogo.exists() || tourLogoPng.exists()) {
                // 75 dp in pixels for this screen, e.g. 225 px at a density of 3.0.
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
     * Caps the cache at one eighth of the heap limit in kilobytes, the unit sizeOf also uses. For
     * a 512 MB limit: 524288 KB / 8 = 65536 KB, logged as 64 Mb.
     */
    private void setupCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        Log.d(TAG, "Image cache size " + cacheSize / 1024 + " Mb");
        tourImageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A 225 x 225 ARGB_8888 bitmap has 202500 bytes and counts as 197 KB; a bitmap
                // under 1024 bytes counts as 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @NonNull
    @Override
    public PopularGuidesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
        PopularGuideItemBinding binding = PopularGuideItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                         parent,
                         false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return popularGuides.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopularGuidesAdapter.ViewHolder holder, int position) {
        Tour tour = popularGuides.get(position);
        holder.title.setText(tour.getTitle());
        holder.description.setText(tour.getSubtitle());

        Category category = findCategory(categories, tour.getHmsCategoryId());
        // Visibility is set in both branches because holders are reused; without the GONE branch a
        // reused card could keep a previous tour's label.
        if(category != null) {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(category.getTitle());
            // Utils.getColorFor turns the category's stored color into the int used as the label
            // background.
            int color = Utils.getColorFor(category.getColor());
            holder.category.setBackgroundColor(color);
        } else {
            holder.category.setVisibility(View.GONE);
        }
        holder.cardView.setOnClickListener(clickListener -> {
            // Start the tour whose card was clicked
            Log.d(TAG, "onclick" );
            Intent intent =
                    new Intent(AttractionApplication.getContext(), StartTourActivity.class);
            // StartTourActivity is told which tour to open only through the "hmsTourId" extra.
            intent.putExtra("hmsTourId", tour.getHmsTourId());
            context.startActivity(intent);
        });
        // Runs on every bind, so a reused holder always gets this tour's image or the white
        // background.
        setImageFile(holder.imageView, tour);
    }
}
