/*
 * Binds a list of category beans to list rows. Each row shows the category name and a go icon, and
 * also a checkbox image when edit mode is on. The constructor keeps the caller's list itself, so
 * check flags toggled on its items here are visible to the caller. setEditMode redraws every row.
 * Taps on a row's title or go icon are handed by position to the ItemActionCallback, which must be
 * set through setCheckListener before any row is tapped.
 */
package app.merchants.adapter;

import shop.merchants.app.main.DrawableIds;
import shop.merchants.app.main.LayoutIds;
import shop.merchants.app.main.ViewIds;
import app.ui.callback.ItemActionCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.ClassificationBean1;

import java.util.List;

public class ClassificationAdapter extends BaseAdapter {

    /**
     * Items are read by position in getView, and their check flags are written there when a
     * checkbox is tapped.
     */
    public List<ClassificationBean1.ClassificationDataBean> classifications;
    public Context context;
    /**
     * Starts false, so rows show no checkbox until setEditMode(true) is called.
     */
    public boolean editMode=false;

    public ItemActionCallback checkListener;

    /**
     * The notify call makes the list rebind each visible row, which shows or hides the checkbox
     * image on all of them at once.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setCheckListener(ItemActionCallback checkListener) {
        this.checkListener = checkListener;
    }

    public ClassificationAdapter(Context context, List<ClassificationBean1.ClassificationDataBean> classifications) {
        this.classifications=classifications;
        this.context=context;
    }

    @Override
    public int getCount() {
        return classifications.size();
    }

    @Override
    public Object getItem(int position) {
        return classifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after the list changes the same id can name another item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClassificationViewHolder holder;
        // A new row is inflated only when there is no recycled view. Its child views are looked up
        // once and kept in a holder on the tag, which the else branch reads back.
        if (convertView == null) {
            holder=new ClassificationViewHolder();
            convertView= LayoutInflater.from(context).inflate(LayoutIds.classification_item,parent,false);
            holder.setTitleTextView((TextView) convertView.findViewById(ViewIds.titleTextView));
            holder.setGoImageView((ImageView) convertView.findViewById(ViewIds.goImageView));
            holder.setDeleteImageView((ImageView) convertView.findViewById(ViewIds.deleteImageView));
            convertView.setTag(holder);

        } else {
            holder=(ClassificationViewHolder) convertView.getTag();
        }
        final ClassificationBean1.ClassificationDataBean item=classifications.get(position);
        // In edit mode the delete image acts as a selection checkbox
        if (editMode){
            if (item.isCheck()){
                holder.getDeleteImageView().setImageResource(DrawableIds.checkbox_yes);
            }else {
                holder.getDeleteImageView().setImageResource(DrawableIds.checkbox_no);
            }
            holder.getDeleteImageView().setVisibility(View.VISIBLE);
            holder.getDeleteImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on the bean itself, and the notify call then rebinds so the
                    // image matches. For example, an unchecked item shows checkbox_yes after one
                    // tap and checkbox_no after a second.
                    item.setCheck(!item.isCheck());
                    notifyDataSetChanged();
                }
            });

        }else {
            // A recycled row may have been bound in edit mode, so the image is hidden explicitly
            // here.
            holder.getDeleteImageView().setVisibility(View.GONE);
        }
        holder.getTitleTextView().setText(item.getCategory_name());
        holder.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the bound position, not the item. The listener is set again on every
                // bind, so a recycled row reports its current position.
                checkListener.setEdit(position);
            }
        });
        holder.getGoImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkListener.setChecked(position);
            }
        });

        return convertView;
    }

   /**
    * Holds the three child views of one row; each setter stores the view and returns it unchanged.
    */
   public  class ClassificationViewHolder{
       public TextView getTitleTextView() {
           return titleTextView;
       }

       public TextView setTitleTextView(TextView titleTextView) {
           this.titleTextView = titleTextView;
           return titleTextView;
       }

       public ImageView getGoImageView() {
           return goImageView;
       }

       public ImageView setGoImageView(ImageView goImageView) {
           this.goImageView = goImageView;
           return goImageView;
       }

       public TextView titleTextView;
       public ImageView goImageView,deleteImageView;

       public ImageView setDeleteImageView(ImageView deleteImageView) {
           this.deleteImageView = deleteImageView;
           return deleteImageView;
       }

       public ImageView getDeleteImageView() {
           return deleteImageView;
       }
   }
}
