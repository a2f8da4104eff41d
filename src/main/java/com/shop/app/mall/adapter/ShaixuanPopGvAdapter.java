/*
 * Backs a grid of brands, one image and check box per cell, from a list of Brand objects held by
 * reference. Checking a box writes isChoice on the matching Brand, so the caller reads selections
 * back from its own list. Cell views are reused through a ViewHolder stored as the view's tag.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;
import shop.mall.common.LayoutRes;

import app.util2.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ShaixuanPopBean;

import java.util.List;

public class ShaixuanPopGvAdapter extends BaseAdapter{
    public Context context;
    public List<ShaixuanPopBean.Brand> brands;

    public ShaixuanPopGvAdapter(Context context,List<ShaixuanPopBean.Brand> brands){
        this.context = context;
        this.brands = brands;
    }

    /**
     * Swaps the list and asks attached views to redraw; a null list shows zero cells.
     */
    public void setBrands(List<ShaixuanPopBean.Brand> brands){

        this.brands = brands;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(context, LayoutRes.item_shaixuan_pop_gv,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.loadImageWithDefaults(context, brands.get(position).image,holder.imageView);
        // The old listener is removed before setChecked, so restoring the recycled box's state
        // does not write into the brand that listener was bound to.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(brands.get(position).isChoice);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is captured fresh on each bind, so the listener targets the brand this
                // cell currently shows.
                brands.get(position).isChoice = isChecked;
            }
        });

        return convertView;

    }


    public class ViewHolder{
        @BindView(IdRes.image_pinpai)
        public ImageView imageView;
        @BindView(IdRes.check_box_pinpai)
        public CheckBox checkBox;

        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
