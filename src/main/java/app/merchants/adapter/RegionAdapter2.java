package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.RegionBean;

import app.shop.merchant.module.ColorRes;
import app.shop.merchant.module.DrawableIds;
import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;

import java.util.List;

/**
 * 省市级别
 */
public class RegionAdapter2 extends BaseAdapter {

    /**
     * Held by reference. Selection state comes from each bean's isSelect.
     */
    public List<RegionBean> items;
    public Context context;

    public RegionAdapter2(Context context, List<RegionBean> items) {
        super();
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
            return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionHolder holder;
        if (convertView == null) {
            holder = new RegionHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.regiongrid_item, parent, false);

            // The text view is found by the daquTextView id in regiongrid_item.
            holder.regionTextView = (TextView) convertView.findViewById(IdRes.daquTextView);

            convertView.setTag(holder);
        } else {
            holder = (RegionHolder) convertView.getTag();
        }

        holder.regionTextView.setText(items.get(position).getName());
            // Both branches set the text color and background, because a recycled cell would
            // otherwise keep the previous region's highlight.
            if(items.get(position).isSelect()){
                // Selected cells use the stress color on lin_f1f7ff_5_bg. Unselected cells use the
                // no-stress color on lin_f2f2f2_5_bg.
                holder.regionTextView.setTextColor(context.getResources().getColor(ColorRes.default_stress_color));
                holder.regionTextView.setBackgroundResource(DrawableIds.lin_f1f7ff_5_bg);
            }else{
                holder.regionTextView.setTextColor(context.getResources().getColor(ColorRes.default_text_nostress_color));
                holder.regionTextView.setBackgroundResource(DrawableIds.lin_f2f2f2_5_bg);
            }

        return convertView;
    }

    /**
     * Holds the single text view looked up once per inflated cell.
     */
    public class RegionHolder {


        public TextView regionTextView;

    }


}
