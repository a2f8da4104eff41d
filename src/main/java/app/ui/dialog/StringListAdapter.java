/*
 * Shows each string of a list as one text row, reusing recycled row views through a ViewHolder
 * stored as the view's tag.
 */
package app.ui.dialog;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    public List<String> items;
    public Context context;

    public StringListAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        // items must not be null, and the count follows the list's current size.
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its TextView looked up once, while a recycled row gets its
        // holder back from the tag without another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutRes.dialog_addr, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(IdRes.tvAddr);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText((CharSequence) this.items.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }
}
