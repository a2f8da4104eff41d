/*
 * Takes the code typed into the SMS dialog and sends it, with the payment's request number, for
 * trade verification. Each outcome touches the payment UI only while that screen is not finishing
 * and has a loading dialog. Success hides loading and then shows the success screen; failure shows
 * the message in a toast and hides loading; an error only hides loading.
 */
package app.mall.ui2;

import app.util.ToastUtil;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.PaymentOptions;

public class CodeVerifyListener implements SmsCodeDialog.OnCodeInputListener {
    public final PaymentOptions options;

    public CodeVerifyListener(PaymentOptions options) {
        this.options = options;
    }

    @Override
    public void code(String code) {
        CommonApiRepository.getInstance().yanZhengTrade(options.payParams.requestNum, code, new ApiNetResponse<Object>(null) {
            @Override
            public void onSuccess(Object o) {
                if (options != null && !options.isFinishing() && options.loadingDialog != null) {
                    options.dismissLoading();
                    // Loading is hidden before the success screen.
                    options.showPaySuccess();
                }
            }

            @Override
            public void onFaile(String message, Object o, Throwable t) {
                super.onFaile(message, o, t);
                if (options != null && !options.isFinishing() && options.loadingDialog != null) {
                    // Concatenation turns a null message into the text "null" instead of failing.
                    ToastUtil.showToast("" + message);
                    options.dismissLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (options != null && !options.isFinishing() && options.loadingDialog != null) {
                    options.dismissLoading();
                }
            }
        });
    }
}
