/*
 * Shows the intro screen of the current tour: a background image decoded once per file path, a
 * WebView that renders the tour's HTML, and a start button whose clicks go to the hosting
 * TourActivity. onCreateView inflates the layout and keeps the two video layouts.
 * onActivityCreated then uses that view to set the background, configure the WebView and register
 * with the activity as a FragmentListener. onResume loads the tour HTML and onPause blanks it. A
 * WebChromeClient moves full-screen video into videoLayout, forces landscape and full-screen, and
 * restores the saved system UI flags when the video closes.
 */
package se.draverex.historylib.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.listeners.FragmentListener;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

import androidx.fragment.app.DialogFragment;
import androidx.annotation.NonNull;

@SuppressLint("SetJavaScriptEnabled")
public class IntroFragment extends Fragment implements FragmentListener {

    public static final String TAG = IntroFragment.class.getSimpleName();
    /**
     * Set in onCreateView and read in onActivityCreated, so it is null until the layout has been
     * inflated.
     */
    private View view = null;
    /**
     * Passed to showDialog, which hands it to mapDialog.newInstance. This is the only id for which
     * mapDialog builds a dialog.
     */
    private static final int HELP_DIALOG = 1;

    private WebView webView;
    private FloatingActionButton startButton;

    // Video playback fields
    private int systemUiVisibility;
    /**
     * The FrameLayout video view currently added to videoLayout. Non-FrameLayout custom views are
     * never stored here.
     */
    private View fview;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout nonVideoLayout;
    private RelativeLayout videoLayout;

    /**
     * Resolves the tour's folder on disk, which onResume uses as the WebView base URL.
     */
    private final FileHandler fileHandler = FileHandler.Builder.build();

    /**
     * Single-entry, process-wide cache shared by every IntroFragment instance. It keeps only the
     * most recently requested path and its decoded Bitmap.
     */
    public static class CachedBackground {

        private static String mPath = "";
        private static Bitmap mBitmap;

        private CachedBackground() { }

        /**
         * Decodes only when the path differs from the last one requested, so reopening the same
         * tour reuses the Bitmap. If the file cannot be decoded, BitmapFactory returns null, and
         * that null is cached and returned for the same path.
         */
        public static Bitmap getBitmap(String path) {
            if (!mPath.equals(path)) {
                Log.i(TAG, "Decoding background file");
                mPath = path;
                mBitmap = BitmapFactory.decodeFile(path);
            }
            return mBitmap;
        }
    }

    /**
     * Finds the WebView through the activity's view hierarchy, so it relies on the fragment view
     * already being attached when onActivityCreated runs.
     */
    private void setupWebView() {
        webView = (WebView) getActivity().findViewById(R.id.intro_web);

        // Set up video playback.
        webView.setWebChromeClient(new WebChromeClient() {

            // Undoes what onShowCustomView changed: it lets orientation follow the device again,
            // restores the saved UI flags and drops the callback.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.d(TAG, "onShowCustomView");

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
                customViewCallback = null;
                // No layout to undo unless a FrameLayout video view was shown before.
                if (fview == null)
                    return;
                fview.setVisibility(View.GONE);
                nonVideoLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.INVISIBLE);
                videoLayout.removeView(fview);
            }

            @Override
            public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
                super.onShowCustomView(paramView, paramCustomViewCallback);
                Log.d(TAG, "onShowCustomView");

                customViewCallback = paramCustomViewCallback;

                // With no view to show, the WebView is told immediately that the custom view is
                // gone. Orientation and layouts are left untouched.
                if (paramView == null) {
                    paramCustomViewCallback.onCustomViewHidden();
                    return;
                }
                paramView.setBackgroundResource(R.color.black);
                // Only FrameLayout views are swapped into videoLayout. Other views still trigger
                // landscape and full-screen but cause no layout swap.
                if (paramView instanceof FrameLayout) {
                    fview = paramView;
                    nonVideoLayout.setVisibility(View.INVISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLayout.addView(paramView);
                }
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                View decor = getActivity().getWindow().getDecorView();
                // The current flags are read before being overwritten, otherwise onHideCustomView
                // would have nothing to restore.
                systemUiVisibility = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });

        // Use a hardware layer for the WebView
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new InsideWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Content is loaded without using the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // An alpha of 1 out of 255 makes the WebView almost fully transparent, so the background
        // ImageView shows through.
        webView.setBackgroundColor(Color.argb(1,1,1,1));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        // File access stays on so pages can use files under the tour folder. The two settings that
        // follow stop scripts in file URLs from reading other files or other origins.
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // The FLAG_DEBUGGABLE bit is set only for debuggable builds, so WebView content can be
        // inspected remotely only in those builds.
        boolean debuggable = (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);
    }

    /**
     * Its constructor is private, so the only instance is the one created in setupWebView.
     */
    public static class InsideWebViewClient extends WebViewClient {
        private InsideWebViewClient() { }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Force links and redirects to open in the WebView instead of in a browser
            return false;
        }
    }

    /**
     * Wraps the id in a mapDialog and shows it under the fragment tag "dialog".
     */
    private void showDialog(int id) {
        DialogFragment dialog = mapDialog.newInstance(id);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // Asks the activity to rebuild its options menu now that this screen is active.
        getActivity().invalidateOptionsMenu();
        final Context context = getActivity().getApplicationContext();
        final Tour tour = Utils.getCurrentTour(context);

        ImageView imageView = (ImageView) view.findViewById(R.id.background);
        final String path = Utils.getBackgroundImagePath(tour);
        // An empty path leaves the ImageView with whatever the layout sets.
        if (!path.isEmpty()) {
            final Bitmap background = CachedBackground.getBitmap(path);
            imageView.setImageBitmap(background);
        }

        setupWebView();

        startButton = (FloatingActionButton) view.findViewById(R.id.start_tour_button);
        // The start button's click handling lives in the hosting TourActivity.
        startButton.setOnClickListener((TourActivity) getActivity());
        // Keeps the button drawn above its sibling views in the layout.
        startButton.bringToFront();

        // Registration makes the activity call onFragmentVisibilityChange. onDestroyView
        // unregisters.
        try {
            ((TourActivity) getActivity()).registerFragmentListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        view = inflater.inflate(R.layout.intro_view, container, false);

        nonVideoLayout = (RelativeLayout) view.findViewById(R.id.nonVideoLayout);
        videoLayout = (RelativeLayout) view.findViewById(R.id.videoLayout);

        return view;
    }

    /**
     * Keeps the dialog id in its arguments Bundle, so the id survives when the framework recreates
     * the dialog.
     */
    public static class mapDialog extends DialogFragment {

        public static mapDialog newInstance(int id) {
            mapDialog frag = new mapDialog();
            Bundle args = new Bundle();
            args.putInt("id", id);
            frag.setArguments(args);
            return frag;
        }

        @SuppressWarnings("deprecation")
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int id = getArguments().getInt("id");
            switch (id) {
                // The OK button's listener does nothing; the dialog simply closes.
                case HELP_DIALOG: return new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_menu_help)
                    .setTitle(R.string.help)
                    .setMessage(R.string.poi_information_menu_text)
                    .setPositiveButton(R.string.ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) { }
                    })
                    .create();
            }
            return null;
        }
    }

    @Override
    public void onFragmentVisibilityChange(String tag, boolean visible) {
        Log.d(TAG, "onFragmentVisibilityChange, tag:" + tag + " visible: " + visible);

        // Reacts only to the player fragment, and only while attached, because getResources needs
        // an attached fragment.
        if (!isRemoving() && !isDetached() && isAdded() && PlayerFragment.TAG.equals(tag)) {
            int resId = getResources().getDimensionPixelSize(R.dimen.player_area);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_END);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The margins are in pixels. For example, with player_area at 120 px, the button sits
            // 136 px from the bottom while the player is visible and 16 px when it is hidden.
            if (visible) {
                p.setMargins(0,0,16,resId + 16);
            } else {
                p.setMargins(0,0,16,16);
            }
            startButton.setLayoutParams(p);
        }
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
        // Loading empty HTML stops any running page scripts or media while paused. onResume
        // reloads the tour content.
        webView.loadDataWithBaseURL(null, "", "text/html","utf-8",null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            ((TourActivity) getActivity()).removeFragmentListener(this);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must be a TourActivity");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        Context context = AttractionApplication.getContext();
        Tour tour = Utils.getCurrentTour(context);
        // Using the tour folder as the base URL lets relative links in the tour HTML resolve to
        // that tour's files.
        String path = fileHandler.getTourPath(tour.getId());
        webView.loadDataWithBaseURL(path, tour.getHtmlContent(),"text/html","utf-8",null);
    }
}
