/*
 * Binds bank cards into list rows that show the bank name, holder, a masked card number, a bank
 * image and a default marker. setEditMode flips a shared flag and refreshes the list. While the
 * flag is on, each row shows an edit bar whose set-default and delete buttons report the row
 * position to an ItemActionCallback. The caller handles the real work, such as server calls and
 * list changes, and then refreshes the adapter.
 */
package app.ui.adapter;

import app.ui.callback.ItemActionCallback;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.pojo.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

    /**
     * The list is held as given, so the caller can change it and then call notifyDataSetChanged.
     */
    public List<BankCard.Card> cards;
    public Context context;
    /**
     * It is called directly by the edit-bar buttons, so it must be set before edit mode is
     * switched on.
     */
    public ItemActionCallback listener;
    /**
     * Read in getView, so a change has to be followed by a refresh; setEditMode does both.
     */
    public boolean editable;

    public BankCardAdapter(Context context, List<BankCard.Card> cards) {
        this.cards = cards;
        this.context = context;
    }

    /**
     * Rebinds every visible row so their edit bars appear or hide together.
     */
    public void setEditMode(boolean editable) {
        this.editable = editable;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int i) {
        return cards.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position; these rows have no stable id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder stored in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.bindbank_item, parent, false);
            viewHolder.setBankNameView((TextView) view.findViewById(R.id.bankname));
            viewHolder.setBankUserView((TextView) view.findViewById(R.id.bankuser));
            viewHolder.setBankCardView((TextView) view.findViewById(R.id.bankcard));
            viewHolder.setBankImageView((ImageView) view.findViewById(R.id.bankimg));
            viewHolder.setEditLayout((LinearLayout) view.findViewById(R.id.edit));
            viewHolder.setSetDefaultView((TextView) view.findViewById(R.id.setdefault));
            viewHolder.setDeleteView((TextView) view.findViewById(R.id.delete));
            viewHolder.setMoreImageView((ImageView) view.findViewById(R.id.morenimg));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // is_default is compared as the string "1"; writing "1".equals also treats a null value as
        // not default.
        if ("1".equals(cards.get(position).getIs_default())) {
            viewHolder.getMoreImageView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getMoreImageView().setVisibility(View.GONE);
        }

        // The edit bar's listeners are reattached on each bind in edit mode so they report this
        // row's position, not the position the recycled row held before.
        if (editable) {
            viewHolder.getEditLayout().setVisibility(View.VISIBLE);
            viewHolder.getSetDefaultView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives only the position; the caller is expected to look up
                    // the card in its own list.
                    listener.setChecked(position);
                }
            });
            viewHolder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setDelete(position);
                }
            });
        } else {
            // Listeners from an earlier edit-mode bind remain attached, but the bar is hidden, so
            // they cannot be tapped.
            viewHolder.getEditLayout().setVisibility(View.GONE);
        }

        viewHolder.getBankNameView().setText(cards.get(position).getName());

        //只显示银行卡号后4位
        if (cards.get(position).getBankcard() != null && cards.get(position).getBankcard().length() > 4) {
            viewHolder.getBankCardView().setText("**** **** **** " + cards.get(position).getBankcard().substring(cards.get(position).getBankcard().length() - 4, cards.get(position).getBankcard().length()));
        } else {
            viewHolder.getBankCardView().setText("**** **** **** " + cards.get(position).getBankcard());
        }
        viewHolder.getBankUserView().setText(cards.get(position).getBankuser());

        String url = cards.get(position).getImage();
        // The URL is passed as it stands; the loader's default handling applies if it is empty or
        // fails to load.
        ImageLoader.loadImageWithDefaults(context, url, viewHolder.getBankImageView());

        return view;
    }

    public void setListener(ItemActionCallback listener) {
        this.listener = listener;
    }

    /**
     * It caches each row's child views so getView does not look them up again on recycled rows.
     */
    public class ViewHolder {
        private TextView bankNameView, bankUserView, bankCardView;
        private ImageView bankImageView, moreImageView;
        private LinearLayout editLayout;
        private TextView setDefaultView, deleteView;

        private LinearLayout getEditLayout() {
            return editLayout;
        }


        private TextView getBankNameView() {
            return bankNameView;
        }

        private void setBankNameView(TextView bankNameView) {
            this.bankNameView = bankNameView;
        }

        private TextView getBankUserView() {
            return bankUserView;
        }

        private void setBankUserView(TextView bankUserView) {
            this.bankUserView = bankUserView;
        }

        private void setBankCardView(TextView bankCardView) {
            this.bankCardView = bankCardView;
        }

        private TextView getBankCardView() {
            return bankCardView;
        }

        private ImageView getBankImageView() {
            return bankImageView;
        }

        private void setBankImageView(ImageView bankImageView) {
            this.bankImageView = bankImageView;
        }

        public void setEditLayout(LinearLayout editLayout) {
            this.editLayout = editLayout;
        }

        private TextView getSetDefaultView() {
            return setDefaultView;
        }

        private void setSetDefaultView(TextView setDefaultView) {
            this.setDefaultView = setDefaultView;
        }

        public void setDeleteView(TextView deleteView) {
            this.deleteView = deleteView;
        }

        private TextView getDeleteView() {
            return deleteView;
        }

        private ImageView getMoreImageView() {
            return moreImageView;
        }

        private void setMoreImageView(ImageView moreImageView) {
            this.moreImageView = moreImageView;
        }
    }


}
