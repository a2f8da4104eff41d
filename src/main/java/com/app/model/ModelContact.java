/*
 * Declares two model contracts, one for account settings and one for wallet operations. Each
 * method returns an RxJava Observable of Result for the caller to subscribe to. DataRepository
 * keeps one SettingAble and one WalletAble and passes these Observables to toSubscribe. Several
 * methods here, such as getBankList, getBindStatus, getTradeType and createPayNo, have no wrapper
 * in DataRepository.
 */
package com.app.model;

import com.app.lg4e.pojo.AppVersion;
import com.app.my.Withdrawals;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.app.pojo.Bank;
import com.app.pojo.BindStatus;
import com.app.pojo.Guid;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.pojo.Address;
import common.app.pojo.Area;
import common.app.pojo.BankCard;
import common.app.pojo.PayParams;
import common.app.pojo.RechargeWay;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;

/**
 * The settings and wallet models (SettingImpl, WalletImpl) as DataRepository sees them.
 */
public interface ModelContact {
    /**
     * Settings contract: some methods take a raw Map of form fields whose keys the caller chooses.
     * Others take typed beans or plain id strings.
     */
    interface SettingAble {
        Observable<Result> userApprove(ApproveInfo info);
        Observable<Result<ApproveState>> getApproveState(String type);
        Observable<Result<List<Bank>>> getBankList();
        Observable<Result> doSign(Map map);
        Observable<Result> addBankCard(BankCard.Card card);
        Observable<Result<BankCard>> getBankCardList();
        Observable<Result> delBankCard(String id);
        Observable<Result> setDefaultBankCard(String id);
        Observable<Result<AppVersion>> getVersion();
        Observable<Result<List<Address>>> getAdrList();
        Observable<Result> delAddr(String id);
        Observable<Result> setDeafultAddr(String id);
        Observable<Result> addAddr(Address address);
        Observable<Result> updateAddr(Address address);
        Observable<Result> updateUserInfo(Account account);
        Observable<Result> setRobotName(String name);
        /**
         * The only settings call whose reply carries a Guid. Parameters are old, new and repeated
         * password, then type and the SMS code.
         */
        Observable<Result<Guid>> updatePwd(String old, String newPwd, String rePwd, String type, String verify_sms);
        Observable<Result> logout();
        /**
         * code and level are both passed as strings, and the reply is the list of child areas.
         */
        Observable<Result<List<Area>>> getAreaChild(String code, String level);
        Observable<Result<List<BindStatus>>> getBindStatus(Map map);
        Observable<Result> bindEmail(Map map);
        Observable<Result> unBindThirdLogin(Map map);
        Observable<Result> bindMobile(Map map);
        /**
         * The reply is a Boolean inside the Result rather than a bare Result.
         */
        Observable<Result<Boolean>> checkPwd(Map map);
    }

    /**
     * Wallet contract: history-style queries take a page string, while getHistory and getTradeType
     * take a raw Map.
     */
    interface WalletAble {
        Observable<Result<List<WalletHistory.TradeType>>> getTradeType(Map map);
        Observable<Result<WalletHistory>> getHistory(Map map);
        Observable<Result<WalletInfo>> getWallet();
        Observable<Result<WithdrawalsInfo>> getWithdrawsRule(String type);
        /**
         * Declared with a bare Result, which is why DataRepository.addWithdraws casts it to serve
         * a Result<String> callback.
         */
        Observable<Result> addWithdraws(WithdrawalsInfo.Info info);
        Observable<Result> cancelWithdrawsOrder(String id);
        /**
         * status comes first as an int, followed by the type and page strings.
         */
        Observable<Result<WithdrawalsInfo.Record>> getWithdrawsHistory(int status, String type, String page);
        Observable<Result<RechargeWay.RechargeHistory>> getRechargeHistory(String page);
        Observable<Result<RechargeWay.RecharRule>> getRecharRule();
        /**
         * Takes the chosen RechargeWay and answers with the PayParams for it.
         */
        Observable<Result<PayParams>> createPayNo(RechargeWay rechargeWay);
        Observable<Result<List<Withdrawals.WalletType>>> getWithdraItems(String type);
        Observable<Result<TransferFeeBean>> getTransferRule();
        Observable<Result> addTransferInfo(TransferFeeBean.TransferInfo info);
        Observable<Result<TransferFeeBean.TransferRecord>> getTransferRecode(String page);
    }
}
