/*
 * Shows one flag button per distinct language among the given tours and reports the language code
 * of a clicked button to a listener. The constructor collapses the tours' languages into a set,
 * and both getItemCount and onBindViewHolder work from that set: each bind turns the set into an
 * array and takes the entry at the row position. The listener is held weakly and is only called
 * while it is still reachable.
 */
package se.draverex.historylib.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.LanguageItemBinding;
import se.draverex.historylib.listeners.OnLanguageClickListener;

/**
 * The <code>LanguageAdapter</code> utility class allows for users to switch between languages that
 * are used in various tours. This presents flag images and reacts on button click.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public static final String TAG = LanguageAdapter.class.getSimpleName();
    private List<Tour> tours;
    private LanguageItemBinding binding;
    /**
     * Filled once in the constructor; duplicates collapse, so tours in "sv", "sv" and "en" give
     * two buttons.
     */
    private final Set<String> uniqueLanguages = new HashSet<>();
    /**
     * Weak so the adapter does not keep the listener alive; clicks are dropped once it has been
     * collected.
     */
    private final WeakReference<OnLanguageClickListener> listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton imageButton;

        public ViewHolder(LanguageItemBinding binding) {
            super(binding.getRoot());
            imageButton = binding.langImage;
        }
    }

    public LanguageAdapter(List<Tour> dataSet,
                           final OnLanguageClickListener listener) {
        this.listener = new WeakReference<>(listener);
        this.tours = dataSet;
        for (Tour tour : dataSet) {
            uniqueLanguages.add(tour.getLanguage());
        }
    }

    @NonNull
    @Override
    public LanguageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(LanguageItemBinding.inflate(layoutInflater, parent, false));
    }

    @Override
    public int getItemCount() {
        return uniqueLanguages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Drawable language =
                null;
        AttractionApplication context = AttractionApplication.getContext();
        // Rebuilt on every bind; HashSet iteration order is unspecified but stays the same while
        // the set is unchanged, so a position keeps pointing at the same code.
        String[] languages =
                uniqueLanguages.toArray(new String[uniqueLanguages.size()]);
        // Codes are matched exactly, so case matters, and any code not listed gets the English
        // flag.
        switch (languages[position]) {
            case "sv":
                language = ContextCompat.getDrawable(context, R.drawable.swedish);
                holder.imageButton.setImageDrawable(language);
                break;
            case "en":
                language = ContextCompat.getDrawable(context, R.drawable.english);
                holder.imageButton.setImageDrawable(language);
                break;
            case "de":
                language = ContextCompat.getDrawable(context, R.drawable.german);
                holder.imageButton.setImageDrawable(language);
                break;
            case "pl":
                language = ContextCompat.getDrawable(context, R.drawable.poland);
                holder.imageButton.setImageDrawable(language);
                break;
            case "sgn-SE":
                language = ContextCompat.getDrawable(context, R.drawable.sign_language);
                holder.imageButton.setImageDrawable(language);
                break;
            case "fi":
                language = ContextCompat.getDrawable(context, R.drawable.finish);
                holder.imageButton.setImageDrawable(language);
                break;
            case "syn-se":
                language = ContextCompat.getDrawable(context, R.drawable.audio_description);
                holder.imageButton.setImageDrawable(language);
                break;
            default:
                language = ContextCompat.getDrawable(context, R.drawable.english);
                holder.imageButton.setImageDrawable(language);
                break;
        }
        // The code, not the flag, goes in the tag and is what the listener receives on click.
        holder.imageButton.setTag(languages[position]);
        holder.imageButton.setOnClickListener(view -> {
            Log.d(TAG, "language button clicked " + view.getTag());
            if(listener.get() != null) {
                listener.get().onLanguageClick((String) view.getTag());
            }
        });
    }
}
