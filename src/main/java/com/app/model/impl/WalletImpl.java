/*
 * Builds the wallet requests: balance, trade history, withdrawals, recharges and transfers. Each
 * method turns its arguments into a Request through the inherited getRequest and returns the
 * WalletService Observable for that endpoint, so nothing is sent until a caller subscribes. No
 * results are cached and no local state is changed. Calls without parameters pass null arrays, and
 * caller-built maps or objects go through the matching getRequest overload.
 */
package com.app.model.impl;

import io.reactivex.Observable;

import com.app.model.ModelContact;
import com.app.model.net.service.WalletService;
import com.app.my.Withdrawals;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;

import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.base.model.impl.BaseImpl;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;

import java.util.List;
import java.util.Map;

public class WalletImpl extends BaseImpl implements ModelContact.WalletAble {
    /**
     * Created from the inherited mRetrofit during construction, after the BaseImpl constructor has
     * run.
     */
    public WalletService mWalletService = mRetrofit.create(WalletService.class);

    @Override
    public Observable<Result<List<WalletHistory.TradeType>>> getTradeType(Map map) {
        // The caller's map is the only source of the filter parameters.
        Request request = getRequest(map);
        return mWalletService.getTradeType(request.map);
    }

    @Override
    public Observable<Result<WalletHistory>> getHistory(Map map) {
        Request request = getRequest(map);
        return mWalletService.getHistory(request.map);
    }

    @Override
    public Observable<Result<WalletInfo>> getWallet() {
        // Null arrays mean the wallet summary request carries no parameters.
        Request request = getRequest(null, null);
        return mWalletService.getWallet(request.map);
    }

    @Override
    public Observable<Result<WithdrawalsInfo>> getWithdrawsRule(String type) {
        // The wallet type goes under "wallet_type", while getWithdraItems sends its type under
        // "type".
        Request request = getRequest(new String[]{"wallet_type"}, new String[]{type});
        return mWalletService.getWithdrawsRule(request.map);
    }

    @Override
    public Observable<Result> addWithdraws(WithdrawalsInfo.Info info) {
        // The object overload of getRequest builds the map from the withdrawal info.
        Request request = getRequest(info);
        return mWalletService.addWithdraws(request.map);
    }

    @Override
    public Observable<Result> cancelWithdrawsOrder(String id) {
        Request request = getRequest(new String[]{"id"}, new String[]{id});
        return mWalletService.cancelWithdrawsOrder(request.map);
    }

    @Override
    public Observable<Result<WithdrawalsInfo.Record>> getWithdrawsHistory(int status, String type, String page) {
        // Positional pairs; the int status is turned into text by concatenation, so 2 is sent as
        // "2".
        Request request = getRequest(new String[]{"status", "wallet_type", "page"}, new String[]{status + "", type, page});
        return mWalletService.getWithdrawsHistory(request.map);
    }

    @Override
    public Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String page) {
        Request request = getRequest(new String[]{"page"}, new String[]{page});
        return mWalletService.getRechargeHistory(request.map);
    }

    @Override
    public Observable<Result<RechargeWay.RecharRule>> getRecharRule() {
        // The type is always the constant "app", so callers cannot choose another.
        Request request = getRequest(new String[]{"type"}, new String[]{"app"});
        return mWalletService.getRecharRule(request.map);
    }

    @Override
    public Observable<Result<PayParams>> createPayNo(RechargeWay rechargeWay) {
        // The recharge choice becomes the request map; the payment parameters come back in the
        // result.
        Request request = getRequest(rechargeWay);
        return mWalletService.createPayNo(request.map);
    }

    @Override
    public Observable<Result<List<Withdrawals.WalletType>>> getWithdraItems(String type) {
        Request request = getRequest(new String[]{"type"}, new String[]{type});
        return mWalletService.getWithdraItems(request.map);
    }

    @Override
    public Observable<Result<TransferFeeBean>> getTransferRule() {
        Request request = getRequest(null, null);
        return mWalletService.getTransferRule(request.map);
    }

    @Override
    public Observable<Result> addTransferInfo(TransferFeeBean.TransferInfo info) {
        // The transfer details are sent as a whole object through getRequest.
        Request request = getRequest(info);
        return mWalletService.addTransferInfo(request.map);
    }

    @Override
    public Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecode(String page) {
        // The page number is passed through as a string.
        Request request = getRequest(new String[]{"page"}, new String[]{page});
        return mWalletService.getTransferRecode(request.map);
    }
}
