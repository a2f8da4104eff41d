/*
 * Binds each wallet to a grid cell showing its name and balance text, and loads the logo from
 * getLogo() into the cell's ImageView through ImageLoader.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.ItemListAdapter;
import app.util2.ImageLoader;

import com.app.pojo.WalletInfo;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 钱包网格的适配器：图标、名称、余额
 */
public class WalletAdapterNew extends ItemListAdapter<WalletInfo.Wallet> {

    public WalletAdapterNew(Context context, List<WalletInfo.Wallet> wallets) {
        super(context, wallets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when convertView is missing. Recycled cells are fully rebound
        // below, so no earlier wallet's text remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_new, parent, false);
        }
        WalletInfo.Wallet wallet = list.get(position);
        ((TextView) convertView.findViewById(R.id.wallet_name)).setText(wallet.getName());
        ((TextView) convertView.findViewById(R.id.wallet_balance)).setText(wallet.getBalance());
        // This runs on every bind, recycled cells included, so the ImageView is always pointed at
        // this wallet's logo.
        ImageLoader.loadImageWithDefaults(context, wallet.getLogo(), (ImageView) convertView.findViewById(R.id.wallet_logo));
        return convertView;
    }
}
