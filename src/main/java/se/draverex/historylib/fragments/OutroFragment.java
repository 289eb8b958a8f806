/*
 * Shows the current tour's outro HTML in a WebView and lets embedded media go fullscreen.
 * onCreateView inflates the layout, keeps the two container layouts and configures the WebView,
 * and onResume loads the outro HTML with the tour's folder as base URL so relative resources
 * resolve. The chrome client swaps between the normal layout and the video layout, forcing
 * landscape and fullscreen while a custom view is shown and restoring orientation and the saved
 * system UI flags when it is hidden. Link clicks are loaded inside the same WebView.
 */
package se.draverex.historylib.fragments;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import se.draverex.historylib.AttractionApplication;
import se.draverex.historylib.R;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;

public class OutroFragment extends Fragment {
    public static final String TAG = OutroFragment.class.getSimpleName();

    /**
     * Root view from onCreateView, kept so setupWebView can find the WebView inside it.
     */
    private View view = null;

    private WebView webView;
    private RelativeLayout videoLayout;
    private RelativeLayout nonVideoLayout;
    /**
     * Custom view currently placed in videoLayout; only a FrameLayout is ever stored here.
     */
    private View fview;

    /**
     * System UI flags saved when a custom view is shown and put back when it is hidden.
     */
    private int systemUiVisibility;

    /**
     * Callback from the last onShowCustomView, reset to null when the view is hidden.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.outro, container, false);

        nonVideoLayout = (RelativeLayout) view.findViewById(R.id.nonVideoLayout);
        videoLayout    = (RelativeLayout) view.findViewById(R.id.videoLayout);

        // Runs after both layouts are assigned, because the chrome client's callbacks toggle them.
        setupWebView();

        return view;
    }

    private void setupWebView(){
        webView = (WebView) view.findViewById(R.id.outro_web);
        // Webchrome client handles fullscreen custom views, e.g. embedded videos
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                Log.d(TAG,"onShowCustomView");
                // Lets the activity leave the landscape lock set when the video was shown.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // fview is only set when a FrameLayout custom view was shown; it is not reset
                // here, so a later hide still finds it.
                if (fview != null) {
                    // Hide the custom view.
                    fview.setVisibility(View.GONE);
                    // Remove the custom view from its container.
                    nonVideoLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.INVISIBLE);
                    videoLayout.removeView(fview);
                }

                // Restores the flags captured in onShowCustomView; if no custom view was ever
                // shown, the field still holds 0.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);

                customViewCallback = null;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view,callback);
                Log.d(TAG,"onShowCustomView");

                customViewCallback = callback;

                // nothing to show, so terminate the custom view immediately
                if (view == null){
                    // A null view is reported as hidden at once, so the page does not wait on a
                    // view that never appears.
                    callback.onCustomViewHidden();
                    return;
                }

                view.setBackgroundResource(R.color.black);

                // A custom view that is not a FrameLayout is not added to the layout, yet
                // landscape and fullscreen are still applied below.
                if(view instanceof FrameLayout) {
                    fview = view;
                    nonVideoLayout.setVisibility(View.INVISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLayout.addView(view);
                }

                //force landscape mode
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                //hide status bar and action bar
                View decorView = getActivity().getWindow().getDecorView();
                // The current flags are saved before fullscreen replaces them, so onHideCustomView
                // can restore them.
                systemUiVisibility = decorView.getSystemUiVisibility();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });


        // Draws the WebView on a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new InsideWebViewClient());


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // An alpha of 1 out of 255 gives an almost fully transparent background, so the layout
        // behind shows through.
        webView.setBackgroundColor(Color.argb(1, 1, 1, 1));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setDisplayZoomControls(false);

        // Remote debugging of web contents is switched on only when the app is built as
        // debuggable.
        if ((AttractionApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.i(TAG,"onResume");

        // The content is reloaded on every resume, so coming back re-renders the page from the
        // tour's stored HTML.
        Tour tour = Utils.getCurrentTour(AttractionApplication.getContext());
        String path = FileHandler.Builder.build().getTourPath(tour.getId());
        webView.loadDataWithBaseURL(path, tour.getOutroHtmlContent(), "text/html", "utf-8",null);
    }

    public class InsideWebViewClient extends WebViewClient {
        private InsideWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL is loaded in this same WebView and true cancels the default handling, so
            // links never open in another app.
            view.loadUrl(url);
            return true;
        }
    }

}
