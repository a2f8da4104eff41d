/*
 * Renders one certificate row in a MultiType list. onCreateViewHolder inflates item_zhengshu, and
 * the ViewHolder looks up the two text views once. onBindViewHolder fills those views from the
 * bean and sets a click that starts ZhengShuActivity with the row's id as the string extra "id".
 */
package com.app.yipinlife.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.yipinlife.bean.ZhengShuItemBean;
import com.app.yipinlife.ui.activity.ZhengShuActivity;
import com.drakeet.multitype.ItemViewBinder;
import com.jinxiufeiyi.app.R;

/**
 * One adoption certificate: its number and date; a tap opens the certificate (extra id).
 */
public class ZhengShuViewBinder extends ItemViewBinder<ZhengShuItemBean, ZhengShuViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the row
        // is still sized by the parent's layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_zhengshu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, ZhengShuItemBean bean) {
        holder.tvNum.setText(bean.getNum());
        holder.tvTime.setText(bean.getWtime());
        // The listener is set again on every bind, so a recycled row opens the bean it shows now
        // and not one it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), ZhengShuActivity.class);
            intent.putExtra("id", bean.getId());
            v.getContext().startActivity(intent);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvNum;
        public TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
