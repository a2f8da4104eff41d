/*
 * Activity that shows a paged product list, switchable between a list and a grid, with three sort
 * tabs, a one-entry filter chip and a sort popup. initData reads the intent extras (keyword,
 * category, title) and binds views, then setupViews wires the listeners and starts the first load.
 * Every sort or filter change sets pageNum to 1 and calls requestProductList. onDataChange clears
 * the list on page 1, appends results and advances pageNum. An empty first page swaps in the
 * no-data view and may hand off to CommodityListTbk and close this screen. Both pull-to-refresh
 * layouts and both adapters share one productList, so switching views needs no new request.
 */
package com.shop.app.taobaoke.malltab.homelisttbk;

import app.bus.AppContext;

import app.bus.ui.helper.ActivityHelper;
import app.util.ToastUtil;

import shop.tbk.mall.core.R;
import app.search.listview.SelectAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.commt.bean.SelectBean;
import com.shop.app.taobaoke.malltab.CommodityListTbk;
import com.shop.app.taobaoke.malltab.adapter.HomeListAdapter;
import com.shop.app.taobaoke.malltab.adapter.HomeListAdapters;
import com.shop.app.taobaoke.malltab.bean.HomeListBean;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.lg4e.entity.Account;
import common.app.my.view.NoDataView;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeListTbk extends BaseActivity<MainViewModle> implements OnClickListener {

    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public NoDataView noDataView;
    public RelativeLayout productDataLayout;
    public HomeListAdapter listAdapter;
    public PullToRefreshLayout gridRefreshLayout;
    public GridView productGridView;
    public ImageView switchViewButton;
    public HomeListAdapters gridAdapter;
    /**
     * Single backing list handed to both listAdapter and gridAdapter; it is cleared on a page-1
     * result and appended on every non-empty result.
     */
    public List<HomeListBean.HomeListDataBean> productList = new ArrayList<>();
    /**
     * Next page to request, as a 1-based number. It is reset to 1 before a fresh load and
     * incremented only after a non-empty response, so load-more never has to add to it.
     */
    public int pageNum = 1;
    public String categoryId = "";
    /**
     * Sort code sent with each request: the popup sets "0", "3" or "5", the second tab alternates
     * "1"/"2", and the third tab sets "4".
     */
    public String sortType = "0";
    /**
     * Set to "1" while the filter chip is selected and to "" otherwise.
     */
    public String selectedFilter = "";
    /**
     * True while the list layout is showing and false while the grid is showing; the switch button
     * flips it.
     */
    public boolean isListMode = true;
    /**
     * Read from the intent, defaulting to true; when false, an empty first page stays on this
     * screen instead of opening CommodityListTbk.
     */
    public boolean isToSearch = true;
    public Intent intent;
    /**
     * Captured once when the activity object is built; the popup reads it to decide whether to
     * offer its last sort option.
     */
    public Account account = AppContext.getInstance().getAccount();
    public String fromActivity = "";
    public String title = "";
    public String keyword = "";
    public ImageView topImage;
    public ImageView topImage1;
    public ImageView topImage3;
    public TextView topText;
    public TextView topText1;
    public TextView topText3;
    public PopupWindow popupWindow;
    public ImageView img1;
    public ImageView img2;
    public ImageView img3;
    public ImageView img4;
    public NoScrollGridView selectGridView;
    public List<SelectBean> selectBeans = new ArrayList<>();
    public SelectAdapter selectAdapter;
    /**
     * Which popup checkmark to show (0 to 3); it is set together with sortType by the popup
     * options.
     */
    public int selectedIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: setupViews dereferences titleBar, selectGridView and the refresh layouts,
        // which are only assigned inside readIntentAndBindViews.
        readIntentAndBindViews();
        setupViews();
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_homelist_tbk;
    }

    /**
     * Puts all three tabs back to the unselected color and icons so the caller can highlight just
     * one. topImage1's rotation is left alone, so the second tab's direction carries over when
     * another tab is picked.
     */
    public final void resetTopTabs() {
        topText.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        topText1.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        topText3.setTextColor(ContextCompat.getColor(this, R.color.default_text_three_color));
        topImage.setImageResource(R.drawable.productlist_down1);
        topImage1.setImageResource(R.drawable.njiantou);
        topImage3.setImageResource(R.drawable.productlist_down1);
    }

    public void setupViews() {
        // A non-empty keyword overwrites the title set just above. A null keyword from the intent
        // becomes "", so requests always send a string.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
        }
        if (!TextUtils.isEmpty(keyword)) {
            titleBar.setText(keyword);
        } else {
            keyword = "";
        }
        // The filter grid holds one entry, built here with the tbkmal_string_69 title.
        SelectBean selectBean = new SelectBean();
        selectBean.setTitle(getString(R.string.tbkmal_string_69));
        selectBeans.add(selectBean);
        selectAdapter = new SelectAdapter(this, selectBeans);
        selectGridView.setAdapter(selectAdapter);
        selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int ii, long l) {
                // Flips the tapped entry's selected flag and redraws the grid before the flag is
                // read below.
                selectBeans.get(ii).setSelect(!selectBeans.get(ii).isSelect());
                selectAdapter.notifyDataSetChanged();
                // Only the entry titled tbkmal_string_69 drives selectedFilter. Toggling any other
                // entry still resets to page 1 and reloads.
                if(selectBeans.get(ii).getTitle().equals(getString(R.string.tbkmal_string_69))){
                    if (selectBeans.get(ii).isSelect()){
                        selectedFilter = "1";
                    }else{
                        selectedFilter = "";
                    }
                }
                // Setting page 1 makes onDataChange clear the old items rather than append the
                // filtered ones after them.
                pageNum = 1;
                requestProductList();
            }
        });
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Load-more sends the current pageNum unchanged, because onDataChange already advanced it.
        // For example, after page 1 returns items pageNum is 2, so the next pull-up requests "2".
        // Refresh goes back to page 1.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullorefresh) {
                requestProductList();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullorefresh) {
                pageNum = 1;
                requestProductList();
            }
        });
        // Same handlers as the list layout, since the two layouts show the same data and only one
        // is visible at a time.
        gridRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullorefresh) {
                requestProductList();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullorefresh) {
                pageNum = 1;
                requestProductList();
            }
        });
        // Both adapters get the same productList instance, which is why onDataChange and the view
        // switch only need notifyDataSetChanged.
        listAdapter = new HomeListAdapter(this, productList);
        listView.setAdapter(listAdapter);
        gridAdapter = new HomeListAdapters(this, productList);
        productGridView.setAdapter(gridAdapter);
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the current page, category, sort, keyword and filter to the repository, with the page
     * converted to a string. Nothing comes back here; the items are handled in onDataChange under
     * GET_TBK_PRODUCT_LIST.
     */
    public final void requestProductList() {
        getViewModel().getmRespository().getTbkProList(pageNum + "" , categoryId , sortType , keyword , selectedFilter);
    }


    public void readIntentAndBindViews() {
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.white));
        if (getIntent() != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
            isToSearch = getIntent().getBooleanExtra("isToSearch", true);
            title = getIntent().getStringExtra("title");
            // The constant goes first in equals, so a missing fromActivity extra (null) matches
            // neither branch and the defaults stay.
            if ("keyword".equals(fromActivity)) {
                keyword = getIntent().getStringExtra("keyword");
                categoryId = getIntent().getStringExtra("cid");
            } else if ("productlists".equals(fromActivity)) {
                // params come as "key=value" pairs separated by ';'
                String params = getIntent().getStringExtra("params");
                Map<String, String> urlParams = new HashMap<>();
                if (!TextUtils.isEmpty(params)) {
                    String[] paramss = null;
                    String[] value = null;
                    // A ';' means several pairs; without one, the else branch handles a lone
                    // "key=value".
                    if (params.contains(";")) {
                        paramss = params.split(";");
                        if (paramss != null && paramss.length > 0) {
                            for (int i = 0; i < paramss.length; i++) {
                                String param_value = paramss[i];
                                if (param_value.contains("=")) {
                                    value = param_value.split("=");
                                    // Entries with nothing after '=' split into one element and
                                    // are skipped. For example, "type=" adds nothing, while
                                    // "type=11" puts type to 11.
                                    if (value != null && value.length > 1) {
                                        urlParams.put(value[0], value[1]);
                                    }
                                }
                            }
                        }
                    } else {
                        if (params.contains("=")) {
                            value = params.split("=");
                            if (value != null && value.length > 1) {
                                urlParams.put(value[0], value[1]);
                            }
                        }
                    }
                    // Only the keyword and type keys are read, so "keyword=shoes;type=11" yields
                    // keyword "shoes" and categoryId "11", and any other keys are ignored.
                    if (urlParams.containsKey("keyword")) {
                        keyword = urlParams.get("keyword");
                    }
                    if (urlParams.containsKey("type")) {
                        categoryId = urlParams.get("type");
                    }
                }
            }
        }
        // Views are bound after the extras are read. The switch button and the three tab
        // containers all route to this activity's onClick.
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        noDataView = (NoDataView) findViewById(R.id.no);
        productDataLayout = (RelativeLayout) findViewById(R.id.product_data);
        gridRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_views);
        productGridView = (GridView) findViewById(R.id.grid_view);
        switchViewButton = (ImageView) findViewById(R.id.qiehuan);
        switchViewButton.setOnClickListener(this);
        topImage = (ImageView) findViewById(R.id.top_img);
        topImage1 = (ImageView) findViewById(R.id.top_img1);
        topImage3 = (ImageView) findViewById(R.id.top_img3);
        topText = (TextView) findViewById(R.id.top_text);
        topText1 = (TextView) findViewById(R.id.top_text1);
        topText3 = (TextView) findViewById(R.id.top_text3);
        findViewById(R.id.top_text_lin).setOnClickListener(this);
        findViewById(R.id.top_text1_lin).setOnClickListener(this);
        findViewById(R.id.top_text3_lin).setOnClickListener(this);
        selectGridView = (NoScrollGridView) findViewById(R.id.selectgridview);
    }

    /**
     * Besides swapping visibility, the empty case calls openCommodityList, which can start another
     * activity and finish this one.
     */
    public final void setContentVisible(boolean visible) {
        if (visible) {
            productDataLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            productDataLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            openCommodityList();
        }
    }

    public final void showFilterPopup() {
        // The popup is built once and reused, so everything decided inside this block keeps its
        // first-call result. Only the checkmarks below are refreshed on each call.
        if (popupWindow == null) {

            final View contentview = LayoutInflater.from(this).inflate(
                    R.layout.shaixuanpop_tbk, null);
            img1 = (ImageView) contentview.findViewById(R.id.img1);
            img2 = (ImageView) contentview.findViewById(R.id.img2);
            img3 = (ImageView) contentview.findViewById(R.id.img3);
            img4 = (ImageView) contentview.findViewById(R.id.img4);
            // The popup covers the whole window, and the translucent background dims the screen
            // behind the options.
            popupWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setAnimationStyle(R.style.POPAnimationPreview);
            popupWindow.setBackgroundDrawable(new ColorDrawable(
                    Color.parseColor("#99000000")));
            popupWindow.setFocusable(true);
            // 设置可以获取点击事件
            popupWindow.setOutsideTouchable(true);

            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            // 设置输入法显示模式
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 更新popupWindow的状态
            popupWindow.update();

            // Tapping the top area of the popup content closes it without changing the sort.
            contentview.findViewById(R.id.top).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Each popup option closes the popup, highlights the first tab, and stores both
            // sortType and selectedIndex so the next opening shows the right checkmark. It then
            // reloads from page 1.
            contentview.findViewById(R.id.btLinearLayout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    resetTopTabs();
                    topText.setTextColor(ContextCompat.getColor(HomeListTbk.this, R.color.color_c12c20));
                    topImage.setImageResource(R.drawable.productlist_down);
                    sortType = "0";
                    selectedIndex = 0;
                    pageNum = 1;
                    requestProductList();
                }
            });
            contentview.findViewById(R.id.btLinearLayout1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    resetTopTabs();
                    topText.setTextColor(ContextCompat.getColor(HomeListTbk.this, R.color.color_c12c20));
                    topImage.setImageResource(R.drawable.productlist_down);
                    sortType = "3";
                    selectedIndex = 1;
                    pageNum = 1;
                    requestProductList();
                }
            });
            // The second option is always hidden, so no handler here sets selectedIndex to 2.
            contentview.findViewById(R.id.btLinearLayout2).setVisibility(View.GONE);
            LinearLayout btLinearLayout3 = (LinearLayout) contentview.findViewById(R.id.btLinearLayout3);
            // This option is hidden when categoryId is "11" or no user name is available. Because
            // the popup is built only once, a later login or category change does not make it
            // appear.
            if ("11".equals(categoryId) || account == null || TextUtils.isEmpty(account.userName)) {
                btLinearLayout3.setVisibility(View.GONE);
            } else {
                btLinearLayout3.setVisibility(View.VISIBLE);
                TextView texttextview = (TextView) contentview.findViewById(R.id.texttextview);
                texttextview.setText(getString(R.string.tbkmal_string_71));
                btLinearLayout3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        resetTopTabs();
                        topText.setTextColor(ContextCompat.getColor(HomeListTbk.this, R.color.color_c12c20));
                        topImage.setImageResource(R.drawable.productlist_down);
                        sortType = "5";
                        selectedIndex = 3;
                        pageNum = 1;
                        requestProductList();
                    }
                });
            }
        }
        // All four checkmarks are hidden first, then only the one matching selectedIndex is shown.
        // A value outside 0 to 3 leaves none visible.
        img1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE);
        img3.setVisibility(View.GONE);
        img4.setVisibility(View.GONE);

        switch (selectedIndex) {
            case 0:
                img1.setVisibility(View.VISIBLE);
                break;
            case 1:
                img2.setVisibility(View.VISIBLE);
                break;
            case 2:
                img3.setVisibility(View.VISIBLE);
                break;
            case 3:
                img4.setVisibility(View.VISIBLE);
                break;
        }
        // Before Android N the popup is anchored as a drop-down of the switch button. From N on it
        // is placed at an absolute y just below that button, at x = 0. For example, a button at
        // screen y 300 with height 120 gives y 420.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(switchViewButton);
        } else {
            int[] location = new int[2];
            switchViewButton.getLocationOnScreen(location);
            popupWindow.showAtLocation(switchViewButton, Gravity.NO_GRAVITY, 0, location[1] + switchViewButton.getHeight());
            popupWindow.update();
        }
    }


    /**
     * Carries the current keyword, category and title over as a keyword search with isToSearch
     * false, then finishes this screen. When isToSearch is already false, nothing happens and the
     * no-data view stays.
     */
    public final void openCommodityList() {
        if (isToSearch) {
            intent = new Intent(this, CommodityListTbk.class);
            intent.putExtra("fromActivity", "keyword");
            intent.putExtra("keyword", keyword);
            intent.putExtra("cid", categoryId);
            intent.putExtra("title", title);
            intent.putExtra("isToSearch", false);
            startActivity(intent);
            finish();
        }
    }

    @SuppressLint("InvalidR2Usage")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qiehuan:
                // Only swaps which refresh layout is visible and the button icon. No request is
                // made, because the shared productList already holds everything loaded.
                if (isListMode) {
                    refreshLayout.setVisibility(View.GONE);
                    gridRefreshLayout.setVisibility(View.VISIBLE);
                    switchViewButton.setImageResource(R.drawable.productlist_listview);
                    gridAdapter.notifyDataSetChanged();
                    isListMode = false;
                } else {
                    gridRefreshLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    switchViewButton.setImageResource(R.drawable.productlist_gridview);
                    listAdapter.notifyDataSetChanged();
                    isListMode = true;
                }
                break;
            case R.id.top_text_lin:
                showFilterPopup();
                break;
            case R.id.top_text1_lin:
                resetTopTabs();
                topText1.setTextColor(ContextCompat.getColor(HomeListTbk.this, R.color.color_c12c20));
                topImage1.setImageResource(R.drawable.njiantou1);
                // The arrow's rotation acts as the direction state. The first tap from 0° turns it
                // to 180° and sends "1", the next returns it to 0° and sends "2", and so on.
                if (topImage1.getRotation() == 0) {
                    // The pivot is set to the icon's centre so the 180° turn flips it in place.
                    topImage1.setPivotX(topImage1.getWidth() / 2);
                    topImage1.setPivotY(topImage1.getHeight() / 2);
                    topImage1.setRotation(180);
                    sortType = "1";
                } else {
                    topImage1.setPivotX(topImage1.getWidth() / 2);
                    topImage1.setPivotY(topImage1.getHeight() / 2);
                    topImage1.setRotation(0);
                    sortType = "2";
                }
                pageNum = 1;
                requestProductList();
                break;
            // The third tab uses a fixed sort of "4" with no direction toggle.
            case R.id.top_text3_lin:
                resetTopTabs();
                topImage3.setImageResource(R.drawable.productlist_down);
                topText3.setTextColor(ContextCompat.getColor(HomeListTbk.this, R.color.color_c12c20));
                sortType = "4";
                pageNum = 1;
                requestProductList();
                break;
        }
    }

    @Override
    public void onDataChange(String type, Object data) {
        // Other event types are ignored. The data object is cast without a check, so it must be a
        // list of HomeListDataBean.
        if(type.equals("GET_TBK_PRODUCT_LIST")){
            List<HomeListBean.HomeListDataBean> productListData = (List<HomeListBean.HomeListDataBean>) data;
            // A page-1 result closes both refresh indicators, empties the list, and picks content
            // or no-data by whether this response has items. An empty page 1 goes through
            // setContentVisible(false) and may leave this screen.
            if (pageNum == 1) {
                refreshLayout.finishRefresh(0);
                gridRefreshLayout.finishRefresh(0);
                productList.clear();
                if (productListData.size() > 0) {
                    setContentVisible(true);
                } else {
                    setContentVisible(false);
                }
            } else {
                refreshLayout.finishLoadMore(0);
                gridRefreshLayout.finishLoadMore(0);
            }
            // An empty response shows the no-more toast and leaves pageNum as it was, so the next
            // pull-up asks for the same page again. For example, with pageNum 3 and no items, it
            // stays 3.
            if (productListData.size() > 0) {
                pageNum++;
                productList.addAll(productListData);
                // Both adapters share productList, so both are told here.
                listAdapter.notifyDataSetChanged();
                gridAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getString(R.string.nomore));
            }
        }

    }

    @Override
    public boolean onInterceptDataError(String msg, String error) {
        // pageNum only advances on success, so it still holds the page that failed.
        // Both indicators are closed with status 1 because the failed request may have come from
        // either a refresh or a load-more.
        refreshLayout.finishRefresh(1);
        refreshLayout.finishLoadMore(1);
        gridRefreshLayout.finishRefresh(1);
        gridRefreshLayout.finishLoadMore(1);
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
