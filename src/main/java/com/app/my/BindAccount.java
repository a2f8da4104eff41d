/*
 * Screen listing which account types (mobile, QQ, WeChat, email) are bound and starting a bind or
 * unbind for one of them. Rows in BindAccountAdapter report a choice through bindListener, which
 * picks the unbind flow for result 1 and the bind flow for anything else. Mobile and email open
 * their own screens. QQ logs in through QqAuth and binds straight from the returned JSON. WeChat
 * first exchanges its auth code for profile data through the view model, then binds. All view
 * model replies arrive as EventPayloads on one LiveData, dispatched by tag. A successful bind or
 * unbind re-requests the bind status, which refills bindStatusList and the adapter. The account
 * field carries the third-party profile from the login step into bindUser.
 */
package com.app.my;

import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.common.base.oauth.OauthCallback;
import app.ui.auth.AuthListener;
import app.common.base.oauth.qq.QqAuth;
import app.login.wechat.WechatAuth;
import app.ui.widget.LoadingDialog;
import app.util2.Logger;

import androidx.lifecycle.Observer;

import app.ui.adapter.BindAccountAdapter;
import app.livedata.sticky.EventPayload;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.my.wallet.viewmodel.BindAccountViewModel;
import com.app.pojo.BindStatus;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号
 */
public class BindAccount extends BaseActivity<BindAccountViewModel> {

    /**
     * Filled by ButterKnife.bind in initView through BindAccount_ViewBinding, and cleared by that
     * binding's unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.list)
    public ListView mList;
    public Unbinder unbinder2;
    public Intent i;
    /**
     * Handed to the adapter and refilled in place by the getBindStatus reply.
     */
    public List<BindStatus> bindStatusList = new ArrayList<>();
    public BindAccountAdapter adapter;

    public QqAuth shareHelper;
    /**
     * Set by parseQqInfo for QQ or by the getThirdPartyInfo reply for WeChat. bindUser reads it,
     * so it must be set before any bind call.
     */
    public Account account;
    public LoadingDialog progressDialog;

    @Override
    public void initView(View view) {
        super.initView(view);
        unbinder2 = ButterKnife.bind(this);
        progressDialog = new LoadingDialog(
                this, getResources().getString(R.string.hold_on));
        shareHelper = QqAuth.getInstance(this);
    }

    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public void initData() {
        super.initData();
        // A payload with code 1 is a success and is routed by its tag. Any other code shows the
        // payload's message, or a generic error text when that message is empty.
        getViewModel().getData().observe(this, new Observer<EventPayload>() {
            @Override
            public void onChanged(EventPayload eventPayload) {
                if (eventPayload.code == 1) {
                    if ("getBindStatus".equals(eventPayload.tag)) {
                        bindStatusList.clear();
                        // The list is cleared and the adapter notified even when the reply is null
                        // or empty, so stale rows disappear.
                        List<BindStatus> list = (List<BindStatus>) eventPayload.data;
                        if (list != null && list.size() > 0) {
                            bindStatusList.addAll(list);
                            Logger.logMessage("log", "mBindStatusList=" + bindStatusList.size());
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("gOUnBindThirdLogin".equals(eventPayload.tag)) {
                        showToast(getString(R.string.unbind_success));
                        getViewModel().getBindStatus(true);
                    } else if ("bindUser".equals(eventPayload.tag)) {
                        // Unboxed straight to boolean. A false result shows nothing and leaves the
                        // status unrefreshed.
                        boolean result = (boolean) eventPayload.data;
                        if (result) {
                            showToast(getString(R.string.bind_success));
                            getViewModel().getBindStatus(true);
                        }
                    } else if ("getThirdPartyInfo".equals(eventPayload.tag)) {
                        // This tag only answers requestWeixinInfo, which always asks with type
                        // "weixin", so binding here always uses that type.
                        account = (Account) eventPayload.data;
                        bindUser("weixin");
                    }
                } else if (!TextUtils.isEmpty(eventPayload.message)) {
                    showToast(eventPayload.message);
                } else {
                    showToast(getString(R.string.error_unknow));
                }
            }
        });

        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        adapter = new BindAccountAdapter(this, bindStatusList, bindListener);
        mList.setAdapter(adapter);

        // The adapter starts empty and is filled when this status request answers through the
        // observer above.
        getViewModel().getBindStatus(true);

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bindaccount;
    }

    /**
     * Only result 1 starts an unbind. Result 3 and every other value start a bind, the same as
     * each other.
     */
    public BindResultListener bindListener = new BindResultListener() {
        @Override
        public void onBindResult(String type, int result) {
             if(result == 1){//解绑
                startUnbindFlow(type);
            } else if(result == 3){
                startBindFlow(type);
            }else{
                startBindFlow(type);
            }
        }
    };

    /**
     * An unrecognised type falls to the empty default and does nothing.
     */
    private void startBindFlow(String bindType) {//绑定
        switch (bindType) {
            case "mobile":
                i = new Intent(this, BindMobile.class);
                startActivity(i);
                break;
            case "qq":
                loginQq();
                break;
            case "weixin":
                loginWeixin();
                break;
            case "email":
                i = new Intent(this, BindEmail.class);
                startActivity(i);
                break;

            default:
        }
    }
    private void unbindThirdLogin(String type) {
        getViewModel().gOUnBindThirdLogin(type, true);
    }

    /**
     * Dismisses the progress dialog that the QQ success callback shows. The request sends the
     * fixed flag iscreate "2" and the type, plus the profile fields from account, so account must
     * already be set. The reply comes back as the "bindUser" event.
     */
    private void bindUser(String type) {
        progressDialog.dismiss();
        Map<String, String> params = new HashMap<>();
        params.put("iscreate", "2");
        params.put("type", type);
        params.put("openid", account.openid);
        params.put("nickname", account.nickName);
        params.put("logo", account.ico);
        params.put("sex", account.gender);
        params.put("unionid", account.unionid);

        getViewModel().bindUser(params, true);
    }

    //用微信code获取第三方账号信息

    public void requestWeixinInfo(String code) {
        // The reply arrives as the "getThirdPartyInfo" event, which stores the account and
        // continues to bindUser("weixin").
        Map<String, String> params = new HashMap<>();
        params.put("type", "weixin");
        params.put("code", code);

        getViewModel().getThirdPartyInfo(params, true);
    }


    /**
     * Mobile opens the same BindMobile screen as binding. QQ, WeChat and email first ask for
     * confirmation and then call the view model.
     */
    private void startUnbindFlow(String bindType) {//解绑
        switch (bindType) {
            case "mobile":
                i = new Intent(this, BindMobile.class);
                startActivity(i);
                break;
            case "qq":
                showUnbindConfirm(()-> unbindThirdLogin("qq"));
                break;
            case "weixin":
                showUnbindConfirm(()-> unbindThirdLogin("weixin"));
                break;
            case "email":
                showUnbindConfirm(()-> unbindThirdLogin("email"));
                break;
            default:
        }
    }


    /**
     * Confirm runs the callback and then closes the dialog, while cancel only closes it.
     */
    private void showUnbindConfirm(ConfirmCallback listener) {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.unbind_confirm_text));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Reuses the existing account object and overwrites its profile fields. Gender is replaced
     * with "0" or "1" when it equals one of two string resources, otherwise it is kept as sent.
     * Keys are read in order, and a missing key stops reading but binding still proceeds with what
     * was read. For example, a response lacking "gender" keeps openid and nickname but leaves
     * gender and ico null.
     */
    private void parseQqInfo(JSONObject response) {
        if (response == null) {
            return;
        }
        if (account == null) {
            account = new Account();
        }
        String openId = null, nickName = "", ico = null, gender = null;
        try {
            openId = response.getString("openid");
            nickName = response.getString("nickname");
            gender = response.getString("gender");
            if (getString(R.string.app_string_388).equals(gender)) {
                gender = "0";
            }
            if (getString(R.string.app_string_389).equals(gender)) {
                gender = "1";
            }
            ico = response.getString("figureurl_qq_2");

        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }

        account.nickName = nickName;
        account.ico = ico;
        account.gender = gender;
        account.openid = openId;
        bindUser("qq");
    }

    /**
     * The progress dialog is shown only once QQ reports success, and it stays up until bindUser
     * dismisses it.
     */
    private void loginQq() {
        shareHelper.login(new OauthCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.show();
                parseQqInfo(response);
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                if(!TextUtils.isEmpty(error)){
                    showToast(error);
                }
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Only the WeChat auth code is received here. The profile needed for binding is fetched
     * separately through requestWeixinInfo.
     */
    private void loginWeixin() {
        WechatAuth.getInstance().login(new AuthListener() {
            @Override
            public void onSuccess(String code) {
                Logger.logMessage("log", "getWX code:" + code);
                requestWeixinInfo(code);
            }

            @Override
            public void onCancel() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                if(!TextUtils.isEmpty(error)){
                    showToast(error);
                }else{
                    showToast(getString(R.string.get_wx_info_error));
                }
            }
        });

    }


    public interface BindResultListener {
        void onBindResult(String type, int result);
    }

    /**
     * Passes the result to the QQ helper before the usual handling, so it can finish a login
     * started from this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.handleActivityResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers teardown before initView has bound the views.
        if (unbinder2 != null) unbinder2.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void succeed(Object obj) {
        // Only an IdHolder with value 6 re-requests the bind status, and other objects are
        // ignored.
        if(obj instanceof IdHolder){
            if(((IdHolder) obj).value == 6){
                getViewModel().getBindStatus(true);
            }
        }
    }
}
