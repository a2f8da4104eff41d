/*
 * Shows a list of strings as editable specification rows. Row 0 is the spec name, row 1 is the
 * spec value, and any later rows are extra values that can be deleted. Each row's EditText writes
 * its text back into the list while the user types, using the row position stored in the
 * EditText's tag. Deleting a row removes its string and redraws the list.
 */
package app.merchants.adapter;

import com.shop.merchant.app.IdRes;
import com.shop.merchant.app.LayoutRes;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SpecAdapter extends BaseAdapter {
    public Context context;
    /**
     * The adapter keeps this list by reference, so edits and deletions change the caller's list in
     * place.
     */
    public List<String> items;


    public SpecAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.addcommodityspecification_item, viewGroup, false);
            holder.setDeleteView((ImageView) view.findViewById(IdRes.deleteImageView));
            holder.setNameView((TextView) view.findViewById(IdRes.nameTextView));
            holder.setValueView((EditText) view.findViewById(IdRes.valueEditText));
            // The tag is set before the watcher is attached so the watcher knows which list slot
            // to update.
            holder.getValueView().setTag(position);
            holder.getValueView().addTextChangedListener(new ItemTextWatcher(holder));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // A recycled row may now show a different position. The tag is refreshed before
            // setText below fires the watcher, or the text would be written into the old slot.
            holder.getValueView().setTag(position);
        }
        // The first two rows are required fields and cannot be deleted. For example, with three
        // items only row 2 shows the delete icon.
        if (position < 2) {
            if (position == 0) {
                holder.getNameView().setText("*规格名：");
            } else {
                holder.getNameView().setText("*规格值：");
            }
            holder.getDeleteView().setVisibility(View.GONE);
        } else {
            holder.getDeleteView().setVisibility(View.VISIBLE);

            // Each bind replaces the listener on a recycled row and captures this call's position.
            // For example, tapping the icon on row 3 removes items[3] and redraws, so later rows
            // move up.
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        // setText triggers afterTextChanged, which writes the shown text back into the list at the
        // tagged position, so a null entry becomes an empty string.
        if (!TextUtils.isEmpty(items.get(position))) {
            holder.getValueView().setText(items.get(position));
        } else {
            holder.getValueView().setText("");
        }
        return view;
    }


    /**
     * Caches a row's three child views so a recycled row avoids repeated findViewById calls.
     */
    public class ViewHolder {
        public ImageView deleteView;
        public TextView nameView;
        public EditText valueView;

        public ImageView getDeleteView() {
            return deleteView;
        }

        public ImageView setDeleteView(ImageView deleteView) {
            this.deleteView = deleteView;
            return deleteView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        public EditText setValueView(EditText valueView) {
            this.valueView = valueView;
            return valueView;
        }

        public EditText getValueView() {
            return valueView;
        }
    }

    /**
     * There is one watcher per row view. It is tied to the holder and not to a fixed position, so
     * it follows the row through recycling.
     */
    public class ItemTextWatcher implements TextWatcher {
        public ViewHolder holder;
        public ItemTextWatcher( ViewHolder holder) {
            this.holder=holder;


        }
        @Override
        public void beforeTextChanged(CharSequence cs, int nStart, int nCount, int nAfter) {
        }

        @Override
        public void onTextChanged(CharSequence cs, int nStart, int nBefore, int nCount) {

        }
        @Override
        public void afterTextChanged(Editable edt) {
            // The EditText's tag holds the row position it currently shows
            int position=(int )holder.getValueView().getTag();
            // Every edit replaces the list entry, so items always holds the current text without a
            // separate save step.
            items.set(position,edt.toString());
        }
    }
}
