/*
 * Adapts a list of customer-service contacts for a list view. Each row shows one contact's name,
 * mobile number, QQ and WeChat fields as plain text.
 */
package com.app.my.adapter;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.my.beans.CoustomerServiceBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 客服列表：名称、电话、QQ、微信
 */
public class MyServiceAdapter extends ItemListAdapter<CoustomerServiceBean> {

    public MyServiceAdapter(Context context, List<CoustomerServiceBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Inflating with attachToRoot false lets the
        // parent supply layout params without the row being added to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_service, parent, false);
        }
        // context and list are ItemListAdapter's fields, filled through the constructor's super
        // call.
        CoustomerServiceBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.service_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.service_mobile)).setText(bean.mobile);
        ((TextView) convertView.findViewById(R.id.service_qq)).setText(bean.qq);
        ((TextView) convertView.findViewById(R.id.service_weixin)).setText(bean.weixin);
        return convertView;
    }
}
