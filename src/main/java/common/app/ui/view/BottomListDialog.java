/*
 * Shows a list of BottomListItemBean rows in a dialog pinned to the bottom of the screen, with an
 * optional title and a close button. The constructor only creates the dialog and the adapter; show
 * inflates the layout, attaches the adapter, styles the window and displays it. The item click
 * listener is stored and applied whenever a ListView exists, so it may be set before or after
 * show. BottomListAdapter recycles rows through ViewHolder, whose image and title views
 * ButterKnife binds.
 */
package common.app.ui.view;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;
import app.album.loader.StringUtil;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.pojo.BottomListItemBean;

import java.util.List;

public class BottomListDialog {

   public BottomListAdapter adapter;
    public Context context;
    public String title;
    public Dialog dialog;
    public LayoutInflater inflater;
    public ListView listView;
   public AdapterView.OnItemClickListener itemClickListener;
   public TextView titleView;

    public BottomListDialog(Context context, String title, List<BottomListItemBean> list) {
        this.context = context;
        this.title = title;
        this.dialog = new Dialog(context);
        // The title bar must be removed before any content is set with setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
        adapter = new BottomListAdapter(list);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        // Inflated anew on each call, so listView and titleView refer to the latest layout.
        View view = inflater.inflate(LayoutRes.bottom_list_dialog, null);
        listView = view.findViewById(IdRes.listview);
        listView.setAdapter(adapter);
        titleView = view.findViewById(IdRes.title);
        // A null or empty title leaves whatever the layout's title view already holds.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, layoutParams);
        Window window = dialog.getWindow();
        // Zero padding and a transparent background let the content span the full width without
        // the window's own padding or background showing.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(0x00000000);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = AppStyles.dialogAnim;
        window.setAttributes(p);
        dialog.show();
        view.findViewById(IdRes.close).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Runs after listView is assigned, so a listener set before show takes effect now.
        updateItemClickListener();
    }


    private void updateItemClickListener() {
        // Before show there is no list; the listener waits in itemClickListener until then.
        if (listView != null) {
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        updateItemClickListener();
    }

    public static class ViewHolder {
        @BindView(3559)
        public ImageView mImg;
        @BindView(4155)
        public TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class BottomListAdapter extends BaseAdapter {

        private List<BottomListItemBean> items;

        public BottomListAdapter(List<BottomListItemBean> items) {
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
            // Row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row inflates the item layout and stores its holder in the tag; a recycled
            // row reuses that holder.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutRes.bottom_list_dialog_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BottomListItemBean itemBean = items.get(position);
            if (null != itemBean) {

                // Image source priority: a non-empty img URL, then a positive iconId resource,
                // otherwise the image view is hidden so it leaves no gap.
                if (!TextUtils.isEmpty(itemBean.img)) {
                    holder.mImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadImageWithDefaults(context, itemBean.img, holder.mImg);
                } else if (itemBean.iconId > 0) {
                    holder.mImg.setVisibility(View.VISIBLE);
                    ImageLoader.loadResourceImage(context, itemBean.iconId, holder.mImg);
                } else {
                    holder.mImg.setVisibility(View.GONE);
                }

                // Falls back to username when title is empty.
                if (StringUtil.isEmpty(itemBean.title)) {
                    holder.mTitle.setText(itemBean.username);
                } else {
                    holder.mTitle.setText(itemBean.title);
                }
            }

            return convertView;
        }
    }

}
