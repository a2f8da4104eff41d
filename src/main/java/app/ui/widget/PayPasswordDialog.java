/*
 * Shows a pay password dialog, passes non-empty input to a PwdCompleteListener and hides the soft
 * keyboard on confirm or cancel. An empty entry shows a toast and leaves the dialog open. After
 * show, a one-shot Timer opens the keyboard on the input field.
 */
package app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.bus.StringRes;
import app.share.PayPwdDialog;

import java.util.Timer;
import java.util.TimerTask;

public class PayPasswordDialog {
    public Context context;
    public InputMethodManager inputMethodManager;

    public PayPasswordDialog(Context paramContext) {
        this.context = paramContext;
        // The input method service is fetched once and used to open and hide the keyboard for the
        // dialog's field.
        this.inputMethodManager = ((InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public static PayPasswordDialog create(Context paramContext) {
        return new PayPasswordDialog(paramContext);
    }

    public void showDialog(final PayPasswordDialog.PwdCompleteListener listener) {
        final PayPwdDialog localPayPwdDialog = new PayPwdDialog(this.context, this.context.getString(StringRes.input_pay_pwd));
        localPayPwdDialog.setPasswordInputType();
        localPayPwdDialog.show();
        // May be null; the keyboard calls below are then skipped.
        final EditText localEditText = localPayPwdDialog.getInputView();
        localPayPwdDialog.setOnNegativeClick(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (localEditText != null)
                    PayPasswordDialog.this.inputMethodManager.hideSoftInputFromWindow(localEditText.getWindowToken(), 0);
                localPayPwdDialog.dismiss();
            }
        });
        localPayPwdDialog.setOnPositiveClick(new View.OnClickListener() {
            public void onClick(View paramView) {
                String str = localPayPwdDialog.getText();
                // Only non-empty text closes the dialog: the keyboard is hidden, the listener, if
                // set, gets the text, then the dialog is dismissed.
                if (!TextUtils.isEmpty(str)) {
                    if (localEditText != null)
                        PayPasswordDialog.this.inputMethodManager.hideSoftInputFromWindow(localEditText.getWindowToken(), 0);
                    if (!TextUtils.isEmpty(str) && listener != null)
                        listener.onPwdComplete(str);
                    localPayPwdDialog.dismiss();
                } else {
                    Toast.makeText(PayPasswordDialog.this.context, PayPasswordDialog.this.context.getString(StringRes.pay_pwd_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (localEditText != null) {
            // Waits 300 ms after show before asking for the keyboard; the task runs on the Timer
            // thread and cancels the timer after its one run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    PayPasswordDialog.this.inputMethodManager.showSoftInput(localEditText, 0);
                    timer.cancel();
                }
            }, 300L);
        }
    }

    public static abstract interface PwdCompleteListener {
        public abstract void onPwdComplete(String paramString);
    }
}
