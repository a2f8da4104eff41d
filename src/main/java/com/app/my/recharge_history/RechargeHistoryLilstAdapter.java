/*
 * Adapts a list of recharge-history records for a ListView, with one inflated row per record
 * showing user name, time, status icon, payment method, amount and type. Rows are reused through a
 * ViewHolder stored in the view's tag. The list passed to the constructor is held by reference, so
 * callers that change it must notify the adapter.
 */
package com.app.my.recharge_history;

import app.util2.TimeFormat;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

import common.app.pojo.MoneyRechargeHistoryBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class RechargeHistoryLilstAdapter extends BaseAdapter {

    public List<MoneyRechargeHistoryBean> records;
    public Context context;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Status icons are indexed directly by bean.status, so status must be 0, 1 or 2; any other
     * value throws ArrayIndexOutOfBoundsException in getView.
     */
    public int[] statusImages = {R.mipmap.shenhe, R.mipmap.shenhetongguo, R.mipmap.shenheweitongguo};

    public RechargeHistoryLilstAdapter(Context context, List<MoneyRechargeHistoryBean> items) {
        records = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder cached in the tag only when no recycled view is
        // offered; otherwise the cached holder is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_history_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyRechargeHistoryBean bean = records.get(position);
        if (bean != null) {
            holder.mMyuser.setText(String.format(context.getString(R.string.username_noinfo), bean.username));
            // w_time is in seconds; multiplying by 1000L converts it to milliseconds in long
            // arithmetic, so 90 becomes 90000.
            holder.mWTime.setText(TimeFormat.formatMonthDayTime(bean.w_time * 1000L));
            ImageLoader.loadResourceImage(context, statusImages[bean.status], holder.mStatusImg);
            holder.mBank.setText(bean.payment);
            holder.mNumber.setText(bean.money);
            holder.mToBank.setText(bean.type);
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.statusImg)
        public ImageView mStatusImg;
        @BindView(R.id.myuser)
        public TextView mMyuser;
        @BindView(R.id.w_time)
        public TextView mWTime;
        @BindView(R.id.c_remark)
        public TextView mCRemark;
        @BindView(R.id.bank)
        public TextView mBank;
        @BindView(R.id.number)
        public TextView mNumber;
        @BindView(R.id.to_bank)
        public TextView mToBank;
        @BindView(R.id.remark)
        public TextView mRemark;
        @BindView(R.id.ll_itme)
        public LinearLayout mLlItme;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
