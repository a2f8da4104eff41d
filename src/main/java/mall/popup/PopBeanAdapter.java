/*
 * Feeds a ListView with rows built from POPBean items, showing each item's name and coloring the
 * row by its chose flag. Callers pass the list through setItems and then refresh the list
 * themselves. getView reuses recycled rows through a holder stored as the row's tag, so the two
 * child views are looked up only once per inflated row.
 */
package mall.popup;

import app.ColorRes;
import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.bean.POPBean;

import java.util.ArrayList;
import java.util.List;

public class PopBeanAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setItems is called.
     */
    private List<POPBean> items = new ArrayList<>();
    private Context context;

    public PopBeanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the reference without notifying the list, so call notifyDataSetChanged afterward for
     * the rows to redraw.
     */
    public void setItems(List<POPBean> list) {
        this.items = list;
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

    class ViewHolder {
        private LinearLayout layout;
        private TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.shoplistpop_item, parent, false);
            holder.layout = convertView.findViewById(IdRes.dianpu);
            holder.name = convertView.findViewById(IdRes.shoplistpop_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both colors are set on every bind because a recycled row keeps the previous item's
        // colors; chose 0 gets the plain pair and any other value gets the highlighted pair.
        if (items.get(position).getChose() == 0) {
            holder.layout.setBackgroundColor(context.getResources().getColor(ColorRes.default_top_background_color));
            holder.name.setTextColor(context.getResources().getColor(ColorRes.default_text_color));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(ColorRes.default_background_color));
            holder.name.setTextColor(context.getResources().getColor(ColorRes.default_button_color));
        }

        holder.name.setText(items.get(position).getName());

        return convertView;
    }
}
