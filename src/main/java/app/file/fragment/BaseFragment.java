/*
 * Lazily loads a fragment's data once. onLoadData runs the first time the fragment is visible with
 * its view created, either from setUserVisibleHint or, for an already visible fragment, from
 * onActivityCreated. The inflated root view is kept and reattached when the view is recreated.
 */
package app.file.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    //视图是否已经初始化
    public boolean viewCreated;
    //引入ButterKnife
    public View rootView;
    public Unbinder unbinder;
    //加载数据的标志位
    public boolean dataLoaded;

    public abstract int getLayoutId();

    /**
     * 1.滑动加载数据
     * 2.第一次打开页面也加载数据(setUserVisibleHint先于onCreateView执行,需要用viewCreated标志viewCreated初始化完毕)
     * 3.只有可见才加载,而且只有第一次可见才加载(用dataLoaded)
     * 最终条件:
     * A.setUserVisibleHint  true   肯定可见
     * B.与A同步 视图初始化完毕    第一次只有第一个fragment才可以onCreateView执行前执行setUserVisibleHint(boolean)
     * C.第一次可见才加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断是否可见、视图已初始化并且没有加载数据
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            // Set before loading, so later visibility changes never load again.
            dataLoaded = true;
            loadData();
        }
    }

    public final void loadData() {
        Log.e("BaseFragment", "loadData()");
        onLoadData();
    }

    /**
     * 加载数据
     * 用于fragment数据的初始化操作
     */
    public abstract void onLoadData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint may run before the view exists, so the fragment shown first is loaded
        // here instead.
        if (getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the same tree is returned again;
        // it is bound again each time, as onDestroyView clears the bindings.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view still attached to its old container cannot be added to a new one, so the kept
        // rootView is detached here before onCreateView returns it again.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        unbinder.unbind();
    }

}
