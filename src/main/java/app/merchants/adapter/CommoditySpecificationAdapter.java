/*
 * Shows a list of specification options, each row with a name and an icon that reflects the bean's
 * check flag. Tapping a row flips that bean's flag and redraws the list, so the icon always
 * follows the bean. Options toggle independently, because nothing here clears the other beans'
 * flags.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.CommoditySpecificationChildBean;

import java.util.List;

import app.merchants.R;

public class CommoditySpecificationAdapter extends BaseAdapter {
    private List<CommoditySpecificationChildBean> items;
    private Context context;

    public CommoditySpecificationAdapter(Context context, List<CommoditySpecificationChildBean> items) {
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
        // The position serves as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecificationViewHolder holder;

        if (convertView == null) {
            holder = new SpecificationViewHolder();
            // The inflater is fetched only when a new row is built; recycled rows skip this step.
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.commodityspecifications_item, parent, false);
            holder.name = convertView.findViewById(R.id.nameTextView);
            holder.body = convertView.findViewById(R.id.body_lin);
            holder.spec = convertView.findViewById(R.id.choose_img);
            convertView.setTag(holder);
        } else {
            holder = (SpecificationViewHolder) convertView.getTag();
        }

        final CommoditySpecificationChildBean item = items.get(position);
        holder.name.setText(item.getName());

        // An icon is set on both branches, so a recycled row never keeps the previous item's icon.
        if (item.isCheck()) {
            holder.spec.setImageResource(R.mipmap.business_spec_choose);
        } else {
            holder.spec.setImageResource(R.mipmap.business_spec_unchoose);
        }

        holder.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, an unchecked option becomes checked. The redraw then reruns
                // getView, which picks the chosen icon from the bean.
                item.setCheck(!item.isCheck());
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    private static class SpecificationViewHolder {
        TextView name;
        LinearLayout body;
        ImageView spec;
    }
}
