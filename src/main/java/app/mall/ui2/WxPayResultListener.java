/*
 * Receives the payment library's result. A null order is reported as a failure, and an order for
 * the SandWxApp pay type starts the mini-program payment with the stored order parameters. Errors
 * are only logged.
 */
package app.mall.ui2;

import android.util.Log;

import com.pay.paytypelibrary.base.OnPayResultListener;
import com.pay.paytypelibrary.base.OrderInfo;

import common.app.mall.PaymentOptions;

public class WxPayResultListener implements OnPayResultListener {
    public final PaymentOptions options;

    public WxPayResultListener(PaymentOptions options) {
        this.options = options;
    }

    @Override
    public void onError(String message) {
        Log.e("PaymentOptions1", message + "--error");
    }

    @Override
    public void onSuccess(OrderInfo orderInfo) {
        if (orderInfo == null) {
            options.payCallback.onFail("支付失败");
            return;
        }
        Log.v("PaymentOptions1", orderInfo.toString());
        // Any other pay type ends here without calling payCallback.
        if ("SandWxApp".equals(options.payType)) {
            options.launchWxMiniProgramPay(
                    options,
                    orderInfo,
                    options.payParams.out_order_no,
                    options.payParams.needcode,
                    options.payParams.target_zhi_fu
            );
        }
    }
}
