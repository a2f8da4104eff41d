package com.app.model;

import com.app.model.impl.SettingImpl;
import com.app.model.impl.WalletImpl;
import com.app.pojo.TransferFeeBean;
import com.app.pojo.WithdrawalsInfo;

import common.app.base.model.DataRepositoryBase;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.pojo.Address;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * The account settings and wallets for the screens: each call runs the settings or wallet model's
 * request and hands its Result to the callback on the main thread (a failed request gives a Result
 * with status 0).
 */
public class DataRepository extends DataRepositoryBase {
    public static DataRepository instance;

    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    public ModelContact.SettingAble setting = new SettingImpl();
    public ModelContact.WalletAble wallet = new WalletImpl();

    public void logout(Consumer callback) {
        toSubscribe(setting.logout(), callback);
    }

    public void getUserInfo(String userToken, String username, Consumer callback) {
        CommonDataRepository.getInstance().getUserInfo(userToken, username, callback);
    }

    public void getAdrList(Consumer callback) {
        toSubscribe(setting.getAdrList(), callback);
    }

    public void addAddr(Address address, Consumer callback) {
        toSubscribe(setting.addAddr(address), callback);
    }

    public void updateAddr(Address address, Consumer callback) {
        toSubscribe(setting.updateAddr(address), callback);
    }

    public void delAddr(String id, Consumer callback) {
        toSubscribe(setting.delAddr(id), callback);
    }

    public void setDeafultAddr(String id, Consumer callback) {
        toSubscribe(setting.setDeafultAddr(id), callback);
    }

    public void updateUserInfo(Account account, Consumer callback) {
        toSubscribe(setting.updateUserInfo(account), callback);
    }

    public void updatePwd(String old, String newPwd, String rePwd, String type, String verifySms, Consumer callback) {
        toSubscribe(setting.updatePwd(old, newPwd, rePwd, type, verifySms), callback);
    }

    public void getWallet(Consumer callback) {
        toSubscribe(wallet.getWallet(), callback);
    }

    public void getHistory(Map params, Consumer callback) {
        toSubscribe(wallet.getHistory(params), callback);
    }

    public void getWithdrawsRule(String type, Consumer callback) {
        toSubscribe(wallet.getWithdrawsRule(type), callback);
    }

    public void addWithdraws(WithdrawalsInfo.Info info, Consumer callback) {
        toSubscribe(wallet.addWithdraws(info), callback);
    }

    public void cancelWithdrawsOrder(String id, Consumer callback) {
        toSubscribe(wallet.cancelWithdrawsOrder(id), callback);
    }

    public void getWithdrawsHistory(int status, String type, String page, Consumer callback) {
        toSubscribe(wallet.getWithdrawsHistory(status, type, page), callback);
    }

    public void getWithdraItems(String type, Consumer callback) {
        toSubscribe(wallet.getWithdraItems(type), callback);
    }

    public void getRechargeHistory(String page, Consumer callback) {
        toSubscribe(wallet.getRechargeHistory(page), callback);
    }

    public void getTransferRule(Consumer callback) {
        toSubscribe(wallet.getTransferRule(), callback);
    }

    public void addTransferInfo(TransferFeeBean.TransferInfo info, Consumer callback) {
        toSubscribe(wallet.addTransferInfo(info), callback);
    }

    public void getTransferRecode(String page, Consumer callback) {
        toSubscribe(wallet.getTransferRecode(page), callback);
    }
}
