/*
 * Renders each filter property as a RecyclerView row in a MultiType list: a clickable title with
 * an arrow, and a grid of that property's values beneath it. The open or closed state is kept on
 * the Prop object itself, so the click handler writes prop.isOpen and every later bind restores
 * the grid's visibility from it. Each bind also builds a fresh ShaixuanPopLvGvAdapter over
 * prop.ext_prop_values, whose check boxes write selections back into those same value objects.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.DrawableRes2;
import shop.mall.common.IdRes;
import shop.mall.common.LayoutRes;
import com.drakeet.multitype.ItemViewBinder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.ui.view.NoScrollGridView;

public class ShaiXuanPopListViewViewBinder extends ItemViewBinder<ShaixuanPopBean.Prop, ShaiXuanPopListViewViewBinder.ViewHolder> {
    public Context context;

    public ShaiXuanPopListViewViewBinder

            (Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(final ShaiXuanPopListViewViewBinder.ViewHolder holder, final ShaixuanPopBean.Prop prop) {
        // The toggle reads the grid's current visibility rather than prop.isOpen; the two agree
        // because the bind below sets visibility from isOpen before any click can arrive.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.contentGv.getVisibility() == View.VISIBLE) {
                    //如果是显示的 就隐藏
                    holder.contentGv.setVisibility(View.GONE);
                    prop.isOpen=false;
                    holder.arrow.setImageResource(DrawableRes2.arrow_down_grey);
                } else {
                    //如果是隐藏的 就显示GridView
                    holder.contentGv.setVisibility(View.VISIBLE);
                    prop.isOpen=true;
                    holder.arrow.setImageResource(DrawableRes2.arrow_up_grey);
                }

            }
        });

        // Runs on every bind, so a recycled holder shows this prop's state and not that of the
        // prop it held before.
        if (prop.isOpen) {
            //如果是打开的 就显示
            holder.contentGv.setVisibility(View.VISIBLE);
        } else {
            //如果是隐藏的 就隐藏
            holder.contentGv.setVisibility(View.GONE);
        }

        // A new grid adapter per bind, sharing the prop's value list, so checked values survive
        // the row scrolling away and back.
        ShaixuanPopLvGvAdapter adapter = new ShaixuanPopLvGvAdapter(context, prop.ext_prop_values);
        holder.contentGv.setAdapter(adapter);
        holder.titleText.setText(prop.name);

    }

    @Override
    public ShaiXuanPopListViewViewBinder.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives correct layout params while leaving
        // attachment to RecyclerView.
        View view = inflater.inflate(LayoutRes.item_listview_shaixuan_pop, parent, false);
        return new ShaiXuanPopListViewViewBinder.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(IdRes.title_text)
        public TextView titleText;
        @BindView(IdRes.title_arrow)
        public ImageView arrow;
        @BindView(IdRes.gv_content)
        public NoScrollGridView contentGv;
        @BindView(IdRes.title_ll)
        public LinearLayout title;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
