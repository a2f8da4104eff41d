/*
 * Shows offline shops in Android's two-line row, with the shop's name above its address, and opens
 * the shop's page through Web.start when a row is tapped. setList and setData replace the rows
 * with a fresh list, and addData appends to it. A null input adds nothing.
 */
package com.shop.app.offlineshop.business;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.model.http.config.HttpMethods;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the offline shop lists: the shop's name and address; a tap opens the shop's page.
 */
public class BusinessAdapter extends ItemListAdapter<OfflineShopBean> {

    public BusinessAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    public void setList(List<OfflineShopBean> list) {
        setData(list);
    }

    public void setData(List<OfflineShopBean> list) {
        // A new ArrayList replaces the old one rather than clearing it, so a list handed in
        // earlier is never changed. None of these three methods notifies the view, so callers must
        // refresh it themselves.
        this.list = new ArrayList<>();
        addData(list);
    }

    public void addData(List<OfflineShopBean> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. A recycled row gets its texts
            // and click listener replaced, so it never keeps the previous shop.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        OfflineShopBean shop = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(shop.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(shop.address);
        // The URL is BASE_SITE plus the wap path ending in the shop's user_id, and the shop's name
        // is passed along with it.
        convertView.setOnClickListener(v -> Web.start(context, HttpMethods.BASE_SITE + "/wap/#/offline/supplydetail/" + shop.getUser_id(), shop.getName(), null));
        return convertView;
    }
}
