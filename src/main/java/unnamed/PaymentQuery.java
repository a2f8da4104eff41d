/*
 * Polls a payment's query URL until a final result is known, then reports it. poll starts a
 * QueryTimer that calls startRequest on each tick. QueryCallback and the timer's end both call
 * finish, which records the state, cancels the latest call and the timer, and builds a PayResult
 * from the payment. The finishState guard lets finish deliver at most one result per poll.
 */
package unnamed;

import app.pay.sdk.core.LauncherPayMsgUtil;
import app.pay2.PayResultCallback;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.chinapnr.android.adapay.bean.PayResult;
import com.chinapnr.android.adapay.bean.Payment;

import okhttp3.Call;

/**
 * 支付查询，包括轮询
 */
public class PaymentQuery implements Poller {

    public Activity activity;
    public PayResultCallback callback;
    public Payment payment;
    public int timeoutSeconds;
    /**
     * 0初始状态
     * 1支付成功
     * 2支付失败or服务器异常or超时
     */
    public int finishState;

    public Call call;
    public CountDownTimer timer;

    public PaymentQuery(Activity activity, int timeoutSeconds, Payment payment) {
        this.activity = activity;
        this.timeoutSeconds = timeoutSeconds;
        this.payment = payment;
        // If this callback is null, finish still stops the polling but reports nothing.
        this.callback = app.pay2.PaymentLauncher.getCallback();
    }


    public static int getFinishState(PaymentQuery query) {
        return query.finishState;
    }

    public static void finishFrom(PaymentQuery query, String resultCode, String message, int i) {
        query.finish(resultCode, message, i);
    }

    public static Activity getActivity(PaymentQuery query) {
        return query.activity;
    }

    @Override
    public void poll() {
        finishState = 0;
        String queryUrl = payment.getQuery_url();
        if (TextUtils.isEmpty(queryUrl)) {
            finish("0002", activity.getString(LauncherPayMsgUtil.processing), 2);
            return;
        }
        // Runs for timeoutSeconds with a tick every 5000 ms; 60 seconds gives 60000 ms, which is
        // about twelve queries.
        timer = new QueryTimer(this, timeoutSeconds * 1000, 5000, queryUrl);
        timer.start();
    }

    public void startRequest(String queryUrl) {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.setUrl(queryUrl).setCallback(new QueryCallback(PaymentQuery.this));
        // Only the latest call is kept, so finish cancels just the request from the most recent
        // tick.
        call = builder.build().get();
    }

    /**
     * 结束查询流程，并将支付结果传递给客户端
     */
    public final void finish(String resultCode, String resultMessage, int finishState) {
        // Once the state is 1 or 2, any later success, failure or timer end is ignored.
        if (this.finishState != 0) return;

        this.finishState = finishState;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

        if (callback == null) return;
        PayResult payResult = new PayResult();
        payResult.setResultCode(resultCode);
        payResult.setResultMsg(resultMessage);
        payResult.setId(payment.getId());
        payResult.setOrderNo(payment.getOrder_no());
        payResult.setAmount(payment.getPay_amt());
        callback.onPayResult(payResult);
    }

}
