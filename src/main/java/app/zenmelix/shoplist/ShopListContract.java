/*
 * Presenter contract for the shop list: load shops, and switch the city.
 */
package app.zenmelix.shoplist;

import app.ui.base.Presenter;

public interface ShopListContract extends Presenter {
    /**
     * 开始加载数据
     */
    void loadShops();

    /**
     * 选择的城市
     */
    void setCity(String city);
}
