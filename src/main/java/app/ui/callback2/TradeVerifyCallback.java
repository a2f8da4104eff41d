/*
 * Takes the SMS code typed into SmsCodeDialog and sends it, together with the Recharge screen's
 * payParams.requestNum, to the yanZhengTrade API. Each outcome touches the screen only while it is
 * not finishing and its loadingDialog is set, so a response that arrives after the screen closes
 * is ignored. Errors just hide the loading dialog, a failure also shows a toast, and success hides
 * loading and then calls checkPayStatus(true) to re-query the payment.
 */
package app.ui.callback2;

import app.mall.ui2.SmsCodeDialog;
import app.util.ToastUtil;

import android.app.Activity;

import com.app.my.Recharge;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;

public class TradeVerifyCallback implements SmsCodeDialog.OnCodeInputListener {
    public final Recharge recharge;

    public TradeVerifyCallback(Recharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void code(String s) {
        CommonApiRepository.getInstance().yanZhengTrade(
                recharge.payParams.requestNum,
                s,
                new ApiNetResponse<Object>(null) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Activity activity = recharge;
                        if (null != activity && !activity.isFinishing() && recharge.loadingDialog != null) {
                            recharge.dismissLoading();
                        }
                    }

                    @Override
                    public void onFaile(String failMsg, Object data, Throwable t) {
                        super.onFaile(failMsg, data, t);
                        Activity activity = recharge;
                        if (null != activity && !activity.isFinishing() && recharge.loadingDialog != null) {
                            // Concatenating with "" turns a null failMsg into the text "null".
                            ToastUtil.showToast("" + failMsg);
                            recharge.dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Activity activity = recharge;
                        if (null != activity && !activity.isFinishing() && recharge.loadingDialog != null) {
                            recharge.dismissLoading();

                            recharge.checkPayStatus(true);
                        }

                    }
                }
        );
    }
}
