/*
 * Binds or unbinds an email address for the current account with verification codes. initView
 * picks the mode from the stored account: 1 when it has an email, 3 when it has only an account,
 * and 2 otherwise. setMode rearranges the title, the input and the buttons to match. The button
 * handlers send code requests and checks to the view model, and one observer reacts by tag. A
 * successful checkUnBindVerify moves to mode 2, and a successful bindMobile saves the new email,
 * posts IdHolder 6 on RxBus and closes the screen. The countdown timer keeps the get-code button
 * locked between requests.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;

import androidx.lifecycle.Observer;

import app.livedata.sticky.EventPayload;
import app.common.dialog.InfoDialog2;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.my.wallet.viewmodel.BindMobileViewModel;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.lg4e.model.impl.local.LgLocalContract;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class BindEmail extends BaseActivity<BindMobileViewModel> {

    public Unbinder unbinder3;

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;

    @BindView(R.id.phone)
    public EditText mPhone;

    @BindView(R.id.code)
    public EditText mCode;

    @BindView(R.id.get_code)
    public Button mGetCode;

    @BindView(R.id.bind_btn)
    public Button mBindBtn;

    @BindView(R.id.phone_layout)
    public LinearLayout mPhoneLayout;

    @BindView(R.id.bind_next)
    public Button mBindNext;

    /**
     * Set from account.account in initView and sent as "mobile" when the next button is used
     * outside mode 3.
     */
    public String phone;
    /**
     * Kept from the input when checkUnBindVerify succeeds, just before the screen switches to bind
     * mode.
     */
    public String verifyCode;

    public LgLocalContract accountStore = new AccountImpl();
    private Pattern compile = Pattern.compile("^1[0-9]{10}$");
    public int mode;

    public Account account;

    /**
     * Runs for 60 seconds with 1-second ticks, and each tick shows the whole seconds left (42500
     * ms shows 42 followed by time_text). onFinish is also called directly elsewhere to re-enable
     * the button and restore its label early.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCode.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };

    @Override
    public void initView(View view) {
        super.initView(view);
        // Fills the @BindView fields; the returned Unbinder is kept so onDestroy can release them.
        unbinder3 = ButterKnife.bind(this);

        // Without a stored account the screen closes at once and no mode or title listener is set.
        account = AppContext.getInstance().getAccount();
        if (null != account) {
            String email = account.email;
            if (!TextUtils.isEmpty(email)) {
                mPhone.setText(email);
                setMode(1, email);
            } else if (!TextUtils.isEmpty(account.account)) {
                setMode(3, account.account);
            } else {
                setMode(2, "");
            }
            phone = account.account;
            mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void rightClick() {

                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().getData().observe(this, new Observer<EventPayload>() {
            @Override
            public void onChanged(EventPayload payload) {
                // Failure replies show the server message, or a generic error when it is empty.
                if (payload.code == 1) {
                    switch (payload.tag) {
                        case "getUnBindVerify":
                        case "getRegistSmsVerify":
                            showToast(getString(R.string.login_send_code_succeed));
                            break;
                        case "checkUnBindVerify":
                            setMode(2, "");
                            verifyCode = mCode.getText().toString().trim();
                            break;
                        case "bindMobile":
                            // The email is read from the input when the reply arrives, then
                            // written to the account and saved locally. The subscribe result is
                            // not kept.
                            account.setEmail(mPhone.getText().toString().trim());
                            accountStore.insertOrUpdateAccount(account).subscribe();
                            RxBus.getInstance().post(new IdHolder(6));
                            showToast(getString(R.string.bind_mobile_success));
                            finish();
                            break;
                    }
                } else {
                    if (!TextUtils.isEmpty(payload.message)) {
                        showToast(payload.message);
                    } else {
                        showToast(getString(R.string.error_unknow));
                    }
                    // A failure with extra 1 cancels the countdown and calls onFinish directly, so
                    // the code button can be pressed again at once.
                    if (payload.extra == 1) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }

                }
            }
        });

        // Needs a non-empty input first. Modes 1 and 3 request a code with an empty target. Mode 2
        // first shows the typed address in a dialog and requests the code to that address with
        // type 1 only after confirmation.
        mGetCode.setOnClickListener(view -> {
            if(isPhoneFilled()){
                if (mode == 1) {
                    getViewModel().getEmail("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                }
                if (mode == 3) {
                    getViewModel().getRegistSmsVerify("", 0, true);
                    countDownTimer.start();
                    mGetCode.setEnabled(false);
                } else if (mode == 2) {
                    String number = mPhone.getText().toString();
                    InfoDialog2 dialog = new InfoDialog2(this, "我们将发送验证码至", number);
                    dialog.setListener(() -> {
                        dialog.dismiss();
                        getViewModel().getEmail(number, 1, true);
                        countDownTimer.start();
                        mGetCode.setEnabled(false);
                    });
                    dialog.show();
                }
            }
        });

        // This button is only visible in mode 2; it sends the typed email and code as the "email"
        // and "verify" parameters.
        mBindBtn.setOnClickListener(view -> {

            if (isPhoneFilled() && isCodeValid()) {
                String verifyCode = mCode.getText().toString().trim();
                String email = mPhone.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("verify", verifyCode);
                getViewModel().bindEmail(params, true);
            }
        });
        mBindNext.setOnClickListener(view -> {
            // Mode 3 checks the code against the account's own account value. Other modes require
            // a non-empty input and check the code with the stored phone.
            if (mode == 3) {
                if (!isCodeValid()) {
                    return;
                }

                String verifyCode = mCode.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("verify", verifyCode);
                params.put("mobile", account.account);
                getViewModel().checkUnBindVerify(params, true);

            } else {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
                    showToast(getString(R.string.phone_bind_code_err));
                    return;
                }

                if (!isCodeValid()) {
                    return;
                }

                String verifyCode = mCode.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("verify", verifyCode);
                params.put("mobile", phone);
                getViewModel().checkEmailVerify(params,true);

            }
        });
    }

    /**
     * Accepts any input of at least 4 characters, so "123" is rejected with the pattern message.
     * The text is not trimmed here, although callers trim it before sending.
     */
    public final boolean isCodeValid() {
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.code_bind_code_err));
            return false;
        }
        if (code.length() < 4) {
            showToast(getString(R.string.code_bind_code_patt_err));
            return false;
        }
        return true;
    }

    /**
     * Only checks that the trimmed input is non-empty; no format is checked.
     */
    public final boolean isPhoneFilled() {
        String number = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast(getString(R.string.app_string_390));
            return false;
        }
        return true;
    }

    /**
     * @param mode 1 解除绑定 2 绑定邮箱 3 手机验证
     */
    public final void setMode(int mode, String account) {
        this.mode = mode;
        mPhone.setText(account);
        if (this.mode == 1) {
            mTitleBar.setText("解除绑定");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else if (this.mode == 3) {
            mTitleBar.setText("手机验证");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else {
            mPhone.setEnabled(true);
            mPhone.setVisibility(View.VISIBLE);
            mTitleBar.setText("绑定邮箱");
            mBindBtn.setText(getString(R.string.bind_btn_text));
            mBindNext.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.VISIBLE);
            mCode.setText("");
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder3 != null)
            unbinder3.unbind();
        // Cancelling stops further ticks from updating the button after the views are unbound.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_email;
    }
}
