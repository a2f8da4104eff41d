/*
 * Declares the wallet endpoints as a Retrofit interface, grouped by path prefix: user/money covers
 * balances and records, while user/withdraw, user/recharge and user/transfer cover the three kinds
 * of money movement. Each method posts its map as form fields and returns a cold Observable of
 * Result, so a request is sent only on subscription. As with any @FieldMap, a null key or value
 * fails while the request is built.
 */
package com.app.model.net.service;

import com.app.my.Withdrawals;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;
import common.app.base.model.http.bean.Result;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit form posts of the wallets: records, balances, withdrawals, recharges, transfers.
 */
public interface WalletService {
    /**
     * Returns a List of WalletHistory.TradeType, a type nested in the same class that getHistory
     * returns.
     */
    @FormUrlEncoded
    @POST("user/money/TradeType")
    Observable<Result<List<WalletHistory.TradeType>>> getTradeType(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/money/Lists")
    Observable<Result<WalletHistory>> getHistory(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/money/Wallet")
    Observable<Result<WalletInfo>> getWallet(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/withdraw/Rule")
    Observable<Result<WithdrawalsInfo>> getWithdrawsRule(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/withdraw/Add")
    Observable<Result> addWithdraws(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/withdraw/Cancel")
    Observable<Result> cancelWithdrawsOrder(@FieldMap Map<String, Object> params);

    /**
     * Returns a single WithdrawalsInfo.Record object rather than a List. The recharge and transfer
     * record calls below are shaped the same way.
     */
    @FormUrlEncoded
    @POST("user/withdraw/Lists")
    Observable<Result<WithdrawalsInfo.Record>> getWithdrawsHistory(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/recharge/Lists")
    Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/recharge/Add")
    Observable<Result<RechargeWay.RecharRule>> getRecharRule(@FieldMap Map<String, Object> params);

    /**
     * Returns PayParams as the payload of the recharge insert.
     */
    @FormUrlEncoded
    @POST("user/recharge/Insert")
    Observable<Result<PayParams>> createPayNo(@FieldMap Map<String, Object> params);

    /**
     * Returns a List of Withdrawals.WalletType, a type nested in a class outside the pojo package.
     */
    @FormUrlEncoded
    @POST("user/withdraw/Items")
    Observable<Result<List<Withdrawals.WalletType>>> getWithdraItems(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/transfer/Rule")
    Observable<Result<TransferFeeBean>> getTransferRule(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/transfer/Add")
    Observable<Result> addTransferInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/transfer/Lists")
    Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecode(@FieldMap Map<String, Object> params);
}
