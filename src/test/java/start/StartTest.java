/*
 * Walks the app's start as a device would. WelcomActivity finishes and names the next screen,
 * which on a first run is ContentActivity hosting GuideFragment. Skipping the guide runs the
 * welcome again, which then leads to MainActivity. Each screen's visible texts are printed, and
 * the main screen is drawn into target/main-screen.png with real pixels under NATIVE graphics
 * mode. The second test marks the first run as done so the welcome skips the guide.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util2.ConfigPrefs;

import com.app.base.activity.MainActivity;
import com.app.base.activity.WelcomActivity;
import com.app.lg4e.ui.fragment.guide.GuideFragment;
import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.base.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testing.AppTest;

/** The program's start (launcher → guide on the first run → main screen); doubles as README's start command. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheMainScreen() throws Exception {
        Intent next = runWelcome();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GuideFragment.class.getName(), next.getStringExtra("CLASS"));
        ContentActivity host = Robolectric.buildActivity(ContentActivity.class, next).setup().get();
        show("guide", host);
        // Skipping finishes the guide, clears the first-launch flag and starts WelcomActivity
        // again.
        host.findViewById(R.id.guide_iv_skip).performClick();
        assertTrue(host.isFinishing());
        assertFalse(ConfigPrefs.isFirstLaunch(host));
        Intent welcome = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomActivity.class.getName(), welcome.getComponent().getClassName());

        // With the flag cleared, the second welcome goes to the main screen.
        Intent main = runWelcome();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_main);
        assertEquals(4, tabs.getTabCount());
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals(0, pager.getCurrentItem());
        // The first recommended product's name must appear among the visible texts once the home
        // tab has loaded.
        String recommended = server.store.where("product", "recommend", 1).get(0).get("product_name").toString();
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(recommended));
        show("main", activity);
        png(activity, new File("target/main-screen.png"));
    }

    @Test
    public void secondStartGoesStraightToTheMainScreen() {
        // Marks the first run as done and saves the current app version, so the welcome goes
        // straight to MainActivity.
        ConfigPrefs.edit(RuntimeEnvironment.getApplication()).putBoolean("isfirst", false).apply();
        ConfigPrefs.saveAppVersion(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), runWelcome().getComponent().getClassName());
    }

    /** Starts the launcher and returns the screen it goes on to. */
    private static Intent runWelcome() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        show("welcome", welcome);
        // The welcome decides asynchronously, so the test waits for it to finish before reading
        // the intent it started.
        waitUntil(welcome::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Prints the screen's name, its class and its visible texts to stdout as a trace of the start.
     */
    private static void show(String name, Activity activity) {
        System.out.println("== screen " + name + " (" + activity.getClass().getName() + "): " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Collects the non-empty texts of TextViews depth-first, each as [text]. A view that is not
     * VISIBLE returns nothing, and nothing under it is collected either.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Each side is at least 1 because createBitmap rejects zero sizes, which a root that was
        // never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + file.getAbsolutePath());
    }
}
