/*
 * Shows a list of Account entries as rows with a name, an avatar and a delete button. Rows are
 * inflated once and reused through a ViewHolder stored in the row tag, and each bind refreshes the
 * text, image and click handler for its position. Pressing delete passes that row's Account to the
 * ThirdPartyPresenter, which does the removal.
 */
package app.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.base.view.RoundImageView;
import common.app.lg4e.entity.Account;

import app.login.account.ThirdPartyPresenter;
import app.util.media.ImageLoadHelper;
import app.util2.Logger;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

    /**
     * Kept by reference, and a null list gives zero rows in getCount.
     */
    public List<Account> accounts;
    public LayoutInflater inflater;
    public Context context;
    public ThirdPartyPresenter deleteListener;

    public AccountAdapter(List<Account> accounts, Context context, ThirdPartyPresenter deleteListener) {
        this.accounts = accounts;
        this.context = context;
        this.deleteListener = deleteListener;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and the view lookups run only when no recycled row is offered.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.account, null);
            holder.accountName = convertView.findViewById(R.id.wx_account_list_item_account);
            holder.avatar = convertView.findViewById(R.id.wx_account_list_item_ico);
            holder.deleteButton = convertView.findViewById(R.id.wx_account_list_item_account_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Logger.logEvent("AccountAdapter", "==============");
        final Account account = (Account) getItem(position);

        // Set on every bind because a recycled row would otherwise keep the handler, and the
        // Account, of the position it showed before.
        holder.deleteButton.setOnClickListener(view -> {
            Logger.logEvent("AccountAdapter", "==============");
            deleteListener.deleteAccount(account);
        });

        holder.accountName.setText(account.account);
        ImageLoadHelper.loadHeadImage(context, account.ico, holder.avatar);

        return convertView;
    }

    /**
     * Caches one row's child views so findViewById runs once per inflation.
     */
    public static class ViewHolder {
        public TextView accountName;
        public RoundImageView avatar;
        public ImageView deleteButton;
    }
}
