/*
 * Shows top-level categories, each row with a title, a NoScrollGridView of subcategories and a
 * clickable chanpin area. getView builds a fresh CategoryGridNewAdapter over the category's
 * getSubdata list on every bind, so the nested grid always shows the current position's children.
 * Tapping chanpin opens CommodityList for the parent category, while taps inside the grid are
 * handled by the nested adapter and open a subcategory.
 */
package com.shop.app.mall.adapter;

import shop.mall.res.Layouts;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.CommodityList;
import com.shop.app.mall.R2;
import com.shop.app.mall.bean.NewCategoryBean;

import common.app.ui.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListNewAdapter extends BaseAdapter {

    public Context context;
    public List<NewCategoryBean> categories = new ArrayList<>();
    /**
     * Overwritten with a new Intent by every chanpin click, in any row.
     */
    public Intent intent;

    public CategoryListNewAdapter(Context context) {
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
            convertView = LayoutInflater.from(context).inflate(Layouts.category_newlistitem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //category_id,category_name,logo
        final NewCategoryBean category = categories.get(position);
        holder.classTitle.setText(category.getCategory_name());
        // A new grid adapter is made per bind rather than kept in the holder; if getSubdata
        // returns null, the nested adapter's getCount throws.
        CategoryGridNewAdapter adapter = new CategoryGridNewAdapter(context);
        adapter.setCategories(category.getSubdata());
        holder.classList.setAdapter(adapter);
        // Rebinding the listener on each call keeps a recycled row from opening the category it
        // showed before.
        holder.chanpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context, CommodityList.class);
                intent.putExtra("fromActivity", "class");
                // cid is put with whatever type getCategory_id returns, whereas
                // CategoryGridNewAdapter converts its id to a String first.
                intent.putExtra("cid", category.getCategory_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R2.id.class_title)
        public TextView classTitle;
        @BindView(R2.id.class_list)
        public NoScrollGridView classList;
        @BindView(R2.id.chanpin)
        public LinearLayout chanpin;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
