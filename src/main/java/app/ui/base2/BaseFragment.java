/*
 * Base fragment that inflates its layout from getLayoutId, binds views with ButterKnife, then runs
 * initView and initData and subscribes to RxBus so each bus item reaches succeed and errors reach
 * failure. It merges setUserVisibleHint with onResume and onPause to call onFirstVisible once,
 * then onVisible or onInvisible. A ViewModel is built lazily from the subclass's first generic
 * argument, and its dialog, toast and loading LiveData drive the UI helpers here. Runtime
 * permissions are requested with code 1 and their results go to the stored PermissionCallback.
 */
package app.ui.base2;

import app.bus.RxBus;
import app.share.ConfirmDialog;
import app.ui.base.PermissionCallback;
import app.ui.widget.LoadingDialog;
import app.util2.Logger;
import app.util2.RxSchedulers;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.ViewModel;

import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 在Fragment中实现懒加载
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends RxFragment {

    /**
     * Set only when getLayoutId returns a real id; while it stays null, setUserVisibleHint and
     * onResume never fire the visibility callbacks.
     */
    public View rootView;
    /**
     * Mirrors getUserVisibleHint, updated on each setUserVisibleHint call.
     */
    public boolean userVisible = false;
    /**
     * True from onPause until the next onResume; while true, a visible hint still leads to
     * onInvisible.
     */
    public boolean paused = false;
    /**
     * Starts true and is cleared just before the first onFirstVisible; nothing here sets it back,
     * so onFirstVisible runs at most once per instance.
     */
    public boolean needLazyLoad = true;
    public ConfirmDialog progressDialog;
    /**
     * Created on the first addSubscription call and holds the RxBus subscription among any others
     * added.
     */
    public CompositeDisposable disposables;

    /**
     * Stays null when the subclass builds its own view, which is why onDestroyView checks it.
     */
    public Unbinder unbinder;

    // Fragment 所在的 Context
    public Context context;

    //布局跟布局是否需要设置true,（子类可复写该方法）
    public boolean shouldAttachToRoot() {
        return false;
    }

    //获取该fragment的布局资源id(传入 layoutInflater,container,savedInstanceState三个参数子类可根据需要有选择的使用)
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return -1;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int layoutId = getLayoutId(inflater, container, savedInstanceState);
        // Inflates with shouldAttachToRoot, so a subclass returning true attaches the layout to
        // container itself.
        if (-1 != layoutId) {  //返回-1时为未设置好布局参数，该情况下需要使用者重写onCreateView方法
            //使用黄油刀进行依赖注入
            rootView = inflater.inflate(layoutId, container, shouldAttachToRoot());
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }
        // With no layout id, the plain Fragment view is returned, rootView stays null and no
        // ButterKnife binding is made.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView runs before initData, so data setup can use views bound above.
        this.initView(view);
        this.initData();

        // Each new view gets a fresh bus subscription; keeping it in eventSubscription lets
        // onDestroyView end exactly this one.
        Disposable sub = subscribeEvents();
        eventSubscription = sub;
        addSubscription(sub);

    }


    private Disposable eventSubscription;

    public void initView(View view) {
    }

    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
        // Only the bus subscription is removed and disposed; other disposables in the composite
        // stay, so a recreated view subscribes afresh without doubling bus delivery.
        if (eventSubscription != null) {
            if (disposables != null) disposables.remove(eventSubscription);
            eventSubscription.dispose();
            eventSubscription = null;
        }
    }


    //处理rxBus返回的数据，由子类负责实现
    public void succeed(Object obj) {
    }

    //处理rxBus错误消息(子类可以复写)
    public void failure(Throwable error) {//RxBus出错
        // Logs the full stack trace; once an Rx stream delivers an error the subscription ends, so
        // later bus items are not received until the view is recreated.
        Logger.logEvent("BaseFragment", Log.getStackTraceString(error));
    }

    //接收RxBus事件
    public final Disposable subscribeEvents() {
        return RxBus.getInstance().getObservable()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::succeed, this::failure);
    }


    //添加 RxJava 取消订阅
    public final void addSubscription(Disposable subscription) {
        // Null is ignored; the composite is made on the first non-null add.
        if (subscription == null) return;
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }


    public void afterCreate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // afterCreate runs after super.onCreate and before any view exists.
        super.onCreate(savedInstanceState);

        //创建 fragment 之后
        afterCreate();
    }


    /**
     * 在这里实现Fragment数据的缓加载.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: in a pager the hint can turn true before the view exists; with rootView null
        // nothing fires here, and onResume later runs onFirstVisible then onVisible.
        if (getUserVisibleHint()) {
            userVisible = true;
        } else {
            userVisible = false;
        }
        // When visible and not paused but rootView is null, neither branch runs; a false hint
        // calls onInvisible even if already invisible.
        if (!paused && userVisible && rootView != null) {
            if (needLazyLoad) {
                needLazyLoad = false;
                onFirstVisible(rootView);

                onVisible();
            } else {
                onVisible();
            }
        } else if (!userVisible || paused) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

        // This local is always false here, so the visibility check below runs on every resume.
        boolean currentHasFocus = false;
        if (!currentHasFocus) {
            // On the first visible resume onFirstVisible runs before onVisible; later resumes call
            // only onVisible.
            if (rootView != null && userVisible) {
                if (needLazyLoad) {
                    needLazyLoad = false;
                    onFirstVisible(rootView);

                    onVisible();
                } else {
                    onVisible();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting paused first means any hint change while paused goes to the onInvisible branch.
        paused = true;
        onInvisible();
    }


    /**
     * 第一次可见时调用,初始化操作
     *
     * @param rootView
     */

    public void onFirstVisible(View rootView) {
    }

    /**
     * 可见时调用
     */
    public void onVisible() {
    }

    /**
     * 不可见时候调用
     */
    public void onInvisible() {
    }


    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        // The ViewModel is scoped to the given fragment, so asking again for the same class
        // returns the same instance.
        return ViewModelProviders.of(fragment).get(cls);
    }

    //======================================================以下与UI交互
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public LoadingDialog loadingDialog;

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            // The dialog is built once with the fixed text "Loading"; a call while it shows
            // returns early.
            loadingDialog = new LoadingDialog(getActivity(), "Loading");
        } else if (loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showDialog(String msg, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        // Only one ConfirmDialog is tracked, so a showing one is dismissed and replaced.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = new ConfirmDialog(getActivity(), msg);
        progressDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (confirmListener != null) {
                    // Listeners receive null as the clicked View.
                    confirmListener.onClick(null);
                }
            }

            @Override
            public void onCancel() {
                if (cancelListener != null) {
                    cancelListener.onClick(null);
                }
            }
        });

        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    //==========================================application permisission==================

    public PermissionCallback permissionCallback;

    /**
     * 需要申请权限时，调用本方法，并在回调中做相应的处理
     *
     * @param permissions        将调用系统api去申请的权限
     * @param permissionCallback 权限结果回调
     */
    public void requestRuntimePermisssions(String[] permissions, PermissionCallback permissionCallback) {

        // Stored so onRequestPermissionsResult can report back; a later request overwrites it.
        this.permissionCallback = permissionCallback;

        //6.0之前不需要动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permissionCallback.onGranted();
            return;
        }

        //将未授权的权限找出来
        List<String> requestList = new ArrayList<>();
        // Only permissions not yet granted are asked for; if all are granted, onGranted runs at
        // once without a system prompt.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permission);
            }
        }

        //需要申请权限时，调用系统api去申请
        if (!requestList.isEmpty()) {
            String[] requestArray = requestList.toArray(new String[requestList.size()]);
            // Code 1 must match the check in onRequestPermissionsResult.
            requestPermissions(requestArray, 1);
        } else {
            //全部之前的权限都被授权
            this.permissionCallback.onGranted();
        }

    }


    //根据请求码对结果进行分组处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            // An empty result array, as when the request is interrupted, calls neither onGranted
            // nor onDenied.
            if (grantResults != null && grantResults.length > 0) {
                //找出拒绝授权的权限
                List<String> deniedList = new ArrayList<>();
                // grantResults[i] pairs with permissions[i]; e.g. CAMERA and STORAGE with results
                // GRANTED and DENIED give onDenied with only STORAGE.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permissions[i]);
                    }
                }

                if (deniedList.isEmpty()) {
                    //已经全部授权
                    if (permissionCallback != null) {
                        permissionCallback.onGranted();
                    }
                } else {
                    //回调那些权限被拒绝
                    if (permissionCallback != null) {
                        permissionCallback.onDenied(deniedList);
                    }

                }
            }
        }
    }

    //========================================BaseViewModel=========================
    public VM viewModel;

    public VM getViewModel() {
        // Builds the ViewModel on first access, so callers need not call initViewModel first.
        initViewModel();
        return viewModel;
    }

    public final void initViewModel() {
        // The null check makes the observers in observeEvents register only once.
        if (viewModel == null) {
            //创建 ViewModel
            Type type = getClass().getGenericSuperclass();
            Class curClass = null;
            if (type != null && type instanceof ParameterizedType) {
                //获取泛型的Type数组
                Type[] types = ((ParameterizedType) type).getActualTypeArguments();
                if (types != null && types.length > 0) {
                    // Reads the first type argument of the direct superclass: a class extending
                    // BaseFragment<HomeViewModel> yields HomeViewModel. A deeper subclass with no
                    // type arguments falls back to BaseViewModel, and the first argument must be a
                    // concrete class for this cast.
                    curClass = (Class) types[0];
                } else {
                    Log.d("BaseFragment", "has no Any T class");
                }
            } else {
                Log.d("BaseFragment", "GenericSuperclass may Null or not ParameterizedType");
            }
            viewModel = (VM) createViewModel(this,
                    curClass == null ? BaseViewModel.class : curClass);
            // The fragment is given to the ViewModel as lifecycle provider and owner before
            // observeEvents registers its observers.
            viewModel.injectLifecycleProvider(this, true);
            viewModel.setLifecyleOwner(this);
            observeEvents();
        }
    }

    public void observeEvents() {

        // Each LiveData event is forwarded to the matching UI helper on this fragment; the dismiss
        // events ignore their value.
        viewModel.observe(viewModel.showDialogEvent, new Observer<DialogEvent>() {
            @Override
            public void onChanged(DialogEvent dialogEvent) {
                showDialog(dialogEvent.message, dialogEvent.confirmListener, dialogEvent.cancelListener);
            }
        });

        viewModel.observe(viewModel.dismissDialogEvent, new Observer() {
            @Override
            public void onChanged(Object value) {
                dismissProgress();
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
                showLoading(msg);
            }
        });

        viewModel.observe(viewModel.dismissLoadingEvent, new Observer() {
            @Override
            public void onChanged(Object value) {
                dismissLoading();
            }
        });
    }

}
