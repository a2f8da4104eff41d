package com.shop.app.model;

import OooOo0O.OooO00o.oo0o0Oo.OooOO0O;

import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderRejectInfo;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.http.bean.Result;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

/**
 * Callback-style contracts. Each call returns nothing, and its result goes to the OooOO0O
 * argument.
 */
public interface MallDataContract {
    /*上传下载*/
    public interface DownUploadAble {
        /**
         * Only download is exposed here, even though MallModelRepository also forwards two upload
         * calls.
         */
        void downloadFile(String url, String fileName, OooOO0O<Result<String>> callback);
    }

    /*订单*/
    public interface Orderable {
        void getShopOrders(String shopId, String orderStatus, String page, OooOO0O<Result<Order>> mCallback);

        /**
         * The OooOO0O here is raw, so no result type is checked for this call.
         */
        void getOrderNum(OooOO0O mCallback);

        void getOrderDetail(String orderId, String axShopId, OooOO0O<Result<Order.OrderDetail>> mCallback);

        void reject(OrderRejectInfo orderRejectInfo, OooOO0O<Result> mCallback);

        void closeOrder(String orderId, OooOO0O<Result> mCallback);

        /*退款*/
        void refund(String orderId, OooOO0O<Result> mCallback);

        /*添加评价*/
        void addEvaluation(Evaluation evaluation, OooOO0O<Result> mCallback);

        void getEvaluations(String orderId, OooOO0O<Result<List<Evaluation.EvaluationInfo>>> mCallback);

        void submitOneReEvaluation(Map map, OooOO0O<Result> mCallback);

        void submitAllReEvaluations(ReEvaluationData reEvaluationData, OooOO0O<Result> mCallback);

        void getRejectReasons(OooOO0O<Result<List<OrderRejectInfo.RejectReason>>> mCallback);

        void getExpress(String com, OooOO0O<Result<LogisticsBean>> mCallback);

        void receipt(String orderId, String deliveryStatus, OooOO0O<Result> mCallback);

        void remindOrderSend(String ordId, OooOO0O<Result> mCallback);

        void payOrder(Map map, OooOO0O<Result<PayParams>> mCallback);

        void getPayStatus(String orderId, OooOO0O<Result> mCallback);

        /*获取预支付*/
        void getPrePayConf(String prodType, String ordId, OooOO0O<Result<OrderPayRule>> mCallback);

        /**
         * MallDataRepository sends index on to the model layer, where the same value is received
         * as shopId.
         */
        void getStatusCount(String index, OooOO0O<Result<List<Number>>> mCallback);
    }

}
