/*
 * Hosts the category home fragment in a bare AppCompatActivity and compares it with the server's
 * category table. Every row whose parent_id reads "0" is a top category. The fragment should end
 * up with one more tab and one more page than that count.
 */
package home;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.app.yipinlife.ui.fragment.HomeMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testing.AppTest;

/** The category home, shown in a host screen, has a "推荐" tab and one tab per top category. */
public class CategoryHomeTest extends AppTest {

    @Test
    public void oneTabPerTopCategory() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the activity is created with a MaterialComponents
        // theme, which Material widgets need when the fragment inflates them.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        host.setup();
        HomeMainFragment home = new HomeMainFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        // String.valueOf lets a stored integer 0 and a string "0" both match. For example, three
        // top rows means waiting for four tabs, the extra one being the "推荐" tab.
        long top = server.store.table("category").stream().filter(c -> "0".equals(String.valueOf(c.get("parent_id")))).count();
        waitUntil(() -> home.mTlMain.getTabCount() == top + 1);
        assertEquals(top + 1, home.fragmentList.size());
    }
}
