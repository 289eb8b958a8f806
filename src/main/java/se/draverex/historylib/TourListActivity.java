/*
 * Shows the tours in a RecyclerView, lets the user filter them by language from a side drawer, and
 * starts, cancels or resets tour downloads through DownloadTourService. Tour data comes in through
 * a TourListViewModel observer, which rebuilds the language list and the filtered visibleTours. A
 * swipe, or the "shouldRefresh" extra, asks the HMS API for tours and stores the answer in the
 * database. Drawer switches only change Language objects; the filter is applied and saved through
 * Utils.setLanguages when the drawer closes. Taps on a hidden view are counted to toggle test
 * mode.
 */
package se.draverex.historylib;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.dialog.BluetoothDialog;
import se.draverex.historylib.download.PurchaseActivityReceiver;
import se.draverex.historylib.enums.TourStatus;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.LightTourResource;
import se.draverex.historylib.services.DownloadTourService;
import se.draverex.historylib.tourlist.TourAdapter;
import se.draverex.historylib.util.AppStartUpIdlingResource;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Language;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.TourListViewModel;

import androidx.annotation.NonNull;
import retrofit2.Response;
import retrofit2.Callback;
import androidx.test.espresso.IdlingRegistry;
import retrofit2.Call;

/**
 * Acts as the Retrofit callback for the tour request, the receiver for download service results,
 * the drawer listener and the click handler for tour rows, so each of those events lands in a
 * method of this class.
 */
public class TourListActivity extends PurchaseActivity implements Callback<AppResource>, PurchaseActivityReceiver.Receiver, DrawerLayout.DrawerListener, TourAdapter.TourViewHolderClicks {
    /**
     * Five of these (2500 ms) make the span in which the secret tap sequence must finish.
     */
    public static final long DOUBLE_CLICK_MAX_DELAY = 500;
    private static final String TAG = TourListActivity.class.getSimpleName();
    /**
     * Number of taps in the secret sequence; the fifth tap is the one that checks the elapsed
     * time.
     */
    private static final int MAX_TAP_COUNT = 5;
    private TourAdapter mTourListAdapter;
    private List<Language> mLanguageList = new ArrayList<>();
    private LanguageListAdapter mLanguageListAdapter;
    private DrawerLayout mSettingsDrawerLayout;
    /**
     * Every tour from the last observer update; onDrawerClosed rebuilds visibleTours from this
     * list.
     */
    private List<Tour> allTours = new ArrayList<>();
    /**
     * Tours whose language is selected; this is the list handed to the tour adapter.
     */
    private List<Tour> visibleTours = new ArrayList<>();
    /**
     * Uptime in ms of the first tap of the current secret sequence, replaced by the fifth tap's
     * time when that tap is checked.
     */
    private long thisTime = 0;
    private long prevTime = 0;
    private int tapCount = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set by the launching intent; when true and the device is online, a refresh starts right
        // away.
        boolean shouldRefresh = getIntent().getBooleanExtra("shouldRefresh", false);

        setContentView(R.layout.tour_list);
        // Registered before the widgets exist, but LiveData delivers to an observer only once the
        // lifecycle is started, and by then setupWidgets has created both adapters the observer
        // uses.
        setupViewModels();

        swipeRefreshLayout = findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.toolbarBackground);
        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(this::refreshItems);

        Log.d(TAG, "should refresh?" + shouldRefresh);

        //refresh on activity create
        if (shouldRefresh && Utils.isOnline(getBaseContext())) {
            // Posted so the spinner is shown after the layout is attached; the request itself
            // starts at once.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            this.refreshItems();
        }

        setupWidgets();
        purchaseActivityReceiver = new PurchaseActivityReceiver(new Handler());
        purchaseActivityReceiver.setReceiver(this);

        // Lock Activity to portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FloatingActionButton menuButton = findViewById(R.id.menu_button);
        // The drawer opens from the start edge, and this activity's drawer callbacks apply the
        // language filter when it closes.
        menuButton.setOnClickListener(v -> mSettingsDrawerLayout.openDrawer(Gravity.START));
        mSettingsDrawerLayout.addDrawerListener(this);

        TextView headerLabel = findViewById(R.id.settings_drawer_text_view_version);

        // Shown if the package lookup fails.
        String versionName = "1";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // suppressed, no action.
        }
        headerLabel.setText(versionName);

        TextView privacyTextView = findViewById(R.id.privacy_text_view);
        // Opens the privacy policy page with a plain ACTION_VIEW intent.
        privacyTextView.setOnClickListener(v -> startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.guide-app.example/privacy-policy/"))));

        ImageView poweredByImageView = findViewById(R.id.powered_by_view);
        poweredByImageView.setOnClickListener(v -> startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.guide-app.example"))));
    }

    /**
     * Sends the tour request asynchronously for the configured application id and test-mode flag.
     * The answer arrives in onResponse or onFailure, and both stop the refresh spinner.
     */
    private void refreshItems() {
        // Load items
        HmsApi hmsService = HmsApiGenerator.createService(HmsApi.class);
        Log.d(TAG, "application id " + HmsApiGenerator.applicationId);
        boolean testModeEnabled = Utils.isTestModeEnabled();
        Call<AppResource> loadTourResourceCall = hmsService.loadTours(HmsApiGenerator.applicationId, testModeEnabled);
        loadTourResourceCall.enqueue(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 for request 3 closes this screen too, the same code onBackPressed returns;
        // result 4 shows the Bluetooth dialog instead.
        if (requestCode == 3) {
            if (resultCode == 2) {
                finish();
            } else if (resultCode == 4) {
                BluetoothDialog bluetoothDialog = BluetoothDialog.newInstance(1);
                bluetoothDialog.show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reports code 2 to the caller before finishing.
        setResult(2);
        finish();
    }

    private void setupViewModels() {
        TourListViewModel model = new ViewModelProvider(this).get(TourListViewModel.class);
        // Runs on each update of the tour list. It rebuilds mLanguageList from the tours' distinct
        // languages, applies the selection, and hands the filtered, sorted list to both adapters.
        model.getTours().observe(this, tours -> {
            Log.d(TAG, "Tours updated" + tours);

            if (tours != null) {
                allTours = tours;
                mLanguageList = new ArrayList<>(Utils.distinctLanguagesFor(tours));
                visibleTours.clear();

                // if no language is selected, store and select all of them
                boolean allLanguagesAreUnselected = true;
                for (Language l : mLanguageList) {
                    if (l.isSelected()) {
                        allLanguagesAreUnselected = false;
                        break;
                    }
                }
                // When no language is selected, every code is saved with Utils.setLanguages and
                // marked selected. For tours in "sv" and "en" with neither selected, both codes
                // are stored and all tours stay visible.
                if (allLanguagesAreUnselected) {
                    Set<String> allLangs = new HashSet<>();
                    for (Language l : mLanguageList) {
                        allLangs.add(l.getLangCode());
                    }
                    Utils.setLanguages(allLangs);
                    for (Language l : mLanguageList) {
                        l.setSelected(true);
                    }
                }

                List<String> selectedLangs = new ArrayList<>();
                for (Language l : mLanguageList) {
                    if (l.isSelected()) {
                        selectedLangs.add(l.getLangCode());
                    }
                }

                // Keeps only tours whose language code is among the selected ones, in the order
                // the observer received them.
                for (Tour t : tours) {
                    if (selectedLangs.contains(t.getLanguage())) {
                        visibleTours.add(t);
                    }
                }
            } else {
                // A null list empties both lists, so the tour adapter shows nothing.
                visibleTours = new ArrayList<>();
                allTours = new ArrayList<>();
            }

            // Sorting by title uses the stream API and only happens on API 26 and up; older
            // devices keep the received order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                visibleTours = visibleTours.stream().sorted(Comparator.comparing(Tour::getTitle)).collect(Collectors.toList());
            }

            mTourListAdapter.updateTourData(visibleTours, null);
            mTourListAdapter.notifyDataSetChanged();

            // The adapter holds its own reference to the list it was built with, and mLanguageList
            // was just replaced, so updateLanguages must point it at the new list before the
            // redraw.
            mLanguageListAdapter.updateLanguages(mLanguageList);
            mLanguageListAdapter.notifyDataSetChanged();
        });
    }

    private void setupWidgets() {
        mTourListAdapter = new TourAdapter();
        mTourListAdapter.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mTourListAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Applies only when the current item animator is a SimpleItemAnimator.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The redeem button is kept in the layout but hidden.
        Button redeemButton = findViewById(R.id.redeem_button);
        redeemButton.setVisibility(View.INVISIBLE);

        mSettingsDrawerLayout = findViewById(R.id.settings_drawer_layout);
        ListView languageListView = findViewById(R.id.language_list);
        // Built on the current mLanguageList; later replacements reach it only through
        // updateLanguages.
        mLanguageListAdapter = new LanguageListAdapter(this, R.layout.language_list_item, mLanguageList);
        languageListView.setAdapter(mLanguageListAdapter);
    }

    /**
     * Copies a switch's checked state into the Language stored as its tag. Like the row listeners,
     * it does not refilter tours; that waits until the drawer closes.
     */
    public void toggleLanguageSelection(View view) {
        Switch languageSwitch = (Switch) view;
        Language language = (Language) view.getTag();
        language.setSelected(languageSwitch.isChecked());
    }

    @Override
    public void inventoryUpdated() {
        Log.d(TAG, "inventory updated :) ");
        List<String> toursToRemove = new ArrayList<>();

        if (toursToRemove.size() > 0) {
            Intent intent = new Intent(this, DownloadTourService.class);
            intent.setAction("REMOVE_TOURS_INTENT_ACTION ");
            intent.putStringArrayListExtra("EXTRA_PARAMETER_TARGET_TOURS", new ArrayList<>(toursToRemove));
            intent.putExtra("Receiver", purchaseActivityReceiver);
            startService(intent);
        }
    }

    /**
     * Starts DownloadTourService for the tour at this row. It passes the tour's HMS id, local id
     * and language, plus the adapter's result receiver, so progress and completion reach the
     * adapter.
     */
    private void download(int layoutPosition) {
        Log.d(TAG, "download");
        Tour tour = mTourListAdapter.getItem(layoutPosition);
        Utils.isPremiumTour(tour);
        Intent downloadFileIntent = new Intent(this, DownloadTourService.class);
        downloadFileIntent.setAction("DOWNLOAD_FILE_INTENT_ACTION");

        String hmsTourId = tour.getHmsTourId();
        long tourId = tour.getId();
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_HMS_TOUR_ID", hmsTourId);
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_TOUR", tourId);
        downloadFileIntent.putExtra("EXTRA_PARAMETER_TARGET_LANGUAGE", tour.getLanguage());
        ResultReceiver receiver = mTourListAdapter.getDownloadTourResultReceiver();
        downloadFileIntent.putExtra("Receiver", receiver);
        startService(downloadFileIntent);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        Log.d(TAG, "On receive result");
        updateTourList();
    }

    @Override
    public void onItemClick(int layoutPosition) {
        Log.d(TAG, "on item clicked");
        Tour tour = mTourListAdapter.getItem(layoutPosition);
        // A position that maps to no tour is ignored.
        if (tour == null) {
            return;
        }
        TourStatus tourStatus = tour.getTourStatus();

        // Picks the action from the tapped tour's status: download, reset, cancel, or open the
        // tour.
        switch (tourStatus) {
            case NOT_DOWNLOADED:
            case UPDATE_AVAILABLE:
                download(layoutPosition);
                break;
            // A failed download is reset to NOT_DOWNLOADED, so the next tap starts a fresh
            // download.
            case DOWNLOAD_FAILED:
                softDeleteTour(tour);
                break;
            case DOWNLOAD_IN_PROGRESS: {
                // While a download runs, a tap asks to cancel it by sending code 1 through the
                // adapter's user-request receiver. Without that receiver, the tour is reset with
                // softDeleteTour instead.
                ResultReceiver resultReceiver = mTourListAdapter.getUserRequestResultReceiver();
                if (resultReceiver != null) {
                    Log.d(TAG, "cancelling download");
                    resultReceiver.send(1, new Bundle());
                } else {
                    Log.d(TAG, "using backup cancel method");
                    softDeleteTour(tour);
                }
                break;
            }
            case DOWNLOADED: {
                Context context = AttractionApplication.getContext();
                // The chosen tour id is saved before the tour screen opens.
                Utils.saveCurrentTourId(context, tour.getId());
                GuiController.showTour(this, tour.getId(), false);
            }
            break;
        }
    }

    /**
     * Resets a tour to the state of one never downloaded. It clears each per-tour setting kept
     * through Utils (visits, map state, rewards, quiz answers and more), soft-deletes it in the
     * database, and sets its status to NOT_DOWNLOADED, which onItemClick treats as downloadable.
     */
    private void softDeleteTour(Tour tour) {
        Utils.setTourDeleted(this, tour.getId());
        Utils.clearVisitedForTour(getApplicationContext(), tour);
        Utils.clearShouldAskToConnectToWifi(getApplicationContext(), tour);
        Utils.clearCameraPosition(getApplicationContext(), tour);
        Utils.clearMapMode(getApplicationContext(), tour);
        Utils.clearAllRewardedForCurrentTour(this, tour);
        Utils.clearLastVisited(getApplicationContext(), tour);
        Utils.clearFloorForTour(getApplicationContext(), tour);
        Utils.clearOutroBeenShown(getApplicationContext(), tour);
        Utils.clearAllQuizAnswer(getApplicationContext(), tour);
        DatabaseHandler db = DatabaseHandler.getInstance();
        db.softDelete(tour);
        db.updateTourStatus(tour.getId(), TourStatus.NOT_DOWNLOADED);
    }

    @Override
    public void onDeleteButtonClick(int layoutPosition) {
        Log.d(TAG, "Delete button");

        // Uses the same reset as a failed download.
        Tour tour = mTourListAdapter.getItem(layoutPosition);
        softDeleteTour(tour);
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        Log.d(TAG, "onDrawerOpened");
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Applies the choices made with the drawer switches: fixes an empty selection, saves the
        // chosen codes, and refilters allTours into visibleTours.
        Log.d(TAG, "onDrawerClosed");

        Set<String> selectedLanguages = new HashSet<>();
        // if no language is selected, select all of them
        boolean allLanguagesAreUnselected = true;
        for (Language l : mLanguageList) {
            if (l.isSelected()) {
                allLanguagesAreUnselected = false;
                break;
            }
        }
        // If every switch was turned off, all languages are switched back on before saving. With
        // two languages both off, both are re-selected and stored.
        if (allLanguagesAreUnselected) {
            for (Language l : mLanguageList) {
                l.setSelected(true);
            }
        }
        for (Language language : mLanguageList) {
            if (language.isSelected()) {
                selectedLanguages.add(language.getLangCode());
            }
        }

        // fall back to all languages when none ended up selected
        if (selectedLanguages.isEmpty()) {
            for (Language language : mLanguageList) {
                selectedLanguages.add(language.getLangCode());
            }
        }

        // The chosen codes are stored before the tour list is refiltered from allTours.
        Utils.setLanguages(selectedLanguages);

        visibleTours.clear();

        for (Tour tour : allTours) {
            if (selectedLanguages.contains(tour.getLanguage())) {
                visibleTours.add(tour);
            }
        }

        // Redraws the switches, which may have been turned back on above.
        mLanguageListAdapter.notifyDataSetChanged();
        loadVouchers(true);
        mTourListAdapter.updateTourData(visibleTours, null);
        mTourListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void toggled() {
        updateView();
    }

    @Override
    public void updateTourList() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the foreground service while this list is in front.
        Utils.stopForegroundService(getApplicationContext());

        loadVouchers(true);
        AppStartUpIdlingResource idlingResource = AppStartUpIdlingResource.getInstance();
        // Marks app start-up as finished for Espresso and unregisters the idling resource, so
        // instrumented tests waiting on start-up continue once this screen resumes.
        idlingResource.setBusy(false);
        IdlingRegistry.getInstance().unregister(idlingResource);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifts the portrait lock set in onCreate while the screen is not in the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Removes the notification with this fixed id, if the manager is available.
            notificationManager.cancel(321312);
        }
    }

    @Override
    public void onFailure(Call<AppResource> call, Throwable t) {
        Log.w(TAG, "failed " + t.getMessage());
        // Only stops the spinner; the stored tours stay as they were.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(@NonNull Call<AppResource> call, Response<AppResource> response) {
        Log.d(TAG, "onResponse " + response.isSuccessful());

        if (response.isSuccessful()) {
            // Tours are stored before their images are handled. Only tours whose response carries
            // a guide image get their list image replaced.
            DatabaseHandler.getInstance().storeOrUpdateTours(response.body());

            //Check if we need to fetch the image for the view
            for (LightTourResource tour : response.body().getTours()) {
                if (tour.getGuideImage() != null) {
                    // Old files are deleted first, so deleteFilesThatStartsWith("list_image")
                    // cannot remove the file written next. That file is saved as "list_image."
                    // plus the given extension, e.g. "list_image.png".
                    FileHandler.Builder.build().cleanupOldGuideImages(tour.getHmsTourId());
                    FileHandler.Builder.build().deleteFilesThatStartsWith(tour.getHmsTourId(), "list_image");
                    FileHandler.Builder.build().writeFileToStorage(tour.getGuideImage(), tour.getHmsTourId(), "list_image." + tour.getGuideImageExt());
                }
            }
        } else {
            Log.w(TAG, "Failed to fetch tours from HMS api");
        }

        // The spinner stops whether or not the response succeeded.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateView() {
        loadVouchers(false);
    }

    /**
     * Shows the message in a dialog with a single OK button that only closes it.
     */
    public void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(R.string.ok_button, null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    public void complain(String message) {
        Log.e(TAG, message);
        alert("Error: " + message);
    }

    /**
     * Counts taps on a hidden view. If more than 2500 ms have passed since the first tap of the
     * sequence, the count starts over before this tap is counted.
     */
    public void secretTapEvent(View view) {
        // Five taps within 2.5 seconds toggle test mode
        Log.d(TAG, "secret Tap");

        if (SystemClock.uptimeMillis() > thisTime) {
            if (SystemClock.uptimeMillis() - thisTime > DOUBLE_CLICK_MAX_DELAY * 5) {
                Log.d(TAG, "touch event resetting tapCount = 0");
                tapCount = 0;
            }
            if (tapCount()) {
                Log.d(TAG, "unlocking magic features");
                Utils.toggleTestMode();
            }
        }

    }

    /**
     * Returns true on the fifth tap when it falls within 2500 ms of the first. Taps at 0, 400,
     * 800, 1200 and 1600 ms move tapCount to 1, 2, 3 and 4; the fifth tap then sees 1600 - 0 <=
     * 2500, resets the count and returns true. A fifth tap that fails the check also resets the
     * count to zero.
     */
    private Boolean tapCount() {

        if (tapCount == 0) {
            thisTime = SystemClock.uptimeMillis();
            tapCount++;
        } else if (tapCount < MAX_TAP_COUNT - 1) {
            tapCount++;
        } else {
            prevTime = thisTime;
            thisTime = SystemClock.uptimeMillis();
            // A time that did not increase resets the sequence without toggling.
            if (thisTime > prevTime) {
                if ((thisTime - prevTime) <= 2500) {
                    tapCount = 0;
                    return true;
                } else {
                    tapCount = 0;
                }
            } else {
                tapCount = 0;
            }
        }
        return false;
    }

    /**
     * Drawer list of languages, one switch per row. It reads from availableLanguages rather than
     * the list given to the superclass, so updateLanguages can swap the data.
     */
    public class LanguageListAdapter extends ArrayAdapter<Language> {
        private int mLayoutResourceId;
        private LayoutInflater mInflater;
        private List<Language> availableLanguages;

        public LanguageListAdapter(Context context, int layoutResourceId, List<Language> available) {
            super(context, layoutResourceId, available);
            mLayoutResourceId = layoutResourceId;
            availableLanguages = available;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.availableLanguages.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call and binds its switch to the Language at this
            // position.
            View row = mInflater.inflate(mLayoutResourceId, parent, false);

            LanguageHolder holder = new LanguageHolder();
            holder.mLanguage = this.availableLanguages.get(position);
            holder.mSelectedSwitch = row.findViewById(R.id.language_list_switch);

            // The Language is kept as the switch's tag, so the listener and
            // toggleLanguageSelection can find it.
            holder.mSelectedSwitch.setTag(holder.mLanguage);

            row.setTag(holder);

            holder.mSelectedSwitch.setText(holder.mLanguage.getName());
            // The checked state is set before the listener is attached, so this initial value does
            // not change the Language.
            holder.mSelectedSwitch.setChecked(holder.mLanguage.isSelected());

            holder.mSelectedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Language language = (Language) buttonView.getTag();
                if (language != null) {
                    language.setSelected(isChecked);
                }
            });

            return row;
        }

        /**
         * Holds the Language and switch of one row and is stored as the row's tag.
         */
        public class LanguageHolder {
            public Language mLanguage;
            public Switch mSelectedSwitch;

            private LanguageHolder() {
            }
        }

        /**
         * Points the adapter at a new list; callers still need notifyDataSetChanged to redraw.
         */
        public void updateLanguages(List<Language> mLanguages) {
            this.availableLanguages = mLanguages;
        }
    }
}
