/*
 * View contract that the mall presenter drives: each show method hands the view one block of
 * loaded data, namely adverts, navigation entries, products, mall items with a product count,
 * recommendations, banners and notices, while hideLoading and showError end a load.
 */
package app.mall.home.presenter;

import app.ui.base.MvpView;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public interface MallView extends MvpView<MallPresenter> {
    void showAdverts(List<AdvertEntity> data);

    void showNavs(List<NavBean> data);

    void showProducts(List<ProductEntity> data);

    void showMall(List<MallBean> timeProducts, ProductCountBean productCountBean);

    void showRecommendProducts(List<ProductEntity> list);

    void hideLoading();

    /**
     * Banners arrive with an int page next to the list, unlike the other show methods.
     */
    void showBanners(List<AdvertEntity> data, int page);

    void showNotices(List<NoticeBean.DataBean> data);

    void showError();
}
