/*
 * Walks the app the way a user starts it, letting only the app's own code decide which screen
 * comes next. The test resolves each started intent, builds that activity with the intent it was
 * given, and polls until it starts another. The walk stops when nothing is started or after six
 * screens. It then requires exactly the finished splash followed by MainActivity, whose news tab
 * must show two headlines in its first channel. A single BackendServer serves the whole class,
 * with BaseTask pointed at it for both its base URL and one named host.
 */
package com.pribevan.xsb_splash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.network.BaseTask;
import com.pribevan.backend.BackendServer;
import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_news.fragment.NewsFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start with Robolectric as the host: the backend stand-in, the manifest's application
 * and its LAUNCHER activity; each screen that the app's own code opens is started in turn. With
 * -Dstart=true it prints each screen's visible views and saves a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    /**
     * Boolean.getBoolean is false when the property is absent or holds anything other than true
     * (ignoring case).
     */
    private static final boolean SHOW = Boolean.getBoolean("start");
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class, so every screen of the walk talks to the same server and data.
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
        // Requests for that named host are sent to the local server's root as well.
        BaseTask.setHostBase("logo-service.example", server.url("/"));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void launcherGoesFromTheSplashToTheMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // setup runs create through resume, so the screen is live and may start its successor
            // while the test idles.
            Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            screens.add(screen);
            // Cleared so the poll loop runs; if the poll times out it stays null and the walk
            // ends.
            intent = null;
            // Up to 300 rounds of 10 ms, about 3 s, waiting for this screen to start another.
            for (int i = 0; i < 300 && intent == null; i++) {
                idle(10);
                intent = shadowOf(screen).getNextStartedActivity();
            }
            show(screens.size(), screen);
            // The size cap ends the walk after six screens, so a chain of redirects cannot hang
            // the test.
            if (intent == null || screens.size() > 5) break;
        }
        // Exactly two screens: the splash, now finishing, then MainActivity, which starts nothing
        // within its poll window.
        assertEquals(2, screens.size());
        assertTrue(screens.get(0) instanceof SplashActivity && screens.get(0).isFinishing());
        MainActivity main = (MainActivity) screens.get(1);
        // The current tab's tag holds that tab's fragment; comparing class names pins NewsFragment
        // itself rather than a subclass.
        assertEquals("com.pribevan.xsb_news.fragment.NewsFragment", main.getCurrentTab().getTag().getClass().getName());
        assertTrue(((androidx.fragment.app.Fragment) main.getCurrentTab().getTag()).isVisible());
        // getFragment(0) is the pager's first channel; both titles must appear somewhere in its
        // view tree.
        View channel = ((NewsFragment<?>) main.getCurrentTab().getTag()).getPagerAdapter().getFragment(0).getView();
        assertTrue(shows(channel, "本周天气：晴转多云（1）") && shows(channel, "社区图书馆延长开放时间（2）"));
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given one.
     * contentEquals compares CharSequence content, so styled text still matches. Views that are
     * neither TextView nor ViewGroup end the branch with false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Sleeps in real time first so background threads can finish, then advances the paused main
     * looper by the same span so their posted callbacks run.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Does nothing unless the property is set. Otherwise it prints the visible outline and draws
     * the decor view into an ARGB_8888 bitmap of its laid-out size. NATIVE graphics mode makes
     * that drawing real pixels. The qualifiers fix the screen at 360×640 dp, which xhdpi's factor
     * of 2 turns into 720×1280 px.
     */
    private static void show(int index, Activity screen) throws Exception {
        if (!SHOW) return;
        View decor = screen.getWindow().getDecorView();
        System.out.println("== screen " + index + ": " + screen.getClass().getName());
        print(decor, 1);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The name starts with the 1-based screen index, so the first file is
        // 1-SplashActivity.png.
        File png = new File("target/start", index + "-" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/start on first use; for PNG the quality of 100 is ignored, as that
        // format is lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getAbsolutePath());
    }

    /**
     * A view that is not shown is skipped together with its subtree. A view is printed only when
     * it has an id or non-empty text, and only printed views deepen the indent, so unnamed wrapper
     * layouts add no level. For example, a TextView under one printed parent at depth 1 prints at
     * depth 2, with four leading spaces.
     */
    private static void print(View view, int depth) {
        if (!view.isShown()) return;
        // getResourceEntryName gives the bare entry name, without package or resource type.
        String id = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text + "\""));
            depth++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth);
        }
    }
}
