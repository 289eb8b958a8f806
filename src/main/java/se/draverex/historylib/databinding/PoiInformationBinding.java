/*
 * Wraps the poi_information layout in one object that has a typed, public final field for each
 * required child. Callers get a background image, a button area, a video layout and a non-video
 * layout, three buttons, an image button and a WebView without looking any of them up. Both
 * inflate methods build the view tree and pass its root to bind. bind resolves every child by id
 * and builds the binding, or throws as soon as one child is absent. getRoot returns the same view
 * that was given to bind.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.draverex.historylib.R;

public final class PoiInformationBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached through getRoot. Because bind casts it, the
   * layout's outermost element has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout buttonAreaPoi;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final Button poiInformationGeohunting;

  @NonNull
  public final Button poiInformationQuiz;

  @NonNull
  public final ImageButton poiInformationQuiz2;

  @NonNull
  public final Button poiInformationScan;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected any
   * null child before calling it.
   */
  private PoiInformationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull FrameLayout buttonAreaPoi, @NonNull RelativeLayout nonVideoLayout,
      @NonNull Button poiInformationGeohunting, @NonNull Button poiInformationQuiz,
      @NonNull ImageButton poiInformationQuiz2, @NonNull Button poiInformationScan,
      @NonNull RelativeLayout videoLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.background = background;
    this.buttonAreaPoi = buttonAreaPoi;
    this.nonVideoLayout = nonVideoLayout;
    this.poiInformationGeohunting = poiInformationGeohunting;
    this.poiInformationQuiz = poiInformationQuiz;
    this.poiInformationQuiz2 = poiInformationQuiz2;
    this.poiInformationScan = poiInformationScan;
    this.videoLayout = videoLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent still supplies layout
    // params, and the view is then added by hand. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.poi_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiInformationBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view found missing. The
    // checks run in field order and stop at the first gap, so later views are never looked up.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_area_poi;
      FrameLayout buttonAreaPoi = ViewBindings.findChildViewById(rootView, id);
      if (buttonAreaPoi == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.poi_information_geohunting;
      Button poiInformationGeohunting = ViewBindings.findChildViewById(rootView, id);
      if (poiInformationGeohunting == null) {
        break missingId;
      }

      id = R.id.poi_information_quiz;
      Button poiInformationQuiz = ViewBindings.findChildViewById(rootView, id);
      if (poiInformationQuiz == null) {
        break missingId;
      }

      id = R.id.poi_information_quiz2;
      ImageButton poiInformationQuiz2 = ViewBindings.findChildViewById(rootView, id);
      if (poiInformationQuiz2 == null) {
        break missingId;
      }

      id = R.id.poi_information_scan;
      Button poiInformationScan = ViewBindings.findChildViewById(rootView, id);
      if (poiInformationScan == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new PoiInformationBinding((RelativeLayout) rootView, background, buttonAreaPoi,
          nonVideoLayout, poiInformationGeohunting, poiInformationQuiz, poiInformationQuiz2,
          poiInformationScan, videoLayout, webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // nonVideoLayout is absent, the break leaves id at R.id.nonVideoLayout and the message ends in
    // ":id/nonVideoLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
