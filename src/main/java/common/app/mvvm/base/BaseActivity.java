/*
 * Base screen for the app's activities, wiring a typed view model, common dialogs and toasts, an
 * RxBus subscription, soft-keyboard auto-hiding and runtime permission requests. onCreate runs a
 * fixed sequence: register in AppContext.activities, apply the stored language, preInit, optional
 * layout inflation with ButterKnife binding, initView, bindEvents, then initData. Subclasses
 * customise it by overriding those hooks. The view model class is read from the subclass's generic
 * argument, and its dialog, toast and loading events are forwarded to this activity's dialog
 * methods. Collected subscriptions and the ButterKnife binding are released in onDestroy.
 */
package common.app.mvvm.base;

import app.bus.AppContext;
import app.bus.RxBus;
import app.model.bean.AccountError;
import app.model.bean.ResultCode;
import app.ui.base2.BaseViewModel;
import app.ui.base2.DialogEvent;
import app.ui.base.PermissionCallback;
import app.share.ConfirmDialog;
import app.util2.AppSettings;
import app.util2.CommonUtils;
import app.util2.LanguageUtils;
import app.util2.Logger;
import app.util2.RxSchedulers;
import app.ui.widget.FloatWindowManager;
import app.ui.widget.LoadingDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * VM is found by reflection on the direct superclass's type argument, so a subclass must extend
 * BaseActivity<ConcreteVM> directly for its own view model class to be created.
 */
public class BaseActivity<VM extends BaseViewModel> extends RxAppCompatActivity {

    public Unbinder unbinder;

    private final static String TAG = "BaseActivity";
    /**
     * Created lazily by addSubscription and disposed in onDestroy; stays null if nothing was ever
     * added.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * Null until initViewModel runs; getViewModel creates it on demand.
     */
    public VM viewModel;
    public LoadingDialog loadingDialog;
    public ConfirmDialog confirmDialog;

    static {
        new ArrayList<>();
    }

    /**
     * Lets a screen turn keyboard auto-hiding on or off per touch; with no callback set,
     * shouldAutoHide returns true.
     */
    public interface AutoHideCallback {
        boolean needAutoHide();
    }

    public AutoHideCallback autoHideCallback;


 public VM getViewModel() {
     initViewModel();
     return viewModel;
 }

    /**
     * Only the first call creates and wires the view model. The generic superclass is read from
     * the runtime class, so for a class extending BaseActivity<LoginVM>, LoginVM is created. If
     * the subclass is not parameterised, plain BaseViewModel is used.
     */
    public final void initViewModel() {
       if (viewModel == null) {
           Type type = getClass().getGenericSuperclass();
           Class<BaseViewModel> viewModelClass = null;
           if (type != null) {
               if (type instanceof ParameterizedType) {
                   ParameterizedType parameterizedType = (ParameterizedType) type;
                   if (parameterizedType.getActualTypeArguments() != null && parameterizedType.getActualTypeArguments().length > 0) {
                       viewModelClass = (Class) parameterizedType.getActualTypeArguments()[0];
                   } else {
                       Log.d(TAG, "has no Any T class");
                   }
               } else {
                   Log.d(TAG, "GenericSuperclass may Null or not ParameterizedType");
               }
           } else {
               Log.d(TAG, "GenericSuperclass may Null or not ParameterizedType");
           }
           viewModelClass = viewModelClass == null ? (Class)BaseViewModel.class : viewModelClass;
           // ViewModelProviders scopes the instance to this activity, so an activity recreated
           // after rotation gets the same view model. Injection and observation still run again
           // because they bind to this new activity instance.
           viewModel = (VM) createViewModel(this, viewModelClass);
           viewModel.injectLifecycleProvider(this, false);
           viewModel.setLifecyleOwner(this);
           // observeViewModel dereferences viewModel, so it must follow the assignment above.
           observeViewModel();
       }
    }

    /**
     * The default returns the activity-scoped instance, creating it on first request; subclasses
     * may override to change the provider.
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> tClass) {
        return ViewModelProviders.of(activity).get(tClass);
    }

    public void observeViewModel() {

        viewModel.observe(viewModel.showDialogEvent,new Observer<DialogEvent>() {
            @Override
            public void onChanged(DialogEvent dialogEvent) {
                // A null DialogEvent is skipped; otherwise showConfirmDialog replaces any confirm
                // dialog already open.
                if(dialogEvent != null) {
                    showConfirmDialog(dialogEvent.message,  dialogEvent.confirmListener, dialogEvent.cancelListener);
                }
            }
        });

        // The emitted value is ignored; any emission closes the confirm dialog.
        viewModel.observe(viewModel.dismissDialogEvent, new Observer() {
            @Override
            public void onChanged(Object value) {
                dismissConfirmDialog();
            }
        });

        viewModel.observe(viewModel.showToastEvent, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                showToast(msg);
            }
        });

        viewModel.observe(viewModel.showLoadingEvent, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                showLoadingDialog(msg);
            }
        });

        viewModel.observe(viewModel.dismissLoadingEvent, new Observer() {
            @Override
            public void onChanged(Object value) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Log in to bring up the certification interface
     */
    public void goLogin(){
        // The fragment is named by its fully qualified class-name string, so moving or renaming
        // that class means updating this string.
        ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
    }

    public boolean isLogined() {
        // Logged in means an account exists with a non-empty userName; a stored account with a
        // blank name counts as logged out.
        Account account = AppContext.getInstance().getAccount();
        return account != null && !TextUtils.isEmpty(account.userName);
    }

    /**
     * Get Activity Data bus Source
     */
      public Disposable subscribeEvents() {
            // Every bus event reaches handleResult on the schedulers RxSchedulers applies. An
            // error goes to failure and, under RxJava rules, ends this subscription.
            return RxBus.getInstance().getObservable()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::handleResult, this::failure);
        }

    public void showToastById(int msg){
        Toast.makeText(this, getString(msg),Toast.LENGTH_SHORT).show();
    }

    public void handleResult(Object object) {
        // An AccountError closes this screen but still falls through to succeed, so subclasses see
        // it too.
        if(object instanceof AccountError) {
            AccountError error = (AccountError)object;
            Logger.logMessage("log", "errorCode="+error.errorCode);
            finish();
        }
          succeed(object);
        }


    /**
     * Failed to fetch data bus Notification
     */
    public void failure(Throwable object) {
            Logger.logEvent(TAG, Log.getStackTraceString(object));
        }


    /**
     * Successfully fetch data bus Notification
     */
     public void succeed(Object object) {}

    /**
     * Set up datafetching Bus Subscription
     */
    public final void addSubscription(Disposable disposable) {
        // A null disposable is ignored, so callers can pass a result straight through.
        if (disposable == null) return;

        if (compositeDisposable == null) {
           compositeDisposable = new CompositeDisposable();
        }

        compositeDisposable.add(disposable);
   }


    public void preInit(){

    }

    /**
     * get xml index
     */
    public int getLayoutId(Bundle savedInstanceState){
            return -1;
    }

    public void initView(View rootView){

    }

    /**
     * Initialization Data
     */
    public void initData(){

    }

    public boolean isTouchIgnored(View view) {
        return false;
    }

    public final boolean isKeyboardVisible() {
        // Compares the decor view's height with the bottom of the visible display frame, and any
        // nonzero gap counts as a shown keyboard: a 2000px decor with the frame ending at 1200
        // gives 800 and returns true.
        int viewBottom = getWindow().getDecorView().getHeight();

        Rect rect = new Rect();

        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int heightDiff = viewBottom - rect.bottom;
        int tolerance  = 0;

        return heightDiff != tolerance;
    }

    /**
     * The monitor keyboard is hidden in the unallowed area
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap hides the keyboard once; the event always goes on
        // to super, so normal touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev) && shouldAutoHide() && isKeyboardVisible()) {
                Logger.logEvent(TAG, "" +isTouchOutside(view, ev));
                // view is non-null here, because isTouchOutside returns false for null.
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void hideKeyboard(IBinder binder) {
        // A null token, as when nothing has focus, makes this a no-op.
        if (binder != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final boolean isTouchOutside(View view, MotionEvent ev) {
        // Returns true only when the focused view is an EditText and the touch lies outside it;
        // ignored views, other view types and null all give false.
        if (isTouchIgnored(view)) {
            return false;
        }
        if ((view != null) && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            // Window coordinates, compared with the event's x and y. An EditText at (40,300) sized
            // 600x100 spans x 40 to 640 and y 300 to 400, so a tap at (50,450) is outside. The
            // comparisons are strict, so a touch exactly on an edge also counts as outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 判断触摸点是否在EditText区域外
            return !((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) &&
                    (ev.getY() < bottom));
        }
        return false;
    }


    public boolean shouldAutoHide() {
        if (autoHideCallback != null) {
            return autoHideCallback.needAutoHide();
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added to the global activity list on creation and removed in onDestroy.
        AppContext.activities.add(this);
        //Custom Language
        LanguageUtils.applyStoredLanguage(this);
        preInit();
        int layoutId = getLayoutId(savedInstanceState);
        // -1 is getLayoutId's default and means no layout: no content view is set and unbinder
        // stays null. initView still runs, with an empty content frame.
        if(-1 != layoutId){
           setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        View view = getWindow().getDecorView();
        // rootView is the android.R.id.content frame holding the inflated layout, not the layout's
        // own root.
        View rootView = view.findViewById(android.R.id.content);
        initView(rootView);
        // bindEvents comes before initData, so the bus subscription exists before data loading
        // starts.
        bindEvents();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(AppSettings.isDebug()){
            FloatWindowManager.refreshFloatView(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Checked after super.onStop, so the debug float view is hidden once the whole app is in
        // the background.
        if (!CommonUtils.isAppInForeground(this)){
            FloatWindowManager.hideFloatView(this);
        }
        // Posts ResultCode 10011 whenever the app leaves the foreground, and also on every stop of
        // the activity with this simple class name. The match is by simple name, so renaming that
        // class changes when this fires.
        if (!CommonUtils.isAppInForeground(this)||this.getClass().getSimpleName().equals("LiveRoomChuChuangListActivity")){
            RxBus.getInstance().post(new ResultCode(10011));

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppContext.activities.remove(this);
        // Disposing here stops bus events from reaching a destroyed activity.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if(unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one requestRuntimePermisssions uses, is handled here. Empty
        // results, which an interrupted request returns, are ignored.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // If everything is granted, onGranted runs; otherwise onDenied gets only the refused
            // names. Asking for CAMERA and RECORD_AUDIO and refusing RECORD_AUDIO passes a
            // one-element list.
            if (deniedPermissions.isEmpty() && permissionCallback != null) {
                permissionCallback.onGranted();
                return;
            }
            if (permissionCallback != null) {
                permissionCallback.onDenied(deniedPermissions);
            }
        }
    }

    /**
     * Set on each request and overwritten by the next one, so overlapping requests report only to
     * the latest callback.
     */
    public PermissionCallback permissionCallback;

    public void requestRuntimePermisssions(String[] permissions, PermissionCallback callback) {
        permissionCallback = callback;
        // Before API 23 permissions are granted at install time, so the callback is told granted
        // at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            // Asks only for the missing permissions; the answer arrives later in
            // onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
            return;
        }
        // Everything is already held, so it is granted at once with no system dialog.
        if (permissionCallback != null) {
            permissionCallback.onGranted();
        }
    }

    public void showConfirmDialog(String msg, final View.OnClickListener confirmClickListener, final View.OnClickListener cancelClickListener) {
        // An open confirm dialog is closed and replaced, so only the latest message shows and
        // dismissConfirmDialog acts on it.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(this, msg);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (confirmClickListener != null) {
                    // Listeners receive a null View, so they must not use their argument.
                    confirmClickListener.onClick(null);
                }
            }
            @Override
            public void onCancel() {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(null);
                }
            }
        });
        confirmDialog.show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoadingDialog("Loading...");
    }
    /**
     * Keeps one LoadingDialog, created on the first call with fixed text. A call while it is
     * showing returns early, so repeated requests never stack dialogs.
     */
    public void showLoadingDialog(String msg) {
        //Loading, return
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "Loading");
        } else if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }
    public void dismissLoadingDialog(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void disLoading(){
        dismissLoadingDialog();
    }

    public void dismissConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }
     /**
      * Called from onCreate; calling it again adds a second bus subscription, and each event is
      * then handled twice.
      */
     public void bindEvents() {
        addSubscription(subscribeEvents());
     }
}
