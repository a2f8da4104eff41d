/*
 * Routes each order operation of the Orderable contract to the Retrofit-generated OrderService.
 * Every method wraps its arguments with the inherited getRequest and passes the resulting map to
 * the matching service call. Simple arguments go in as parallel arrays of field names and values
 * in matching order, while Map and bean arguments are passed whole. The returned Observable is
 * handed back unsubscribed, so the caller chooses the threads and when the request runs.
 */
package com.shop.app.model.impl;

import base.lib.util.crypto.PasswordUtil;

import io.reactivex.Observable;

import com.shop.app.model.MallModelContact;
import com.shop.app.model.net.service.OrderService;
import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderNum;
import com.shop.app.pojo.OrderRejectInfo;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.base.model.impl.BaseImpl;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

public class OrderImpl extends BaseImpl implements MallModelContact.Orderable {

    /**
     * Built once in the constructor from the inherited Retrofit instance; it is public and
     * non-final, so anything that replaces it redirects every call below.
     */
    public OrderService mOrderService;

    public OrderImpl() {
        // mRetrofit comes from BaseImpl and must already be set when this constructor body runs,
        // since create() is called on it here.
        mOrderService = mRetrofit.create(OrderService.class);
    }

    @Override
    public Observable<Result<PayParams>> payOrder(Map map) {
        return mOrderService.payOrder(getRequest(map).map);
    }

    @Override
    public Observable<Result<List<Evaluation.EvaluationInfo>>> getEvaluations(String id) {
        return mOrderService.getEvaluations(getRequest(new String[]{"id"}, new String[]{id}).map);
    }

    @Override
    public Observable<Result> addEvaluation(Evaluation data) {
        return mOrderService.addEvaluation(getRequest(data).map);
    }

    @Override
    public Observable<Result> submitOneReEvaluation(Map map) {
        return mOrderService.submitOneReEvaluation(getRequest(map).map);
    }

    @Override
    public Observable<Result> submitAllReEvaluations(ReEvaluationData data) {
        return mOrderService.submitAllReEvaluations(getRequest(data).map);
    }

    @Override
    public Observable<Result> remindOrderSend(String orderId) {
        return mOrderService.remindOrderSend(getRequest(new String[]{"id"}, new String[]{orderId}).map);
    }

    @Override
    public Observable<Result> receipt(String orderId, String pwd) {
        // The payment password goes through PasswordUtil.encrypt before it is put under "pay_pwd",
        // so the raw pwd never enters the request map; orderId goes under "id".
        return mOrderService.receipt(getRequest(new String[]{"id", "pay_pwd"}, new String[]{orderId, PasswordUtil.encrypt(pwd)}).map);
    }

    @Override
    public Observable<Result> refund(String orderId) {
        return mOrderService.refund(getRequest(new String[]{"id"}, new String[]{orderId}).map);
    }

    @Override
    public Observable<Result> reject(OrderRejectInfo data) {
        return mOrderService.reject(getRequest(data).map);
    }

    @Override
    public Observable<Result> closeOrder(String orderId) {
        return mOrderService.closeOrder(getRequest(new String[]{"id"}, new String[]{orderId}).map);
    }

    @Override
    public Observable<Result<List<Number>>> getStatusCount(String status) {
        return mOrderService.getStatusCount(getRequest(new String[]{"status"}, new String[]{status}).map);
    }

    @Override
    public Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons() {
        // The endpoint takes no business fields, so both arrays are null and the map holds only
        // what getRequest itself adds.
        return mOrderService.getRejectReasons(getRequest(null, null).map);
    }

    @Override
    public Observable<Result<OrderNum>> getOrderNum() {
        return mOrderService.getOrderNum(getRequest(null, null).map);
    }

    @Override
    public Observable<Result<Order>> getShopOrders(String page, String orderStatus, String active) {
        // Paging and filters are all sent as strings in the order page, orderStatus, active, so a
        // numeric page must be converted by the caller.
        return mOrderService.getShopOrders(getRequest(new String[]{"page", "orderStatus", "active"}, new String[]{page, orderStatus, active}).map);
    }

    @Override
    public Observable<Result<Order.OrderDetail>> getOrderDetail(String orderId, String supply) {
        return mOrderService.getOrderDetail(getRequest(new String[]{"id", "supply"}, new String[]{orderId, supply}).map);
    }

    @Override
    public Observable<Result<OrderPayRule>> getPrePayConf(String tname, String ids) {
        return mOrderService.getPrePayConf(getRequest(new String[]{"tname", "ids"}, new String[]{tname, ids}).map);
    }

    @Override
    public Observable<Result<LogisticsBean>> getExpress(String id) {
        return mOrderService.getExpress(getRequest(new String[]{"id"}, new String[]{id}).map);
    }

    @Override
    public Observable<Result> getPayStatus(String payNo) {
        // Queries by payment number under "pay_no" rather than by order id, and the result body is
        // left untyped.
        return mOrderService.getPayStatus(getRequest(new String[]{"pay_no"}, new String[]{payNo}).map);
    }
}
