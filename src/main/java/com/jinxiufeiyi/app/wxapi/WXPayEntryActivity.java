/*
 * Receives WeChat's pay results. onCreate and onNewIntent hand the intent to WeChatPay's api,
 * which calls onResp; onResp reports to the static payCallback and always finishes.
 */
package com.jinxiufeiyi.app.wxapi;

import app.bus.StringRes;
import app.pay.PayCallback;
import app.pay.wechat.WeChatPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat hands the pay (or mini-program) result to this screen; it tells the PayCallback that
 * WeChatPay stored and closes. errCode 0 is paid; -2 (cancelled) and every other code are failures.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so that the screen WeChat starts can reach the callback set by the payer; when none
     * is set, results are dropped.
     */
    public static PayCallback payCallback;

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatPay.getInstance(this).api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatPay.getInstance(this).api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (payCallback != null) {
            // Success is reported with the pay_success string rather than WeChat's text; any other
            // code, cancel included, goes to onFail with errStr.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payCallback.onSuccess(getString(StringRes.pay_success));
            } else {
                payCallback.onFail(resp.errStr);
            }
        }
        finish();
    }
}
