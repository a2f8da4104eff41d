/*
 * Finds out whether the logged-in user has set a pay password and reports it through
 * PayPwdCallback. verifyAccount first checks a static cache keyed by the account user name. If
 * that cache has no password, it shows a loading dialog and asks CommonDataRepository for the user
 * info. The network reply updates the stored account's real name, reports approval status and
 * password state, and, if asked, offers a dialog that opens the pay-password reset screen.
 */
package app.pay.verify;

import app.bus.AppContext;
import app.bus.StringRes;
import app.share.ConfirmDialog;
import app.ui.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import common.app.ActivityRouter;
import common.app.base.model.http.bean.Result;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;

import java.util.Map;

/**
 * 类描述：用户验证
 */

public class UserVerifier {

    public Context context;
    public LoadingDialog progressDialog;
    /**
     * Static, so it is shared by every instance. When it is null, getCachedUserInfo returns null
     * and verifyAccount always goes to the network.
     */
    public static Map<String, UserInfo> users;

    /**
     * hasRenZheng receives the user's approve_user value and whether is_bind_jd_card equals 1.
     * Only the network path calls it.
     */
    public interface PayPwdCallback {
        void hasSetPayPwd(boolean b);

        void hasRenZheng(int i, boolean b);
    }

    public UserVerifier(Context context) {
        this.context = context;
        progressDialog = new LoadingDialog(context, context.getResources().getString(StringRes.hold_on));
    }

    /**
     * On a cache hit with a non-empty pay password, only hasSetPayPwd(true) fires and hasRenZheng
     * is never called. hasPop matters only on the network path.
     */
    public void verifyAccount(PayPwdCallback callback, boolean hasPop) {

        boolean hasSetPayPwd = checkPayPasswordSet(callback);

        if (hasSetPayPwd) {
            return;
        }

        fetchUserInfo(callback, hasPop);
    }

    /**
     * Returns false without touching the callback both when no user is cached and when the cached
     * user has an empty pay password, so in both cases the server is asked.
     */
    public final boolean checkPayPasswordSet(PayPwdCallback callback) {
        UserInfo userInfo = getCachedUserInfo();

        if (userInfo == null) return false;

        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPay_password())) {
            callback.hasSetPayPwd(true);
            return true;
        }

        return false;
    }

    public final UserInfo getCachedUserInfo() {
        if (users == null) return null;

        Account account = AppContext.getInstance().getAccount();

        if (account == null || TextUtils.isEmpty(account.getUserName())) return null;

        String key = account.getUserName();
        return users.get(key);
    }

    /**
     * The loading dialog is shown before the request. If the context has died by the time the
     * reply arrives, the consumer returns before dismissing it and before any callback.
     */
    public final void fetchUserInfo(PayPwdCallback callback, final boolean hasPop) {
        Consumer<Result> callbackResult = (Result result) -> {
            if (!isContextAlive(context)) return;
            progressDialog.dismiss();
            // A failed result with an empty info message produces no toast and no callback, so the
            // caller hears nothing.
            if (result != null && result.isSuccess()) {
                final UserInfo userInfo = (UserInfo) result.getData();
                //同步账户真实姓名
                Account account = AppContext.getInstance().getAccount();
                if (account != null) {
                    // The server's real name is copied into the stored account, and the account is
                    // written back so later readers see it.
                    account.setName(userInfo.getTruename());
                    AppContext.getInstance().setAccount(account);
                }
                // For example, is_bind_jd_card 1 gives true, while 0 or any other value gives
                // false.
                callback.hasRenZheng(userInfo.getApprove_user(), userInfo.getIs_bind_jd_card() == 1);

                if (TextUtils.isEmpty(userInfo.getPay_password())) {
                    callback.hasSetPayPwd(false);
                    if (hasPop) showSetPayPasswordDialog();
                } else callback.hasSetPayPwd(true);
            } else if (result != null && !TextUtils.isEmpty(result.getInfo()))
                Toast.makeText(context, result.getInfo(), Toast.LENGTH_SHORT).show();
        };
        progressDialog.show();
        CommonDataRepository.getInstance().getUserInfo(null, null, callbackResult);
    }

    //上下文为空或页面已销毁、正在结束时返回 false
    public static boolean isContextAlive(Context context) {
        if (context == null) return false;
        // A non-Activity context, such as an application context, always counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    public final void showSetPayPasswordDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, context.getString(StringRes.no_pay_pwd_alert));
        dialog.setYesText(context.getString(StringRes.set_pay_pwd));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Starts the reset screen through the router by class name, then closes the
                // prompt.
                ActivityRouter.startActivity(UserVerifier.getContext(UserVerifier.this), "com.app.my.reset_paw.ResetPayPwdActivity");
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Static accessor that the anonymous confirm listener uses to reach this instance's context.
     */
    public static Context getContext(UserVerifier userVerifier) {
        return userVerifier.context;
    }

}
