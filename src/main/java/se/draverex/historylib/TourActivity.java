/*
 * Runs the tour screen. It swaps intro, map, place, outro, quiz and remote-control fragments in a
 * main container, puts player and map-info fragments in an overlay container, and keeps the active
 * screen in mActiveFragmentId, which drives back navigation and location reactions. Playback state
 * and sound loading come from HmsForegroundService. That service binds asynchronously in onCreate,
 * so every method that needs it checks for null, and onServiceConnected retries a place requested
 * by the launch intent. Broadcast receivers live from onCreate to onDestroy, the location receiver
 * from onResume to onPause, and each screen method rebuilds the settings drawer menu and the
 * notification.
 */
package se.draverex.historylib;

import android.Manifest;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import se.draverex.historylib.activitys.NumpadActivity;
import se.draverex.historylib.adapters.TourSettingsMenuAdapter;
import se.draverex.historylib.bus.events.PermissionChangeEvent;
import se.draverex.historylib.custommaps.IndoorMap;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.dialog.AudioChangeDialog;
import se.draverex.historylib.dialog.BluetoothDialog;
import se.draverex.historylib.dialog.CodeForAdminDialog;
import se.draverex.historylib.dialog.HiSyncDialog;
import se.draverex.historylib.dialog.PlaceActivationDialog;
import se.draverex.historylib.dialog.PlaceMustBeInOrderDialog;
import se.draverex.historylib.dialog.PlaybackErrorDialog;
import se.draverex.historylib.dialog.WifiDialog;
import se.draverex.historylib.enums.AudioPlayerModeEnum;
import se.draverex.historylib.enums.PlaceOpenStatus;
import se.draverex.historylib.enums.PlaceType;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.fragments.BasicMap;
import se.draverex.historylib.fragments.IntroFragment;
import se.draverex.historylib.fragments.MapInfoFragment;
import se.draverex.historylib.fragments.OutdoorMap;
import se.draverex.historylib.fragments.OutroFragment;
import se.draverex.historylib.fragments.PlaceFragment;
import se.draverex.historylib.fragments.PlayerFragment;
import se.draverex.historylib.fragments.PlayerInfoFragment;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.fragments.RemoteControllerFragment;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.CodeForAdminListener;
import se.draverex.historylib.listeners.FragmentListener;
import se.draverex.historylib.listeners.HiDialogListener;
import se.draverex.historylib.listeners.MapInfoFragmentListener;
import se.draverex.historylib.listeners.NavigationRequestListener;
import se.draverex.historylib.listeners.OnItemClickListener;
import se.draverex.historylib.listeners.PlaybackErrorDialogListener;
import se.draverex.historylib.locator.PlaceData;
import se.draverex.historylib.locator.PlaceLocationListener;
import se.draverex.historylib.locservice.LocationServiceIntentReceiver;
import se.draverex.historylib.media.PlayObject;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.util.CheckTour;
import se.draverex.historylib.util.CurrentLocationListener;
import se.draverex.historylib.util.NotificationHelper;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;
import se.draverex.historylib.viewmodels.CurrentPlaceViewModel;
import se.draverex.historylib.viewmodels.SelectedPlaceViewModel;

public class TourActivity extends AppCompatActivity implements
        View.OnClickListener,
        HiDialogListener,
        OnItemClickListener,
        MapInfoFragmentListener,
        PlaceLocationListener,
        PlaybackErrorDialogListener,
        CodeForAdminListener,
        NavigationRequestListener {

    public static final String TAG = TourActivity.class.getSimpleName();

    private DrawerLayout mSettingsDrawerLayout;
    private View mainView;
    private TriggerEventListener mTriggerEventListener;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Holds the screen id (1 intro, 2 map, 3 place, 4 outro, 5 quiz question, 6 quiz standing, 7
     * remote control, 8 quiz level). It stays -1 until the first screen method runs, and in that
     * state onBackPressed finishes the activity.
     */
    private int mActiveFragmentId = -1;
    private Tour mTour;
    private CheckTour.MapType mMapType;
    private boolean mIsSyncTour = false;
    private TourSettingsMenuAdapter tourMenuAdapter;
    /**
     * Place-range listeners registered by other components. onPlacesInRange forwards to each of
     * them while holding the list's lock, so a registration made during forwarding waits until the
     * loop ends.
     */
    private final List<PlaceLocationListener> placeLocationListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Receives fragment visibility changes from notifyVisibilityChange. Entries are kept in
     * insertion order, and a listener added twice is notified twice.
     */
    private final List<FragmentListener> fragmentListeners = Collections.synchronizedList(new ArrayList<>());
    private FloatingActionButton floatingActionButton;

    /**
     * Fragment instances are created once in instantiateFragments and reused by the screen
     * methods. launchPlayer and setMapView may replace a reference with the instance the fragment
     * manager already holds under the same tag.
     */
    private PlayerFragment playerFragment = null;
    private PlayerInfoFragment playerInfoFragment = null;
    private BasicMap basicMap = null;
    private PlaceFragment placeFragment = null;
    private IntroFragment introFragment = null;
    private MapInfoFragment mapInfoFragment = null;
    private OutroFragment outroFragment = null;
    private QuizQuestionFragment quizQuestionFragment = null;
    private QuizStandingFragment quizStandingFragment = null;
    private QuizLevelSelectorFragment quizLevelSelectorFragment = null;
    private RemoteControllerFragment remoteControllerFragment = null;

    /**
     * Created only when the layout has the single view container. onDestroy unbinds only when this
     * is non-null, so binding and unbinding stay paired.
     */
    private HMSServiceConnection hmsServiceConnection;
    @Deprecated
    private HmsForegroundService hmsForegroundService;

    /**
     * HMSBackgroundServiceReceiver matches this action and finishes the activity when the
     * foreground service reports that it stopped.
     */
    private IntentFilter foregroundStoppedIntentFilter = new IntentFilter("ACTION_FOREGROUND_SERVICE_STOPPED");
    private HMSBackgroundServiceReceiver hmsBackgroundServiceReceiver = new HMSBackgroundServiceReceiver();

    /**
     * HiSyncReceiver matches this action and passes the parcelled sync data to the place fragment.
     */
    private IntentFilter hiSyncIntentFilter = new IntentFilter("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA");
    private HiSyncReceiver hiSyncReceiver = new HiSyncReceiver();
    /**
     * Last dialog shown through showDialog. Dialogs shown directly through show() are not stored
     * here, so onWifiDialogDialogResult can dismiss only dialogs that went through showDialog.
     */
    private DialogFragment dialog;
    /**
     * A new instance is registered in each onResume and unregistered in onPause.
     */
    private LocationServiceIntentReceiver locationServiceIntentReceiver;
    /**
     * Latest fix from the location subscription, or null before the first fix or without location
     * permission. onMarkerClicked passes it to Utils.canPlaceBeOpened for range checks.
     */
    private Location lastKnownLocation;

    @Inject
    public CurrentPlaceViewModel currentPlaceViewModel;

    @Inject
    public SelectedPlaceViewModel selectedPlaceViewModel;

    @Inject
    public AudioDataViewModel audioDataViewModel;

    @Override
    public void back() {
        // Navigation requests from fragments follow exactly the same screen-dependent rules as the
        // hardware back key.
        onBackPressed();
    }

    public TourPlayState getCurrentPlayerState() {
        // Returns NOT_INITIALIZED until the service is bound, so callers see one defined state
        // instead of null.
        TourPlayState result = TourPlayState.NOT_INITIALIZED;

        if (hmsForegroundService != null) {
            result = hmsForegroundService.getCurrentPlayerState();
        }

        return result;
    }

    public PlayObject getInfoHolder(final long placeId) {
        // An id of -1 stands for the tour itself and yields the tour-level play object. An id
        // missing from the database yields null, and so does a missing tour.
        if (mTour == null) {
            return null;
        }

        if (placeId == -1) {
            return Utils.createPlayObject(mTour);
        }

        Place place = DatabaseHandler.getInstance().getPlace(placeId);

        if (place == null) {
            return null;
        }

        return Utils.createPlayObject(place, mTour);
    }

    @Override
    public void gotoMapView() {
        setMapView();
    }

    public void hidePlayerFragment() {
        if (playerFragment == null) {
            return;
        }

        if (playerFragment.isHidden()) {
            return;
        }

        hideFragmentWithAnimation(playerFragment, PlayerFragment.TAG);
    }

    public void launchPlayer(final Place place, AudioPlayerModeEnum requestedPlayer) {
        Log.d(TAG, "launchPlayer: called");
        // A null place is sent as id -1 so the player fragment loads the tour-level audio. This is
        // how setIntroView plays the tour sound.
        Bundle bundle = new Bundle();
        bundle.putLong("se.history.hitorylib.KEY_POI_ID", place == null ? -1L : place.getId());

        PlayObject obj = getInfoHolder(place != null ? place.getId() : -1L);

        Log.d(TAG, "launchPlayer() place: " + obj.getTitle());

        // A play object without a sound path leaves the overlay unchanged and creates no player.
        if (obj.getSoundPath() == null) {
            return;
        }

        if (AudioPlayerModeEnum.INFO_PLAYER.equals(requestedPlayer)) {
            // Looks the fragment up by tag first, so a player already attached is reused. putAll
            // overwrites only the place-id key and keeps the fragment's other arguments.
            playerInfoFragment = (PlayerInfoFragment) getSupportFragmentManager().findFragmentByTag(PlayerInfoFragment.TAG);

            if (playerInfoFragment == null) {
                Log.d(TAG, "creating new player info fragment");
                playerInfoFragment = new PlayerInfoFragment();
                playerInfoFragment.setArguments(bundle);
            } else {
                Log.d(TAG, "re-using player info fragment");

                if (playerInfoFragment.getArguments() != null) {
                    playerInfoFragment.getArguments().putAll(bundle);
                } else {
                    playerInfoFragment.setArguments(bundle);
                }
            }

            replaceFragment(R.id.container_overlay, playerInfoFragment, PlayerInfoFragment.TAG);
        } else if (AudioPlayerModeEnum.PLAYER.equals(requestedPlayer)) {
            playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag(PlayerFragment.TAG);

            if (playerFragment == null) {
                Log.d(TAG, "creating new player fragment");
                playerFragment = new PlayerFragment();
                playerFragment.setArguments(bundle);
            } else {
                Log.d(TAG, "re-using player fragment");

                if (playerFragment.getArguments() != null) {
                    playerFragment.getArguments().putAll(bundle);
                } else {
                    playerFragment.setArguments(bundle);
                }
            }

            // Removes any MapInfoTag overlay and tells the map to make room for the player area
            // before the player takes over the overlay container.
            showMapInfoWindow();
            replaceFragment(R.id.container_overlay, playerFragment, PlayerFragment.TAG);
        }
    }

    public void notifyVisibilityChange(final String tag, final boolean visible) {
        Log.d(TAG, "onFragmentVisibilityChange, tag:" + tag + " visible: " + visible);
        // Iterates under the list's own lock, because Collections.synchronizedList requires manual
        // locking while iterating.
        synchronized (fragmentListeners) {
            for (FragmentListener listener : fragmentListeners) {
                listener.onFragmentVisibilityChange(tag, visible);
            }
        }
    }

    @Override
    public void onAudioChangeResult(int result, long placeId) {
        // Result 0 means the user agreed to switch audio, so the place opens. Any other result
        // leaves the current screen and playback as they are.
        if (result == 0) {
            setPlaceView(placeId);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed " + mActiveFragmentId);
        // 1 intro, 2 map, 3 place, 4 outro, 5 quiz question, 6 quiz standing, 7 remote control, 8 quiz level
        if (mActiveFragmentId == 1) {
            super.onBackPressed();
        } else if (mActiveFragmentId == 2) {
            // Leaving the map stops playback. If the tour has non-empty outro HTML, back shows the
            // outro once; from the outro (id 4), back performs the default back action.
            stopAudio();
            if (mTour.getOutroHtmlContent() != null && !mTour.getOutroHtmlContent().isEmpty()) {
                setOutroView();
            } else {
                super.onBackPressed();
            }
        } else if (mActiveFragmentId == 4) {
            super.onBackPressed();
        } else if (mActiveFragmentId == 3) {
            // Leaving a place lets the service drop the current place when nothing is playing,
            // then the map is shown.
            hmsForegroundService.leaveCurrentPlaceIfNotPlaying();
            setMapView();
        } else if (mActiveFragmentId == 5) {
            // From a quiz question, back returns to the place held by the current-place view
            // model. Without a current place, back does nothing and the screen stays.
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
            if (place == null) {
                return;
            }
            setPlaceView(place.getId());
        } else if (mActiveFragmentId == 6) {
            setMapView();
        } else if (mActiveFragmentId == 8) {
            // From the quiz level selector, back returns to the current place if there is one,
            // otherwise to the map.
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
            if (place != null) {
                setPlaceView(place.getId());
            } else {
                setMapView();
            }
        } else if (mActiveFragmentId == 7) {
            setMapView();
        } else {
            // Covers -1, meaning no screen was ever set, and any unknown id.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_tour_button) {
            // The start button drops the tour-intro player overlay, switches to the map and stops
            // the tour audio, so the intro sound does not keep playing on the map.
            removeFragmentByTag(PlayerFragment.TAG);
            setMapView();
            stopAudio();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tour_activity);
        mainView = findViewById(R.id.tour_activity_main_layout);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AttractionApplication attractionApplication = (AttractionApplication) getApplicationContext();
        // Injection must come before the observers at the end of this method, because they use the
        // injected view models.
        attractionApplication.hmsAppComponent.inject(this);

        // All tour setup runs only when the layout has the single view container. Without it, only
        // the receivers and view-model observers are registered.
        if (findViewById(R.id.single_view_container) != null) {
            mSettingsDrawerLayout = (DrawerLayout) findViewById(R.id.tour_settings_drawer_layout);
            floatingActionButton = (FloatingActionButton) findViewById(R.id.tour_menu_button);
            floatingActionButton.setOnClickListener((view) -> mSettingsDrawerLayout.openDrawer(GravityCompat.START));

            floatingActionButton.bringToFront();
            AttractionApplication application = (AttractionApplication) getApplication();

            // Keeps the screen on while the tour is open. onDestroy clears the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            mTour = Utils.getCurrentTour(this.getApplicationContext());
            // Decides whether setMapView creates an OutdoorMap or an IndoorMap. The sync flag
            // controls the Wi-Fi menu entry and checkWifStatus.
            mMapType = CheckTour.determineMapType(mTour);
            mIsSyncTour = Utils.isSyncTour(mTour);

            hmsServiceConnection = new HMSServiceConnection();
            // BIND_AUTO_CREATE starts the service if it is not running. The connection callback
            // arrives on the main thread only after onCreate returns, so the service field is
            // still null for the rest of this method.
            bindService(new Intent(this, HmsForegroundService.class), hmsServiceConnection, Context.BIND_AUTO_CREATE);

            // Fragments must exist before the first screen method below, because setIntroView and
            // setPlaceView pass these instances to transactions.
            instantiateFragments();

            RecyclerView menuItemsView = (RecyclerView) findViewById(R.id.tour_menu_items);
            menuItemsView.setHasFixedSize(true);
            menuItemsView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            List<MenuItemHolder> menuItemHolders = new ArrayList<>();
            // Starts with an empty menu. Each screen method replaces the items through
            // updateMenuItems.
            tourMenuAdapter = new TourSettingsMenuAdapter(menuItemHolders, this);
            menuItemsView.setAdapter(tourMenuAdapter);

            Log.d(TAG, "is connected to Tour Wifi " + Utils.isConnectedToTourWifi(mTour, this));

            // FRAGMENT_ID 2 opens the map, 3 opens the place given by HMS_PLACE_ID, and any other
            // value opens the intro.
            int fragmentId = getIntent().getExtras().getInt("FRAGMENT_ID");
            Log.d(TAG, "FRAGMENT_ID " + fragmentId);

            switch (fragmentId) {
                case 2:
                    setMapView();
                    break;

                case 3:
                    long placeId = getIntent().getLongExtra("HMS_PLACE_ID", -1L);
                    // The service is not bound yet, so setPlaceView returns at its null-service
                    // check. The place opens later from onServiceConnected, which reads the same
                    // extras.
                    setPlaceView(placeId);
                    break;

                default:
                    // Both branches open the intro view.
                    if (mTour.getHtmlContent().isEmpty())
                        setIntroView();
                    else
                        setIntroView();
                    break;
            }

            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            if (mSensorManager != null) {
                // A significant-motion trigger sensor fires once and then disarms. The listener
                // only logs, and onDestroy cancels the request.
                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION);
                mTriggerEventListener = new TriggerEventListener() {
                    @Override
                    public void onTrigger(TriggerEvent event) {
                        Log.d(TAG, "triggered " + event.toString());
                    }
                };
                if (mSensor != null) {
                    mSensorManager.requestTriggerSensor(mTriggerEventListener, mSensor);
                }
            }
        }

        // Not-exported receivers accept broadcasts only from within this app. They are registered
        // outside the layout branch, so onDestroy can unregister both unconditionally.
        ContextCompat.registerReceiver(this, hmsBackgroundServiceReceiver, foregroundStoppedIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, hiSyncReceiver, hiSyncIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Any change of current place returns to the map, but only while the application is in the
        // foreground. Leaving a place posts null.
        currentPlaceViewModel.currentPlaceLiveData().observe(this, (Place place) -> {
            Log.d(TAG, "Audioplayer Place changed " + (place != null ? place.getTitle() : null));

            if (!AttractionApplication.getContext().isInForeground()) {
                Log.w(TAG, "application is not visible, won't show dialog " + (dialog != null ? dialog.getTag() : null));
                return;
            }

            setMapView();
        });

        // Player-state changes go to onPlayerStateChange, which shows an error dialog or returns
        // to the map after an autoplay place finishes.
        audioDataViewModel.tourPlayState().observe(this,
                (TourPlayState state) -> onPlayerStateChange(state));
    }

    /**
     * The service is unbound whenever onCreate created the connection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Undoes the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mSensorManager != null) {
            // Cancels the pending one-shot motion trigger so the listener is not called after
            // destruction.
            mSensorManager.cancelTriggerSensor(mTriggerEventListener, mSensor);
        }

        if (hmsServiceConnection != null) {
            unbindService(hmsServiceConnection);
        }

        unregisterReceiver(hmsBackgroundServiceReceiver);
        unregisterReceiver(hiSyncReceiver);

        // Clearing both references makes later code paths see an unbound service and take their
        // null branches.
        hmsForegroundService = null;
        hmsServiceConnection = null;
    }

    public void onGeohunting(View v) {
        GuiController.openGeoHunting(this);
    }

    @Override
    public void onItemClick(final MenuItemHolder menuItemHolder) {
        // Each item acts on the current tour or the map. The drawer is closed afterwards for every
        // item except the crash item, which throws first.
        switch (menuItemHolder.getMenuItemEnum()) {
            case MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR:
                Log.d(TAG, "zoom in on me and tour");
                // animateToTour(true) frames both the user and the tour, while false frames only
                // the tour. Both do nothing when no map has been created.
                if (basicMap != null) {
                    basicMap.animateToTour(true);
                }
                break;
            case MENU_ITEM_ZOOM_IN_ON_TOUR:
                Log.d(TAG, "zoom in on tour");
                if (basicMap != null) {
                    basicMap.animateToTour(false);
                }
                break;
            case MENU_ITEM_CLEAR_VISITED:
                Log.d(TAG, "clear visited");
                // Resets all stored per-tour progress: visited places, Wi-Fi prompt answer, camera
                // position, map mode, rewards, last visited place, floor, outro-shown flag and
                // quiz answers. Markers are then redrawn so visited states disappear.
                Utils.clearVisitedForTour(getApplicationContext(), mTour);
                Utils.clearShouldAskToConnectToWifi(getApplicationContext(), mTour);
                Utils.clearCameraPosition(getApplicationContext(), mTour);
                Utils.clearMapMode(getApplicationContext(), mTour);
                Utils.clearAllRewardedForCurrentTour(this, mTour);
                Utils.clearLastVisited(getApplicationContext(), mTour);
                Utils.clearFloorForTour(getApplicationContext(), mTour);
                Utils.clearOutroBeenShown(getApplicationContext(), mTour);
                Utils.clearAllQuizAnswer(getApplicationContext(), mTour);
                if (basicMap != null) {
                    basicMap.addOrUpdateMarkers();
                }
                break;

            case MENU_ITEM_MAP_MODE:
                Log.d(TAG, "change made mode");
                if (basicMap != null) {
                    basicMap.changeMapMode();
                }
                break;

            case MENU_ITEM_ADD_TOUR_WIFI:
                askToAddTourWifi();
                break;

            case MENU_ITEM_NAVIGATE_TO_START:
                // The first place returned for the tour is used as the start point, and navigation
                // is handed to Utils.handleDirections with its coordinates.
                List<Place> places = DatabaseHandler.getInstance().placesFor(mTour.getId());
                Place place = places.get(0);
                if (place != null) {
                    Utils.handleDirections(this, place.getLatitude(), place.getLongitude());
                }
                break;

            case MENU_ITEM_CRASH_APP:
                // Deliberate test exception. setMapView adds this item only when the application
                // runs in debug mode.
                throw new RuntimeException("Test Crash");

            case MENU_ITEM_OPEN_REMOTE_CONTROL:
                // The entered code comes back through providedCode, which opens the remote-control
                // screen on a match.
                showCodeForAdminDialog();
                break;

            default:
                Log.d(TAG, "default");
        }

        mSettingsDrawerLayout.closeDrawer(GravityCompat.START);
    }

    public void onMapClick() {
        // Closing the info window and clearing the selection means the next marker tap on a place
        // opens its info window again instead of jumping to the place view.
        closeMapInfoWindow();
        selectedPlaceViewModel.setSelectedPlace(null);
    }

    @Override
    public void onMapInfoFragmentClick(long placeId) {
        Log.d(TAG, "onMapInfoFragmentClick " + placeId);

        // The place is expected to exist, since the id comes from an info window opened for that
        // place.
        Place place = DatabaseHandler.getInstance().getPlace(placeId);

        // While audio plays, the currently playing place opens directly. A different guide or info
        // place with HTML asks to switch audio, and other place types are ignored.
        if (hmsForegroundService != null && hmsForegroundService.getCurrentPlayerState().equals(TourPlayState.PLAYING)) {
            if (hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
                setPlaceView(placeId);
            } else if ((PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) && !place.isPlaceWithoutHTMLContent()) {
                showAudioChangeDialog(placeId);
            }
        } else if (!place.isPlaceWithoutHTMLContent()) {
            setPlaceView(placeId);
        } else {
            Log.d(TAG, "Not opening " + place.getTitle());
        }
    }

    public void onMarkerClicked(@NonNull final Place placeToOpen) {
        // The status combines tour rules, the place and the last known location. Only YES goes on
        // to reactToPlaceEvent.
        PlaceOpenStatus placeOpenStatus = Utils.canPlaceBeOpened(mTour, placeToOpen, lastKnownLocation, getApplicationContext());
        Log.d(TAG, "onMarkerClicked " + placeToOpen.getTitle() + " PlaceOpenStatus: " + placeOpenStatus);

        switch (placeOpenStatus) {
            case YES:
                reactToPlaceEvent(placeToOpen);
                break;

            // NO and EITHER_PLACE_IS_BLOCKING only log, so the tap has no visible effect.
            case NO:
                Log.d(TAG, " placeOpenStatus == NO");
                break;

            // Out-of-range and wrong-type places both show a PlaceActivationDialog. The
            // out-of-range path goes through showDialog, which skips the dialog in the background.
            case PLACE_NOT_IN_RANGE:
                showPlaceIsNotInRangeDialog();
                break;

            case EITHER_PLACE_IS_BLOCKING:
                Log.d(TAG, "EITHER_PLACE_IS_BLOCKING, not opening ");
                break;

            case CANT_OPEN_THIS_PLACE_TYPE:
                showPlaceActivationDialog();
                break;

            case PLACE_NOT_IN_ORDER:
            case OTHER_PLACE_MUST_BE_VISITED_FIRST:
                showPlaceIsNotInOrderDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // Uses the same FRAGMENT_ID values as onCreate, but defaults to -1, so an intent without
        // the extra opens the intro. The intent is not stored with setIntent, so getIntent() in
        // onServiceConnected still returns the one that created the activity.
        int fragmentId = intent.getIntExtra("FRAGMENT_ID", -1);
        Log.d(TAG, "HMS Fragment id: " + fragmentId);
        TourPlayState playState = getCurrentPlayerState();

        if (playState.equals(TourPlayState.PLAYING)) {

        }

        switch (fragmentId) {
            case 2:
                setMapView();
                break;

            case 3:
                long id = intent.getLongExtra("HMS_PLACE_ID", -1L);
                Place place = DatabaseHandler.getInstance().getPlace(id);
                Log.d(TAG, "place to load:" + id);
                if (place != null) {
                    Log.d(TAG, "loading place id: " + place.getId() + " " + place.getTitle());
                }

                // The service is usually bound by now, so setPlaceView can open the place
                // directly. An unknown id returns early inside setPlaceView.
                setPlaceView(id);
                break;

            default:
                setIntroView();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause called");

        if (locationServiceIntentReceiver != null) {
            // Pairs with the registration in onResume, so location broadcasts stop while the
            // activity is paused.
            locationServiceIntentReceiver.unregister(getApplicationContext());
        }
    }

    @Override
    public void onPlaceFound(PlaceData placeData) {
        Log.d(TAG, "onPlaceFound");

        // Found places are ignored while the app is in the background. Otherwise a dialog or
        // fragment transaction would be attempted on a hidden UI.
        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog " + (dialog != null ? dialog.getTag() : null));
            return;
        }

        // Automatic place detection only reacts on the map screen, and it skips the
        // canPlaceBeOpened checks that marker taps go through.
        if (mActiveFragmentId == 2) {
            Log.d(TAG, "open place " + placeData);

            Place foundPlace = DatabaseHandler.getInstance().getPlace(placeData.id);

            reactToPlaceEvent(foundPlace);
        }
    }

    /**
     * Losing a place does not change the screen.
     */
    @Override
    public void onPlaceLost(long placeID) {
        Log.v(TAG, "onPlaceLost");
    }

    /**
     * Batches of found places are only logged; single finds go through onPlaceFound.
     */
    @Override
    public void onPlacesFound(List<PlaceData> places) {
        Log.d(TAG, "onPlacesFound");
    }

    @Override
    public void onPlacesInRange(long[] places) {
        // In the background, range updates are dropped instead of forwarded, so listeners get
        // nothing until the next update after returning.
        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog " + (dialog != null ? dialog.getTag() : null));
            return;
        }

        synchronized (placeLocationListeners) {
            for (PlaceLocationListener placeLocationListener : placeLocationListeners) {
                placeLocationListener.onPlacesInRange(places);
            }
        }
    }

    @Override
    public void onPlaybackErrorDialogResult(final int result) {
        // Result 0 retries the current place through reactToPlaceEvent, which reloads its sound
        // when nothing is playing.
        if (result == 0) {
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();

            if (place != null) {
                reactToPlaceEvent(place);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the one used in onResume for fine location. A grant starts
            // location updates and posts a PermissionChangeEvent so other EventBus subscribers can
            // react; a denial does nothing, and the next onResume asks again.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    subscribeToLocationUpdate();
                    EventBus.getDefault().post(new PermissionChangeEvent());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called");

        // A fresh receiver on every resume, matching the unregister in onPause.
        locationServiceIntentReceiver = new LocationServiceIntentReceiver();

        locationServiceIntentReceiver.register(getApplicationContext(), this);

        // Location permission is requested only for tours that need GPS. A value of -1 is
        // PackageManager.PERMISSION_DENIED.
        if (Utils.shouldGPSbeEnabledFor(mTour)) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck == -1) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // When a rationale is due, an indefinite snackbar explains the need, and the
                    // permission request starts only after the user taps OK.
                    Snackbar.make(mainView, R.string.map_no_gps_message, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.ok_button, (view) ->
                                    // Request the permission
                                    ActivityCompat.requestPermissions(this,
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            1)).show();
                } else {
                    // No explanation needed, we can request the permission.
                    Log.d(TAG, "No explanation needed");
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            } else {
                Log.d(TAG, "ACCESS_FINE_LOCATION Granted");
                // With permission already granted, the location subscription starts right away.
                subscribeToLocationUpdate();
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if (getSupportFragmentManager() != null) {
            // Any touch or key event on the activity is passed to the map attached under
            // STACK_MAP. Nothing happens when no map is attached.
            BasicMap basicMap = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");
            if (basicMap != null) {
                basicMap.onUserInteraction();
            }
        }
    }

    @Override
    public void onWifiDialogDialogResult(final int answer) {
        Log.d(TAG, "result " + answer);
        switch (answer) {
            // Answer 0 adds the tour Wi-Fi network. Answer 1 stores the refusal, so checkWifStatus
            // stops asking for this tour.
            case 0:
                Utils.addWifiNetwork(getApplicationContext(), mTour);
                Utils.shouldAskToConnectToWifi(getApplicationContext(), mTour);
                break;

            case 1:
                Utils.storeShouldAskToConnectToWifi(getApplicationContext(), mTour);
                break;

            default:
                break;
        }


        // Dismisses the dialog last shown through showDialog, which is the Wi-Fi dialog when
        // askToAddTourWifi opened it.
        if (this.dialog != null) {
            this.dialog.dismiss();
            Log.d(TAG, "dialog dismissed");
        }
    }

    public void openNumpad() {
        startActivity(new Intent(this, NumpadActivity.class));
    }

    public boolean play() {
        // Returns false while the service is unbound, otherwise whatever the service reports for
        // starting playback.
        boolean result = false;
        if (hmsForegroundService != null) {
            result = hmsForegroundService.play();
        }

        return result;
    }

    @Override
    public void providedCode(String code) {
        // Only an exact match with the fixed admin code opens the remote-control screen; any other
        // input, including null, is ignored.
        if ("7849".equals(code)) {
            setRemoteControlView();
        }
    }

    public void reactToPlaceEvent(Place place) {
        Log.d(TAG, "reactToPlaceEvent() place: " + place.getTitle());
        // The player mode and the no-HTML flag are read once here and decide later which overlay
        // fragment is shown.
        AudioPlayerModeEnum audioPlayerModeEnum = Utils.PlayerModeEnumFor(place.getAudioPlayerMode());
        boolean isPlaceWithoutHtml = place.isPlaceWithoutHTMLContent();

        // Requires the bound service, because every branch below reads or changes playback.
        if (hmsForegroundService == null) {
            Log.w(TAG, "hmsForegroundService is not initialized");
            return;
        }

        TourPlayState playState = hmsForegroundService.getCurrentPlayerState();

        // While another guide or info place is playing, the user is asked whether to switch audio,
        // and nothing else happens. Places of other types go on to the overlay handling without
        // loading their sound.
        if (playState.equals(TourPlayState.PLAYING)) {
            if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
                if (PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {
                    if (!place.isPlaceWithoutHTMLContent()) {
                        showAudioChangeDialog(place.getId());
                    }
                    return;
                }
            }
        } else {
            // When nothing plays, the place's sound starts loading before any fragment changes.
            hmsForegroundService.loadSoundAsync(place.getId());
        }

        // From the place screen, the map is restored first so the info overlay is shown above the
        // map.
        if (mActiveFragmentId == 3) {
            setMapView();
        }

        Fragment mapInfoFragment = getSupportFragmentManager().findFragmentByTag("MapInfoTag");

        // With a visible info window and HTML content, a second tap opens the place. For example,
        // tapping place A first selects A and opens its window; tapping A again finds A selected
        // and calls setPlaceView.
        if (mapInfoFragment != null && mapInfoFragment.isVisible() && !isPlaceWithoutHtml) {
            if (hmsForegroundService.getCurrentPlayerState().equals(TourPlayState.PLAYING)) {
                if (hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
                    setPlaceView(place.getId());
                } else if (PlaceType.GUIDEPLACE.equals(place.getPlaceTypeId()) || PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {
                    if (!place.isPlaceWithoutHTMLContent()) {
                        showAudioChangeDialog(place.getId());
                    }
                }
            } else {
                Place selectedPlace = selectedPlaceViewModel.selectedPlaceLiveData().getValue();
                if (selectedPlace != null && selectedPlace.equals(place)) {
                    setPlaceView(place.getId());
                } else {
                    openMapInfoWindow(place);
                }
            }
        } else if (mapInfoFragment != null && mapInfoFragment.isHidden()) {
            selectedPlaceViewModel.setSelectedPlace(place);

            if (isPlaceWithoutHtml && Utils.hasAudio(mTour, place)) {
                // Mode values other than INFO_PLAYER and PLAYER show nothing.
                switch (audioPlayerModeEnum) {
                    case INFO_PLAYER:
                        showFragmentWithAnimation(playerInfoFragment, "MapInfoTag");
                        break;

                    case PLAYER:
                        showFragmentWithAnimation(playerFragment, "MapInfoTag");
                }
            } else {
                showFragmentWithAnimation(this.mapInfoFragment, "MapInfoTag");
            }
        } else {
            // With no overlay attached, the place is selected and the map is told the info window
            // opens, before any fragment is added.
            selectedPlaceViewModel.setSelectedPlace(place);
            BasicMap map = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");

            if (map != null) {
                map.onOpenMapInfoWindow();
            }

            // Audio-only places with sound get a player overlay, autoplay places go straight to
            // the place view, and all others get the info window.
            if (isPlaceWithoutHtml && Utils.hasAudio(mTour, place)) {
                switch (audioPlayerModeEnum) {
                    case INFO_PLAYER:
                        addWithAnimation(R.id.container_overlay, playerInfoFragment, "MapInfoTag");
                        break;

                    case PLAYER:
                        addWithAnimation(R.id.container_overlay, playerFragment, "MapInfoTag");
                }
            } else if (place.isAutoPlay()) {
                setPlaceView(place.getId());
            } else {
                openMapInfoWindow(place);
            }
        }
    }

    public void registerFragmentListener(final FragmentListener listener) {
        // The list field is final and always created, so every call adds the listener, including
        // repeats.
        if (fragmentListeners != null) {
            synchronized (fragmentListeners) {
                fragmentListeners.add(listener);
            }
        }
    }

    public void registerPlaceLocationListener(final PlaceLocationListener placeLocationListener) {
        // Null listeners are ignored. Adding goes through the synchronized list, so it cannot
        // corrupt an iteration in onPlacesInRange.
        if (placeLocationListener != null) {
            synchronized (this) {
                placeLocationListeners.add(placeLocationListener);
            }
        }
    }

    public void removeFragmentListener(final FragmentListener listener) {
        // Removes one occurrence; a listener registered twice must be removed twice.
        if (listener != null) {
            synchronized (fragmentListeners) {
                fragmentListeners.remove(listener);
            }
        }
    }

    public void removePlaceLocationListener(final PlaceLocationListener placeLocationListener) {
        synchronized (this) {
            // Null is ignored. Removing a listener that was never registered has no effect.
            if (placeLocationListener != null) {
                synchronized (this) {
                    placeLocationListeners.remove(placeLocationListener);
                }
            }
        }
    }

    public void setIntroView() {
        Log.d(TAG, "setIntroView");
        // Notification state 1 with place id -1 marks the intro. All screen methods post under the
        // same notification id, so each update replaces the previous notification.
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 1, -1L, mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);

        List<MenuItemHolder> menuItemHolders = new ArrayList<>();
        // The intro menu always holds the clear-visited item, plus the tour Wi-Fi item for sync
        // tours, so the drawer ends up unlocked and the menu button visible.
        menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));

        if (mIsSyncTour) {
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ADD_TOUR_WIFI));
        }

        if (menuItemHolders.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        tourMenuAdapter.updateMenuItems(menuItemHolders);

        // Drops any info overlay left from the map before the intro takes over the main container.
        removeFragmentByTag("MapInfoTag");
        mActiveFragmentId = 1;
        addFragment(R.id.container, introFragment, IntroFragment.TAG);

        if (mTour != null) {
            // The tour audio plays through the full player only when the tour names a sound and
            // that file exists on disk.
            if (mTour.getSoundId() != null) {
                if (Utils.getSoundFileFor(mTour, mTour.getSoundId()).exists()) {
                    launchPlayer(null, AudioPlayerModeEnum.PLAYER);
                } else {
                    Log.d(TAG, "Not launching player ");
                }
            } else {
                Log.d(TAG, "Not launching player ");
            }
        }

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        // Sync tours may prompt to join the tour Wi-Fi each time the intro is shown.
        checkWifStatus();
    }

    public void setMapView() {
        Log.d(TAG, "setMapView");
        // Notification state 2 with place id -1 marks the map.
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 2, -1L, mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);

        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        mActiveFragmentId = 2;

        Bundle bundle = new Bundle();

        // Reuses the map attached under STACK_MAP, so camera and markers survive going back and
        // forth. A new map is created only when none is attached.
        basicMap = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");

        if (basicMap == null) {
            Log.d(TAG, "creating a new map " + mMapType.name());

            // The map type fixed in onCreate decides between OutdoorMap and IndoorMap. The bundle
            // passed is empty.
            basicMap = mMapType == CheckTour.MapType.Outdoor ? new OutdoorMap() : new IndoorMap();

            if (basicMap.getArguments() == null) {
                basicMap.setArguments(bundle);
            } else {
                basicMap.getArguments().putAll(bundle);
            }

            replaceFragment(R.id.container, basicMap, "STACK_MAP");
        } else {
            Log.d(TAG, "re-using the old map of type " + mMapType.name());
            replaceFragment(R.id.container, basicMap, "STACK_MAP");
        }

        // The crash test item appears only in debug builds.
        if (AttractionApplication.getContext().isDebug()) {
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CRASH_APP));
        }

        if (basicMap instanceof OutdoorMap) {
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_TOUR));
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ZOOM_IN_ON_ME_AND_TOUR));
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_MAP_MODE));

            // One specific application package gets the remote-control entry instead of
            // navigate-to-start. Every other package gets navigation to the first place.
            if (!AttractionApplication.getContext().getApplicationPackageName().equals("se.riksteatern.app")) {
                menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_NAVIGATE_TO_START));
            } else {
                menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_OPEN_REMOTE_CONTROL));
            }
        } else {
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
            if (!AttractionApplication.getContext().getApplicationPackageName().equals("se.riksteatern.app")) {
                menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_NAVIGATE_TO_START));
            } else {
                menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_OPEN_REMOTE_CONTROL));
            }
        }

        // Both player overlays are removed on the map; marker taps add them back through
        // reactToPlaceEvent.
        removeFragmentByTag(PlayerFragment.TAG);
        removeFragmentByTag(PlayerInfoFragment.TAG);

        // Tells the foreground service that the map (state 2) is showing, with no place.
        Utils.updateForegroundService(getApplicationContext(), 2, -1L, mTour.getId());

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setOutroView() {
        Log.d(TAG, "setOutroView");
        // Notification state 4 marks the outro. The menu and drawer follow the same rules as the
        // intro.
        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 4, -1L, mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);

        List<MenuItemHolder> menuItemHolders = new ArrayList<>();
        menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));

        if (mIsSyncTour) {
            menuItemHolders.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_ADD_TOUR_WIFI));
        }


        if (menuItemHolders.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        tourMenuAdapter.updateMenuItems(menuItemHolders);

        // Removes any info overlay, sets id 4, and puts the outro in the main container without
        // starting a player.
        removeFragmentByTag("MapInfoTag");
        mActiveFragmentId = 4;
        addFragment(R.id.container, outroFragment, OutroFragment.TAG);

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        checkWifStatus();
    }

    public void setPlaceView(long placeId) {
        // Checks run in order: the place must exist, must not be an SFX or via place, must have
        // non-empty HTML, and must pass the ordering rules. Each failed check returns before
        // mActiveFragmentId changes, so the previous screen stays active.
        Place place = DatabaseHandler.getInstance().getPlace(placeId);

        if (place == null) {
            return;
        }

        if (PlaceType.SFXPLACE.equals(place.getPlaceTypeId()) || PlaceType.VIAPLACE.equals(place.getPlaceTypeId())) {
            Log.d(TAG, "not opening, place type " + place.getPlaceTypeId());
            return;
        }


        if (place.getHtmlContent() == null || place.getHtmlContent().isEmpty()) {
            Log.d(TAG, "not opening, empty html");
            return;
        }

        // Info places, and the place already loaded in the service, skip the ordering rules. This
        // way the playing place can always be reopened.
        if (!PlaceType.INFOPLACE.equals(place.getPlaceTypeId())) {
            if (hmsForegroundService == null || !hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
                // A place with an open-after list is blocked until the places it depends on appear
                // among the visited places. Otherwise, tours with play-by-order active defer to
                // Utils.shallIPlay.
                if (place.getOpenAfterList() != null && !place.getOpenAfterList().isEmpty()) {
                    if (Utils.IsPlayAfterBlocking(place, Utils.getVisitedForTour(getApplicationContext(), mTour))) {
                        showPlaceIsNotInOrderDialog();
                        return;
                    }
                } else {
                    if (Utils.isPlayByOrderActivated(mTour) && !Utils.shallIPlay(getApplicationContext(), mTour, place)) {
                        showPlaceIsNotInOrderDialog();
                        return;
                    }
                }
            }
        }

        // Without a bound service the place does not open. onServiceConnected retries a place
        // given in the launch intent.
        if (hmsForegroundService == null) {
            Log.w(TAG, "hmsForegroundService is not initialized");
            return;
        }

        // The sound loads only for a different place, so reopening the current place does not
        // restart its audio.
        if (!hmsForegroundService.getCurrentPlaceId().equals(place.getHmsPlaceId())) {
            hmsForegroundService.loadSoundAsync(place.getId());
        }

        Notification notification = NotificationHelper.createOrUpdateNotification(getApplicationContext(), 3, placeId, mTour.getId());
        NotificationHelper.updateNotification(getApplicationContext(), notification, 321312);

        // The place screen has an empty menu, so the drawer is locked closed and the menu button
        // hidden.
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();
        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() < 1) {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Recorded before the fragment is shown; clear-visited resets it.
        Utils.setLastVisited(getApplicationContext(), mTour, placeId);

        Bundle bundle = new Bundle();
        bundle.putLong("se.history.hitorylib.KEY_POI_ID", placeId);

        if (placeFragment == null) {
            Log.d(TAG, "creating new PlaceFragment");
            placeFragment = new PlaceFragment();
            placeFragment.setArguments(bundle);
        } else {
            Log.d(TAG, "re-using PlaceFragment");
            if (placeFragment.getArguments() != null) {
                // Arguments are cleared before the new id is copied in, so no keys from the
                // previously shown place remain.
                placeFragment.getArguments().clear();
                placeFragment.getArguments().putAll(bundle);
            } else {
                placeFragment.setArguments(bundle);
            }
        }

        replaceFragment(R.id.container, placeFragment, PlaceFragment.TAG);

        // The info overlay is removed because the player for this place takes the overlay
        // container when the place has sound.
        removeFragmentByTag("MapInfoTag");

        if (Utils.isSoundAvailable(place)) {
            launchPlayer(place, AudioPlayerModeEnum.PLAYER);
        }

        Utils.updateForegroundService(getApplicationContext(), 3, placeId, mTour.getId());

        // Set only after all transactions are committed, so back navigation treats the place
        // screen as active only once it has been opened.
        mActiveFragmentId = 3;

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }
    }

    public void setQuizLevelView() {
        // The quiz level screen has an empty menu, a locked drawer and no player overlay.
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        removeFragmentByTag(PlayerFragment.TAG);
        mActiveFragmentId = 8;
        addFragment(R.id.container, quizLevelSelectorFragment, QuizLevelSelectorFragment.TAG);
    }

    public void setQuizQuestionView() {
        // The quiz question screen sets id 5, so back returns to the current place.
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        removeFragmentByTag(PlayerFragment.TAG);
        mActiveFragmentId = 5;
        addFragment(R.id.container, quizQuestionFragment, QuizQuestionFragment.TAG);
    }

    public void setQuizStandingView() {
        // The quiz standing screen closes the info window and unlocks the drawer even though its
        // menu is empty. Back from it returns to the map.
        closeMapInfoWindow();
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        removeFragmentByTag(PlayerFragment.TAG);

        mActiveFragmentId = 6;
        addFragment(R.id.container, quizStandingFragment, QuizStandingFragment.TAG);
    }

    public void setRemoteControlView() {
        // The remote-control screen leaves any player overlay in place and sets id 7, so back
        // returns to the map.
        List<MenuItemHolder> menuItemHolders = new ArrayList<>();

        mSettingsDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        tourMenuAdapter.updateMenuItems(menuItemHolders);

        if (menuItemHolders.size() == 0) {
            floatingActionButton.hide();
        } else {
            floatingActionButton.show();
        }

        mActiveFragmentId = 7;
        addFragment(R.id.container, remoteControllerFragment, RemoteControllerFragment.TAG);
    }

    public void showDialog(final DialogFragment dialog) {
        Log.d(TAG, "Show dialog");

        // In the background the dialog is dropped, not queued, and the stored dialog reference
        // stays unchanged.
        if (!AttractionApplication.getContext().isInForeground()) {
            Log.w(TAG, "application is not visible, won't show dialog " + dialog.getTag());
            return;
        }
        this.dialog = dialog;
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    public void showPlayerFragment() {
        if (playerFragment == null) {
            return;
        }

        // Only a hidden player is shown again; a visible or never-created player is left alone.
        if (!playerFragment.isHidden()) {
            return;
        }

        showFragmentWithAnimation(playerFragment, PlayerFragment.TAG);
    }

    public void stopAudio() {
        if (hmsForegroundService != null) {
            // Without a bound service there is nothing to stop, so the call does nothing.
            hmsForegroundService.stopSound();
        }
    }

    @Override
    public void onHiSyncDialogResult(int result) {
    }

    @Override
    public void onPlayerDialogResult(int result) {
    }

    private void onPlayerStateChange(TourPlayState tourPlayState) {
        // An error with a message shows the playback error dialog, whose retry comes back through
        // onPlaybackErrorDialogResult.
        if (tourPlayState == TourPlayState.ERROR) {
            String message = tourPlayState.getMessage();
            if (message != null) {
                showPlayerErrorDialog(message);
            }
        } else if (TourPlayState.COMPLETED.equals(tourPlayState)) {
            Place place = currentPlaceViewModel.currentPlaceLiveData().getValue();
            if (place != null && place.isAutoPlay()) {
                setMapView();
                closeMapInfoWindow();
            }
        }
    }

    private void addFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "addFragment " + fragmentTag);
        // Uses replace, so the container holds only this fragment. Pending transactions run first
        // so the replacement applies on top of the latest fragment state.
        getSupportFragmentManager().executePendingTransactions();
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).commit();
    }

    private void addWithAnimation(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "addWithAnimation " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();
        // Runs pending transactions again after the commit, so the fragment is attached when this
        // returns and findFragmentByTag sees it at once. No animation is set.
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, fragmentTag).commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void askToAddTourWifi() {
        WifiDialog wifiDialog = new WifiDialog();
        // Goes through showDialog, so the Wi-Fi dialog is skipped in the background and can be
        // dismissed from onWifiDialogDialogResult.
        showDialog(wifiDialog);
    }

    private boolean checkBluetooth() {
        boolean result = true;

        // Returns false only for devices without Bluetooth LE. When the adapter is missing or off,
        // it shows the Bluetooth dialog with request code 2 but still returns true.
        if (!getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.i(TAG, "Dont have Bluetooth LE");
            result = false;
        } else {
            Log.i(TAG, "Have Bluetooth LE");

            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

            if (btAdapter == null || !btAdapter.isEnabled()) {
                showBluetoothDialog(2);
            }
        }

        return result;
    }

    private void checkWifStatus() {
        // Prompts only for sync tours whose device is not on the tour Wi-Fi and whose user has not
        // refused before.
        if (!mIsSyncTour) {
            Log.d(TAG, "not asking to add device to Wifi, not a sync tour");
            return;
        }

        if (!Utils.isConnectedToTourWifi(mTour, getApplicationContext())) {
            if (Utils.shouldAskToConnectToWifi(getApplicationContext(), mTour)) {
                askToAddTourWifi();
            } else {
                Log.d(TAG, "already asked for permission to connect to Wifi once, skipping");
            }
        } else {
            Log.d(TAG, "already connected to tour wifi ");
        }
    }

    private void closeMapInfoWindow() {
        Log.d(TAG, "closeMapInfoWindow");
        // Removes the overlay with a slide animation and tells the map, passing the info player
        // area size in pixels, so the map can adjust.
        if (getSupportFragmentManager().findFragmentByTag("MapInfoTag") != null) {
            removeFragmentWithAnimation("MapInfoTag");

            BasicMap basicMap = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");

            if (basicMap != null) {
                basicMap.onCloseMapInfoWindow(getResources().getDimensionPixelSize(R.dimen.info_player_area));
            }
        }
    }

    private void hideFragmentWithAnimation(Fragment fragment, String fragmentTag) {
        Log.i(TAG, "hideFragmentWithAnimation " + fragmentTag);

        // Flushing before and after makes the hide take effect synchronously, so isHidden checks
        // right after see the new state.
        getSupportFragmentManager().executePendingTransactions();

        getSupportFragmentManager().beginTransaction()
                .hide(fragment)
                .commit();

        getSupportFragmentManager().executePendingTransactions();
    }

    private void instantiateFragments() {
        // Creates one instance of each fragment; the screen methods pass these same instances to
        // transactions.
        introFragment = new IntroFragment();
        playerFragment = new PlayerFragment();
        playerInfoFragment = new PlayerInfoFragment();
        placeFragment = new PlaceFragment();
        mapInfoFragment = new MapInfoFragment();
        outroFragment = new OutroFragment();
        quizQuestionFragment = new QuizQuestionFragment();
        quizStandingFragment = new QuizStandingFragment();
        quizLevelSelectorFragment = new QuizLevelSelectorFragment();
        remoteControllerFragment = new RemoteControllerFragment();
    }

    private void openMapInfoWindow(final Place place) {
        Log.d(TAG, "openMapInfoWindow");
        Bundle bundle = new Bundle();
        // The info fragment gets the id as an int under the key that player and place fragments
        // receive as a long.
        bundle.putInt("se.history.hitorylib.KEY_POI_ID", (int) place.getId());

        if (mapInfoFragment == null) {
            Log.d(TAG, "creating new MapInfoFragment");
            mapInfoFragment = new MapInfoFragment();
            mapInfoFragment.setArguments(bundle);
            addWithAnimation(R.id.container_overlay, mapInfoFragment, "MapInfoTag");
        } else {
            Log.d(TAG, "re-using MapInfoFragment");
            if (mapInfoFragment.getArguments() != null) {
                mapInfoFragment.getArguments().putAll(bundle);
            } else {
                mapInfoFragment.setArguments(bundle);
            }

            // The removal commits asynchronously, but addWithAnimation first runs pending
            // transactions. The old instance is therefore removed before being added back with the
            // new arguments.
            removeFragmentWithAnimation(mapInfoFragment);
            addWithAnimation(R.id.container_overlay, mapInfoFragment, "MapInfoTag");
        }
    }

    private void removeFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Flushes earlier transactions so the removal applies to the fragment's latest state.
        fragmentManager.executePendingTransactions();

        fragmentManager.beginTransaction()
                .remove(fragment)
                .commit();
    }

    private void removeFragmentByTag(final String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Does nothing when no fragment has the tag. The removal commits asynchronously, so the
        // fragment can still be found until the transaction runs.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    private void removeFragmentWithAnimation(Fragment fragment) {
        // Slide animations are set before remove, so they apply to this transaction.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                .remove(fragment)
                .commit();
    }

    private void removeFragmentWithAnimation(String fragmentTag) {
        Log.i(TAG, "removeFragment " + fragmentTag);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flushing first lets the tag lookup see fragments added by commits that have not yet run.
        fragmentManager.executePendingTransactions();

        if (fragmentManager.findFragmentByTag(fragmentTag) != null) {
            Log.i(TAG, "removePlayer");
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.animator.slide_in, R.animator.slide_out)
                    .remove(fragmentManager.findFragmentByTag(fragmentTag))
                    .commit();
        }
    }

    private void replaceFragment(int containerViewId, Fragment fragment, String fragmentTag) {
        Log.i(TAG, "replaceFragment " + fragmentTag);
        // Identical to addFragment. Pending transactions run first and the replace commits
        // asynchronously.
        getSupportFragmentManager().executePendingTransactions();

        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment, fragmentTag)
                .commit();
    }

    private void showAudioChangeDialog(long placeId) {
        AudioChangeDialog audioChangeDialog = AudioChangeDialog.newInstance(placeId);
        // Shown directly, so it appears even when the app is in the background and is not stored
        // in the dialog field.
        audioChangeDialog.show(getSupportFragmentManager(), "ShowChangeAudioDialog");
    }

    private void showBluetoothDialog(int requestCode) {
        BluetoothDialog bluetoothDialog = BluetoothDialog.newInstance(requestCode);
        bluetoothDialog.show(getSupportFragmentManager(), "ShowBluetoothDialog");
    }

    private void showCodeForAdminDialog() {
        CodeForAdminDialog codeForAdminDialog = new CodeForAdminDialog();
        showDialog(codeForAdminDialog);
    }

    private void showFragmentWithAnimation(Fragment fragment, String fragmentTag) {
        Log.i(TAG, "showFragmentWithAnimation " + fragmentTag);
        getSupportFragmentManager().executePendingTransactions();

        // Animation order is reversed compared with removal, so showing slides in the opposite
        // direction.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.slide_out, R.animator.slide_in)
                .show(fragment)
                .commit();
    }

    private void showHiSyncDialog() {
        HiSyncDialog hiSyncDialog = new HiSyncDialog();
        // Shown directly without the foreground check.
        hiSyncDialog.show(getSupportFragmentManager(), "ShowHiSyncDialog");
    }

    private void showMapInfoWindow() {
        Log.d(TAG, "showMapInfoWindow");
        // Removes any MapInfoTag overlay and tells the map the info player area is in use.
        // launchPlayer calls this before the player replaces the overlay container.
        if (getSupportFragmentManager().findFragmentByTag("MapInfoTag") != null) {
            removeFragmentWithAnimation("MapInfoTag");

            BasicMap basicMap = (BasicMap) getSupportFragmentManager().findFragmentByTag("STACK_MAP");

            if (basicMap != null) {
                basicMap.onShowMapInfoWindow(getResources().getDimensionPixelSize(R.dimen.info_player_area));
            }
        }
    }

    private void showPlaceActivationDialog() {
        PlaceActivationDialog placeActivationDialog = new PlaceActivationDialog();
        // Used for places of a type that cannot be opened by tapping; shown without the foreground
        // check.
        placeActivationDialog.show(getSupportFragmentManager(), "ShowPlaceActivationDialog");
    }

    private void showPlaceIsNotInOrderDialog() {
        PlaceMustBeInOrderDialog placeMustBeInOrderDialog = new PlaceMustBeInOrderDialog();
        // Goes through showDialog, so it is skipped in the background.
        showDialog(placeMustBeInOrderDialog);
    }

    private void showPlaceIsNotInRangeDialog() {
        PlaceActivationDialog placeActivationDialog = new PlaceActivationDialog();
        // Uses the same activation dialog as the wrong-type case, but through showDialog.
        showDialog(placeActivationDialog);
    }

    private void showPlayerErrorDialog(String chapterName) {
        // The chapter name is the message carried by the ERROR play state.
        PlaybackErrorDialog playbackErrorDialog = PlaybackErrorDialog.newInstance(chapterName);
        playbackErrorDialog.show(getSupportFragmentManager(), "ShowPlaybackErrorDialog");
    }

    private void subscribeToLocationUpdate() {
        // Observed with this activity as lifecycle owner; each call registers another method
        // reference.
        CurrentLocationListener.getInstance(this.getApplicationContext()).observe(this, this::onLocationUpdate);
    }

    private void onLocationUpdate(Location location) {
        Log.v(TAG, "onChanged: location updated " + location);
        // Stored only for opening checks; a new fix does not change the screen.
        this.lastKnownLocation = location;
    }

    public class HiSyncReceiver extends BroadcastReceiver {
        private HiSyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, although the intent filter already matches only this
            // action.
            if ("se.history.hitorylib.SE_HISTORY_LIB_HI_SYNC_DATA".equals(intent.getAction())) {
                Log.d(TAG, "Hi Sync data received");
                HiSyncData hiSyncData = intent.getParcelableExtra("HISTORY_LIB_HI_SYNC_PARCEL");

                // The place fragment is created in instantiateFragments, so the data reaches it
                // whether or not it is currently shown.
                if (placeFragment != null) {
                    placeFragment.updatedHiSyncData(hiSyncData);
                }
            }
        }
    }

    public class HMSBackgroundServiceReceiver extends BroadcastReceiver {
        private HMSBackgroundServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the foreground service reports that it stopped, the tour screen closes.
            if ("ACTION_FOREGROUND_SERVICE_STOPPED".equals(intent.getAction())) {
                Log.d(TAG, "ACTION_FOREGROUND_SERVICE_STOPPED");

                TourActivity.this.finish();
            }
        }
    }

    public class HMSServiceConnection implements ServiceConnection {
        private HMSServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast works only because HmsForegroundService returns a SimpleBinder for this
            // bind.
            HmsForegroundService.SimpleBinder binder = (HmsForegroundService.SimpleBinder) service;
            TourActivity.this.hmsForegroundService = binder.getService();
            Log.d(TAG, "HMS foreground service connected");
            // The place asked for in onCreate opens now; the current place may have shown the map.
            if (mActiveFragmentId != 3 && getIntent().getIntExtra("FRAGMENT_ID", -1) == 3) {
                setPlaceView(getIntent().getLongExtra("HMS_PLACE_ID", -1L));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clears the reference so the null checks take over until the service connects again.
            hmsForegroundService = null;
            Log.d(TAG, "HMS foreground service disconnected");
        }
    }
}
