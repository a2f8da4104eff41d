/*
 * Lists outgoing coin transfer records. Each row shows the destination address, amount, status
 * name and time, all taken as strings directly from WalletOutHistoryBean.
 */
package com.app.my.adapter;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.my.beans.WalletOutHistoryBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 币种转出记录：地址、数量、状态、时间
 */
public class WalletOutHistoryAdapter extends ItemListAdapter<WalletOutHistoryBean> {

    public WalletOutHistoryAdapter(Context context, List<WalletOutHistoryBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and a new row is inflated without being attached to
        // the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallet_out_history, parent, false);
        }
        // Every text is set on every call, so recycled rows never keep an earlier record's values.
        WalletOutHistoryBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.out_address)).setText(bean.address);
        ((TextView) convertView.findViewById(R.id.out_amount)).setText(bean.amount);
        ((TextView) convertView.findViewById(R.id.out_status)).setText(bean.status_name);
        ((TextView) convertView.findViewById(R.id.out_time)).setText(bean.w_time);
        return convertView;
    }
}
