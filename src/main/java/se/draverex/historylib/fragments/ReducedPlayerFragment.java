/*
 * Shows a compact audio player bar with the current place's title, a play/pause button that is
 * swapped for a load spinner, and a rewind button. The three view models are injected in onAttach,
 * before onCreateView reads them to wire listeners and observers. Player state from the audio view
 * model drives the button and spinner, and the current-place view model drives the title. User
 * actions never touch a player directly: onClick and the rewind listener only post
 * UserAudioChangeEvent messages on the default EventBus, always with an empty string, and with -1
 * as the number except for seeks.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.databinding.ReducedPlayerBinding;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

import org.greenrobot.eventbus.EventBus;
import javax.inject.Inject;
import androidx.annotation.NonNull;

public class ReducedPlayerFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "PLAYER";
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only valid while the fragment's
     * view exists.
     */
    private ReducedPlayerBinding binding;

    /**
     * Filled during onAttach; onClick reads the selected place from it to decide whether a tap
     * does anything at all.
     */
    @Inject
    public SelectedPlaceViewModel selectedPlaceViewModel;

    /**
     * Its place drives the title shown in the bar.
     */
    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    /**
     * Source of both the play state that drives the button and the elapsed position the rewind
     * button seeks from.
     */
    @Inject
    public AudioDataViewModel audioDataViewModel;

    /**
     * READY, STOPPED and the error states show the button but leave its icon as it was, so it
     * keeps whichever play or pause image was last set. SYNCING and PREPARING hide the button with
     * INVISIBLE rather than GONE, so it keeps its layout space while the spinner shows.
     */
    private void onPlayerStateChange(TourPlayState tourPlayState) {
        Log.d(TAG, "new player state " + tourPlayState);
        switch (tourPlayState) {
            case ERROR:
            case NOT_INITIALIZED:
            case STOPPED:
            case READY:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;

            case SYNCING:
            case PREPARING:
                binding.playerPlayButton.setVisibility(View.INVISIBLE);
                binding.playerLoadProgress.setVisibility(View.VISIBLE);
                break;

            case PLAYING:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                binding.playerPlayButton.setImageResource(R.drawable.pause_white);
                break;

            case PAUSED:
                binding.playerPlayButton.setImageResource(R.drawable.play_white);
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;

            // COMPLETED resets the progress bar to 0 and sets the play icon but changes no
            // visibility.
            case COMPLETED:
                binding.playerLoadProgress.setProgress(0);
                binding.playerPlayButton.setImageResource(R.drawable.play_white);
                break;

            case HI_SYNC_ERROR:
                binding.playerLoadProgress.setVisibility(View.GONE);
                binding.playerPlayButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A null place clears the title instead of leaving the previous one on screen.
     */
    private void placeChanged(Place place) {
        if (place == null) {
            binding.placeTitle.setText("");
            return;
        }
        Log.d(TAG, "placeChanged: Received place " + place.getTitle());
        binding.placeTitle.setText(place.getTitle());
    }

    /**
     * Injecting here sets the view models before onCreateView uses them; the application context
     * must be an AttractionApplication or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((AttractionApplication) context.getApplicationContext()).hmsAppComponent.inject(this);
    }

    /**
     * Turns a tap into a bus request based on the last known play state. With no selected place
     * the tap is ignored, and a null state means nothing has been reported yet, so it asks for a
     * load. Example: PAUSED posts PLAY, PLAYING posts PAUSE, and PREPARING falls to default and
     * posts LOAD.
     */
    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        TourPlayState tourPlayState = audioDataViewModel.tourPlayState().getValue();
        Place place = selectedPlaceViewModel.selectedPlaceLiveData().getValue();
        if (place == null) {
            return;
        }
        Log.d(TAG, "User triggered change " + place.getTitle());
        if (tourPlayState == null) {
            EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
            return;
        }
        switch (tourPlayState) {
            case STOPPED:
            case READY:
            case COMPLETED:
            case PAUSED:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PLAY, -1));
                break;
            case PLAYING:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.PAUSE, -1));
                break;
            // Reached by every other state, including ERROR, NOT_INITIALIZED, SYNCING, PREPARING
            // and HI_SYNC_ERROR.
            default:
                EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.LOAD, -1));
                break;
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = ReducedPlayerBinding.inflate(inflater, container, false);

        binding.playerPlayButton.setOnClickListener(this::onClick);

        // Steps back 15 * 1000 from the last reported elapsed position and clamps at 0. Example:
        // elapsed 40000 seeks to 25000, while elapsed 9000 gives -6000, which is clamped to 0.
        // Nothing is posted until player data has been reported.
        binding.rewindButton.setOnClickListener(v -> {
            AudioPlayerData audioPlayerData = audioDataViewModel.audioPlayerDataLiveData().getValue();
            if (audioPlayerData == null) {
                return;
            }

            int newLength = audioPlayerData.elapsed - 15 * 1000;
            if (newLength < 0) {
                newLength = 0;
            }
            EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.SEEK, newLength));
        });

        // The view is the observer owner, so each new view receives the current values.
        audioDataViewModel.tourPlayState().observe(getViewLifecycleOwner(), this::onPlayerStateChange);

        // The title follows the current place, which is a different view model from the selected
        // place that onClick checks.
        currentPlaceViewModel.currentPlaceLiveData().observe(getViewLifecycleOwner(), place -> {
            Log.d(TAG, "onCreateView: Selected place change observed");
            placeChanged(place);
        });

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        // By this point the view lifecycle owner has been destroyed and its observers removed, so
        // nulling the binding leaves no observer callback writing to a released view.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

    }
}
