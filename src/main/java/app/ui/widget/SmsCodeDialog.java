/*
 * Builds a verification dialog that can collect an SMS code, an email code and a payment password,
 * and reports button taps to an SmsActionListener. The layout is inflated on the first show() and
 * reused after that. Each show() looks its views up again, fills in the default title, phone and
 * email, and wires the buttons. Tapping a get-code view while a listener is set starts that
 * channel's 60-second countdown, disables the view and asks the listener to send a code.
 * Dismissing the dialog cancels both countdowns.
 */
package app.ui.widget;

import app.bus.ColorRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public  class SmsCodeDialog {

    public Dialog dialog;
    public TextView titleView, getCodeView, payTitleView, getEmailCodeView;
    public LinearLayout pwdLayout, phoneLayout, emailLayout, emailCodeLayout , smsLayout;
    public Context context;
    /**
     * These defaults are applied on each show(); a null or empty value leaves the layout's own
     * text.
     */
    public String defaultTitle, defaultPhone, defaultEmail;
    public Button positiveButton, negativeButton;
    public View contentView;

    public LayoutInflater inflater;
    public EditText phoneEditText, codeEditText, payPwdEditText, emailEditText, emailCodeEditText;

    /**
     * This receives button taps; while it is null, taps do nothing and the get-code countdowns do
     * not start.
     */
    public SmsActionListener callback;


    public SmsCodeDialog(Context context, String defaultTitle, String defaultPhone, String defaultEmail) {
        this.context = context;
        this.defaultTitle = defaultTitle;
        this.defaultPhone = defaultPhone;
        this.defaultEmail = defaultEmail;

        // The dialog is created here without content; show() sets the content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the trimmed SMS code, or null when the field has not been found, as before the first
     * show().
     */
    public String getCode() {
        if (codeEditText != null) {
            return codeEditText.getText().toString().trim();
        }
        return null;
    }


    public String getEmailCode() {
        if (emailCodeEditText != null) {
            return emailCodeEditText.getText().toString().trim();
        }
        return null;
    }


    public String getPayPwd() {
        if (payPwdEditText != null) {
            return payPwdEditText.getText().toString().trim();
        }
        return null;
    }


    //隐藏密码的布局
    public void hidePwdLayout() {
        if (pwdLayout != null) {
            pwdLayout.setVisibility(View.GONE);
        }
    }


    public void showPwdLayout() {
        if (pwdLayout != null) {
            pwdLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmailLayout() {
        // Both email rows are hidden together, and only when both were found.
        if (emailLayout != null && emailCodeLayout != null) {
            emailLayout.setVisibility(View.GONE);
            emailCodeLayout.setVisibility(View.GONE);
        }
    }

    public void hidePhoneLayout(){
        // Hides the phone row and the SMS code row together; nothing changes unless both exist.
        if (phoneLayout != null && smsLayout != null) {
            phoneLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.GONE);
        }
    }



    //显示标题
    public void setPayTitle(String title) {
        if (payTitleView != null) {
            payTitleView.setText(title);
        }
    }

    public void setPayPwdHint(String hint) {
        if (payPwdEditText != null) {
            payPwdEditText.setHint(hint);
        }
    }


    public void setPayPwdInputType(int inputType) {
        if (payPwdEditText != null) {
            payPwdEditText.setInputType(inputType);
        }
    }


    /**
     * Callbacks for the dialog's four tappable actions. The dialog does not dismiss itself on
     * confirm or cancel, so the listener decides.
     */
    public interface SmsActionListener {
        void onConfirm();

        void onCancel();

        void onGetCode();
        void onGetEmailCode();
    }


    public void show() {
        // The layout is inflated once and kept, so a second show() reuses the same views with
        // their typed text.
        if (contentView == null) {
            contentView = inflater.inflate(LayoutRes.sms_send_alert_dialog, null);
        }

        // Views are looked up again on every show(). A view missing from the layout leaves its
        // field null, and the null checks below then switch that feature off.
        titleView = (TextView) contentView.findViewById(IdRes.title);
        phoneEditText = (EditText) contentView.findViewById(IdRes.phone);
        getCodeView = (TextView) contentView.findViewById(IdRes.get_code);

        payTitleView = (TextView) contentView.findViewById(IdRes.pay_title);

        codeEditText = (EditText) contentView.findViewById(IdRes.code);
        payPwdEditText = (EditText) contentView.findViewById(IdRes.payPwd);

        pwdLayout = (LinearLayout) contentView.findViewById(IdRes.pwdlayout);
        phoneLayout = (LinearLayout) contentView.findViewById(IdRes.phone_layout);
        smsLayout = (LinearLayout) contentView.findViewById(IdRes.sms_layout);

        positiveButton = (Button) contentView.findViewById(IdRes.positive_btn);
        negativeButton = (Button) contentView.findViewById(IdRes.negative_btn);

        emailLayout = (LinearLayout) contentView.findViewById(IdRes.email_layout);
        emailCodeLayout = (LinearLayout) contentView.findViewById(IdRes.email_code_layout);

        emailEditText = (EditText)contentView.findViewById(IdRes.email);
        emailCodeEditText = (EditText)contentView.findViewById(IdRes.email_code);
        getEmailCodeView = (TextView)contentView.findViewById(IdRes.get_email_code);


        // On each show(), the title, phone and email fields are overwritten with the defaults when
        // those defaults are non-empty.
        if (titleView != null && !TextUtils.isEmpty(defaultTitle)) {
            titleView.setText(defaultTitle);
        }

        if (phoneEditText != null && !TextUtils.isEmpty(defaultPhone)) {
            phoneEditText.setText(defaultPhone);
        }

        if (emailEditText != null && !TextUtils.isEmpty(defaultEmail)) {
            emailEditText.setText(defaultEmail);
        }


        if (positiveButton != null) {
            positiveButton.setOnClickListener((v) -> {
                if (callback != null) {
                    callback.onConfirm();
                }
            });
        }

        if (negativeButton != null) {
            negativeButton.setOnClickListener((v) -> {
                if (callback != null) {
                    callback.onCancel();
                }
            });
        }


        if (getCodeView != null) {
            getCodeView.setOnClickListener((v) -> {
                if (callback != null) {
                    // The countdown starts and the view is disabled before the code is requested,
                    // so a second tap cannot trigger another request during the 60 seconds.
                    phoneCountDownTimer.start();
                    getCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_hint_text_color));
                    getCodeView.setEnabled(false);

                    callback.onGetCode();
                }
            });
        }

        if (getEmailCodeView != null) {
            getEmailCodeView.setOnClickListener((v) -> {
                if (callback != null) {
                    emailCountDownTimer.start();
                    getEmailCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_hint_text_color));
                    getEmailCodeView.setEnabled(false);

                    callback.onGetEmailCode();
                }
            });
        }


        // show() installs this listener every time, replacing one passed to setOnDismissListener
        // earlier.
        this.dialog.setOnDismissListener((dialog) -> {
            if (phoneCountDownTimer != null) {
                phoneCountDownTimer.cancel();
            }
            if (emailCountDownTimer != null) {
                emailCountDownTimer.cancel();
            }

        });


        dialog.setContentView(contentView);
        // Touching outside dismisses the dialog, which runs the dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }


    public void setPhoneFocusable(boolean focusable) {

        if (phoneEditText != null) {
            // An EditText needs both flags to take focus from touch. Clearing both keeps the text
            // shown but stops the user from editing it.
            if (focusable) {
                phoneEditText.setFocusable(true);
                phoneEditText.setFocusableInTouchMode(true);
                phoneEditText.requestFocus();
            } else {
                phoneEditText.setFocusable(false);
                phoneEditText.setFocusableInTouchMode(false);
            }
        }

    }


    public void setEmailFocusable(boolean focusable) {

        if (emailEditText != null) {
            if (focusable) {
                emailEditText.setFocusable(true);
                emailEditText.setFocusableInTouchMode(true);
                emailEditText.requestFocus();
            } else {
                emailEditText.setFocusable(false);
                emailEditText.setFocusableInTouchMode(false);
            }
        }

    }


    /**
     * 发送按钮的倒计时
     */
    public CountDownTimer phoneCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left followed by a string resource; integer division
            // truncates, so 42500 ms left shows 42.
            getCodeView.setText(millisUntilFinished / 1000 + context.getString(StringRes.time_text));
        }

        @Override
        public void onFinish() {
            // Once the 60000 ms run out, the view is re-enabled and gets its normal color and
            // label back; ticks arrive every 1000 ms until then.
            getCodeView.setEnabled(true);
            getCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
            getCodeView.setText(StringRes.sms_send_dialog_get);
        }
    };

    /**
     * 发送按钮的倒计时
     */
    public CountDownTimer emailCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getEmailCodeView.setText(millisUntilFinished / 1000 + context.getString(StringRes.time_text));
        }

        @Override
        public void onFinish() {
            getEmailCodeView.setEnabled(true);
            getEmailCodeView.setTextColor(ContextCompat.getColor(context, ColorRes.default_text_two_color));
            getEmailCodeView.setText(StringRes.sms_send_dialog_get);
        }
    };


    /**
     * The buttons read callback when tapped, so it can be set or swapped while the dialog is
     * showing.
     */
    public void setOnBtnClickListener(SmsActionListener call) {
        callback = call;
    }


    /**
     * Replaces the dialog's current dismiss listener, including the one show() installs to cancel
     * the countdowns.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener callback) {
        if (dialog != null) {
            dialog.setOnDismissListener(callback);
        }
    }

    public void dismiss() {
        // Closes the dialog; through the listener set in show(), this also cancels any running
        // countdowns.
        dialog.dismiss();
    }


}
