/*
 * Wraps a title-less Dialog that shows a title and a single-choice list of RadioListItemBean rows.
 * show() inflates the layout once, fills the title and a SimpleRadioListAdapter, and turns the
 * adapter's row callbacks into item clicks. The listener can be set before or after show(),
 * because bindListeners() attaches it whenever the list view exists.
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

import common.app.base.model.RadioListItemBean;
import common.app.base.view.adapter.SimpleRadioListAdapter;

import java.util.List;

public class RadioListDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public LayoutInflater inflater;
    public TextView titleView;
    public ListView listView;
    public String title;
    public List<RadioListItemBean> items;
    public AdapterView.OnItemClickListener itemClickListener;

    public RadioListDialog(Context context, String title, List<RadioListItemBean> items) {
        this.context = context;
        this.title = title;
        this.items = items;
        this.dialog = new Dialog(context);
        // This must be requested before setContentView, which runs only in show().
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.inflater = LayoutInflater.from(context);
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public final void bindListeners() {
        if (listView != null) {
            listView.setOnItemClickListener(this.itemClickListener);
        }
    }

    public void show() {
        // contentView is kept across show() calls, so the layout is inflated only once.
        if (this.contentView == null) {
            this.contentView = this.inflater.inflate(LayoutRes.simple_radio_list_dialog, null);
        }
        this.listView = this.contentView.findViewById(IdRes.listview);
        this.titleView = this.contentView.findViewById(IdRes.title);
        // With an empty title, the title view keeps its layout text and stays visible.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        // A null or empty list leaves the list view without an adapter.
        if ((this.items != null) && (this.items.size() > 0)) {
            SimpleRadioListAdapter adapter = new SimpleRadioListAdapter(this.context, this.items);
            adapter.setListener((v, index) -> {
                if (itemClickListener != null) {
                    // Rows reach the listener with a null parent and the index as both position
                    // and id, so listeners must not use parent.
                    itemClickListener.onItemClick(null, v, index, index);
                }
            });
            this.listView.setAdapter(adapter);
        }
        bindListeners();
        this.dialog.setContentView(this.contentView);
        // Touching outside the dialog cancels it.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    /**
     * Before show(), listView is null, so the binding waits until show() calls bindListeners().
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        bindListeners();
    }
}
