/*
 * Makes two checks of the mall home. First, MallHomePresenter.start runs against a Recorder view
 * that keeps what it is shown. Second, CrowdProductsViewHolder's more button is clicked to read
 * the web address it opens. That case needs a logged-in account, granted phone and location
 * permissions, and a fixed test location. It also needs a host activity able to request
 * permissions. The holder's static coordinates are cleared first so a fix from another test cannot
 * leak in.
 */
package appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import app.mall.holder2.CrowdProductsViewHolder;

import app.mall.home.presenter.MallHomePresenter;
import app.mall.home.presenter.MallPresenter;
import app.mall.home.presenter.MallView;

import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.baidu.location.LocationClient;
import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;

import common.app.base.activity.ContentActivity;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The mall home loads its menu, category blocks, counts and "you may like" products; the crowdfund block's "more" opens its page. */
public class MallHomeTest extends AppTest {

    /**
     * Keeps only the navs, products, mall blocks and count; every other view call is ignored. Both
     * context getters return the given activity.
     */
    static class Recorder implements MallView {
        final Activity activity;
        List<NavBean> navs;
        List<ProductEntity> products;
        List<MallBean> mall;
        ProductCountBean count;

        Recorder(Activity activity) {
            this.activity = activity;
        }

        public void showAdverts(List<AdvertEntity> data) {}
        public void showNavs(List<NavBean> data) { navs = data; }
        public void showProducts(List<ProductEntity> data) { products = data; }
        public void showMall(List<MallBean> data, ProductCountBean c) { mall = data; count = c; }
        public void showRecommendProducts(List<ProductEntity> list) {}
        public void hideLoading() {}
        public void showBanners(List<AdvertEntity> data, int page) {}
        public void showNotices(List<NoticeBean.DataBean> data) {}
        public void showError() {}
        public void setPresenter(MallPresenter presenter) {}
        public void showMsg(int msgId) {}
        public Context getContext() { return activity; }
        public Activity getActivity() { return activity; }
        public void showLoading() {}
        public void hindeLoading() {}
        public void setTitle(String title) {}
    }

    @Test
    public void homeShowsMenuCategoriesAndProducts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder view = new Recorder(activity);
        new MallHomePresenter(activity, view).start();
        // Each field is filled by a separate asynchronous call, so the wait needs all three.
        waitUntil(() -> view.navs != null && view.products != null && view.mall != null);

        // The menu holds exactly the nav rows whose type is mobile_index.
        assertEquals(server.store.where("nav", "type", "mobile_index").size(), view.navs.size());
        // The total arrives as text, so the table size is compared as a string.
        assertEquals(String.valueOf(server.store.table("product").size()), view.count.getProduct_total());
        for (MallBean category : view.mall) {
            // No category block may arrive without products.
            assertTrue(category.getSub_products().size() > 0);
        }
        assertEquals(3, view.mall.size());
        assertEquals(3, view.products.size()); // recommend=1 rows
    }

    @Test
    public void crowdfundMoreOpensTheListAtTheDevicesPlace() {
        Account account = login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The more link must carry these coordinates exactly as given.
        LocationClient.setTestLocation(39.9087, 116.3975, "北京市", "东城区", "东长安街");
        CrowdProductsViewHolder.latitude = null; // the holders' shared cache of the last fix
        CrowdProductsViewHolder.longitude = null;
        // a screen that can ask for permissions (common.app.base.base.BaseActivity)
        Activity host = Robolectric.buildActivity(ContentActivity.class, LoginFragment.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        while (shadowOf(host).getNextStartedActivity() != null) ;
        CrowdProductsViewHolder holder = CrowdProductsViewHolder.create(host, new FrameLayout(host), 10);
        HotActiveVideoBean.ActivesBean block = new HotActiveVideoBean.ActivesBean();
        // One advert and an empty product list are enough to bind the block and its more button.
        block.advert = Collections.singletonList(new AdvertEntity("众筹", "", "", "", ""));
        block.list = new ArrayList<>();
        holder.bind(host, block);

        holder.moreScoreView.performClick();
        // The click may first wait for a location fix, so the intent appears asynchronously.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals("common.app.my.Web", web.getComponent().getClassName());
        // The expected address is the base site plus wap/#/crowdfund/list. It carries device set
        // to the access token and type supply, then longitude before latitude, each printed
        // unrounded.
        assertEquals(HttpMethods.BASE_SITE + "wap/#/crowdfund/list?device=" + account.accessToken
                + "&type=supply&longitude=116.3975&latitude=39.9087", web.getStringExtra("url"));
    }
}
