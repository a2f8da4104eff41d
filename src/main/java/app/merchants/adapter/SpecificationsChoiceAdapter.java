/*
 * Shows the choices of one specification group as text cells. Selected choices are drawn with the
 * stress text color and one background, the others with the non-stress color and another. The
 * number of cells can be capped when the adapter is built, which lets a collapsed group show only
 * its first choices.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.merchants.module.main.R;

import com.shop.app.merchants.merchants.beans.SpecificationsTopBean;

import java.util.List;

public class SpecificationsChoiceAdapter extends BaseAdapter {
    public List<SpecificationsTopBean> items;
    public Context context;
    /**
     * Row count reported to the view; it is fixed in the constructor, so a later change in the
     * size of items is not reflected until a new adapter is made.
     */
    public int visibleCount = 6;

    public SpecificationsChoiceAdapter(Context context, List<SpecificationsTopBean> items, boolean flag) {
        this.items = items;
        this.context = context;
        // When flag is set, at most six items are shown
        if (flag) {
            if (items.size() > 6) {
                visibleCount = 6;
            } else {
                visibleCount = items.size();
            }
        } else {
            visibleCount = items.size();
        }
    }

    @Override
    public int getCount() {
        // Returns the cap rather than items.size(), so positions past it are never requested.
        return visibleCount;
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
        ChoiceViewHolder holder;
        if (convertView == null) {
            holder = new ChoiceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.specifications_s_item, parent, false);
            ChoiceViewHolder.setNameView(holder, (TextView) convertView.findViewById(R.id.title));
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        SpecificationsTopBean bean = items.get(position);
        // Both branches set color and background, so a recycled cell does not keep the previous
        // choice's look.
        if (bean.isSelect()) {
            ChoiceViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.default_stress_color));
            ChoiceViewHolder.getNameView(holder).setBackgroundResource(R.drawable.lin_f1f7ff_5_bg);
        } else {
            ChoiceViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.default_text_nostress_color));
            ChoiceViewHolder.getNameView(holder).setBackgroundResource(R.drawable.lin_f2f2f2_5_bg);
        }
        ChoiceViewHolder.getNameView(holder).setText(bean.getName());
        return convertView;
    }

    public class ChoiceViewHolder {
        public TextView nameView;

        public static TextView getNameView(ChoiceViewHolder holder) {
            return holder.nameView;
        }

        public static TextView setNameView(ChoiceViewHolder holder, TextView nameView) {
            holder.nameView = nameView;
            return nameView;
        }
    }
}
