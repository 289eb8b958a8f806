/*
 * Runs the quiz of one downloaded tour end to end under Robolectric. setUp starts a local
 * StubServer on port 8765 and clears the DatabaseHandler singleton. It then stores the catalogue
 * and the English copy of t-gamla-stan through the real REST calls, marks that tour current and
 * copies the question image into the tour folder. The first test drives TourActivity's quiz
 * fragments by taps and clicks (level, two questions, standing, share, reset) and reads the
 * results back through Utils. The second opens the WebView quiz activities and talks to their page
 * bridge through onJsPrompt messages.
 */
package se.draverex.historylib.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;



import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;


import se.draverex.historylib.R;
import se.draverex.historylib.TourActivity;
import se.draverex.historylib.bus.events.PlaceChangedEvent;
import se.draverex.historylib.database.DatabaseHandler;
import se.draverex.historylib.database.entity.Place;
import se.draverex.historylib.database.entity.Tour;
import se.draverex.historylib.fragments.QuizLevelSelectorFragment;
import se.draverex.historylib.fragments.QuizQuestionFragment;
import se.draverex.historylib.fragments.QuizStandingFragment;
import se.draverex.historylib.holders.MenuItemHolder;
import se.draverex.historylib.rest.HmsApi;
import se.draverex.historylib.rest.HmsApiGenerator;
import se.draverex.historylib.services.HmsForegroundService;
import se.draverex.historylib.util.FileHandler;
import se.draverex.historylib.util.Utils;
import stubs.server.StubServer;

/**
 * The quiz of t-gamla-stan (two levels; questions at p-gs-1 and p-gs-2), stored as a download
 * stores it, in TourActivity's quiz views and in the WebView quiz screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuizTest {

    /**
     * Closed in tearDown; it is null there only if StubServer.start threw.
     */
    private StubServer server;
    private Application app;
    /**
     * The English row of t-gamla-stan, found in setUp; if no English row exists it stays null and
     * setUp fails at saveCurrentTourId.
     */
    private Tour tour;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // one DatabaseHandler per test, on this test's files
        ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
        // Started before the API client is created and used, so the tours stored below come from
        // the files under stubs/server/data.
        server = StubServer.start(8765, Paths.get("stubs/server/data"));
        HmsApi api = HmsApiGenerator.createService(HmsApi.class);
        DatabaseHandler db = DatabaseHandler.getInstance();
        // The catalogue rows are stored first, then the download, and the download is stored for
        // English only.
        db.storeOrUpdateTours(api.loadTours("sample-app", false).execute().body());
        db.storeDownloadedTour(api.downloadTour("t-gamla-stan", false).execute().body(), "en");
        // getTour returns one row per language; the loop keeps the English one.
        for (Tour t : db.getTour("t-gamla-stan")) {
            if ("en".equals(t.getLanguage())) {
                tour = t;
            }
        }
        // Marks the tour current, as the start button does before it opens TourActivity.
        Utils.saveCurrentTourId(app, tour.getId());
        // the question image, where the download puts it
        File image = new File(FileHandler.Builder.build().getTourDir(tour.getId()), "image/c-gs-p1-img");
        image.getParentFile().mkdirs();
        // The slash in the CDN file id is sent encoded as %2F, in the same way the CDN client
        // sends it.
        try (InputStream in = new URL(server.cdnUrl() + "t-gamla-stan%2Fp1.png").openStream()) {
            Files.copy(in, image.toPath());
        }
    }

    @After
    public void tearDown() {
        // The null check covers a setUp that failed before the server was started.
        if (server != null) {
            server.close();
        }
    }

    private Place place(String hmsPlaceId) {
        return DatabaseHandler.getInstance().getPlace(hmsPlaceId);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * has no such id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper first so that pending fragment transactions are committed. Returns the
     * view of the first resumed fragment of the given type, and otherwise fails with the type's
     * name.
     */
    private static View shown(TourActivity activity, Class<? extends Fragment> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Window coordinates from getLocationInWindow plus the view's size; used for the overlap check
     * and for the tap point.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap on the middle of the view, sent into the window as the screen sends it. */
    private static void tap(TourActivity activity, View view) {
        Rect at = bounds(view);
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Down and up at the same centre point, 50 ms apart, with no meta state. Because the
        // events enter at the decor view, hit testing picks whatever view lies on top there, which
        // performClick would skip.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        // Runs the click handlers that the touch posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Picks the alternative's card, then presses the answer button, and returns the same view so
     * calls can be chained.
     */
    private static View answer(View question, int cardId) {
        question.findViewById(cardId).performClick();
        question.findViewById(R.id.answerQuizBtn).performClick();
        return question;
    }

    @Test
    public void levelIsChosenAnswersAreKeptCountedAndReset() throws Exception {
        // the quiz views need no player: the foreground service stays unbound
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, HmsForegroundService.class));
        Intent intent = new Intent(app, TourActivity.class).putExtra("FRAGMENT_ID", 1);
        // setup() takes the activity through create, start and resume.
        TourActivity activity = Robolectric.buildActivity(TourActivity.class, intent).setup().get();

        activity.setQuizLevelView();
        ViewGroup levels = shown(activity, QuizLevelSelectorFragment.class).findViewById(R.id.quiz_level_container);
        // The download holds two levels for this tour, one row per level button.
        assertEquals(2, levels.getChildCount());
        assertEquals("Hard", text(levels.getChildAt(1), R.id.quiz_level_button));
        View easy = levels.getChildAt(0).findViewById(R.id.quiz_level_button);
        View hard = levels.getChildAt(1).findViewById(R.id.quiz_level_button);
        // The two buttons must not overlap, or a tap at the centre of one could land on the other.
        assertFalse(Rect.intersects(bounds(easy), bounds(hard)));
        tap(activity, hard);
        // The level is kept per tour by Utils and read back by name.
        assertEquals("Hard", Utils.getQuizLevel(app, tour));
        tap(activity, easy);
        assertEquals("Easy", Utils.getQuizLevel(app, tour));

        // p-gs-1 has a question at each level: the Easy one shows
        EventBus.getDefault().post(new PlaceChangedEvent(place("p-gs-1")));
        // The place is handed over on the bus, as CurrentPlaceRepositoryTest shows, before the
        // question view is shown.
        activity.setQuizQuestionView();
        View question = shown(activity, QuizQuestionFragment.class);
        assertEquals("What is the Great Square?", text(question, R.id.questionTextView));
        assertEquals("A castle", text(question, R.id.radioButton4));
        assertNotNull(((ImageView) question.findViewById(R.id.questionImage)).getDrawable());
        // Correct answers over the tour's questions: nothing is answered yet of the two places
        // with questions.
        assertEquals("0/2", text(question, R.id.resultTextView));
        // Needs a laid-out window, because createBitmap throws on a zero width or height.
        save(activity.getWindow().getDecorView(), "quiz_question.png");
        // The second card is the right answer here, and it is stored as 2 (see below).
        answer(question, R.id.question2Container);
        assertEquals(activity.getString(R.string.quiz_correct_answer), text(question, R.id.smileyTextView));

        // Leaving the question view and coming back with the next place keeps the score: one
        // correct of two.
        activity.setQuizLevelView();
        EventBus.getDefault().post(new PlaceChangedEvent(place("p-gs-2")));
        activity.setQuizQuestionView();
        question = shown(activity, QuizQuestionFragment.class);
        assertEquals("1/2", text(question, R.id.resultTextView));
        // answering before an alternative is picked records nothing
        question.findViewById(R.id.answerQuizBtn).performClick();
        // -1 is what getQuizAnswer returns for a place with no stored answer.
        assertEquals(-1, Utils.getQuizAnswer(app, tour, place("p-gs-2")));
        // The third card is wrong, so the right alternative's text is shown beside the sad result.
        answer(question, R.id.question3Container);
        assertEquals(activity.getString(R.string.quiz_wrong_answer), text(question, R.id.smileyTextView));
        assertEquals("A church", text(question, R.id.rightAnswerTextView));
        // Answers are stored as the picked card's number: card 2 gives 2 and card 3 gives 3.
        assertEquals(2, Utils.getQuizAnswer(app, tour, place("p-gs-1")));
        assertEquals(3, Utils.getQuizAnswer(app, tour, place("p-gs-2")));

        activity.setQuizStandingView();
        View standing = shown(activity, QuizStandingFragment.class);
        // Points are one correct of two, and answered questions are both of two.
        assertEquals("1/2", text(standing, R.id.myPoints));
        assertEquals("2/2", text(standing, R.id.answeredQuestions));
        assertEquals("Send in your result by 31 August to take part in the draw.", text(standing, R.id.competition_details));
        standing.findViewById(R.id.share_results_button).performClick();
        // The share button starts a chooser; its EXTRA_INTENT holds the send intent with subject
        // and text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quiz result for " + tour.getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My result: 1/2"));

        // The clear-visited menu item also drops every quiz answer and the chosen level, so the
        // level reads back as an empty string.
        activity.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_CLEAR_VISITED));
        assertTrue(Utils.getAllQuizAnswers(app, tour).isEmpty());
        assertEquals("", Utils.getQuizLevel(app, tour));
    }

    /**
     * Hands the WebChromeClient a prompt message in the same way as the page's prompt() call
     * would. It checks that the client handled it, and returns the value the client put into the
     * result.
     */
    private static String prompt(QuizBaseActivity activity, String message) {
        JsPromptResult result = new JsPromptResult(done -> { });
        WebView web = activity.mWebView;
        // The page's current URL is passed as the prompt's origin URL.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result));
        return result.getStringResult();
    }

    @Test
    public void webViewQuizOpensItsPageAndItsBridgeKeepsValues() throws Exception {
        long placeId = place("p-gs-1").getId();
        // The place id travels as an int extra under the key exactly as written.
        Intent intent = new Intent(app, QuizQuestionActivity.class).putExtra("se.history.hitorylib.KEY_POI_ID", (int) placeId);
        QuizQuestionActivity question = Robolectric.buildActivity(QuizQuestionActivity.class, intent).setup().get();
        String dir = FileHandler.Builder.build().getTourPath(tour.getId());
        // The expected URL joins getTourPath directly with the place id and file name, with no
        // separator added between them.
        assertEquals(dir + placeId + "question.html", shadowOf(question.mWebView).getLastLoadedUrl());
        // The written page carries the bridge message that stores answer 2 for p-gs-1.
        assertTrue(new String(Files.readAllBytes(Paths.get(question.mBaseDirectory, placeId + "question.html")),
                StandardCharsets.UTF_8).contains("local_storage_setItem:p-gs-1:2"));
        // Sends the page's store message by hand, since no script runs in this WebView; the read
        // that follows returns the stored "2".
        prompt(question, "local_storage_setItem:p-gs-1:2");
        assertEquals("2", prompt(question, "local_storage_getItem:p-gs-1"));

        // A second activity built without extras reads the same stored value, so the storage
        // outlives the question activity.
        QuizStandingsActivity standings = Robolectric.buildActivity(QuizStandingsActivity.class).setup().get();
        assertEquals(dir + "standing.html", shadowOf(standings.mWebView).getLastLoadedUrl());
        // The standings page on disk holds exactly the tour's stored quiz standing HTML.
        assertEquals(tour.getQuizStandingHtml(), new String(Files.readAllBytes(
                Paths.get(standings.mBaseDirectory, "standing.html")), StandardCharsets.UTF_8));
        assertEquals("2", prompt(standings, "local_storage_getItem:p-gs-1"));

        // the menu's reset runs the page's reset, which clears its storage through the bridge
        standings.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_QUIZ_RESET));
        // The reset only loads a javascript: URL. The page's clear message is therefore sent by
        // hand on the next line.
        assertEquals("javascript:quiz_reset_score()", shadowOf(standings.mWebView).getLastLoadedUrl());
        prompt(standings, "local_storage_clear");
        // The bridge's answer for a key that holds no value, once the storage is cleared.
        assertEquals("??null??", prompt(standings, "local_storage_getItem:p-gs-1"));

        standings.onItemClick(new MenuItemHolder(MenuItemHolder.MenuItemEnum.MENU_ITEM_QUIZ_CHANGE_LEVEL));
        // The change-level item starts QuizSettingsActivity; the test builds it from that same
        // intent.
        Intent settings = shadowOf(standings).getNextStartedActivity();
        assertEquals(QuizSettingsActivity.class.getName(), settings.getComponent().getClassName());
        QuizSettingsActivity settingsActivity = Robolectric.buildActivity(QuizSettingsActivity.class, settings).setup().get();
        assertEquals(dir + "settings.html", shadowOf(settingsActivity.mWebView).getLastLoadedUrl());
    }

    /**
     * Draws the whole view tree into an ARGB_8888 bitmap of the view's size. The class's NATIVE
     * graphics mode gives real pixels. Writes a PNG to target/screenshots and fails if compress
     * returns false.
     */
    private static void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
    }
}
