/*
 * Drives the polling schedule. Each tick issues one query request, and when the countdown ends
 * with no result it reports "0002" with the processing text.
 */
package unnamed;

import app.pay.sdk.core.LauncherPayMsgUtil;

import android.os.CountDownTimer;

public class QueryTimer extends CountDownTimer {

    public final String queryUrl;
    public final PaymentQuery query;

    public QueryTimer(PaymentQuery query, long millisUntilFinished, long countDownInterval,
                      String queryUrl) {
        super(millisUntilFinished, countDownInterval);
        this.query = query;
        this.queryUrl = queryUrl;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        query.startRequest(queryUrl);
    }

    @Override
    public void onFinish() {
        // A state already recorded means the result was sent, so the timeout report is skipped.
        if (PaymentQuery.getFinishState(query) != 0) {
            return;
        }
        PaymentQuery.finishFrom(query, "0002",
                PaymentQuery.getActivity(query).getString(LauncherPayMsgUtil.processing), 2);
    }
}
