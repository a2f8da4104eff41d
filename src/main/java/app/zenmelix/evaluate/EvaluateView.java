package app.zenmelix.evaluate;

import com.shop.app.offlineshop.bean.OfflineShopCommandBean;

import java.util.List;

/**
 * View side of the evaluation screen: a loading indicator and the reviews loaded so far.
 */
public interface EvaluateView {
    void showLoading();

    void showCommands(List<OfflineShopCommandBean> commands);
}
