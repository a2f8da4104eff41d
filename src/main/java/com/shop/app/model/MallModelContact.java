/*
 * Declares the order operations of the model layer as methods that return an Observable of Result.
 * OrderImpl supplies them, and MallModelRepository forwards every call to that implementation.
 */
package com.shop.app.model;

import io.reactivex.Observable;

import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderNum;
import com.shop.app.pojo.OrderRejectInfo;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.http.bean.Result;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

/**
 * Model-layer contract. Every call returns an Observable, and MallDataRepository passes it to
 * toSubscribe.
 */
public interface MallModelContact {
    public interface Orderable {
        /**
         * status and page are strings, matching the data contract's orderStatus and page.
         */
        Observable<Result<Order>> getShopOrders(String shopId, String status, String page);

        /**
         * Its element type is OrderNum, while the matching data-contract method takes a raw
         * Consumer.
         */
        Observable<Result<OrderNum>> getOrderNum();

        Observable<Result<Order.OrderDetail>> getOrderDetail(String ordId, String shopId);

        /**
         * Raw Result: callers get the outcome of the call but no typed payload.
         */
        Observable<Result> reject(OrderRejectInfo orderRejectInfo);

        Observable<Result> closeOrder(String orderId);

        Observable<Result> refund(String orderId);

        Observable<Result> addEvaluation(Evaluation evaluation);

        Observable<Result<List<Evaluation.EvaluationInfo>>> getEvaluations(String orderId);

        /**
         * Raw Map, carried unchanged from the data layer.
         */
        Observable<Result> submitOneReEvaluation(Map map);

        Observable<Result> submitAllReEvaluations(ReEvaluationData reEvaluationData);

        Observable<Result> remindOrderSend(String ordId);

        Observable<Result> receipt(String orderId, String deliveryStatus);

        Observable<Result<LogisticsBean>> getExpress(String com);

        Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons();

        Observable<Result<PayParams>> payOrder(Map map);

        Observable<Result> getPayStatus(String orderId);

        /**
         * prodCode receives what the data contract calls prodType.
         */
        Observable<Result<OrderPayRule>> getPrePayConf(String prodCode, String ordId);

        /**
         * Receives the value the data contract passes as index.
         */
        Observable<Result<List<Number>>> getStatusCount(String shopId);
    }
}
