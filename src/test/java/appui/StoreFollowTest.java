/*
 * Drives the store-details presenter against the test server with a recording view, then drives
 * the store-details screen's chat button. The first test waits for the loaded details of store
 * 101, then follows and unfollows it. After each step it checks both the status the view was given
 * and the server's favourite row. The second test logs in, hands the account to AppContext and
 * checks that the chat intent carries the username.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.bus.AppContext;
import app.mall.supply.view.ShopDetailView;
import app.mall.supply.view.StoreDetailsPresenter;

import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.bean.ShopElevOrder;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import common.app.lg4e.entity.Account;
import common.app.mall.bean.StoreDetailsBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Store details load from the server, follow / unfollow change the server's favourites; the store's chat opens customer service. */
public class StoreFollowTest extends AppTest {

    /**
     * A ShopDetailView that keeps only the last details and status it was given and ignores every
     * other callback. Null in either field means the presenter has not called it yet, which the
     * waits below rely on.
     */
    static class Recorder implements ShopDetailView {
        StoreDetailsBean details;
        Integer status;

        public void onStatusChanged(int s) { status = s; }
        public void showLoading() {}
        public void hideLoading() {}
        public void showStoreDetails(StoreDetailsBean data) { details = data; }
        public void showElevInfo(ShopElevInfo data) {}
        public void showElevOrders(List<ShopElevOrder> data) {}
    }

    @Test
    public void followThenUnfollowStore() {
        login("13800000000");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder view = new Recorder();
        StoreDetailsPresenter presenter = new StoreDetailsPresenter(activity, view, "101");
        presenter.start();
        waitUntil(() -> view.details != null);
        assertEquals("锦绣旗舰店", view.details.supplyInfo.name);
        assertEquals(0, view.details.is_fav);

        // Choice 0 follows: the view gets status 1 and a favorite row with fav_id 101 appears.
        // Choice 1 below undoes both.
        presenter.onItemChosen(0, "101");
        waitUntil(() -> view.status != null);
        assertEquals(1, (int) view.status);
        assertNotNull(server.store.find("favorite", "fav_id", "101"));

        // Cleared so that the next wait ends only on the unfollow's own status, not on the 1 left
        // over from the follow.
        view.status = null;
        presenter.onItemChosen(1, "101");
        waitUntil(() -> view.status != null);
        assertEquals(0, (int) view.status);
        assertNull(server.store.find("favorite", "fav_id", "101"));
    }

    @Test
    public void storeChatOpensCustomerServiceAsTheUser() {
        Account account = login("13800000000");
        account.gender = "0"; // as the server's login answer leaves it (AppTest.login sets no gender)
        // The changed account is set on AppContext again so that the screen reads it with the
        // gender filled in.
        AppContext.getInstance().setAccount(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class).putExtra("shopId", "101");
        StoreDetails store = Robolectric.buildActivity(StoreDetails.class, intent).setup().get();
        waitUntil(() -> store.storeDetails != null);
        store.findViewById(com.jinxiufeiyi.app.R.id.chat_shop).performClick();
        Intent chat = shadowOf(store).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is identified by the login name: EXTRA_CUSTOMIZED_ID must equal the account's
        // username.
        assertEquals("13800000000", chat.getStringExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID));
    }
}
