/*
 * Inflates category_fragment_layout and binds its ConstraintLayout root plus the RecyclerView
 * tour_category_recycler_view. Callers create it through either inflate overload, or by passing an
 * already inflated view to bind.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tourCategoryRecyclerView;

  private CategoryFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tourCategoryRecyclerView) {
    this.rootView = rootView;
    this.tourCategoryRecyclerView = tourCategoryRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so the returned binding always wraps the
    // new layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the labelled block only keeps the failure path. If the RecyclerView is
    // absent, id still holds its id and the thrown NullPointerException carries its resource name.
    // A root of a type other than ConstraintLayout fails with ClassCastException.
    missingId: {
      id = R.id.tour_category_recycler_view;
      RecyclerView tourCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tourCategoryRecyclerView == null) {
        break missingId;
      }

      return new CategoryFragmentLayoutBinding((ConstraintLayout) rootView,
          tourCategoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
