/*
 * View binding for a language list item. inflate builds the view tree from the layout, and bind
 * finds its single child and returns a holder whose getRoot and langImage give typed access. A
 * caller either inflates a new item, optionally attaching it to a parent, or binds a root that is
 * already inflated.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds language_item: a FrameLayout root holding the required ImageButton lang_image.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton langImage;

  private LanguageItemBinding(@NonNull FrameLayout rootView, @NonNull ImageButton langImage) {
    this.rootView = rootView;
    this.langImage = langImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    // The view is always inflated detached and added by hand, so a given parent still supplies the
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view jump straight to the error path; id records which
    // view was missing.
    missingId: {
      id = R.id.lang_image;
      ImageButton langImage = ViewBindings.findChildViewById(rootView, id);
      if (langImage == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new LanguageItemBinding((FrameLayout) rootView, langImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
