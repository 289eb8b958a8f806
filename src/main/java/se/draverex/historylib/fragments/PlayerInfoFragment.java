package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import javax.inject.Inject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.databinding.PlayerInfoBinding;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Fragment for the info screen audio player
 */

public class PlayerInfoFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * TAG is also the key passed to TourActivity.notifyVisibilityChange, so renaming the class
     * changes the key that the activity receives.
     */
    public static final String TAG = PlayerInfoFragment.class.getSimpleName();
    /**
     * While false, player updates leave the seek bar thumb alone so they don't overwrite a drag.
     * It is cleared when a touch starts and set again when it ends.
     */
    private boolean mUpdateSeekerProgress = true;

    /**
     * Non-null only between onCreateView and onDestroyView. The handlers below use it without a
     * null check.
     */
    private PlayerInfoBinding binding;

    @Inject
    public AudioDataViewModel audioDataViewModel;

    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    /**
     * Injects dependencies and observes player state, player data and the current place.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AttractionApplication) context.getApplicationContext()).hmsAppComponent.inject(this);

        // Injection above must come first, or the view models are still null here. Observers use
        // the fragment's own lifecycle, so they get values only while it is at least started, and
        // they get the latest value again when it becomes active.
        audioDataViewModel.tourPlayState().observe(this, this::onPlayerStateChange);
        audioDataViewModel.audioPlayerDataLiveData().observe(this, this::onPlayerDataUpdate);
        currentPlaceViewModel.currentPlaceLiveData().observe(this, this::onPlaceChange);
    }

    /**
     * Creates a valid view from a passed layout
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = PlayerInfoBinding.inflate(inflater, container, false);

        binding.playerPlayButton.setOnClickListener(this);
        binding.playerSeekbar.setOnSeekBarChangeListener(this);
        // Tint the seekbar thumb
        DrawableCompat.setTint(DrawableCompat.wrap(binding.playerSeekbar.getThumb()), ContextCompat.getColor(getContext(), R.color.primaryColor));

        binding.backward10s.setOnClickListener(this::backwards10s);
        binding.forward10s.setOnClickListener(this::forwards10s);

        // Setting a listener makes the layout clickable, so taps on it are consumed here instead
        // of reaching views behind it.
        binding.playerInfoLayout.setOnClickListener(view -> {

        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the views so the fragment holds no reference to them after they are destroyed.
        binding = null;
    }

    /**
     * Invoked when the user has clicked the play button; requests play, pause or load
     * depending on the current player state.
     *
     * @param view not used
     */
    @Override
    public void onClick(View view) {
        Log.d(TAG, "onClick");
        // The state is read when the click happens, so the request follows whatever the player
        // last reported.
        TourPlayState oldState = audioDataViewModel.tourPlayState().getValue();

        // With no state reported yet, the click sends nothing.
        if (oldState == null) {
            return;
        }

        switch (oldState) {
            case READY:
            case PAUSED:
            case COMPLETED:
            case STOPPED:
                // Requests other than SEEK carry -1 as the position.
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PLAY, -1));
                break;
            case PLAYING:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PAUSE, -1));
                break;
            case HI_SYNC_ERROR:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
                break;
            // Any other state, such as ERROR, NOT_INITIALIZED, SYNCING or PREPARING, asks for a
            // load.
            default:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
        }
    }

    /**
     * Invoked when the position of the player seek-bar changes. For changes made by the user,
     * the shown position and remaining time are updated.
     *
     * @param seekBar  passed by the system
     * @param progress the new position selected
     * @param fromUser was it from the user
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }

        AudioPlayerData latestAudioData = audioDataViewModel.audioPlayerDataLiveData().getValue();
        if (latestAudioData == null) {
            return;
        }

        // Progress is treated as a percentage of total, and integer division truncates. Total
        // 180000 at progress 25 gives 45000, and total 999 at progress 33 gives 329.
        int playPos = (latestAudioData.total * progress) / 100;
        binding.playerPosition.setText(Utils.composeTime(playPos));
        // Remaining time is shown after a leading minus, and abs keeps the number itself
        // non-negative.
        binding.playerDuration.setText("-" + Utils.composeTime(Math.abs(playPos - latestAudioData.total)));
    }

    /**
     * User manually touches the seek-bar which means that the playhead
     * is manually positioned in the media,
     * if so, make sure thumb will not change anymore until released
     *
     * @param seekBar passed by the system
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mUpdateSeekerProgress = false;
    }

    /**
     * User have stopped to manually touch the seek-bar; requests a seek to the selected position
     * and lets player updates move the thumb again.
     *
     * @param seekBar passed by the system
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AudioPlayerData latestAudioData = audioDataViewModel.audioPlayerDataLiveData().getValue();
        if (latestAudioData == null) {
            mUpdateSeekerProgress = true;
            return;
        }

        int progress = seekBar.getProgress();
        // This uses the same percentage conversion as onProgressChanged, so the seek lands where
        // the labels pointed on release.
        newSeekBarPosition((latestAudioData.total * progress) / 100);
        // Set only after the seek request, so player updates move the thumb again from here on.
        mUpdateSeekerProgress = true;
    }

    private void backwards10s(View view) {
        AudioPlayerData latestAudioData = audioDataViewModel.audioPlayerDataLiveData().getValue();
        if (latestAudioData == null) {
            return;
        }

        // Steps back 10000 in the units of elapsed, clamped at 0. For example, elapsed 4000 gives
        // 0.
        int newPosition = latestAudioData.elapsed - 10000;
        if (newPosition < 0) {
            newPosition = 0;
        }

        newSeekBarPosition(newPosition);
    }

    private void forwards10s(View view) {
        AudioPlayerData latestAudioData = audioDataViewModel.audioPlayerDataLiveData().getValue();
        if (latestAudioData == null) {
            return;
        }

        // Steps forward 10000 in the units of elapsed. For example, elapsed 4000 gives 14000.
        int newPosition = latestAudioData.elapsed + 10000;
        if (newPosition < 0) {
            newPosition = 0;
        }

        newSeekBarPosition(newPosition);
    }

    /**
     * Notify subscribers about the player position update by the user.
     * Send out an {@link UserAudioChangeEvent} of type seek.
     *
     * @param position new computed player position
     */
    private void newSeekBarPosition(int position) {
        // The position is absolute, in the same units as elapsed and total.
        EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.SEEK, position));
    }

    /**
     * Updates the play button and load progress for a new {@link TourPlayState}.
     *
     * @param newState new {@link TourPlayState}
     */
    private void onPlayerStateChange(TourPlayState newState) {
        Log.d(TAG, "new player state " + newState);

        switch (newState) {
            case READY:
            case STOPPED:
            case ERROR:
            case NOT_INITIALIZED:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
            case PAUSED:
                binding.playerPlayButton.setImageResource(R.drawable.play_button);
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
            case COMPLETED:
                // These setProgress calls reach onProgressChanged with fromUser false, so they
                // don't rewrite the labels. This state leaves the visibility of the button and
                // load progress as the previous state set them.
                binding.playerLoadProgress.setProgress(0);
                binding.playerSeekbar.setProgress(0);
                binding.playerPlayButton.setImageResource(R.drawable.play_button);
                binding.playerPosition.setText(Utils.composeTime(0));
                break;
            case PLAYING:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                binding.playerPlayButton.setImageResource(R.drawable.pause_button);
                break;
            case HI_SYNC_ERROR:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
            case SYNCING:
            case PREPARING:
                // INVISIBLE keeps the button's space in the layout while the load progress shows.
                binding.playerPlayButton.setVisibility(View.INVISIBLE);
                binding.playerLoadProgress.setVisibility(View.VISIBLE);
                break;
            default:
                // do nothing
                break;
        }
    }

    private void onPlaceChange(@Nullable Place newPlace) {
        // With no current place, the title keeps whatever text it had before.
        if (Objects.isNull(newPlace)) {
            return;
        }
        Log.d(TAG, "onPlaceChange: place title " + newPlace.getTitle());
        binding.placeTitle.setText(newPlace.getTitle());
    }

    /**
     * Synchronizes position in seek bar. Updates only times and position of bar.
     *
     * @param newData parsed {@link AudioPlayerData}
     */
    private void onPlayerDataUpdate(AudioPlayerData newData) {
        if (newData == null) {
            Log.w(TAG, "received null parameter");
            return;
        }
        Log.v(TAG, "AudioPlayerData");
        Log.v(TAG, "---------------------------------------");
        Log.v(TAG, "Id: " + newData.id);
        Log.v(TAG, "Elapsed: " + newData.elapsed);
        Log.v(TAG, "Total: " + newData.total);
        Log.v(TAG, "isSynced: " + newData.isSynced);
        Log.v(TAG, "---------------------------------------");
        // The labels update on every value, even during a drag. Only the thumb waits for
        // mUpdateSeekerProgress.
        binding.playerPosition.setText(Utils.composeTime(newData.elapsed));
        binding.playerDuration.setText("-" + Utils.composeTime(Math.abs(newData.elapsed - newData.total)));

        // Nothing in this class enables the seek bar again once a synced update has disabled it.
        if (newData.isSynced) {
            binding.playerSeekbar.setEnabled(false);
        }

        if (mUpdateSeekerProgress) {
            // 100f makes this float arithmetic, so elapsed * 100 cannot overflow int, and the cast
            // truncates. For example, 45000 of 180000 gives 25, and 999 of 1000 gives 99.
            int currentPosition = (int) (newData.elapsed * 100f / newData.total);
            Log.v(TAG, "current position in percent " + currentPosition);
            binding.playerSeekbar.setProgress(currentPosition);
        }
    }

    /**
     * Notify TourActivity about visibility change
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause called");
        // A host that is not a TourActivity fails here with a message naming that host.
        try {
            ((TourActivity) getActivity()).notifyVisibilityChange(TAG, false);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }
    }

    /**
     * Notify TourActivity about visibility change.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "OnResume");
        // Sets the place title from the current value directly rather than waiting for the
        // observer.
        onPlaceChange(currentPlaceViewModel.currentPlaceLiveData().getValue());
        try {
            TourActivity tourActivity = (TourActivity) getActivity();
            // getActivity returns null while the fragment is detached, and then no visibility
            // change is reported.
            if (tourActivity != null) {
                tourActivity.notifyVisibilityChange(TAG, true);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }

    }
}
