/*
 * Opens the TianFu payment web page in TianFuPayWebActivity, handing the callback over through a
 * static setter before the activity starts.
 */
package pay.tianfu;

import app.bus.StringRes;
import app.pay.PayCallback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import common.app.base.pay.tianfupay.TianFuPayWebActivity;
import common.app.pojo.PayParams;

/** 天府支付启动器 */
public class TianFuPayLauncher {

    public Context context;
    public static TianFuPayLauncher instance;

    public TianFuPayLauncher(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new launcher and replaces the static instance.
     */
    public synchronized static TianFuPayLauncher getInstance(Context context) {
        instance = new TianFuPayLauncher(context);
        return instance;
    }

    public void pay(PayParams payParams, PayCallback callback) {
        String url = payParams.url;
        // A null or empty url fails at once and opens nothing.
        if (TextUtils.isEmpty(url)) {
            callback.onFail(context.getString(StringRes.tianfu_url_null));
            return;
        }
        TianFuPayWebActivity.setPayCallback(callback);
        Intent intent = new Intent(context, TianFuPayWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

}
