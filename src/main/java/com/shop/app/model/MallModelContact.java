package com.shop.app.model;

import OooOo0O.OooO00o.OooOo;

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
 * Model-layer contract. Every call returns an OooOo, and MallDataRepository passes it to
 * toSubscribe.
 */
public interface MallModelContact {
    public interface Orderable {
        OooOo<Result<Order>> getShopOrders(String shopId, String status, String page);

        /**
         * Its element type is OrderNum, while the matching data-contract method takes a raw
         * OooOO0O.
         */
        OooOo<Result<OrderNum>> getOrderNum();

        OooOo<Result<Order.OrderDetail>> getOrderDetail(String ordId, String shopId);

        OooOo<Result> reject(OrderRejectInfo orderRejectInfo);

        OooOo<Result> closeOrder(String orderId);

        OooOo<Result> refund(String orderId);

        OooOo<Result> addEvaluation(Evaluation evaluation);

        OooOo<Result<List<Evaluation.EvaluationInfo>>> getEvaluations(String orderId);

        OooOo<Result> submitOneReEvaluation(Map map);

        OooOo<Result> submitAllReEvaluations(ReEvaluationData reEvaluationData);

        OooOo<Result> remindOrderSend(String ordId);

        OooOo<Result> receipt(String orderId, String deliveryStatus);

        OooOo<Result<LogisticsBean>> getExpress(String com);

        OooOo<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons();

        OooOo<Result<PayParams>> payOrder(Map map);

        OooOo<Result> getPayStatus(String orderId);

        /**
         * The argument order is product code first, then order id.
         */
        OooOo<Result<OrderPayRule>> getPrePayConf(String prodCode, String ordId);

        /**
         * The data-contract caller passes this value under the name index.
         */
        OooOo<Result<List<Number>>> getStatusCount(String shopId);
    }
}
