/*
 * Shows a product's reviews in a tabbed list with pull-to-refresh and load-more. initView builds
 * one tab per review category, labelled with counts from the host activity's summary. A tab
 * change, refresh or load-more sends a request through the view model. The productComments
 * observer passes each returned page to showEvaluates, which fills the evaluates list shown by the
 * adapter. The page and type fields are state shared between the listeners and showEvaluates: page
 * 1 replaces the list and later pages append to it.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.commodity;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.bean.CommandTitleBean;
import com.shop.app.mall.bean.ProductCommandBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.fragment.EvaluateAdapter;

import common.app.base.model.http.bean.PageData;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import app.bus.ui.helper.ActivityHelper;
import app.ui.base2.BaseFragment;
import app.util2.Logger;

import mall.module.shop.IdRes;
import mall.module.shop.LayoutRes;
import mall.module.shop.StringRes;
import app.mall.supply.view.IndexSelectListener;
import mall.data.remote.MallViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EvaluateFragment extends BaseFragment<MallViewModel> {

    /**
     * Read from the "productId" argument in initView and sent as the "pid" request parameter.
     */
    public String productId;
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout; //刷新加载的view
    public ListView listView;
    public EvaluateAdapter adapter;
    public View noDataView;
    public IndexSelectListener listener;
    /**
     * The same instance is handed to the adapter and is then cleared or appended to in place by
     * showEvaluates, before notifyDataSetChanged.
     */
    public List<ProductCommandBean> evaluates = new ArrayList<>();

    public TabLayout tabLayout;
    /**
     * Holds the value of the selected tab; the default matches the first tab, so the first load
     * shows all reviews.
     */
    public String type = "all";//分类类型 all 全部 bad 差评 good 好评 normal 中评 img 晒图
    public List<CommandTitleBean> titles = new ArrayList<>();
    /**
     * A 1-based page number. resetAndLoad sets it back to 1 and load-more increments it;
     * showEvaluates reads it to choose between replacing and appending.
     */
    public int page = 1;

    public EvaluateFragment() {

    }

    /**
     * initView reads the product id back from these arguments with getArguments(), so instances
     * need to be created through this method.
     */
    public static EvaluateFragment newInstance(String productId) {

        Bundle args = new Bundle();
        EvaluateFragment fragment = new EvaluateFragment();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutRes.commoditydetails_three;
    }

    public final void resetAndLoad(String type) {
        // The page is set before the request so the response replaces the list instead of being
        // appended to it.
        this.page = 1;
        loadEvaluates(type);
    }

    /**
     * 加载商品评价
     */
    public final void loadEvaluates(String type) {
        // The values are concatenated with "" so every parameter is sent as a string. A null
        // productId becomes the text "null".
        Map<String, Object> map = new TreeMap<>();
        map.put("pid", "" + productId);
        map.put("type", "" + type);
        map.put("page", "" + page);
        // No result is returned here; the page comes back through the productComments observer
        // registered in initView.
        viewModel.loadProductComments(map);
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Assigned before anything can trigger a load, because the first resetAndLoad at the end
        // of initView sends it.
        productId = getArguments().getString("productId");
        ActivityHelper.setupRootView(getActivity(), (ViewGroup) view,-1);
        initData();
        titleBar = view.findViewById(IdRes.title_bar);

        refreshLayout = view.findViewById(IdRes.refresh_view);
        tabLayout = view.findViewById(IdRes.main_tab);
        listView = view.findViewById(IdRes.content_view);
        noDataView = view.findViewById(IdRes.nodata);

        // The cast requires the host activity to be CommodityDetails. Its summary supplies the
        // count shown in each tab label.
        ProductDetailBean.productEvaSumBean evaluationSum = ((CommodityDetails) getActivity()).getEvaluationSum();
        // Cleared so the titles list stays in step with the tabs added below. Tab position i maps
        // to titles.get(i), for example position 2 maps to "good".
        titles.clear();
        titles.add(new CommandTitleBean("    " + getString(StringRes.wallet_history_all) + "(" + evaluationSum.getSum() + ")    ", "all"));
        titles.add(new CommandTitleBean("    " + getString(StringRes.shaitu) + "(" + evaluationSum.getImg() + ")    ", "img"));
        titles.add(new CommandTitleBean("    " + getString(StringRes.haoping) + "(" + evaluationSum.getGood() + ")    ", "good"));
        titles.add(new CommandTitleBean("    " + getString(StringRes.zhongping) + "(" + evaluationSum.getNormal() + ")    ", "normal"));
        titles.add(new CommandTitleBean("    " + getString(StringRes.chaping) + "(" + evaluationSum.getBad() + ")    ", "bad"));
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i).getName()));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Logger.logMessage("log", "" + position);
                // The position is turned into a category value, for example position 4 gives
                // "bad". That value is kept in type so later refresh and load-more requests use
                // the same category.
                type = titles.get(position).getValue();
                resetAndLoad(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                // listener must already be set through setListener, or this click fails on a null
                // reference.
                listener.onIndexSelected(2);
            }

            @Override
            public void rightClick() {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request. After page 1, pulling up requests page
                // 2 with the current type, and showEvaluates appends the result because page is no
                // longer 1.
                page++;
                loadEvaluates(type);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                resetAndLoad(type);
            }
        });

        // Null emissions are ignored. Otherwise the inner list of the page is passed on, and it
        // may itself be null or empty.
        getViewModel().observe(((MallViewModel) getViewModel()).productComments, new Observer<PageData<ProductCommandBean>>() {
            @Override
            public void onChanged(PageData<ProductCommandBean> data) {
                if (data != null) {
                    showEvaluates(data.getData());
                }
            }
        });

        // The adapter is set up before the first request below, so the first response has an
        // adapter to notify.
        adapter=new EvaluateAdapter(getActivity());
        adapter.setProductList(evaluates);
        listView.setAdapter(adapter);

        // The first load uses the default type, which matches the initially shown "all" tab.
        resetAndLoad(type);
    }

    /**
     * 显示商品评价
     */
    public void showEvaluates(List<ProductCommandBean> list) {
        // The current page field decides whether this is a fresh list or an append.
        if (page == 1)
            evaluates.clear();
        if (list != null && list.size() > 0)
            evaluates.addAll(list);

        // Visibility follows the accumulated list, not the latest page. An empty first page shows
        // the no-data view, while an empty later page leaves earlier items visible.
        if (evaluates != null && evaluates.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Both are ended because the same callback serves both refresh and load-more.
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

}
