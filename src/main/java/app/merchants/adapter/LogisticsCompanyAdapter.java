package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.shop.merchant.module.LayoutRes;

/**
 * 物流公司
 */
public class LogisticsCompanyAdapter extends BaseAdapter {

    /**
     * The empty default is replaced by the constructor argument, so passing null leaves items null
     * and getCount throws.
     */
    public List<String> items = new ArrayList<>();
    public Context context;

    public LogisticsCompanyAdapter(Context context, List<String> items) {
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
        // The company name is available here for click handlers. getView writes none of the
        // strings into the row.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates logisticscompany_item, and each row shows only the layout's own content.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsCompanyHolder holder;
        if (convertView == null) {
            holder = new LogisticsCompanyHolder();
            convertView = LayoutInflater.from(context).inflate(
                    LayoutRes.logisticscompany_item, parent, false);

            convertView.setTag(holder);
        } else {
            holder = (LogisticsCompanyHolder) convertView.getTag();
        }

        return convertView;
    }

    public class LogisticsCompanyHolder {

    }


}
