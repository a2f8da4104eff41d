/*
 * Wraps a plain Dialog around an inflated layout with a title, a text field and yes/no buttons,
 * rather than extending Dialog. The constructor builds everything. Callers set the yes action with
 * setPositiveListnner, call show, and read the trimmed text with getInput.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

public class SettingDialog {
    public Dialog dialog;
    public TextView titleView;
    public EditText messageInput;
    public Button yesButton,noButton;

    public SettingDialog(Context context,String title) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.settingdialog_layout, null);
        dialog = new Dialog(context, R.style.dialogDim);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        titleView =(TextView) contentView.findViewById(R.id.nameTextView);
        messageInput =(EditText) contentView.findViewById(R.id.msg);
        yesButton =(Button) contentView.findViewById(R.id.yes);
        noButton =(Button) contentView.findViewById(R.id.no);
        // An empty or null title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
        // The no button only closes the dialog. The yes button has no action until
        // setPositiveListnner is called, and that listener must dismiss the dialog itself if it
        // should close.
        contentView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    public void dismiss(){
        dialog.dismiss();
    }
    public String getInput(){
        // Leading and trailing whitespace is dropped, so an input of only spaces returns an empty
        // string.
        return messageInput.getText().toString().trim();
    }
    public void setInputText(String input){
        // Null or empty input is ignored, so this cannot clear text already in the field.
        if (!TextUtils.isEmpty(input)){
            messageInput.setText(input);
        }
    }
    public  void show(){
        dialog.show();
    }
    public void setPositiveListnner(View.OnClickListener okListener){
        yesButton.setOnClickListener(okListener);
    }

}
