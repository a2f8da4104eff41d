/*
 * Grid adapter over NavBean categories. Each cell shows the category's logo and name. Tapping a
 * cell starts CommodityListTbk with fromActivity set to "class", the category's link_objid as cid
 * and its name as title.
 */
package com.shop.app.taobaoke.malltab.adapter;

import app.ui.adapter.ItemListAdapter;
import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.malltab.CommodityListTbk;

import common.app.base.fragment.mall.model.NavBean;

import java.util.List;

/**
 * The affiliate home's category grid; a tap opens the category's product list.
 */
public class MallGridViewAdapter extends ItemListAdapter<NavBean> {

    public MallGridViewAdapter(Context context, List<NavBean> categories) {
        super(context, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, but the image, the text and the click listener are all rebound on
        // every call, so a reused view never keeps an earlier category.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tbk_category_item, parent, false);
        }
        NavBean category = list.get(position);
        ImageLoader.loadImageWithDefaults(context, category.getLogo(), (ImageView) convertView.findViewById(R.id.tbk_image));
        ((TextView) convertView.findViewById(R.id.tbk_title)).setText(category.getName());
        // The listener captures this position's category, which is why it must be set on every
        // bind and not only when the cell is first inflated.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommodityListTbk.class);
            intent.putExtra("fromActivity", "class");
            intent.putExtra("cid", category.getLink_objid());
            intent.putExtra("title", category.getName());
            context.startActivity(intent);
        });
        return convertView;
    }
}
