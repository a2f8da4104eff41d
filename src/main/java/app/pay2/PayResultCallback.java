/*
 * Callback that receives one PayResult when a payment flow ends.
 */
package app.pay2;

import com.chinapnr.android.adapay.bean.PayResult;

/**
 * @description:支付结果通知接口
 */
public interface PayResultCallback {

    void onPayResult(PayResult payResult);
}
