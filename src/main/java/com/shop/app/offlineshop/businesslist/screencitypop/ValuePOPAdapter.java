/*
 * Backs a list of selectable POPBean options. getView inflates item_cityvalue_pop rows, stores one
 * ViewHolder in each row's tag, and shows each bean's name, adding a check image and the stress
 * text color when the bean's chose flag is non-zero. The list is swapped as a whole through
 * setItems, and the adapter itself never edits it.
 */
package com.shop.app.offlineshop.businesslist.screencitypop;

import app.shop.main.R;
import app.shop.main.R2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.POPBean;

import java.util.ArrayList;
import java.util.List;

public class ValuePOPAdapter extends BaseAdapter {

    public List<POPBean> items = new ArrayList<>();

    public Context context;

    public ValuePOPAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object, so later edits by the caller show on the next redraw; it
     * must not be null, since getCount calls size() on it.
     */
    public void setItems(List<POPBean> items) {
        this.items = items;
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
        // Ids are plain positions, so an id does not stay with its bean when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        // A recycled row already carries its ViewHolder in its tag, so ButterKnife binding runs
        // once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cityvalue_pop, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility and color, so a recycled row never keeps the look of its
        // previous bean; chose 0 hides the check image but keeps its space, as INVISIBLE does.
        if (items.get(position).getChose() == 0) {
            mHolder.chooseImg.setVisibility(View.INVISIBLE);
            mHolder.shoplistpopItemName.setTextColor(context.getResources().getColor(R.color.default_text_color));
        } else {
            mHolder.chooseImg.setVisibility(View.VISIBLE);
            mHolder.shoplistpopItemName.setTextColor(context.getResources().getColor(R.color.default_stress_color));
        }
        mHolder.shoplistpopItemName.setText(items.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R2.id.shoplistpop_item_name)
        public TextView shoplistpopItemName;
        @BindView(R2.id.choose_img)
        public ImageView chooseImg;
        @BindView(R2.id.menu_body)
        public LinearLayout menuBody;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
