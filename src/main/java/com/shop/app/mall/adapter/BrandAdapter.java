/*
 * Feeds a list of BrandBean items to an AdapterView, one inflated brand_list_item row per brand,
 * showing the name and, when the image string is long enough, a logo. Rows are recycled: the
 * ViewHolder made for a new row is stored as the row's tag and read back when the row is reused.
 * setBrands only swaps the list reference, so refreshing the view is left to the caller.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import shop.mall.res.Layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts empty so getCount returns 0 before setBrands runs. setBrands stores the caller's list
     * itself, so later changes to that list show up here, and passing null makes getCount throw
     * NullPointerException.
     */
    public List<BrandBean> brands = new ArrayList<>();

    public BrandAdapter(Context context) {
        this.context = context;

    }

    public void setBrands(List<BrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the brand when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.brand_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds only because every row handed back as convertView was inflated by
            // this method and tagged with a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        BrandBean brand = brands.get(position);
        holder.name.setText(brand.getBrand_name());
        // A null image, or one of at most 4 characters such as "a.jp", hides the logo; a string of
        // 5 or more characters is loaded. Both branches set visibility because a recycled row may
        // still carry the previous brand's GONE.
        if (brand.getImage() != null && brand.getImage().length() > 4) {
            ImageLoader.loadImageWithDefaults(context, brand.getImage(), holder.brandLogo);
            holder.brandLogo.setVisibility(View.VISIBLE);
        } else {
            holder.brandLogo.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(com.shop.app.mall.R2.id.name)
        public TextView name;
        @BindView(com.shop.app.mall.R2.id.brand_logo)
        public ImageView brandLogo;

        public ViewHolder(View view) {
            // ButterKnife.bind finds the binding class for this holder and assigns name and
            // brandLogo from the view.
            ButterKnife.bind(this, view);
        }
    }
}
