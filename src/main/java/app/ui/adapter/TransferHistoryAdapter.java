/*
 * Renders transfer records as rows showing both usernames, both banks, amounts, fee, remarks, a
 * timestamp and a status icon. A record's status indexes two parallel arrays, one of label strings
 * and one of icons. Status also decides whether the extra remark line is visible. Rows are
 * recycled through a holder in the view tag, so every bind sets each field again, including
 * visibility, to clear what a previous record left behind.
 */
package app.ui.adapter;

import app.util2.ImageLoader;
import app.util2.TimeFormat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pojo.TransferFeeBean;
import com.jinxiufeiyi.app.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 转账记录的适配器
 */
public class TransferHistoryAdapter extends BaseAdapter {
    public Context context;
    public List<TransferFeeBean.Recode> transferRecords;

    /**
     * Indexed by record status. Entries 0, 1 and 2 must stay aligned with statusIconIds, and a
     * status outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public int[] statusTextIds = new int[]{R.string.wallet_request_none,
            R.string.wallet_request_pass, R.string.wallet_request_object};
    /**
     * Icons in the same order as statusTextIds, picked by the same status value.
     */
    public int[] statusIconIds = new int[]{R.mipmap.shenhe,
            R.mipmap.shenhetongguo, R.mipmap.shenheweitongguo};

    private SimpleDateFormat YYYYMMDDFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Keeps the caller's list reference as given. Later changes to that list appear once the list
     * redraws.
     */
    public TransferHistoryAdapter(Context context, List<TransferFeeBean.Recode> transferRecords) {
        this.transferRecords = transferRecords;
        this.context = context;
    }

    @Override
    public int getCount() {
        return transferRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return transferRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransferHistoryViewHolder holder;
        // First use inflates the row and caches every child view in a new holder. Recycled rows
        // read that holder back from the tag.
        if (convertView == null) {
            holder = new TransferHistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_history_item,
                    parent, false);
            holder.setItemLayout((LinearLayout) convertView.findViewById(R.id.ll_itme));
            holder.setToUserText((TextView) convertView.findViewById(R.id.toUser));
            holder.setMyUserText((TextView) convertView.findViewById(R.id.myuser));
            holder.setBankText((TextView) convertView.findViewById(R.id.bank));
            holder.setToBankText((TextView) convertView.findViewById(R.id.to_bank));
            holder.setStatusImage((ImageView) convertView.findViewById(R.id.statusImg));
            holder.setWTimeText((TextView) convertView.findViewById(R.id.w_time));
            holder.setToNumberText((TextView) convertView.findViewById(R.id.receive));
            holder.setNumberText((TextView) convertView.findViewById(R.id.number));
            holder.setPoundageText((TextView) convertView.findViewById(R.id.poundage));
            holder.setRemarkText((TextView) convertView.findViewById(R.id.remark));
            holder.setCRemarkText((TextView) convertView.findViewById(R.id.c_remark));
            convertView.setTag(holder);
        } else {
            holder = (TransferHistoryViewHolder) convertView.getTag();
        }
        TransferFeeBean.Recode record = transferRecords.get(position);
        // A null entry binds nothing, and the row is returned unchanged.
        if (record != null) {
            // username_info is a format string; its placeholder gets the sender's name here and
            // the recipient's on the next line.
            holder.getMyUserText().setText(String.format(context.getString(R.string.username_info), record.username));
            holder.getToUserText().setText(String.format(context.getString(R.string.username_info), record.to_username));
            holder.getBankText().setText(record.bank);
            holder.getToBankText().setText(record.to_bank);
            // w_time is in seconds. Multiplying by 1000L does the arithmetic in long, so
            // 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds without overflowing
            // int.
            holder.getWTimeText().setText(TimeFormat.formatMonthDayTime(record.w_time * 1000L));
            // Status picks the icon; for example, status 2 loads statusIconIds[2].
            ImageLoader.loadResourceImage(context, statusIconIds[record.status], holder.getStatusImage());
            holder.getToNumberText().setText(record.to_number);
            holder.getNumberText().setText(record.number);
            holder.getPoundageText().setText(record.poundage);
            holder.getRemarkText().setText(record.remark);

            // An empty or null remark falls back to the withdrawal-remark format filled with the
            // status label. For example, status 1 fills it with the text of wallet_request_pass.
            String remark = transferRecords.get(position).c_remark;
            if (TextUtils.isEmpty(remark)) {
                holder.getCRemarkText().setText(String.format(
                        context.getString(R.string.wallet_withdrawals_remark),
                        context.getString(statusTextIds[transferRecords.get(position).status])));
            } else {
                holder.getCRemarkText().setText(remark);
            }
            // 审核未通过时才显示备注
            holder.getCRemarkText().setVisibility(View.GONE);
            // The line is hidden on every bind before this check. This keeps a row recycled from a
            // status-2 record from staying visible for a record with a different status.
            if (record.status == 2) {
                holder.getCRemarkText().setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds one field per child view. Each setter stores its view and returns it, and each getter
     * returns the stored view.
     */
    public class TransferHistoryViewHolder {
        public TextView toUserText;
        public TextView myUserText;
        public TextView bankText;
        public TextView toBankText;
        public ImageView statusImage;
        public TextView wTimeText;
        public TextView toNumberText;
        public TextView numberText;
        public TextView poundageText;
        public TextView remarkText;
        public TextView cRemarkText;
        public LinearLayout itemLayout;

        public TextView getToNumberText() {
            return toNumberText;
        }

        public TextView setToNumberText(TextView toNumberText) {
            this.toNumberText = toNumberText;
            return toNumberText;
        }

        public TextView getNumberText() {
            return numberText;
        }

        public TextView setNumberText(TextView numberText) {
            this.numberText = numberText;
            return numberText;
        }

        public TextView getPoundageText() {
            return poundageText;
        }

        public TextView setPoundageText(TextView poundageText) {
            this.poundageText = poundageText;
            return poundageText;
        }

        public TextView getRemarkText() {
            return remarkText;
        }

        public TextView setBankText(TextView bankText) {
            this.bankText = bankText;
            return bankText;
        }

        public TextView getCRemarkText() {
            return cRemarkText;
        }

        public TextView setWTimeText(TextView wTimeText) {
            this.wTimeText = wTimeText;
            return wTimeText;
        }

        public TextView setRemarkText(TextView remarkText) {
            this.remarkText = remarkText;
            return remarkText;
        }

        public TextView setCRemarkText(TextView cRemarkText) {
            this.cRemarkText = cRemarkText;
            return cRemarkText;
        }

        public ImageView getStatusImage() {
            return statusImage;
        }

        public ImageView setStatusImage(ImageView statusImage) {
            this.statusImage = statusImage;
            return statusImage;
        }

        public TextView getToUserText() {
            return toUserText;
        }

        public TextView setToUserText(TextView toUserText) {
            this.toUserText = toUserText;
            return toUserText;
        }

        public TextView getMyUserText() {
            return myUserText;
        }

        public TextView setMyUserText(TextView myUserText) {
            this.myUserText = myUserText;
            return myUserText;
        }

        public TextView getBankText() {
            return bankText;
        }

        public TextView getToBankText() {
            return toBankText;
        }

        public TextView setToBankText(TextView toBankText) {
            this.toBankText = toBankText;
            return toBankText;
        }

        public TextView getWTimeText() {
            return wTimeText;
        }

        public LinearLayout setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
            return itemLayout;
        }
    }
}
