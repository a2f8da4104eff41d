/*
 * Receives the third-party payment result for a Recharge screen. A null order reports failure
 * through the screen's payCallback. Otherwise it acts only when the chosen recharge way's type is
 * "SandWxApp": it calls launchWxMiniProgramFromBase with the order and the out_order_no, needcode
 * and target_zhi_fu payment parameters. Other types do nothing.
 */
package app.ui.callback2;

import com.app.my.Recharge;
import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;

public class PaySuccessListener implements OnPayResultListener {
    public final Recharge recharge;

    public PaySuccessListener(Recharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onSuccess(OrderInfo orderInfo) {
        // 当第三方支付返回后执行方法
        if (orderInfo == null) {
            recharge.payCallback.onFail("支付失败");
        } else {
            String sandType = recharge.rechargeWay.getType();

            if ("SandWxApp".equals(sandType)) {
                recharge.launchWxMiniProgramFromBase(recharge, orderInfo, recharge.payParams.out_order_no, recharge.payParams.needcode, recharge.payParams.target_zhi_fu);

            }
        }
    }

    @Override
    public void onError(String s) {

    }
}
