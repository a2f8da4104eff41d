/*
 * Lists withdrawal requests, one row per WithdrawalsInfo.History, showing the wallet name, bank
 * and card tail, amounts, a status icon, remarks and processing time. getView inflates the row
 * once, caches its views in a WithdrawalsViewHolder stored as the tag, and rebinds them on each
 * call. The status code chooses the icon and which of the cancel and shenhe layouts are visible.
 * For status 0 the cancel button opens a ConfirmDialog whose listener is built from this adapter,
 * the record and the dialog. The cancel callback itself sits in cancelListener, which the owner
 * sets through setCancelListener.
 */
package app.ui.adapter;

import app.util2.CommonUtils;
import app.util2.TimeFormat;
import app.util2.ImageLoader;
import app.share.ConfirmDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pojo.WithdrawalsInfo;
import com.jinxiufeiyi.app.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 提现历史记录适配器
 */
public class WithdrawalsHistoryAdapter extends BaseAdapter {

    private List<WithdrawalsInfo.History> histories;
    private Context context;
    /**
     * Indexed directly by History.status, so statuses 0 to 3 are covered, with 2 and 3 sharing one
     * icon. Any other value makes the array lookup throw ArrayIndexOutOfBoundsException.
     */
    private int[] statusIcons = {
            R.mipmap.shenhe,
            R.mipmap.shenhetongguo,
            R.mipmap.shenheweitongguo,
            R.mipmap.shenheweitongguo
    };
    /**
     * Callback for cancelling a withdrawal; it stays null until setCancelListener is called.
     */
    private OnCancelListener cancelListener;

    /**
     * Static accessor that reads the listener from the adapter instance passed in, returning null
     * if none was set.
     */
    public static OnCancelListener getCancelListener(WithdrawalsHistoryAdapter adapter) {
        return adapter.cancelListener;
    }

    public void setCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    public WithdrawalsHistoryAdapter(Context context, List<WithdrawalsInfo.History> histories) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The list is kept by reference, so changes made by the caller show up after the list view
        // refreshes.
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

    /**
     * Caches every child view of a row, found once after inflation. cancelLayout and shenheLayout
     * are shown or hidden per status in getView.
     */
    class WithdrawalsViewHolder {

        private TextView remarkView;
        private TextView cRemarkView;
        private TextView cTimeView;
        private TextView walletView;
        private TextView timeView;
        private TextView bankInfoView;
        private ImageView statusImageView;
        private TextView receiveView;
        private TextView numberView;
        private TextView poundageView;
        private TextView failView;
        private LinearLayout itemLayout;
        private LinearLayout cancelLayout;
        private View shenheLayout;
        private Button cancelButton;

        public TextView getFailView() {
            return failView;
        }

        public void setFailView(TextView failView) {
            this.failView = failView;
        }

        public TextView getWalletView() {
            return walletView;
        }

        public void setWalletView(TextView walletView) {
            this.walletView = walletView;
        }

        public TextView getPoundageView() {
            return poundageView;
        }

        public void setPoundageView(TextView poundageView) {
            this.poundageView = poundageView;
        }

        public TextView getRemarkView() {
            return remarkView;
        }

        public void setRemarkView(TextView remarkView) {
            this.remarkView = remarkView;
        }

        public TextView getCRemarkView() {
            return cRemarkView;
        }

        public void setCRemarkView(TextView remarkView) {
            this.cRemarkView = remarkView;
        }

        public View getShenheLayout() {
            return shenheLayout;
        }

        public void setShenheLayout(View shenheLayout) {
            this.shenheLayout = shenheLayout;
        }

        public TextView getCTimeView() {
            return cTimeView;
        }

        public void setCTimeView(TextView remarkView) {
            this.cTimeView = remarkView;
        }

        public Button getCancelButton() {
            return cancelButton;
        }

        public void setCancelButton(Button cancelButton) {
            this.cancelButton = cancelButton;
        }

        public LinearLayout getCancelLayout() {
            return cancelLayout;
        }

        public void setCancelLayout(LinearLayout cancelLayout) {
            this.cancelLayout = cancelLayout;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        public void setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public void setTimeView(TextView timeView) {
            this.timeView = timeView;
        }

        public TextView getBankInfoView() {
            return this.bankInfoView;
        }

        public void setBankInfoView(TextView bankView) {
            this.bankInfoView = bankView;
        }

        public ImageView getStatusImageView() {
            return this.statusImageView;
        }

        public void setStatusImageView(ImageView imageView) {
            this.statusImageView = imageView;
        }

        public TextView getReceiveView() {
            return this.receiveView;
        }

        public void setReceiveView(TextView receiveView) {
            this.receiveView = receiveView;
        }

        public void setNumberView(TextView numberView) {
            this.numberView = numberView;
        }

        public TextView getNumberView() {
            return this.numberView;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        WithdrawalsViewHolder holder = null;
        if (convertView == null) {
            holder = new WithdrawalsViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.withdrawals_history_item, parent, false);
            holder.setWalletView((TextView) view.findViewById(R.id.wallet));
            holder.setCancelButton((Button) view.findViewById(R.id.cancelBtn));
            holder.setCancelLayout((LinearLayout) view.findViewById(R.id.cancelLayout));
            holder.setItemLayout((LinearLayout) view.findViewById(R.id.ll_itme));
            holder.setBankInfoView((TextView) view.findViewById(R.id.bankinfo));
            holder.setStatusImageView((ImageView) view.findViewById(R.id.statusImg));
            holder.setTimeView((TextView) view.findViewById(R.id.w_time));
            holder.setReceiveView((TextView) view.findViewById(R.id.receive));
            holder.setNumberView((TextView) view.findViewById(R.id.number));
            holder.setPoundageView((TextView) view.findViewById(R.id.poundage));
            holder.setRemarkView((TextView) view.findViewById(R.id.remark));
            holder.setCRemarkView((TextView) view.findViewById(R.id.c_remark));
            holder.setFailView((TextView) view.findViewById(R.id.tvFail));
            holder.setShenheLayout(view.findViewById(R.id.shenheLayout));
            holder.setCTimeView((TextView) view.findViewById(R.id.c_time));
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (WithdrawalsViewHolder) convertView.getTag();
        }

        final WithdrawalsInfo.History history = histories.get(position);
        // A null entry skips all binding, so the row is returned showing whatever it displayed
        // before, or the layout's defaults.
        if (history != null) {
            String bank = histories.get(position).name;
            String card = histories.get(position).bankcard;

            // Only the last four characters of a card longer than four are kept, so "6222001234"
            // becomes "1234". Null or shorter card strings pass unchanged into the
            // withdraws_bank_info format.
            if (card != null && card.length() > 4) {
                card = card.substring(card.length() - 4, card.length());
            }

            holder.getWalletView().setText(history.wallet_name);
            holder.getBankInfoView().setText(String.format(context.getString(R.string.withdraws_bank_info), bank, card));
            // w_time holds seconds and is converted to milliseconds before formatting.
            holder.getTimeView().setText(TimeFormat.formatMonthDayTime(history.w_time * 1000L));
            ImageLoader.loadResourceImage(context, statusIcons[history.status], holder.getStatusImageView());
            // Amounts are shown as received, with a "¥" prefix and no further number formatting.
            holder.getReceiveView().setText("¥" + history.receive);
            holder.getNumberView().setText("¥" + history.number);
            holder.getPoundageView().setText("¥" + history.poundage);
            holder.getRemarkView().setText(history.remark);
            holder.getFailView().setText("处理结果：" + history.process_result);
            String mRemark = history.c_remark;
            // An empty or null c_remark clears the view, so a recycled row does not keep the
            // previous record's remark text.
            if (!TextUtils.isEmpty(mRemark)) {
                holder.getCRemarkView().setText(String.format(context.getString(R.string.wallet_withdrawals_remark), mRemark));
            } else {
                holder.getCRemarkView().setText("");
            }
            // c_time is turned into a string before formatting. A zero c_time or an empty
            // formatted result clears the view instead of showing a time.
            String date = CommonUtils.formatFullDateTime("" + history.c_time);
            if (!TextUtils.isEmpty(date) && history.c_time != 0) {
                holder.getCTimeView().setText(String.format(context.getString(R.string.wallet_withdrawals_time), date));
            } else {
                holder.getCTimeView().setText("");
            }
            // Hidden on every bind so that only the status 2 branch below makes it visible again.
            // Without this reset, a row recycled from a status 2 record would keep showing the
            // remark.
            holder.getCRemarkView().setVisibility(View.GONE);
            // Status 0 shows the cancel layout and hides the shenhe layout, and status 3 hides
            // both. Any other status hides the cancel layout and shows the shenhe layout.
            if (history.status == 0) {
                holder.getCancelLayout().setVisibility(View.VISIBLE);
                holder.getShenheLayout().setVisibility(View.GONE);
                // A fresh click listener is attached on each status 0 bind, so the click captures
                // this row's history rather than one from an earlier binding of the recycled view.
                holder.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog shows the cancel_withdraws_order_alert text. What happens on
                        // confirm is left to WithdrawalActionListener, which receives this
                        // adapter, the record and the dialog.
                        final ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.cancel_withdraws_order_alert));
                        dialog.setListener(new WithdrawalActionListener(WithdrawalsHistoryAdapter.this, history, dialog));
                        dialog.show();
                    }
                });
            } else if (history.status == 3) {
                holder.getShenheLayout().setVisibility(View.GONE);
                holder.getCancelLayout().setVisibility(View.GONE);
            } else {
                holder.getCancelLayout().setVisibility(View.GONE);
                holder.getShenheLayout().setVisibility(View.VISIBLE);
                if (history.status == 2) {
                    holder.getCRemarkView().setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    /**
     * Implemented by the adapter's owner to act on the withdrawal record whose cancellation the
     * user asked for.
     */
    public interface OnCancelListener {
        void onCancel(WithdrawalsInfo.History info);
    }
}
