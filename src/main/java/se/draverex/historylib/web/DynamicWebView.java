package se.draverex.historylib.web;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import se.draverex.historylib.databinding.DynamicWebActivityBinding;
import se.draverex.historylib.util.FileHandler;

/**
 * Shows one web page, started by GuiController.openDynamicWebView with the extras ExtraUrl,
 * ExtraTourId and ExtraDualView. A URL with a scheme is loaded as it is; any other URL is a file
 * of the tour and is loaded from the tour's folder. Links open inside this view, and back steps
 * back through the page history before it leaves. ExtraDualView is only logged: nothing in the
 * app shows what dual view changes (QuizBaseActivity too only carries it along).
 */
public class DynamicWebView extends AppCompatActivity {
    private static final String TAG = DynamicWebView.class.getSimpleName();

    private DynamicWebActivityBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DynamicWebActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final String url = getIntent().getStringExtra("ExtraUrl");
        final long tourId = getIntent().getLongExtra("ExtraTourId", -1L);
        final boolean dualView = getIntent().getBooleanExtra("ExtraDualView", false);
        Log.d(TAG, "url " + url + " tour " + tourId + " dual view " + dualView);

        binding.webView.setWebViewClient(new WebViewClient());
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        // A restored WebView state brings back the page the user had reached.
        if (savedInstanceState == null || binding.webView.restoreState(savedInstanceState) == null) {
            if (url == null || url.isEmpty()) {
                Log.w(TAG, "no url given");
                finish();
                return;
            }
            binding.webView.loadUrl(resolveUrl(url, tourId));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private static String resolveUrl(String url, long tourId) {
        if (Uri.parse(url).getScheme() != null || tourId == -1L) {
            return url;
        }
        String relative = url.startsWith("/") ? url.substring(1) : url;
        return FileHandler.Builder.build().getTourPath(tourId) + relative;
    }
}
