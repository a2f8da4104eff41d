/*
 * Shows the merchant's product categories as list rows with a name and an arrow, plus a checkbox
 * that only appears in edit mode. The checked state is stored on each bean, so a tap flips the
 * flag and redraws the list. A tap on the name or the arrow reports the row position to the
 * callback set through setEditListener.
 */
package app.merchants.classification;

import app.ui.callback.ItemActionCallback;

import merchant.supply.module.DrawableRes;
import merchant.supply.module.IdRes;
import merchant.supply.module.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.beans.ClassificationBean;

import java.util.List;

/**
 * 管理商品分类的列表适配器
 */

public class ClassificationAdapter extends BaseAdapter {

    public Context context;
    /**
     * The adapter keeps the caller's list by reference, so it shows whatever the caller later adds
     * to or removes from that list once notifyDataSetChanged runs.
     */
    public List<ClassificationBean.ClassificationDataBean> items ;
    /**
     * Only getView reads this flag, so after a change notifyDataSetChanged is needed before the
     * checkboxes show or hide.
     */
    public boolean editMode = false;

    public ClassificationAdapter(Context context, List<ClassificationBean.ClassificationDataBean> items){
        this.items = items;
        this.context = context;
    }

    /**
     * This must be set before any name or arrow is tapped, because the click handlers call it with
     * no null check.
     */
    public ItemActionCallback editListener;

    public void setEditListener(ItemActionCallback editListener) {
        this.editListener = editListener;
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
        // The row position doubles as the item id, so ids move when items are inserted or removed.
        return position;
    }

    public class ViewHolder {
        public TextView titleTextView;
        public ImageView goImageView;
        public ImageView deleteImageView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A new row is inflated and its three views are looked up once; a recycled row gets them
        // back from its tag.
        if(convertView==null){

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.classification_item,
                    parent,false);

            viewHolder.titleTextView = convertView.findViewById(IdRes.titleTextView);
            viewHolder.goImageView = convertView.findViewById(IdRes.goImageView);
            viewHolder.deleteImageView = convertView.findViewById(IdRes.deleteImageView);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ClassificationBean.ClassificationDataBean dataBean = items.get(position);

        // The checkbox icon follows the bean's flag, so it stays correct when a recycled row shows
        // a different item.
        if(editMode){

            if(dataBean.isCheck()){
                viewHolder.deleteImageView.setImageResource(DrawableRes.checkbox_yes);
            } else {
                viewHolder.deleteImageView.setImageResource(DrawableRes.checkbox_no);
            }
            viewHolder.deleteImageView.setVisibility(View.VISIBLE);
            viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only flips the flag on the bean; the icon changes when
                    // notifyDataSetChanged redraws the row.
                    dataBean.setCheck(!dataBean.isCheck());
                    notifyDataSetChanged();
                }
            });

        } else {
            // The row is hidden but keeps the click listener from edit mode, which cannot be
            // tapped while the view is GONE.
            viewHolder.deleteImageView.setVisibility(View.GONE);
        }

        viewHolder.titleTextView.setText(dataBean.getCategory_name());

        // The name and the arrow both report the same position, so either can be used to open that
        // category for editing.
        viewHolder.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.setEdit(position);
            }
        });

        viewHolder.goImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.setEdit(position);
            }
        });

        return convertView;
    }
}
