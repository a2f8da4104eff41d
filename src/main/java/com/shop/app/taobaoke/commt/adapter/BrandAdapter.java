/*
 * Supplies brand rows to a ListView: a caller hands in a list of BrandBean, and getView turns each
 * entry into a row showing the brand name and, when there is a usable image URL, its logo. Rows
 * are recycled through a ViewHolder kept in the view's tag, so the row's views are looked up once
 * per inflated row rather than on every scroll.
 */
package com.shop.app.taobaoke.commt.adapter;

import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import app.shop.mall.module.R2;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.taobaoke.malltab.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {
    private List<BrandBean> brandList = new ArrayList<>();
    Context context;

    public BrandAdapter(Context context) {
        this.context = context;
    }
    public void setBrandList(List<BrandBean> beanList){
        // Keeps the caller's list object itself, not a copy, so later changes to that list show up
        // here; nothing is redrawn until the caller calls notifyDataSetChanged.
        brandList = beanList;
    }

    @Override
    public int getCount() {
        return brandList.size();
    }

    @Override
    public Object getItem(int i) {
        return brandList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.brand_list_item, viewGroup, false );
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        BrandBean brandBean = brandList.get(i);
        viewHolder.name.setText(brandBean.getBrand_name());
        // Both branches set visibility because a recycled row may still carry the previous brand's
        // logo state; an image string of four characters or fewer counts as no image.
        if (brandBean.getImage() != null && brandBean.getImage().length() > 4 ){
            ImageLoader.loadImageWithDefaults(context, brandBean.getImage(), viewHolder.brandLogo);
            viewHolder.brandLogo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.brandLogo.setVisibility(View.GONE);
        }
        return view;
    }
    public class ViewHolder {


        @BindView(R2.id.name)
        TextView   name;
        @BindView(R2.id.brand_logo)
        ImageView  brandLogo;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
