/*
 * Exercises the product tab (type 0) of the favourites screen against the test server after a
 * login. The fragment loads two saved rows. Tapping a row's delete button asks the server to
 * remove that favourite, and the list shrinks once the reply arrives. Both tests read and change
 * server.store directly, and the first puts a deleted record back in finally so the store again
 * holds record 102.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.my.collection.fragment.CollectionFragment;
import com.shop.app.my.Collection;
import testing.AppTest;

/** "My favourites" lists the saved products; a row's delete button removes it at the server. */
public class FavouritesTest extends AppTest {
    @Test
    public void productFavouritesListAndDelete() {
        login("13800000000");
        // The record is read before anything changes, so the finally block has the original map to
        // put back if the delete went through.
        Map<String, Object> saved = server.store.find("favorite", "id", "102");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collection.class).putExtra("type", 0);
            Collection screen = Robolectric.buildActivity(Collection.class, intent).setup().resume().get();
            CollectionFragment products = (CollectionFragment) screen.fragments.get(0);
            waitUntil(() -> products.collectList.size() == 2);
            // The test does not rely on list order: it locates the row whose product_id is "5".
            // The asserts tie that row to record 102 and expect the row with product "2" to
            // remain.
            int row = "5".equals(products.collectList.get(0).getProduct_id()) ? 0 : 1;
            products.adapter.getView(row, null, products.listView)
                    .findViewById(com.jinxiufeiyi.app.R.id.shoping_car_del).performClick();
            waitUntil(() -> products.collectList.size() == 1);
            assertNull(server.store.find("favorite", "id", "102"));
            assertEquals("2", products.collectList.get(0).getProduct_id());
        } finally {
            // The record is restored only when it is missing, so a delete that never happened does
            // not leave a duplicate.
            if (server.store.find("favorite", "id", "102") == null) {
                server.store.table("favorite").add(saved);
            }
        }
    }

    @Test
    public void twoQuickDeletesRemoveBothRows() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collection.class).putExtra("type", 0);
        Collection screen = Robolectric.buildActivity(Collection.class, intent).setup().resume().get();
        CollectionFragment products = (CollectionFragment) screen.fragments.get(0);
        waitUntil(() -> products.collectList.size() == 2);
        // Both clicks fire before any reply is awaited, so each delete must still reach its own
        // row. Both records 101 and 102 must be gone at the end.
        products.adapter.getView(0, null, products.listView)
                .findViewById(com.jinxiufeiyi.app.R.id.shoping_car_del).performClick();
        products.adapter.getView(1, null, products.listView)
                .findViewById(com.jinxiufeiyi.app.R.id.shoping_car_del).performClick();
        waitUntil(() -> products.collectList.isEmpty());
        assertNull(server.store.find("favorite", "id", "101"));
        assertNull(server.store.find("favorite", "id", "102"));
    }
}
