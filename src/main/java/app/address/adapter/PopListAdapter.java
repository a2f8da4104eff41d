/*
 * Supplies rows for a list of POPBean choices, showing each name and marking chosen entries with a
 * stress text color and a visible check image. The list starts empty and is replaced as a whole by
 * setItems. The adapter keeps the caller's list rather than a copy, so getCount and getView read
 * it as it stands. Rows are recycled through a ViewHolder held in each view's tag, so the color
 * and image visibility are set again on every bind.
 */
package app.address.adapter;

import app.address.IdRes;
import app.address.ColorRes;
import app.address.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.bean.POPBean;

import java.util.ArrayList;
import java.util.List;

public class PopListAdapter extends BaseAdapter {
    private Context context;
    private List<POPBean> items = new ArrayList<POPBean>();

    private class ViewHolder
    {
        private LinearLayout layout;
        private TextView nameView ;
        private ImageView chooseImage;
    }

    public PopListAdapter(final Context context)
    {
        this.context = context;
    }

    /**
     * Only the list reference is swapped; nothing here calls notifyDataSetChanged, so the caller
     * must do that before an attached list view redraws.
     */
    public void setItems(final List<POPBean> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Object getItem(final int _item)
    {
        return this.items.get(_item);
    }

    @Override
    public long getItemId(final int _item)
    {
        return _item;
    }

    @Override
    public View getView(final int _item, View convertView, final ViewGroup _parent)
    {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(this.context).inflate(LayoutRes.shoplistpop_item, _parent, false);
            holder = new ViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(IdRes.dianpu);
            holder.nameView = (TextView) convertView.findViewById(IdRes.shoplistpop_item_name);
            holder.chooseImage = (ImageView) convertView.findViewById(IdRes.choose_img);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final POPBean bean = this.items.get(_item);
        // A chose value of 0 means not chosen; any other value, including negatives, is shown as
        // chosen.
        if(bean.getChose()==0){

            holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_text_color));
            // INVISIBLE rather than GONE keeps the image's space in the layout, so the row does
            // not shift between the two states.
            holder.chooseImage.setVisibility(View.INVISIBLE);

        }else {
            holder.nameView.setTextColor(this.context.getResources().getColor(ColorRes.default_stress_color));
            holder.chooseImage.setVisibility(View.VISIBLE);
        }
        // The name is set after the color in both branches, so each recycled row always shows the
        // current bean's text.
        holder.nameView.setText(bean.getName());
        return convertView;
    }

}
