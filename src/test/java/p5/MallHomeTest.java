package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import app.mall.home.presenter.MallHomePresenter;
import app.mall.home.presenter.MallPresenter;
import app.mall.home.presenter.MallView;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 1: the mall home loads its menu, category blocks, counts and "you may like" products from the server. */
public class MallHomeTest extends AppTest {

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
        waitUntil(() -> view.navs != null && view.products != null && view.mall != null);

        assertEquals(server.store.where("nav", "type", "mobile_index").size(), view.navs.size());
        assertEquals(String.valueOf(server.store.table("product").size()), view.count.getProduct_total());
        for (MallBean category : view.mall) {
            assertTrue(category.getSub_products().size() > 0);
        }
        assertEquals(3, view.mall.size());
        assertEquals(3, view.products.size()); // recommend=1 rows
    }
}
