/*
 * Inflates the all_guides_layout layout and binds its ConstraintLayout root, a text view and a
 * RecyclerView into final fields, reached through getRoot and the public fields. bind is the
 * single path that checks the two children exist and builds the binding.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AllGuidesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guidesTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private AllGuidesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guidesTextView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.guidesTextView = guidesTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllGuidesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllGuidesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned root is the inflated
    // layout itself; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.all_guides_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllGuidesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception below names whichever of guidesTextView and
    // recycler_view the layout lacks first. The root is cast to ConstraintLayout only after both
    // are found.
    missingId: {
      id = R.id.guidesTextView;
      TextView guidesTextView = ViewBindings.findChildViewById(rootView, id);
      if (guidesTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new AllGuidesLayoutBinding((ConstraintLayout) rootView, guidesTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
