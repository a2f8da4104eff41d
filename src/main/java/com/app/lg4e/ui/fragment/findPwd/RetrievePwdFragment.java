/*
 * Runs a password-retrieval screen with three panels: phone, email and a mibao flow whose second
 * step shows three questions. switchFindMode shows one panel at a time, and the Next button acts
 * on whichever panel is visible. initViews prefills fields from the logged-in account and builds
 * the presenter. initEvents wires text watchers that enable the send-code and Next buttons as
 * input becomes valid. Phone codes go through the presenter and return via onMobileRegistered,
 * showVerifyFailed and onVerifySuccess, while the mibao flow calls MallRepository directly.
 * Successful paths pass a comma-joined string to RestPwdFragment.
 */
package com.app.lg4e.ui.fragment.findPwd;

import app.bus.AppContext;
import app.common.base.mvp.MvpFragment;
import app.net.error.ErrorObserver;
import app.mall.api.MallRepository;
import app.bus.ui.helper.ActivityHelper;
import app.model.bean.ResultCode;
import app.util2.Logger;
import app.util.ToastUtil;

import feature.login.account.common.PhoneValidator;
import login.retrievepwd.RetrievePwdPresenter;
import login.retrievepwd.RetrievePwdPresenterImpl;
import login.retrievepwd.RetrievePwdView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.lg4e.ui.fragment.resetpwd.RestPwdFragment;
import com.app.my.reset_paw.ResetLoginPwdMvvm;
import com.app.pojo.QuestionBean;
import com.app.pojo.QuestionResultBean;
import com.jinxiufeiyi.app.R;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.lg4e.entity.Account;
import common.app.utils.RxCaptcha;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 找回密码界面
 */
public class RetrievePwdFragment extends MvpFragment<RetrievePwdPresenter> implements RetrievePwdView {

    @BindView(R.id.retrieve_phone)
    public EditText mRetrievePhone;
    @BindView(R.id.retrieve_code)
    public EditText mRetrieveCode;
    @BindView(R.id.retrieve4code)
    public TextView mRetrieve4code;
    @BindView(R.id.retrieve_next)
    public Button mRetrieveNext;
    @BindView(R.id.login_title_rel)
    public LinearLayout loginTitleRel;
    @BindView(R.id.regist_back)
    public ImageView regist_back; // 返回按钮

    @BindView(R.id.retrieve_email)
    public EditText retrieveEmail;
    @BindView(R.id.retrieve_email_code)
    public EditText retrieveEmailCode;
    @BindView(R.id.email_retrieve4code)
    public TextView emailRetrieve4code;
    @BindView(R.id.retrieve_mibao)
    public EditText retrieveMibao;
    @BindView(R.id.email_find)
    public TextView emailFind;//找回方式
    @BindView(R.id.phone_find)
    public TextView phoneFind;
    @BindView(R.id.mibao_find)
    public TextView mibaoFind;
    @BindView(R.id.mibao_find_lin)
    public LinearLayout mibaoFindLin;
    @BindView(R.id.phone_find_lin)
    public LinearLayout phoneFindLin;
    @BindView(R.id.email_find_lin)
    public LinearLayout emailFindLin;
    @BindView(R.id.mibao_find_two)
    public LinearLayout mibaoFindTwo;//第二个界面
    @BindView(R.id.ask1)
    public TextView ask1;
    @BindView(R.id.ask2)
    public TextView ask2;
    @BindView(R.id.ask3)
    public TextView ask3;
    @BindView(R.id.daan1)
    public EditText daan1;
    @BindView(R.id.daan2)
    public EditText daan2;
    @BindView(R.id.daan3)
    public EditText daan3;
    @BindView(R.id.retrieve4code_email)
    public ImageView retrieve4codeEmail;
    @BindView(R.id.remark)
    public TextView remark; // 描述

    /**
     * Defaults to "1" and is replaced only by a String arriving as mParamData in getBundleData.
     * "3" makes onVerifySuccess open ResetLoginPwdMvvm. Any other value is appended to the
     * parameter string handed to RestPwdFragment.
     */
    public String pageType = "1";
    /**
     * Handed to each ErrorObserver in the mibao requests and cleared in onDestroyView together
     * with the two timers.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Used only by the mibao flow: withdraw fetches the questions and getActive checks the
     * answers.
     */
    public MallRepository retrieveService = new MallRepository();
    /**
     * Set by loadAccountInfo from AppContext. When non-null, the phone field is locked to its
     * account and the send-code handlers pass an empty string instead of the typed phone or email.
     */
    public Account currentAccount;     //当前用户对象

    /**
     * Filled by fetchSecurityQuestions from the response data. Its first three entries label
     * ask1–ask3 and are later paired by index with daan1–daan3.
     */
    public List<String> questionList;
    /**
     * One Gson instance serves three jobs: re-mapping response data to List<String>, serializing
     * the answers and parsing the answer result.
     */
    public Gson jsonConverter = new Gson();

    /**
     * Fixes the type to "3", so a successful SMS check opens ResetLoginPwdMvvm instead of
     * RestPwdFragment.
     */
    public static Intent createIntent(Context context) {
        return getStrIntent(context, "3", RetrievePwdFragment.class.getName());
    }

    /**
     * Same as createIntent, but the caller supplies the type string instead of "3".
     */
    public static Intent createIntentWithType(Context context,String type) {
        return getStrIntent(context, type, RetrievePwdFragment.class.getName());
    }

    // 手机号码倒计时
    public CountDownTimer phoneCountDown = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59999 ms remaining shows "59" followed by
            // the time_text suffix.
            mRetrieve4code.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, stress colour and label. showVerifyFailed also calls
            // this directly to reset the button before the 60 s run out.
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRetrieve4code.setText(R.string.register_sms);
        }
    };

    // 邮箱倒计时
    public CountDownTimer emailCountDown = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Same seconds display as the phone timer, e.g. 30500 ms shows "30".
            emailRetrieve4code.setText((millisUntilFinished / 1000) + getString(R.string.time_text));
        }

        @Override
        public void onFinish() {
            // The email button gets the same register_sms label as the phone button when it is
            // reset.
            emailRetrieve4code.setEnabled(true);
            emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            emailRetrieve4code.setText(R.string.register_sms);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retrieve_pwd, container, false);
        // On every SDK level except 22, the status bar becomes transparent and the top bar is
        // padded down by the status bar height so its content is not drawn under it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(mActivity);
            view.findViewById(R.id.weichat_login_topbar).setPadding(0, ActivityHelper.getStatusBarHeight(mActivity), 0, 0);
        }
        // Binds every @BindView field to this layout; those fields stay null until this runs.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getBundleData(boolean arguments) {
        super.getBundleData(arguments);
        // Only a String parameter overrides pageType; any other type, or none, keeps the current
        // value.
        if (mParamData instanceof String) {
            pageType = (String) mParamData;
        }
        if (!TextUtils.isEmpty(pageType)) {
            if (pageType.equals("1")) {
            } else if (pageType.equals("3")) {
            } else if (pageType.equals("2")) {
            }
        }
    }

    @Override
    public void initViews() {
        // Runs first so the phone, email and mibao fields hold the account's values before any
        // listener is attached.
        loadAccountInfo();

        // Constructs the presenter with this view; the later handlers reach it through mPresenter.
        new RetrievePwdPresenterImpl(this);
        //返回按钮
        regist_back.setOnClickListener(v -> goBack());

        // Draws an initial captcha into retrieve4codeEmail; tapping the image draws a new one.
        loadCaptcha();
        retrieve4codeEmail.setOnClickListener(v -> loadCaptcha());
    }

    @Override
    public void initEvents() {
        // All three buttons start disabled; the watchers below and onMobileRegistered enable them
        // once input qualifies.
        mRetrieveNext.setEnabled(false);
        mRetrieve4code.setEnabled(false);

        emailRetrieve4code.setEnabled(false);

        mRetrieve4code.setOnClickListener(v -> {
            final String phone = mRetrievePhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showMsg(R.string.login_by_code_err);
            } else {
                // Requires an 11-digit string starting with 1: "12345678901" passes, "1234567890"
                // (ten digits) and "22345678901" fail with phone_pattern_err.
                String regEx = "^1[0-9]{10}$";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(phone);
                boolean isMobileNO = m.matches();
                if (isMobileNO) {
                    // Nothing is sent until the user presses OK in the dialog that shows the
                    // number.
                    InfoDialog dialog = new InfoDialog();
                    dialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), phone));
                    dialog.setOkListener(() -> {
                        // With a logged-in account, getVerify gets an empty string rather than the
                        // typed number.
                        if (currentAccount == null) {
                            mPresenter.getVerify(phone,0);
                        } else {
                            mPresenter.getVerify("",0);
                        }
                        // The countdown starts as soon as the request is issued, not when it
                        // succeeds. showVerifyFailed cancels it and resets the button.
                        phoneCountDown.start();
                        mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                        mRetrieve4code.setEnabled(false);
                    });
                    dialog.show(getChildFragmentManager(), dialog.getTag());
                } else {
                    showMsg(R.string.phone_pattern_err);
                }
            }
        });

        emailRetrieve4code.setOnClickListener(v -> {
            // Only emptiness is checked here; the retrieveEmail watcher already enables this
            // button only for addresses matching its pattern.
            final String email = retrieveEmail.getText().toString();
            if (TextUtils.isEmpty(email)) {
                showMsg(R.string.app_string_391);
            } else {
                InfoDialog dialog = new InfoDialog();
                dialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), email));
                dialog.setOkListener(() -> {
                    if (currentAccount == null) {
                        mPresenter.getEmailVerify(email, 0);
                    } else {
                        mPresenter.getEmailVerify("", 0);
                    }
                    emailCountDown.start();
                    emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                    emailRetrieve4code.setEnabled(false);
                });
                dialog.show(getChildFragmentManager(), dialog.getTag());
            }
        });

        // 下一步
        mRetrieveNext.setOnClickListener(v -> {
            // Panels are tested in this order and only the first visible one is handled. Each mode
            // switch hides the other three.
            if (phoneFindLin.getVisibility() == View.VISIBLE) {
                submitPhoneRetrieve();
            } else if (emailFindLin.getVisibility() == View.VISIBLE) {
                submitEmailRetrieve();
            } else if (mibaoFindLin.getVisibility() == View.VISIBLE) {      // 密保找回
                fetchSecurityQuestions();
            } else if (mibaoFindTwo.getVisibility() == View.VISIBLE) {      // 第二步
                // All three answers must be non-empty; the toast names the first empty one and
                // nothing is sent.
                String a = daan1.getText().toString();
                String b = daan2.getText().toString();
                String c = daan3.getText().toString();

                if (TextUtils.isEmpty(a)) {
                    ToastUtil.showToast("请输入问题1的答案");
                    return;
                } else if (TextUtils.isEmpty(b)) {
                    ToastUtil.showToast("请输入问题2的答案");
                    return;
                } else if (TextUtils.isEmpty(c)) {
                    ToastUtil.showToast("请输入问题3的答案");
                    return;
                }

                // Index i of questionList goes with answer i, the same order used to fill
                // ask1–ask3.
                List<QuestionBean> objects = new ArrayList<>();
                try {
                    objects.add(new QuestionBean(questionList.get(0), a));
                    objects.add(new QuestionBean(questionList.get(1), b));
                    objects.add(new QuestionBean(questionList.get(2), c));
                } catch (Exception ex) {

                }
                // The username comes from the retrieveMibao field as typed, not from
                // currentAccount.
                verifySecurityAnswers(retrieveMibao.getText().toString(), objects);
            }
        });

        //手机号文本框监听
        mRetrievePhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
            }

            // Every edit disables the SMS button. It is enabled again only through
            // onMobileRegistered, after checkMobile runs on a valid number.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                mRetrieve4code.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a number PhoneValidator accepts reaches checkMobile. A partial number
                // leaves the button disabled by beforeTextChanged.
                String phone = mRetrievePhone.getText().toString().trim();
                boolean isPhone = PhoneValidator.isValidPhone(phone);
                if (isPhone) {
                    mPresenter.checkMobile(phone);
                }

                // Next needs only both fields non-empty here; the stricter format and
                // six-character checks run when it is pressed.
                if (!TextUtils.isEmpty(mRetrievePhone.getText().toString())
                        && !TextUtils.isEmpty(mRetrieveCode.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });
        //验证码监听
        mRetrieveCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the phone watcher's rule because editing either field can change whether
                // both are filled.
                if (!TextUtils.isEmpty(mRetrievePhone.getText().toString())
                        && !TextUtils.isEmpty(mRetrieveCode.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });

        retrieveEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Disabled during the edit; afterTextChanged re-enables it if the final text
                // matches.
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                emailRetrieve4code.setEnabled(false);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                emailRetrieve4code.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String check = "^[A-Za-z0-9]+([-_.][A-Za-z0-9]+)*@([A-Za-z0-9]+[-.])+[A-Za-z0-9]{2,8}$";
                Pattern regex = Pattern.compile(check);
                String remail = retrieveEmail.getText().toString();
                String email = "" + remail;

                Matcher matcher = regex.matcher(email);
                if (!TextUtils.isEmpty(remail) && matcher.matches()) {
                    emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                    emailRetrieve4code.setEnabled(true);
                } else {
                    emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_text_two_color));
                    emailRetrieve4code.setEnabled(false);
                }
                // Next is enabled only with both email and code non-empty, whether or not the
                // address matched above.
                if (!TextUtils.isEmpty(retrieveEmail.getText().toString())
                        && !TextUtils.isEmpty(retrieveEmailCode.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });

        retrieveEmailCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(retrieveEmail.getText().toString())
                        && !TextUtils.isEmpty(retrieveEmailCode.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });

        // 密保账户 输入文本 监听
        retrieveMibao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty account enables Next; fetchSecurityQuestions checks emptiness
                // again on click.
                if (!TextUtils.isEmpty(retrieveMibao.getText().toString())) {
                    mRetrieveNext.setEnabled(true);
                    mRetrieveNext.setBackgroundResource(R.drawable.default_btn_bg);
                } else {
                    mRetrieveNext.setEnabled(false);
                    mRetrieveNext.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                }
            }
        });

        //密保找回
        mibaoFind.setOnClickListener(v -> {
            // Shows the mibao account panel and swaps the hint text below the tabs.
            switchFindMode(mibaoFindLin, mibaoFind);

            remark.setText("请使用已在系统内认证的密保问题找回密码");

        });
        //电话找回
        phoneFind.setOnClickListener(v -> {
            switchFindMode(phoneFindLin, phoneFind);

            remark.setText("请使用已在系统内认证的手机号找回密码");
        });
        //邮箱找回
        emailFind.setOnClickListener(v -> {
            switchFindMode(emailFindLin, emailFind);

            remark.setText("请使用已在系统内认证的邮箱账号找回密码");
        });
    }

    //加载用户信息
    public final void loadAccountInfo() {
        // Reads the shared account from AppContext. When it is null, nothing here changes and the
        // fields keep their current text.
        currentAccount = AppContext.getInstance().getAccount();
        if (currentAccount != null) {
            // The phone field is filled and locked, and the SMS button is enabled at once without
            // going through checkMobile.
            String phone = currentAccount.account;
            mRetrievePhone.setText(phone);
            mRetrievePhone.setEnabled(false);
            mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
            mRetrieve4code.setEnabled(true);

            String email = currentAccount.email;
            Logger.logEvent("logN", currentAccount.toString());
            // The email field is filled and locked only if the account has an email; otherwise it
            // stays editable.
            if (!TextUtils.isEmpty(email)) {
                retrieveEmail.setText(email);
                retrieveEmail.setEnabled(false);
                emailRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
                emailRetrieve4code.setEnabled(true);
            }

            // Prefills the mibao account field with the account's userName.
            retrieveMibao.setText(currentAccount.userName);
        }
    }

    /**
     * Clears every input and answer, hides all four panels, shows showLin, restyles the tabs, then
     * reloads the account values. Each setText fires that field's watcher, and all five watchers
     * write mRetrieveNext, so its final state comes from the last field set.
     */
    public final void switchFindMode(LinearLayout showLin, TextView selectTV) {
        retrieveMibao.setText("");
        retrieveEmail.setText("");
        retrieveEmailCode.setText("");
        mRetrieveCode.setText("");
        mRetrievePhone.setText("");

        if (currentAccount != null) {
            String account = currentAccount.account;
            mRetrievePhone.setText(account);
        }

        // mibaoFindTwo is hidden too, so a half-finished question step is dropped on any tab
        // switch.
        mibaoFindLin.setVisibility(View.GONE);
        phoneFindLin.setVisibility(View.GONE);
        emailFindLin.setVisibility(View.GONE);
        mibaoFindTwo.setVisibility(View.GONE);

        daan1.setText("");
        daan2.setText("");
        daan3.setText("");

        showLin.setVisibility(View.VISIBLE);

        // Unselected tabs become 17 sp grey and the chosen one 22 sp in default_text_color;
        // setTextSize(float) takes sp.
        phoneFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        emailFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        mibaoFind.setTextColor(getResources().getColor(R.color.default_text_two_color));
        phoneFind.setTextSize(17);
        emailFind.setTextSize(17);
        mibaoFind.setTextSize(17);
        selectTV.setTextSize(22);
        selectTV.setTextColor(getResources().getColor(R.color.default_text_color));


        loadAccountInfo();
    }

    /**
     * Runs PhoneValidator on the untrimmed text and requires a six-character code.
     */
    public final boolean isPhoneAndCodeValid() {
        return PhoneValidator.isValidPhone(mRetrievePhone.getText().toString()) && isCodeValid();
    }

    /**
     * Only the length is checked: "12345" fails, "123456" passes, and so would any six characters.
     */
    public final boolean isCodeValid() {
        String code = mRetrieveCode.getText().toString();
        return code != null && code.length() == 6;
    }

    /**
     * From the question step it returns to the account panel with answers cleared; from any other
     * state it finishes the activity.
     */
    public final void goBack() {
        if (mibaoFindTwo.getVisibility() == View.VISIBLE) {
            mibaoFindTwo.setVisibility(View.GONE);
            daan1.setText("");
            daan2.setText("");
            daan3.setText("");

            mibaoFindLin.setVisibility(View.VISIBLE);
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back action through goBack so the question step is left before the
        // screen closes.
        goBack();
    }

    @Override
    public void onDestroyView() {
        // Both timers touch view fields and resources in their callbacks, so they are cancelled
        // here along with the disposables.
        super.onDestroyView();

        if (phoneCountDown != null) {
            phoneCountDown.cancel();
        }
        if (emailCountDown != null) {
            emailCountDown.cancel();
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onMobileRegistered() {
        mRetrieve4code.setTextColor(getResources().getColor(R.color.default_stress_color));
        mRetrieve4code.setEnabled(true);
    }

    @Override
    public void showVerifyFailed(String msg) {
        // Both timers are cancelled and onFinish is called directly, so both send-code buttons
        // become usable again at once, even if only one request failed.
        if (phoneCountDown != null) {
            phoneCountDown.cancel();
            phoneCountDown.onFinish();
        }
        if (emailCountDown != null) {
            emailCountDown.cancel();
            emailCountDown.onFinish();
        }
        showMsg(msg);
    }

    @Override
    public void onVerifySuccess() {
        // With pageType "3", the typed SMS code goes to ResetLoginPwdMvvm as the "verifySms"
        // extra. The activity is finished in both branches.
        if(pageType.equals("3")){
            Intent intent = new Intent(getContext(), ResetLoginPwdMvvm.class);
            intent.putExtra("verifySms", mRetrieveCode.getText().toString());
            startActivity(intent);
        }else {
            // For example, phone 12345678901, code 123456 and pageType "1" give
            // "12345678901,123456,1".
            String param = mRetrievePhone.getText().toString() + "," + mRetrieveCode.getText().toString() + "," + pageType;
            targetFragment4S(RestPwdFragment.class.getName(), param);
        }
        mActivity.finish();
    }

    @Override
    public void succeed(Object ary) {
        // Only a ResultCode whose code is 2 finishes the activity; every other value is ignored.
        if (ary instanceof ResultCode) {
            if (2 == ((ResultCode) ary).code) {
                mActivity.finish();
            }
        }
    }

    /**
     * Reads the account from retrieveMibao. An empty account only shows a toast and sends nothing.
     */
    public final void fetchSecurityQuestions() {
        String account = retrieveMibao.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getString(R.string.register_user_name));
        } else {
            // TreeMap keeps the parameter keys in sorted order.
            Map<String, Object> params = new TreeMap<>();
            params.put("account", account);
            retrieveService.withdraw(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(mActivity, disposables) {
                        @Override
                        public void handleNext(BaseEntity baseEntity) {
                            // Resets to the account step before checking status, so any failure
                            // leaves the user there.
                            mibaoFindLin.setVisibility(View.VISIBLE);
                            mibaoFindTwo.setVisibility(View.GONE);
                            if (baseEntity.getStatus() == 1) {
                                // The data is written back to JSON and re-parsed, so whatever type
                                // getData holds becomes a List<String>.
                                questionList = jsonConverter.fromJson(jsonConverter.toJson(baseEntity.getData()), new TypeToken<List<String>>() {
                                }.getType());
                                // At least three questions are needed (size > 2) and only the
                                // first three are shown; Next is relabelled to confirm. With fewer
                                // than three, the user stays on the account step.
                                if (questionList.size() > 2) {
                                    mibaoFindLin.setVisibility(View.GONE);
                                    mibaoFindTwo.setVisibility(View.VISIBLE);
                                    ask1.setText("问题1：" + questionList.get(0));
                                    ask2.setText("问题2：" + questionList.get(1));
                                    ask3.setText("问题3：" + questionList.get(2));

                                    mRetrieveNext.setText(getString(R.string.confirm));
                                } else {
                                    ToastUtil.showToast("未设置密保问题");
                                }
                            } else {
                                ToastUtil.showToast(baseEntity.getInfo());
                            }
                        }
                    });
        }
    }

    /**
     * Sends the account and the answers to getActive. On success it forwards a reset parameter; on
     * failure it shows the server's info text.
     */
    public final void verifySecurityAnswers(String userName, List<QuestionBean> questionAryList) {
        Map<String, Object> params = new TreeMap<>();
        params.put("username", userName);
        // The answers are sent as one JSON array string of QuestionBean objects under "question".
        params.put("question", jsonConverter.toJson(questionAryList));

        retrieveService.getActive(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(getActivity(), disposables) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            // The result's code is parsed from the response data, giving e.g.
                            // "name,code,1,6" for account "name" and pageType "1".
                            String param = retrieveMibao.getText().toString() + "," + jsonConverter.fromJson(baseEntity.getData(), QuestionResultBean.class).getCode() + "," + pageType + ",6";
                            targetFragment4S(RestPwdFragment.class.getName(), param);
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * No server check happens here; the email and code are only tested for emptiness before moving
     * on.
     */
    public final void submitEmailRetrieve() {
        String code = retrieveEmailCode.getText().toString();
        String phone = retrieveEmail.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.app_string_585));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.register_code));
        } else {
            // The string is "email,code,pageType,5"; the variable phone holds the email text.
            String param = phone + "," + code + "," + pageType + ",5";
            targetFragment4S(RestPwdFragment.class.getName(),param);
        }
    }

    /**
     * Checks run in order: empty phone, empty code, then the format check in isPhoneAndCodeValid.
     * Only a pair that passes all three is sent to the presenter.
     */
    public final void submitPhoneRetrieve() {
        String code = mRetrieveCode.getText().toString();
        String phone = mRetrievePhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.register_phone));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.register_code));
        } else if (isPhoneAndCodeValid()) {
            // The button countdown is not started here; the code check is left to the presenter.
            mPresenter.verifySmsCodeValid(phone, code);
        } else {
            showMsg(R.string.login_phone_err);
        }
    }

    /**
     * Each call draws a fresh four-digit numeric image, 200 by 70 with two lines, into
     * retrieve4codeEmail, replacing the one before.
     */
    public final void loadCaptcha() {
        RxCaptcha.getInstance().backgroundColor(16777215)
                .codeLength(4)
                .fontSize(60)
                .lineCount(2)
                .size(200, 70)
                .type(RxCaptcha.TYPE.NUMBER)
                .into(retrieve4codeEmail);
    }
}
