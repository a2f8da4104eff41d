/*
 * Wraps a content view built by the caller in a Dialog with the shared dim theme and window
 * animation. The dialog closes on an outside tap and exposes only show and dismiss.
 */
package app.share;

import app.bus.AppStyles;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DialogHolder {

    public Dialog dialog;

    public DialogHolder(Context context, View contentView, String val) {
        dialog = new Dialog(context, AppStyles.dialogDim);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnim);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
