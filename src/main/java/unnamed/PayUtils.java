/*
 * Shared helpers used before and after a payment starts. They parse the payment JSON, report a
 * bare result code and message to a PayResultCallback, and check the activity and order data
 * before anything is launched.
 */
package unnamed;

import app.pay2.PayResultCallback;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.chinapnr.android.adapay.bean.PayResult;
import com.chinapnr.android.adapay.bean.Payment;

/**
 * 公共的一些函数方法
 *
 */
public class PayUtils {

    /**
     * 解析 payment 参数
     */
    public static Payment parsePayment(String payData) {
        // Stays null when fastjson throws, so callers must check for null.
        Payment payment = null;
        try {
            payment = JSON.parseObject(payData, Payment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payment;
    }

    /**
     * 发送 错误信息
     */
    public static void sendResult(String resultCode, String resultMsg, PayResultCallback callback) {
        if (callback == null) return;

        PayResult payResult = new PayResult();
        payResult.setResultCode(resultCode);
        payResult.setResultMsg(resultMsg);

        callback.onPayResult(payResult);
    }

    /**
     * 验证参数的合法性
     *
     * @return 是否存在异常
     */
    public static boolean validatePayArgs(Activity activity, String payData) {
        // The sense is inverted: true means an argument is invalid, and each failure is only
        // logged.
        if (activity == null) {
            Log.e("adapay_log", "activity can't be null when start alipay");
            return true;
        }
        if (TextUtils.isEmpty(payData)) {
            Log.e("adapay_log", "order info is empty");
            return true;
        }
        return false;
    }
}
