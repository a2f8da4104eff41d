/*
 * Display callbacks for the shop detail screen, which ZenmeLixPresenterImpl calls on the main
 * thread with beans parsed from the server's data. A loader calls showError after a non-success
 * status. showAlbumCount receives the whole-number count as text, such as 12.
 */
package shop.offline.presenter;

import com.shop.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.shop.app.offlineshop.bean.OfflineProductBean;
import com.shop.app.offlineshop.bean.OfflineShopDetailsBean;

import java.util.List;

public interface ZenmeLixView {

    /**
     * 显示错误信息
     */
    void showError();

    /**
     * 显示加载进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 更新界面数据
     */
    void showShopDetails(OfflineShopDetailsBean shopDetails);

    /**
     * 更新收藏状态
     * @param status 0：取消收藏，1：已收藏
     */
    void setFavoriteState(int status);

    /**
     * 更新评价列表
     */
    void showCommands(BaseOfflineShopCommandBean commandBean);

    /**
     * 显示相册总数
     */
    void showAlbumCount(String albumCount);

    /**
     * 显示产品信息
     */
    void showProducts(List<OfflineProductBean> products);

}
