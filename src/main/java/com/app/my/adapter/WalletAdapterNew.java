package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ImageLoader;

import com.app.pojo.WalletInfo;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 钱包网格的适配器：图标、名称、余额
 */
public class WalletAdapterNew extends BaseAdapter {
    public Context context;
    public List<WalletInfo.Wallet> wallets;

    public WalletAdapterNew(Context context, List<WalletInfo.Wallet> wallets) {
        this.context = context;
        this.wallets = wallets;
    }

    @Override
    public int getCount() {
        return wallets.size();
    }

    @Override
    public Object getItem(int position) {
        return wallets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_new, parent, false);
        }
        WalletInfo.Wallet wallet = wallets.get(position);
        ((TextView) convertView.findViewById(R.id.wallet_name)).setText(wallet.getName());
        ((TextView) convertView.findViewById(R.id.wallet_balance)).setText(wallet.getBalance());
        ImageLoader.loadImageWithDefaults(context, wallet.getLogo(), (ImageView) convertView.findViewById(R.id.wallet_logo));
        return convertView;
    }
}
