/*
 * Lists wallet history records, one row per WalletHistory.History. Each row shows a type label,
 * the amount, a remark, a formatted time and an in/out tag colored by the sign of the amount.
 * getView inflates the row once, caches its five text views in a holder kept as the view's tag,
 * and on every call reads the record at the position and rewrites the texts. The single
 * SimpleDateFormat built in the constructor is shared by all rows.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 钱包历史记录
 */
public class WalletHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<WalletHistory.History> histories;
    private SimpleDateFormat dateFormat;

    public WalletHistoryAdapter(Context context, List<WalletHistory.History> histories) {
        // Formats to the second on a 24-hour clock, using the default locale and time zone.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.histories = histories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class WalletHistoryViewHolder {

        private TextView typeView;
        private TextView descView;
        private TextView numberView;
        private TextView timeView;
        private TextView inoutView;

        public TextView getTypeView() {
            return this.typeView;
        }

        public void setTypeView(TextView typeView) {
            this.typeView = typeView;
        }

        public TextView getDescView() {
            return this.descView;
        }

        public void setDescView(TextView descView) {
            this.descView = descView;
        }

        public void setNumberView(TextView numberView) {
            this.numberView = numberView;
        }

        public TextView getNumberView() {
            return this.numberView;
        }

        public TextView getTimeView() {
            return this.timeView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public void setInoutView(TextView inoutView) {
            this.inoutView = inoutView;
        }

        public TextView getInoutView() {
            return this.inoutView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        WalletHistoryViewHolder holder = null;
        if (convertView == null) {
            holder = new WalletHistoryViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wallet_history_item, parent, false);

            holder.setTypeView((TextView) view.findViewById(R.id.type));
            holder.setDescView((TextView) view.findViewById(R.id.desc));
            holder.setNumberView((TextView) view.findViewById(R.id.number));
            holder.setTimeView((TextView) view.findViewById(butterknife.R.id.time));
            holder.setInoutView((TextView) view.findViewById(R.id.inout));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WalletHistoryViewHolder) convertView.getTag();
        }

        // number is a numeric string parsed below. The type name gets a trailing colon, so "X"
        // becomes "X:".
        String number = histories.get(position).number;
        String type = histories.get(position).typname + ":";
        // w_time holds seconds, and multiplying by 1000L gives the milliseconds Date expects in
        // long arithmetic. For example, 1500 becomes 1500000.
        Date date = new Date(histories.get(position).w_time * 1000L);
        String time = dateFormat.format(date);
        String remark = histories.get(position).remark;

        String inout;

        // Parsing number as a float picks the label. A positive amount such as "12.5" gets the in
        // string, while zero or a negative such as "-3" gets the out string. A string that is not
        // a number makes Float.valueOf throw NumberFormatException.
        if (Float.valueOf(number) > 0) {
            inout = context.getString(R.string.wallet_change_in);
        } else {
            inout = context.getString(R.string.wallet_change_out);
        }

        holder.getTypeView().setText(type);
        // The amount string goes into the view held as descView. The remark, filled into the
        // record_remark format, goes into numberView.
        holder.getDescView().setText(number);
        holder.getNumberView().setText(String.format(context.getString(R.string.record_remark), remark));
        holder.getTimeView().setText(time);

        // Positive amounts get a leading "+" and the green color resource, and negative amounts
        // show the label unchanged in red. An amount of exactly zero matches neither branch, so
        // the inout view keeps the text and color it already had.
        if (Float.valueOf(number) > 0) {

            holder.getInoutView().setText("+" + inout);

            holder.getInoutView().setTextColor(context.getResources().getColor(R.color.color_80c11a));
        } else if (Float.valueOf(number) < 0) {
            holder.getInoutView().setText(inout);
            holder.getInoutView().setTextColor(context.getResources().getColor(R.color.red_FC4343));
        }

        return view;
    }
}
