/*
 * Builds a shopping home screen: a pull-to-refresh list whose header holds a banner, a paged menu
 * and a category grid, followed by a two-column list of recommended items. Requests go through the
 * view model's repository, and results come back through onDataChange keyed by field name, with
 * each key filling one part of the screen; failures arrive in onInterceptDataError. The fields
 * refreshMode, loadReady, hasMore and pageNum are shared by the refresh, load-more and callback
 * paths and decide which spinner is finished and which page is asked for next. setupViews wires
 * listeners and adapters and ends by starting the first refresh.
 */
package com.shop.app.taobaoke.tbkbasemall;

import app.bus.AppContext;
import app.util.ToastUtil;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;
import app.bus.ui.helper.ActivityHelper;
import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.Strings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.malltab.MySearch;
import com.shop.app.taobaoke.malltab.adapter.MallGridViewAdapter;
import com.shop.app.taobaoke.malltab.adapter.ShoppingGridViewAdapter;
import com.shop.app.taobaoke.malltab.bean.HomeListBean;
import com.shop.app.taobaoke.malltab.bean.MallDataListBean;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.base.view.bannervew.MenuPageView;
import common.app.my.Web;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 淘宝客首页
 */
public class MallFragmentTbkActivity extends BaseActivity<MainViewModle> implements View.OnClickListener {

    @BindView(4156)
    public PullToRefreshLayout ptrl;

    @BindView(3478)
    public PullableListView listView;

    @BindView(4275)
    public ImageView mShopingCarImg;

    @BindView(3284)
    public RelativeLayout topLin;

    @BindView(3635)
    public ImageView gotop;

    /**
     * Reused for both the search screen and the web screen.
     */
    public Intent intent;
    public View haderView;
    public MenuPageView menuView;
    public ImageCycleView bannerView;

    public NoScrollGridView gridView;
    public MallGridViewAdapter categoryAdapter;
    /**
     * Shared with categoryAdapter and updated in place, so the adapter keeps seeing the same list.
     */
    public List<NavBean> categories = new ArrayList<>();


    /**
     * Each entry pairs up to two items; rebuilt from youLikeItems on every recommendation
     * callback.
     */
    public List<MallDataListBean> rowList = new ArrayList<>();//中间商品数据

    /**
     * Flat list of every recommended item loaded so far across pages; cleared when page 1 arrives.
     */
    public List<HomeListBean.HomeListDataBean> youLikeItems = new ArrayList<>();

    public ShoppingGridViewAdapter shoppingAdapter;//中间商品适配器


    @BindView(3313)
    public ImageView back;

    @BindView(4243)
    public LinearLayout search;


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return LayoutRes.fragment_mall_tbk;
    }


    /**
     * Stays 0 for the first load started from setupViews, so that callback finishes neither
     * spinner.
     */
    public int refreshMode = 0 ;//1 refresh 2 loadmore
    /**
     * Allows only one load-more request at a time. loadMore clears it, and the YOULIKE callback,
     * the error callback or a pull-to-refresh sets it back.
     */
    public boolean loadReady = true;
    /**
     * Turns false only when a page after the first comes back empty; pull-to-refresh and the
     * header tap set it true again.
     */
    public boolean hasMore = true;
    /**
     * Page of the latest recommendation request; the value 1 makes the callback replace the list
     * instead of appending.
     */
    public int pageNum = 1;


    /**
     * Increments before requesting, so after page 1 the next call asks for page 2; a failed
     * load-more rolls it back in onInterceptDataError.
     */
    public void requestYouLike(){
        pageNum += 1;
        getViewModel().getmRespository().loadTbkYouLike(pageNum);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.setTransparentStatusBar(this);
        // The status bar is made transparent, so the top bar is padded down by the status bar
        // height to keep its content below it.
        topLin.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        findViewById(IdRes.search).setOnClickListener(this);
        // Inflated without a parent; setupViews attaches it to the list as a header.
        haderView = LayoutInflater.from(this).inflate(LayoutRes.haned_lstv_tbk, null);
        haderView.findViewById(IdRes.like_goodslin).setOnClickListener(this);
        mShopingCarImg = (ImageView) findViewById(IdRes.shoping_car);
        mShopingCarImg.setOnClickListener(this);

        menuView = (MenuPageView) haderView.findViewById(IdRes.mall_menu_viewpage); //menu button
        bannerView = (ImageCycleView) haderView.findViewById(IdRes.view_pager); //banner

        gridView = (NoScrollGridView) haderView.findViewById(IdRes.gridview);
        gotop = (ImageView) findViewById(IdRes.gotop);

        setupViews();

    }

    /**
     * Sets up refresh, navigation and scroll handling, attaches the header and adapters, then
     * shows loading and starts the first refresh.
     */
    public final void setupViews() {

        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if(hasMore==true){
                    loadMore();
                }else {
                    // With nothing left, the load-more spinner is closed with result 1 and a "no
                    // more data" toast is shown.
                    ptrl.loadMoreFinish(1);
                    ToastUtil.showToast("没有更多数据了！");
                }
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

                hasMore = true;
                // A pending load-more is cancelled so that loadReady cannot stay false while the
                // list is reloaded.
                if (!loadReady) {
                    loadReady = true;
                    ptrl.loadMoreFinish(1);
                }
                // Mode 1 makes the recommendation callback or an error close the refresh spinner.
                refreshMode = 1;

                refresh();
            }
        });

        back.setOnClickListener(v -> finish());
        search.setOnClickListener(v -> {
            intent = new Intent(getActivity(), MySearch.class);
            getActivity().startActivity(intent);
        });

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(haderView);


        categoryAdapter = new MallGridViewAdapter(getActivity(), categories);
        gridView.setAdapter(categoryAdapter);


        shoppingAdapter=new ShoppingGridViewAdapter(getActivity(),rowList);
        listView.setAdapter(shoppingAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // getCount includes the header, e.g. header plus 10 rows gives 11, and a last
                // visible position of 10 > 9 triggers loadMore; loadMore's own loadReady check
                // drops repeat triggers.
                if (listView.getLastVisiblePosition() > listView.getCount() - 2 && hasMore == true) {

                    loadMore();
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    //当显示第一行时不显示置顶按钮
                    if (listView.getLastVisiblePosition()>0){
                        gotop.setVisibility(View.VISIBLE);
                    }else {
                        gotop.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        gotop.setOnClickListener(this);//置顶
        showLoading();
        refresh();
    }

    /**
     * Sets mode 2 and sends the next page request, then clears loadReady so that later triggers
     * are ignored until a callback or error sets it back.
     */
    public final void loadMore() {
        if(loadReady==true){
            refreshMode = 2;
            requestYouLike();

            loadReady = false;
        }
    }

    /**
     * Requests banner, menu and categories, then page 1 of recommendations; each answer arrives
     * separately in onDataChange.
     */
    public void refresh(){

        getViewModel().getmRespository().loadBanner();
        getViewModel().getmRespository().loadMenu();
        getViewModel().getmRespository().loadCategory();


        // Resetting to page 1 makes the recommendation callback clear the accumulated items.
        pageNum = 1;
        getViewModel().getmRespository().loadTbkYouLike(pageNum);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.search) {
            intent = new Intent(getActivity(), MySearch.class);
            getActivity().startActivity(intent);
        } else if (id == IdRes.shoping_car) { //shoping car
            // The shopping-car page needs a logged-in account; otherwise the login flow opens
            // instead.
            if(!isLogined()){
                goLogin();
                return;
            }

            intent = new Intent(getActivity(), Web.class);
            String sendurl="";
            // The URL joins HttpMethods.BASE_SITE, a fixed path and the account's access token as
            // the device parameter.
            sendurl = HttpMethods.BASE_SITE + "wap/#chat/detail/robot?device="+AppContext.getInstance().getAccount().getAccessToken();

            intent.putExtra("url", sendurl);
            intent.putExtra("title", getString(Strings.tbkmal_string_95));
            startActivity(intent);
        } else if (id == IdRes.gotop) { //top
            listView.setSelection(0);
            listView.smoothScrollToPosition(0);
        } else if (id == IdRes.like_goodslin) { // you like
            // Reloads page 1 and resets hasMore without touching refreshMode, so the spinner
            // handling in the callback follows whatever mode was last set.
            pageNum =1;
            getViewModel().getmRespository().loadTbkYouLike(pageNum);
            hasMore = true;
        }
    }

    /**
     * Each field key matches at most one branch; a null payload returns early and leaves that part
     * of the screen as it was.
     */
    @Override
    public void onDataChange(String filed, Object obj) {

        if(filed.equals("GET_TBK_HOME_BANNER")){
            List<AdvertEntity> bannerList = (List<AdvertEntity>) obj;
            // An empty or missing banner list keeps the previous banner.
            if(bannerList==null||bannerList.size()<1)
                return;
            bannerView.setData(
                    bannerList,
                    new ImageCycleView.BannerCallback() {
                        @Override
                        public void displayImage(String imageURL, ImageView imageView) {

                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadImageWithDefaults(getActivity(), imageURL, imageView);
                        }

                        @Override
                        public void onImageClick(AdvertEntity info, int position, View imageView) {
                            AdvertRouter.openAdvert(getActivity(), info);
                        }
                    }
            );

        }

        if(filed.equals("GET_TBK_HOME_MENU")){

            List<List<NavBean>> menus = (List<List<NavBean>>) obj;
            if(menus==null)
                return;

            menuView.setImageResources(menus);


        }

        if(filed.equals("GET_TBK_HOME_CATEGORY")){
            List<NavBean> category = (List<NavBean>) obj;
            if(category==null)
                return;

            // Replaced in place so that categoryAdapter's list reference stays valid.
            categories.clear();
            categories.addAll(category);
            categoryAdapter.notifyDataSetChanged();
        }

        if(filed.equals("GET_TBK_HOME_YOULIKE")){

            List<HomeListBean.HomeListDataBean> youLike = (List<HomeListBean.HomeListDataBean>) obj;
            if(youLike==null)
                return;

            // Page 1 replaces the items; an empty later page ends paging, while an empty page 1
            // leaves hasMore unchanged.
            if(pageNum ==1){
                youLikeItems.clear();
            }else {
                if(youLike.size()==0){
                    hasMore = false;
                }
            }
            Log.v("fsefsfsfsefsef",""+youLikeItems.size());



            youLikeItems.addAll(youLike);


            // Rows are rebuilt from all items, e.g. 5 items give line = 2, rows (0,1) and (2,3),
            // then item 4 alone.
            rowList.clear();
            if(youLikeItems.size()>0){
                if(youLikeItems.size()==1){
                    MallDataListBean rowData = new MallDataListBean();
                    rowData.setYouLikeList(youLikeItems.get(0));
                    rowData.setYouLikeList1(null);
                    rowList.add(rowData);
                }else {
                    boolean isDou = (youLikeItems.size() % 2 == 0) ? true : false;
                    int line = youLikeItems.size() / 2;

                    for (int i = 0; i < line; i++) {
                        int indexFirst = i * 2;
                        int indexTwo = indexFirst + 1;
                        MallDataListBean rowData = new MallDataListBean();
                        rowData.setYouLikeList(youLikeItems.get(indexFirst));
                        rowData.setYouLikeList1(youLikeItems.get(indexTwo));
                        rowList.add(rowData);
                    }

                    // With an odd count, the last item gets a row of its own with an empty second
                    // slot.
                    if (isDou == false) {
                        MallDataListBean rowData = new MallDataListBean();
                        rowData.setYouLikeList(youLikeItems.get(youLikeItems.size() - 1));
                        rowData.setYouLikeList1(null);
                        rowList.add(rowData);
                    }
                }

            }
            shoppingAdapter.notifyDataSetChanged();

            // Closes the spinner for the mode that started the request; a load-more also
            // re-enables loadReady.
            if (refreshMode == 1) {
                ptrl.refreshFinish(0);
            } else if (refreshMode == 2) {
                loadReady = true;
                ptrl.loadMoreFinish(0);
            }

        }
    }

    /**
     * Called for a failure on any field; a load-more still pending rolls pageNum back, e.g. a
     * failed page 3 returns pageNum to 2 so the next load-more asks for page 3 again.
     */
    @Override
    public boolean onInterceptDataError(String filed, String error) {

        if (refreshMode == 1) {
            ptrl.refreshFinish(1);
        } else if (refreshMode == 2) {
            if (!loadReady) {
                pageNum -= 1;
            }
            loadReady = true;
            ptrl.loadMoreFinish(1);
        }

        return false;
    }

}
