/*
 * Wraps the settings_layout view tree in an object with one final field per view; its
 * ConstraintLayout root contains a logo, three TextViews and a ViewPager2. Both inflate overloads
 * build the tree and pass its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves the five views one after another in the order downloadedGuidesTextView,
 * settingsLogo, settingsTextView, settingsTitle, view_pager. It throws on the first missing one,
 * so construction yields either every view or none.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadedGuidesTextView;

  @NonNull
  public final ImageView settingsLogo;

  @NonNull
  public final TextView settingsTextView;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private SettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadedGuidesTextView, @NonNull ImageView settingsLogo,
      @NonNull TextView settingsTextView, @NonNull TextView settingsTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.downloadedGuidesTextView = downloadedGuidesTextView;
    this.settingsLogo = settingsLogo;
    this.settingsTextView = settingsTextView;
    this.settingsTitle = settingsTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to decide where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws, since addView is invoked
      // on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.downloadedGuidesTextView;
      TextView downloadedGuidesTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedGuidesTextView == null) {
        break missingId;
      }

      id = R.id.settingsLogo;
      ImageView settingsLogo = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogo == null) {
        break missingId;
      }

      id = R.id.settingsTextView;
      TextView settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup, so reaching the constructor means all five IDs were present under
      // the root.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new SettingsLayoutBinding((ConstraintLayout) rootView, downloadedGuidesTextView,
          settingsLogo, settingsTextView, settingsTitle, viewPager);
    }
    // The name is resolved from the root's resources. For example, a missing ViewPager2 gives a
    // message ending in :id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
