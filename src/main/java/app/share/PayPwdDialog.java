/*
 * Builds a bottom-anchored, full-width dialog for entering a payment password, and exposes its
 * views so callers can attach their own confirm and cancel handling. The constructor inflates the
 * layout, styles the window and looks up every view. The setters only add listeners or change the
 * input type, so they belong after construction and before show(). Neither listener setter
 * dismisses the dialog, so the caller's listener decides when to call dismiss(). The
 * forgot-password link is the only action the class wires up itself.
 */
package app.share;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import common.app.ActivityRouter;

public class PayPwdDialog {
    public Dialog dialog;
    public TextView titleView;
    public View closeView;
    public EditText inputView;
    public TextView yesView;
    public TextView noView;

    public PayPwdDialog(Context context, String title) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(LayoutRes.pwddialogs_layout, null);
        dialog = new Dialog(context, AppStyles.dialogDim);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        View decor = window.getDecorView();
        // Clearing the decor padding and background lets the content span the full screen width
        // with no default window frame around it.
        decor.setPadding(0, 0, 0, 0);
        decor.setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = AppStyles.dialogAnim;
        window.setAttributes(params);

        titleView = (TextView) contentView.findViewById(IdRes.dialog_title);
        titleView.setText(title);
        closeView = contentView.findViewById(IdRes.close);

        // The click closes this dialog, then opens the password-recovery fragment, named by its
        // class string, in the activity that ActivityRouter.getEmptyContentIntent returns.
        contentView.findViewById(IdRes.find_pwd).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = ActivityRouter.getEmptyContentIntent(context,
                    "com.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment");
            context.startActivity(intent);
        });
        yesView = (TextView) contentView.findViewById(IdRes.yes);
        noView = (TextView) contentView.findViewById(IdRes.no);
        inputView = (EditText) contentView.findViewById(IdRes.input_text);
    }

    public EditText getInputView() {
        return inputView;
    }

    public void setPasswordInputType() {
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public String getText() {
        return inputView.getText().toString();
    }

    public void setOnPositiveClick(View.OnClickListener listener) {
        yesView.setOnClickListener(listener);
    }

    /**
     * The same listener handles both the no button and the close icon, so cancelling by either one
     * behaves the same way.
     */
    public void setOnNegativeClick(View.OnClickListener listener) {
        noView.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
