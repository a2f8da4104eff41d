/*
 * Shows ReceiptRecordBean entries as list rows with four text lines built from string resources
 * and the record's pay amount, remark and pay time. setRecords replaces the list that the
 * BaseAdapter methods read, and the caller must refresh the list view afterwards. getView recycles
 * rows through the holder kept in the view tag.
 */
package com.shop.app.mall.adapter;

import app.util2.CommonUtils;

import mall.module.core.LayoutRes;
import mall.module.core.R2;
import mall.module.core.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ReceiptRecordBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiptRecordAdapter extends BaseAdapter {
    public Context context;
    /**
     * Must stay non-null, since getCount calls size() on it with no check.
     */
    public List<ReceiptRecordBean> records = new ArrayList<>();

    public class ViewHolder {
        @BindView(R2.id.shoukuan)
        public TextView shoukuan;
        @BindView(R2.id.remark)
        public TextView remark;
        @BindView(R2.id.pay_time)
        public TextView payTime;
        @BindView(R2.id.type)
        public TextView type;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ReceiptRecordAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<ReceiptRecordBean> records) {
        this.records = records;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is none to recycle; a recycled row already carries
        // its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_receipt_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReceiptRecordBean record = records.get(position);
        holder.shoukuan.setText(context.getString(StringRes.mall_1272)+":" + record.getPrice_pay());
        // type always shows the same StringRes.mall_87 text, whatever the record holds.
        holder.type.setText(context.getString(StringRes.mall_87));
        holder.remark.setText(context.getString(StringRes.mall_88) + record.getRemark());
        // The pay time is turned into a string by concatenation before formatting, so a number or
        // a null value reaches formatFullDateTime in its text form.
        holder.payTime.setText(CommonUtils.formatFullDateTime("" + record.getPay_time()));
        return convertView;
    }
}
