package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.RefuseBean;

import app.shop.merchant.module.DrawableIds;
import app.shop.merchant.module.IdRes;
import app.shop.merchant.module.LayoutRes;

import java.util.List;

/**
 * Shows each entry's text with a checked or unchecked box, using the shared companies_item row
 * layout.
 */
public class RefuseAdapter extends BaseAdapter {
    /**
     * Held by reference. The selection state lives in each bean, so toggling isSelect and calling
     * notifyDataSetChanged redraws the boxes.
     */
    public List<RefuseBean> items;
    public Context context;

    public RefuseAdapter(Context context, List<RefuseBean> items) {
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
        RefuseHolder holder;
        if (convertView == null) {
            holder = new RefuseHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.companies_item, parent, false);

            holder.nameTextView = (TextView) convertView.findViewById(IdRes.nameTextView);
            holder.selectImageView = (ImageView) convertView.findViewById(IdRes.selectImageView);
            convertView.setTag(holder);
        } else {
            holder = (RefuseHolder) convertView.getTag();
        }

        RefuseBean item = items.get(position);
        // Both branches set the image so a recycled row never keeps the previous entry's tick.
        if(item.isSelect()){
            holder.selectImageView.setImageResource(DrawableIds.checkbox_yes);
        }else{
            holder.selectImageView.setImageResource(DrawableIds.checkbox_no);
        }
        holder.nameTextView.setText(item.getItem());
        return convertView;
    }

    /**
     * Holds the two views looked up once per inflated row.
     */
    public class RefuseHolder {



        public TextView nameTextView;//名称
        public ImageView selectImageView;

    }

}
