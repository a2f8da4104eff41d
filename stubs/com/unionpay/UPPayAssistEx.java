package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UnionPay SDK's UPPayAssistEx. There is no UnionPay here: startPay opens the
 * stand-in's UPPayActivity for a result, which answers pay_result "cancel", unless a test has set
 * the next answer with setTestResult (used once).
 */
public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    static String testResult;

    /** For tests: the next payment answers this pay_result ("success", "fail" or "cancel"). */
    public static void setTestResult(String payResult) {
        testResult = payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, UPPayActivity.class)
                .putExtra("tn", tn)
                .putExtra("mode", mode)
                .putExtra("pay_result", testResult != null ? testResult : "cancel");
        testResult = null;
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return 0;
    }
}
