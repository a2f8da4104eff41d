/*
 * Starts a payment through PaymentLauncher and turns the SDK's PayResult into a PayCallback call.
 * Results arrive at the static dispatchResult, which reads the callback of whichever instance
 * getInstance created last. So getInstance must come before pay, and a later getInstance call
 * redirects any pending result.
 */
package app.pay.adapay;

import app.bus.StringRes;
import app.pay.PayCallback;
import app.pay2.PayResultCallback;
import app.pay2.PaymentLauncher;

import android.app.Activity;
import android.content.Context;

import com.chinapnr.android.adapay.bean.PayResult;

import common.app.pojo.PayParams;

public class AdaPayHelper {
    /**
     * This field is static, so each new instance's constructor replaces the context used for
     * result strings.
     */
    public static Context context;

    public static AdaPayHelper instance;

    public PayCallback callback;

    public AdaPayHelper(Context context) {
        this.context = context;
    }

    public static void dispatchResult(PayResult payResult) {
        if (null == payResult || instance == null) {
            return;
        }
        // Code "0000" reaches onSuccess with the pay_success string and "0001" reaches onFail with
        // recharge_fail. Every other code, including "0002" and "0020", reaches onFail with the
        // SDK's own result message.
        switch (payResult.getResultCode()) {
            case "0000":
                String success = context.getString(StringRes.pay_success);
                if (null != instance.callback) {
                    instance.callback.onSuccess(success);
                }
                break;
            case "0001":
                String failure = context.getString(StringRes.recharge_fail);
                if (null != instance.callback) {
                    instance.callback.onFail(failure);
                }
                break;
            case "0002":
            case "0020":
                String msg = payResult.getResultMsg();
                if (null != instance.callback) {
                    instance.callback.onFail(msg);
                }
                break;
            default:
                String message = payResult.getResultMsg();
                if (null != instance.callback) {
                    instance.callback.onFail(message);
                }
                break;
        }
    }

    /**
     * Always builds a new helper and stores it as the static instance, rather than reusing an
     * existing one.
     */
    public static synchronized AdaPayHelper getInstance(Context context) {
        return instance = new AdaPayHelper(context);
    }

    public void pay(Activity activity, PayParams payParams, PayCallback payCallback) {
        String params = payParams.params;
        this.callback = payCallback;
        PaymentLauncher.payDefault(activity, params, new PayResultCallback() {
            @Override
            public void onPayResult(PayResult payResult) {
                AdaPayHelper.dispatchResult(payResult);
            }
        });
    }
}
