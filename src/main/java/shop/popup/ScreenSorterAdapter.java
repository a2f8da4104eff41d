/*
 * Supplies the sort-option rows for a ListView, showing each option's name and marking the chosen
 * one with a visible icon and highlighted text. setSorters takes the list by reference, so flag
 * changes the caller makes appear once the caller notifies the adapter. getView keeps the row's
 * child views in a holder stored as the row's tag.
 */
package shop.popup;

import app.ColorRes;
import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.offlineshop.bean.ScreenBean;

import java.util.ArrayList;
import java.util.List;

public class ScreenSorterAdapter extends BaseAdapter {

    /**
     * Starts empty so the list shows no rows until setSorters is called.
     */
    private List<ScreenBean.SorterBean> sorters = new ArrayList<>();
    private Context context;

    public ScreenSorterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying; callers follow it with notifyDataSetChanged.
     */
    public void setSorters(List<ScreenBean.SorterBean> list) {
        this.sorters = list;
    }

    @Override
    public int getCount() {
        return sorters.size();
    }

    @Override
    public Object getItem(int position) {
        return sorters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class SorterViewHolder {
        private LinearLayout layout;
        private TextView name;
        private ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SorterViewHolder holder = null;
        // Views are inflated and cached only when no recycled row is passed in.
        if (convertView == null) {
            holder = new SorterViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplistpop_item, parent, false);
            holder.layout = convertView.findViewById(IdRes.dianpu);
            holder.name = convertView.findViewById(IdRes.shoplistpop_item_name);
            holder.icon = convertView.findViewById(IdRes.choose_img);
            convertView.setTag(holder);
        } else {
            holder = (SorterViewHolder) convertView.getTag();
        }

        // Both branches set text color and icon visibility so a recycled row never keeps the
        // previous option's look; INVISIBLE keeps the icon's space, so names stay aligned.
        if (sorters.get(position).getIschoose() == 0) {
            holder.name.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(ColorRes.default_button_color));
            holder.icon.setVisibility(View.VISIBLE);
        }

        holder.name.setText(sorters.get(position).getName());

        return convertView;
    }
}
