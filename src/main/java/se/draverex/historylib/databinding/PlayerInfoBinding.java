/*
 * Binds the player info layout, a ConstraintLayout root with the same playback controls as the
 * player layout plus a place title and a point icon. inflate builds the tree from player_info and
 * passes it to bind. bind resolves ten children by id in a fixed order and takes playerInfoLayout
 * from the root itself. The binding is created only when every lookup succeeds. The first missing
 * id is reported in a NullPointerException, so no field of a returned binding is ever null.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the same id names as the controls in PlayerBinding, but only within this layout's
   * own tree.
   */
  @NonNull
  public final ImageButton backward10s;

  @NonNull
  public final ConstraintLayout buttonAreaPlayer;

  @NonNull
  public final ImageButton forward10s;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final TextView playerDuration;

  /**
   * This is the root view itself, the same object getRoot returns. bind assigns it by cast, so it
   * is never missing.
   */
  @NonNull
  public final ConstraintLayout playerInfoLayout;

  @NonNull
  public final ProgressBar playerLoadProgress;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final SeekBar playerSeekbar;

  @NonNull
  public final ImageView pointIcon;

  /**
   * Called only from bind, after all ten lookups and the root cast succeeded.
   */
  private PlayerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backward10s,
      @NonNull ConstraintLayout buttonAreaPlayer, @NonNull ImageButton forward10s,
      @NonNull TextView placeTitle, @NonNull TextView playerDuration,
      @NonNull ConstraintLayout playerInfoLayout, @NonNull ProgressBar playerLoadProgress,
      @NonNull ImageButton playerPlayButton, @NonNull TextView playerPosition,
      @NonNull SeekBar playerSeekbar, @NonNull ImageView pointIcon) {
    this.rootView = rootView;
    this.backward10s = backward10s;
    this.buttonAreaPlayer = buttonAreaPlayer;
    this.forward10s = forward10s;
    this.placeTitle = placeTitle;
    this.playerDuration = playerDuration;
    this.playerInfoLayout = playerInfoLayout;
    this.playerLoadProgress = playerLoadProgress;
    this.playerPlayButton = playerPlayButton;
    this.playerPosition = playerPosition;
    this.playerSeekbar = playerSeekbar;
    this.pointIcon = pointIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned. A true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.player_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerInfoBinding bind(@NonNull View rootView) {
    int id;
    // id always names the view being checked. A null lookup breaks out with that id, and the views
    // after it are not examined.
    missingId: {
      id = R.id.backward_10s;
      ImageButton backward10s = ViewBindings.findChildViewById(rootView, id);
      if (backward10s == null) {
        break missingId;
      }

      id = R.id.button_area_player;
      ConstraintLayout buttonAreaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAreaPlayer == null) {
        break missingId;
      }

      id = R.id.forward_10s;
      ImageButton forward10s = ViewBindings.findChildViewById(rootView, id);
      if (forward10s == null) {
        break missingId;
      }

      id = R.id.place_title;
      TextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = R.id.player_duration;
      TextView playerDuration = ViewBindings.findChildViewById(rootView, id);
      if (playerDuration == null) {
        break missingId;
      }

      // Taken from the cast root between lookups. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, after backward_10s through player_duration have already
      // been found.
      ConstraintLayout playerInfoLayout = (ConstraintLayout) rootView;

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

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means every view in the layout was found.
      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object as playerInfoLayout, so both
      // fields point at one view.
      return new PlayerInfoBinding((ConstraintLayout) rootView, backward10s, buttonAreaPlayer,
          forward10s, placeTitle, playerDuration, playerInfoLayout, playerLoadProgress,
          playerPlayButton, playerPosition, playerSeekbar, pointIcon);
    }
    // Names the first id whose lookup returned null, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
