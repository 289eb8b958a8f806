/*
 * Lists a category's tours below a header that shows the category's image, title and ingress.
 * Position 0 is always the header, and positions 1 to n map to tours 0 to n-1, so getItemViewType,
 * getItemCount and onBindViewHolder depend on that shared offset of one. The category is read from
 * the database once, in the constructor, and reused for every header bind. Tour cards show a list
 * image from the tour's data directory and open StartTourActivity with the tour id when tapped.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.activitys.StartTourActivity;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.CategoryHeaderBinding;
import se.draverex.historylib.databinding.CategoryTourLayoutBinding;

import androidx.annotation.NonNull;

public class CategoryGuidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CategoryGuidesAdapter";
    private Category category;
    private List<Tour> categoryTours;
    private Context context;
    private String hmsCategoryId;
    /**
     * View type codes: getItemViewType returns TYPE_HEADER only for position 0 and TYPE_ITEM for
     * every other position.
     */
    private static final int TYPE_HEADER = 0, TYPE_ITEM = 1;

    /**
     * Holder for one tour card. The root is clipped to its outline, and the card view carries the
     * click listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView title;
        private TextView ingress;
        private CardView cardView;

        public ViewHolder(CategoryTourLayoutBinding binding) {
            super(binding.getRoot());
            imageView = binding.categoryTourImage;
            binding.getRoot().setClipToOutline(true);
            title = binding.title;
            ingress = binding.ingress;
            cardView = binding.cardView;
        }

    }

    /**
     * Holder for the single header row. Its container is clipped to its outline.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private View container;
        private TextView title;
        private TextView ingress;

        public HeaderHolder(CategoryHeaderBinding binding) {
            super(binding.getRoot());
            imageView = binding.categoryImage;
            container = binding.container;
            container.setClipToOutline(true);
            title = binding.tourTitle;
            ingress = binding.tourIngress;
        }
    }

    /**
     * The category lookup runs here, on whichever thread builds the adapter, and its result feeds
     * every later header bind.
     */
    public CategoryGuidesAdapter(Context context, List<Tour> categoryTours, String hmsCategoryId) {
        this.categoryTours = categoryTours;
        this.hmsCategoryId = hmsCategoryId;
        category = DatabaseHandler.getInstance().getCategory(hmsCategoryId);
        this.context = context;
    }

    /**
     * Looks for list_image.jpg and then list_image.png in the tour's folder (data dir/hmsTourId/).
     * The jpg wins when both exist. With neither, a white background drawable is shown. The image
     * is decoded at full size, without sampling.
     */
    private void setImageFile(ImageView imageView, Tour tour) {
        File fileJpg = new File(AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image" + ".jpg");
        File filePng = new File(AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image" + ".png");
        if (!fileJpg.exists() && !filePng.exists()) {
            imageView.setImageDrawable(AttractionApplication.getContext().getResources().getDrawable(R.drawable.white_background));
        } else {
            Bitmap bitmap = fileJpg.exists() ? BitmapFactory.decodeFile(fileJpg.getAbsolutePath()) : BitmapFactory.decodeFile(filePng.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty tour list still gives a count of 1, the header
        // alone.
        return categoryTours.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder called with pos =" + position);
        // Dispatches on the holder's class. onCreateViewHolder picks the class from the view type,
        // so it matches the position rule.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            //-1 because the header takes the first spot.
            Tour tour = categoryTours.get(position - 1);
            setImageFile(viewHolder.imageView, tour);
            viewHolder.title.setText(tour.getTitle());
            viewHolder.ingress.setText(tour.getSubtitle());
            viewHolder.cardView.setOnClickListener( view -> {
                Intent startTourActivity = new Intent(AttractionApplication.getContext(), StartTourActivity.class);
                startTourActivity.putExtra("hmsTourId", tour.getHmsTourId());
                context.startActivity(startTourActivity);
            });
        } else {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header image path is data dir/categoryImages/categoryImageHmsId.
            File imageFile = new File(AttractionApplication.getHmsDataDir() + File.separator + "categoryImages" + File.separator + category.getCategoryImageHmsId());
            // The title and ingress are set only when the image file exists. Without it, the
            // header keeps the layout's default texts and image.
            if (imageFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                headerHolder.imageView.setImageBitmap(bitmap);
                headerHolder.container.setClipToOutline(true);
                headerHolder.title.setText(category.getTitle());
                headerHolder.ingress.setText(category.getIngress());
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            CategoryTourLayoutBinding binding = CategoryTourLayoutBinding.inflate(inflater, parent, false);
            return new ViewHolder(binding);
        } else if (viewType == TYPE_HEADER) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            CategoryHeaderBinding binding = CategoryHeaderBinding.inflate(inflater, parent, false);
            return new HeaderHolder(binding);
        }
        Log.d(TAG, "view type not implemented");
        // Any view type other than the two constants throws. getItemViewType produces only those
        // two.
        throw new RuntimeException("view type not implemented");
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
}
