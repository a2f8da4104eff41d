/*
 * Shows a list of product beans in a ListView, using one of two row layouts chosen by a single
 * mode flag for the whole list rather than per item. In edit mode each row shows the image, name,
 * price, sold and stock counts and a formatted time, with edit, delete and share controls.
 * Otherwise each row has a checkbox whose state is written back into its bean. Row actions are
 * passed by position to the ItemActionCallback given to setListener, which must be set before any
 * row control is tapped. Rows are recycled through holder objects stored as view tags, one holder
 * class per layout.
 */
package app.merchants.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.merchants.R;
import app.ui.callback.ItemActionCallback;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import com.shop.app.merchants.merchants.beans.CommodityManagementFragmentDataBean;
import share.sdk.SharePresenter;

import java.util.List;

public class CommodityManagementAdapter extends BaseAdapter{

    /**
     * The constructor stores this list reference as given. Count, item lookup and binding all read
     * it directly, so any change to the list needs notifyDataSetChanged before the rows reflect
     * it.
     */
    public List<CommodityManagementFragmentDataBean> items;
    public Context context;
    public ItemActionCallback listener;
    public LayoutInflater inflater;
    /**
     * Defaults to true, so a new adapter shows edit rows until setEditMode(false) is called.
     */
    public boolean editMode = true;

    public CommodityManagementAdapter(Context context, List<CommodityManagementFragmentDataBean> items){
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Switches the layout of every row at once. notifyDataSetChanged makes the list rebind, so
     * getItemViewType is asked again and returns the new type.
     */
    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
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

    /**
     * Must match the number of distinct values getItemViewType returns, here 0 and 1. With two
     * types the list keeps recycled rows of each layout apart, so getView only receives a
     * convertView built for the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The result depends only on editMode, never on position: 0 selects the edit layout and 1
     * selects the checkbox layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(editMode){
            return 0;
        }
        return 1;
    }

    /**
     * Builds or reuses a row for the current type, then binds the bean at this position into it.
     * Only one of the two holder variables is non-null, and it matches the type.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        EditViewHolder viewHolder = null;
        SelectViewHolder selectViewHolder = null;
        // For a new row, the layout for this type is inflated and its child views are cached in a
        // holder set as the view's tag. Later binds of the same view then skip findViewById.
        if(convertView == null){
            if(type == 0){
                convertView = inflater.inflate(R.layout.commoditymanagementfragment1_item, parent, false);
                viewHolder = new EditViewHolder();
                viewHolder.setImageView((ImageView)convertView.findViewById(R.id.imgImageView));
                viewHolder.setNameView((TextView)convertView.findViewById(R.id.nameTextView));
                viewHolder.setPriceView((TextView)convertView.findViewById(R.id.moneyTextView));
                viewHolder.setSoldView((TextView)convertView.findViewById(R.id.yishouTextView));
                viewHolder.setStockView((TextView) convertView.findViewById(R.id.kucunTextView));
                viewHolder.setTimeView((TextView) convertView.findViewById(R.id.timeTextView));
                viewHolder.setEditLayout((LinearLayout)convertView.findViewById(R.id.bianjiLinearLayout));
                viewHolder.setDeleteLayout((LinearLayout)convertView.findViewById(R.id.deleteLinearLayout));
                viewHolder.setShareLayout((LinearLayout) convertView.findViewById(R.id.fenxaingLinearLayout));
                convertView.setTag(viewHolder);
            }else if(type == 1){
                convertView = inflater.inflate(R.layout.commoditymanagementfragment_item, parent, false);
                selectViewHolder = new SelectViewHolder();
                selectViewHolder.setImageView((ImageView)convertView.findViewById(R.id.imgImageView));
                selectViewHolder.setNameView((TextView)convertView.findViewById(R.id.nameTextView));
                selectViewHolder.setPriceView((TextView)convertView.findViewById(R.id.moneyTextView));
                selectViewHolder.setSoldView((TextView)convertView.findViewById(R.id.yishouTextView));
                selectViewHolder.setStockView((TextView) convertView.findViewById(R.id.kucunTextView));
                selectViewHolder.setSelectCheckBox((CheckBox)convertView.findViewById(R.id.selectCheckBox));

                convertView.setTag(selectViewHolder);
            }
        }else{
            // A reused row's tag can be cast to the holder for this type, because the recycler
            // hands back only views of the same view type.
            if(type == 0){
                viewHolder = (EditViewHolder)convertView.getTag();
            }else if(type == 1){
                selectViewHolder = (SelectViewHolder)convertView.getTag();
            }
        }

        // The bean is final so the click and check listeners below can capture it for this bind.
        final CommodityManagementFragmentDataBean bean = items.get(position);

        switch (type) {
            case 0:
                ImageLoader.loadImageWithDefaults(context, bean.getImage(), viewHolder.getImageView());
                viewHolder.getNameView().setText(bean.getProduct_name());
                // The value returned by getSell_price is appended after a ¥ sign through string
                // concatenation.
                viewHolder.getPriceView().setText("¥"+bean.getSell_price());
                // Each count line is a label from string resources followed by the raw number. The
                // select layout uses a different sold label resource.
                viewHolder.getSoldView().setText(context.getString(R.string.app_string_228) + bean.getSell_num());
                viewHolder.getStockView().setText(context.getString(R.string.app_string_kucun) + bean.getStock_num());
                viewHolder.getTimeView().setText(CommonUtils.formatDay(bean.getW_time()));
                // Listeners are replaced on every bind, so a recycled row reports its current
                // position and not the one it was first built for.
                viewHolder.getEditLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setEdit(position);
                    }
                });
                viewHolder.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.setDelete(position);
                    }
                });
                viewHolder.getShareLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to Activity here, so the adapter must be constructed
                        // with an Activity context for share to work. The share call passes the
                        // type "product" and this bean's product id.
                        new SharePresenter((Activity) context).shareAndOpen("product", bean.getProduct_id(), null);
                    }
                });
                break;
            // The select layout binds the same fields as the edit layout, except for the time line
            // and the action controls.
            case 1:
                ImageLoader.loadImageWithDefaults(context, bean.getImage(), selectViewHolder.getImageView());
                selectViewHolder.getNameView().setText(bean.getProduct_name());
                selectViewHolder.getPriceView().setText("¥"+bean.getSell_price());
                selectViewHolder.getSoldView().setText(context.getString(R.string.app_string_230) + bean.getSell_num());
                selectViewHolder.getStockView().setText(context.getString(R.string.app_string_kucun) + bean.getStock_num());
                // The old listener is cleared before setChecked. Otherwise, on a recycled
                // checkbox, setting the state would fire the listener left from an earlier bind
                // and change another bean's selection.
                selectViewHolder.getSelectCheckBox().setOnCheckedChangeListener(null);
                selectViewHolder.getSelectCheckBox().setChecked(bean.isSelect());
                selectViewHolder.getSelectCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean's flag is updated before the callback is given the position, so
                        // the list already holds the new state when setChecked(position) runs.
                        bean.setSelect(isChecked);
                        listener.setChecked(position);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Caches the child views of the edit row layout so getView can bind them without searching the
     * view tree again.
     */
    public class EditViewHolder{
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView soldView;
        public TextView stockView;
        public TextView timeView;
        public LinearLayout editLayout;
        public LinearLayout deleteLayout;
        public LinearLayout shareLayout;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public void setPriceView(TextView priceView) {
            this.priceView = priceView;
        }

        public TextView getSoldView() {
            return soldView;
        }

        public void setSoldView(TextView soldView) {
            this.soldView = soldView;
        }

        public TextView getStockView() {
            return stockView;
        }

        public void setStockView(TextView stockView) {
            this.stockView = stockView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public LinearLayout getEditLayout() {
            return editLayout;
        }

        public void setEditLayout(LinearLayout editLayout) {
            this.editLayout = editLayout;
        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }

        public void setDeleteLayout(LinearLayout deleteLayout) {
            this.deleteLayout = deleteLayout;
        }

        public LinearLayout getShareLayout() {
            return shareLayout;
        }

        public void setShareLayout(LinearLayout shareLayout) {
            this.shareLayout = shareLayout;
        }
    }

    /**
     * Caches the child views of the checkbox row layout. It has a CheckBox in place of the time
     * view and the edit, delete and share layouts.
     */
    public class SelectViewHolder{
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView soldView;
        public TextView stockView;
        public CheckBox selectCheckBox;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public void setNameView(TextView nameView) {
            this.nameView = nameView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public void setPriceView(TextView priceView) {
            this.priceView = priceView;
        }

        public TextView getSoldView() {
            return soldView;
        }

        public void setSoldView(TextView soldView) {
            this.soldView = soldView;
        }

        public TextView getStockView() {
            return stockView;
        }

        public void setStockView(TextView stockView) {
            this.stockView = stockView;
        }

        public CheckBox getSelectCheckBox() {
            return selectCheckBox;
        }

        public void setSelectCheckBox(CheckBox selectCheckBox) {
            this.selectCheckBox = selectCheckBox;
        }
    }
}
