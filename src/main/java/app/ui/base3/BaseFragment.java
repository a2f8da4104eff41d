/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and hands
 * further setup to initSupperData. It tracks three flags (view created, visible hint, paused) to
 * raise the onPreparedVisible, onInVisible and onResumeVisible hooks. The visible hint can arrive
 * before or after the view exists, so both onCreateView and setUserVisibleHint check the flags. It
 * also keeps a lazily built loading dialog, the attached SupperActivity, and shortcuts to the
 * account held by AppContext.
 */
package app.ui.base3;

import app.bus.AppContext;
import app.ui.widget.LoadingDialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.taobaoke.base.SupperActivity;

import common.app.lg4e.entity.Account;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public Unbinder unbinder;
    public View mView;
    public boolean mNeedLogin=false;
    /**
     * Set only at the end of onCreateView, and visibility hooks that need the view wait on it.
     */
    public boolean mViewCreated=false;
    public boolean mVisiblae=false;
    public boolean mPause=false;
    public LoadingDialog loadingTool;
    public SupperActivity supperActivity;
    /**
     * Builds the dialog on first use with an empty message and shows it only if it is not already
     * showing, so repeated calls leave a single dialog.
     */
    public void showLoading() {
        if (this.loadingTool == null) {
            this.loadingTool = new LoadingDialog(this.getActivity(),"");
        }
        if (!this.loadingTool.isShowing()) {
            this.loadingTool.show();
        }
    }
    /**
     * Nulls the dialog after dismissing it, so the next showLoading builds a fresh one.
     */
    public void disLoading() {
        if (this.loadingTool != null) {
            this.loadingTool.dismiss();
            this.loadingTool = null;
        }
    }
    public abstract int initLayout(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isNeedLogin returns false here, so this branch runs only when a subclass overrides it.
        mNeedLogin = isNeedLogin();
        if (mNeedLogin) {
            Account a = AppContext.getInstance().getAccount();
            if (a != null) {
                // the result of this check is not used
                TextUtils.isEmpty(a.getUserName());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(initLayout(savedInstanceState),null);
        // A binding failure is printed and skipped, so the view is still returned and marked as
        // created.
        try {
            unbinder = ButterKnife.bind(this,mView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewCreated=true;
        // Handles a visible hint that was set before the view existed: if visible,
        // onPreparedVisible fires now, otherwise onInVisible does.
        if(mVisiblae&&true){
            onPreparedVisible();
        }else if(!mVisiblae){
            onInVisible();
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            initSupperData(savedInstanceState,view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initSupperData(Bundle savedInstanceState, View view);

    @Override
    public void onDetach() {
        if(unbinder!=null)
            unbinder.unbind();
        super.onDetach();

       // Runs after the base unbinder is released; the loading dialog reference is then dropped.
       onDetachActivity();
        if (loadingTool != null) loadingTool = null;
    }
    public void setNeedLogin(boolean b){
        mNeedLogin = b;
    }
    public boolean isNeedLogin(){
        return  false;
    }
    public abstract void onDetachActivity();
    public void onParentFragmentVisible() {
        if(!mPause&&mViewCreated&&mVisiblae){
            onPreparedVisible();
        }
    }
    /**
     * True only when not paused, the view is created and the visible hint is set.
     */
    public boolean isNowVisible(){
        return !mPause&&mViewCreated&&mVisiblae;
    }
    public void onPreparedVisible() {

    }

    public void onParentFragmentInVisible() {
        onInVisible();
    }

    public void onInVisible() {

    }

    public void onResumeVisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        mPause=true;
        onInVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPause=false;
        // mPause was just cleared, so this reduces to view created and visible.
        if(!mPause&&mViewCreated&&mVisiblae){
            onResumeVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            mVisiblae=true;
        }else{
            mVisiblae=false;
        }
        // A visible hint that arrives before the view exists does nothing here; onCreateView fires
        // the hook later.
        if(mVisiblae&&mViewCreated){
            onPreparedVisible();
        }else if(!mVisiblae){
            onInVisible();
        }


    }

    public boolean isLogined(){
        Account a = AppContext.getInstance().getAccount();
        // Logged in means a stored account with a non-empty user name.
        if (a != null) {
            return !TextUtils.isEmpty(a.getUserName());
        }
        return false;
    }

    public Account getAccount(){
        // Falls back to a new empty Account, so callers of this method get a non-null value.
        if(AppContext.getInstance().getAccount()!=null)
            return AppContext.getInstance().getAccount();
        else
            return new Account();
    }

    public void setAccount(Account a){
        AppContext.getInstance().setAccount(a);
    }

    /**
     * get the SupperActivity which fragment attched,this method should be called after onattach;
     */
    public SupperActivity getSupperActivity(){
        return supperActivity;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host context leaves the field null, and getSupperActivity then returns null.
        if(context instanceof SupperActivity){
            supperActivity=(SupperActivity)context;
        }
    }
}
