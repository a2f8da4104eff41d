/*
 * Adds nothing to WalletAdapterNew: the constructor only forwards its arguments, so inflation and
 * binding are identical.
 */
package com.app.my.adapter;

import android.content.Context;

import com.app.pojo.WalletInfo;

import java.util.List;

/**
 * 两个钱包时的网格适配器，行布局同 WalletAdapterNew
 */
public class WalletThreeAdapter extends WalletAdapterNew {

    public WalletThreeAdapter(Context context, List<WalletInfo.Wallet> wallets) {
        super(context, wallets);
    }
}
