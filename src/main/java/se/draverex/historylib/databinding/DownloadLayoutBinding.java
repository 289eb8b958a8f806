/*
 * Maps the download_layout views onto typed fields: inflate loads the layout and bind collects six
 * views below the ConstraintLayout root, namely the explanation, guide name, title and size texts,
 * the circular progress indicator and the main MaterialButton. Both inflate overloads end in bind,
 * so every path runs the same lookups, and a missing view stops construction with a
 * NullPointerException naming its id. Callers keep the returned object and update these views
 * through its fields.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which narrows the View return type declared by the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadExplanationTextView;

  @NonNull
  public final CircularProgressIndicator downloadIndicator;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView guideNameTextView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final TextView titleTextView;

  private DownloadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadExplanationTextView,
      @NonNull CircularProgressIndicator downloadIndicator, @NonNull TextView downloadSize,
      @NonNull TextView guideNameTextView, @NonNull MaterialButton mainButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.downloadExplanationTextView = downloadExplanationTextView;
    this.downloadIndicator = downloadIndicator;
    this.downloadSize = downloadSize;
    this.guideNameTextView = guideNameTextView;
    this.mainButton = mainButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the exception after the labelled block reports exactly the
    // view that was absent; lookups run in the listed order and stop at the first miss.
    int id;
    missingId: {
      id = R.id.downloadExplanationTextView;
      TextView downloadExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadExplanationTextView == null) {
        break missingId;
      }

      // Field names are camelCase forms of the XML ids, so download_indicator becomes
      // downloadIndicator and main_button becomes mainButton.
      id = R.id.download_indicator;
      CircularProgressIndicator downloadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadIndicator == null) {
        break missingId;
      }

      id = R.id.downloadSize;
      TextView downloadSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadSize == null) {
        break missingId;
      }

      id = R.id.guideNameTextView;
      TextView guideNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideNameTextView == null) {
        break missingId;
      }

      id = R.id.main_button;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DownloadLayoutBinding((ConstraintLayout) rootView, downloadExplanationTextView,
          downloadIndicator, downloadSize, guideNameTextView, mainButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
