/*
 * Declares the order, evaluation and cashier endpoints as a Retrofit interface, from which
 * OrderImpl gets its implementation through create(). Every method is a form-encoded POST whose
 * path is resolved against the Retrofit instance's base URL. @FieldMap sends each map entry as one
 * form field, and Retrofit rejects a null key or value in that map. Calls that return a raw Result
 * leave the response body untyped.
 */
package com.shop.app.model.net.service;

import io.reactivex.Observable;

import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderNum;
import com.shop.app.pojo.OrderRejectInfo;

import common.app.base.model.http.bean.Result;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {

    /**
     * The two cashier endpoints sit under user/cashier; every other endpoint here sits under
     * buyer/.
     */
    @FormUrlEncoded
    @POST("user/cashier/GetPrePayConf")
    Observable<Result<OrderPayRule>> getPrePayConf(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/cashier/Pay")
    Observable<Result<PayParams>> payOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/evaluate/GetEvaluation")
    Observable<Result<List<Evaluation.EvaluationInfo>>> getEvaluations(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/evaluate/AddEvaluation")
    Observable<Result> addEvaluation(@FieldMap Map<String, Object> map);

    /**
     * ZhuiEvaluation takes a single follow-up review, while ZhuiEvaluations below takes a whole
     * ReEvaluationData batch as OrderImpl sends it.
     */
    @FormUrlEncoded
    @POST("buyer/evaluate/ZhuiEvaluation")
    Observable<Result> submitOneReEvaluation(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/evaluate/ZhuiEvaluations")
    Observable<Result> submitAllReEvaluations(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/RemindOrderSend")
    Observable<Result> remindOrderSend(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/Receipt")
    Observable<Result> receipt(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/Refund")
    Observable<Result> refund(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/Reject")
    Observable<Result> reject(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/CloseOrder")
    Observable<Result> closeOrder(@FieldMap Map<String, Object> map);

    /**
     * The counts arrive as a plain list of Number, so callers must know which position the server
     * uses for each count.
     */
    @FormUrlEncoded
    @POST("buyer/order/GetStatusCount")
    Observable<Result<List<Number>>> getStatusCount(@FieldMap Map<String, Object> map);

    /**
     * Named for reject reasons but posting to GetRefundReasonConf; trace this call by its path,
     * not by its method name.
     */
    @FormUrlEncoded
    @POST("buyer/order/GetRefundReasonConf")
    Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/GetOrderNum")
    Observable<Result<OrderNum>> getOrderNum(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/GetOrderList")
    Observable<Result<Order>> getShopOrders(@FieldMap Map<String, Object> map);

    /**
     * Expects the "id" and "supply" fields that OrderImpl puts in the map.
     */
    @FormUrlEncoded
    @POST("buyer/order/View")
    Observable<Result<Order.OrderDetail>> getOrderDetail(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/Express")
    Observable<Result<LogisticsBean>> getExpress(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("buyer/order/GetPayStatus")
    Observable<Result> getPayStatus(@FieldMap Map<String, Object> map);


}
