/*
 * Holds typed references to every view in the tour list screen, including the drawer, the
 * swipe-refresh container, the list, the language list and the drawer's buttons and texts. The
 * inflate overloads create the hierarchy and hand it to bind. bind looks up eleven IDs below the
 * root in a fixed order and stops at the first one that is missing. A holder is only returned when
 * all eleven are found, so every public field is non-null once construction succeeds.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TourListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentFrame;

  @NonNull
  public final ListView languageList;

  @NonNull
  public final FloatingActionButton menuButton;

  @NonNull
  public final ImageView poweredByView;

  @NonNull
  public final TextView privacyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button redeemButton;

  /**
   * This is a child found by ID, unlike the drawer binding, where the root LinearLayout itself is
   * the drawer.
   */
  @NonNull
  public final LinearLayout settingsDrawer;

  /**
   * The DrawerLayout is looked up as a descendant, so it sits below the LinearLayout root rather
   * than being the root.
   */
  @NonNull
  public final DrawerLayout settingsDrawerLayout;

  @NonNull
  public final TextView settingsDrawerTextViewVersion;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private TourListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentFrame,
      @NonNull ListView languageList, @NonNull FloatingActionButton menuButton,
      @NonNull ImageView poweredByView, @NonNull TextView privacyTextView,
      @NonNull RecyclerView recyclerView, @NonNull Button redeemButton,
      @NonNull LinearLayout settingsDrawer, @NonNull DrawerLayout settingsDrawerLayout,
      @NonNull TextView settingsDrawerTextViewVersion, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.languageList = languageList;
    this.menuButton = menuButton;
    this.poweredByView = poweredByView;
    this.privacyTextView = privacyTextView;
    this.recyclerView = recyclerView;
    this.redeemButton = redeemButton;
    this.settingsDrawer = settingsDrawer;
    this.settingsDrawerLayout = settingsDrawerLayout;
    this.settingsDrawerTextViewVersion = settingsDrawerTextViewVersion;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The view gets no layout params from a container and
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflation and attachment as separate
    // steps. With attachToParent true and a null parent, addView is called on null.
    View root = inflater.inflate(R.layout.tour_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourListBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the error path after it can read whichever ID was tried
    // last.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first null ends the search. For example, if
      // menu_button is absent, content_frame and language_list have already been found but are
      // discarded, and the exception names menu_button.
      id = R.id.content_frame;
      RelativeLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.language_list;
      ListView languageList = ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.menu_button;
      FloatingActionButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.powered_by_view;
      ImageView poweredByView = ViewBindings.findChildViewById(rootView, id);
      if (poweredByView == null) {
        break missingId;
      }

      id = R.id.privacy_text_view;
      TextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      Button redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.settings_drawer;
      LinearLayout settingsDrawer = ViewBindings.findChildViewById(rootView, id);
      if (settingsDrawer == null) {
        break missingId;
      }

      id = R.id.settings_drawer_layout;
      DrawerLayout settingsDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDrawerLayout == null) {
        break missingId;
      }

      id = R.id.settings_drawer_text_view_version;
      TextView settingsDrawerTextViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsDrawerTextViewVersion == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose top element is another class
      // fails with ClassCastException even when all children are present.
      return new TourListBinding((LinearLayout) rootView, contentFrame, languageList, menuButton,
          poweredByView, privacyTextView, recyclerView, redeemButton, settingsDrawer,
          settingsDrawerLayout, settingsDrawerTextViewVersion, swiperefresh);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the exception
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
