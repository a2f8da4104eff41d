package pay.hm.cashier;

import android.app.Activity;
import android.content.Intent;

import com.pay.hmpaytypelibrary.OrderInfo;

/**
 * Stand-in for the Hm cashier SDK. There is no cashier here: pay opens the stand-in's
 * HmCashierActivity for a result (request code 100), which closes cancelled (unpaid), unless a test
 * has set the next answer with setTestResult (used once): then it returns RESULT_OK with the
 * "orderInfo" extra.
 */
public class HmCashier {
    public static final int REQUEST_CODE = 100;
    static OrderInfo testResult;

    /** For tests: the next payment returns this order info. */
    public static void setTestResult(OrderInfo orderInfo) {
        testResult = orderInfo;
    }

    public static void pay(Activity activity, String jsonData) {
        Intent intent = new Intent(activity, HmCashierActivity.class).putExtra("jsonData", jsonData);
        if (testResult != null) intent.putExtra("orderInfo", testResult);
        testResult = null;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
