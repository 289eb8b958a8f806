/*
 * Binds the outro screen, a ConstraintLayout root holding one WebView. inflate passes the new tree
 * to bind, which throws if the WebView is absent.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView outroWeb;

  private OutroBinding(@NonNull ConstraintLayout rootView, @NonNull WebView outroWeb) {
    this.rootView = rootView;
    this.outroWeb = outroWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root is returned; attachToParent true then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.outro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outro_web;
      // The only required child; if it is missing, the break exits with this id for the message.
      WebView outroWeb = ViewBindings.findChildViewById(rootView, id);
      if (outroWeb == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OutroBinding((ConstraintLayout) rootView, outroWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
