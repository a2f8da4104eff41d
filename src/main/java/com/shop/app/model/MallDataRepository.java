/*
 * Turns the model layer's Observables into callback calls for its callers. getInstance builds one
 * instance, which keeps the application context and the MallModelRepository singleton. Each
 * contract method calls the matching MallModelRepository method with its arguments unchanged, then
 * passes the returned Observable and the caller's Consumer to toSubscribe from DataRepositoryBase.
 * How subscription, threading and errors are handled is decided in toSubscribe.
 */
package com.shop.app.model;

import app.bus.AppContext;

import io.reactivex.functions.Consumer;

import android.content.Context;

import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderRejectInfo;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.DataRepositoryBase;
import common.app.base.model.http.bean.Result;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that adapts the model layer to the callback contract. Each call takes the
 * Observable from MallModelRepository and hands it, together with the caller's Consumer, to toSubscribe.
 */
public class MallDataRepository extends DataRepositoryBase implements MallDataContract.Orderable, MallDataContract.DownUploadAble {
    public final String TAG = "DataRepository";
    /**
     * Application context taken from AppContext when the instance is built.
     */
    public Context mContext;

    public static MallDataRepository mMallDataRepository = null;
    public MallModelRepository mRepository;

    /**
     * The first getInstance call runs this, so AppContext must already be able to supply its
     * application context. Creating MallModelRepository here builds its OrderImpl and
     * DownUploadImpl.
     */
    public MallDataRepository() {
        mContext = AppContext.getInstance().getApplicationContext();
        mRepository = MallModelRepository.getInstance();//get instance
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from building two instances.
     */
    public static MallDataRepository getInstance() {
        if (mMallDataRepository == null) {
            synchronized (MallDataRepository.class) {
                if (mMallDataRepository == null) {
                    mMallDataRepository = new MallDataRepository();
                }
            }
        }
        return mMallDataRepository;
    }

    @Override
    public void getShopOrders(String shopId, String orderStatus, String page, Consumer<Result<Order>> mCallback) {
        toSubscribe(mRepository.getShopOrders(shopId, orderStatus, page), mCallback);
    }

    @Override
    public void getOrderNum(Consumer callback) {
        // The raw Consumer receives a Result carrying OrderNum from the model layer, with no type
        // check at compile time.
        toSubscribe(mRepository.getOrderNum(), callback);
    }

    @Override
    public void getOrderDetail(String orderId, String axShopId, Consumer<Result<Order.OrderDetail>> mCallback) {
        toSubscribe(mRepository.getOrderDetail(orderId, axShopId), mCallback);
    }

    @Override
    public void reject(OrderRejectInfo orderRejectInfo, Consumer<Result> mCallback) {
        toSubscribe(mRepository.reject(orderRejectInfo), mCallback);
    }

    @Override
    public void closeOrder(String orderId, Consumer<Result> mCallback) {
        toSubscribe(mRepository.closeOrder(orderId), mCallback);
    }

    @Override
    public void refund(String orderId, Consumer<Result> mCallback) {
        toSubscribe(mRepository.refund(orderId), mCallback);
    }

    @Override
    public void addEvaluation(Evaluation evaluation, Consumer<Result> mCallback) {
        toSubscribe(mRepository.addEvaluation(evaluation), mCallback);
    }

    @Override
    public void getEvaluations(String orderId, Consumer<Result<List<Evaluation.EvaluationInfo>>> mCallback) {
        toSubscribe(mRepository.getEvaluations(orderId), mCallback);
    }

    @Override
    public void submitOneReEvaluation(Map map, Consumer<Result> mCallback) {
        // The raw map passes through as it is; its contents are the caller's responsibility.
        toSubscribe(mRepository.submitOneReEvaluation(map), mCallback);
    }

    @Override
    public void submitAllReEvaluations(ReEvaluationData reEvaluationData, Consumer<Result> mCallback) {
        toSubscribe(mRepository.submitAllReEvaluations(reEvaluationData), mCallback);
    }

    @Override
    public void getRejectReasons(Consumer<Result<List<OrderRejectInfo.RejectReason>>> mCallback) {
        toSubscribe(mRepository.getRejectReasons(), mCallback);
    }

    @Override
    public void getExpress(String com, Consumer<Result<LogisticsBean>> mCallback) {
        toSubscribe(mRepository.getExpress(com), mCallback);
    }

    @Override
    public void receipt(String orderId, String deliveryStatus, Consumer<Result> mCallback) {
        toSubscribe(mRepository.receipt(orderId, deliveryStatus), mCallback);
    }

    @Override
    public void remindOrderSend(String ordId, Consumer<Result> mCallback) {
        toSubscribe(mRepository.remindOrderSend(ordId), mCallback);
    }

    @Override
    public void payOrder(Map map, Consumer<Result<PayParams>> mCallback) {
        toSubscribe(mRepository.payOrder(map), mCallback);
    }

    @Override
    public void downloadFile(String url, String fileName, Consumer<Result<String>> callback) {
        // Goes to MallModelRepository's download delegate rather than its order delegate.
        toSubscribe(mRepository.downloadFile(url, fileName), callback);
    }

    @Override
    public void getPayStatus(String orderId, Consumer<Result> mCallback) {
        toSubscribe(mRepository.getPayStatus(orderId), mCallback);
    }

    @Override
    public void getPrePayConf(String prodType, String ordId, Consumer<Result<OrderPayRule>> mCallback) {
        toSubscribe(mRepository.getPrePayConf(prodType, ordId), mCallback);
    }

    @Override
    public void getStatusCount(String index, Consumer<Result<List<Number>>> mCallback) {
        // index arrives in MallModelRepository as its shopId parameter.
        toSubscribe(mRepository.getStatusCount(index), mCallback);
    }
}
