/*
 * Builds the list of account-binding rows, such as phone, email, WeChat and QQ, from BindStatus
 * entries. Each row shows a title, a bound-or-not line, a type-specific icon and an action button.
 * The button text depends on both type and status, and its click is passed to the
 * BindResultListener given in the constructor. The screen that owns the listener decides what the
 * reported status means.
 */
package app.ui.adapter;

import app.util2.ImageLoader;

import com.app.my.BindAccount;
import com.app.pojo.BindStatus;
import com.jinxiufeiyi.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Explain: 绑定账户的适配器
 */

public class BindAccountAdapter extends BaseAdapter {
    public Context context;
    public List<BindStatus> statuses;
    /**
     * It is supplied at construction and called on every button tap, so it has to be non-null.
     */
    public BindAccount.BindResultListener listener;

    public BindAccountAdapter(Context context, List<BindStatus> list, BindAccount.BindResultListener listener) {
        this.context = context;
        this.statuses = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return statuses.size();
    }

    @Override
    public Object getItem(int i) {
        return statuses.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Child views are looked up only when a new row is inflated; recycled rows reuse the
        // holder stored in the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.bind_account_item, viewGroup, false);
            viewHolder.setLogo((ImageView) view.findViewById(R.id.logo));
            viewHolder.setTitle((TextView) view.findViewById(R.id.title));
            viewHolder.setStatus((TextView) view.findViewById(R.id.bind_status));
            viewHolder.setBindButton((TextView) view.findViewById(R.id.bind));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        String type = statuses.get(i).type;
        int status = statuses.get(i).status;

        String title = statuses.get(i).name;
        String msg = statuses.get(i).target;

        viewHolder.getTitle().setText(title);

        // A status of 1 is treated as bound and shows the target, such as the linked number or
        // address. Any other value shows the "not bound" text.
        if (status == 1) {
            viewHolder.getStatus().setText(msg);
            // A bound email gets its own button text, and every other bound type gets the unbind
            // text.
            if (type.equals("email")) {
                viewHolder.getBindButton().setText(context.getString(R.string.register_bind_btn_text));
            } else {
                viewHolder.getBindButton().setText(context.getString(R.string.un_bind_btn_text));
            }
        } else {
            viewHolder.getStatus().setText(context.getString(R.string.bind_null_text));
            viewHolder.getBindButton().setText(context.getString(R.string.bind_btn_text));
        }

        // For mobile, this block overrides the button text chosen above, so a bound phone shows
        // the change-number text instead of the unbind text.
        if (type.equals("mobile")) {
            ImageLoader.loadResourceImage(context, R.mipmap.dianhua, viewHolder.getLogo());
            if (status == 1) {
                viewHolder.getBindButton().setText(context.getString(R.string.change_mobile_btn_text));
            } else {
                viewHolder.getBindButton().setText(context.getString(R.string.bind_btn_text));
            }
        }
        // The logo is picked from the type string; only these four types set an icon.
        if (type.equals("weixin")) {
            ImageLoader.loadResourceImage(context, R.mipmap.weixin, viewHolder.getLogo());
        }
        if (type.equals("qq")) {
            ImageLoader.loadResourceImage(context, R.drawable.invite_qq, viewHolder.getLogo());

        }
        if (type.equals("email")) {
            ImageLoader.loadResourceImage(context, R.mipmap.invite_email, viewHolder.getLogo());

        }

        // type and status are captured for this bind, and the listener is replaced on every bind,
        // so a recycled row always reports its current entry.
        viewHolder.getBindButton().setOnClickListener(v -> {
            // 已绑定的手机和邮箱以状态 3 回调
            if (status == 1 && (type.equals("mobile") || type.equals("email"))) {
                listener.onBindResult(type, 3);
            } else {
                // Any other case reports the raw status, for example 0 for an unbound WeChat or 1
                // for a bound QQ.
                listener.onBindResult(type, status);
            }
        });

        return view;
    }

    public class ViewHolder {
        private ImageView logo;
        private TextView title;
        private TextView status;
        private TextView bindButton;

        public ImageView getLogo() {
            return logo;
        }

        public void setLogo(ImageView logo) {
            this.logo = logo;
        }

        public TextView getTitle() {
            return title;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public void setStatus(TextView status) {
            this.status = status;
        }

        public TextView getStatus() {
            return status;
        }

        public TextView getBindButton() {
            return bindButton;
        }

        public void setBindButton(TextView bindButton) {
            this.bindButton = bindButton;
        }
    }
}
