/*
 * Calls AdvertRouter.openAdvert from a bare Robolectric activity and checks the intent it starts.
 * The last case also launches the started screen against the test server. That proves the route
 * ends in a list that actually loads.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.util2.AdvertRouter;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.groupbuy.GroupBuyListActivity;

import common.app.base.fragment.mall.model.AdvertEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** An advert opens the screen its link_in names, with the id its link_objid carries. */
public class AdvertRouterTest extends AppTest {

    @Test
    public void storeAdvertOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The uid inside the JSON link object, 101, must come back as the shopId extra of the
        // store-detail intent.
        AdvertRouter.openAdvert(activity, new AdvertEntity("店铺", "", "", "store", "{\"uid\":\"101\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.shop.app.mall.StoreDetails", started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("shopId"));
    }

    @Test
    public void storeAdvertWithoutIdOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With an empty link object there is no shop id, so no intent may be started.
        AdvertRouter.openAdvert(activity, new AdvertEntity("店铺", "", "", "store", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void groupBuyLinkListsTheGroupBuys() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as on a device, starting a screen that the manifest doesn't declare throws
        shadowOf(activity.getApplication()).checkActivities(true);
        AdvertRouter.openAdvert(activity, new AdvertEntity("拼团", "", "", "groupby", ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The router's intent is fed to a real GroupBuyListActivity, so its extras alone must be
        // enough for that screen to load.
        GroupBuyListActivity list = Robolectric.buildActivity(GroupBuyListActivity.class, started).setup().get();
        // Loading is asynchronous. The expected count is the test server's groupbuy table size,
        // not a fixed number.
        waitUntil(() -> list.adapter.getCount() == server.store.table("groupbuy").size());
        // A null convertView and parent make the adapter inflate a fresh row for the first group
        // buy.
        TextView title = list.adapter.getView(0, null, null).findViewById(R.id.title);
        assertEquals(server.store.table("groupbuy").get(0).get("title"), title.getText().toString());
    }
}
