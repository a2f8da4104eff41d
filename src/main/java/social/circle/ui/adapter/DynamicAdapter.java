/*
 * Binds each friend-circle post to a recycled row and turns taps into listener calls. Each call
 * carries a parameter map from idMap plus the row position. The adapter sends nothing to a server
 * itself. Which reply box is open is shared state across all rows. openReplyBox sets replyPosition
 * and replyTo, hideReplyBox clears them, and both redraw every row. getView then shows the box
 * only where the position matches. The send button reads the same state, so answering a chat also
 * sends that chat's id.
 */
package social.circle.ui.adapter;

import app.ui.adapter.ItemListAdapter;
import app.ui.adapter.FriendCircleChatAdapter;
import app.ui.adapter.FriendCircleImageAdapter;
import app.util2.ImageLoader;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.my.beans.FriendCircleBean;
import common.app.my.beans.FriendCircleChatBean;
import common.app.my.beans.FriendCircleZanBean;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈动态列表：头像、昵称、内容、图片、点赞人、回复，以及点赞 / 回复 / 删除操作。
 * 操作只交给 OnItemActionListener（参数表 + 位置），结果由页面更新列表。一次只有一行显示回复框。
 */
public class DynamicAdapter extends ItemListAdapter<FriendCircleBean> {

    public interface OnItemActionListener {
        void onZan(Map map, int position);

        void onDelete(Map map, int position);

        void onDeleteReply(Map map, int position, int replyPosition);

        void onReply(Map map, int position);

        void onCancelZan(Map map, int position);
    }

    /**
     * Every click handler checks this for null first, so with no listener the taps on like, delete
     * and send do nothing. Tapping reply, or another user's reply, still opens the box.
     */
    public OnItemActionListener listener;
    /**
     * When true, every row shows the delete button, not just the rows of the user's own posts.
     */
    public boolean isSelf;
    /** Row whose reply box is open, -1 for none; replyTo is the reply being answered, or null. */
    public int replyPosition = -1;
    /**
     * Set together with replyPosition. When non-null, the send handler adds its id as pid and the
     * input hint names its sender.
     */
    public FriendCircleChatBean replyTo;

    public DynamicAdapter(Context context, List<FriendCircleBean> list) {
        super(context, list);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
        // The flag is read only in getView, so visible rows must be redrawn to show or hide
        // delete.
        notifyDataSetChanged();
    }

    public void hideReplyBox() {
        replyPosition = -1;
        replyTo = null;
        // Redrawing every row hides the box wherever it was open. It also drops the hint, because
        // open becomes false for all rows.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views. Every text, visibility and listener below is set
        // again on each call, so nothing from the previous post survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false);
        }
        FriendCircleBean bean = list.get(position);
        ImageLoader.loadImageWithDefaults(context, bean.getAvatar(), (ImageView) convertView.findViewById(R.id.dynamic_avatar));
        ((TextView) convertView.findViewById(R.id.dynamic_name)).setText(bean.getNickname());
        ((TextView) convertView.findViewById(R.id.dynamic_content)).setText(bean.getContent());
        ((TextView) convertView.findViewById(R.id.dynamic_time)).setText(bean.getW_time());
        // A null image list becomes an empty one, so the grid gets an adapter with no cells. The
        // third argument is true only for exactly one image.
        List<String> imgs = bean.getImgs() == null ? new ArrayList<>() : bean.getImgs();
        ((NoScrollGridView) convertView.findViewById(R.id.dynamic_imgs)).setAdapter(new FriendCircleImageAdapter(context, imgs, imgs.size() == 1));

        StringBuilder names = new StringBuilder();
        if (bean.getThumbs_up_users() != null) {
            for (FriendCircleZanBean zan : bean.getThumbs_up_users()) {
                // Nicknames are joined with a full-width comma and no leading separator. For
                // example, users A, B and C give "A，B，C".
                names.append(names.length() > 0 ? "，" : "").append(zan.getNikename());
            }
        }
        TextView zanUsers = convertView.findViewById(R.id.dynamic_zan_users);
        zanUsers.setText(names);
        // With no likers, or a null liker list, the line is hidden instead of left blank.
        zanUsers.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);

        // Only the exact string "1" counts as liked; null or any other value shows the like
        // action. The lambda captures this value at bind time, so a tap sends whichever call the
        // label showed.
        boolean zanned = "1".equals(bean.getIs_thumbs_up());
        TextView zan = convertView.findViewById(R.id.dynamic_zan);
        zan.setText(zanned ? R.string.dynamic_cancel_zan : R.string.dynamic_zan);
        zan.setOnClickListener(v -> {
            if (listener == null) return;
            if (zanned) {
                listener.onCancelZan(idMap(bean.getId()), position);
            } else {
                listener.onZan(idMap(bean.getId()), position);
            }
        });
        View delete = convertView.findViewById(R.id.dynamic_delete);
        delete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (listener != null) listener.onDelete(idMap(bean.getId()), position);
        });
        // Tapping reply on the post itself opens the box with no target, so the send carries no
        // pid.
        convertView.findViewById(R.id.dynamic_reply).setOnClickListener(v -> openReplyBox(position, null));

        List<FriendCircleChatBean> replies = bean.getReply() == null ? new ArrayList<>() : bean.getReply();
        FriendCircleChatAdapter chatAdapter = new FriendCircleChatAdapter(context, replies);
        // A tap on one's own reply deletes it; a tap on another's answers it.
        chatAdapter.setListener((pos, isOwner, chat) -> {
            if (isOwner) {
                if (listener != null) listener.onDeleteReply(idMap(chat.getId()), position, pos);
            } else {
                openReplyBox(position, chat);
            }
        });
        ((NoScrollListView) convertView.findViewById(R.id.dynamic_replies)).setAdapter(chatAdapter);

        View replyBox = convertView.findViewById(R.id.dynamic_reply_box);
        EditText replyInput = convertView.findViewById(R.id.dynamic_reply_input);
        // Only one row can match, because replyPosition holds a single index.
        boolean open = replyPosition == position;
        replyBox.setVisibility(open ? View.VISIBLE : View.GONE);
        // The hint names the sender of the reply being answered; otherwise it is set to an empty
        // string. The string is cleared so a recycled row doesn't keep an old name.
        replyInput.setHint(open && replyTo != null ? context.getString(R.string.dynamic_reply_to, replyTo.getFrom_nickname()) : "");
        convertView.findViewById(R.id.dynamic_reply_send).setOnClickListener(v -> {
            String content = replyInput.getText().toString().trim();
            // Blank or whitespace-only input sends nothing and leaves the box open.
            if (TextUtils.isEmpty(content) || listener == null) return;
            Map<String, Object> map = idMap(bean.getId());
            map.put("content", content);
            // replyTo is read when the button is tapped, not when the row was bound, so it
            // reflects the latest openReplyBox call.
            if (replyTo != null) map.put("pid", replyTo.getId());
            // The input is cleared before the listener runs, so the listener must take the text
            // from the map.
            replyInput.setText("");
            listener.onReply(map, position);
            // The box closes right after handing off the reply, whether or not the page's request
            // later succeeds.
            hideReplyBox();
        });
        return convertView;
    }

    public void openReplyBox(int position, FriendCircleChatBean to) {
        replyPosition = position;
        replyTo = to;
        // Any earlier open box closes, because all rows redraw and only this position now matches.
        notifyDataSetChanged();
    }

    public Map<String, Object> idMap(Object id) {
        Map<String, Object> map = new HashMap<>();
        // The id is always stored as a string. For example, 101 becomes "101", and a null id
        // becomes the text "null".
        map.put("id", String.valueOf(id));
        return map;
    }
}
