/*
 * Binds comment and reply entries into rows showing the sender's avatar, nickname, a relative
 * time, an optional reply-to name and the text. Rows reuse recycled views through a holder kept in
 * the tag. Each row's item layout gets a fresh click listener carrying its position, the bean and
 * an owner flag. The flag is true only when is_owner is the string "1". Clicks go to the
 * BeanCallback set with setListener, which must be set before any row is clicked because the
 * listener calls it without a null check.
 */
package app.ui.adapter;

import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.ui.callback.BeanCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.my.beans.FriendCircleChatBean;

import java.util.List;

public class FriendCircleChatAdapter extends BaseAdapter {

    public List<FriendCircleChatBean> chats;
    public Context context;
    public BeanCallback listener;

    public FriendCircleChatAdapter(Context context, List<FriendCircleChatBean> chats) {
        this.chats = chats;
        this.context = context;
    }

    public void setListener(BeanCallback listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that the inner click listener uses to fetch the callback at click time.
     */
    public static BeanCallback getListener(FriendCircleChatAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendCircleChatViewHolder holder;
        View resultView;
        if (convertView == null) {
            holder = new FriendCircleChatViewHolder();
            resultView = LayoutInflater.from(context).inflate(R.layout.friendcirclechat_item, parent, false);
            holder.setAvatar(resultView.findViewById(R.id.userimg));
            holder.setContent(resultView.findViewById(com.mobile.auth.R.id.content));
            holder.setTime(resultView.findViewById(R.id.w_time));
            holder.setNickname(resultView.findViewById(R.id.name));
            holder.setToName(resultView.findViewById(R.id.toname));
            holder.setReply(resultView.findViewById(R.id.huifu));
            holder.setItemLayout(resultView.findViewById(R.id.item));
            resultView.setTag(holder);
        } else {
            holder = (FriendCircleChatViewHolder) convertView.getTag();
            resultView = convertView;
        }

        FriendCircleChatBean chatBean = chats.get(position);

        String logo = chatBean.getLogo();

        ImageLoader.loadImageWithDefaults(context, logo, holder.getAvatar());
        holder.getNickname().setText(chatBean.getFrom_nickname());
        // w_time is shown through CommonUtils.formatRelativeTime rather than as the raw value.
        holder.getTime().setText(CommonUtils.formatRelativeTime(chatBean.getW_time()));

        // Compared as a string with the constant on the left, so a null or any value other than
        // "1" yields a non-owner listener.
        if ("1".equals(chatBean.getIs_owner())) {
            holder.getItemLayout().setOnClickListener(new ItemClickListener(position, true, chatBean));

        } else {
            holder.getItemLayout().setOnClickListener(new ItemClickListener(position, false, chatBean));
        }

        // Only an exactly empty to_nickname hides the reply marker and name. Both are set visible
        // again in the other branch because a recycled row may have hidden them.
        if ("".equals(chatBean.getTo_nickname())) {
            holder.getReply().setVisibility(View.GONE);
            holder.getToName().setVisibility(View.GONE);
        } else {
            holder.getReply().setVisibility(View.VISIBLE);
            holder.getToName().setVisibility(View.VISIBLE);
            // A full-width colon is appended to the reply-to name, so "Li" is shown as "Li：".
            holder.getToName().setText(chatBean.getTo_nickname() + "：");

        }

        holder.getContent().setText(chatBean.getContent());
        return resultView;
    }

    /**
     * Holds the row's seven child views; the reply-to name is reached through getToName and
     * setToName.
     */
    public class FriendCircleChatViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView time;
        public TextView content;
        public TextView replyToName;
        public TextView reply;
        public LinearLayout itemLayout;

        public LinearLayout setItemLayout(LinearLayout itemLayout) {
            this.itemLayout = itemLayout;
            return itemLayout;
        }

        public LinearLayout getItemLayout() {
            return itemLayout;
        }

        TextView getToName() {
            return replyToName;
        }

        ImageView getAvatar() {
            return avatar;
        }

        ImageView setAvatar(ImageView avatar) {
            this.avatar = avatar;
            return avatar;
        }

        TextView getContent() {
            return content;
        }

        TextView setContent(TextView content) {
            this.content = content;
            return content;
        }

        TextView setTime(TextView time) {
            this.time = time;
            return time;
        }

        TextView getTime() {
            return time;
        }

        TextView getNickname() {
            return nickname;
        }

        TextView setNickname(TextView nickName) {
            this.nickname = nickName;
            return nickName;
        }

        TextView setToName(TextView to_name) {
            this.replyToName = to_name;
            return to_name;
        }

        TextView getReply() {
            return reply;
        }

        public TextView setReply(TextView reply) {
            this.reply = reply;
            return reply;
        }
    }

    /**
     * Captures position, owner flag and bean at bind time, so a click reports the entry the row
     * showed when it was last bound.
     */
    public class ItemClickListener implements View.OnClickListener {

        public int position;
        public boolean isOwner;
        public FriendCircleChatBean chatBean;

        public ItemClickListener(int position, boolean isOwner, FriendCircleChatBean bean) {
            this.position = position;
            this.isOwner = isOwner;
            this.chatBean = bean;
        }

        @Override
        public void onClick(View v) {
            getListener(FriendCircleChatAdapter.this).onBeanChecked(position, isOwner, chatBean);

        }
    }
}
