/*
 * Plays a place's sound effect and steers its volume. The constructor loads the file from the
 * place's tour, and onPrepared starts it once asynchronous preparation finishes. After that,
 * onLocationChanged fades the volume by distance to the place, setDuckVolume overrides it until
 * set back to 0, and destroy fades to silence before releasing the player. Volumes are percentages
 * from 0 to 99 kept in currentVolume and turned into a gain by volume().
 */
package se.draverex.historylib.media;

import android.animation.ValueAnimator;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.Utils;

public class SfxMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    public static final String TAG = SfxMediaPlayer.class.getSimpleName();

    private MediaPlayer mPlayer;

    private Place sfxPlace;

    /**
     * volume(99) is 1 - ln(1)/ln(100) = 1.0, full gain.
     */
    private static final int MAX_VOLUME = 99;
    private static final int HALF_VOLUME = 49;

    // initial volume in percentage when volume fade is enabled
    private int BASE_VOLUME = 10;

    /**
     * Last percentage applied to the player; each animator starts from it, so a fade continues
     * from where the previous one stopped.
     */
    private int currentVolume = BASE_VOLUME;
    /**
     * Nonzero while ducking is on; onLocationChanged skips its distance updates then.
     */
    private int duckVolume = 0;

    public SfxMediaPlayer(final Place place) {
        if (place == null) {
            throw new IllegalArgumentException("sfx place must not be null");
        }

        sfxPlace = place;
        Log.d(TAG, "creating sfx media player for" + sfxPlace.getTitle());
        // Loading starts at once, so playback begins on its own when preparation completes.
        loadSoundAsync();
    }

    private void createMediaPlayerIfNeeded() {
        if (mPlayer != null) {
            return;
        }

        mPlayer = new MediaPlayer();

        float volume;

        // With fade on, the player starts quiet (10% gives about 0.023 gain) and onLocationChanged
        // then sets it by distance; otherwise it starts at full gain.
        if (sfxPlace.isSfxVolumeFade()) {
            Log.d(TAG, "creating place with volume fade enabled");
            currentVolume = BASE_VOLUME;
            volume = volume(BASE_VOLUME);
        } else {
            Log.d(TAG, "creating place with volume fade disabled");
            currentVolume = MAX_VOLUME;
            volume = volume(MAX_VOLUME);
        }

        mPlayer.setVolume(volume, volume);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
    }

    /**
     * Load sound file into mPlayer and prepare it asynchronously
     */
    private void loadSoundAsync() {
        Log.v(TAG, "loadSoundAsync");
        // Any earlier player is released first, so only one is held at a time.
        releaseMediaPlayer();

        createMediaPlayerIfNeeded();

        final Tour tour = DatabaseHandler.getInstance().getTour(sfxPlace.getTourId());

        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // The file is opened read-only just long enough to hand over its descriptor;
            // MediaPlayer allows closing it once setDataSource returns.
            RandomAccessFile file = new RandomAccessFile(Utils.getSoundFileFor(tour, sfxPlace.getSfxAudio()), "r");
            try {
                mPlayer.setDataSource(file.getFD());
            } finally {
                file.close();
            }

            // Returns at once; onPrepared starts playback later.
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e(TAG, "Illegal state in mPlayer", e);
            // On failure the player is released and stays null, so pause, resume and volume
            // updates do nothing.
            releaseMediaPlayer();
        } catch (IOException e) {
            Log.e(TAG, "IO problems, file = ", e);
            releaseMediaPlayer();
        }
    }

    /**
     * Release resources of mPlayer
     */
    private void releaseMediaPlayer() {
        Log.d(TAG, "release media player");

        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }

            // reset then release frees the native player, and nulling the field marks it gone for
            // every null check.
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Maps a percentage v to the logarithmic gain 1 - ln(100 - v)/ln(100): 0 gives 0, 10 about
     * 0.023, 49 about 0.146 and 99 gives 1.0, so low percentages stay quiet.
     */
    private float volume(int soundVolume) {
        double steps = 100.0;
        float baseVolume = (float) (1.0 - Math.log(100 - soundVolume) / Math.log(steps));

        Log.d(TAG, "volume: " + baseVolume + " from sound volume " + soundVolume);
        return baseVolume;
    }

    public void destroy() {
        // fade out volume, then release the player
        ValueAnimator animator = ValueAnimator.ofInt(currentVolume, 0);
        // A fade of 0 on the place falls back to 800 ms.
        final int fade = sfxPlace.getSfxFade();
        if (fade != 0) {
            animator.setDuration(fade);
            Log.d(TAG, "setting fade to " + fade);
        } else {
            animator.setDuration(800);
        }

        animator.addUpdateListener(animation -> {
            final int val = (int) animation.getAnimatedValue();

            // ignore repeated animated values
            if (mPlayer != null && currentVolume != val) {
                Log.v(TAG, "animation Value " + val);
                currentVolume = val;

                float volumeVal = volume(val);
                Log.v(TAG, "new volume");

                mPlayer.setVolume(volumeVal, volumeVal);
            }

            // The player is released only when the animation reaches 0, so it keeps playing while
            // it fades.
            if (val == 0) {
                releaseMediaPlayer();
            }
        });

        animator.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
    }

    public synchronized void onLocationChanged(final Location loc) {
        if (sfxPlace == null) {
            return;
        }

        // While ducking is on, distance-based changes are skipped so they do not override the duck
        // level.
        if (duckVolume != 0) {
            Log.v(TAG, "onLocationChanged: Duck volume in use");
            return;
        }
        Log.v(TAG, "Location updated for " + sfxPlace.getTitle());

        if (!sfxPlace.isSfxVolumeFade()) {
            Log.v(TAG, "Volume fade is disabled for " + sfxPlace.getTitle());
            return;
        }

        final Location location = Utils.forPlace(sfxPlace);
        int newVolume;

        float distance = location.distanceTo(loc);
        if (sfxPlace.isGpsPolygon()) {
            float maxDistance = Utils.maxDistanceToLocation(sfxPlace, location);
            // For a polygon the distance is scaled against Utils.maxDistanceToLocation instead of
            // the radius.
            float percentage = 1 - (distance / maxDistance);
            Log.d(TAG, "sfx percentage:" + percentage);
            newVolume = Math.round(percentage * 100.0f);
        } else {
            // calculate new volume based on the gps location

            float percentage = 1 - (distance / sfxPlace.getRadius());
            // Example: a radius of 50 m and a distance of 20 m give 1 - 0.4 = 0.6, so 60; at 60 m
            // the result is -20, which is clamped to 0 below.
            Log.d(TAG, "percentage:" + percentage);
            newVolume = Math.round(percentage * 100.0f);
        }

        // volume(100) would be infinite, keep within the usable range
        newVolume = Math.max(0, Math.min(newVolume, MAX_VOLUME));

        Log.d(TAG, "new volume " + newVolume + " for " + sfxPlace.getTitle());

        // animate volume change

        ValueAnimator animator = ValueAnimator.ofInt(currentVolume, newVolume);
        animator.setDuration(800);

        animator.addUpdateListener(animation -> {
            final int val = (int) animation.getAnimatedValue();
            // ignore repeated animated values
            if (mPlayer != null && currentVolume != val) {
                Log.v(TAG, "animation volume " + val);
                currentVolume = val;

                float newVol = volume(val);
                Log.d(TAG, "new volume: " + newVol + " based on animated value " + val);
                mPlayer.setVolume(newVol, newVol);
            }

        });

        animator.start();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");

        // The null check skips starting when the player has already been released.
        if (mPlayer != null) {
            // Looping is set only when the place asks for repeat; otherwise onCompletion is
            // reached after one pass.
            if (sfxPlace.isSfxRepeat()) {
                mPlayer.setLooping(true);
            }
            mPlayer.start();
            Log.e(TAG, "onPrepared: playing");
        }
    }

    public void pause() {
        Log.d(TAG, "pause: SFX player " + sfxPlace.getTitle());
        if (mPlayer == null) {
            return;
        }

        // Calling pause in a state MediaPlayer does not allow throws IllegalStateException, which
        // is only logged.
        try {
            mPlayer.pause();
        } catch (IllegalStateException e) {
            Log.d(TAG, "resume: Failed to pause SFX" + sfxPlace.getTitle());
        }
    }

    public void resume() {
        Log.d(TAG, "resume: SFX player " + sfxPlace.getTitle());
        if (mPlayer == null) {
            return;
        }

        if (!mPlayer.isPlaying()) {
            try {
                mPlayer.start();
            } catch (IllegalStateException e) {
                Log.d(TAG, "resume: Failed to restart SFX" + sfxPlace.getTitle());
            }
        }
    }

    public void setDuckVolume(int volume) {
        // a duck volume of 0 turns ducking off
        duckVolume = volume;
        // Turning ducking off leaves the volume where it is; it changes again only with the next
        // onLocationChanged.
        if (volume == 0) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofInt(currentVolume, volume);
        animator.setDuration(800);

        animator.addUpdateListener(animation -> {
            final int val = (int) animation.getAnimatedValue();
            // ignore repeated animated values
            if (mPlayer != null && currentVolume != val) {
                Log.v(TAG, "animation volume " + val);
                currentVolume = val;

                float newVol = volume(val);
                mPlayer.setVolume(newVol, newVol);
            }

        });

        animator.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it calls onCompletion
        // next.
        return false;
    }
}
