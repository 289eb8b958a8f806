/*
 * Binds the home_layout_fragment view tree, whose root is a SwipeRefreshLayout: bind looks up
 * three label TextViews with their RecyclerViews, a ScrollView, and a logo image with its
 * ConstraintLayout container, and takes the swipe refresh view from the root itself. Both inflate
 * overloads end in bind, so a binding either carries all ten field references or is never created.
 * Callers reach the lists, labels and refresh control through the public fields.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLayoutFragmentBinding implements ViewBinding {
  /**
   * Same object as swiperefresh; both fields reference the root view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final RecyclerView categoriesRecyclerList;

  @NonNull
  public final TextView newsLabel;

  @NonNull
  public final RecyclerView newsRecyclerList;

  @NonNull
  public final TextView popularGuidesLabel;

  @NonNull
  public final RecyclerView popularGuidesRecyclerList;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Not a child lookup: bind fills it with the root view cast to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final ShapeableImageView whiteLabelLogo;

  @NonNull
  public final ConstraintLayout whiteLabelLogoContainer;

  private HomeLayoutFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView categoriesLabel, @NonNull RecyclerView categoriesRecyclerList,
      @NonNull TextView newsLabel, @NonNull RecyclerView newsRecyclerList,
      @NonNull TextView popularGuidesLabel, @NonNull RecyclerView popularGuidesRecyclerList,
      @NonNull ScrollView scrollView, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull ShapeableImageView whiteLabelLogo,
      @NonNull ConstraintLayout whiteLabelLogoContainer) {
    this.rootView = rootView;
    this.categoriesLabel = categoriesLabel;
    this.categoriesRecyclerList = categoriesRecyclerList;
    this.newsLabel = newsLabel;
    this.newsRecyclerList = newsRecyclerList;
    this.popularGuidesLabel = popularGuidesLabel;
    this.popularGuidesRecyclerList = popularGuidesRecyclerList;
    this.scrollView = scrollView;
    this.swiperefresh = swiperefresh;
    this.whiteLabelLogo = whiteLabelLogo;
    this.whiteLabelLogoContainer = whiteLabelLogoContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container are applied to the SwipeRefreshLayout
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLayoutFragmentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup id; for example, if the labels and lists are present but
    // scrollView is not, the message names scrollView.
    int id;
    missingId: {
      id = R.id.categories_label;
      TextView categoriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_recycler_list;
      RecyclerView categoriesRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerList == null) {
        break missingId;
      }

      id = R.id.news_label;
      TextView newsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsLabel == null) {
        break missingId;
      }

      id = R.id.news_recycler_list;
      RecyclerView newsRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (newsRecyclerList == null) {
        break missingId;
      }

      id = R.id.popular_guides_label;
      TextView popularGuidesLabel = ViewBindings.findChildViewById(rootView, id);
      if (popularGuidesLabel == null) {
        break missingId;
      }

      id = R.id.popular_guides_recycler_list;
      RecyclerView popularGuidesRecyclerList = ViewBindings.findChildViewById(rootView, id);
      if (popularGuidesRecyclerList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The swipe refresh view is the root itself, and findChildViewById searches the root's
      // descendants, not the root, so it is taken by cast instead of a lookup; a root of another
      // type fails here with ClassCastException rather than the missing-view message.
      SwipeRefreshLayout swiperefresh = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast; a missing logo or logo container still exits through the
      // labelled block.
      id = R.id.white_label_logo;
      ShapeableImageView whiteLabelLogo = ViewBindings.findChildViewById(rootView, id);
      if (whiteLabelLogo == null) {
        break missingId;
      }

      id = R.id.white_label_logo_container;
      ConstraintLayout whiteLabelLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (whiteLabelLogoContainer == null) {
        break missingId;
      }

      // rootView is passed twice after the cast, once as the root and once as swiperefresh.
      return new HomeLayoutFragmentBinding((SwipeRefreshLayout) rootView, categoriesLabel,
          categoriesRecyclerList, newsLabel, newsRecyclerList, popularGuidesLabel,
          popularGuidesRecyclerList, scrollView, swiperefresh, whiteLabelLogo,
          whiteLabelLogoContainer);
    }
    // Only lookups that returned null reach this point; a wrong root type has already failed at
    // the casts above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
