/*
 * Shows tours as cards under a single header row, and opens the start screen for a tour when its
 * card is tapped. Adapter position 0 is always the header, and each later position p maps to tour
 * p-1 of the supplied list, so getItemCount, getItemViewType and getItem must keep that one-row
 * offset in step. onCreateViewHolder picks the layout from the view type. onBindViewHolder fills
 * only the tour rows, with title, subtitle and a list image read from the tour's folder in the app
 * data directory.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.activitys.StartTourActivity;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.SimpleTourItemBinding;
import se.draverex.historylib.databinding.TourListHeaderBinding;

import androidx.annotation.NonNull;

public class SimpleTourListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = SimpleTourListAdapter.class.getSimpleName();
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;


    /**
     * Holds the views of one tour card, taken from the generated binding so they are not looked up
     * again on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView popularTourImage;
        public TextView tourTitle;
        public TextView tourDesc;
        public CardView cardView;


        public ViewHolder(SimpleTourItemBinding binding) {
            super(binding.getRoot());

            // Clips the card's children to the root view's outline, so content such as the image
            // follows the root's shape instead of drawing past its corners.
            binding.getRoot().setClipToOutline(true);

            popularTourImage = binding.popularTourImage;
            tourTitle = binding.tourTitle;
            tourDesc = binding.tourDesc;
            cardView = binding.cardView;
        }
    }

    /**
     * The header row has no data; onBindViewHolder skips it because it is not a ViewHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(TourListHeaderBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Held weakly so the adapter does not keep the hosting screen alive; the click handler checks
     * it before starting an activity.
     */
    private WeakReference<Context> context;
    private final List<Tour> allGuides;

    public SimpleTourListAdapter(Context context, List<Tour> allGuides) {
        this.context = new WeakReference<>(context);
        this.allGuides = allGuides;
    }

    /**
     * Looks for <data dir>/<hmsTourId>/list_image.jpg first and list_image.png second, and shows
     * the white background drawable when neither exists. The image is set on every bind, so a
     * recycled view never keeps the previous tour's picture.
     */
    private void setImageFile(ImageView imageView, Tour tour) {
        Log.v(TAG, "loaded bitmap from disk");
        File file = new File(AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image.jpg");
        File pngFile = new File(AttractionApplication.getHmsDataDir() + File.separator + tour.getHmsTourId() + File.separator + "list_image.png");

        if (!file.exists() && !pngFile.exists()) {
            imageView.setImageDrawable(AttractionApplication.getContext().getResources().getDrawable(R.drawable.white_background));
        } else {
            imageView.setImageBitmap(file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : BitmapFactory.decodeFile(pngFile.getAbsolutePath()));
        }
    }

    /**
     * Converts an adapter position to a list index by subtracting the header row, so position 3
     * returns tour index 2; -1 returns null. The header position 0 must not be passed.
     */
    public Tour getItem(int position) {
        if(-1 == position) {
            return null;
        }

        return allGuides.get(position-1);
    }

    @Override
    public int getItemCount() {
        // With 3 tours this reports 4 rows: the header at 0 and the tours at 1 to 3.
        return allGuides.size() + 1;    // Because of the header above the items
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;
            // Only positions 1 and up get a ViewHolder, so the header offset in getItem always
            // lands inside the list.
            Tour item = getItem(position);

            itemHolder.tourTitle.setText(item.getTitle());
            itemHolder.tourDesc.setText(item.getSubtitle());

            setImageFile(itemHolder.popularTourImage, item);
            // Set again on each bind, replacing the handler from the holder's previous tour, so
            // the tap sends this row's tour id.
            itemHolder.cardView.setOnClickListener(view1 -> {
                Log.d(TAG, "onclick");
                Intent launchNextActivity = new Intent(AttractionApplication.getContext(), StartTourActivity.class);
                launchNextActivity.putExtra("hmsTourId", item.getHmsTourId());
                // The intent is built with the application context but started from the weakly
                // held one; if that context is gone, the tap does nothing.
                if (this.context.get() != null) {
                    this.context.get().startActivity(launchNextActivity);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than TYPE_HEADER gets the tour card layout.
        if(viewType == TYPE_HEADER) {
            TourListHeaderBinding binding = TourListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new HeaderViewHolder(binding);
        }
        SimpleTourItemBinding binding = SimpleTourItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) { // Header
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }
}
