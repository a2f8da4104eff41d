/*
 * Runs an Alipay payment on a new thread and reports the outcome through a PayCallback. pay picks
 * payV1 or payV2 from PayParams.version. Each of those posts the SDK result to handler with code 1
 * or 2. The handler parses the result and calls onSuccess only for status 9000. activity is used
 * to build each PayTask and to load error strings.
 */
package pay.alipay;

import app.bus.StringRes;
import app.pay.PayCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import common.app.pojo.PayParams;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**支付宝支付启动器*/
public class AlipayLauncher {

    public Activity activity;
    public PayCallback callback;
    public AlipayLauncher(Activity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static AlipayLauncher create(Activity activity, PayCallback callback){
        return new AlipayLauncher(activity,callback);
    }

    /**
     * Splits resultString on delim, which String.split treats as a regex, and splits each entry at
     * its first '=', so values may contain '='. A later duplicate key wins. For example,
     * "resultStatus={9000};memo={}" with ";" gives resultStatus "{9000}". An entry without '='
     * makes substring throw, and only the pairs read before it are returned.
     */
    public JSONObject parseResult(String resultString, String delim){
        JSONObject jsonObject = new JSONObject();
        try {
            String[] resultParams = resultString.split(delim);
            for (int i = 0; i < resultParams.length; i++) {
                String[] params = resultParams[i].split("=");
                jsonObject.put(params[0], resultParams[i].substring(params[0].length() + 1));
            }
        }
        catch (Exception e) { e.printStackTrace(); }
        return jsonObject;
    }

    /**
     * Versions other than 1 or 2 fail at once and start no thread.
     */
    public void pay(PayParams payParams) {
        int version = payParams.version;
        if (version == 1) {
            payV1(payParams.orderInfo);
        }
        else if (version == 2) {
            payV2(payParams.orderInfo);
        }else{
            callback.onFail(activity.getString(StringRes.pay_version_error));
        }
    }

    /**
     * Drops the first and last characters of the "result" field, splits the rest on '&' and
     * returns "success" without its quotes, so {a=1&success="true"} yields true. Returns null if
     * the entry is missing or any step throws.
     */
    public String getSuccessValue(JSONObject jsonObject) {
        String successValue = null;
        try {
            String result = jsonObject.getString("result");
            result = result.substring(1, result.length() - 1);
            JSONObject resultJsonObj = parseResult(result, "&");
            successValue = resultJsonObj.getString("success");
            // 解析得到的结果包含"，需要替换掉
            successValue = successValue.replace("\"", "");

        }
        catch (Exception e) {
            e.printStackTrace();

        }

        return successValue;
    }

    /**
     * PayTask.pay blocks until the payment ends, so it runs on a new thread. Code 1 tells the
     * handler to parse the string form.
     */
    public final void payV1(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * payV2 returns a map instead, which is posted with code 2 so the handler reads it through
     * PayResult2.
     */
    public final void payV2(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the launcher. That
     * thread therefore needs a Looper, and every callback runs on it.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1: {
                    String result = (String) msg.obj;

                    JSONObject jsonObject = parseResult(result, ";");
                    try {
                        String status = jsonObject.getString("resultStatus");
                        // Strips the braces, so "{9000}" becomes 9000.
                        int statusCode = Integer.valueOf(status.substring(1, status.length() - 1));
                        if (statusCode == 9000) {
                            String successValue = getSuccessValue(jsonObject);
                            // Status 9000 still fails unless the success entry is true, ignoring
                            // case. Otherwise its value, possibly null, becomes the failure
                            // message.
                            if ("true".equalsIgnoreCase(successValue)) { callback.onSuccess(null); }
                            else { callback.onFail(successValue); }
                        } else { callback.onFail(status); }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        // A missing resultStatus key lands here, and the whole raw result becomes
                        // the failure message.
                        callback.onFail(result);
                    }
                }
                break;
                case 2: {
                    PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // A null map leaves resultStatus null, which reports failure with a null
                    // message.
                    if (TextUtils.equals(resultStatus, "9000")) { callback.onSuccess(resultInfo); }
                    else { callback.onFail(resultInfo); }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps only the resultStatus, result and memo entries; any that are absent stay null.
     */
    public static class PayResult2 {
        public String resultStatus;
        public String result;
        public String memo;

        public PayResult2(Map<String, String> rawResult) {
            if (rawResult == null) { return; }
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                }
                else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                }
                else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        public String getResult() {
            return result;
        }

        public String getResultStatus() { return resultStatus; }
    }

}
