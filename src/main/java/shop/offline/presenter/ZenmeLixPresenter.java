/*
 * Presenter contract for the shop detail screen, adding a favorite toggle to the base Presenter.
 */
package shop.offline.presenter;

import app.ui.base.Presenter;

public interface ZenmeLixPresenter extends Presenter {

    /**
     * 添加收藏
     *
     * @param type 0：收藏，1：取消收藏
     */
    void toggleFavorite(int type, String uid);


}
