/*
 * Supplies one grid cell per NewCategoryBean, each showing the category logo and name, and opens
 * CommodityList when the cell's sousuo area is tapped. Cells are recycled through a ViewHolder
 * kept in the view's tag, so getView rebinds the image, the text and the listener on every call.
 * setCategories replaces the list reference; CategoryListNewAdapter uses this class for the nested
 * subcategory grid of each row.
 */
package com.shop.app.mall.adapter;

import app.util2.ImageLoader;

import shop.mall.res.Layouts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityList;
import com.shop.app.mall.R2;
import com.shop.app.mall.bean.NewCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryGridNewAdapter extends BaseAdapter {
    public Context context;
    public List<NewCategoryBean> categories = new ArrayList<>();
    /**
     * Shared by every cell; each click overwrites it with a fresh Intent before starting the
     * activity.
     */
    public Intent intent;

    public CategoryGridNewAdapter(Context context) {
        this.context = context;
    }

    public void setCategories(List<NewCategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.category_griditem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //category_id,category_name,logo
        final NewCategoryBean category = categories.get(position);
        // The logo is loaded on every bind, so a recycled cell replaces the previous category's
        // image.
        ImageLoader.loadImageWithDefaults(context, category.getLogo(), holder.categoreLogo);
        holder.categoreName.setText(category.getCategory_name());

        // A new listener replaces the old one on each bind, so a recycled cell opens the category
        // now at this position. category is final so the anonymous listener can capture it.
        holder.sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, CommodityList.class);
                intent.putExtra("fromActivity", "class");
                // Appending "" turns the id into a String, so an id of 12 becomes "12";
                // fromActivity is always "class".
                intent.putExtra("cid",  category.getCategory_id()+"");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R2.id.categore_logo)
        public ImageView categoreLogo;
        @BindView(R2.id.categore_name)
        public TextView categoreName;
        @BindView(R2.id.sousuo)
        public LinearLayout sousuo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
