/*
 * Supplies common behaviour for the app's activities. It records each live instance in a static
 * stack and in AppContext.activities, applies the stored language, and sends users to login when a
 * subclass's isLoginRequired returns true. It also listens to RxBus for the activity's whole life,
 * routing events through handleResult to the succeed hook. A two-step runtime permission flow runs
 * from requestRuntimePermisssions to onRequestPermissionsResult, joined by request code 1 and the
 * stored permissionCallback. Touches outside input fields hide the soft keyboard, and activity
 * switches use slide transitions.
 */
package common.app.mall;

import app.bus.AnimRes;
import app.bus.AppContext;
import app.bus.RxBus;
import app.bus.StringRes;
import app.model.bean.AccountError;
import app.model.bean.ResultCode;
import app.ui.base.PermissionCallback;
import app.ui.widget.FloatWindowManager;
import app.ui.widget.LoadingDialog;
import app.util2.AppSettings;
import app.util2.CommonUtils;
import app.util2.LanguageUtils;
import app.util2.Logger;
import app.util2.RxSchedulers;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import common.app.ActivityRouter;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Shared by all instances: onCreate adds each activity and onDestroy removes it, so it lists
     * the activities currently alive.
     */
    public static LinkedList<Activity> activityStack = new LinkedList<>();
    public InputMethodManager inputMethodManager;
    public boolean loginRequired = false;
    public LoadingDialog progressDialog;
    /**
     * Set by each requestRuntimePermisssions call and read later in onRequestPermissionsResult, so
     * only the latest request's callback is notified.
     */
    public PermissionCallback permissionCallback;
    public CompositeDisposable subscriptions;
    public InputMethodManager touchInputManager;
    public Toast toast;

    /**
     * Null disposables are ignored, and the composite is created on first use; everything added is
     * disposed in onDestroy.
     */
    public void addSubscription(Disposable subscription) {
        if (subscription != null) {
            if (this.subscriptions == null) {
                this.subscriptions = new CompositeDisposable();
            }
            this.subscriptions.add(subscription);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The keyboard hides on any
        // touch-down while a focused view is attached to a window.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            this.touchInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void failure(Throwable th) {
        Logger.logEvent("mall/BaseActivity", Log.getStackTraceString(th));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(AnimRes.push_left_in, AnimRes.push_left_out);
    }

    @SuppressLint({"ShowToast"})
    public void showMessage(String str) {
        showToast(str);
    }

    public void showToast(String str) {
        if (this.toast == null) {
            // One Toast instance is reused, so a new message replaces
            // the visible one instead of queueing.
            this.toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(str);
        }
        this.toast.show();
    }

    /**
     * A null result or one with empty info shows the generic unknown-error string instead.
     */
    public void showResult(Result result) {
        if (result == null || TextUtils.isEmpty(result.getInfo())) {
            showToast(getString(StringRes.error_unknow));
        } else {
            showToast(result.getInfo());
        }
    }

    /**
     * setContentView runs before initViews so subclass view lookups find their views, and initData
     * follows once the views are set up.
     */
    public void initLayout(int i) {
        setContentView(i);
        initViews();
        initData();
    }

    /**
     * An AccountError finishes the activity, but succeed is still called afterwards for every
     * object, AccountError included.
     */
    public void handleResult(Object obj) {
        if (obj instanceof AccountError) {
            Logger.logMessage("log", "errorCode=" + ((AccountError) obj).errorCode);
            finish();
        }
        succeed(obj);
    }

    /**
     * Returns false by default; subclasses override it to make onCreate check for a logged-in
     * account.
     */
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LanguageUtils.applyStoredLanguage(this);
        progressDialog = new LoadingDialog(this, "数据加载中...");
        loginRequired = isLoginRequired();
        // Without an account that has a userName, the login screen opens and this activity
        // finishes. The rest of onCreate still runs, so it is registered and subscribed until
        // onDestroy.
        if (loginRequired) {
            Account account = AppContext.getInstance().getAccount();
            if (account == null || TextUtils.isEmpty(account.userName)) {
                ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
                finish();
            }
        }
        activityStack.add(this);
        AppContext.activities.add(this);
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        // The bus subscription lives until onDestroy disposes the composite.
        addSubscription(subscribeEvents());
        touchInputManager = (InputMethodManager) getSystemService("input_method");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no disposable was ever added, for example if an override of subscribeEvents
        // returns null.
        if (subscriptions != null) {
            subscriptions.dispose();
        }
        activityStack.remove(this);
        AppContext.activities.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the code sent by requestRuntimePermisssions, is handled, and an empty
        // result array notifies neither callback.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            List<String> denied = new ArrayList<>();
            for (int index = 0; index < grantResults.length; index++) {
                // A non-zero result means not granted: for permissions [A, B] with results [0,
                // -1], denied becomes [B] and onDenied receives it.
                if (grantResults[index] != 0) {
                    denied.add(permissions[index]);
                }
            }
            if (denied.isEmpty()) {
                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
            } else if (permissionCallback != null) {
                permissionCallback.onDenied(denied);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (AppSettings.isDebug()) {
            FloatWindowManager.refreshFloatView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!CommonUtils.isAppInForeground(this)) {
            FloatWindowManager.hideFloatView(this);
        }
        // The ResultCode event is posted when the app leaves the foreground, or on every stop of
        // an activity whose class is named CommodityDetails.
        if (!CommonUtils.isAppInForeground(this) || getClass().getSimpleName().equals("CommodityDetails")) {
            RxBus.getInstance().post(new ResultCode(10011));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Repeats the keyboard hiding for touches that no child view consumed, using the separate
        // inputMethodManager field.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Performs the same sequence as initLayout.
     */
    public void setupLayout(int i) {
        setContentView(i);
        initViews();
        initData();
    }

    public void requestRuntimePermisssions(String[] permissions, PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
        // Below API 23 permissions are granted at install time, so the callback fires at once; the
        // callback must therefore be non-null.
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onGranted();
            return;
        }
        List missing = new ArrayList();
        for (String permission : permissions) {
            // Only permissions not yet granted are requested: for [A, B] with A already granted,
            // only [B] is requested with code 1.
            if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            this.permissionCallback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, (String[]) missing.toArray(new String[missing.size()]), 1);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied after super.startActivity so the slide-in animation replaces the default enter
        // transition.
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    public Disposable subscribeEvents() {
        // Every bus event reaches handleResult on the schedulers from
        // RxSchedulers.applySchedulers; an error goes to failure and ends the subscription for the
        // rest of the activity's life.
        return RxBus.getInstance().getObservable().compose(RxSchedulers.applySchedulers()).subscribe(this::handleResult, this::failure);
    }

    public void initViews() {
    }

    public void initData() {
    }


    /**
     * Hook for subclasses, called by handleResult with each bus event; it does nothing by default.
     */
    public void succeed(Object obj) {
    }
}
