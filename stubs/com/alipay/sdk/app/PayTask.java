package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask. There is no Alipay here: every payment answers
 * "cancelled by the user" (resultStatus 6001), unless a test has set the next answer with
 * setTestResult (used once).
 */
public class PayTask {
    static String testStatus, testResult;

    /** For tests: the next pay call answers with this status (e.g. "9000") and result text. */
    public static synchronized void setTestResult(String resultStatus, String result) {
        testStatus = resultStatus;
        testResult = result;
    }

    static synchronized Map<String, String> answer() {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", testStatus != null ? testStatus : "6001");
        map.put("result", testStatus != null && testResult != null ? testResult : "");
        map.put("memo", testStatus != null ? "" : "用户取消");
        testStatus = null;
        testResult = null;
        return map;
    }

    /**
     * The activity is ignored here; the real PayTask uses it to launch the payment screens.
     */
    public PayTask(Activity activity) {
    }

    /** Answer as text: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        // Returns at once, where the real pay blocks until the user ends the payment.
        Map<String, String> map = answer();
        return "resultStatus={" + map.get("resultStatus") + "};memo={" + map.get("memo") + "};result={" + map.get("result") + "}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return answer();
    }
}
