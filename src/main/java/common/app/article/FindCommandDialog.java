/*
 * One dialog serves both writing a new comment and replying to one. show(type, nickname, id) sets
 * the mode and target. The send button trims the text and passes it to onReply(id, content) when
 * type is 1, or to onSubmit(content) otherwise. The dialog does not close itself after sending;
 * the listener must dismiss it.
 */
package common.app.article;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 写评论（type 0）或回复某条评论（type 1），发送时交给 OnReplyListener
 */
public class FindCommandDialog extends Dialog {

    public interface OnReplyListener {
        void onReply(String id, String content);

        void onSubmit(String content);
    }

    public OnReplyListener onReplyListener;
    public int type;
    public String replyId;
    public EditText input;

    public FindCommandDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // Blank or whitespace-only text, or a missing listener, makes the tap do nothing and
            // leaves the dialog open.
            if (TextUtils.isEmpty(content) || onReplyListener == null) return;
            if (type == 1) onReplyListener.onReply(replyId, content);
            else onReplyListener.onSubmit(content);
        });
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }

    /**
     * Clears the previous text each time, so a draft is lost when the dialog reopens. id may be
     * null for type 0, since only type 1 reads replyId.
     */
    public void show(int type, String nickname, String id) {
        this.type = type;
        this.replyId = id;
        input.setText("");
        input.setHint(type == 1 ? "回复 " + nickname : "写评论");
        show();
    }
}
