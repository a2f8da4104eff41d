/*
 * Opens the favourites activity for a logged-in user, finds its CollectionFragment among the
 * hosted fragments, and removes the favourite with id 2 by long press and confirmation. It then
 * checks both the fragment's list and the tbk_fav table. A finally block re-adds the removed row
 * so the seeded data survives the test.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import com.shop.app.taobaoke.tbkbasemall.Collectiontbk;
import testing.AppTest;
import ui.collection.CollectionFragment;

/** The affiliate favourites list the user's saved items; a long press removes one at the server. */
public class TbkFavouritesTest extends AppTest {
    @Test
    public void longPressRemovesAFavourite() {
        login("13800000000");
        // The row is kept before the screen opens, so it can be restored afterwards.
        Map<String, Object> second = server.store.find("tbk_fav", "id", "2");
        try {
            Collectiontbk screen = Robolectric.buildActivity(Collectiontbk.class,
                    new Intent(RuntimeEnvironment.getApplication(), Collectiontbk.class)).setup().get();
            // The loop keeps the last CollectionFragment if several are hosted; null here would
            // fail at the wait below.
            CollectionFragment list = null;
            for (Fragment f : screen.fragments) {
                if (f instanceof CollectionFragment) {
                    list = (CollectionFragment) f;
                }
            }
            // An effectively final copy is needed because the lambdas below cannot capture a
            // variable that was reassigned.
            CollectionFragment favourites = list;
            waitUntil(() -> favourites.dataList.size() == 2);
            ListView view = favourites.listView;
            // The row is chosen by id because the server's order of the two favourites is not
            // fixed.
            int row = "2".equals(favourites.dataList.get(0).getId()) ? 0 : 1;
            view.getOnItemLongClickListener().onItemLongClick(view, null, row, row);
            // The long press opens a confirmation dialog; only its yes button sends the removal.
            ShadowDialog.getLatestDialog().findViewById(app.bus.IdRes.yes).performClick();
            waitUntil(() -> favourites.dataList.size() == 1);
            assertNull(server.store.find("tbk_fav", "id", "2"));
            assertEquals("1", favourites.dataList.get(0).getId());
        } finally {
            // Re-adds the row only if it is really gone, so a run that failed before deleting does
            // not create a duplicate.
            if (server.store.find("tbk_fav", "id", "2") == null) {
                server.store.table("tbk_fav").add(second);
            }
        }
    }
}
