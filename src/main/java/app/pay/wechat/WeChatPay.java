/*
 * Sends WeChat payment and mini-program requests through one IWXAPI created with the first context
 * passed to getInstance. Both send methods hand their PayCallback to WXPayEntryActivity first and
 * only then send the request, so the callback is registered before the request goes out.
 * checkInstalled lets callers test for the app before paying.
 */
package app.pay.wechat;

import app.bus.StringRes;
import app.pay.PayCallback;
import app.pay.PayCheckResult;

import android.content.Context;

import com.jinxiufeiyi.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.pojo.PayParams;

public class WeChatPay {
    public IWXAPI api;

    public Context context;

    public static WeChatPay instance;

    public WeChatPay(Context context) {
        this.context = context;
        this.api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Lazily creates the single instance; later calls ignore their context argument.
     */
    public synchronized static WeChatPay getInstance(Context context) {
        if (null == instance) {
            instance = new WeChatPay(context);
        }
        return instance;
    }

    /**
     * 检测是否安装了微信
     */
    public PayCheckResult checkInstalled() {
        PayCheckResult result = new PayCheckResult();
        boolean isPaySupported = api.isWXAppInstalled();
        if (isPaySupported) {
            result.installed = true;
            return result;
        } else {
            result.installed = false;
            context.getString(StringRes.pay_weixin_uninstall);
            return result;
        }
    }

    /**
     * Each PayReq field is copied unchanged from PayParams, so the signature, nonce and prepay id
     * must already be complete there.
     */
    public void pay(PayParams payParams, PayCallback payCallback) {
        WXPayEntryActivity.setPayCallback(payCallback);

        PayReq request = new PayReq();
        request.appId = payParams.appid;
        request.partnerId = payParams.partnerid;
        request.prepayId = payParams.prepayid;
        request.packageValue = payParams.packageValue;
        request.nonceStr = payParams.noncestr;
        request.timeStamp = payParams.timestamp;
        request.sign = payParams.sign;
        api.sendReq(request);
    }

    public void launchMiniProgram(PayParams payParams, PayCallback payCallback) {
        WXPayEntryActivity.setPayCallback(payCallback);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The appid field is used as the mini-program user name and url as its page path, opening
        // the release build.
        req.userName = payParams.appid;
        req.path = payParams.url;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
