package com.pay.paytypelibrary.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Sand cashier SDK. There is no cashier here: a payment answers onError
 * ("支付取消", cancelled) on the main thread, unless a test has set the next answer with
 * setTestResult (used once), which goes to onSuccess.
 */
public class PayUtil {
    static OrderInfo testResult;

    /** For tests: the next payment succeeds with this order info. */
    public static void setTestResult(OrderInfo orderInfo) {
        testResult = orderInfo;
    }

    public static void CashierPaySingle(Activity activity, String jsonData, final OnPayResultListener listener) {
        final OrderInfo answer = testResult;
        testResult = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) listener.onSuccess(answer);
            else listener.onError("支付取消");
        });
    }
}
