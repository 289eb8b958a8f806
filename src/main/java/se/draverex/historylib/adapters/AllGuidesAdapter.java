/*
 * Binds a list of tours to card rows that show a downsampled logo, the title and the subtitle.
 * Tapping a row starts StartTourActivity with the tour's hmsTourId. The adapter keeps the list it
 * was given, not a copy, so changes made by the caller show up on the next bind. The context is
 * held through a weak reference and is used only to start the activity.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.activitys.StartTourActivity;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.AllGuideItemBinding;
import se.draverex.historylib.util.Utils;

import androidx.annotation.NonNull;

public class AllGuidesAdapter extends RecyclerView.Adapter<AllGuidesAdapter.ViewHolder> {

    private List<Tour> allGuides;
    private WeakReference<Context> context;
    /**
     * Holds only the most recently inflated row binding, because each onCreateViewHolder call
     * overwrites it.
     */
    public AllGuideItemBinding binding;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView title;
        private final TextView description;

        public ViewHolder(AllGuideItemBinding binding) {
            super(binding.getRoot());
            imageView = binding.tourLogo;
            // Clips child drawing to the root view's outline, so the logo follows the card's
            // shape.
            binding.getRoot().setClipToOutline(true);
            title = binding.tourTitle;
            description = binding.tourIngress;
        }
    }

    public AllGuidesAdapter(Context context, List<Tour> allGuidesData) {
        this.context = new WeakReference<>(context);
        this.allGuides = allGuidesData;
    }

    @Override
    public int getItemCount() {
        return allGuides.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Tour allGuide = allGuides.get(position);
        DisplayMetrics metrics = AttractionApplication.getContext().getResources().getDisplayMetrics();
        // Converts 87 dp to pixels for the current density, so 87 dp at density 2.0 gives 174 px.
        // Used as both the requested width and height, which lets the decoder sample large images
        // down instead of loading them at full size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 87, metrics);
        File file = Utils.tourImageFileFor(allGuide);
        // Without an image file the image view is cleared.
        if (file != null) {
            Bitmap bitmap = Utils.decodeSampledBitmapFromFile(file, size, size);
            holder.imageView.setImageBitmap(bitmap);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        holder.title.setText(allGuide.getTitle());
        holder.description.setText(allGuide.getSubtitle());
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(AttractionApplication.getContext(), StartTourActivity.class);
            intent.putExtra("hmsTourId", allGuide.getHmsTourId());
            // The intent is built with the application context but started through the weakly held
            // context.
            context.get().startActivity(intent);
        });

    }

    @Override
    @NonNull
    public AllGuidesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = AllGuideItemBinding.inflate(inflater, parent, false);
        return new AllGuidesAdapter.ViewHolder(binding);
    }


}
