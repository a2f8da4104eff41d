/*
 * Binds a list of loan wallet records to rows of the loanwallet_item layout for an Android list
 * view. For each row, getView parses the record's amount string to decide whether it is shown as
 * money in (green) or money out (red). It also turns the record's time in seconds into a formatted
 * date string. The inflated child views are cached in a ViewHolder stored as the row's tag, so a
 * recycled row is filled again without looking its views up.
 */
package app.merchants.adapter;

import app.merchants.seller.main.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.LoanWalletListDataBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists loan wallet records with their type, amount, remark, time and direction.
 */
public class LoanWalletAdapter extends BaseAdapter {

    public Context context;
    public List<LoanWalletListDataBean> beans;
    /**
     * One formatter is shared by all rows and formats in the device's default time zone and
     * locale; the multiplication below turns seconds into milliseconds, so a w_time of 90 becomes
     * Date(90000).
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LoanWalletAdapter(Context context, List<LoanWalletListDataBean> beans) {
        super();
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        final LoanWalletAdapter.ViewHolder holder;
        // A row is inflated and its five text views are looked up only when the list has no
        // recycled view to offer; otherwise the holder saved in the tag is reused.
        if (v == null) {
            holder = new LoanWalletAdapter.ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.loanwallet_item, viewGroup, false);

            holder.setTypeView((TextView) v.findViewById(R.id.type));
            holder.setDescView((TextView) v.findViewById(R.id.desc));
            holder.setNumberView((TextView) v.findViewById(R.id.number));
            holder.setTimeView((TextView) v.findViewById(R.id.time));
            holder.setInoutView((TextView) v.findViewById(R.id.inout));
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        final LoanWalletListDataBean bean = beans.get(i);
        String number = bean.getNumber();
        // The type name gets a trailing colon, so a type name "Repay" is shown as "Repay:".
        String type = bean.getType_name() + ":";

        // w_time is in seconds
        Date date = new Date(bean.getW_time() * 1000L);
        String time = dateFormat.format(date);

        String remark = bean.getRemark();

        String inout = "";
        // The direction comes from the sign of the parsed amount: "12.5" gives the in label, while
        // "0" and "-3" both give the out label. A null or non-numeric amount string makes
        // Float.valueOf throw.
        if (Float.valueOf(number) > 0) {
            inout = context.getString(R.string.wallet_change_in);
        } else {
            inout = context.getString(R.string.wallet_change_out);
        }


        // The same sign test picks the label colour, so the text and colour always agree; an
        // amount of exactly zero is shown in red.
        holder.getInoutView().setTextColor(context.getResources().getColor(
                Float.valueOf(number) > 0 ? R.color.green : R.color.red_FC4343));

        holder.getTypeView().setText(type);
        // The raw amount string goes into the desc view, and the remark is inserted into the
        // record_remark format string and shown in the number view.
        holder.getDescView().setText(number);
        holder.getNumberView().setText(
                String.format(context.getString(R.string.record_remark), remark));
        holder.getTimeView().setText(time);
        holder.getInoutView().setText(inout);


        return v;
    }


    /**
     * Holds the five text views of one inflated row, so findViewById runs once per inflated view
     * rather than on every bind.
     */
    public class ViewHolder {
        public TextView typeView;
        public TextView descView;
        public TextView timeView;
        public TextView numberView;
        public TextView inoutView;

        public TextView getInoutView() {
            return inoutView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        public void setTypeView(TextView typeView) {
            this.typeView = typeView;
        }

        public TextView getDescView() {
            return descView;
        }

        public void setDescView(TextView descView) {
            this.descView = descView;
        }

        public void setNumberView(TextView numberView) {
            this.numberView = numberView;
        }

        public TextView getNumberView() {
            return numberView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public void setInoutView(TextView inoutView) {
            this.inoutView = inoutView;
        }


    }
}
