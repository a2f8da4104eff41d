/*
 * Drives ShopListPresenter with a Recorder that keeps the last shop list and counts deliveries. It
 * searches for the keyword 旗舰 and then pages once more.
 */
package appui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.mall.supply.view.ShopListPresenter;
import app.mall.supply.view.ShopListView;

import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.POPBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The shop list searches the server's shops by keyword and pages them. */
public class ShopListTest extends AppTest {

    static class Recorder implements ShopListView {
        List<BusinessBean.ListBean.DataBean> shops;
        int calls;

        public void showShops(List<BusinessBean.ListBean.DataBean> records) { shops = records; calls++; }
        public void showAdvert(AdvertEntity entity) {}
        public void showAddressOptions(List<POPBean> records) {}
        public void hideLoading() {}
        public void onError() {}
        public void showFilters(List<POPBean> datas, List<POPBean> sorts) {}
        public void showLoading() {}
    }

    @Test
    public void keywordFindsMatchingShopsAndTheLastPageAddsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder view = new Recorder();
        ShopListPresenter presenter = new ShopListPresenter(activity, view, "", "", null);
        // The keyword is set on the public field; onNavigate then loads the first page.
        presenter.keyword = "旗舰";
        presenter.onNavigate();
        waitUntil(() -> view.calls == 1);
        // Exactly one test shop matches, the one whose user_id is 101.
        assertEquals(1, view.shops.size());
        assertEquals("101", view.shops.get(0).user_id);

        presenter.onNavigate(); // page 2 is empty: the list stays as it was
        // The second onNavigate still calls showShops, so calls reaches 2 even though the page has
        // no shops.
        waitUntil(() -> view.calls == 2);
        // One shop remains, so an empty page neither replaces nor clears the list.
        assertEquals(1, view.shops.size());
    }
}
