/*
 * Gives screens one shared entry point to the settings and wallet models. Each method obtains that
 * model's Observable for the request and passes it with the caller's Consumer to the inherited
 * toSubscribe. getUserInfo alone skips both models and forwards to CommonDataRepository. Both
 * models are created with the repository and kept for its lifetime, so every call goes through the
 * same SettingImpl and WalletImpl.
 */
package com.app.model;

import com.app.model.impl.SettingImpl;
import com.app.model.impl.WalletImpl;
import com.app.my.Withdrawals;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WalletHistory;
import com.app.pojo.WalletInfo;
import com.app.pojo.WithdrawalsInfo;

import common.app.base.model.DataRepositoryBase;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.pojo.Address;
import common.app.pojo.RechargeWay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

/**
 * The account settings and wallets for the screens: each call runs the settings or wallet model's
 * request and hands its Result to the callback on the main thread (a failed request gives a Result
 * with status 0).
 */
public class DataRepository extends DataRepositoryBase {
    /**
     * Null until the first getInstance call creates it.
     */
    public static DataRepository instance;

    /**
     * synchronized, so concurrent first calls create only one repository. Every caller then shares
     * it, and with it the two models below.
     */
    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    /**
     * Created once with this repository and typed by ModelContact.SettingAble. Every settings
     * method below builds its request from this object.
     */
    public ModelContact.SettingAble setting = new SettingImpl();
    /**
     * The wallet counterpart of setting, serving every wallet method below.
     */
    public ModelContact.WalletAble wallet = new WalletImpl();

    public void logout(Consumer<Result> callback) {
        toSubscribe(setting.logout(), callback);
    }

    /**
     * Forwards the raw Consumer unchanged, so the reply type and threading are whatever
     * CommonDataRepository applies.
     */
    public void getUserInfo(String userToken, String username, Consumer callback) {
        CommonDataRepository.getInstance().getUserInfo(userToken, username, callback);
    }

    public void getAdrList(Consumer<Result<List<Address>>> callback) {
        toSubscribe(setting.getAdrList(), callback);
    }

    public void addAddr(Address address, Consumer<Result> callback) {
        toSubscribe(setting.addAddr(address), callback);
    }

    public void updateAddr(Address address, Consumer<Result> callback) {
        toSubscribe(setting.updateAddr(address), callback);
    }

    public void delAddr(String id, Consumer<Result> callback) {
        toSubscribe(setting.delAddr(id), callback);
    }

    public void setDeafultAddr(String id, Consumer<Result> callback) {
        toSubscribe(setting.setDeafultAddr(id), callback);
    }

    public void updateUserInfo(Account account, Consumer<Result> callback) {
        toSubscribe(setting.updateUserInfo(account), callback);
    }

    /**
     * The Consumer is raw, so the Result<Guid> carried by SettingAble.updatePwd reaches it
     * untyped. Arguments pass through in the same order: old, new, repeated, type, SMS code.
     */
    public void updatePwd(String old, String newPwd, String rePwd, String type, String verifySms, Consumer callback) {
        toSubscribe(setting.updatePwd(old, newPwd, rePwd, type, verifySms), callback);
    }

    public void getWallet(Consumer<Result<WalletInfo>> callback) {
        toSubscribe(wallet.getWallet(), callback);
    }

    public void getHistory(Map params, Consumer<Result<WalletHistory>> callback) {
        toSubscribe(wallet.getHistory(params), callback);
    }

    public void getWithdrawsRule(String type, Consumer<Result<WithdrawalsInfo>> callback) {
        toSubscribe(wallet.getWithdrawsRule(type), callback);
    }

    public void addWithdraws(WithdrawalsInfo.Info info, Consumer<Result<String>> callback) {
        // WalletAble.addWithdraws is declared with a bare Result while the callback wants
        // Result<String>. The raw Observable cast lets toSubscribe accept the pair, and the
        // callback receives whatever payload the Result holds.
        toSubscribe((Observable) wallet.addWithdraws(info), callback);
    }

    public void cancelWithdrawsOrder(String id, Consumer<Result> callback) {
        toSubscribe(wallet.cancelWithdrawsOrder(id), callback);
    }

    /**
     * status is an int while type and page are strings, in the order
     * WalletAble.getWithdrawsHistory expects.
     */
    public void getWithdrawsHistory(int status, String type, String page, Consumer<Result<WithdrawalsInfo.Record>> callback) {
        toSubscribe(wallet.getWithdrawsHistory(status, type, page), callback);
    }

    /**
     * type selects which withdrawal wallet types come back as a list.
     */
    public void getWithdraItems(String type, Consumer<Result<List<Withdrawals.WalletType>>> callback) {
        toSubscribe(wallet.getWithdraItems(type), callback);
    }

    /**
     * Paging is by a page string here and in getTransferRecode below.
     */
    public void getRechargeHistory(String page, Consumer<Result<RechargeWay.RechargeHistory>> callback) {
        toSubscribe(wallet.getRechargeHistory(page), callback);
    }

    /**
     * The transfer rule comes back as a TransferFeeBean, whose nested TransferInfo is what
     * addTransferInfo sends.
     */
    public void getTransferRule(Consumer<Result<TransferFeeBean>> callback) {
        toSubscribe(wallet.getTransferRule(), callback);
    }

    public void addTransferInfo(TransferFeeBean.TransferInfo info, Consumer<Result> callback) {
        toSubscribe(wallet.addTransferInfo(info), callback);
    }

    public void getTransferRecode(String page, Consumer<Result<TransferFeeBean.TransferRecord>> callback) {
        toSubscribe(wallet.getTransferRecode(page), callback);
    }
}
