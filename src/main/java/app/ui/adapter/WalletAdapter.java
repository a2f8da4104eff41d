/*
 * Displays wallet entries as key/value rows, putting the title in one view and the amount in the
 * other. Rows are reused through a holder stored in each view's tag. Every bind also writes the
 * entry's key into the holder, so a row's holder carries the key of the entry it last showed.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.my.Wallet;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 钱包列表的适配器
 *
 */
public class WalletAdapter extends BaseAdapter {
    public Context context;
    public List<Wallet.WalletItem> walletItems;

    public WalletAdapter(Context context, List<Wallet.WalletItem> walletInfo) {
        this.context = context;
        this.walletItems = walletInfo;
    }

    @Override
    public int getCount() {
        return walletItems.size();
    }

    @Override
    public Object getItem(int position) {
        return walletItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletViewHolder holder;
        if (convertView == null) {
            // A new row is inflated and gets a holder that caches both text views. A recycled row
            // takes its holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.wallet_item, parent, false);
            holder = new WalletViewHolder();
            holder.setKeyView((TextView) convertView.findViewById(R.id.key));
            holder.setValueView((TextView) convertView.findViewById(R.id.value));
            convertView.setTag(holder);
        } else {
            holder = (WalletViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row's holder still carries the key of its previous
        // entry.
        holder.setItemKey(walletItems.get(position).key);
        holder.getKeyView().setText(walletItems.get(position).title);
        holder.getValueView().setText(walletItems.get(position).amount);
        return convertView;
    }

    public class WalletViewHolder {
        public TextView keyView;
        public TextView valueView;
        /**
         * Key of the entry this row last displayed, kept alongside the views.
         */
        public String itemKey;

        public TextView getKeyView() {
            return keyView;
        }

        public TextView setKeyView(TextView keyView) {
            this.keyView = keyView;
            return keyView;
        }

        public TextView getValueView() {
            return valueView;
        }

        public TextView setValueView(TextView valueView) {
            this.valueView = valueView;
            return valueView;
        }

        /**
         * Stores the key and returns it.
         */
        public String setItemKey(String key) {
            this.itemKey = key;
            return itemKey;
        }

    }
}
