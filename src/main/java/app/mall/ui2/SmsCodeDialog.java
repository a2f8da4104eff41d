/*
 * Centered dialog that collects an SMS verification code and hands it to a listener. Set the phone
 * and listener before showing it. Whenever a phone is present, initData, which runs after initView
 * binds the views, starts a 60-second countdown with the resend button disabled. The resend button
 * restarts that countdown and asks the server to send the code again, re-enabling itself on
 * failure. Confirming with non-empty text passes the code on and dismisses the dialog.
 */
package app.mall.ui2;

import app.album.loader.StringUtil;
import app.bus.ColorRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.util.ToastUtil;
import app.ui.dialog2.BaseDialogFragment;
import butterknife.ButterKnife;
import app.util2.ScreenUtils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.callback.ApiNetResponse;

public class SmsCodeDialog extends BaseDialogFragment {

    public OnCodeInputListener listener;
    public TextView sendButton;
    public TextView confirmButton;
    public String phone;
    public EditText codeInput;
    /**
     * Counts down 60 seconds in one-second ticks. Integer division shows whole seconds left, so
     * 42500 ms shows 42 followed by the time_text string. onFinish restores the resend button's
     * color, text and enabled state.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        public void onTick(long millisUntilFinished) {
            sendButton.setText(millisUntilFinished / 1000 + getString(StringRes.time_text));
        }

        public void onFinish() {
            sendButton.setEnabled(true);
            sendButton.setEnabled(true);
            sendButton.setTextColor(getResources().getColor(ColorRes.default_button_color));
            sendButton.setText("获取验证码");
        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SmsCodeDialog() {
        // Required empty public constructor
    }
    public static SmsCodeDialog newInstance() {

        Bundle args = new Bundle();

        SmsCodeDialog fragment = new SmsCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public SmsCodeDialog setListener(OnCodeInputListener listener) {
        this.listener = listener;
        return this;
    }

    public SmsCodeDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    /**
     * Shows only when the dialog is not already added, so a second call while it is up does not
     * add it twice.
     */
    public SmsCodeDialog showSafely(FragmentManager fragmentManager, String tag) {
        if (!this.isAdded()) this.show(fragmentManager, tag);
        return this;
    }


    @Override
    public void initData() {
        if (!StringUtil.isBlank(phone)) {
            sendButton.setVisibility(View.VISIBLE);
            countDownTimer.start();
            sendButton.setTextColor(getResources().getColor(ColorRes.default_hint_text_color));
            sendButton.setEnabled(false);
        }
    }

    @Override
    public int initLayout() {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return LayoutRes.dialog_smsinput;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
        codeInput = view.findViewById(IdRes.etCode);
        confirmButton = view.findViewById(IdRes.tvOk);
        sendButton = view.findViewById(IdRes.tvTextSend);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener nothing happens and the dialog stays open.
                if (StringUtil.isEmpty(codeInput.getText().toString())) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    if (listener != null) {
                        listener.code(codeInput.getText().toString());
                        dismiss();
                    }
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled before the request so repeated taps cannot send again
                // while it is pending.
                countDownTimer.start();
                sendButton.setTextColor(getResources().getColor(ColorRes.default_hint_text_color));
                sendButton.setEnabled(false);
                CommonApiRepository.getInstance().chongfaMsg(phone, new ApiNetResponse<Object>(null) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showToast("发送成功");
                    }
                    @Override
                    public void onFaile(String message, Object o, Throwable t) {
                        super.onFaile(message, o, t);
                        ToastUtil.showToast("发送失败");
                        // The reply can arrive after the dialog is gone, so views and resources
                        // are touched only while the fragment is still added.
                        if (isAdded() && sendButton != null) {
                            sendButton.setEnabled(true);
                            sendButton.setEnabled(true);
                            sendButton.setTextColor(getResources().getColor(ColorRes.default_button_color));
                            sendButton.setText("获取验证码");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing to views after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after the base class's onStart, so this full screen width replaces the
        // width reduced by 50sp set there.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnCodeInputListener {
        void code(String code);
    }
}
