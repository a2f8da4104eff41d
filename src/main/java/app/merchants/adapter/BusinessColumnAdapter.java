/*
 * Feeds a list of column beans to an AdapterView, one inflated row per bean showing its image,
 * title and sum. Rows are recycled through a ViewHolder kept as the view's tag, so inflation and
 * view lookups happen only when a row view is first created.
 */
package app.merchants.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.merchants.IdRes;
import app.merchants.LayoutRes;

import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;

import java.util.List;

public class BusinessColumnAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so getCount and getView read its current contents
     * each time the view asks.
     */
    private List<BusinessColumnBeans> columns;
    private Context context;

    public BusinessColumnAdapter(Context ctx, List<BusinessColumnBeans> list) {
        this.columns = list;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int i) {
        return columns.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return i;
    }

    class ViewHolder {
        private ImageView imageView;

        private TextView titleView;

        private TextView sumView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.business_item, viewGroup, false);
            holder.imageView = (ImageView) view.findViewById(IdRes.img);
            holder.titleView = (TextView) view.findViewById(IdRes.title);
            holder.sumView = (TextView) view.findViewById(IdRes.sum);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so its views are
            // reused without another lookup.
            holder = (ViewHolder) view.getTag();
        }

        BusinessColumnBeans bean = columns.get(i);
        holder.titleView.setText(bean.getTitle());
        // getImg is passed as a drawable resource id, not a URL or bitmap.
        holder.imageView.setImageResource(bean.getImg());
        holder.sumView.setText(bean.getSum());

        return view;
    }
}
