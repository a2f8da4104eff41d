/*
 * Builds MainActivity without logging in and inspects its home fragment once both products and
 * notices have data. The first test compares the product count with the seed rows whose recommend
 * parses to 1, and the flipper's children with the notice table. The second calls loadMore and
 * expects the page counter to be back at 1 with the list unchanged.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.base.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The home tab (MainActivity tab 0) fills its menu, notices and recommended products from the server. */
public class HomeTabTest extends AppTest {

    @Test
    public void homeTabShowsServerData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.homeFragment.mDatas.size() > 0 && main.homeFragment.mNotifyList.size() > 0);

        // only the products marked recommend=1 come back (3 seeded), on page 1
        long recommended = server.store.table("product").stream()
                .filter(r -> r.get("recommend") != null && Double.parseDouble(String.valueOf(r.get("recommend"))) == 1).count();
        assertEquals(recommended, main.homeFragment.mDatas.size());
        assertEquals(server.store.table("notice").size(), main.homeFragment.mViewFlipper.getChildCount());
        assertTrue(main.homeFragment.mNotifyList.get(0).getTitle().length() > 0);
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.homeFragment.mDatas.size() > 0);
        int shown = main.homeFragment.mDatas.size();

        main.homeFragment.loadMore();
        waitUntil(() -> main.homeFragment.page == 1);

        // an empty page 2 rolls the page back and leaves the grid as it was
        assertEquals(shown, main.homeFragment.mDatas.size());
    }
}
