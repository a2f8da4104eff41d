/*
 * Holds the single receive address of a coin wallet.
 */
package com.app.my.beans;

/**
 * 币种钱包的充值（转入）地址
 */
public class WalletCoinInfoBean {
    public String address;

    public String getAddress() {
        return address;
    }
}
