/*
 * Runs the same start as AppStartTest with its static helpers (startServer, launch,
 * awaitCatalogue, click, idle), and after each step draws the screen to a PNG. The order matters
 * because save draws whatever the window shows at that moment: each click is followed by a save of
 * the page it led to. Home is then built from the intent that the last onboarding button started.
 */
package se.draverex.historylib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import se.draverex.historylib.activitys.HomeActivity;
import stubs.server.StubServer;

/**
 * The start command (README, "Start"): the stand-in server, then the app from its launcher, with a
 * PNG of each screen it shows in target/screenshots. Not a *Test, so only -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        try (StubServer server = AppStartTest.startServer()) {
            SplashActivity splash = AppStartTest.launch();
            AppStartTest.awaitCatalogue(server);
            save(splash, "splash.png");
            AppStartTest.click(splash, 0, R.id.next_arrow);
            save(splash, "onboarding-2.png");
            AppStartTest.click(splash, 1, R.id.next_arrow);
            save(splash, "onboarding-3.png");
            AppStartTest.click(splash, 2, R.id.outlinedButton);
            // Under Robolectric the splash screen only records the intent it starts, so the home
            // activity is built and set up from that intent here.
            Intent next = shadowOf(splash).getNextStartedActivity();
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            AppStartTest.idle();
            save(home, "home.png");
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size, and Bitmap.createBitmap rejects a
        // zero width or height. This assertion fails first with a clear message.
        assertTrue("laid out", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        // mkdirs creates target/screenshots on the first save and does nothing once it exists.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
