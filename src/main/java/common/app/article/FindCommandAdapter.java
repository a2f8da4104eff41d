/*
 * Shows a list of CommandEntity comments, building each row in code with avatar, nickname,
 * content, time and an action bar. Like and reply taps go to the OnActionListener set by
 * setOnActionListener as type 1 and type 2, together with the row position. Delete appears only
 * when is_i is 1; it first asks for confirmation, then hands the adapter and position to
 * CommandClickListener.
 */
package common.app.article;

import app.ui.adapter.ItemListAdapter;
import app.article.api.CommandClickListener;
import app.util2.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import common.app.pojo.CommandEntity;

import java.util.List;

/**
 * 文章评论列表：点赞（1）、回复（2）、删除自己的评论（3）交给 OnActionListener
 */
public class FindCommandAdapter extends ItemListAdapter<CommandEntity> {

    public interface OnActionListener {
        /**
         * position is the index into the adapter's list at the time the row was built; type is 1
         * for like or 2 for reply.
         */
        void onAction(int position, int type);
    }

    public OnActionListener actionListener;

    public FindCommandAdapter(Context context, List<CommandEntity> list) {
        super(context, list);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Gives code outside the instance access to the listener; returns null when none was set.
     */
    public static OnActionListener getActionListener(FindCommandAdapter adapter) {
        return adapter.actionListener;
    }

    private TextView text(LinearLayout parent, String value) {
        TextView view = new TextView(context);
        view.setText(value);
        parent.addView(view);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is ignored, so each redraw reloads the
        // avatar. The click lambdas below capture the position this row was built for.
        CommandEntity command = list.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(context);
        row.addView(logo, new LinearLayout.LayoutParams(80, 80));
        ImageLoader.loadImageWithDefaults(context, command.getLogo(), logo);
        text(row, command.getNickname());
        text(row, command.getContent());
        text(row, command.getW_time());
        LinearLayout actions = new LinearLayout(context);
        row.addView(actions);
        // The label shows the liked state and count: is_ilike 1 with like_num 5 gives "已赞 5", and
        // any other is_ilike gives "赞 5". A tap sends type 1 in both states, so the listener
        // decides between liking and unliking.
        text(actions, (command.getIs_ilike() == 1 ? "已赞 " : "赞 ") + command.getLike_num())
                .setOnClickListener(v -> notifyAction(position, 1));
        text(actions, "  回复 " + command.getReply_num()).setOnClickListener(v -> notifyAction(position, 2));
        if (command.getIs_i() == 1) {
            text(actions, "  删除").setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setMessage("确定删除这条评论？")
                    .setPositiveButton("确定", new CommandClickListener(this, position))
                    .setNegativeButton("取消", null)
                    .show());
        }
        return row;
    }

    private void notifyAction(int position, int type) {
        // Taps made before a listener is set are dropped silently.
        if (actionListener != null) actionListener.onAction(position, type);
    }
}
