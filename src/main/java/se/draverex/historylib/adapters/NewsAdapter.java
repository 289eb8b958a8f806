/*
 * Lists news articles as cards with title, ingress and header image, and opens an article's link
 * in a viewing app when its card is tapped. The list starts empty and is replaced wholesale by
 * updatedNews. The weakly held context serves both Glide image loading and starting the view
 * intent.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.databinding.PopularGuideItemBinding;
import se.draverex.historylib.rest.responses.ArticleResponse;
import se.draverex.historylib.rest.responses.NewsResponse;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    public static final String TAG = NewsAdapter.class.getSimpleName();
    /**
     * Holds whichever binding onCreateViewHolder inflated last; each holder keeps its own views.
     */
    public PopularGuideItemBinding binding;
    private List<ArticleResponse> articleResponses = new ArrayList<>();

    private final WeakReference<Context> context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView description;
        private final ImageView image;

        public ViewHolder(PopularGuideItemBinding binding) {
            super(binding.getRoot());
            binding.getRoot().setClipToOutline(true);
            title = binding.tourTitle;
            description = binding.tourDesc;
            image = binding.popularTourImage;
            // The shared card layout's category label is hidden on every news card.
            binding.category.setVisibility(View.GONE);
        }
    }

    public NewsAdapter(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public int getItemCount() {
        return articleResponses.size();
    }

    /**
     * Swaps in the response's article list without sending a change notification of its own.
     */
    public void updatedNews(NewsResponse newsResponse) {
        articleResponses = newsResponse.getArticles();
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {
        ArticleResponse articleResponse = articleResponses.get(position);
        Log.d(TAG, "onBindViewHolder: image url " + articleResponse.getHeaderImage().get("uri"));
        holder.title.setText(articleResponse.getTitle());
        holder.description.setText(articleResponse.getIngress());
        // The image is only loaded when the header image's "uri" entry is a String; any other
        // value or a missing entry leaves the image view as it was.
        if(articleResponse.getHeaderImage().get("uri") instanceof String) {
            String url = (String) articleResponse.getHeaderImage().get("uri");
            Glide.with(context.get()).load(url).into(holder.image);
        }
        // Opens the article link with ACTION_VIEW; the tap does nothing once the context has been
        // collected.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(articleResponse.getLink()));
            if(context.get() != null) {
                context.get().startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        binding = PopularGuideItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),parent, false);
        return new NewsAdapter.ViewHolder(binding);
    }
}
