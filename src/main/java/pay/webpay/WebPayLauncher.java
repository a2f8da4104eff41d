/*
 * Opens a payment page in WebPayActivity, passing the page URL and using the pay way name as the
 * title. The callback is handed over through a static setter before the activity starts.
 */
package pay.webpay;

import app.bus.StringRes;
import app.pay.PayCallback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import common.app.base.pay.webpay.WebPayActivity;
import common.app.pojo.PayParams;

/**网页支付启动器*/
public class WebPayLauncher {
    public Context context;
    public static WebPayLauncher instance;

    public WebPayLauncher(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces the static instance with a new launcher.
     */
    public synchronized static WebPayLauncher getInstance(Context context){
        instance = new WebPayLauncher(context);
        return instance;
    }

    public void pay(PayParams payParams, PayCallback callback) {

        String url = payParams.url;
        // Falls back from url to pay_link to payurl and takes the first non-empty one.
        if(TextUtils.isEmpty(url)){ url = payParams.pay_link; }
        if(TextUtils.isEmpty(url)){ url = payParams.payurl; }

        if (!TextUtils.isEmpty(url)) {
            WebPayActivity.setPayCallback(callback);
            Intent intent = new Intent(context,WebPayActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title", payParams.payWayName);
            context.startActivity(intent);
        }else{
            // Reached only when all three fields are empty.
            callback.onFail(context.getString(StringRes.app_string_33)); }
    }
}
