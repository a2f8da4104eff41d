/*
 * Dialog button listener that reports its stored adapter position to the adapter's action listener
 * with action code 3.
 */
package app.article.api;

import android.content.DialogInterface;

import common.app.article.FindCommandAdapter;

public class CommandClickListener implements DialogInterface.OnClickListener {
    public final FindCommandAdapter adapter;
    public final int position;

    public CommandClickListener(FindCommandAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The which argument is ignored, so any button of the dialog this listener is attached to
     * triggers the same action.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // 以操作类型 3 回调当前位置
        FindCommandAdapter.getActionListener(adapter).onAction(position, 3);
    }
}
