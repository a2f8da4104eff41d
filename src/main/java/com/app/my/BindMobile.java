/*
 * Lets the signed-in user confirm the phone or email already on their account and then bind a new
 * mobile number. initView reads the account and chooses a mode: there is an unbind-phone step when
 * a number is stored, an email step when only an email is stored, and a bind step otherwise; with
 * no account the screen closes. The click handlers send verification-code and bind requests
 * through the view model. One observer in initData handles the results by tag: a successful unbind
 * check switches the screen to bind mode, and a successful bind saves the new number and closes.
 * bindMode, token and countDownTimer are shared by all these paths.
 */
package com.app.my;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;

import androidx.lifecycle.Observer;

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

import app.common.dialog.InfoDialog2;
import app.livedata.sticky.EventPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindMobile extends BaseActivity<BindMobileViewModel> {

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.phone)
    public EditText mPhone;
    @BindView(R.id.code)
    public EditText mCode;
    @BindView(R.id.get_code)
    public Button mGetCode;
    public Unbinder unbinder4;
    @BindView(R.id.bind_btn)
    public Button mBindBtn;
    @BindView(R.id.phone_layout)
    public LinearLayout mPhoneLayout;
    @BindView(R.id.bind_next)
    public Button mBindNext;
    /**
     * Starts empty and is set only when the unbind check succeeds, to the code the user entered
     * there; bindMobile sends it as "token", so it stays "" if the screen opened straight in bind
     * mode.
     */
    public String token = "";


    public Account account;
    public LgLocalContract localContract = new AccountImpl();
    /**
     * Matches exactly eleven digits starting with 1, so "12345678901" passes while "22345678901"
     * or a ten-digit number fails.
     */
    public Pattern phonePattern = Pattern.compile("^1[0-9]{10}$");

    /**
     * Runs for 60 seconds and ticks every second. onTick shows whole seconds left, so l = 59400
     * shows "59" plus the time_text suffix. Other code calls onFinish directly to re-enable the
     * button at once without waiting.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            mGetCode.setText(l / 1000 + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            mGetCode.setEnabled(true);
            mGetCode.setText(R.string.register_sms);
        }
    };
    /**
     * Holds UN_BIND_PHONE, BIND_PHONE or UN_BIND_EMAIL and is set only by updateUiState; the click
     * handlers branch on it.
     */
    public int bindMode;
    /**
     * The number on record when the screen opened: checkPhone rejects it as a new number, and the
     * unbind check sends it.
     */
    public String currentMobile;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Must run before any bound view field is touched; the returned Unbinder is released in
        // onDestroy.
        unbinder4 = ButterKnife.bind(BindMobile.this);
        account = AppContext.getInstance().getAccount();
        if (account != null){
            String account_number = account.account;
            if (!TextUtils.isEmpty(account_number)){
                mPhone.setText(account_number);
                updateUiState(UN_BIND_PHONE,account_number);
            } else {
                if (!TextUtils.isEmpty(account.getEmail())) {
                    updateUiState(UN_BIND_EMAIL,account.getEmail());
                }else {
                    updateUiState(BIND_PHONE,"");
                }
            }
            // Copied even when empty, in which case comparing it in checkPhone never matches a
            // typed number.
            currentMobile = account.account;
            mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
                @Override
                public void leftClick() {
                    finish();
                }
                @Override
                public void rightClick() {

                }
            });
        }else {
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

        // A payload with code 1 is a success, routed by the request tag. Anything else shows the
        // server message or a generic error, and extra == 1 also stops the countdown so a new code
        // can be requested.
        getViewModel().getData().observe(this, new Observer<EventPayload>() {
            @Override
            public void onChanged(EventPayload eventPayload) {
                if (eventPayload.code == 1){
                    switch (eventPayload.tag){
                        case "getUnBindVerify":
                        case "getRegistSmsVerify":
                            showToast(getString(R.string.login_send_code_succeed));
                            break;
                        case "bindMobile":
                            // Stores the number currently in the field, so it must still hold the
                            // number that was just bound.
                            account.setAccount(mPhone.getText().toString().trim());
                            localContract.insertOrUpdateAccount(account).subscribe();
                            // Broadcasts IdHolder(6) over RxBus for subscribers elsewhere in the
                            // app.
                            RxBus.getInstance().post(new IdHolder(6));
                            showToast(getString(R.string.bind_mobile_success));
                           finish();
                            break;
                        case "checkUnBindVerify":
                            // The verified unbind code becomes the token that authorises the later
                            // bind request.
                            token = mCode.getText().toString().trim();
                            // Moving to bind mode also empties the code field and resets the
                            // countdown.
                            updateUiState(BIND_PHONE,"");
                            break;
                    }
                } else {
                    if (!TextUtils.isEmpty(eventPayload.message)){
                        showToast(eventPayload.message);
                    } else {
                        showToast(getString(R.string.error_unknow));
                    }
                    if (eventPayload.extra == 1){
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }

                }
            }
        });
        // Every branch starts the countdown and disables the button only after a request is sent.
        // The unbind modes pass an empty number with type 0, while bind mode sends the typed
        // number with type 1, and only after the user confirms it in a dialog.
        mGetCode.setOnClickListener(view -> {
            if (bindMode == UN_BIND_EMAIL) {
                getViewModel().getEmail("",0,true);
                countDownTimer.start();
                mGetCode.setEnabled(false);
            } else if (bindMode == UN_BIND_PHONE) {
                getViewModel().getRegistSmsVerify("",0,true);
                countDownTimer.start();
                mGetCode.setEnabled(false);
            } else if (bindMode == BIND_PHONE){
                if (checkPhone()){
                    String phone = mPhone.getText().toString();
                    InfoDialog2 infoDialog2 = new InfoDialog2(BindMobile.this, getString(R.string.code_tip), phone);
                    infoDialog2.setListener(() -> {
                        infoDialog2.dismiss();
                        getViewModel().getRegistSmsVerify(phone,1,true);
                        countDownTimer.start();
                        mGetCode.setEnabled(false);
                    });
                    infoDialog2.show();
                }
            }

        });
        // Both checks must pass, and each one shows its own toast on failure. This button is
        // visible only in bind mode.
        mBindBtn.setOnClickListener(view -> {
            if (checkPhone())
                if (checkCode()){
                    String code = mCode.getText().toString().trim();
                    String phone = mPhone.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("mobile", phone);
                    params.put("verify", code);
                    params.put("token", token);
                    getViewModel().bindMobile(params,true);
                }
        });
        // The email step sends only the code. The phone step sends currentMobile rather than the
        // field text; the empty check reads the field, which updateUiState filled with the stored
        // number.
        mBindNext.setOnClickListener(view -> {
            String code;
            if (bindMode == UN_BIND_EMAIL){
                if (checkCode()){
                    code = mCode.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("verify", code);
                    getViewModel().checkEmailVerify(params,true);
                }
            } else {
                if (TextUtils.isEmpty(mPhone.getText().toString().trim())){
                    showToast(getString(R.string.phone_bind_code_err));
                    return;
                }
                if (checkCode()){
                    code = mCode.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("verify", code);
                    params.put("mobile", currentMobile);
                    getViewModel().checkUnBindVerify(params,true);
                }
            }
        });
    }

    /**
     * Length is measured on the untrimmed text, and anything of four characters or more passes,
     * e.g. "1234".
     */
    public final boolean checkCode() {
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            showToast(getString(R.string.code_bind_code_err));
            return false;
        }
        if (code.length() < 4){
            showToast(getString(R.string.code_bind_code_patt_err));
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: empty, then the same as the current number (bind mode only), then the
     * pattern. Each failure shows one toast and returns false.
     */
    public final boolean checkPhone() {
        String phone = mPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_bind_code_err));
            return false;
        }
        if (bindMode == BIND_PHONE){
            if (phone.equals(currentMobile)){
                showToast(getString(R.string.phone_bind_new));
                return false;
            }
        }
        Matcher matcher = phonePattern.matcher(phone);
        if (!matcher.matches()) {
            showToast(getString(R.string.phone_pattern_err));
            return false;
        }
        return true;
    }

    private static final int UN_BIND_PHONE = 1;
    private static final int BIND_PHONE = 2;
    private static final int UN_BIND_EMAIL = 3;
    /**
     * Writes info into the phone field before switching layouts. Both unbind modes hide the phone
     * field and show the next button. Bind mode shows an editable phone field, clears the code
     * field and resets the countdown.
     */
    public final void updateUiState(int state,String info){
        bindMode = state;
        mPhone.setText(info);
        if (bindMode == UN_BIND_PHONE){
            mTitleBar.setText(getString(R.string.un_bind_mobile_title));
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else if (bindMode == UN_BIND_EMAIL){
            mTitleBar.setText("邮箱验证");
            mBindBtn.setText(getString(R.string.un_bind_btn_text));
            mPhone.setEnabled(false);
            mPhone.setVisibility(View.GONE);
            mBindNext.setVisibility(View.VISIBLE);
            mBindBtn.setVisibility(View.GONE);
        } else {
            mPhone.setEnabled(true);
            mPhone.setVisibility(View.VISIBLE);
            mTitleBar.setText(getString(R.string.bind_mobile_title));
            mBindBtn.setText(getString(R.string.bind_btn_text));
            mBindNext.setVisibility(View.GONE);
            mBindBtn.setVisibility(View.VISIBLE);
            mCode.setText("");
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }

    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so later ticks do not touch views that the unbind has just
        // cleared.
        if (unbinder4 != null){
            unbinder4.unbind();
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
