/*
 * Extends the base fragment with a view model, an event bus subscription and runtime permission
 * requests. When the base fragment calls initSupperData after the view is created, the view model
 * is resolved from the class's generic argument and scoped to this fragment. The bus subscription
 * and the error and response observers are then registered, and only after that do initViews and
 * initData run. Responses reach onDataChange by tag, while errors go to onInterceptDataError and
 * otherwise become a toast. Subscriptions and this class's own view binding are released in
 * onDetachActivity, which the base fragment calls from onDetach.
 */
package app.ui.base3;

import app.bus.RxBus;
import app.ui.base.PermissionCallback;
import app.util2.LanguageUtils;
import app.util2.Logger;
import app.util2.RxSchedulers;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import lib.mvvm.core.ui.util.TypeUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.taobaoke.base.SupperActivity;
import com.shop.app.taobaoke.model.ErrorModel;
import com.shop.app.taobaoke.model.ResponseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModelFragment<VM extends BaseViewModel> extends BaseFragment {

    public VM viewModel;
    public CompositeDisposable mSubscriptions;
    /**
     * These fields hide the same-named fields of BaseFragment, so code in this class and code in
     * the base work on separate copies.
     */
    public Unbinder unbinder;
    public View mView;
    public SupperActivity activity;

    public PermissionCallback mListener;
    public static final int PERMISSIONREQUSTCODE=1;

    @Override
    public void initSupperData(Bundle savedInstanceState, View view) {
        // Any exception in these steps is logged and the remaining steps are skipped, so a failure
        // in registerObserve also leaves initViews and initData unrun.
        try {
            mView = view;
            unbinder = ButterKnife.bind(this,view);
            viewModel = getViewModel();
            if (viewModel == null) {
                viewModel = (VM) vmProvider(this, (Class) TypeUtils.getClassArgument(this, 0));
            }

            // The returned subscription is collected so that onDetachActivity can clear it.
            addSubscription(subscribeEvents());
            registerObserve();
            initViews(mView);
            initData(savedInstanceState);
            LanguageUtils.applyStoredLanguage(getActivity());
        }catch (Exception e){
            Log.v("baseFragment",e.getMessage());
        }

    }

    public VM vmProvider(BaseFragment activity, Class<VM> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }


    public void initViews(View view) {

    }
    /**
     * Bus events pass through the schedulers from applySchedulers; items go to succeed, and errors
     * go to failure, which logs the stack trace.
     */
    public Disposable subscribeEvents() {

        return RxBus.getInstance().getObservable()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::succeed,this::failure);

    }
    public void succeed(Object obj) {

    }

    public VM getViewModel(){
        initViewModel();
        return viewModel;
    }

    /**
     * Both observers use this fragment as lifecycle owner and dismiss the loading dialog before
     * dispatching.
     */
    private void registerObserve(){
        getViewModel().observeErrorData().observe(this, new Observer<ErrorModel>() {
            @Override
            public void onChanged(ErrorModel errorModel) {
                disLoading();
                // A subclass returns true to handle the error itself; otherwise a non-null message
                // is toasted unless it contains SSL in any letter case.
                if(!onInterceptDataError(errorModel.errorMsg,errorModel.tag)){
                    if(errorModel.errorMsg!=null&&!errorModel.errorMsg.toUpperCase().contains("SSL"))
                        Toast.makeText(getActivity(), errorModel.errorMsg,
                         Toast.LENGTH_SHORT).show();
                }
            }
        });
        getViewModel().observeResponse().observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel responseModel) {
                Log.v("fsefsefsfesf","success---");
                disLoading();
                onDataChange(responseModel.tag,responseModel.data);
            }
        });
    }

    // resolves the view model class from the first generic argument of the superclass
    public final void initViewModel() {
        if (viewModel == null) {
            Class modelClass;
            // Only the direct superclass is inspected. For Foo extends
            // BaseViewModelFragment<FooVM> this yields FooVM, while a subclass of Foo sees a
            // non-generic superclass and falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            if (type != null && type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type[] types = pt.getActualTypeArguments();
                if (types != null && types.length > 0) {
                    modelClass = (Class) types[0];
                } else {
                    modelClass = BaseViewModel.class;
                }
            } else {
                modelClass = BaseViewModel.class;
            }

            Log.v("fsfsfsfsfs",isDetached()+"");
            // ViewModelProviders.of with this fragment scopes the instance to the fragment, so it
            // is kept across configuration changes of the same fragment.
            viewModel = (VM) (vmProvider(this,modelClass));
        }
    }

    public abstract void initData(Bundle savedInstanceState);

    public void goPage(Class c){
        startActivity(new Intent(getActivity(),c));
    }
    /**
     * get the SupperActivity which fragment attched,this method should be called after onattach;
     */
    @Override
    public SupperActivity getSupperActivity(){
        return activity;
    }
    @Override
    public void onAttach(Context context) {
        // super.onAttach also sets the base class's supperActivity, so both fields point at the
        // same host.
        super.onAttach(context);
        if(context instanceof SupperActivity){
            activity=(SupperActivity)context;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetachActivity() {
        if(unbinder!=null)
            unbinder.unbind();
        // clear disposes the collected subscriptions but keeps the container usable for later
        // addSubscription calls.
        if (mSubscriptions != null) mSubscriptions.clear();
    }

    public abstract void onDataChange(String tag,Object data);

    public abstract boolean onInterceptDataError(String msg,String tag);


    public void needClickView(View v) {

    }
    public void addSubscription(Disposable s) {
        // Null is ignored, and the container is created on first use.
        if (s == null) return;
        if (this.mSubscriptions == null) {
            this.mSubscriptions = new CompositeDisposable();
        }
        this.mSubscriptions.add(s);
    }

    public void failure(Throwable throwable){
        Logger.logEvent("error",
                android.util.Log.getStackTraceString(throwable));
    }
    public void requestRuntimePermisssions(String[] permissions,PermissionCallback listener){
        // The callback is kept for onRequestPermissionsResult, which runs after the system dialog.
        this.mListener=listener;
        // Before API 23 permissions are granted at install time, so the callback fires at once.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            listener.onGranted();
            return;
        }
        List<String> permissionList=new ArrayList<>();
        for(String permission:permissions){
            if(ContextCompat.checkSelfPermission(getActivity(),permission)!= PackageManager.PERMISSION_GRANTED)
                permissionList.add(permission);
        }
        // Only permissions not yet granted are requested; if none remain, onGranted fires without
        // a request.
        if(!permissionList.isEmpty()){
            requestPermissions(permissionList.toArray(new String[permissionList.size()]),PERMISSIONREQUSTCODE);
        }else{
            this.mListener.onGranted();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==PERMISSIONREQUSTCODE){
            // onGranted fires only when every returned result is granted; any denial, or an empty
            // result, produces no callback.
            if(grantResults!=null&&grantResults.length>0){
                List<String> deniedPermission=new ArrayList<>();
                for(int i=0;i<grantResults.length;i++){
                    int grantResult=grantResults[i];
                    String permission=permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermission.add(permission);
                    }
                }
                if (deniedPermission.isEmpty()) {
                    mListener.onGranted();
                }
            }
        }
    }
}
