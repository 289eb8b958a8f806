/*
 * Binds the R.layout.reduced_player tree to five typed fields and its root. Both inflate overloads
 * create the tree from the layout and hand it to bind, which finds each view by id. Only when all
 * five exist does bind call the private constructor; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.draverex.historylib.R;

public final class ReducedPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout bound like any other view, distinct from rootView, which is the
   * outer ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout buttonAreaPlayer;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final ProgressBar playerLoadProgress;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final ImageButton rewindButton;

  private ReducedPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonAreaPlayer, @NonNull TextView placeTitle,
      @NonNull ProgressBar playerLoadProgress, @NonNull ImageButton playerPlayButton,
      @NonNull ImageButton rewindButton) {
    this.rootView = rootView;
    this.buttonAreaPlayer = buttonAreaPlayer;
    this.placeTitle = placeTitle;
    this.playerLoadProgress = playerLoadProgress;
    this.playerPlayButton = playerPlayButton;
    this.rewindButton = rewindButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReducedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReducedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning this layout's root instead of parent, so bind searches the
    // right tree; attaching, if wanted, happens through addView with a non-null parent.
    View root = inflater.inflate(R.layout.reduced_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReducedPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Each lookup's id is stored before the search, so a break leaves id naming the view that was
    // not found.
    missingId: {
      // Snake-case ids such as button_area_player and player_play_button are bound to the
      // camel-case fields buttonAreaPlayer and playerPlayButton.
      id = R.id.button_area_player;
      ConstraintLayout buttonAreaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAreaPlayer == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.player_load_progress;
      ProgressBar playerLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerLoadProgress == null) {
        break missingId;
      }

      id = R.id.player_play_button;
      ImageButton playerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayButton == null) {
        break missingId;
      }

      id = R.id.rewind_button;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // Reached only with all five views present; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ReducedPlayerBinding((ConstraintLayout) rootView, buttonAreaPlayer, placeTitle,
          playerLoadProgress, playerPlayButton, rewindButton);
    }
    // For a missing rewind_button, the message ends in id/rewind_button; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
