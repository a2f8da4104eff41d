/*
 * Feeds a list of commodity beans to an Android list view in one of two row layouts, chosen by a
 * single mode flag that applies to the whole list. In edit mode each row shows the product's
 * details plus a formatted time, with edit and delete buttons that report the row position to an
 * ItemActionCallback. In the other mode each row carries a checkbox whose state is written back
 * into the bean and then reported to the same callback. setEditMode switches every row at once by
 * redrawing the list.
 */
package app.merchants.adapter;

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

import com.shop.app.merchants.merchants.beans.CommodityManagementFragmentDataBean;

import java.util.List;

import app.merchants.R;
import app.ui.callback.ItemActionCallback;
import app.util2.CommonUtils;
import app.util2.ImageLoader;

public class CommodityManagementAdapter2 extends BaseAdapter {

    /**
     * Held by reference, so changes made to this list elsewhere show up here once
     * notifyDataSetChanged is called.
     */
    private List<CommodityManagementFragmentDataBean> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Must be set before the user taps a row, because the click and check handlers call it
     * directly.
     */
    private ItemActionCallback listener;
    /**
     * Rows start in the edit layout until setEditMode(false) is called.
     */
    private boolean editMode = true; // 默认编辑模式

    public CommodityManagementAdapter2(Context context, List<CommodityManagementFragmentDataBean> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The redraw makes getView run again, so every visible row is rebuilt with the layout for
        // the new mode.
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
        // The position doubles as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode and not on the position, so all rows share one layout
        // at any given time.
        return editMode ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types makes the ListView keep recycled rows separate per layout. A
        // convertView passed in therefore always holds the holder class that matches viewType,
        // which the casts below rely on.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        EditableViewHolder editableHolder = null;
        SelectableViewHolder selectableHolder = null;

        if (convertView == null) {
            if (viewType == 0) {
                // 编辑模式：带编辑/删除/分享按钮
                convertView = inflater.inflate(R.layout.commoditymanagementfragment1_item, parent, false);
                editableHolder = new EditableViewHolder();
                editableHolder.img = convertView.findViewById(R.id.imgImageView);
                editableHolder.name = convertView.findViewById(R.id.nameTextView);
                editableHolder.money = convertView.findViewById(R.id.moneyTextView);
                editableHolder.sold = convertView.findViewById(R.id.yishouTextView);
                editableHolder.stock = convertView.findViewById(R.id.kucunTextView);
                editableHolder.time = convertView.findViewById(R.id.timeTextView);
                editableHolder.bianjiLq = convertView.findViewById(R.id.bianjiLinearLayout);
                editableHolder.deleteLq = convertView.findViewById(R.id.deleteLinearLayout);
                editableHolder.fenxiang_lq = convertView.findViewById(R.id.fenxaingLinearLayout);
                editableHolder.yixiajia = convertView.findViewById(R.id.yixiajia);
                convertView.setTag(editableHolder);
            } else if (viewType == 1) {
                // 选择模式：带复选框
                convertView = inflater.inflate(R.layout.commoditymanagementfragment_item, parent, false);
                selectableHolder = new SelectableViewHolder();
                selectableHolder.img = convertView.findViewById(R.id.imgImageView);
                selectableHolder.name = convertView.findViewById(R.id.nameTextView);
                selectableHolder.money = convertView.findViewById(R.id.moneyTextView);
                selectableHolder.sold = convertView.findViewById(R.id.yishouTextView);
                selectableHolder.stock = convertView.findViewById(R.id.kucunTextView);
                selectableHolder.select = convertView.findViewById(R.id.selectCheckBox);
                convertView.setTag(selectableHolder);
            }
        } else {
            if (viewType == 0) {
                editableHolder = (EditableViewHolder) convertView.getTag();
            } else if (viewType == 1) {
                selectableHolder = (SelectableViewHolder) convertView.getTag();
            }
        }

        // Every field is rebound on each call, because a recycled row still shows whatever item it
        // last displayed.
        final CommodityManagementFragmentDataBean item = items.get(position);
        if (viewType == 0) {
            // 编辑模式绑定数据
            ImageLoader.loadImageWithDefaults(context, item.getImage(), editableHolder.img);
            editableHolder.name.setText(item.getProduct_name());
            // The price is concatenated as-is, so a sell price of 12.5 is shown as "¥12.5".
            editableHolder.money.setText("¥" + item.getSell_price());
            // The label text is joined straight to the number, with no separator added here.
            editableHolder.sold.setText(context.getString(R.string.app_string_230) + item.getSell_num());
            editableHolder.stock.setText(context.getString(R.string.app_string_kucun) + item.getStock_num());
            editableHolder.time.setText(CommonUtils.formatFullDateTime(item.getW_time()));
            // These listeners are replaced on every bind, so a recycled row reports its current
            // position and not the one it was first built for.
            editableHolder.bianjiLq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setEdit(position);
                }
            });
            editableHolder.deleteLq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDelete(position);
                }
            });
            // Both visibilities are set on every bind rather than only at inflation, so every
            // edit-mode row shows the same state.
            editableHolder.fenxiang_lq.setVisibility(View.GONE);
            editableHolder.yixiajia.setVisibility(View.VISIBLE);
        } else if (viewType == 1) {
            // 选择模式绑定数据
            ImageLoader.loadImageWithDefaults(context, item.getImage(), selectableHolder.img);
            selectableHolder.name.setText(item.getProduct_name());
            selectableHolder.money.setText("¥" + item.getSell_price());
            selectableHolder.sold.setText(context.getString(R.string.app_string_230) + item.getSell_num());
            selectableHolder.stock.setText(context.getString(R.string.app_string_kucun) + item.getStock_num());
            // 复用的视图仍挂着上一项的监听，先移除再设置选中状态
            selectableHolder.select.setOnCheckedChangeListener(null);
            selectableHolder.select.setChecked(item.isSelect());
            selectableHolder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The bean is updated before the callback runs, so the callback and any later
                    // rebind see the new checked state.
                    item.setSelect(isChecked);
                    listener.setChecked(position);
                }
            });
        }

        return convertView;
    }

    // 编辑模式的ViewHolder
    private static class EditableViewHolder {
        ImageView img;
        TextView name;
        TextView money;
        TextView sold;
        TextView stock;
        TextView time;
        LinearLayout bianjiLq;
        LinearLayout deleteLq;
        LinearLayout fenxiang_lq;
        TextView yixiajia;
    }

    // 选择模式的ViewHolder
    private static class SelectableViewHolder {
        ImageView img;
        TextView name;
        TextView money;
        TextView sold;
        TextView stock;
        CheckBox select;
    }
}
