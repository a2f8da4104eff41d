/*
 * Callbacks the presenter drives around each page load: loading before the request, then products
 * and completion on success, or an error on failure.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;

import java.util.List;

public interface MiaoShaView {
    /**
     * 显示秒杀商品
     */
    void showProducts(List<MiaoShaProductBean> products, int page);

    /**
     * 加载完成
     */
    void onLoadComplete();

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示错误消息
     */
    void showError();

}
