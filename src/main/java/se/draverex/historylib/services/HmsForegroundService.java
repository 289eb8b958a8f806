/*
 * Runs a foreground service that guides a listener through a tour: it loads the active tour's
 * guide places and sound-effect places from the database, follows fused location updates, and
 * decides which place to open, load and play as the user moves. One MediaPlayer carries the
 * narration through the states held in tourPlayState, and each change is posted on EventBus, while
 * one SfxMediaPlayer is kept per sound-effect place in range. Places found, lost and in range go
 * out as broadcasts limited to the app package. User commands, remote messages, a local start
 * event and permission changes arrive as EventBus events on the main thread. Places with a
 * watchout id start only after a Hi-Sync HTTP reply gives the position to seek to, and audio
 * focus, unplugged headphones and phone calls pause, resume or duck playback.
 */
package se.draverex.historylib.services;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.bus.events.LocalStartEvent;
import se.draverex.historylib.bus.events.PermissionChangeEvent;
import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.bus.events.RemoteMessageEvent;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.enums.DeviceType;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.media.SfxMediaPlayer;
import se.draverex.historylib.repositories.AudioPlayerRepository;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.request.Device;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.responses.DeviceResponse;
import se.draverex.historylib.statistics.AnalyticsUtils;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.sync.HiSyncTask;
import se.draverex.historylib.util.NotificationHelper;
import se.draverex.historylib.util.Utils;

/**
 * Registers itself as the focus listener and as the prepared, completion and error listener of
 * mPlayer, so those callbacks drive the state changes below.
 */
public class HmsForegroundService extends Service implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String TAG = HmsForegroundService.class.getSimpleName();
    /**
     * Guide places currently reported as in range; entries are added in onLocationChanged and
     * removed with a lost broadcast once the user leaves them.
     */
    private final List<Place> placesInRange = new LinkedList<>();
    private AudioManager audioManager;
    /**
     * Read from the tour attribute at start; when true, places without an open-after list open
     * only if Utils.shallIPlay allows them.
     */
    private boolean isPlayByOrderActivated = false;

    /**
     * The narration player; null between releaseMediaPlayer and the next
     * createMediaPlayerIfNeeded, so every user of it checks for null first.
     */
    private MediaPlayer mPlayer = null;
    private Place currentPlace;

    private AudioPlayerRepository audioPlayerRepository;

    /**
     * Sound-effect players keyed by the place's hmsPlaceId, so each sfx place has at most one
     * player at a time.
     */
    private final Map<String, SfxMediaPlayer> sfxMediaPlayers = Collections.synchronizedMap(new HashMap<String, SfxMediaPlayer>());

    /**
     * Gates most actions: play accepts only PAUSED, READY or STOPPED, pause only PLAYING, and
     * onLocationChanged opens places only in idle states.
     */
    private TourPlayState tourPlayState = TourPlayState.NOT_INITIALIZED;

    private final IntentFilter audioBecomingNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private BecomingNoisyReceiver myNoisyAudioStreamReceiver = new BecomingNoisyReceiver();

    private List<Place> guidePlaces;
    private List<Place> sfxPlaces;

    private Tour tour;
    private HiSyncTask mHiSyncTask = null;
    private TelephonyManager telephonyManager = null;
    private MyPhoneStateListener myPhoneStateListener;

    /**
     * Set by a LOAD request so that onPrepared starts a place that is not auto-play; cleared when
     * play succeeds.
     */
    private boolean temporaryAutoPlay = false;

    /**
     * Created on the thread that builds the service and used for the one-second progress loop and
     * the Hi-Sync retry.
     */
    public Handler handler = new Handler();
    public Runnable runnable;
    /**
     * Milliseconds between progress broadcasts while PLAYING.
     */
    public int delay = 1000;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Guards startLocationServices against a second registration; reset by stopLocationServices
     * and by a failed request.
     */
    private boolean isLocationServiceStarted = false;

    /**
     * Posts the position snapshot on EventBus for subscribers such as player screens.
     */
    private void broadcastAudioPlayerData(@NonNull final AudioPlayerData audioPlayerData) {
        Log.v(TAG, "broadcasting audio player data");
        EventBus.getDefault().post(audioPlayerData);
    }

    /**
     * Sends Hi-Sync data as an app-package broadcast under a fixed action; a null value sends
     * nothing.
     */
    private void broadcastHiSyncData(HiSyncData hiSyncData) {
        Log.v(TAG, "broadcasting audio player data");
        if (hiSyncData == null) {
            return;
        }
        Intent intent = new Intent("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA");
        intent.putExtra("HISTORY_LIB_HI_SYNC_PARCEL", hiSyncData);
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        sendBroadcast(intent);
    }

    /**
     * Every state change goes through here, so subscribers see each transition in the order it
     * happens.
     */
    private void broadcastStateChanged(@NonNull final TourPlayState tourPlayState) {
        Log.v(TAG, "broadcasting TourPlayState change "+tourPlayState);
        EventBus.getDefault().post(tourPlayState);
    }

    /**
     * Builds the watchout URL from the tour's base URL and the current place's watchout id, then
     * runs a HiSyncTask; the reply drives onHiSyncDelivery or onHiSyncFailure. A place without a
     * watchout id (-1) sends no request.
     */
    private void callHiSync(long placeId) {
        if (Utils.watchoutIdFor(currentPlace) == -1) {
            Log.d(TAG, "cancelling hisync call");
            return;
        }
        String watchOutBaseURL = Utils.watchoutBaseURL(tour);
        int watchoutId = Utils.watchoutIdFor(currentPlace);
        int watchOutLatency = Utils.watchoutLatencyFor(currentPlace);

        String watchOutCallURL = watchOutBaseURL + java.io.File.separator + "watchout" + java.io.File.separator + watchoutId;
        Log.d(TAG, "Running Hi-Sync data");
        // Only one request is kept in flight: an earlier task is cancelled before the new one is
        // made.
        if (mHiSyncTask != null) mHiSyncTask.cancel(true);
        mHiSyncTask = new HiSyncTask();
        mHiSyncTask.setListener(new HiSyncTask.OnHiSyncResultListener() {
            @Override
            public void onHiSyncResult(String response, int httpCode, long syncStart) {
                // A non-200 reply is treated as final: no retry, so the sound stops and
                // HI_SYNC_ERROR is posted.
                if (httpCode != 200) {
                    HmsForegroundService.this.onHiSyncFailure(false);
                } else {
                    Log.d(TAG, "result" + response);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A 200 reply that is not valid JSON is retried one second later.
                        HmsForegroundService.this.onHiSyncFailure(true);
                        return;
                    }
                    // Carries the place latency and the request start time so the seek offset can
                    // add the network delay.
                    HiSyncData hiSyncData = new HiSyncData(jsonObject, watchOutLatency, syncStart);
                    HmsForegroundService.this.onHiSyncDelivery(hiSyncData);
                }
            }
        });

        mHiSyncTask.execute(watchOutCallURL);
    }

    /**
     * Makes a fresh player only when none exists; loadSoundAsync releases the old one first, so
     * each load gets a new player with this service as its listener.
     */
    private void createMediaPlayerIfNeeded() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            // Keeps the CPU awake while audio plays with the screen off.
            mPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
        }
    }

    /**
     * A repeating sfx place is marked visited as soon as its player is created; a non-repeating
     * place is not marked here.
     */
    private SfxMediaPlayer createSfxMediaPlayer(Place place) {
        if (place.isSfxRepeat()) {
            Utils.setVisitedForTour(getApplicationContext(), tour, place.getHmsPlaceId());
        }
        return new SfxMediaPlayer(place);
    }

    /**
     * Unregisters this device on the server by its unique id; skipped when no push token is
     * stored. The reply is only logged.
     */
    private void deletePushTokenFromServer() {
        if (Utils.pushToken(this).isEmpty()) return;

        DeviceDeletion d = new DeviceDeletion(Utils.getUniqueID(getApplicationContext()));
        HmsApiGenerator.createService(HmsApi.class).deleteDevice(d).enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceResponse> call, @NonNull Response<DeviceResponse> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Successfully deleted in push token");
                } else {
                    Log.w(TAG, "Failed to delete push token");
                    if (response.body() != null) {
                        Log.w(TAG, response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DeviceResponse> call, @NonNull Throwable t) {
                Log.w(TAG, "Failed to delete push token" + t.getMessage());
            }
        });
    }

    /**
     * Destroys every sfx player under the service lock, then empties the map so later location
     * updates create new players.
     */
    private void destroyAllSFXMediaPlayers() {
        synchronized (this) {
            for (final String placeId : sfxMediaPlayers.keySet()) {
                if (sfxMediaPlayers.containsKey(placeId)) {
                    SfxMediaPlayer player = sfxMediaPlayers.get(placeId);
                    if (player != null) {
                        player.destroy();
                    }
                }
            }
            sfxMediaPlayers.clear();
        }
    }

    /**
     * Sets the duck volume on each sfx player; the phone listener uses 0 during calls and 100
     * after.
     */
    private void duckSFXPlayers(int volume) {
        synchronized (this) {
            for (final String placeId : sfxMediaPlayers.keySet()) {
                if (sfxMediaPlayers.containsKey(placeId)) {
                    SfxMediaPlayer player = sfxMediaPlayers.get(placeId);
                    if (player != null) {
                        player.setDuckVolume(volume);
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no player; with no current place the place id is -1, and the last
     * flag is true when the place has a watchout id.
     */
    private AudioPlayerData generateAudioPlayerData() {
        if (mPlayer != null) {
            if (currentPlace == null) {
                return new AudioPlayerData(-1L, mPlayer.getCurrentPosition(), mPlayer.getDuration(), false);
            } else {
                long watchOutId = Utils.watchoutIdFor(currentPlace);
                return new AudioPlayerData(currentPlace.getId(), mPlayer.getCurrentPosition(), mPlayer.getDuration(), watchOutId != -1);
            }
        } else {
            return null;
        }
    }

    /**
     * Does nothing once onDestroy has cleared audioManager.
     */
    private void giveUpAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Posts ERROR and then NOT_INITIALIZED, so subscribers see the failure and then an idle player
     * that can be loaded again.
     */
    private void handlePlaybackError() {
        releaseMediaPlayer();
        giveUpAudioFocus();
        updateNotification(TourPlayState.ERROR);
        updatePlayerState(TourPlayState.ERROR);
        updatePlayerState(TourPlayState.NOT_INITIALIZED);
    }

    /**
     * Starts playback at the position the server reported, moved forward by half the request round
     * trip and by the place latency.
     */
    private void onHiSyncDelivery(HiSyncData hiSyncData) {
        Log.d(TAG, "onHiSyncDelivery");

        Log.d(TAG, "elapsed:" + hiSyncData.elapsed);
        if (mPlayer != null) {
            updatePlayerState(TourPlayState.PLAYING);
            // Half of the round trip stands for the one-way delay: request at t, reply at t+200
            // gives 100 ms; with elapsed 5000 and latency 50 the seek goes to 5150.
            long syncMillis = System.currentTimeMillis() - hiSyncData.syncStart;
            syncMillis /= 2;
            int totalOffset = hiSyncData.elapsed + (int) syncMillis + hiSyncData.placeLatency;
            mPlayer.seekTo(totalOffset);
            mPlayer.start();
            Log.d(TAG, "latency, place " + hiSyncData.placeLatency + " , sync " + syncMillis + " , tot " + totalOffset);
        }
    }

    private void onHiSyncFailure(boolean retry) {
        Log.d(TAG, "onHiSyncFailure, retrying " + retry);
        // With retry set, the Hi-Sync request is sent again after one second while the same
        // player is still waiting to start. Otherwise the sound is stopped and HI_SYNC_ERROR is
        // posted.
        if (retry) {
            // The player is captured so a retry is dropped if another sound was loaded or the
            // player released in the meantime.
            final MediaPlayer syncPlayer = mPlayer;
            handler.postDelayed(() -> {
                if (syncPlayer != null && syncPlayer == mPlayer && currentPlace != null
                        && (TourPlayState.PLAYING.equals(tourPlayState) || TourPlayState.PREPARING.equals(tourPlayState))) {
                    callHiSync(currentPlace.getId());
                }
            }, 1000);
            return;
        }
        // stopSound acts only from PLAYING or PAUSED, so the error state is posted even when
        // nothing was stopped.
        stopSound();
        broadcastStateChanged(TourPlayState.HI_SYNC_ERROR);
    }

    /**
     * Handles one location fix: drops places left, walks the guide places in range to open at most
     * one dominant place or other eligible places, starts or stops sfx players, then broadcasts
     * the ids of all places in range. Holding the service lock keeps these steps from interleaving
     * with another fix.
     */
    private void onLocationChanged(Location location) {

        synchronized (HmsForegroundService.this) {
            Log.v(TAG, "location updated " + location.toString());
            // guidePlaces is set only when startForegroundService finds the tour, so fixes before
            // that are ignored.
            if (guidePlaces == null) {
                Log.v(TAG, "guidePlaces not loaded ");
                return;
            }

            // First drops remembered places that are now outside their radius or polygon and
            // reports each one as lost. A place at exactly its radius is kept.
            Iterator<Place> iterator = placesInRange.iterator();
            while (iterator.hasNext()) {
                Place place = iterator.next();
                if (!Utils.isPlaceInRange(place, location)) {
                    iterator.remove();
                    sendPlaceLostIntent(place.getId());
                }
            }

            // This local list shadows the field; the field is written through this.placesInRange
            // below.
            List<Place> placesInRange = Utils.placesInRange(guidePlaces, location);
            Log.d(TAG, "Places in range " + placesInRange.size());
            // Places that are triggered only by remote messages are not opened by location.
            List<Place> nonRemotePlaces = Utils.removeRemoteControlPlaces(placesInRange);
            Log.d(TAG, "Non remote places in range " + placesInRange.size());

            for (Place place : nonRemotePlaces) {

                if (!Utils.isPlaceInRange(place, location)) {
                    continue;
                }

                // The loaded place is skipped so a fix inside it does not reload or re-announce
                // it.
                if (place.equals(currentPlace)) {
                    Log.d(TAG, "Place is already loaded. Aborting");
                    continue;
                }

                // A place whose play-after prerequisites are not yet visited is neither opened nor
                // counted as in range.
                if (Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), tour))) {
                    Log.d(TAG, "onLocationChanged: Play after is blocking " + place.getTitle());
                    continue;
                }

                // Added before the blocking and visited checks, so a visited or blocked place
                // still shows up in the in-range broadcast.
                if (!this.placesInRange.contains(place)){
                    this.placesInRange.add(place);
                }

                // Skips a place that an either-or rule of the tour blocks.
                if (Utils.isEitherPlaceBlocking(tour, place)) {
                    Log.d(TAG, "Can't open place " + place.getTitle() + " because either is blocking");
                    continue;
                }

                // Visited places count as in range but are not opened again.
                if (Utils.isVisited(getApplicationContext(), tour, place.getHmsPlaceId())) {
                    Log.v(TAG, "place already visited " + place.getTitle());
                    continue;
                }

                Log.d(TAG, "place not visited " + place.getTitle());
                //If its a dominant place, we play it:

                if (place.isDominant() && !place.equals(currentPlace)) {
                    // A dominant place opens regardless of the playback state and ends the loop,
                    // so at most one dominant place opens per fix.
                    Log.d(TAG, "Found new dominant place ");
                    if (place.isAutoPlay()) {
                        loadSoundAsync(place.getId());
                    }

                    // 321312 is the same id passed to startForeground, so this call targets the
                    // foreground notification.
                    Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 3, place.getId(), tour.getId());
                    NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);
                    sendPlaceFoundIntent(place.getId());
                    break;
                }

                //If nothing is playing or preparing, we open places

                if (tourPlayState.equals(TourPlayState.NOT_INITIALIZED) || tourPlayState.equals(TourPlayState.COMPLETED) || tourPlayState.equals(TourPlayState.READY) || tourPlayState.equals(TourPlayState.STOPPED) || tourPlayState.equals(TourPlayState.PAUSED)) {
                    //If we're in currentPlace then we dont open another place.
                    if (place.equals(currentPlace))
                        break;
                    //If Place has OpenAfter then we open them in order.

                    if (place.getOpenAfterList() == null || place.getOpenAfterList().isEmpty()) {
                        //If Tour in play by order, then we go through logic of the next place. Otherwise it defaults to opening a place.
                        if (isPlayByOrderActivated) {
                            // In play-by-order mode a place opens only when Utils.shallIPlay lets
                            // it; this branch has no break, so later places in the list are still
                            // checked.
                            if (Utils.shallIPlay(getApplicationContext(), tour, place)) {
                                if (place.isAutoPlay()) {
                                    loadSoundAsync(place.getId());
                                }
                                Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 3, place.getId(), tour.getId());
                                NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);
                                sendPlaceFoundIntent(place.getId());
                            }
                        } else {
                            // Without a break, several non-auto-play places can be announced in
                            // one fix; after an auto-play load the state is PREPARING, so later
                            // places fall to the busy branch and only log.
                            if (place.isAutoPlay()) {
                                loadSoundAsync(place.getId());
                            }

                            Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 3, place.getId(), tour.getId());
                            NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);
                            sendPlaceFoundIntent(place.getId());
                        }
                    } else {
                        // Places with an open-after list open once their prerequisites are
                        // visited, and the first such place ends the loop.
                        if (Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), tour))) {
                            Log.d(TAG, "Can't open place " + place.getTitle() + " because play before place is not visited");
                            continue;
                        } else {
                            if (place.isAutoPlay()) {
                                loadSoundAsync(place.getId());
                            }

                            Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 3, place.getId(), tour.getId());
                            NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);
                            sendPlaceFoundIntent(place.getId());
                            break;
                        }
                    }
                } else {
                    // While preparing, playing or in an error state, places in range are recorded
                    // but not opened.
                    Log.d(TAG, "tourState " + tourPlayState);
                }
            }
            // Reenters the same lock already held above; the sfx map is also guarded by this
            // monitor in the destroy, duck, pause and resume loops.
            synchronized (HmsForegroundService.this) {
                for (Place place : sfxPlaces) {
                    if (Utils.isPlaceInRange(place, location)) {
                        Log.d(TAG, place.getTitle() + " is in range");

                        // An existing player is given the new fix; a missing one is created for
                        // repeating places or places not yet visited.
                        if (sfxMediaPlayers.containsKey(place.getHmsPlaceId())) {
                            SfxMediaPlayer player = sfxMediaPlayers.get(place.getHmsPlaceId());
                            if (player != null) {
                                player.onLocationChanged(location);
                            }
                        } else if (place.isSfxRepeat() || !Utils.isVisited(getApplicationContext(), tour, place.getHmsPlaceId())) {
                            // Creating the player for a repeating place also marks it visited.
                            sfxMediaPlayers.put(place.getHmsPlaceId(), createSfxMediaPlayer(place));
                        }
                    } else {
                        // Leaving an sfx place destroys its player and removes it, so coming back
                        // creates a new one.
                        if (sfxMediaPlayers.containsKey(place.getHmsPlaceId())) {
                            sfxMediaPlayers.get(place.getHmsPlaceId()).destroy();
                            Log.d(TAG, "removing sfx place " + place.getTitle());
                            sfxMediaPlayers.remove(place.getHmsPlaceId());
                        }
                    }
                }
            }

            // Copies the ids of the remembered places to a primitive array for the intent extra;
            // an empty set still sends an empty array.
            List<Long> allPlacesIds = new ArrayList<>();
            for (Place place : this.placesInRange) {
                allPlacesIds.add(place.getId());
            }
            long[] allPlaceIdsArray = new long[allPlacesIds.size()];
            for (int i = 0; i < allPlaceIdsArray.length; i++) {
                allPlaceIdsArray[i] = allPlacesIds.get(i);
            }
            sendPlacesInRangeIntent(allPlaceIdsArray);

        }
    }

    /**
     * Acts only from PLAYING; other states log an error and change nothing. Passing false keeps
     * the focus request so a later focus gain resumes.
     */
    private void pause(boolean giveUpAudioFocus) {
        Log.d(TAG, "pause");
        if (TourPlayState.PLAYING.equals(tourPlayState)) {
            if (mPlayer != null) mPlayer.pause();
            updatePlayerState(TourPlayState.PAUSED);
            updateNotification(TourPlayState.PAUSED);
            if (giveUpAudioFocus) giveUpAudioFocus();
        } else {
            Log.e(TAG, "failed to pause, tour state " + tourPlayState);
        }
    }

    /**
     * Pauses every sfx player under the service lock; used on a transient focus loss.
     */
    private void pauseSfxPlayers() {
        synchronized (this) {
            for (final String placeId : sfxMediaPlayers.keySet()) {
                if (sfxMediaPlayers.containsKey(placeId)) {
                    SfxMediaPlayer player = sfxMediaPlayers.get(placeId);
                    if (player != null) {
                        player.pause();
                    }
                }
            }
        }
    }

    /**
     * reset before release puts the player back to idle first; mPlayer is cleared so the null
     * checks elsewhere see that nothing is loaded.
     */
    private void releaseMediaPlayer() {
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Registers the device's push token for the current tour on the server; skipped when there is
     * no token or no tour. The reply is only logged.
     */
    private void reportInPushToken() {
        String token = Utils.pushToken(this);
        if (token.isEmpty() || tour == null) return;

        Device d = new Device(Utils.getUniqueID(this), tour.getHmsTourId(), token, DeviceType.ANDROID.toString());
        HmsApiGenerator.createService(HmsApi.class).postDevice(d).enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceResponse> call, @NonNull Response<DeviceResponse> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Successfully reported in push token");
                } else {
                    Log.w(TAG, "Failed to report in push token");
                    if (response.body() != null) Log.w(TAG, response.body().getStatus());
                }
            }

            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                Log.w(TAG, "Failed to report in push token" + t.getMessage());
            }
        });
    }

    /**
     * Returns true only when focus is granted for music; also false when audioManager is null.
     */
    private boolean requestAudioFocus() {
        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "requestAudioFocus: Audio focus gained");
                return true;
            } else {
                Log.d(TAG, "requestAudioFocus: Audio focus not gained");
            }
        }
        return false;
    }

    /**
     * Resumes every sfx player under the service lock after focus returns.
     */
    private void resumeSfxPlayers() {
        synchronized (this) {
            for (final String placeId : sfxMediaPlayers.keySet()) {
                if (sfxMediaPlayers.containsKey(placeId)) {
                    SfxMediaPlayer player = sfxMediaPlayers.get(placeId);
                    if (player != null) {
                        player.resume();
                    }
                }
            }
        }
    }

    /**
     * Announces a newly opened place to receivers in the app package.
     */
    private void sendPlaceFoundIntent(long placeId) {
        Intent intent = new Intent();
        intent.setAction("LOCATION_SERVICE_FOUND_ACTION");
        intent.putExtra("LOCATION_SERVICE_PLACE_FOUND", placeId);
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Announces that the user has left a place reported earlier.
     */
    private void sendPlaceLostIntent(long placeId) {
        Intent intent = new Intent();
        intent.setAction("LOCATION_SERVICE_LOST_ACTION");
        intent.putExtra("LOCATION_SERVICE_PLACE_LOST", placeId);
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Carries the ids of all guide places currently in range.
     */
    private void sendPlacesInRangeIntent(long[] allPlaceIds) {
        Intent intent = new Intent();
        intent.setAction("LOCATION_SERVICE_PLACES_IN_RANGE_ACTION");
        intent.putExtra("LOCATION_SERVICE_PLACES_IN_RANGE", allPlaceIds);
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Promotes the service to the foreground for a tour, loads its places and settings, starts
     * location updates when the tour uses GPS, reports the push token, loads the intro sound and
     * listens for calls. A tour id of -1 does nothing; onCreate and
     * ACTION_START_FOREGROUND_SERVICE both call it.
     */
    private void startForegroundService(long currentTourId) {
        if (currentTourId == -1L) {
            Log.e(TAG, "Failed to start the hmsForeground service");
            return;
        }
        Log.d(TAG, "Start foreground service.");

        // Uses place id -1L since no place is open yet.
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 1, -1L, currentTourId);
        if (notification == null)
            Log.e(TAG, "Failed to start the hmsForeground service, notification is not initialized");
        startForeground(321312, notification);
        // The tour is read first; when it is not found the place lists keep their previous values
        // and location updates are not started.
        if ((this.tour = DatabaseHandler.getInstance().getTour(currentTourId)) != null) {
            guidePlaces = DatabaseHandler.getInstance().placesFor(this.tour.getId(), PlaceType.GUIDEPLACE);
            sfxPlaces = DatabaseHandler.getInstance().placesFor(this.tour.getId(), PlaceType.SFXPLACE);
            this.isPlayByOrderActivated = Utils.isPlayByOrder(DatabaseHandler.getInstance().getTourAttribute(this.tour, Utils.TOUR_ATTRIBUTE_PLAY_BY_ORDER));
            Log.d(TAG, "playbyorder:" + this.isPlayByOrderActivated);
            // startLocationServices ignores a repeated call, so calling this method twice leaves
            // one location registration.
            if (Utils.shouldGPSbeEnabledFor(tour)) {
                Log.d(TAG, "enabling background location for " + tour.getTitle());
                startLocationServices();
            }
        }

        // Needs the tour just loaded; with no tour the token is not sent.
        reportInPushToken();

        broadcastStateChanged(tourPlayState);
        // Loads the tour's own sound as intro; loadSoundAsync returns early when no tour was
        // found.
        loadSoundAsync(true);
        // Any listener from an earlier start is removed first so only one call-state listener is
        // active.
        if (telephonyManager != null && myPhoneStateListener != null) {
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        myPhoneStateListener = new MyPhoneStateListener();
        if (telephonyManager != null) {
            try {
                // Listening to call state can throw SecurityException when the phone permission is
                // missing; the service carries on without call handling.
                telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                Log.w(TAG, "Could not listen to call state " + e.getMessage());
            }
        }
    }

    /**
     * Requests high-accuracy fixes about every 1.5 s, at most once a second, delivered to
     * mLocationCallback. The flag is set at once so repeated calls do nothing, and a failed
     * request clears it so a later permission change can try again.
     */
    private void startLocationServices() {
        if (isLocationServiceStarted) {
            return;
        }
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1500);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates are delivered on the looper of the calling thread; onLocationChanged locks the
        // service in any case.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
                .addOnFailureListener(e -> {
                    Log.d(TAG, "requestLocationUpdates failed with error"+e.getLocalizedMessage());
                    isLocationServiceStarted = false;
                });
        isLocationServiceStarted = true;
        Log.d(TAG, "starting location services");
    }

    /**
     * Stops location, sfx and narration, removes the server token, tells the app the service
     * stopped, stops listening to calls, then leaves the foreground and stops itself, after which
     * onDestroy repeats the cleanup.
     */
    private void stopForegroundService() {
        Log.d(TAG, "Stop foreground service.");
        stopLocationServices();
        destroyAllSFXMediaPlayers();
        releaseMediaPlayer();
        deletePushTokenFromServer();

        Intent intent = new Intent("ACTION_FOREGROUND_SERVICE_STOPPED");
        intent.setPackage(AttractionApplication.getContext().getApplicationPackageName());
        getApplicationContext().sendBroadcast(intent);
        if (telephonyManager != null && myPhoneStateListener != null) {
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        myPhoneStateListener = null;
        // true also removes the foreground notification.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Forwards fixes from the fused provider to onLocationChanged; availability changes are only
     * logged.
     */
    public LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Log.d(TAG, "is location available "+locationAvailability.isLocationAvailable());
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // Only the first location of a batch is handled; an empty batch is ignored.
            if (locationList.size() > 0) {
                onLocationChanged(locationList.get(0));
            }
        }
    };

    /**
     * Removes the location registration and clears the client and flag; returns at once when
     * updates were never started.
     */
    private void stopLocationServices() {
        if (mFusedLocationClient == null) return;

        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        mLocationCallback = null;
        isLocationServiceStarted = false;
        mFusedLocationClient = null;
        Log.d(TAG, "stopping location services");
    }

    /**
     * Despite the name this changes no notification: PLAYING and COMPLETED mark the current place
     * visited for the tour, other states do nothing.
     */
    private void updateNotification(TourPlayState tourPlayState) {
        Log.d(TAG, "UpdateNotification: " + tourPlayState.name());

        long currentPlaceId;

        if (currentPlace != null) {
            currentPlaceId = currentPlace.getId();
        }

        switch (tourPlayState) {
            case PLAYING:
                if (this.currentPlace != null) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, this.currentPlace.getHmsPlaceId());
                }
                break;
            case COMPLETED:
                if (this.currentPlace != null) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, this.currentPlace.getHmsPlaceId());
                }
                return;
            default:
                break;
        }
    }

    /**
     * Stores the state, posts it, and starts the progress loop for PLAYING or stops it for any
     * other state. READY also posts one position snapshot.
     */
    private void updatePlayerState(final TourPlayState newTourPlayState) {
        this.tourPlayState = newTourPlayState;
        broadcastStateChanged(newTourPlayState);
        if (TourPlayState.PLAYING.equals(newTourPlayState)) {
            // Removing the old runnable before making a new one keeps a single progress loop even
            // if PLAYING is posted twice.
            handler.removeCallbacks(runnable);
            runnable = new Runnable() {
                public void run() {
                    if (mPlayer != null) {
                        final AudioPlayerData audioPlayerData = generateAudioPlayerData();
                        broadcastAudioPlayerData(audioPlayerData);
                    }
                    // Reschedules itself, so the loop runs every delay ms until a non-PLAYING
                    // state removes it.
                    handler.postDelayed(this, delay);
                }
            };
            handler.postDelayed(runnable, delay);
        } else {
            handler.removeCallbacks(runnable);
        }

        if (TourPlayState.READY.equals(newTourPlayState)) {
            final AudioPlayerData audioPlayerData = generateAudioPlayerData();
            broadcastAudioPlayerData(audioPlayerData);
        }
    }

    /**
     * Returns the loaded place's hmsPlaceId, or an empty string when no place is loaded.
     */
    public @NonNull String getCurrentPlaceId() {
        String placeTitle = currentPlace != null ? currentPlace.getTitle() : "no place loaded";
        Log.d(TAG, "current place is "+placeTitle);
        return currentPlace != null ? currentPlace.getHmsPlaceId() : "";
    }

    public TourPlayState getCurrentPlayerState() {
        return tourPlayState;
    }

    /**
     * Clears the current place unless it is playing and tells subscribers with a PlaceChangedEvent
     * holding null.
     */
    public void leaveCurrentPlaceIfNotPlaying() {
        if (TourPlayState.PLAYING.equals(getCurrentPlayerState())) {
            Log.d(TAG, "Playing audio, not leaving place");
        } else {
            currentPlace = null;
            EventBus.getDefault().post(new PlaceChangedEvent(currentPlace));
        }
    }

    /**
     * Loads sound by place id: -1 loads the tour intro, the id of the current place reloads it,
     * and any other id makes that place current, reports it opened, marks it visited and posts
     * PlaceChangedEvent before loading. Nothing happens without a tour.
     */
    public void loadSoundAsync(long placeId) {
        if (tour == null) return;
        if(placeId == -1){
            loadSoundAsync(true);
        }else
        if (currentPlace != null && currentPlace.getId() == placeId) {
            // A reload skips the analytics report and the visited mark.
            Log.d(TAG, "re-loading sound for " + currentPlace.getTitle());
            loadSoundAsync(false);
        } else {
            // The place is looked up in the database by its local id.
            currentPlace = DatabaseHandler.getInstance().getPlace(placeId);
            new AnalyticsUtils().reportPlaceOpened(tour.getHmsTourId(), currentPlace.getHmsPlaceId(), tour.getLanguage());
            Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
            Log.d(TAG, "setting currentPlace");
            EventBus.getDefault().post(new PlaceChangedEvent(currentPlace));
            loadSoundAsync(false);
        }
    }

    /**
     * Transient loss pauses narration and sfx but keeps the focus request; a gain resumes both
     * through play, which acts only from PAUSED, READY or STOPPED; a permanent loss pauses and
     * gives focus up; a duck request only logs.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(TAG, "audioFocus onAudioFocusChange: focus change" + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d(TAG, "audioFocus AUDIOFOCUS_LOSS_TRANSIENT");
            pause(false);
            pauseSfxPlayers();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_GAIN");
            play();
            resumeSfxPlayers();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_LOSS");
            pause(true);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Log.d(TAG, "AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
        }
    }

    /**
     * Posts COMPLETED and marks the place visited, then releases the player and focus and posts
     * NOT_INITIALIZED, updates the foreground notification, stores the place as last visited and
     * reports completion. Because onError returns false, a playback error also ends here.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        updateNotification(TourPlayState.COMPLETED);
        updatePlayerState(TourPlayState.COMPLETED);

        releaseMediaPlayer();
        giveUpAudioFocus();
        updateNotification(TourPlayState.NOT_INITIALIZED);
        updatePlayerState(TourPlayState.NOT_INITIALIZED);

        // Uses tour.getId(), so this expects a tour to be loaded whenever a sound completes.
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 2, -2L, tour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);
        if (currentPlace != null) {
            Utils.setLastVisited(getApplicationContext(), tour, currentPlace.getId());
        }
        if (currentPlace != null) {
            new AnalyticsUtils().reportPlaceCompleted(tour.getHmsTourId(), currentPlace.getHmsPlaceId(), tour.getLanguage());
        }
    }

    /**
     * Sets up services and receivers, registers with EventBus, posts the initial NOT_INITIALIZED
     * state and starts with the tour id stored as current.
     */
    @Override
    public void onCreate() {
        // Dependency injection runs before super.onCreate.
        AttractionApplication.getContext().hmsAppComponent.inject(this);
        super.onCreate();
        Log.d(TAG, "HMS foreground service onCreate().");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registered here and unregistered in onDestroy, so headphone unplugging pauses playback
        // for the service's whole life.
        registerReceiver(myNoisyAudioStreamReceiver, audioBecomingNoisyIntentFilter);

        EventBus.getDefault().register(this);
        broadcastStateChanged(tourPlayState);
        startForegroundService(Utils.currentTourId(getApplicationContext()));
    }

    /**
     * Releases location, sfx, narration and focus, drops queued handler work, stops call
     * listening, reports the tour closed and unregisters receivers and EventBus before clearing
     * references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: called");

        stopLocationServices();
        destroyAllSFXMediaPlayers();
        releaseMediaPlayer();
        giveUpAudioFocus();
        // Passing null removes every pending callback, including the progress loop and any queued
        // Hi-Sync retry.
        handler.removeCallbacksAndMessages(null);
        if (telephonyManager != null && myPhoneStateListener != null) {
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        myPhoneStateListener = null;

        if (tour != null) {
            new AnalyticsUtils().reportTourClosed(tour.getHmsTourId(), tour.getLanguage());
        }

        unregisterReceiver(myNoisyAudioStreamReceiver);
        this.myNoisyAudioStreamReceiver = null;

        EventBus.getDefault().unregister(this);
        this.audioManager = null;
        this.telephonyManager = null;
        currentPlace = null;
        this.guidePlaces = null;
        this.sfxPlaces = null;
    }

    /**
     * Posts an error state carrying what and extra.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String errorMessage = "media player error, what " + what + " extra " + extra;
        Log.d(TAG, errorMessage);
        updatePlayerState(TourPlayState.errorWithMessage(errorMessage));
        // Returning false makes MediaPlayer call onCompletion next, which releases the player and
        // returns to NOT_INITIALIZED.
        return false;
    }

    /**
     * Opens the place whose title matches the fixed string; without a tour or such a place nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalStartEvent(LocalStartEvent event) {

        Log.d(TAG, "Received event");

        if (tour == null) {
            Log.d(TAG, "Not processing event because no tour is active");
            return;
        }

        List<Place> all = DatabaseHandler.getInstance().placesFor(tour.getId());
        Place place = null;
        // The loop does not stop at a match, so if several places share the title the last one is
        // used.
        for (Place p : all) {
            if ("Intro. Fjarrkontrollen".equals(p.getTitle())) {
                place = p;
            }
        }

        if (place == null) {
            Log.d(TAG, "place not found with title Intro. Fjarrkontrollen ");
            return;
        }

        // The place is loaded and announced unless it is already the current place and is playing.
        if (currentPlace != null) {
            if (currentPlace.getHmsPlaceId().equals(place.getHmsPlaceId())) {
                if (!TourPlayState.PLAYING.equals(tourPlayState)) {
                    loadSoundAsync(place.getId());
                    sendPlaceFoundIntent(place.getId());
                }
            } else {
                loadSoundAsync(place.getId());
                sendPlaceFoundIntent(place.getId());
            }
        } else {
            loadSoundAsync(place.getId());
            sendPlaceFoundIntent(place.getId());
        }
    }

    /**
     * Retries location updates after a permission change; ignored when they are already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionChangeEvent event) {
        Log.d(TAG, "Starting location services after permission change");
        startLocationServices();
    }
    
    /**
     * Called once prepareAsync finishes. Sync places get focus and a Hi-Sync request and start in
     * onHiSyncDelivery; other places go to READY and start at once when auto-play or after a LOAD
     * request.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mPlayer != null) {
            // If focus is refused the state passes through ERROR to NOT_INITIALIZED and the
            // prepared player stays loaded.
            if (currentPlace != null && Utils.isSyncPlace(currentPlace.getId())) {
                if (requestAudioFocus()) {
                    callHiSync(currentPlace.getId());
                } else {
                    updatePlayerState(TourPlayState.ERROR);
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                }
            } else {
                // READY is posted before play so play sees an accepted state.
                updatePlayerState(TourPlayState.READY);
                updateNotification(TourPlayState.READY);
                if (currentPlace != null && currentPlace.isAutoPlay()) {
                    Utils.setVisitedForTour(getApplicationContext(), tour, currentPlace.getHmsPlaceId());
                    play();
                } else {
                    // A non-auto-play place loaded by a LOAD request still starts here; play
                    // clears the flag.
                    if(temporaryAutoPlay){
                        play();
                    }
                }
            }
        }
    }

    /**
     * Handles start, stop and location-approval actions; an intent with no action is passed to the
     * superclass without effect.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (action == null) return super.onStartCommand(intent, flags, startId);
            // TOUR_ID defaults to -1, which startForegroundService rejects.
            final long tourId = intent.getLongExtra("TOUR_ID", -1L);
            Log.d(TAG, "on start command " + action);
            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    startForegroundService(tourId);
                    break;
                case "ACTION_STOP_FOREGROUND_SERVICE":
                    stopForegroundService();
                    break;
                // Accepted without any action.
                case "ACTION_LOCATION_USAGE_APPROVED":
                    break;
            }
        }

        // The superclass result decides how the system restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each bind returns a new SimpleBinder giving the caller direct access to this service.
     */
    @Override
    public Binder onBind(Intent intent) {
        return new SimpleBinder();
    }

    /**
     * Starts or resumes narration. Returns false when there is no player, the state is not PAUSED,
     * READY or STOPPED, the player is already playing, or focus is refused.
     */
    public boolean play() {
        if (mPlayer == null || (!TourPlayState.PAUSED.equals(tourPlayState) && !TourPlayState.READY.equals(tourPlayState) && !TourPlayState.STOPPED.equals(tourPlayState))) {
            Log.d(TAG, "Player not ready");
            return false;
        }

        // State becomes PLAYING before audio starts; for watchout places the start waits for the
        // Hi-Sync reply.
        if (!mPlayer.isPlaying() && requestAudioFocus()) {
            updateNotification(TourPlayState.PLAYING);
            updatePlayerState(TourPlayState.PLAYING);
            temporaryAutoPlay = false;
            // A place with watchout id -1 plays directly; others ask the server for the current
            // position first.
            if (Utils.watchoutIdFor(currentPlace) == -1) {
                mPlayer.start();
            } else {
                callHiSync(currentPlace.getId());
            }

            if (currentPlace != null) {
                currentPlace.getFadeSfxVolume();
            }

            return true;
        }
        return false;
    }

    /**
     * Maps user audio requests to player actions on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAudioChangeEvent(UserAudioChangeEvent event) {
        Log.d(TAG, "UserAudioChangeEvent " + event.getUserRequestAudioEvent());
        switch (event.getUserRequestAudioEvent()) {
            case PLAY:
                play();
                break;
            case SEEK:
                if (mPlayer != null) {
                    mPlayer.seekTo(event.getNewSeekerPosition());
                }
                break;
            case PAUSE:
                pause(true);
                break;
            // STOP pauses with focus released rather than stopping the player, so the sound can
            // still be resumed.
            case STOP:
                pause(true);
                break;
            // LOAD reloads with temporaryAutoPlay set; play right after usually returns false
            // because the player is PREPARING, and onPrepared starts it instead.
            case LOAD:
                long placeId = event.getPlaceId();
                if(currentPlace == null ){
                    // With no current place, id 0 loads the intro and any other id loads that
                    // place.
                    if(placeId == 0) {
                        loadSoundAsync(true);
                        temporaryAutoPlay = true;
                    }else {
                        loadSoundAsync(placeId);
                        temporaryAutoPlay = true;
                    }
                }else {
                    // With a place already loaded the event's id is ignored and the current place
                    // is reloaded.
                    loadSoundAsync(currentPlace.getId());
                    temporaryAutoPlay = true;
                }
                play();
                break;
        }
    }

    /**
     * Stops and releases the player from PLAYING or PAUSED, posting STOPPED and then
     * NOT_INITIALIZED; other states are left alone.
     */
    public void stopSound() {
        Log.d(TAG, "stop");
        if (TourPlayState.PLAYING.equals(tourPlayState) || TourPlayState.PAUSED.equals(tourPlayState)) {
            if (mPlayer != null) {
                mPlayer.stop();
                updatePlayerState(TourPlayState.STOPPED);
                updateNotification(TourPlayState.STOPPED);
                giveUpAudioFocus();
                releaseMediaPlayer();
                updateNotification(TourPlayState.NOT_INITIALIZED);
                updatePlayerState(TourPlayState.NOT_INITIALIZED);
            }
        }
    }

    /**
     * Loads the tour intro sound when isIntro is true, else the current place's sound, into a new
     * player and starts asynchronous preparation. A missing file or an error returns the state to
     * NOT_INITIALIZED; success continues in onPrepared.
     */
    private void loadSoundAsync(boolean isIntro) {

        if (this.tour == null) {
            return;
        }

        // The old player is released first so a sound being played or prepared cannot call back
        // into the new load.
        releaseMediaPlayer();
        createMediaPlayerIfNeeded();

        // PREPARING stops onLocationChanged from opening other places during the load.
        updatePlayerState(TourPlayState.PREPARING);
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            File soundFile;
            RandomAccessFile af;
            if (isIntro) {
                // The intro uses the tour's sound id; the other branch needs currentPlace to be
                // set.
                soundFile = Utils.getSoundFileFor(this.tour, tour.getSoundId());
                // A missing file is reported only as NOT_INITIALIZED, without the ERROR state that
                // handlePlaybackError posts.
                if (!soundFile.exists()) {
                    Log.e(TAG, "File does not exist");
                    releaseMediaPlayer();
                    giveUpAudioFocus();
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                    return;
                }
                af = new RandomAccessFile(soundFile, "r");
            } else {
                soundFile = Utils.getSoundFileFor(this.tour, currentPlace.getSound());
                if (!soundFile.exists()) {
                    Log.e(TAG, "File does not exist");
                    releaseMediaPlayer();
                    giveUpAudioFocus();
                    updatePlayerState(TourPlayState.NOT_INITIALIZED);
                    return;
                }

                af = new RandomAccessFile(soundFile, "r");
            }
            // The file is closed in finally so its handle is freed even if setDataSource throws.
            try {
                mPlayer.setDataSource(af.getFD());
            } finally {
                af.close();
            }
            // Errors during preparation arrive later through onError, not these catch blocks.
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // Both catch blocks release the player and post ERROR then NOT_INITIALIZED.
            Log.e(TAG, "Illegal state in mPlayer", e);
            handlePlaybackError();
        } catch (IOException e) {
            Log.e(TAG, "IO problems, file = ", e);
            handlePlaybackError();
        }
    }

    //Handle becoming noisy
    public class BecomingNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unplugged headphones pause narration and give up focus so playback does not continue
            // on the speaker.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                //pause the playback
                Log.d(TAG, "Becoming noisy. Calling pause");
                pause(true);
            }
        }
    }

    /**
     * Ducks sfx players during calls and restores them when the line goes idle.
     */
    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                // After a call the sfx volume is restored and play is tried; it starts narration
                // only from PAUSED, READY or STOPPED.
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(TAG, "onCallStateChanged: CALL_STATE_IDLE");
                    duckSFXPlayers(100);
                    HmsForegroundService.this.play();
                    break;
                // A ringing or active call silences the sfx players; this branch leaves narration
                // as it is.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(TAG, "onCallStateChanged: CALL_STATE_OFFHOOK or CALL_STATE_RINGING");
                    duckSFXPlayers(0);
                    break;
                default:
                    Log.d(TAG, "onCallStateChanged: Default");
                    break;
            }
        }
    };

    /**
     * Opens a remote-control place named by a push message; without a tour, a matching place or
     * the remote-only flag nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoteMessageEvent event) {
        Log.d(TAG, "Received event");

        if (tour == null) {
            Log.d(TAG, "Not processing event because no tour is active");
            return;
        }

        // The action id is used as the local place id for the database lookup.
        Place place = DatabaseHandler.getInstance().getPlace(event.getActionId());
        if (place == null) {
            Log.d(TAG, "place not found with hmsPlaceId " + event.getActionId());
            return;
        }

        if (place.isRemoteControlOnly()) {
            // A remote place already visited in this tour is not triggered again.
            if (Utils.isVisited(AttractionApplication.getContext(), tour, place.getHmsPlaceId())) {
                Log.d(TAG, place.getTitle() + " is already visited not triggering action");
                return;
            }
            if (currentPlace != null) {
                if (currentPlace.getHmsPlaceId().equals(place.getHmsPlaceId())) {
                    if (!TourPlayState.PLAYING.equals(tourPlayState)) {
                        loadSoundAsync(place.getId());
                        sendPlaceFoundIntent(place.getId());
                    }
                } else {
                    loadSoundAsync(place.getId());
                    sendPlaceFoundIntent(place.getId());
                }
            } else {
                loadSoundAsync(place.getId());
                sendPlaceFoundIntent(place.getId());
            }
        } else {
            Log.d(TAG, place.getTitle() + " is not a remote control place");
        }
    }

    /**
     * Returned from onBind so bound clients can call the public methods of this service.
     */
    public class SimpleBinder extends Binder {
        public HmsForegroundService getService() {
            return HmsForegroundService.this;
        }
    }
}
