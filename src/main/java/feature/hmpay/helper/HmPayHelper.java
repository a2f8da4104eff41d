/*
 * Passes the server's order json unchanged to HmCashier.pay, which starts the cashier from the
 * given activity.
 */
package feature.hmpay.helper;

import android.app.Activity;

import pay.hm.cashier.HmCashier;

/**
 * 河马收银台：把服务端下单返回的 jsondata 交给收银台。结果以请求码 100 回到 activity 的 onActivityResult，
 * 成功时带 "orderInfo"（com.pay.hmpaytypelibrary.OrderInfo）。
 */
public class HmPayHelper {

    public static void launch(Activity activity, String jsonData) {
        HmCashier.pay(activity, jsonData);
    }
}
