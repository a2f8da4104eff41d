/*
 * Shows one centred TextView per SelectBean with its title; both the view's selected state and its
 * red or dark grey text follow the bean's isSelect.
 */
package app.search.listview;

import app.ui.adapter.ItemListAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.app.taobaoke.commt.bean.SelectBean;

import java.util.List;

/**
 * Filter chips of the affiliate lists: each SelectBean's title, red while selected.
 */
public class SelectAdapter extends ItemListAdapter<SelectBean> {

    public SelectAdapter(Context context, List<SelectBean> beans) {
        super(context, beans);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView, else makes a new one; every
        // property is set again, so reuse carries nothing over.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        SelectBean bean = list.get(position);
        textView.setText(bean.getTitle());
        textView.setSelected(bean.isSelect());
        textView.setTextColor(bean.isSelect() ? Color.RED : Color.DKGRAY);
        return textView;
    }
}
