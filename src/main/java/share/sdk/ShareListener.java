/*
 * Maps each Tencent IUiListener callback one-to-one onto an abstract method, and drops the result
 * object passed to onComplete. WeChatShare calls the same three methods.
 */
package share.sdk;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public abstract class ShareListener implements IUiListener {

    public abstract void onShareComplete();

    public abstract void onShareError(UiError uiError);

    public abstract void onCancelled();

    @Override
    public void onCancel() {
        onCancelled();
    }

    @Override
    public void onComplete(Object o) {
        onShareComplete();
    }

    @Override
    public void onError(UiError uiError) {
        onShareError(uiError);
    }

}
