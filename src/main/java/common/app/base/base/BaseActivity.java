/*
 * Base activity that ties lifecycle, event bus and fragment hosting together. onCreate registers
 * the activity in two global lists, applies the stored language and redirects to login when
 * requiresLogin says so. It then subscribes to the bus so every posted object reaches
 * deliverResult and then succeed, and calls initView and initListeners; onDestroy disposes the
 * subscriptions and unregisters. The show* helpers build a fragment by reflection, attach one kind
 * of argument bundle and commit it into the fragment container. It also hides the soft keyboard on
 * taps outside a focused EditText, pins font scale to the default, and wraps runtime permission
 * requests around a single stored callback.
 */
package common.app.base.base;

import app.bus.AppContext;
import app.bus.IdRes;
import app.bus.RxBus;
import app.core.ui.base.BaseFragment;
import app.ui.base.PermissionCallback;
import app.util2.ActivityStack;
import app.util2.CommonUtils;
import app.util2.LanguageUtils;
import app.util2.Logger;
import app.util2.RxSchedulers;
import app.util2.AppSettings;
import app.ui.widget.FloatWindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 订阅管理
     */
    public CompositeDisposable subscriptions;

    /**
     * 权限请求回调
     */
    public PermissionCallback permissionCallback;

    /**
     * 自动隐藏回调
     */
    public AutoHideCallback autoHideCallback;


    /**
     * 是否需要登录
     */
    public boolean loginRequired = false;


    /**
     * 增加到订阅
     */
    public void addSubscription(Disposable subscription) {
        // Null disposables are ignored, so results of subscribeEvents can be passed straight in.
        if (subscription == null) return;
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * 分发触屏事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so hiding happens at most once per gesture. All three
        // conditions must hold, and the event is always passed on to super so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev) && shouldAutoHideKeyboard() && isKeyboardVisible()) {
                // 如果点击的是EditText以外的区域
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 失败回调
     */
    public void failure(Throwable error) {
        // Errors from the bus subscription end up here and are only logged; RxJava ends that
        // subscription after an error, so later bus events are no longer delivered.
        Logger.logEvent("BaseActivity", Log.getStackTraceString(error));
    }


    /**
     * 返回当前Activity
     */
    public Activity getActivity() {
        return this;
    }

    /**
     * 刷新字体尺寸
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any font scale other than 1.0 is reset by overwriting the configuration with defaults,
        // so text sizes ignore the system font setting; the same Resources object is returned
        // either way.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 当前页面是否需要登陆
     *
     */
    public boolean requiresLogin() {
        // Subclasses override this to return true; it is read once, in onCreate.
        return false;
    }

    /**
     * 是否已经登录
     */
    public boolean isLogined() {
        Account account = AppContext.getInstance().getAccount();
        // Logged in means an account exists with a non-empty userName; onCreate repeats the same
        // test inline.
        return account != null && !TextUtils.isEmpty(account.userName);
    }
    /**
     * 忽略某个视图
     */
    public boolean isIgnoredView(View v) {
        // Returning true for the focused view stops isTouchOutsideEditText from reporting outside
        // taps, so the keyboard stays open.
        return false;
    }

    /**
     * 初始化监听器
     */
    public void initListeners() {
    }

    /**
     * 初始化视图
     */
    public void initView() {
    }

    /**
     * 订阅事件
     */
    public Disposable subscribeEvents() {
        // Every object posted on the app-wide bus reaches this activity: applySchedulers sets the
        // threads, values go to deliverResult and errors go to failure. onCreate adds the returned
        // disposable to subscriptions.
        return RxBus.getInstance()
                .getObservable()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::deliverResult, this::failure);
    }

    /**
     * 成功回调
     */
    public void succeed(Object obj) {
    }

    /**
     * 显示系统的Toast
     */
    public void showToast(String resId) {
        // The parameter is used as the message text itself; null or empty shows nothing.
        if (TextUtils.isEmpty(resId)) return;
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showFragment(String clazz) {
        // Creates the fragment without arguments and commits it. createFragment throws rather than
        // returning null, so pushFragment always gets an instance.
        BaseFragment fragment = createFragment(clazz);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showParcelableFragment(String clazz, Parcelable fragmentData) {
        BaseFragment fragment = createFragment(clazz);
        // The other show* helpers follow this same pattern and differ only in which BaseFragment
        // bundle builder wraps the data.
        Bundle      bundle   = fragment.get4PBundle(fragmentData);
        fragment.setArguments(bundle);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showParcelableListFragment(String clazz, ArrayList<? extends Parcelable> fragmentData) {
        BaseFragment fragment = createFragment(clazz);
        Bundle      bundle   = fragment.get4PListBundle(fragmentData);
        fragment.setArguments(bundle);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showStringFragment(String clazz, String fragmentData) {
        BaseFragment fragment = createFragment(clazz);
        Bundle       bundle   = fragment.get4SBundle(fragmentData);
        fragment.setArguments(bundle);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showStringListFragment(String clazz, ArrayList<String> fragmentData) {
        BaseFragment fragment = createFragment(clazz);
        Bundle       bundle   = fragment.get4SListBundle(fragmentData);
        fragment.setArguments(bundle);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 显示一个碎片
     */
    public BaseFragment showSerializableFragment(String clazz, Serializable fragmentData) {
        BaseFragment fragment = createFragment(clazz);
        Bundle       bundle   = fragment.get4SPBundle(fragmentData);
        fragment.setArguments(bundle);
        pushFragment(fragment);
        return fragment;
    }

    /**
     * 设置本Activity的布局
     */
    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    /**
     * 设置自动隐藏回调
     */
    public void setAutoHideCallback(AutoHideCallback autoHideCallback) {
        this.autoHideCallback = autoHideCallback;
    }

    /**
     * 是否需要自动隐藏键盘
     */
    public boolean shouldAutoHideKeyboard() {
        // With no callback set, the keyboard is hidden by default.
        return autoHideCallback != null ? autoHideCallback.needAutoHide() : true;
    }

    /**
     * 提交碎片
     */
    public final void commitFragment(BaseFragment fragment, Boolean addToBackStack, int[] anims) {
        // A null fragment is skipped without any transaction.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // anims must hold four animation resources in the order enter, exit, pop enter, pop
            // exit; a shorter array throws.
            if (anims != null)
                fragmentTransaction.setCustomAnimations(anims[0], anims[1], anims[2], anims[3]);
            // replace removes whatever is in the container; the fragment's simple class name
            // serves as both tag and back stack name.
            fragmentTransaction.replace(IdRes.fragment_container, fragment, fragment.getClass()
                    .getSimpleName());
            // addToBackStack is unboxed here, so it must not be null.
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            // Lets the commit proceed even after state has been saved, at the cost of the
            // transaction being lost if the activity is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 生成碎片
     */
    public final BaseFragment createFragment(String clazz) {
        try {
            // clazz must be the fully qualified name of a BaseFragment subclass with a public
            // no-argument constructor. A missing class, failed instantiation or wrong type is
            // logged and rethrown unchecked.
            final Class fragmentClazz = Class.forName(clazz);
            return (BaseFragment) fragmentClazz.newInstance();
        }
        catch (Exception e) {
            Logger.logEvent("BaseActivity", Log.getStackTraceString(e));
            throw new RuntimeException(e);
        }
    }

    /**
     * 点击一个视图是否在EditText以外
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window rectangle; strict comparisons make a tap exactly on the border count as outside.
        // Example: an EditText at (100, 200) sized 300x50 spans x 100–400 and y 200–250, so a tap
        // at (50, 220) is outside.
        if (isIgnoredView(v)) return false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top  = l[1];
            int left = l[0];
            int bottom = top + v.getHeight();
            int right  = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 软键盘是否正在显示
     */
    public final boolean isKeyboardVisible() {
        // Compares the decor view height with the bottom of the visible display frame, and any
        // difference counts as visible. Example: height 2000 and visible bottom 1200 give 800, so
        // the result is true.
        int                   screenHeight = getWindow().getDecorView().getHeight();
        android.graphics.Rect displayRect  = new android.graphics.Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRect);
        int heightDiff = screenHeight - displayRect.bottom;
        return heightDiff != 0;
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to hide.
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交碎片，按碎片的设置决定是否加入返回堆栈
     */
    public final void pushFragment(BaseFragment fragment) {
        // The fragment decides whether it goes on the back stack; no animations are used.
        commitFragment(fragment, fragment.needAddToBackStack(), null);
    }

    /**
     * 接收事件
     */
    public void deliverResult(Object obj) {
        // Bridge from the bus subscription to succeed, which subclasses override.
        succeed(obj);
    }

    /**
     * 配置变化时刷新字体尺寸
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1.0f) {
            // Called only for its side effect of resetting the font scale before super handles the
            // change.
            getResources();  // 刷新字体尺寸
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 创建本Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //使Activity加入到列表中
        ActivityStack.getInstance().getActivities().add(this);
        //设置语言
        LanguageUtils.applyStoredLanguage(this);
        // The activity is registered and the stored language applied before super.onCreate, so the
        // locale is already set when subclasses inflate views.
        super.onCreate(savedInstanceState);
        // When login is required and no account with a user name exists, the login fragment opens
        // in a new content activity and this one finishes. The rest of onCreate still runs, so the
        // bus subscription and init hooks are set up anyway.
        loginRequired = requiresLogin();
        if (loginRequired) {
            Account account = AppContext.getInstance().getAccount();
            if (account == null || TextUtils.isEmpty(account.userName)) {
                //未登录跳转到登陆界面
                ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
                finish();
            }
        }
        // Also registered in a second global list; onDestroy removes it from both.
        AppContext.activities.add(this);
        // Runs in this order: subscription, then initView, then initListeners; code a subclass
        // places after super.onCreate runs after all three.
        addSubscription(subscribeEvents());
        initView();
        initListeners();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing ends the bus subscription so no events reach a destroyed activity.
        if (subscriptions != null) subscriptions.dispose();
        //Activity销毁时，从列表中删除
        ActivityStack.getInstance().getActivities().remove(this);
        AppContext.activities.remove(this);
    }

    /**
     * 申请权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code requestRuntimePermisssions uses, is handled. An empty
        // result array, as when the request is interrupted, calls neither callback.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0) {
                List<String> deniedPermissions = new ArrayList<>();
                // Results align by index with permissions, so each non-granted entry records its
                // permission name. Example: results [GRANTED, DENIED] for [A, B] lead to
                // onDenied([B]).
                for (int i = 0; i < grantResults.length; i++) {
                    int result = grantResults[i];
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.isEmpty() && permissionCallback != null) {
                    permissionCallback.onGranted();
                }
                else if (permissionCallback != null) {
                    permissionCallback.onDenied(deniedPermissions);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The floating view is refreshed on each start only in debug builds.
        if (AppSettings.isDebug())
            FloatWindowManager.refreshFloatView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The floating view is hidden only when the whole app leaves the foreground, not when
        // switching between its own activities.
        if (!CommonUtils.isAppInForeground(this))
            FloatWindowManager.hideFloatView(this);
    }

    /**
     * 请求运行时权限
     */
    public void requestRuntimePermisssions(String[] permissions, PermissionCallback
            permissionCallback) {
        // Stored first so that a later onRequestPermissionsResult can reach it.
        this.permissionCallback = permissionCallback;
        // Before API 23 permissions are granted at install, so the callback fires at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 系统权限自动给予
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Only the permissions not yet granted are requested, with request code 1. If all are
        // already granted, onGranted runs synchronously without any system dialog.
        if (!deniedPermissions.isEmpty()) {
            // 请求未批准的权限
            ActivityCompat.requestPermissions(
                    this,
                    deniedPermissions.toArray(new String[deniedPermissions.size()]),
                    1);
        }
        else if (this.permissionCallback != null) {
            // 已经批准的权限
            this.permissionCallback.onGranted();
        }
    }

    /**
     * 自动隐藏回调
     */
    public interface AutoHideCallback {
        /**
         * Returning false keeps the keyboard open on outside taps for this activity.
         */
        boolean needAutoHide();
    }
}
