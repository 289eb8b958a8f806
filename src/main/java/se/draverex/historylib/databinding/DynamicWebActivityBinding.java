/*
 * Binds the dynamic_web_activity layout: bind finds the background ImageView and the WebView below
 * a RelativeLayout root and wraps them, and inflate first creates that view tree and then
 * delegates to bind.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final WebView webView;

  /**
   * Private so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private DynamicWebActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull WebView webView) {
    this.rootView = rootView;
    this.background = background;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind receives the layout root, not the parent, which the
    // inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.dynamic_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicWebActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is checked before web_view, so if both are absent the error names background.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DynamicWebActivityBinding((RelativeLayout) rootView, background, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the view's resource name, ending in id/web_view when
    // only the WebView is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
