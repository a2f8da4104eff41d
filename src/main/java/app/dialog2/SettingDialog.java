/*
 * Builds a dimmed, animated dialog with a name label, a text input and yes/no buttons. The no
 * button only dismisses it. The yes button has no handler until a caller passes one to
 * setPositiveListnner, and that handler can read the trimmed input through getInputText.
 */
package app.dialog2;

import com.shop.merchant.app.DialogStyles;
import com.shop.merchant.app.IdRes;
import com.shop.merchant.app.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class SettingDialog {
    public Dialog dialog;
    public TextView nameView;
    public EditText inputEditText;
    public Button positiveButton;
    public Button negativeButton;


    public SettingDialog(Context activity, String name) {
        View view = LayoutInflater.from(activity).inflate(LayoutRes.settingdialog_layout, null);
        dialog = new Dialog(activity, DialogStyles.dialogDim);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(DialogStyles.dialogAnim);
        nameView = (TextView) view.findViewById(IdRes.nameTextView);
        inputEditText = (EditText) view.findViewById(IdRes.msg);
        positiveButton = (Button) view.findViewById(IdRes.yes);
        negativeButton = (Button) view.findViewById(IdRes.no);
        // A null or empty name leaves the label text from the layout unchanged.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
        // The negative button only closes the dialog and reports nothing back to the caller.
        view.findViewById(IdRes.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }

    public String getInputText() {
        // Surrounding whitespace is removed, so input made only of spaces gives an empty string.
        return inputEditText.getText().toString().trim();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Call this before the user taps the positive button, or the tap does nothing. The dialog does
     * not dismiss itself here, so the listener decides whether to close it.
     */
    public void setPositiveListnner(View.OnClickListener listnner) {
        positiveButton.setOnClickListener(listnner);
    }


}
