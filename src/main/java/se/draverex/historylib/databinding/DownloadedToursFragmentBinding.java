/*
 * Wraps the downloaded_tours_fragment layout, whose only looked-up view is
 * downloadedToursRecyclerView under the ConstraintLayout root; inflate builds the views and bind
 * checks and stores that single reference.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadedToursFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView downloadedToursRecyclerView;

  private DownloadedToursFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView downloadedToursRecyclerView) {
    this.rootView = rootView;
    this.downloadedToursRecyclerView = downloadedToursRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedToursFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container the root is created detached and must be added to a parent by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedToursFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.downloaded_tours_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedToursFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any miss reports downloadedToursRecyclerView in the exception message.
    missingId: {
      id = R.id.downloadedToursRecyclerView;
      RecyclerView downloadedToursRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedToursRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view other than a
      // ConstraintLayout.
      return new DownloadedToursFragmentBinding((ConstraintLayout) rootView,
          downloadedToursRecyclerView);
    }
    // The resource name, not the numeric id, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
