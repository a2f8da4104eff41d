/*
 * Binds logistics cost entries to rows of the logisticscost_item layout, each showing the freight
 * name and its type hint. A shared editMode flag decides whether every row shows its delete and
 * edit buttons, and changing it re-binds the visible rows. Clicks are passed to an optional
 * ItemActionCallback: edit clicks call setEdit with the row position. A delete click first opens a
 * confirmation dialog and calls setDelete only after the user confirms.
 */
package app.merchants.adapter;

import app.merchants.seller.main.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;

import app.ui.callback.ItemActionCallback;
import app.share.ConfirmDialog;

import java.util.List;

/**
 * Lists logistics cost entries; in edit mode each row shows delete and edit buttons.
 */
public class LogisticsCostAdapter2 extends BaseAdapter {

    /**
     * Shared by all rows; it starts false, so the buttons stay hidden until setEditMode(true) is
     * called.
     */
    public boolean editMode = false;
    public Context context;
    public List<LogisticsCostListBean> logisticsCosts;
    /**
     * May be null; every click handler checks it before calling, so clicks do nothing until
     * setListener is called.
     */
    public ItemActionCallback listener;


    /**
     * Creates the adapter for the given list.
     */
    public LogisticsCostAdapter2(Context context,
                                 List<LogisticsCostListBean> logisticsCosts) {
        this.logisticsCosts = logisticsCosts;
        this.context = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Asks the list to call getView again for visible rows, so the edit buttons appear or
        // disappear at once instead of on the next scroll.
        notifyDataSetChanged();

    }

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return logisticsCosts.size();
    }

    @Override
    public Object getItem(int i) {

        return logisticsCosts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        // On a recycled view the holder and any click listeners from an earlier bind are reused;
        // the listeners set below replace them with ones bound to this position and bean.
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(
                    R.layout.logisticscost_item, viewGroup, false);
            holder.setEditLayout((LinearLayout) v.findViewById(R.id.edit));
            holder.setTitleText((TextView) v.findViewById(R.id.titleTextView));
            holder.setDetailText((TextView) v.findViewById(R.id.detailTextView));
            holder.setDeleteImageView((ImageView) v.findViewById(R.id.deleteImageView));
            holder.setEditImageView((ImageView) v.findViewById(R.id.editImageView));
            holder.setEditLinearLayout((LinearLayout) v.findViewById(R.id.editLinearLayout));
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final LogisticsCostListBean bean = logisticsCosts.get(position);

        // The image listeners are set only in edit mode. Outside edit mode the container is set to
        // GONE, so the delete and edit buttons from a recycled row are not shown and cannot be
        // clicked.
        if (editMode) {
            holder.getEditLayout().setVisibility(View.VISIBLE);

            holder.getDeleteImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is the first argument, and showDeleteDialog passes it to
                    // setDelete after confirmation.
                    showDeleteDialog(position, bean.getId());
                }
            });
            holder.getEditImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.setEdit(position);
                    }
                }
            });
        } else {
            holder.getEditLayout().setVisibility(View.GONE);
        }

        // Unlike the image buttons, the row's editLinearLayout opens editing in both modes.
        holder.getEditLinearLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.setEdit(position);
                }
            }
        });

        holder.getTitleText().setText(bean.getFreight_name());
        holder.getDetailText().setText(bean.getFreight_type_hint());

        return v;
    }

    /**
     * Each call builds and shows a new ConfirmDialog. On confirm the listener, if set, receives
     * the first argument, then the dialog closes; cancel only closes it. The adapter does not
     * remove anything from logisticsCosts itself.
     */
    public final void showDeleteDialog(final int id, String text) {

        final ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.sure_deletedia));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                if (listener != null) {
                    listener.setDelete(id);
                }

                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Caches the six views of one inflated row so they are looked up once per inflated view.
     */
    public class ViewHolder {


        public LinearLayout editLayout;
        public TextView titleText;
        public TextView detailText;
        public LinearLayout editLinearLayout;
        public ImageView editImageView;
        public ImageView deleteImageView;

        public ImageView getEditImageView() {
            return editImageView;
        }

        public LinearLayout getEditLayout() {
            return editLayout;
        }

        public void setEditLayout(LinearLayout editLayout) {
            this.editLayout = editLayout;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public void setTitleText(TextView titleText) {
            this.titleText = titleText;
        }

        public void setDetailText(TextView detailText) {
            this.detailText = detailText;
        }

        public TextView getDetailText() {
            return detailText;
        }

        public ImageView getDeleteImageView() {
            return deleteImageView;
        }

        public void setDeleteImageView(ImageView deleteImageView) {
            this.deleteImageView = deleteImageView;
        }

        public void setEditImageView(ImageView editImageView) {
            this.editImageView = editImageView;
        }

        public void setEditLinearLayout(LinearLayout editLinearLayout) {
            this.editLinearLayout = editLinearLayout;
        }

        public LinearLayout getEditLinearLayout() {
            return editLinearLayout;
        }

    }
}
