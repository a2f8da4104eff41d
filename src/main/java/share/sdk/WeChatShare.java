/*
 * Sends webpage shares to WeChat through its open SDK and reports the result to a ShareListener.
 * The constructor creates and registers the API object. shareWebpage builds the message, stores
 * the listener in a static field and sends the request, and onWxResponse later maps a result code
 * onto that listener. The field is static and shared by all instances, so a response goes to
 * whichever listener was stored last.
 */
package share.sdk;

import app.bus.DrawableResIds;

import app.util.BitmapUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {

    public IWXAPI wxApi;
    /**
     * Overwritten on each shareWebpage call and never cleared, so onWxResponse does nothing until
     * the first share.
     */
    public static ShareListener callback;

    public static void onWxResponse(int code) {
        // 0 完成，-2 取消，-4 出错，其余不处理
        if (callback != null) {
            switch (code) {
                case 0:
                    callback.onShareComplete();
                    break;
                case -2:
                    callback.onCancelled();
                    break;
                case -4:
                    // There is no UiError for this path, so the error callback receives null.
                    callback.onShareError(null);
                    break;
                case -3:
                default:
                    break;
            }
        }
    }


    /**
     * Constructor
     */
    public WeChatShare(Context context, String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        wxApi.registerApp(appId);
    }


    /**
     * 创建一个唯一标识
     */
    public final String createTransaction(String type) {
        // A clock of 12345 ms and type "webpage" give "12345webpage". Two calls with the same type
        // in the same millisecond return the same string.
        return System.currentTimeMillis() + type;
    }

    /**
     * 发送信息到微信
     *
     * @param flag 为 4 时 scene 取 1，否则取 0
     */
    public final void sendMessage(int flag, WXMediaMessage msg, String transaction) {
        // 定义分享请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction; // 请求唯一标识
        req.message = msg;
        // Any flag other than 4, such as 0 or 1, gives scene 0.
        req.scene = flag == 4 ? 1 : 0;
        wxApi.sendReq(req);
    }

    /**
     * 分享链接信息
     *
     * @param flag        为 4 时 scene 取 1，否则取 0
     * @param title       分享内容标题
     * @param desc        分享内容简要描述
     * @param url         web页面的url
     * @param img         分享的缩略图，为空时使用应用图标
     */
    public void shareWebpage(int flag, String title, String desc, String url, Bitmap img,Context context,ShareListener callback) {
        // Written through this, but it sets the static field, so it replaces the listener for
        // every instance.
        this.callback = callback;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title; // 设置分享内容标题
        msg.description = desc; // 设置分享内容简要描述
        if (img == null){
            img = BitmapFactory.decodeResource(context.getResources(), DrawableResIds.ic_launcher);
        }
        // The thumbnail is always resized to 120 by 120 pixels, which stretches non-square images,
        // before it is converted to bytes.
        img = Bitmap.createScaledBitmap(img, 120, 120, true);
        msg.thumbData = BitmapUtils.bitmapToBytes(img); // 设置分享缩略图
        sendMessage(flag, msg,createTransaction("webpage"));
    }

}
