/*
 * Binds the audio player controls layout. Its ConstraintLayout root holds a play button, buttons
 * to skip back and forward, a seek bar, position and duration texts, a load progress bar and a
 * nested button area. inflate builds the tree from the player layout and passes it to bind. bind
 * looks up all eight children by id in a fixed order. It returns a binding only if each one
 * exists, otherwise it throws a NullPointerException naming the first missing id.
 */
package se.draverex.historylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.draverex.historylib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backward10s;

  /**
   * This is a nested ConstraintLayout found by its own id. It is a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout buttonAreaPlayer;

  @NonNull
  public final ImageButton forward10s;

  @NonNull
  public final TextView playerDuration;

  @NonNull
  public final ProgressBar playerLoadProgress;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final TextView playerPosition;

  @NonNull
  public final SeekBar playerSeekbar;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each public field is non-null
   * for the life of the binding.
   */
  private PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backward10s,
      @NonNull ConstraintLayout buttonAreaPlayer, @NonNull ImageButton forward10s,
      @NonNull TextView playerDuration, @NonNull ProgressBar playerLoadProgress,
      @NonNull ImageButton playerPlayButton, @NonNull TextView playerPosition,
      @NonNull SeekBar playerSeekbar) {
    this.rootView = rootView;
    this.backward10s = backward10s;
    this.buttonAreaPlayer = buttonAreaPlayer;
    this.forward10s = forward10s;
    this.playerDuration = playerDuration;
    this.playerLoadProgress = playerLoadProgress;
    this.playerPlayButton = playerPlayButton;
    this.playerPosition = playerPosition;
    this.playerSeekbar = playerSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent shapes the layout params during inflation but is not attached to yet. attachToParent
    // true then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so the break carries the first missing id out. For
    // example, if backward_10s and button_area_player exist but forward_10s does not, the message
    // names forward_10s and the remaining five lookups never run.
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

      id = R.id.player_duration;
      TextView playerDuration = ViewBindings.findChildViewById(rootView, id);
      if (playerDuration == null) {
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

      id = R.id.player_position;
      TextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      // This is the eighth and last lookup; passing it means all controls were found.
      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PlayerBinding((ConstraintLayout) rootView, backward10s, buttonAreaPlayer,
          forward10s, playerDuration, playerLoadProgress, playerPlayButton, playerPosition,
          playerSeekbar);
    }
    // Converts the failing id to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
