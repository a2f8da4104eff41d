/*
 * Lists SinceBean entries, showing a name, a combined address line and a mobile number in each
 * row. Row views are reused through a ViewHolder held in each view's tag. The adapter keeps the
 * list passed to its constructor, so getCount and getView follow that list's current contents.
 */
package app.address.adapter;

import app.address.IdRes;
import app.address.LayoutRes;
import app.address.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.mall.bean.SinceBean;

import java.util.List;

public class SinceAdapter extends BaseAdapter {

    private List<SinceBean> items;

    private Context context;

    public SinceAdapter(Context context,List<SinceBean> items){
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are stable only while the list order is unchanged.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    private class ViewHolder
    {
        private TextView nameView;
        private TextView addressView;
        private TextView mobileView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.since_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(IdRes.nameTextView);
            holder.addressView = (TextView) convertView.findViewById(IdRes.dizhiTextView);
            holder.mobileView = (TextView) convertView.findViewById(IdRes.mobileTextView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rewritten on each bind, so a recycled row never keeps text from an
        // earlier entry.
        final SinceBean bean = this.items.get(position);

        holder.nameView.setText(bean.getName());

        // A string resource prefix is followed by province, city, county, town and street address
        // joined with hyphens, for example prefix + "P-C-K-T-12 Road". A null part appears as the
        // text "null" because of string concatenation.
        holder.addressView.setText(this.context.getString(StringRes.address)+bean.getProvince()+"-"+
                bean.getCity()+"-"+bean.getCounty()+"-"+
                bean.getTown()+"-"+bean.getAddress());

        // The mobile number is appended to another string resource exactly as stored, with no
        // formatting.
        holder.mobileView.setText(this.context.getString(StringRes.mall_96)+bean.getMobile());



        return convertView;
    }


}
