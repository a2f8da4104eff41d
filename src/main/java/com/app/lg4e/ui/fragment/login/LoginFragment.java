/*
 * Runs the account-and-password login screen and its other sign-in routes as the view half of an
 * MVP pair with ThirdPartyPresenter. initViews builds the loading dialog and the saved-account
 * list, creates ThirdPartyPresenterImpl (which hands itself back through setPresenter), asks it to
 * load saved accounts, then wires every button. initEvents adds the history-list, password-eye and
 * keyboard listeners. Login attempts go to the presenter, which answers through view callbacks
 * such as onLoginSuccess, showVerifyChoices or goToBind. Config JSON from AppSettings decides
 * which third-party buttons appear and whether the Geetest captcha must be passed first. One-key
 * phone login fetches an SDK secret from the server, gets a token, and exchanges it for an
 * Account.
 */
package com.app.lg4e.ui.fragment.login;

import app.bus.AppContext;
import app.bus.RxBus;
import app.common.base.mvp.MvpFragment;
import app.mall.api.MallRepository;
import app.net.error.ErrorObserver;
import app.common.base.oauth.OauthCallback;
import app.common.base.oauth.qq.QqAuth;
import app.login.wechat.WechatAuth;
import app.bus.ui.helper.ActivityHelper;
import app.util.ToastUtil;
import app.model.bean.ResultCode;
import app.util2.AppSettings;
import app.util2.ConfigPrefs;
import app.util2.LanguageUtils;
import app.util2.Logger;
import geetest.sdk.util.ScreenUtils;
import app.ui.widget.LoadingDialog;
import app.ui.widget.SmsCodeDialog;
import app.login.account.LoginNavigator;
import app.login.account.ThirdPartyAuthListener;
import app.login.account.ThirdPartyPresenter;
import app.login.account.ThirdPartyPresenterImpl;
import app.login.account.ThirdPartyView;
import app.account.adapter.AccountAdapter;
import app.auth.config.AuthPage;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.ApiSettingActivity;
import com.app.lg4e.ui.fragment.bind.NewBindFragment;
import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.phone4login.PhoneFragment;
import com.app.lg4e.ui.fragment.register.RegisterFragment;
import com.geetest.sdk.GT3GeetestButton;

import com.jinxiufeiyi.app.R;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.base.base.BaseActivity;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.lg4e.entity.Account;
import common.app.my.agreement.AgreementWeb;
import common.app.pojo.PhoneAuthInfo;
import common.app.pojo.XsyConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public and are read and written by many listeners and presenter callbacks, so their
 * state is shared across the whole login flow.
 */
public class LoginFragment extends MvpFragment<ThirdPartyPresenter> implements ThirdPartyView {
    @BindView(R.id.weichat_list_account)
    public ListView mWeichatListAccount;
    @BindView(R.id.weichat_login_name)
    public EditText mWeichatLoginName;
    @BindView(R.id.weichat_login_name_delete)
    public Button mWeichatLoginNameDelete;
    @BindView(R.id.weichat_login_name_more)
    public Button mWeichatLoginNameMore;
    @BindView(R.id.weichat_login_pwd)
    public EditText mWeichatLoginPwd;
    @BindView(R.id.weichat_login_pwd_eye)
    public ImageView mWeichatLoginPwdEye;
    @BindView(R.id.weichat_login_phone)
    public TextView mWeichatLoginPhone;
    @BindView(R.id.weichat_login_find_pwd)
    public TextView mWeichatLoginFindPwd;
    @BindView(R.id.weichat_login)
    public Button mWeichatLogin;
    @BindView(R.id.weichat_login_oauth)
    public View mWeichatLoginOauth;
    @BindView(R.id.qq_login_oauth)
    public View mQqLoginOauth;
    @BindView(R.id.cbCheck)
    public CheckBox cbCheck;
    @BindView(R.id.ivLine)
    public View ivLine;
    @BindView(R.id.yinsizhengce)
    public TextView yinsizhengce;
    public Unbinder unbinder;

    @BindView(R.id.tripartite_login)
    public View tripartite_login;

    /**
     * Account picked from the history list or auto-selected by refreshAccounts. Its accessToken
     * allows login without a password, and typing a new password blanks that token.
     */
    public Account currentAccount;
    /**
     * Text of the name field captured just before each edit. It is compared after the edit to
     * decide whether the password must be cleared.
     */
    public String typedAccount;
    /**
     * The same list instance is passed to ThirdPartyPresenterImpl and AccountAdapter, and
     * refreshAccounts reads index 0 from it. Replacing it would disconnect the three.
     */
    public List<Account> accountList;
    /**
     * Assigned only through setPresenter. initViews uses it on the line after constructing
     * ThirdPartyPresenterImpl without storing the result, so that constructor must call
     * setPresenter.
     */
    public ThirdPartyPresenter presenter;
    /**
     * Collects the ErrorObserver subscriptions made by the one-key login requests. It is cleared
     * in onDestroyView so pending replies stop reaching this view.
     */
    public CompositeDisposable requestManager;
    public LoadingDialog loadingDialog;
    public AccountAdapter accountAdapter;
    public MallRepository repository = new MallRepository();
    public Gson jsonParser = new Gson();
    public QqAuth oauthHelper;
    /**
     * True while the password is shown as plain text. Flipped after each eye click.
     */
    public boolean pwdEye = false;
    /**
     * Filler text that may sit in the password field. The eye toggle clears it, and the password
     * watcher ignores it when deciding whether to drop the saved token.
     */
    public String placholePassword = "asdFgh";
    /**
     * Kept as a field so onDestroy can remove this exact listener instance from the decor view's
     * tree observer.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener; // 键盘弹起监听

    @BindView(R.id.btn_left)
    public ImageView btn_left;

    @BindView(R.id.goto_regist)
    public View gotoRegist;

    @BindView(R.id.change_lang)
    public TextView changeLang;
    @BindView(R.id.btn_geetest)
    public GT3GeetestButton geetestBtn;

    /**
     * Captcha helper created in setupGeetest. The three strings below receive its result, and
     * resetGeetest empties them whenever the dialog becomes ready or returns a result.
     */
    public GT3GeetestUtilsBind geetestManager;
    public String geetestChallenge;
    public String geetestValidate;
    public String geetestSeccode;
    @BindView(R.id.app_xieyi)
    public TextView appXieyi;
    @BindView(R.id.btTiaoShi)
    public View btTiaoShi;
    @BindView(R.id.onephone_login_oauth)
    public TextView onephoneLoginOauth;
    @BindView(R.id.tiktok_login_oauth)
    public TextView tiktokLoginOauth;

    /**
     * Set by applyCaptchaConfig from the server config. When true, the login button refuses to
     * proceed until all three captcha strings are non-empty.
     */
    public boolean geetestRequire = false;

    public static Intent getIntent(Context context) {
        // Delegates to MvpFragment.getEmptyIntent with this class name, so a caller can open this
        // screen from any context.
        return MvpFragment.getEmptyIntent(context, LoginFragment.class.getName());
    }

    @Override
    public void hindeLoading() {
        // Ends the loading state by reusing onThirdPartyError, which only dismisses the loading
        // dialog.
        onThirdPartyError();
    }


    @Override
    public void showLoginError(String msg) {
        // Closes the spinner first, then shows the presenter's message as a short toast.
        onThirdPartyError();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAccountNotice(Account notice) {
        // Auto-login from a notified account. Only an account with a non-empty access token
        // triggers token login; null or tokenless accounts are ignored.
        if (notice != null) {
            if (!TextUtils.isEmpty(notice.accessToken)) {
                showLoadingDialog();
                presenter.loginWithAccount(notice);
            }
        }
    }

    @Override
    public void showMessageRes(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void succeed(Object o) {
        // Only ResultCode values with code 1 or 3 close the host activity. Any other object or
        // code is ignored.
        if (o instanceof ResultCode) {
            ResultCode rc = (ResultCode) o;
            if (rc.code == 3) {
                getActivity().finish();
            }
            if (rc.code == 1) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void setTitle(String title) {

    }

    // 登录跳转页面
    @Override
    public void onLoginSuccess() {
        // The dialog is dismissed and ResultCode(1) is posted on RxBus before the main screen
        // starts and this activity finishes. The one-key auth page is closed last, and only if
        // loginWithOnePhone created its helper.
        onThirdPartyError();
        RxBus.getInstance().post(new ResultCode(1));
        startActivity(ActivityRouter.getMainActivityIntent(mActivity));
        getActivity().finish();
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    @Override
    public void refreshAccounts() {
        // The expand button is shown only with two or more saved accounts, so a single account
        // hides it.
        mWeichatLoginNameMore.setVisibility(accountAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        accountAdapter.notifyDataSetChanged();

        if (accountAdapter.getCount() > 0) {
            // The first saved account becomes current and fills the name field. Because the name
            // watcher fires on setText, the password is cleared if the text differs from what was
            // there.
            currentAccount = accountList.get(0);
            String account = currentAccount.loginUser;
            mWeichatLoginName.setText(currentAccount.account);
        }

        hideAccountList();
    }

    @Override
    public void showVerifyChoices(final String cid, final String cid2, final boolean is_exist_paypwd, final boolean is_exist_phone, final boolean is_exist_email, String email, String phone, String phone_area) {
        String mobile = "";
        // Masks the middle of the phone number by keeping the first three characters and
        // everything from index 7. For example, 12345678901 becomes 123****8901. Numbers of seven
        // characters or fewer leave the masked part empty.
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            mobile = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        // A missing area code defaults to +86, giving a label such as +86/123****8901.
        if (TextUtils.isEmpty(phone_area)) {
            phone_area = "+86";
        }
        String customerCode = phone_area + "/" + mobile;
        final SmsCodeDialog dialog = new SmsCodeDialog(getContext(), getString(R.string.app_login_check_title), customerCode, email);
        dialog.show();

        // The email section is hidden when not required. When it is required but no address is
        // known, the field becomes editable so one can be typed.
        if (!is_exist_email) {
            dialog.hideEmailLayout();
        } else {
            if (TextUtils.isEmpty(email)) {
                dialog.setEmailFocusable(true);
            }
        }

        // The pay-password section is reused for another code. Its title and hint are replaced,
        // and its input type is switched to plain text so the entry stays visible.
        if (is_exist_paypwd) {
            dialog.showPwdLayout();
            dialog.setPayTitle("谷歌验证码：");
            dialog.setPayPwdHint(getString(R.string.app_string_48));
            dialog.setPayPwdInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            dialog.hidePwdLayout();
        }

        // Same rule as email: hidden when not required, and editable when required but no phone is
        // known.
        if (!is_exist_phone) {
            dialog.hidePhoneLayout();
        } else {
            if (TextUtils.isEmpty(phone)) {
                dialog.setPhoneFocusable(true);
            }
        }

        dialog.setOnBtnClickListener(new SmsCodeDialog.SmsActionListener() {
            @Override
            public void onGetCode() {
                // Sends the code to the unmasked phone argument, not to the masked label shown in
                // the dialog.
                presenter.sendVerifyCode(phone);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String verifyCode = dialog.getCode();
                String vCode = dialog.getEmailCode();
                String pwd = dialog.getPayPwd();
                // && binds tighter than ||, so this reads as three required-and-empty pairs. For
                // example, an empty phone code fails only when is_exist_phone is true, and an
                // empty email code is accepted when email is not required.
                if (is_exist_phone && TextUtils.isEmpty(verifyCode) || is_exist_email && TextUtils.isEmpty(vCode) || is_exist_paypwd && TextUtils.isEmpty(pwd)) {
                    showMsg(R.string.data_check_error);
                    return;
                }
                dialog.dismiss();
                // The dialog closes first, then the password login is repeated with the two
                // identifiers from this call and the three entered values.
                presenter.loginWithPassword(cid, cid2, verifyCode, vCode, pwd);
            }

            @Override
            public void onGetEmailCode() {
                presenter.sendEmailCode(email);
            }
        });
    }

    @Override
    public void onWeakPassword() {
        // A weak password still leads to the main screen, but the intent carries the weakPwd
        // extra. The order (dismiss, broadcast, start, finish) matches onLoginSuccess.
        showMsg("密码等级太低，请修改密码");
        onThirdPartyError();
        RxBus.getInstance().post(new ResultCode(1));
        Intent intent = ActivityRouter.getMainActivityIntent(mActivity);
        intent.putExtra("weakPwd", "weakPwd");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Key for the one-key login SDK. loginWithOnePhone overwrites it with the server's value
     * before initAuthHelper uses it.
     */
    public String appSecret = "YOUR_AUTH_SDK_SECRET";

    @Override
    public void goToBind(Parcelable info) {
        onThirdPartyError();
        // Third-party sign-in with no linked account: the spinner closes and the bind screen opens
        // with the parcelable the presenter supplied.
        targetFragment4P(NewBindFragment.class.getName(), info);
    }

    @Override
    public void onThirdPartyError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initEvents() {
        // The arrow button opens or closes the saved-account list.
        mWeichatLoginNameMore.setOnClickListener(view -> toggleAccountList());
        //选择历史账号
        mWeichatListAccount.setOnItemClickListener((parent, view, position, id) -> {
            // Picking an entry makes it current and shows its account text. The name watcher then
            // clears the password if the text changed.
            Account item = (Account) accountAdapter.getItem(position);
            currentAccount = item;
            String loginUser = item.loginUser;
            mWeichatLoginName.setText(item.account);
            hideAccountList();
        });
        mWeichatLoginPwdEye.setOnClickListener(v -> {
            // Switches between plain and masked password display, and swaps the eye icon to match
            // the new state.
            if (!pwdEye) {
                mWeichatLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mWeichatLoginPwdEye.setImageResource(R.drawable.pwd_eye_open);
            } else {
                mWeichatLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mWeichatLoginPwdEye.setImageResource(R.drawable.pwd_eye_close);
            }
            pwdEye = !pwdEye;
            // Places the cursor after the last character so further typing appends.
            mWeichatLoginPwd.setSelection(mWeichatLoginPwd.getText().length());

            // Whether showing or hiding, the field is emptied when it holds only the placeholder
            // text.
            if (TextUtils.equals(placholePassword, mWeichatLoginPwd.getText().toString().trim())) {
                mWeichatLoginPwd.setText("");
            }
        });
        // Keyboard detection and the name-field watcher are added here, after the other listeners.
        setupAccountWatchers();
    }

    @Override
    public void initViews() {
        // Created before any request can be made, since ErrorObserver subscriptions are added to
        // it.
        requestManager = new CompositeDisposable();
        applyLoginOptions();
        // The debug entry is visible only when AppSettings reports debug mode. A click opens the
        // API settings screen.
        btTiaoShi.setVisibility(AppSettings.isDebug() ? View.VISIBLE : View.GONE);
        btTiaoShi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApiSettingActivity.class));
            }
        });
        btTiaoShi.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press hides the entry and turns debug mode off. Returning false leaves
                // the long press unconsumed, so the click may also fire when the finger lifts.
                btTiaoShi.setVisibility(View.GONE);
                AppSettings.setDebug(false);
                return false;
            }
        });
        //左侧返回
        btn_left.setOnClickListener(view -> {
            onBackPressed();
        });
        //loding加载
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.login_loading));
        //历史登录账号的集合
        accountList = new ArrayList<>();
        //绑定Presenter(ThirdPartyPresenterImpl)
        new ThirdPartyPresenterImpl(this, accountList);
        //加载历史登录数据
        accountAdapter = new AccountAdapter(accountList, getContext(), presenter);
        mWeichatListAccount.setAdapter(accountAdapter);
        presenter.loadAccounts();

        //注册
        gotoRegist.setOnClickListener(view -> {
            targetFragment(RegisterFragment.class.getName());
        });

        mWeichatLoginPhone.setOnClickListener(view -> {
            // The activity class argument is ignored; navigateToFragment routes only by fragment
            // name.
            navigateToFragment(ContentActivity.class, PhoneFragment.class.getName());
        });

        // 忘记密码
        mWeichatLoginFindPwd.setOnClickListener(view -> {
            navigateToFragment(ContentActivity.class, RetrievePwdFragment.class.getName());
        });

        mWeichatLogin.setOnClickListener(view -> {
            // Both fields are trimmed, so whitespace-only input counts as empty and shows the
            // matching prompt.
            final String account = mWeichatLoginName.getText().toString().trim();
            final String password = mWeichatLoginPwd.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast(getString(R.string.register_user_name));
                return;
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(getString(R.string.retrieve_pwd));
                return;
            }

            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                // With the captcha required, all three values from gt3GetDialogResult must be
                // present. They are emptied each time the dialog opens, so every dialog session
                // needs a fresh pass.
                if (geetestRequire) {
                    if (TextUtils.isEmpty(geetestChallenge) || TextUtils.isEmpty(geetestSeccode) || TextUtils.isEmpty(geetestValidate)) {
                        showMsg("请安全验证通过后继续操作！");
                        return;
                    }
                }
                // Token login is chosen only when the typed text equals the current account's
                // loginUser and its token is still set. Entering a new password blanks the token,
                // which forces the password path.
                if (currentAccount != null && TextUtils.equals(account, currentAccount.loginUser) && !TextUtils.isEmpty(currentAccount.accessToken)) {
                    presenter.loginWithAccount(currentAccount);
                } else {
                    // The captcha values are sent even when the captcha is off. In that case they
                    // may be null or empty.
                    presenter.login(account, password, geetestChallenge, geetestValidate, geetestSeccode);
                }
            } else {
                Toast.makeText(getActivity(), R.string.login_data_err, Toast.LENGTH_SHORT).show();
            }
        });
        mWeichatLoginOauth.setOnClickListener(view -> {
            // The WeChat, QQ and one-key buttons all refuse to start until the agreement checkbox
            // is ticked.
            if (!cbCheck.isChecked()) {
                ToastUtil.showToast("请先阅读并同意服务协议和隐私政策");
                return;
            }
            // WechatAuth reports back through a ThirdPartyAuthListener built around this fragment.
            WechatAuth.getInstance().login(new ThirdPartyAuthListener(this));
        });
        mQqLoginOauth.setOnClickListener(view -> {
            if (!cbCheck.isChecked()) {
                ToastUtil.showToast("请先阅读并同意服务协议和隐私政策");
                return;
            }
            startQqLogin();
        });

        onephoneLoginOauth.setOnClickListener(v -> {
            if (!cbCheck.isChecked()) {
                ToastUtil.showToast("请先阅读并同意服务协议和隐私政策");
                return;
            }
            loginWithOnePhone();
        });

        yinsizhengce.setOnClickListener(view -> {
            // Both agreement links open AgreementWeb. The type extra picks the document, and the
            // title is built from the app name.
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "private");
            intent.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
            startActivity(intent);
        });
        // Label text uses the same formatted string as the title passed to the agreement page.
        appXieyi.setText(getString(R.string.register_rules_end, getString(R.string.app_name)));
        appXieyi.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AgreementWeb.class);
            intent.putExtra("type", "register");
            intent.putExtra("title", getString(R.string.register_rules_end, getString(R.string.app_name)));
            startActivity(intent);
        });
        //对mWeichatLoginPwd添加TextWatcher，只要mWeichatLoginPwd有变化，就会执行相应操作
        mWeichatLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //文本发生改变之前触发
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文本发生改变时触发
            }

            @Override
            public void afterTextChanged(Editable s) {
                //文本发生改变之后触发，参数为改变后的文本
                if (currentAccount != null && !TextUtils.equals(placholePassword, s.toString().trim()) && !TextUtils.isEmpty(s.toString().trim())) {
                    currentAccount.accessToken = "";
                }

                // Login is enabled only while both fields hold text. The same check runs in the
                // name watcher, so editing either field updates the button.
                if (TextUtils.isEmpty(mWeichatLoginPwd.getText().toString()) || TextUtils.isEmpty(mWeichatLoginName.getText().toString())) {
                    mWeichatLogin.setEnabled(false);
                    mWeichatLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mWeichatLogin.setEnabled(true);
                    mWeichatLogin.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
        changeLang.setOnClickListener(v -> {
            // LoginNavigator wraps this fragment for whatever the language dialog does after a
            // choice.
            LanguageUtils.showLanguageDialog(getActivity(), new LoginNavigator(this));
        });

        // Starts disabled; the watchers enable it once both fields are non-empty.
        mWeichatLogin.setEnabled(false);
        // The captcha helper is built before the config decides whether its button is visible.
        setupGeetest();
        applyCaptchaConfig();
    }

    @Override
    public void setPresenter(ThirdPartyPresenter presenter) {
        this.presenter = presenter;
    }

    // QQ登录
    public void startQqLogin() {
        // A null helper means nothing happens. On success the loading dialog shows and the QQ
        // result JSON goes to the presenter.
        oauthHelper = QqAuth.getInstance(this);
        if (oauthHelper == null) {
            return;
        }

        oauthHelper.login(new OauthCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                showLoadingDialog();
                presenter.loginWithQq(object);
            }

            @Override
            public void onError(String reason) {
                // An empty error reason is ignored silently, and a cancel does nothing.
                if (!TextUtils.isEmpty(reason)) {
                    showResult(reason);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // On every version except LOLLIPOP_MR1, the status bar is made transparent and the top bar
        // is padded down by the status bar height.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(mActivity);
            View topBar = view.findViewById(R.id.weichat_login_topbar);
            topBar.setPadding(
                    0,
                    ActivityHelper.getStatusBarHeight(mActivity),
                    0,
                    0
            );
        }
        // Binding must happen before initViews and initEvents touch any @BindView field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog, releases the presenter, removes the keyboard listener with the API
        // that matches the version, and finally unbinds the views.
        onThirdPartyError();
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        } else {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes pending requests but keeps the container usable for later additions.
        if (requestManager != null) {
            requestManager.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the cursor at the end of the name each time the screen returns.
        if (mWeichatLoginName != null) {
            mWeichatLoginName.setSelection(mWeichatLoginName.getText().length());
        }
        // authSession exists only after loginWithOnePhone has succeeded. Its state is reset
        // whenever the screen resumes.
        if (authSession != null) {
            authSession.reset();
        }
    }


    /**
     * The class argument is unused; this only forwards the route to targetFragment.
     */
    public final void navigateToFragment(Class<?> cls, String route) {
        targetFragment(route);
    }

    /**
     * 监听输入账号，控制【选账号空间】显示隐藏
     */
    public final void setupAccountWatchers() {
        // On each layout pass, the visible frame is compared with the real screen height to detect
        // the soft keyboard.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 计算键盘高度
                Rect r = new Rect();
                //获取当前界面可视部分
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int windowHeight = ScreenUtils.getScreenHeight(getActivity());

                //键盘弹起状态
                boolean keyboardShow = windowHeight - (r.bottom - r.top) > windowHeight / 3;
                //判断是否显示键盘
                if (keyboardShow && mWeichatLoginName.isFocused()) {
                    // The height is recorded only while the name field has focus.
                    computeKeyboardHeight();
                }
            }
        };
        //添加布局观察者
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        //给mWeichatLoginName添加TextWatcher对象，对于mWeichatLoginName输入框输入内容改变，
        //就会相应执行改变typedAccount的内容，并且根据mWeichatLoginPwd输入框中是否有内容来控制mWeichatLogin的状态
        mWeichatLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before the edit so afterTextChanged can tell whether the
                // account really changed.
                typedAccount = mWeichatLoginName.getText().toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newAccount = mWeichatLoginName.getText().toString().trim(); //把输入框内容提出出来零食赋值newAccount
                // typedAccount is null only before the first edit. A changed account clears the
                // password, which also disables the login button through the check below.
                if (getTypedAccount() != null && !getTypedAccount().equals(newAccount)) {
                    //如果typedAccount不为空且与改变后的输入款内容不相等，则清空mWeichatLoginPwd输入框内容
                    mWeichatLoginPwd.setText("");
                }
                // Any edit to the name field closes the history list.
                hideAccountList();
                if (TextUtils.isEmpty(mWeichatLoginPwd.getText().toString()) || TextUtils.isEmpty(mWeichatLoginName.getText().toString())) {
                    mWeichatLogin.setEnabled(false);
                    mWeichatLogin.setBackgroundResource(R.drawable.retrieve_button_unenabled);
                } else {
                    mWeichatLogin.setEnabled(true);
                    mWeichatLogin.setBackgroundResource(R.drawable.default_btn_bg);
                }
            }
        });
    }

    /**
     * Keyboard height is the real screen height minus the bottom of the visible frame. Example:
     * 2400 - 1500 = 900 is saved. Zero or negative results are returned but not stored.
     */
    public final int computeKeyboardHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int keyboardHeight = getScreenHeight(mActivity) - r.bottom;
        if (keyboardHeight > 0) {
            ConfigPrefs.edit(getActivity()).putInt("keyBoardHeight", keyboardHeight).apply();
        }
        return keyboardHeight;
    }

    /**
     * Real metrics include system bars, unlike the usable window size. Below JELLY_BEAN_MR1 the
     * same method is tried by reflection, and on failure the metrics are reset to their defaults.
     */
    public static int getScreenHeight(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //新方法(4.2增加)
            display.getRealMetrics(displayMetrics);
        } else {
            //反射
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, displayMetrics);
            } catch (Exception e) {
                displayMetrics.setToDefaults();
            }
        }
        return displayMetrics.heightPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ results are forwarded before the default handling. This does nothing until
        // startQqLogin has created the helper.
        if (oauthHelper != null) {
            oauthHelper.handleActivityResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getTypedAccount() {
        return typedAccount;
    }

    // 初始化极验验证
    public final void setupGeetest() {
        // The captcha dialog cannot be closed by touching outside it. The request timeout is 15 s
        // and the web view timeout is 10 s.
        geetestManager = GT3GeetestUtilsBind.getInstance(getContext());
        geetestManager.setDialogTouch(false);
        geetestManager.setDebug(false);
        geetestManager.setTimeout(15 * 1000);
        GT3GeetestUtilsBind.setWebviewTimeout(10 * 1000);

        geetestManager.getISonto();
        // Setup arguments are empty here. The first-step config is supplied later by loadApi1Data
        // when the dialog becomes visible.
        geetestManager.getGeetest("", "", null, new GT3GeetestBindListener() {
            @Override
            public void gt3DialogReady() {
                resetGeetest();
                Log.i("LoginFragment", "gt3DialogReady");
            }

            @Override
            public void gt3Visible(boolean isVisible) {
                if (isVisible) {
                    // Becoming visible triggers the fetch of the first-step config from the
                    // presenter.
                    loadApi1Data();
                }
            }

            @Override
            public void gt3CloseDialog(int type) {
                Log.i("LoginFragment", "gt3CloseDialog-->num: " + type);
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                Log.i("LoginFragment", "gt3SecondResult");
                // The second-step callback returns a fixed single-entry map.
                Map<String, String> map = new TreeMap<>();
                map.put("test", "test");
                return map;
            }

            @Override
            public void gt3DialogSuccessResult(String s) {
                Log.i("LoginFragment", "gt3DialogSuccessResult-->" + s);
                // A status of success finishes the dialog, and any other status or empty text
                // closes it. Non-JSON text only logs, and the finished flag is set in every case.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject res_json = new JSONObject(s);
                        String status = res_json.getString("status");
                        if ("success".equals(status)) {
                            geetestManager.gt3TestFinish();
                        } else {
                            geetestManager.gt3TestClose();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    geetestManager.gt3TestClose();
                }
                GT3GeetestUtilsBind.setFinished(true);
            }

            @Override
            public void gt3GetDialogResult(String s) {
                Log.i("LoginFragment", "gt3GetDialogResult-->" + s);
            }

            @Override
            public void gt3GetDialogResult(boolean success, String result) {
                Log.i("LoginFragment", "gt3GetDialogResult-->status: " + success + "result: " + result);
                // Values are cleared before parsing. A failed or partial parse therefore leaves
                // some of them empty, and the login click rejects the attempt.
                resetGeetest();
                if (success) {
                    try {
                        JSONObject object = new JSONObject(result);
                        geetestChallenge = object.getString("geetest_challenge");
                        geetestValidate = object.getString("geetest_validate");
                        geetestSeccode = object.getString("geetest_seccode");
                        geetestManager.gt3TestFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    geetestManager.gt3TestClose();
                }

            }

            @Override
            public Map<String, String> gt3CaptchaApi1() {
                Log.i("LoginFragment", "gt3CaptchaApi1");
                Map<String, String> map = new TreeMap<>();
                // The first-step request carries only the current time in milliseconds.
                map.put("time", "" + System.currentTimeMillis());
                return map;
            }

            @Override
            public void gt3DialogOnError(String s) {
                Log.i("LoginFragment", "gt3DialogOnError-->" + s);
            }

            @Override
            public boolean gt3SetIsCustom() {
                Log.i("LoginFragment", "gt3SetIsCustom");
                return true;
            }

            @Override
            public void gt3FirstResult(JSONObject jsonObject) {
                Log.i("LoginFragment", "gt3FirstResult-->" + jsonObject);
            }
        });
    }

    public final void loadApi1Data() {
        // Config comes from the presenter. A null answer leaves the helper without data.
        presenter.loadGeetestConfig(jsonObject -> {
            if (jsonObject != null) {
                Log.d("LoginFragment", "api1 Data =" + jsonObject.toString());
                geetestManager.gtSetApi1Json(jsonObject);
            }
        });
    }

    public final void applyCaptchaConfig() {
        // Gson returns null for a missing config, which leaves the captcha off and the button at
        // its layout default.
        XsyConfigBean configBean = jsonParser.fromJson(AppSettings.getXsyConfig(), XsyConfigBean.class);
        if (configBean == null) {
            return;
        }
        // Only the exact value 1 turns the captcha on.
        if (configBean.getIs_enable_mmverify() == 1) {
            geetestRequire = true;
            geetestBtn.setVisibility(View.VISIBLE);
        } else {
            geetestRequire = false;
            geetestBtn.setVisibility(View.GONE);
        }
    }

    public final void applyLoginOptions() {
        XsyConfigBean configBean = jsonParser.fromJson(AppSettings.getXsyConfig(), XsyConfigBean.class);
        if (configBean == null) {
            Log.e("LoginFragment", "xsy config is null");
            return;
        }

        // Each sign-in button is shown only when its flag is exactly 1.
        if (configBean.getApp_login_qq() == 1) {
            mQqLoginOauth.setVisibility(View.VISIBLE);
        } else {
            mQqLoginOauth.setVisibility(View.GONE);
        }
        if (configBean.getApp_login_wx() == 1) {
            mWeichatLoginOauth.setVisibility(View.VISIBLE);
        } else {
            mWeichatLoginOauth.setVisibility(View.GONE);
        }
        if (configBean.getPhone_number() == 1) {
            onephoneLoginOauth.setVisibility(View.VISIBLE);
        } else {
            onephoneLoginOauth.setVisibility(View.GONE);
        }
        // The whole section and its divider hide only when all three flags are exactly 0. A value
        // such as 2 hides its button but keeps the section visible.
        if (configBean.getApp_login_qq() == 0 && configBean.getApp_login_wx() == 0 && configBean.getPhone_number() == 0) {
            tripartite_login.setVisibility(View.GONE);
            ivLine.setVisibility(View.GONE);
        } else {
            tripartite_login.setVisibility(View.VISIBLE);
            ivLine.setVisibility(View.VISIBLE);
        }
    }

    public final void hideAccountList() {
        // Hiding also restores the arrow icon. If the list is already hidden, nothing changes.
        if (mWeichatListAccount.getVisibility() == View.VISIBLE) {
            mWeichatListAccount.setVisibility(View.GONE);
            mWeichatLoginNameMore.setBackgroundResource(R.drawable.wx_account_open);
        }
    }

    public final void toggleAccountList() {
        if (mWeichatListAccount.getVisibility() == View.VISIBLE) {
            hideAccountList();
        } else {
            // The icon is swapped before the list is shown; hideAccountList reverses both.
            mWeichatLoginNameMore.setBackgroundResource(R.drawable.wx_account_close);
            mWeichatListAccount.setVisibility(View.VISIBLE);
        }
    }

    private Gson getJsonParser() {
        return jsonParser;
    }

    private ThirdPartyPresenter getPresenter() {
        return presenter;
    }

    public void loginWithToken(final String token) {
        //一键登录获取到的TOKEN
        Map<String, Object> params = new TreeMap<>();
        params.put("token", token);
        repository.getAllArea(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(mActivity, requestManager) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    Account account = getJsonParser().fromJson(entity.getData().toString(), Account.class);
                    account.setLoginUser(account.account);
                    AppContext.getInstance().setAccount(account);
                    Logger.logEvent("LoginFragment", account.toString());
                    getPresenter().loginWithAccount(account);
                }
            }
        });
    }

    public final void resetGeetest() {
        // Empty strings rather than null, so the login check treats the captcha as not passed.
        geetestChallenge = "";
        geetestValidate = "";
        geetestSeccode = "";
    }

    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener tokenListener;

    public final void loginWithOnePhone() {
        // Order matters: server secret, then the helper and its listener, then the page built on
        // that helper, then the token request. Each step uses state the previous one set.
        TreeMap<String, Object> params = new TreeMap<>();
        repository.checkSet(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(mActivity, requestManager) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    PhoneAuthInfo phoneAuthInfo = new Gson().fromJson(entity.getData().toString(), PhoneAuthInfo.class);
                    // The server's secret replaces the field value before the helper is
                    // configured.
                    appSecret = phoneAuthInfo.getApp_android_secret();
                    initAuthHelper(appSecret);
                    authSession = AuthPage.createPage(getParentActivity(), getAuthHelper());
                    initOneKeyLogin();
                }
            }
        });
    }

    public void initAuthHelper(final String appSecret) {
        // Both branches dismiss the spinner and detach the listener, so one token request produces
        // at most one outcome.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                onThirdPartyError();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Only code 600000 carries a usable token and leads to loginWithToken; 600001
                    // is only logged. Parse errors are printed and the listener stays attached.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        //auth登录跳转
                        loginWithToken(tokenRet.getToken());
                        getAuthHelper().setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Log.e("LoginFragment", "获取token失败：" + ret);
                onThirdPartyError();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Code 700000 shows the cancel toast, and every other failure shows the SDK's
                    // message. The listener is detached even when parsing fails.
                    if ("700000".equals(tokenRet.getCode())) {
                        Toast.makeText(getActivity(), "一键登录取消", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), tokenRet.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getAuthHelper().setAuthListener(null);
            }
        };
        // Creates the helper with the listener, enables SDK logging, and sets the secret from the
        // server.
        authHelper = PhoneNumberAuthHelper.getInstance(mActivity, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        //设置一键登录SDK的appSecret
        authHelper.setAuthSDKInfo(appSecret);
    }

    private PhoneNumberAuthHelper getAuthHelper() {
        return authHelper;
    }

    public AuthPage authSession;


    public final void initOneKeyLogin() {
        // getInstance is called again with the application context and the same listener before
        // the page is configured. The token is then requested with a timeout of 5000.
        authHelper = PhoneNumberAuthHelper.getInstance(AppContext.getContext(), tokenListener);
        authSession.configure();
        requestLoginToken(5000);
    }

    public void requestLoginToken(int timeOut) {
        // The result arrives through tokenListener. showLoading has an empty body here, so no
        // spinner appears.
        getAuthHelper().getLoginToken(getParentActivity(), timeOut);
        showLoading();
    }

    @Override
    public void showLoading() {
    }

    private BaseActivity getParentActivity() {
        return mActivity;
    }
}
