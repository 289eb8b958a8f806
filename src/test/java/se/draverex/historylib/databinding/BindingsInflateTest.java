/*
 * Inflates every generated view binding in this package, and a set of layouts that code inflates
 * directly, under the app theme, then measures and lays out each root so layout-time errors also
 * fail the test. bindingClassNames finds the binding classes on disk and the test calls each one's
 * static inflate method by reflection. The DIRECT table drives the id and type checks on the
 * directly inflated layouts. A few further checks cover casts of a root view, of layout params and
 * of a parent. Mapbox is initialised before the binding loop, which inflates map_layout.
 */
package se.draverex.historylib.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.Mapbox;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.draverex.historylib.R;

/**
 * Every layout of the app inflates from the real resources with the app theme: each of the 50
 * bindings finds all its views, and the layouts the code inflates directly hold the views their
 * callers look up, with the types they cast to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /** Layout, then pairs of view id and the class the caller casts that view to. */
    private static final Object[][] DIRECT = {
        {R.layout.intro_view, R.id.background, ImageView.class, R.id.intro_web, WebView.class,
            R.id.nonVideoLayout, RelativeLayout.class, R.id.videoLayout, RelativeLayout.class,
            R.id.start_tour_button, FloatingActionButton.class},
        {R.layout.outro, R.id.outro_web, WebView.class, R.id.nonVideoLayout, RelativeLayout.class,
            R.id.videoLayout, RelativeLayout.class},
        {R.layout.numpad, R.id.numpadShadowView, View.class, R.id.button0, Button.class,
            R.id.button1, Button.class, R.id.button2, Button.class, R.id.button3, Button.class,
            R.id.button4, Button.class, R.id.button5, Button.class, R.id.button6, Button.class,
            R.id.button7, Button.class, R.id.button8, Button.class, R.id.button9, Button.class,
            R.id.eraseButton, ImageButton.class, R.id.checkCodeButton, ImageButton.class,
            R.id.numpadTextView, TextView.class},
        {R.layout.quiz_activity, R.id.background, ImageView.class, R.id.quiz_web, WebView.class,
            R.id.quiz_settings_drawer_layout, DrawerLayout.class,
            R.id.quiz_menu_button, FloatingActionButton.class, R.id.quiz_menu_items, RecyclerView.class},
        {R.layout.tour_activity, R.id.tour_menu_items, RecyclerView.class},
        {R.layout.language_list_item, R.id.language_list_switch, Switch.class},
        {R.layout.language_item, R.id.lang_image, ImageButton.class},
        {R.layout.map_info_view, R.id.map_info_view_title, TextView.class},
    };

    /**
     * One test method shares a single themed context, inflater and parent across all inflations,
     * so a failure message names the layout or view that broke.
     */
    @Test
    public void everyLayoutInflatesWithTheViewsItsCodeLooksUp() throws Exception {
        // Wrapping the application in the app theme makes attributes that layouts take from the
        // theme resolve as they do in the running app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_HMSTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed with attachToRoot false, so the inflater can build the root's
        // layout params from it without adding the root to it.
        FrameLayout parent = new FrameLayout(context);
        // map_layout's Mapbox MapView needs the Mapbox instance first, as MapFragment makes it.
        Mapbox.getInstance(context, context.getString(R.string.mapbox_access_token));

        List<String> bindings = bindingClassNames();
        // Pins the number of binding classes found. Adding or removing a layout that has a binding
        // changes this count. An empty directory scan also fails here instead of passing with
        // nothing checked.
        assertEquals(50, bindings.size());
        for (String name : bindings) {
            // The generated method is static, so invoke takes a null receiver. An exception thrown
            // inside inflate reaches the test wrapped in an InvocationTargetException.
            Method inflate = Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
            assertNotNull(name, binding.getRoot());
            layOut(binding.getRoot());
        }

        // Each row holds the layout id at index 0 and then id/class pairs, so i steps by 2 from 1.
        // For example, language_item's row has length 3 and is checked once, at i = 1.
        for (Object[] layout : DIRECT) {
            View root = inflater.inflate((Integer) layout[0], parent, false);
            for (int i = 1; i < layout.length; i += 2) {
                View view = root.findViewById((Integer) layout[i]);
                // The id's entry name, such as "intro_web", becomes the failure message.
                // isInstance returns false for null, so an id missing from the layout also fails.
                String what = context.getResources().getResourceEntryName((Integer) layout[i]);
                assertTrue(what, ((Class<?>) layout[i + 1]).isInstance(view));
            }
            layOut(root);
        }

        // Casts the callers make beyond the view's own type.
        assertTrue(inflater.inflate(R.layout.map_fab, parent, false) instanceof FloatingActionButton);
        View intro = inflater.inflate(R.layout.intro_view, parent, false);
        // The button's params being RelativeLayout.LayoutParams shows that its parent in
        // intro_view is a RelativeLayout, which a caller casting those params needs.
        assertTrue(intro.findViewById(R.id.start_tour_button).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        View tourItem = inflater.inflate(R.layout.tour_list_item, parent, false);
        assertTrue(tourItem.findViewById(R.id.tour_list_divider).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        QuizQuestionNewBinding quiz = QuizQuestionNewBinding.inflate(inflater, parent, false);
        // Identity comparison: the answer button must be a direct child of the binding's root, not
        // nested deeper.
        assertTrue(quiz.answerQuizBtn.getParent() == quiz.getRoot());
    }

    /**
     * Locates the package's class directory through one known binding's class file, then keeps
     * every file ending in "Binding.class". "AllGuideItemBinding.class" becomes pkg +
     * ".AllGuideItemBinding". This works only when the classes sit in a directory, since the
     * resource path is listed as a folder.
     */
    private static List<String> bindingClassNames() {
        String pkg = BindingsInflateTest.class.getPackage().getName();
        File dir = new File(BindingsInflateTest.class.getClassLoader().getResource(pkg.replace('.', '/') + "/AllGuideItemBinding.class").getPath()).getParentFile();
        List<String> names = new ArrayList<>();
        for (String file : dir.list()) {
            if (file.endsWith("Binding.class")) {
                names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
            }
        }
        return names;
    }

    /**
     * Measures at exactly 720 by 1280 pixels and lays out at the measured size. This runs
     * onMeasure and onLayout through the whole view tree.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }
}
