/*
 * Base screen for quiz pages: it reads the place index and dual-view flag, resolves the current
 * tour's directory and URL, and sets up a WebView that subclasses fill by writing an HTML file
 * into mBaseDirectory and loading it from mBaseUrl. The page talks back through prompt() calls,
 * which either close the activity or run storage commands via JavaScriptBridge, and through a
 * LocalStorage object exposed by name. A side drawer menu can reset the page's score. Subclasses
 * call super.onCreate first, since it sets every field they use.
 */
package se.draverex.historylib.quiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.adapters.TourSettingsMenuAdapter;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.listeners.OnItemClickListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

public class QuizBaseActivity extends AppCompatActivity implements OnItemClickListener {

    private String TAG = QuizBaseActivity.class.getSimpleName();

    public WebView mWebView;

    /**
     * URL prefix of the tour files; subclasses append a bare file name to it with no separator.
     */
    public String mBaseUrl;
    /**
     * Disk directory of the same tour files; subclasses join it to a file name with "/".
     */
    public String mBaseDirectory;

    /**
     * Used only by the prompt bridge; the object given to the page is a separate instance over the
     * same preferences file.
     */
    private LocalStorage mLocalStorage;

    public AttractionApplication mApplication;

    public int mPlaceIndex;

    public boolean mDualView;

    public static final String EXTRA_DUAL_VIEW = "ExtraDualView";

    public Tour mTour;

    public FloatingActionButton floatingActionButton;

    public RecyclerView tourMenuItems;

    public RecyclerView.LayoutManager tourMenuLayoutManager;

    public TourSettingsMenuAdapter tourMenuAdapter;

    public DrawerLayout mSettingsDrawerLayout;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            finish();
        }
    };

    public void onScore(View view) {
    }

    public void onMap(View view) {
        finish();
    }

    public void writeStringToFile(String content, String filename) {
        // Append is false, so an existing file is replaced; any failure is only printed, and the
        // caller goes on to load whatever file is there.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(filename, false))) {
            bw.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // -1 when the launching intent carries no place index.
        mPlaceIndex = intent.getIntExtra("se.history.hitorylib.KEY_POI_ID", -1);
        // Saved state wins over the intent, so a recreated activity keeps the flag stored by
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mDualView = savedInstanceState.getBoolean(EXTRA_DUAL_VIEW);
        } else {
            mDualView = intent.getBooleanExtra(EXTRA_DUAL_VIEW, false);
        }

        mApplication = (AttractionApplication) getApplication();

        setContentView(R.layout.quiz_activity);
        mTour = Utils.getCurrentTour(getApplicationContext());
        mLocalStorage = new LocalStorage(this);

        ImageView imgView = (ImageView) findViewById(R.id.background);
        FileHandler fileHandler = FileHandler.Builder.build();

        // Needs a current tour; both paths come from its id.
        mBaseUrl = fileHandler.getTourPath(mTour.getId());
        mBaseDirectory = fileHandler.getTourDir(mTour.getId());

        Log.d(TAG, "mBaseUrl is " + mBaseUrl);

        mWebView = (WebView) findViewById(R.id.quiz_web);
        if (mWebView == null) {
            Log.e(TAG, "mWebView null");
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                Log.d(TAG, message + " -- From line "
                        + lineNumber + " of "
                        + sourceID);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the estimate, e.g. an estimated 5,000,000 bytes sets the quota to
                // 10,000,000.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Returning true after cancel or confirm suppresses the default dialog; for
                // "quiz_start" the page's prompt() gets null and the activity closes.
                if (message.contains("quiz_start")) {
                    mHandler.sendEmptyMessage(0);
                    result.cancel();
                    return true;
                } else if (message.contains("local_storage")) {
                    // The bridge's answer becomes the return value of the page's prompt() call.
                    result.confirm(JavaScriptBridge.handleMessage(message, mLocalStorage));
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Once loading reaches 100, the WebView turns transparent so whatever lies behind
                // it in the layout shows, and switches to software rendering.
                if (newProgress == 100) {
                    Log.d(TAG, "setting background color to transparent");
                    mWebView.setBackgroundColor(Color.TRANSPARENT);
                    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File pages may not reach other origins, while file access stays on so the tour files
        // written to disk can load.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //enable the web storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // Web databases are kept in the app's data directory.
        webSettings.setDatabasePath(AttractionApplication.getHmsDataDir().getAbsolutePath());

        // Page scripts call this as LocalStorage.getItem(key) and so on.
        mWebView.addJavascriptInterface(new LocalStorage(this), "LocalStorage");

        Log.d(TAG, "createView done setting up callback");

        setupCallback();

        mSettingsDrawerLayout = (DrawerLayout) findViewById(R.id.quiz_settings_drawer_layout);

        floatingActionButton = (FloatingActionButton) findViewById(R.id.quiz_menu_button);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSettingsDrawerLayout.openDrawer(Gravity.START);
            }
        });
        floatingActionButton.bringToFront();
        tourMenuItems = (RecyclerView) findViewById(R.id.quiz_menu_items);
        tourMenuItems.setHasFixedSize(true);
        tourMenuLayoutManager = new LinearLayoutManager(this);
        tourMenuItems.setLayoutManager(tourMenuLayoutManager);
        // The reset entry is the only item added; change level has a case in onItemClick but no
        // entry here.
        List<MenuItemHolder> tourItems = new ArrayList<MenuItemHolder>();
        tourMenuAdapter = new TourSettingsMenuAdapter(tourItems, this);
        tourMenuItems.setAdapter(tourMenuAdapter);
        tourItems.add(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_QUIZ_RESET));
    }

    private void setupCallback() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // If we are changing configurations, then reverse
        // the boolean we are storing for later.
        if (isChangingConfigurations()) {
            mDualView = !mDualView;
        }
        savedInstanceState.putBoolean(EXTRA_DUAL_VIEW, mDualView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /** Any touch finishes the activity. */
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void onItemClick(MenuItemHolder item) {
        // Change level opens QuizSettingsActivity with the same place index and flag; the drawer
        // closes after every choice, known or not.
        switch (item.getMenuItemEnum()) {
            case MENU_ITEM_QUIZ_CHANGE_LEVEL:
                QuizGuiController.quizSetting(this, mPlaceIndex, mDualView);
                break;
            case MENU_ITEM_QUIZ_RESET:
                // Relies on the loaded page defining quiz_reset_score.
                mWebView.loadUrl("javascript:quiz_reset_score()");
                break;
            default:
                Log.w(TAG, "unknown menu item selected " + item.getMenuItemEnum().name());
                break;
        }
        mSettingsDrawerLayout.closeDrawer(Gravity.START);
    }
}
