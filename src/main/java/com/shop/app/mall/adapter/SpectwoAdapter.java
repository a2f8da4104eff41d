/*
 * Binds a list of ProductSpecBean.SpecValueBean rows to list items. Quantity changes are written
 * straight into those beans, and then an optional listener is notified. setData swaps the whole
 * backing list without calling notifyDataSetChanged, so the list view redraws only when that is
 * called.
 */
package com.shop.app.mall.adapter;

import app.mall.resource.ViewIds;

import mall.module.res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.app.mall.bean.ProductSpecBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发商品的第二级规格：每行一个规格值，带库存和数量加减；数量变化时回调行号和新数量。
 * 按规格定价（wholesale_price_way 2）时每行显示该规格的单价。
 */
public class SpectwoAdapter extends BaseAdapter {
    public Context context;
    public int priceWay;
    /**
     * Starts empty so getCount works before setData. After setData it is the caller's own list,
     * not a copy, so count changes show in both.
     */
    public List<ProductSpecBean.SpecValueBean> data = new ArrayList<>();
    /**
     * Optional; when null, changes are only stored in the beans.
     */
    public OnNumChangeListener listener;

    public interface OnNumChangeListener {
        void onNumChange(int position, int count);
    }

    public SpectwoAdapter(Context context, int priceWay) {
        this.context = context;
        this.priceWay = priceWay;
    }

    public void setData(List<ProductSpecBean.SpecValueBean> data) {
        // Null becomes an empty list, so getCount and getView never see null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation, but every view is still rebound below, including fresh
        // click listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.item_spectwo, parent, false);
        }
        final ProductSpecBean.SpecValueBean value = data.get(position);
        // The row is filled from value. The price label shows ¥ plus the spec price only when
        // priceWay is 2, for example ¥8; any other priceWay leaves it blank.
        final EditText numEdit = (EditText) convertView.findViewById(ViewIds.number);
        ((TextView) convertView.findViewById(ViewIds.name)).setText(value.getSpec_value_name());
        ((TextView) convertView.findViewById(ViewIds.price)).setText(priceWay == 2 ? "¥" + value.getSpec_price() : "");
        ((TextView) convertView.findViewById(ViewIds.stock)).setText("库存" + value.getSpec());
        // Shows the stored count; in this adapter only the two buttons below change that count.
        numEdit.setText(value.getSpec_num() + "");
        // Reads value at click time, so repeated taps step from the latest count. For example,
        // count 4 with stock 5 becomes 5, and a further tap does nothing.
        convertView.findViewById(ViewIds.jia).setOnClickListener(v -> {
            // 不超过库存
            if (value.getSpec_num() < value.getSpec()) {
                changeNum(position, value.getSpec_num() + 1, numEdit);
            }
        });
        convertView.findViewById(ViewIds.jian).setOnClickListener(v -> {
            // Stops at zero: count 1 becomes 0, and at count 0 the tap is ignored.
            if (value.getSpec_num() > 0) {
                changeNum(position, value.getSpec_num() - 1, numEdit);
            }
        });
        return convertView;
    }

    /**
     * Updates the bean first, then the field, then the listener, so the listener already sees the
     * new count in data.
     */
    public void changeNum(int position, int count, EditText numEdit) {
        data.get(position).setSpec_num(count);
        numEdit.setText(count + "");
        if (listener != null) {
            listener.onNumChange(position, count);
        }
    }
}
