package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.my.beans.CoustomerServiceBean;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 客服列表：名称、电话、QQ、微信
 */
public class MyServiceAdapter extends BaseAdapter {
    public Context context;
    public List<CoustomerServiceBean> list;

    public MyServiceAdapter(Context context, List<CoustomerServiceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_service, parent, false);
        }
        CoustomerServiceBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.service_name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.service_mobile)).setText(bean.mobile);
        ((TextView) convertView.findViewById(R.id.service_qq)).setText(bean.qq);
        ((TextView) convertView.findViewById(R.id.service_weixin)).setText(bean.weixin);
        return convertView;
    }
}
