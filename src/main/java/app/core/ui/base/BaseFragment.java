/*
 * Base of the app's fragments, driven by the fragment lifecycle. onCreate reads the DATA argument
 * into mParamData and, for pages that need login, sends a signed-out user to the login page and
 * finishes the host. onViewCreated runs initViews, then initEvents, then subscribes to RxBus so
 * that succeed and failure receive events. onDestroyView disposes that subscription and unbinds
 * views. The bundle helpers build the arguments that getBundleData reads back.
 */
package app.core.ui.base;

import app.bus.AppContext;
import app.bus.RxBus;
import app.ui.widget.LoadingDialog;
import app.util2.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;

import common.app.ActivityRouter;
import common.app.base.base.BaseActivity;
import common.app.lg4e.entity.Account;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ContentActivity 承载的碎片：参数在 DATA 中（mParamData），视图建好后 initViews / initEvents，接收 RxBus 事件
 */
public class BaseFragment extends Fragment {

    /**
     * Every bundle helper and getBundleData use this single key, so a bundle carries one
     * parameter.
     */
    public static final String DATA = "DATA";

    /**
     * Null when the host is not a BaseActivity.
     */
    public BaseActivity mActivity;
    /**
     * The raw value is a String, Parcelable, list or Serializable, depending on which bundle
     * helper built the arguments; the subclass casts it.
     */
    public Object mParamData;
    public Unbinder mUnbinder;
    public LoadingDialog loadingDialog;
    public Disposable subscription;

    public static Intent getEmptyIntent(Context context, String clazz) {
        return ActivityRouter.getEmptyContentIntent(context, clazz);
    }

    public Bundle get4PBundle(Parcelable data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        return bundle;
    }

    public Bundle get4PListBundle(ArrayList<? extends Parcelable> data) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA, data);
        return bundle;
    }

    public Bundle get4SBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putString(DATA, data);
        return bundle;
    }

    public Bundle get4SListBundle(ArrayList<String> data) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(DATA, data);
        return bundle;
    }

    public Bundle get4SPBundle(Serializable data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, data);
        return bundle;
    }

    /**
     * 取出参数
     */
    public void getBundleData(boolean isOrigin) {
        // Without arguments, mParamData stays null.
        if (getArguments() != null) mParamData = getArguments().get(DATA);
    }

    /**
     * Subclasses override these defaults; isNeedLogin decides the login redirect in onCreate.
     */
    public boolean needAddToBackStack() {
        return false;
    }

    public boolean isNeedLogin() {
        return false;
    }

    public boolean isLogined() {
        Account account = AppContext.getInstance().getAccount();
        // A user counts as logged in only when an account exists and its userName is non-empty; an
        // empty name counts as signed out.
        return account != null && !TextUtils.isEmpty(account.userName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) mActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the login check, so isNeedLogin may depend on mParamData.
        getBundleData(false);
        if (isNeedLogin() && !isLogined()) {
            // The login fragment is opened and the host activity finished; the rest of onCreate
            // still runs normally.
            ActivityRouter.startEmptyContentActivity(getActivity(), "com.app.lg4e.ui.fragment.login.LoginFragment");
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before initEvents, so listeners can be attached to the views that
        // initViews set up.
        initViews();
        initEvents();
        // One subscription is made per created view and held in subscription so onDestroyView can
        // dispose it; recreating the view subscribes again.
        subscription = RxBus.getInstance().getObservable()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::succeed, this::failure);
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    /**
     * Called for every RxBus event, whatever its type, so a subclass must filter the events
     * itself.
     */
    public void succeed(Object obj) {
    }

    /**
     * Under RxJava rules the stream ends after an error, so succeed gets no further events.
     */
    public void failure(Throwable error) {
    }

    /**
     * 返回键：结束所在的页面
     */
    public void onBackPressed() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    public void showLoading() {
        // The dialog is created on first use and then reused, so repeated calls show the same
        // dialog.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity(), "数据加载中...");
        loadingDialog.show();
    }

    public void hindeLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 标签可横向滚动，标签多时也能放下
     */
    public void setTabModel(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    public void showResult(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops events from reaching a fragment whose view is gone; mUnbinder is unbound
        // only when a subclass has set it.
        if (subscription != null) subscription.dispose();
        if (mUnbinder != null) mUnbinder.unbind();
    }
}
