/*
 * Parses an OkHttp response body with fastjson into the bean type named by the subclass's type
 * argument. It then delivers the outcome through a Handler, so the ResponseCallback methods run on
 * the handler's thread and not the network thread. Each message carries a code: 0 for a bean from
 * an HTTP 200 response, 2 for a bean from any other status, and 1 for an error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.chinapnr.android.adapay.bean.responsebean.BaseRespBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class JsonCallback<T extends BaseRespBean> implements ResponseCallback<T> {

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * callback, and that thread must have one.
     */
    public Handler handler = new CallbackHandler<>(this);

    public final void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void parseResponse(Response response) {
        // Reads the type argument from the direct superclass, so a subclass must extend
        // JsonCallback with a concrete type, as QueryCallback does.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        if (pt == null) {
            sendMessage(2, "数据解析错误");
            return;
        }
        Class<T> clazz = (Class<T>) pt.getActualTypeArguments()[0];
        T result;
        try {
            if (response.body() == null) {
                sendError("返回数据为空");
                return;
            }
            String text = response.body().string();
            result = JSON.parseObject(text, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            sendError("数据解析错误");
            return;
        }

        if (result == null) {
            sendError("返回内容为空");
        } else {
            // Only status 200 counts as success: a 400 whose body parses still reaches onFailure
            // with the bean.
            if (response.code() == 200) {
                sendMessage(0, result);
            } else {
                sendMessage(2, result);
            }
        }
    }

    public void sendError(String error) {
        sendMessage(1, error);
    }

    public static class CallbackHandler<T extends BaseRespBean> extends Handler {

        /**
         * Held weakly, so a pending message does not keep the callback alive; once the callback is
         * collected, its messages are dropped.
         */
        public WeakReference<JsonCallback<T>> callbackRef;

        public CallbackHandler(JsonCallback<T> callback) {
            super();
            callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResponseCallback<T> callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            // 0 成功，1 错误信息，2 请求失败
            switch (msg.what) {
                case 0:
                    callback.onSuccess((T) msg.obj);
                    break;
                case 2:
                    callback.onFailure((T) msg.obj);
                    break;
                case 1:
                    callback.onError((String) msg.obj);
                    break;
                default:
                    callback.onError("网络错误，请稍后再试");
                    break;
            }
        }
    }
}
