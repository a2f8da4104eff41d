package com.shop.app.offlineshop.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the offline shop lists: the shop's name and address; a tap opens the shop's page.
 */
public class BusinessAdapter extends BaseAdapter {
    public Context context;
    public List<OfflineShopBean> shops = new ArrayList<>();

    public BusinessAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<OfflineShopBean> list) {
        setData(list);
    }

    public void setData(List<OfflineShopBean> list) {
        shops = new ArrayList<>();
        addData(list);
    }

    public void addData(List<OfflineShopBean> list) {
        if (list != null) {
            shops.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        OfflineShopBean shop = shops.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(shop.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(shop.address);
        convertView.setOnClickListener(v -> Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/supplydetail/" + shop.getUser_id(), shop.getName(), null));
        return convertView;
    }
}
