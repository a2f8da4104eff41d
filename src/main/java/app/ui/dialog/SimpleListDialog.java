/*
 * Shows a title-less Dialog with an optional title and a plain list of strings drawn by
 * StringListAdapter, with optional click and long-click listeners. The adapter is built in the
 * constructor but attached only in show(). The listeners may be set before or after show(),
 * because bindListeners() applies both to the list view once it exists.
 */
package app.ui.dialog;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class SimpleListDialog {
    public Dialog dialog;
    public View contentView;
    public LayoutInflater inflater;
    public TextView titleView;
    public ListView listView;

    public List<String> items;

    public String title;

    public StringListAdapter adapter;

    public AdapterView.OnItemClickListener itemClickListener;

    public AdapterView.OnItemLongClickListener itemLongClickListener;

    public SimpleListDialog(Context context, String title, List<String> items) {
        super();
        this.title = title;
        this.items = items;
        this.dialog = new Dialog(context);
        // FEATURE_NO_TITLE has to be requested before content is set.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.inflater = LayoutInflater.from(context);
        // The adapter holds the same item list that was passed in.
        this.adapter = new StringListAdapter(context, this.items);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public final void bindListeners() {
        if (this.listView != null) {
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.listView.setOnItemLongClickListener(this.itemLongClickListener);
        }
    }

    public void show() {
        // Inflated once and then reused by later show() calls.
        if (this.contentView == null) {
            this.contentView = this.inflater.inflate(LayoutRes.simple_list_dialog, null);
        }
        this.listView = (ListView) this.contentView.findViewById(IdRes.listview);
        this.titleView = ((TextView) this.contentView.findViewById(IdRes.title));
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        } else {
            // A null or empty title takes no space.
            this.titleView.setVisibility(View.GONE);
        }
        // A null or empty list gets no adapter, so the list shows no rows.
        if ((this.items != null) && (this.items.size() > 0)) {
            this.listView.setAdapter(this.adapter);
        }
        // This applies listeners that were set before show(), while listView was still null.
        bindListeners();
        this.dialog.setContentView(this.contentView);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        bindListeners();
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        // Both listeners are bound again together, so setting one never clears the other.
        bindListeners();
    }
}
