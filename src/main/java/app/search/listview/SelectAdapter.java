package app.search.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.taobaoke.commt.bean.SelectBean;

import java.util.List;

/**
 * Filter chips of the affiliate lists: each SelectBean's title, red while selected.
 */
public class SelectAdapter extends BaseAdapter {

    public Context context;
    public List<SelectBean> beans;

    public SelectAdapter(Context context, List<SelectBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        SelectBean bean = beans.get(position);
        textView.setText(bean.getTitle());
        textView.setSelected(bean.isSelect());
        textView.setTextColor(bean.isSelect() ? Color.RED : Color.DKGRAY);
        return textView;
    }
}
