/*
 * Opens the favourites screen as a logged-in user with the shop-tab extras, then checks the two
 * tabs, the shop title, the one shop favourite loaded from the store, and that the right radio
 * button moves the pager.
 */
package shops;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import app.my.collection.fragment.CollectionShopFragment;
import com.shop.app.my.Collection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Favourites opened on the shops tab (extras type 1, openOffline 1, as the "me" page does). */
public class CollectionTest extends AppTest {

    @Test
    public void shopFavouritesWithTheOfflineTab() {
        login("13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Collection.class)
                .putExtra("type", 1).putExtra("openOffline", 1);
        Collection screen = Robolectric.buildActivity(Collection.class, intent).setup().resume().get();
        assertEquals(2, screen.fragments.size());
        assertEquals(View.VISIBLE, screen.radioGroup.getVisibility());
        assertEquals("店铺收藏", screen.titleBar.titleTextView.getText().toString());
        CollectionShopFragment shops = (CollectionShopFragment) screen.fragments.get(0);
        // The shop list fills asynchronously from the server, so its single entry is awaited
        // first.
        waitUntil(() -> shops.collections.size() == 1);
        assertEquals("飞翼数码", shops.collections.get(0).getName());

        // Checking the right radio button pages the view pager to page 1, the second fragment.
        screen.rightRadio.setChecked(true);
        assertEquals(1, screen.viewPager.getCurrentItem());
    }
}
