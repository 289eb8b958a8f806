/*
 * Opens DynamicWebView through GuiController and checks the address its WebView loads. It also
 * hosts MapFragment in a bare FragmentActivity to read the style of its Mapbox map. Each web case
 * takes the intent the host started from its shadow and builds the screen from that intent. This
 * way the address passes from openDynamicWebView's arguments, through the intent, to the WebView.
 */
package se.draverex.historylib.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.draverex.historylib.GuiController;
import se.draverex.historylib.R;
import se.draverex.historylib.fragments.MapFragment;
import se.draverex.historylib.util.FileHandler;

/**
 * The web page screen as GuiController opens it, and the Mapbox map fragment in a host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicWebViewTest {

    @Test
    public void openDynamicWebViewLoadsAWebAddressAsItIsAndATourFileFromTheTourFolder() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        GuiController.openDynamicWebView(host, true, "https://example.org/quiz", 5L);
        assertEquals("https://example.org/quiz", loadedUrl(shadowOf(host).getNextStartedActivity()));

        // A local page is taken relative to the folder of tour 5: the expected address is
        // getTourPath(5L) followed by "standings.html", without its leading "/".
        GuiController.openDynamicWebView(host, false, "/standings.html", 5L);
        assertEquals(FileHandler.Builder.build().getTourPath(5L) + "standings.html",
            loadedUrl(shadowOf(host).getNextStartedActivity()));
    }

    private static String loadedUrl(Intent intent) {
        DynamicWebView screen = Robolectric.buildActivity(DynamicWebView.class, intent).setup().get();
        // Reads the last URL that the shadowed WebView was asked to load.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void mapFragmentShowsTheStreetsStyle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapFragment fragment = new MapFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow attaches the fragment at once; idling the main looper then runs what it queued
        // while its views were being created.
        shadowOf(Looper.getMainLooper()).idle();

        AtomicReference<MapboxMap> map = new AtomicReference<>();
        ((MapView) fragment.requireView().findViewById(R.id.map_view)).getMapAsync(map::set);
        // getMapAsync delivers the map through the main looper, so the looper must be idled before
        // map.get() can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mapbox://styles/mapbox/streets-v11", map.get().getStyle().getUri());
    }
}
