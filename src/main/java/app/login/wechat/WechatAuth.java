/*
 * Starts a WeChat sign-in. One lazily created shared instance builds the SDK API from the
 * application context. login then checks that the WeChat app is installed, registers the listener
 * with WXEntryActivity and sends an authorization request.
 */
package app.login.wechat;

import app.bus.AppContext;
import app.bus.StringRes;
import app.ui.auth.AuthListener;

import android.content.Context;

import com.jinxiufeiyi.app.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatAuth {

    public static WechatAuth instance;
    public IWXAPI api;
    public Context appContext;

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * instance through this method.
     */
    public static synchronized WechatAuth getInstance() {
        if (instance == null) {
            instance = new WechatAuth();
        }
        return instance;
    }

    /**
     * 创建微信 API 实例
     * */
    public WechatAuth() {
        appContext = AppContext.getInstance().getContext();
        api = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信登陆
     *
     * */
    public void login(AuthListener callback) {
        if (api == null) {
            callback.onError("unknow error!");
        }
        // When WeChat is not installed, the listener gets a localized error and no request is
        // sent.
        if (!api.isWXAppInstalled()) {
            callback.onError(appContext.getString(StringRes.un_install_wx));
            return;
        }
        // The listener is registered before sendReq, so it is in place before any response can
        // come back.
        WXEntryActivity.setLoginCallback(callback);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, and the state string travels with
        // the request.
        req.scope = "snsapi_userinfo";
        req.state = "com.newsc";
        api.sendReq(req);
    }
}
