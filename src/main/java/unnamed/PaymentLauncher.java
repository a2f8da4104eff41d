/*
 * Dispatches a parsed Payment by its pay channel and reports early failures through
 * PayResultCallback. For "alipay" it opens the payment URL with a view intent and then starts a
 * PaymentQuery, which polls and delivers the final result itself. The "wx" path does nothing, and
 * any other channel returns with no result.
 */
package unnamed;

import app.pay.sdk.core.LauncherPayMsgUtil;
import app.pay2.PayResultCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.chinapnr.android.adapay.bean.PayResult;
import com.chinapnr.android.adapay.bean.Payment;

/**
 * 调起各种支付工具
 */
public class PaymentLauncher {

    public Activity activity;
    public Payment payment;
    public PayResultCallback callback;
    public int timeoutSeconds;


    public PaymentLauncher(Activity activity, Payment payment, int timeoutSeconds,
                           PayResultCallback callback) {
        this.activity = activity;
        this.payment = payment;
        this.timeoutSeconds = timeoutSeconds;
        this.callback = callback;
    }

    /**
     * 根据不同支付方式调起
     */
    public void pay() {
        if (payment == null) {
            // activity must be non-null here, because the message text comes from its resources.
            sendResult("0001", activity.getString(LauncherPayMsgUtil.empty_info));
            return;
        }
        String channel = payment.getPay_channel();
        switch (channel) {
            case "wx":
                payWechat();
                break;
            case "alipay":
                launchPayUrl();
                break;
            default:
                break;
        }
    }

    /**
     * 向客户端传信息
     */
    public final void sendResult(String resultCode, String resultMsg) {
        if (callback == null) return;

        PayResult payResult = new PayResult();
        payResult.setResultCode(resultCode);
        payResult.setResultMsg(resultMsg);
        // Payment details are attached only when a payment exists, so the null-payment result
        // carries just the code and the message.
        if (payment != null) {
            payResult.setId(payment.getId());
            payResult.setOrderNo(payment.getOrder_no());
            payResult.setAmount(payment.getPay_amt());
        }
        callback.onPayResult(payResult);
    }


    /**
     * 微信支付，当前为空实现
     */
    public final void payWechat() {
    }


    /**
     * 支付宝：通过 Intent 打开支付链接
     */
    public final void launchPayUrl() {
        String url = payment.getExpend().getPay_info();
        // When prod_mode is "false", the payment id, the channel and a fixed scheme are appended
        // as a query string, for example "?payment_id=p1&pay_channel=alipay&scheme=…".
        if ("false".equals(payment.getProd_mode())) {
            url += "?payment_id=" +
                    payment.getId() + "&pay_channel=" + payment.getPay_channel() +
                    "&scheme=adapay://demo";
        }

        if (TextUtils.isEmpty(url)) {
            sendResult("0001", activity.getString(LauncherPayMsgUtil.empty_info));
            return;
        }
        // The poll starts right after the intent is sent; the query takes its callback from
        // app.pay2.PaymentLauncher, not from this object's field.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
        //调起支付后开始轮询支付结果
        new PaymentQuery(activity, timeoutSeconds, payment).poll();
    }

}
