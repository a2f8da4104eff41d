/*
 * Receives WeChat's callbacks for sign-in and sharing. Both onCreate and onNewIntent pass the
 * incoming intent to WechatAuth's api, which calls onReq or onResp. onResp forwards share results
 * to WeChatShare and sign-in results to the static loginCallback, then always finishes.
 */
package com.jinxiufeiyi.app.wxapi;

import app.login.wechat.WechatAuth;
import app.ui.auth.AuthListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import share.sdk.WeChatShare;

/**
 * WeChat hands the sign-in (or share) result to this screen; it tells the listener that WechatAuth
 * stored (the auth code, a cancel or an error), or WeChatShare the share result, and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static so that the screen WeChat starts can reach the listener set beforehand; it stays set
     * until it is replaced.
     */
    public static AuthListener loginCallback;

    public static void setLoginCallback(AuthListener callback) {
        loginCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatAuth.getInstance().api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result when the activity is reused.
        setIntent(intent);
        WechatAuth.getInstance().api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            WeChatShare.onWxResponse(resp.errCode);
        }
        // Only a SendAuth.Resp carries a code; any other failure passes errStr to the listener.
        if (loginCallback != null && resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                loginCallback.onSuccess(((SendAuth.Resp) resp).code);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                loginCallback.onCancel();
            } else {
                loginCallback.onError(resp.errStr);
            }
        }
        finish();
    }
}
