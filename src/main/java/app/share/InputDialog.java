/*
 * Shows a dialog with a title, a text field and two buttons, using the same dim theme and
 * animation as the other dialogs. The constructor's hint argument becomes the title text. Callers
 * attach handlers with setOnPositiveClick and setOnNegativeClick and read the field with
 * getInputText. The buttons have no handler of their own, so a click closes the dialog only if the
 * caller's handler calls dismiss.
 */
package app.share;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class InputDialog {

    public Dialog dialog;
    /**
     * The buttons are looked up as TextView, so any TextView subclass in the layout works here.
     */
    public TextView negativeButton, positiveButton, titleView;
    public EditText inputView;

    public InputDialog(Context context, String hint) {

        View view = LayoutInflater.from(context).inflate(LayoutRes.settingdialogs_layout, null);


        dialog = new Dialog(context, AppStyles.dialogDim);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnim);

        titleView = (TextView) view.findViewById(IdRes.dialog_title);
        titleView.setText(hint);
        positiveButton = (TextView) view.findViewById(IdRes.yes);
        negativeButton = (TextView) view.findViewById(IdRes.no);
        inputView = (EditText) view.findViewById(IdRes.input_text);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Returns the field's current text, which is an empty string when nothing has been typed.
     */
    public String getInputText() {
        return inputView.getText().toString();
    }


    /**
     * Null or empty values are ignored, so the field keeps any text it already has instead of
     * being cleared.
     */
    public void setInputText(String val) {
        if (!TextUtils.isEmpty(val)) {
            inputView.setText(val);
        }

    }

    public void show() {
        dialog.show();
    }

    public void setOnNegativeClick(View.OnClickListener onClickListener) {
        negativeButton.setOnClickListener(onClickListener);
    }

    public void setOnPositiveClick(View.OnClickListener onClickListener) {
        positiveButton.setOnClickListener(onClickListener);
    }

}
