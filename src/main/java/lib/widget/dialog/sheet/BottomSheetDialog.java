/*
 * Builds a dialog pinned to the bottom of the window at full width, holding a white vertical list.
 * Each addItem call appends one centred row, and a tap dismisses the dialog before passing that
 * row's id to the listener.
 */
package lib.widget.dialog.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的选项列表；点击一项时回调该项的id
 */
public class BottomSheetDialog extends Dialog {
    public LinearLayout itemLayout;
    public DialogInterface.OnClickListener listener;

    public BottomSheetDialog(Context context, int themeResId) {
        super(context, themeResId);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(0xFFFFFFFF);
        setContentView(itemLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);
        // Sizes the window itself, not only its content, to full width and wrap-content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void addItem(int id, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, 40, 0, 40);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                // The id arrives as the which argument. The listener is read at tap time, so
                // setting it after addItem still works, and duplicate ids are passed on as they
                // are.
                listener.onClick(this, id);
            }
        });
        itemLayout.addView(item);
    }

    public void setOnItemClickListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
