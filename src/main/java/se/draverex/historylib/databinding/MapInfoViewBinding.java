/*
 * View binding for the map's info view. inflate creates the layout and passes its root to bind,
 * which finds the title TextView and wraps both in a holder. Callers read mapInfoViewTitle to set
 * the text and getRoot to place the view. bind can also wrap a root that was inflated elsewhere,
 * as long as it has the same structure.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds map_info_view: a LinearLayout root holding the required TextView map_info_view_title.
 */
public final class MapInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mapInfoViewTitle;

  private MapInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView mapInfoViewTitle) {
    this.rootView = rootView;
    this.mapInfoViewTitle = mapInfoViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_info_view, parent, false);
    // Inflating against the parent without attaching it keeps the parent's layout params; adding
    // the view afterwards attaches it only when asked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only route to the error below, and id names the view that
    // was not found.
    missingId: {
      id = R.id.map_info_view_title;
      TextView mapInfoViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoViewTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MapInfoViewBinding((LinearLayout) rootView, mapInfoViewTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
