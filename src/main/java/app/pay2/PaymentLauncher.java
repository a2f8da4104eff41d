/*
 * Starts a payment from a charge string. It stores the callback in a shared static field, checks
 * the arguments, parses the payment and requires status "succeeded", then branches on the pay
 * channel. Channels ending in "qr" or "scan" go to a PaymentQuery that polls with a timeout
 * clamped to 180. All other channels need expend data and go to unnamed.PaymentLauncher with a
 * timeout clamped to 60. Each early exit reports code 0001 through PayUtils.sendResult.
 */
package app.pay2;

import android.app.Activity;
import android.text.TextUtils;

import com.chinapnr.android.adapay.bean.Payment;

import unnamed.PayUtils;
import unnamed.PaymentQuery;

public class PaymentLauncher {
    /**
     * Public and static, so each pay call overwrites it, and getCallback returns whatever was
     * stored last.
     */
    public static PayResultCallback callback;

    public static PayResultCallback getCallback() {
        return callback;
    }

    /**
     * @param activity  当前页面
     * @param timeout   超时时长,扫码支付小于0或超过180时取180,其他渠道小于0或超过60时取60
     * @param chargeStr 支付对象字符串
     * @param callback  支付结果回调
     */
    public static void pay(Activity activity, int timeout, String chargeStr, PayResultCallback callback) {
        PaymentLauncher.callback = callback;
        if (PayUtils.validatePayArgs(activity, chargeStr)) {
            PayUtils.sendResult("0001", "params error", callback);
            return;
        }
        Payment payment = PayUtils.parsePayment(chargeStr);
        if (payment == null || !"succeeded".equals(payment.getStatus())) {
            PayUtils.sendResult("0001", "create payment failed", callback);
            return;
        }
        // Example: channel "x_qr" takes this branch, where a timeout of 200 becomes 180 and a
        // timeout of 30 stays 30.
        if (payment.getPay_channel().endsWith("qr") || payment.getPay_channel().endsWith("scan")) {//扫码支付
            int relTime;
            if (timeout < 0 || timeout > 180) {
                relTime = 180;
            } else {
                relTime = timeout;
            }
            PaymentQuery paymentQuery = new PaymentQuery(activity, relTime, payment);
            paymentQuery.poll();
        } else {
            Payment.Expend expend = payment.getExpend();
            if (expend == null) {
                PayUtils.sendResult("0001", "qr code url is empty", callback);
                return;
            }
            if (TextUtils.isEmpty(expend.getQrcode_url()) && TextUtils.isEmpty(expend.getPay_info())) {
                PayUtils.sendResult("0001", "pay info is empty", callback);
                return;
            }
            int reTime;//小于0或超过60时取60
            // Example: payDefault passes -1, which becomes 60 here, or 180 on the scan branch.
            if (timeout < 0 || timeout > 60) {
                reTime = 60;
            } else {
                reTime = timeout;
            }
            unnamed.PaymentLauncher launcherForAdaPay = new unnamed.PaymentLauncher(activity, payment, reTime, callback);
            launcherForAdaPay.pay();
        }
    }

    /**
     * 使用默认超时时长发起支付
     */
    public static void payDefault(Activity activity, String chargeStr, PayResultCallback callback) {
        pay(activity, -1, chargeStr, callback);
    }

}
