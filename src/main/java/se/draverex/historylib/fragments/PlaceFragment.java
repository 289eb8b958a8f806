/*
 * Shows one tour place as HTML in a WebView over a cached background image, and keeps the page's
 * media in step with a clock. onCreateView binds the layout and looks up the place,
 * onActivityCreated sets the background, WebView and quiz button, and onResume loads the place's
 * HTML and marks it visited. When the first page load finishes for a sync place, callHiSync
 * fetches timing JSON and onHiSyncDelivery passes a corrected time into the page. Audio player
 * updates from the injected view model drive syncImageToTime. Page scripts call back through the
 * HiSyncBridge interface, and the chrome client moves fullscreen video between the two layouts.
 */
package se.draverex.historylib.fragments;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.bus.events.UserAudioChangeEvent;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.QuizLevel;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.databinding.PoiInformationBinding;
import se.draverex.historylib.enums.TourPlayState;
import se.draverex.historylib.enums.UserRequestAudioEvent;
import se.draverex.historylib.media.AudioPlayerData;
import se.draverex.historylib.quiz.QuizGuiController;
import se.draverex.historylib.sync.HiSyncData;
import se.draverex.historylib.sync.HiSyncTask;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import se.draverex.historylib.viewmodels.AudioDataViewModel;

/**
 * This fragment shows a place. On top of a background image there is
 * a webview with the place's content, a picture or a video, and a
 * quiz button.
 *
 * The webview can communicate with this fragment through a Javascript
 * bridge. For synced places the fragment fetches Hi-Sync data and calls
 * the page's Javascript to steer the video to the current time.
 * For images the fragment calls a Javascript function with the current
 * time of the playing audio file.
 */
public class PlaceFragment extends Fragment implements View.OnClickListener
{
    public static final String TAG = PlaceFragment.class.getSimpleName();

    /**
     * Created in onCreateView, so every method that reads it, including onActivityCreated, must
     * run after that.
     */
    private PoiInformationBinding binding = null;
    private WebView webView;
    /**
     * Place key read from the fragment arguments. onResume reads it again with a default of -1
     * when the key is absent.
     */
    private long placeId;
    private Place mPlace;
    /**
     * The most recent Hi-Sync request. callHiSync cancels it before starting a new one, so only
     * the newest request is meant to deliver.
     */
    private HiSyncTask mHiSyncTask = null;
    @Inject
    public AudioDataViewModel audioDataViewModel;

    /**
     * The fullscreen view the WebView hands over in onShowCustomView. onHideCustomView does
     * nothing while this is null.
     */
    private View fView;
    /**
     * Window UI flags saved just before fullscreen, so onHideCustomView can restore exactly what
     * was there before.
     */
    private int systemUiVisibility;
    /**
     * Kept so onPause can end fullscreen video when the fragment leaves the screen. It is cleared
     * again in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout nonVideoLayout; // The layout within which WebView's content is present
    private RelativeLayout videoLayout; // The layout within which videos are presented.

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AttractionApplication app = AttractionApplication.getContext();
        Tour tour = Utils.getCurrentTour(app);

        /* Set background image */
        ImageView background = binding.background;
        String path = Utils.getBackgroundImagePath(tour);
        // With no image path the layout's own background is left as it is, and no decode happens.
        if(!path.isEmpty()) {
            background.setImageBitmap(CachedBackground.getBitmap(path));
        }

        setupWebView();

        // Chooses the quiz screen. If a level is already saved, questions open at once. Otherwise
        // a tour with exactly one level saves it and skips the picker, while zero or several
        // levels open the level view.
        binding.poiInformationQuiz2.setOnClickListener(view->{
            TourActivity activity = (TourActivity)getActivity();
            if(activity != null) {
                if(Utils.getQuizLevel(app, tour).isEmpty()) {
                    List<QuizLevel> levels = DatabaseHandler.getInstance().quizLevelsFor(tour);
                    if(levels.size() == 1) {
                        Utils.saveQuizLevel(AttractionApplication.getContext(), tour, levels.get(0).getLevelName());
                        activity.setQuizQuestionView();
                    } else {
                        activity.setQuizLevelView();
                    }
                } else {
                    activity.setQuizQuestionView();
                }
            }
        });
    }

    /**
     * Records the place's HMS id as visited for the current tour. With no current tour it does
     * nothing.
     */
    private void setVisitedAndRewarded () {
        AttractionApplication app = AttractionApplication.getContext();
        Tour tour = Utils.getCurrentTour(app);
        if(tour == null) {
            return;
        }
        Utils.setVisitedForTour(app, tour, mPlace.getHmsPlaceId());
    }

    private void onHiSyncDelivery(HiSyncData data) {
        Log.d(TAG, "onHiSyncDelivery");
        Log.d(TAG, "elapsed:" + data.elapsed);
        // Half the time since data.syncStart is taken as the one-way network delay. For example, a
        // start 200 ms ago gives 100.
        long latency = (System.currentTimeMillis() - data.syncStart)/2;
        // Corrects the server's elapsed value by network and place delay. For example, elapsed
        // 5000 plus latency 100 plus placeLatency 50 gives 5150, which is sent as
        // syncVideoToTime(5.15).
        int elapsed = data.elapsed + (int)latency + data.placeLatency;
        Log.d(TAG, "latency, place " + data.placeLatency + " , sync " + latency + " , tot " + elapsed);
        String command = "syncVideoToTime(" + ((float)elapsed/1000.0f) + ")";
        // The page must define syncVideoToTime. The null callback means any return value is
        // ignored.
        webView.evaluateJavascript(command, null);
    }

    private void onPlayerDataUpdate(AudioPlayerData apd) {
        if(apd == null) {
            Log.w(TAG, "onPlayerDataUpdate - received null parameter");
            return;
        }
        Log.v(TAG, "AudioPlayerData");
        Log.v(TAG, "---------------------------------------");
        Log.v(TAG, "Id: " + apd.id);
        Log.v(TAG, "Elapsed: " + apd.elapsed);
        Log.v(TAG, "Total: " + apd.total);
        Log.v(TAG, "isSynced: " + apd.isSynced);
        Log.v(TAG, "---------------------------------------");
        // Integer division drops the remainder, so an elapsed value of 12345 becomes
        // syncImageToTime(12).
        int elapsed = (apd.elapsed/1000);
        String command = "syncImageToTime(" + elapsed + ")";
        webView.evaluateJavascript(command, null);
    }

    private void setupWebView() {
        webView = binding.webView;
        webView.setWebChromeClient(new WebChromeClient() {
            // Never reset, so only the first load to reach 100 percent for this client can start
            // Hi-Sync. Later reloads do not start it again.
            boolean loaded = false;
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                super.onConsoleMessage(consoleMessage);
                Log.d(TAG, "console message " + consoleMessage.message());
                // Returning true marks the console message as handled after it has been logged.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.v(TAG, "new load progress " + newProgress);
                if(newProgress == 100 && !loaded) {
                    loaded = true;
                    Log.d(TAG, "hisync callback");
                    // callHiSync relies on mPlace, which onResume has already set before the HTML
                    // load that reports progress.
                    if(Utils.isSyncPlace(placeId)) {
                        callHiSync();
                    }
                }
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                super.onPermissionRequest(request);
                Log.d(TAG, "permission request" + request.getResources());

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback)
            {
                super.onShowCustomView(view, callback);
                Log.d(TAG, "onShowCustomView");
                customViewCallback = callback;
                // With no view to show, the WebView is told at once that fullscreen ended, so it
                // does not wait for a hide.
                if ( view == null ){
                    Log.d(TAG, "view2 == null");
                    callback.onCustomViewHidden();
                    return;
                }

                view.setBackgroundResource(R.color.black);
                // Only a FrameLayout is moved into videoLayout and remembered in fView. Any other
                // view skips the swap, and onHideCustomView then returns early.
                if ( view instanceof FrameLayout) {
                    fView = view;
                    nonVideoLayout.setVisibility(View.INVISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);

                    videoLayout.addView(fView);
                }
                if(getActivity() instanceof TourActivity) {
                    TourActivity activity = (TourActivity) getActivity();
                    if (activity != null) {
                        activity.hidePlayerFragment();
                    }
                }
                // Hide status bar
                final Window window = getActivity().getWindow();
                View decorView = window.getDecorView();
                // The old flags must be read before the fullscreen flag replaces them, or the
                // restore in onHideCustomView would lose them.
                systemUiVisibility = decorView.getSystemUiVisibility(); // save current flags
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.d(TAG, "onHideCustomView");
                if (fView == null){
                    return;
                }

                if(getActivity() instanceof TourActivity) {
                    TourActivity activity = (TourActivity) getActivity();
                    if (activity != null) {
                        activity.showPlayerFragment();
                    }
                }

                // Undoes onShowCustomView in reverse: the player comes back, the layouts swap
                // visibility, the view is detached and the saved UI flags return.
                fView.setVisibility(View.GONE);
                nonVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
                videoLayout.removeView(fView);
                final Window window = getActivity().getWindow() ;
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(systemUiVisibility);
                customViewCallback = null;
            }

        });
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();
        // Required by both the evaluateJavascript sync commands and the HiSyncBridge interface.
        settings.setJavaScriptEnabled(true);
        int alpha = 1;
        webView.setBackgroundColor(Color.argb(alpha, alpha, alpha, alpha));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        JavaScriptBridge bridge = new JavaScriptBridge();
        // Page scripts reach this bridge as the global HiSyncBridge, for example
        // HiSyncBridge.requestHiSync().
        webView.addJavascriptInterface(bridge, "HiSyncBridge");
        // Remote inspection of the WebView is switched on only for debuggable builds.
        if ((webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Its methods are called by page JavaScript on a WebView thread, not the main thread.
     * requestHiSync therefore posts its work to the WebView's thread.
     */
    public class JavaScriptBridge {
        private JavaScriptBridge() {
        }

        @JavascriptInterface
        public void requestHiSync() {
            Log.d(TAG, "requesting new hisync");
            webView.post(PlaceFragment.this::callHiSync);
        }

        @JavascriptInterface
        public void stopPlayer() {
            // Asks the audio player through the global EventBus to stop, with an empty id and -1
            // as the remaining arguments.
            EventBus.getDefault().post(new UserAudioChangeEvent("", UserRequestAudioEvent.STOP, -1));
        }
    }

    private void callHiSync() {
        int watchout = Utils.watchoutIdFor(mPlace);
        Tour tour = DatabaseHandler.getInstance().getTour(mPlace.getTourId());
        // A watchout id of -1 means the place has no Hi-Sync source, so no request is made.
        if(watchout == -1) {
            Log.d(TAG, "cancelling hisync call");
            return;
        }

        String baseUrl = Utils.watchoutBaseURL(tour);
        int watchoutId = Utils.watchoutIdFor(mPlace);
        final int placeLatency = Utils.watchoutLatencyFor(mPlace);
        // Builds base, then "watchout", then the id, for example base/watchout/7.
        String url = baseUrl + File.separator + "watchout" + File.separator + watchoutId;
        Log.d(TAG, "Running Hi-Sync data");
        if(mHiSyncTask != null) {
            mHiSyncTask.cancel(true); //already running
        }
        mHiSyncTask = new HiSyncTask();
        mHiSyncTask.setListener((response, responseCode, syncStartTime)-> {
            // Responses other than HTTP 200 are ignored, and JSON that fails to parse is logged
            // and dropped, so the page keeps its current time.
            if(responseCode  == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "result" + response);
                JSONObject document = null;
                try {
                    document = new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                onHiSyncDelivery(new HiSyncData(document, placeLatency, syncStartTime));
            }
        });
        mHiSyncTask.execute(url);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        final AttractionApplication attractionApplication = ((AttractionApplication)context.getApplicationContext());
        // Dagger fills audioDataViewModel here, and it must happen before the two observe calls
        // that use it.
        attractionApplication.hmsAppComponent.inject(this);
        audioDataViewModel.tourPlayState().observe(this, this::onPlayerStateChange);
        // Observers are tied to this fragment's lifecycle, so updates reach onPlayerDataUpdate
        // only while the fragment is active.
        audioDataViewModel.audioPlayerDataLiveData().observe(this, this::onPlayerDataUpdate);
    }

    private void onPlayerStateChange(TourPlayState state) {
    }

    /**
     * A process-wide cache of one bitmap, keyed by file path. Asking for the same path again
     * returns the stored bitmap, and a new path decodes that file and replaces the old one.
     */
    public static class CachedBackground {
        private static Bitmap mBitmap;
        private static String mPath = "";

        private CachedBackground() {
        }

        public static Bitmap getBitmap(@NonNull String path) {
            if(!mPath.equals(path)) {
                Log.i(TAG, "Decoding background file");
                mPath = path;
                mBitmap = BitmapFactory.decodeFile(path);
            }
            return mBitmap;
        }
    }


    @Override
    public void onClick(View view)
    {
        Log.d(TAG,"quizButton2");
        // Only the poi_information_quiz id starts a quiz for this place. Any other id is just
        // logged.
        switch (view.getId())
        {
            case R.id.poi_information_quiz:
                {
                    QuizGuiController.quiz(getActivity(), mPlace.getId());
                }
                break;
            default:
                Log.w(TAG, "view id " + view.getId() + " not registred");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inner layouts are cached here because the chrome client swaps their visibility
        // during fullscreen video.
        binding = PoiInformationBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        nonVideoLayout = binding.nonVideoLayout;
        videoLayout = binding.videoLayout;

        placeId = arguments.getLong("se.history.hitorylib.KEY_POI_ID");
        mPlace = DatabaseHandler.getInstance().getPlace(placeId);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        if(customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        webView.loadDataWithBaseURL(null,"about:blank","text/html", "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        Bundle arguments = getArguments();
        if(arguments != null) {
                        placeId = arguments.getLong("se.history.hitorylib.KEY_POI_ID", -1);
        } else {
            placeId = -1;
        }
        mPlace = DatabaseHandler.getInstance().getPlace(placeId);

        if(mPlace != null) {
            Log.d(TAG, "loading place id: " + mPlace.getId() + " " + mPlace.getTitle());
            String baseURL = FileHandler.Builder.build().getTourPath(mPlace.getTourId());

            // The tour's folder is the base URL, so relative links in the place HTML resolve
            // against that folder.
            webView.loadDataWithBaseURL(baseURL, mPlace.getHtmlContent(), "text/html", "utf-8", null);
            setVisitedAndRewarded();
        }
        // The quiz button is only ever made visible here, when the place has at least one quiz
        // question.
        if(DatabaseHandler.getInstance().quizQuestionsFor(mPlace).size() > 0) {
            binding.poiInformationQuiz2.setVisibility(View.VISIBLE);
        }
    }

    public void updatedHiSyncData(HiSyncData hiSyncData) {
    }

}
