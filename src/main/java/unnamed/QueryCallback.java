/*
 * Maps each query response onto PaymentQuery. A 200 bean with status "succeeded" finishes with
 * "0000", and a non-200 bean with status "failed" finishes with "0001" and the server's message.
 * Every other response or error is ignored, so the next timer tick queries again.
 */
package unnamed;

import app.pay.sdk.core.LauncherPayMsgUtil;

import com.chinapnr.android.adapay.bean.responsebean.BaseRespBean;

public class QueryCallback extends JsonCallback<BaseRespBean> {

    public final PaymentQuery query;

    public QueryCallback(PaymentQuery query) {
        super();
        this.query = query;
    }

    @Override
    public void onSuccess(BaseRespBean resp) {
        String status = resp.getStatus();
        if ("succeeded".equals(status)) {
            PaymentQuery.finishFrom(query, "0000",
                    PaymentQuery.getActivity(query).getString(LauncherPayMsgUtil.success), 1);
        }
    }

    @Override
    public void onFailure(BaseRespBean resp) {
        String status = resp.getStatus();
        if ("failed".equals(status)) {
            PaymentQuery.finishFrom(query, "0001", resp.getFailure_msg(), 2);
        }
    }

    @Override
    public void onError(String error) {
        // 忽略错误
    }
}
