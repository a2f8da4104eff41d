/*
 * Builds one OrderImpl and one DownUploadImpl and keeps them for the life of the process. Every
 * order method forwards to mOrderable, and the download and upload methods forward to
 * mDownUploadAble; each returns the Observable unchanged and does not subscribe to it.
 * MallDataRepository gets this singleton in its constructor and subscribes through toSubscribe. It
 * also implements the common DownUploadAble, which brings in the two upload methods, and
 * MallDataRepository's contract does not expose them.
 */
package com.shop.app.model;

import io.reactivex.Observable;

import com.shop.app.model.impl.OrderImpl;
import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.LogisticsBean;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.OrderNum;
import com.shop.app.pojo.OrderRejectInfo;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.http.bean.Result;
import common.app.model.impl.DownUploadAble;
import common.app.model.impl.DownUploadImpl;
import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import java.util.List;
import java.util.Map;

public class MallModelRepository implements MallModelContact.Orderable, DownUploadAble {
    /**
     * Set in the constructor; every order call goes through it.
     */
    public MallModelContact.Orderable mOrderable = null;
    /**
     * Set in the constructor; downloadFile and both upload methods go through it.
     */
    public DownUploadAble mDownUploadAble = null;

    public static MallModelRepository mMallModelRepository = null;

    public MallModelRepository() {
        mOrderable = new OrderImpl();
        mDownUploadAble = new DownUploadImpl();
    }

    /**
     * Synchronizes on MallDataRepository.class, the same monitor that
     * MallDataRepository.getInstance holds while running that class's constructor. The constructor
     * calls this method on the same thread, and Java monitors are reentrant, so the nested lock
     * does not block.
     */
    public static MallModelRepository getInstance() {
        if (mMallModelRepository == null) {
            synchronized (MallDataRepository.class) {
                if (mMallModelRepository == null) {
                    mMallModelRepository = new MallModelRepository();
                }
            }
        }
        return mMallModelRepository;
    }

    @Override
    public Observable<Result<Order>> getShopOrders(String shopId, String status, String page) {
        // Argument order is kept: shopId, then status, then page.
        return mOrderable.getShopOrders(shopId, status, page);
    }

    @Override
    public Observable<Result<OrderNum>> getOrderNum() {
        return mOrderable.getOrderNum();
    }

    @Override
    public Observable<Result<Order.OrderDetail>> getOrderDetail(String ordId, String shopId) {
        return mOrderable.getOrderDetail(ordId, shopId);
    }

    @Override
    public Observable<Result> reject(OrderRejectInfo orderRejectInfo) {
        return mOrderable.reject(orderRejectInfo);
    }

    @Override
    public Observable<Result> closeOrder(String orderId) {
        return mOrderable.closeOrder(orderId);
    }

    @Override
    public Observable<Result> refund(String orderId) {
        return mOrderable.refund(orderId);
    }

    @Override
    public Observable<Result> addEvaluation(Evaluation evaluation) {
        return mOrderable.addEvaluation(evaluation);
    }

    @Override
    public Observable<Result<List<Evaluation.EvaluationInfo>>> getEvaluations(String orderId) {
        return mOrderable.getEvaluations(orderId);
    }

    @Override
    public Observable<Result> submitOneReEvaluation(Map map) {
        return mOrderable.submitOneReEvaluation(map);
    }

    @Override
    public Observable<Result> submitAllReEvaluations(ReEvaluationData reEvaluationData) {
        return mOrderable.submitAllReEvaluations(reEvaluationData);
    }

    @Override
    public Observable<Result<List<OrderRejectInfo.RejectReason>>> getRejectReasons() {
        return mOrderable.getRejectReasons();
    }

    @Override
    public Observable<Result<LogisticsBean>> getExpress(String com) {
        return mOrderable.getExpress(com);
    }

    @Override
    public Observable<Result> receipt(String orderId, String deliveryStatus) {
        return mOrderable.receipt(orderId, deliveryStatus);
    }

    @Override
    public Observable<Result> remindOrderSend(String ordId) {
        return mOrderable.remindOrderSend(ordId);
    }

    @Override
    public Observable<Result<PayParams>> payOrder(Map map) {
        return mOrderable.payOrder(map);
    }

    @Override
    public Observable<Result<String>> downloadFile(String url, String fileName) {
        // Download uses mDownUploadAble, not mOrderable.
        return mDownUploadAble.downloadFile(url, fileName);
    }

    @Override
    public Observable<Result<String>> uploadImFile(String data, String mJsonOrd) {
        // Upload goes to the common upload implementation and is reachable only through this
        // class, not through MallDataRepository.
        return mDownUploadAble.uploadImFile(data, mJsonOrd);
    }

    @Override
    public Observable<Result<List<String>>> uploadImFiles(String fileTag, List<String> files) {
        // Multi-file upload goes to the same delegate as uploadImFile, tagged by fileTag.
        return mDownUploadAble.uploadImFiles(fileTag, files);
    }

    @Override
    public Observable<Result> getPayStatus(String orderId) {
        return mOrderable.getPayStatus(orderId);
    }

    @Override
    public Observable<Result<OrderPayRule>> getPrePayConf(String prodCode, String ordId) {
        return mOrderable.getPrePayConf(prodCode, ordId);
    }

    @Override
    public Observable<Result<List<Number>>> getStatusCount(String shopId) {
        // shopId here is whatever MallDataRepository received as index.
        return mOrderable.getStatusCount(shopId);
    }
}
