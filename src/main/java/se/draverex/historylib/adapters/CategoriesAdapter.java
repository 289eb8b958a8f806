/*
 * Shows each category as a button labelled with its title and coloured with the category's colour
 * string. Pressing it opens CategoryActivity with the category's id under "HmsCategoryId". The
 * list starts empty and is replaced as a whole by setCategoryList. Neither that method nor the
 * getter notifies RecyclerView, so whoever changes the list must call a notify method for the rows
 * to update.
 */
package se.draverex.historylib.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.activitys.CategoryActivity;
import se.draverex.historylib.database.entity.Category;
import se.draverex.historylib.databinding.CategoryItemBinding;

import androidx.annotation.NonNull;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    private List<Category> categoryList;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Button button;

        public ViewHolder(CategoryItemBinding binding) {
            super(binding.getRoot());
            button = binding.button;
        }

    }

    public CategoriesAdapter(Context context) {
        categoryList = new ArrayList<>();
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the next bind shows.
     */
    public List<Category> getCategoryList() {
        return categoryList;
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Stores the reference as given, with no copy and no notification.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categoryList.get(position);
        holder.button.setText(category.getTitle());
        // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a known colour name and throws
        // IllegalArgumentException otherwise. For example, "#3366CC" parses, but "3366CC" throws
        // during bind.
        holder.button.setBackgroundColor(Color.parseColor(category.getColor()));
        holder.button.setOnClickListener( view -> {
            Intent intent = new Intent(AttractionApplication.getContext(), CategoryActivity.class);
            intent.putExtra("HmsCategoryId", category.getHmsCategoryId());
            context.startActivity(intent);
        });
    }

    @Override
    @NonNull
    public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CategoryItemBinding binding = CategoryItemBinding.inflate(inflater, parent, false);
        return new CategoriesAdapter.ViewHolder(binding);
    }
}
