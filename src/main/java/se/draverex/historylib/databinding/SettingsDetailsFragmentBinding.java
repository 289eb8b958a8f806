/*
 * Binds the settings_details_fragment layout, a ConstraintLayout root holding one MaterialButton
 * and two TextViews. inflate produces the view tree and delegates to bind. bind finds the three
 * views by ID in the order app_settings, privacyPolicy, producer and stops at the first one that
 * is absent. A binding is returned only when all three were found, so its public fields are never
 * null.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appSettings;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView producer;

  private SettingsDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appSettings, @NonNull TextView privacyPolicy,
      @NonNull TextView producer) {
    this.rootView = rootView;
    this.appSettings = appSettings;
    this.privacyPolicy = privacyPolicy;
    this.producer = producer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that the returned binding wraps the layout's own root. A
    // non-null parent still lets the inflater apply the root's layout attributes.
    View root = inflater.inflate(R.layout.settings_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDetailsFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // A break skips the constructor and falls through to the throw, so a partly found set of views
    // is never wrapped.
    missingId: {
      id = R.id.app_settings;
      // A view with this ID that is not a MaterialButton makes this assignment throw
      // ClassCastException.
      MaterialButton appSettings = ViewBindings.findChildViewById(rootView, id);
      if (appSettings == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.producer;
      TextView producer = ViewBindings.findChildViewById(rootView, id);
      if (producer == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or this cast throws.
      return new SettingsDetailsFragmentBinding((ConstraintLayout) rootView, appSettings,
          privacyPolicy, producer);
    }
    // For example, a tree without privacyPolicy yields a message ending in :id/privacyPolicy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
