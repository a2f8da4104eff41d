/*
 * Starts a UnionPay payment from a transaction number and routes the result Intent back to the
 * caller's PayCallback. pay stores the callback on the instance and starts the SDK. The static
 * handleResult later reads instance and appContext, so pay must run on the latest getInstance
 * result before the result arrives.
 */
package pay.unionpay;

import app.bus.StringRes;
import app.pay.PayCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;

import common.app.pojo.PayParams;

/**
 * 银联支付启动器
 */

public class UnionPayLauncher {

    public static UnionPayLauncher instance;
    public static Context appContext;

    public PayCallback callback;

    public UnionPayLauncher(Context context) {
        // appContext is static, so each new launcher replaces the context that every instance
        // uses.
        appContext = context;
    }

    public static synchronized UnionPayLauncher getInstance(Context context) {
        instance = new UnionPayLauncher(context);
        return instance;
    }

    /**
     * Maps pay_result without regard to case: success calls onSuccess, while fail and cancel call
     * onFail, each with its own message. Any other or empty value, or a missing callback, reports
     * nothing.
     */
    public static void handleResult(Intent intent) {
        if (intent == null) { return; }
        if (instance == null) { return; }
        Bundle extras = intent.getExtras();
        String payResult = extras.getString("pay_result");

        if(!TextUtils.isEmpty(payResult)){
            if ("success".equalsIgnoreCase(payResult)) {
                String successStr = appContext.getString(StringRes.pay_success);
                if(instance.callback != null){ instance.callback.onSuccess(successStr); }
            }
            else if ("fail".equalsIgnoreCase(payResult)) {
                String failStr = appContext.getString(StringRes.recharge_fail);
                if(instance.callback != null){ instance.callback.onFail(failStr); }
            }
            else if ("cancel".equalsIgnoreCase(payResult)) {
                String cancelStr = appContext.getString(StringRes.app_string_32);
                if(instance.callback != null){ instance.callback.onFail(cancelStr); }
            }
        }

    }

    public void pay(PayParams payParams, PayCallback callback) {

        String tn = payParams.tn;
        String serverMode = payParams.serverMode;
        if(TextUtils.isEmpty(tn)){ callback.onFail(appContext.getString(StringRes.unionpay_error)); return; }

        // An empty or null server mode defaults to "00".
        String UPPAY_SERVER_MODE = TextUtils.isEmpty(serverMode) ? "00" : serverMode;
        this.callback = callback;
        UPPayAssistEx.startPay(appContext, null, null, tn, UPPAY_SERVER_MODE);

    }

}
