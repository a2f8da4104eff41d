/*
 * Shows one text line per trade type, bound from the type's name field. Each row caches its text
 * view in a holder kept in the view tag, so recycled rows skip the lookup.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.pojo.WalletHistory;
import com.jinxiufeiyi.app.R;

import java.util.List;

/**
 * 交易类型列表的适配器
 *
 */
public class TradeTypeAdapter extends BaseAdapter {
    public Context context;
    public List<WalletHistory.TradeType> tradeTypes;

    public TradeTypeAdapter(Context context, List<WalletHistory.TradeType> tradeTypes) {
        this.tradeTypes = tradeTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tradeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return tradeTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeTypeViewHolder holder;
        // A null convertView means a brand-new row, so the layout is inflated and the holder
        // stored in its tag. Otherwise the tag already holds the holder built for that row.
        if (convertView == null) {
            holder = new TradeTypeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.trade_type_item, parent, false);
            holder.setNameView((TextView) convertView.findViewById(R.id.name));
            convertView.setTag(holder);
        } else {
            holder = (TradeTypeViewHolder) convertView.getTag();
        }
        // Only the name is bound, read from the entry at this position. A null entry would throw
        // here.
        holder.getNameView().setText(tradeTypes.get(position).name);
        return convertView;
    }

    public class TradeTypeViewHolder {
        public TextView nameView;

        public TextView getNameView() {
            return nameView;
        }

        /**
         * Returns the view it stores, so the call can be used inline.
         */
        public TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }
    }
}
