/*
 * Binds payment records to list rows, reusing each inflated row through a view holder kept in the
 * row's tag. getView fills in the shop name, logo, totals, discount, order number and a time line
 * that depends on status. It also wires the row body to open the payment-options screen for that
 * record. updateItems swaps in a new list reference and asks the list to redraw. The list is
 * stored as given, not copied.
 */
package app.ui.adapter;

import app.util2.ImageLoader;
import app.util2.TimeFormat;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.my.beans.RapidPayBean;
import com.jinxiufeiyi.app.R;

import common.app.mall.PaymentOptions;

import java.util.List;

public class RapidPayAdapter extends BaseAdapter {
    /**
     * When a row is clicked this must be an Activity, because the click handler casts it in order
     * to finish the current screen.
     */
    public Context context;
    public List<RapidPayBean.ListBean.DataBean> rapidPayItems;

    public RapidPayAdapter(Context context, List<RapidPayBean.ListBean.DataBean> rapidPayItems) {
        this.rapidPayItems = rapidPayItems;
        this.context = context;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so getCount and getView read the new
     * list. A null list makes the next getCount throw.
     */
    public void updateItems(List<RapidPayBean.ListBean.DataBean> rapidPayItems) {
        this.rapidPayItems = rapidPayItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rapidPayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return rapidPayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever rows move or updateItems replaces
        // the list.
        return position;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RapidPayViewHolder holder;
        // A fresh row is inflated and its child views are cached in a holder. A recycled row gets
        // that holder back from its tag instead of searching the view tree again.
        if (convertView == null) {
            holder = new RapidPayViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rapidpay_item, parent, false);
            holder.shopLogoView = (ImageView) convertView.findViewById(R.id.shop_logo);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.rapid_shopname);
            holder.timeView = (TextView) convertView.findViewById(R.id.rapid_time);
            holder.payTotalView = (TextView) convertView.findViewById(R.id.rapid_paynum);
            holder.payAmountView = (TextView) convertView.findViewById(R.id.rapid_paynumber);
            holder.discountView = (TextView) convertView.findViewById(R.id.rapid_greenpaynumber);
            holder.payOrderNoView = (TextView) convertView.findViewById(R.id.rapid_payorderno);
            holder.contentBodyView = convertView.findViewById(R.id.content_body);
            convertView.setTag(holder);
        } else {
            holder = (RapidPayViewHolder) convertView.getTag();
        }
        RapidPayBean.ListBean.DataBean rapidPayItem = rapidPayItems.get(position);
        // app_string_995 is a format string, and the record's discount fills its placeholder.
        holder.discountView.setText(String.format(context.getString(R.string.app_string_995), rapidPayItem.getPrice_discount()));
        holder.payTotalView.setText(rapidPayItem.getPrice_total());
        holder.shopNameView.setText(rapidPayItem.getName());
        ImageLoader.loadImageWithDefaults(context, rapidPayItem.getLogo(), holder.shopLogoView);
        // Status 0 is the unpaid case: the body is enabled and the time line shows the unpaid
        // label in the highlight colour. Any other status disables the body, so touches on it do
        // not fire its click listener. These rows show the pay time in the secondary colour
        // instead.
        if (rapidPayItem.getStatus() == 0) {
            holder.contentBodyView.setEnabled(true);
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.default_tab_text_selected_color));
            holder.timeView.setText(R.string.quik_pay_unpay);
        } else {
            holder.contentBodyView.setEnabled(false);
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.default_text_two_color));
            // The pay time is in seconds and is passed on as a string. Zero or a negative value
            // clears the text, so a recycled row does not keep an older time.
            if (rapidPayItem.getPay_time() > 0) {
                holder.timeView.setText(TimeFormat.formatTimestampSeconds("" + rapidPayItem.getPay_time()));
            } else {
                holder.timeView.setText("");
            }
        }

        // 点击后关闭当前页面并跳转到支付方式选择
        holder.contentBodyView.setOnClickListener(v -> {
            // The listener is rebuilt on every bind, so it captures this position's record rather
            // than one a recycled row showed earlier. The id is turned into a string by
            // concatenation.
            Intent intent = new Intent(context, PaymentOptions.class);
            intent.putExtra("id", rapidPayItem.getId() + "");
            intent.putExtra("orderType", rapidPayItem.getTname());
            intent.putExtra("money", "");
            intent.putExtra("fromPage", "quickPage");
            ((Activity) context).finish();
            context.startActivity(intent);
        });
        holder.payAmountView.setText(rapidPayItem.getPrice_pay());
        holder.payOrderNoView.setText(rapidPayItem.getPay_no());
        return convertView;
    }


    /**
     * Caches the child views of one inflated row, so rebinding avoids repeated findViewById calls.
     */
    public class RapidPayViewHolder {
        public ImageView shopLogoView;
        public TextView shopNameView;
        public TextView timeView;
        public TextView payOrderNoView;
        public TextView payTotalView;
        public TextView discountView;
        public TextView payAmountView;
        public View contentBodyView;
    }
}
