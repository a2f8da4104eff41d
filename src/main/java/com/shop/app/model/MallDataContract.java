/*
 * Declares the callback interfaces that MallDataRepository implements: DownUploadAble for
 * downloading a file, and Orderable for order listing, detail, rejection, closing, refund,
 * evaluations, delivery, payment and status counts. Each method matches a method in
 * MallModelContact.Orderable, or in the common download interface, that returns an Observable
 * instead.
 */
package com.shop.app.model;

import io.reactivex.functions.Consumer;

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
 * Callback-style contracts. Each call returns nothing, and its result goes to the Consumer
 * argument.
 */
public interface MallDataContract {
    /*上传下载*/
    public interface DownUploadAble {
        void downloadFile(String url, String fileName, Consumer<Result<String>> callback);
    }

    /*订单*/
    public interface Orderable {
        /**
         * page is passed as a string, not a number.
         */
        void getShopOrders(String shopId, String orderStatus, String page, Consumer<Result<Order>> mCallback);

        /**
         * The Consumer here is raw, so no result type is checked for this call.
         */
        void getOrderNum(Consumer mCallback);

        void getOrderDetail(String orderId, String axShopId, Consumer<Result<Order.OrderDetail>> mCallback);

        void reject(OrderRejectInfo orderRejectInfo, Consumer<Result> mCallback);

        void closeOrder(String orderId, Consumer<Result> mCallback);

        /*退款*/
        void refund(String orderId, Consumer<Result> mCallback);

        /*添加评价*/
        void addEvaluation(Evaluation evaluation, Consumer<Result> mCallback);

        void getEvaluations(String orderId, Consumer<Result<List<Evaluation.EvaluationInfo>>> mCallback);

        /**
         * Takes a raw Map, so neither its keys nor its value types are checked.
         */
        void submitOneReEvaluation(Map map, Consumer<Result> mCallback);

        void submitAllReEvaluations(ReEvaluationData reEvaluationData, Consumer<Result> mCallback);

        void getRejectReasons(Consumer<Result<List<OrderRejectInfo.RejectReason>>> mCallback);

        /**
         * com is handed through unchanged to the model layer's getExpress.
         */
        void getExpress(String com, Consumer<Result<LogisticsBean>> mCallback);

        void receipt(String orderId, String deliveryStatus, Consumer<Result> mCallback);

        void remindOrderSend(String ordId, Consumer<Result> mCallback);

        /**
         * Raw Map, like submitOneReEvaluation; the result payload is typed as PayParams.
         */
        void payOrder(Map map, Consumer<Result<PayParams>> mCallback);

        void getPayStatus(String orderId, Consumer<Result> mCallback);

        /*获取预支付*/
        void getPrePayConf(String prodType, String ordId, Consumer<Result<OrderPayRule>> mCallback);

        /**
         * index becomes the model layer's shopId argument.
         */
        void getStatusCount(String index, Consumer<Result<List<Number>>> mCallback);
    }

}
