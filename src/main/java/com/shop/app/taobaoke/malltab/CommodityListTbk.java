/*
 * Screen that loads a paged product list and shows it either as a list or as a grid, filtered by
 * the category, keyword or JSON parameters passed in the launching Intent. Sort headers, filter
 * chips and pull gestures set query fields and then call refreshData or loadMore, which send those
 * fields with pageNo to the view model's repository. Results come back through onDataChange under
 * "GET_TBK_PRODUCT_LIST": page 1 replaces the shared products list, later pages append to it.
 * showProductList then closes the pull gesture recorded in refreshMode and feeds the same list to
 * both adapters. An empty result shows the no-data view and, when toSearch is set, opens
 * HomeListTbk and finishes this screen.
 */
package com.shop.app.taobaoke.malltab;

import app.bus.AppContext;

import app.bus.ui.helper.ActivityHelper;

import app.util.ToastUtil;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import com.mall.tbk.module.R;

import app.search.listview.SelectAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.commt.bean.SelectBean;
import com.shop.app.taobaoke.malltab.adapter.IntegralAdapter;
import com.shop.app.taobaoke.malltab.adapter.IntegralAdapters;
import com.shop.app.taobaoke.malltab.homelisttbk.HomeListTbk;
import com.shop.app.taobaoke.tbkbasemall.model.ProductEntity;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.lg4e.entity.Account;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class CommodityListTbk extends BaseActivity<MainViewModle> implements View.OnClickListener  {
    public ImageView switchImage, rateArrow, priceArrow,salesArrow, topImage;
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public GridView gridView;
    public PullToRefreshLayout secondRefreshLayout;
    public Intent intent;
    /**
     * True while refreshLayout, holding the list view, is the visible layout; switchImage flips it
     * and swaps which pull layout is shown.
     */
    public boolean listMode = true;
    public View  noDataView;
    public NoScrollGridView selectGridView;
    public IntegralAdapter listAdapter;//列表样式适配器
    public IntegralAdapters gridAdapter;//网格样式适配器
    public TextView defaultText, rateText, priceText, salesText;
    public RelativeLayout productDataLayout;
    public List<ProductEntity> products;

    public String sortType = "rand";//rand综合排序，tk_rate佣金，total_sales销量，price价格
    public String categoryId = "";
    public String keyword = "";
    public String sortOrder = "asc";//asc：升序，des：降序
    /**
     * Sent as "2" until the chip titled with string 62 is selected, then "1"; it goes back to "2"
     * when that chip is deselected.
     */
    public String filterFlag ="2";
    /**
     * Empty until the chip titled with string 63 is selected, then "1"; deselecting it clears it
     * again.
     */
    public String promoFlag="";
    public String title="";

    public Account account = AppContext.getInstance().getAccount();
    public String fromActivity = "";

    public SelectAdapter selectAdapter;
    /**
     * Records which gesture started the pending request: 1 refresh and 2 load more on
     * refreshLayout, 3 refresh and 4 load more on secondRefreshLayout. showError and
     * showProductList read it to close the matching gesture. It starts at 1, which covers the
     * first load from setupListeners.
     */
    public int refreshMode = 1;

    /**
     * Read from the "isToSearch" extra, defaulting to true; while true, an empty result hands the
     * search over to HomeListTbk.
     */
    public boolean toSearch = true;
    public List<SelectBean> selectBeans=new ArrayList<SelectBean>(  );
    /**
     * Stays null unless the screen was opened with fromActivity "productlists" and a non-empty
     * "params" string that Gson can parse.
     */
    public Map<String, String> params;
    /**
     * Reset to 1 by refreshData and raised by loadMore; onDataChange compares it with 1 to decide
     * between replacing and appending.
     */
    public int pageNo=1;

    @Override
    public void initData(Bundle savedInstanceState) {
        products = new ArrayList<>();
        if (getIntent()!=null){
            // Missing extras come back as null; the "class".equals(...) form still works when
            // fromActivity is null, and an unmatched value leaves categoryId and keyword empty.
            fromActivity = getIntent().getStringExtra("fromActivity");
            title = getIntent().getStringExtra("title");
            toSearch = getIntent().getBooleanExtra("isToSearch",true);
            if ("class".equals(fromActivity)){
                categoryId = getIntent().getStringExtra("cid");
            }else if ("keyword".equals(fromActivity)){
                keyword = getIntent().getStringExtra("keyword");
                categoryId = getIntent().getStringExtra("cid");
            }else if ("productlists".equals(fromActivity)){
                String paramString=getIntent().getStringExtra("params");
                if (!TextUtils.isEmpty(paramString)){
                    try {
                        // A parse failure is only printed, which leaves params null for every
                        // request.
                        params=(Map) new Gson().fromJson(paramString,new TypeToken<Map<String, Object>>() {
                        }.getType());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        bindViews();
        setupListeners();
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_commoditylist_tbk;
    }



    /**
     * Runs only while toSearch is true. It passes the current keyword, category and title with
     * isToSearch set to false, and finish() takes this empty list off the back stack.
     */
    public final void jumpToHomeList() {
        if (toSearch){
            intent = new Intent(CommodityListTbk.this, HomeListTbk.class);
            intent.putExtra("fromActivity","keyword");
            intent.putExtra("keyword",keyword);
            intent.putExtra("cid",categoryId);
            intent.putExtra("title",title);
            intent.putExtra("isToSearch",false);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets a white status bar, looks up the views and attaches the four sort headers. Each header
     * resets every style, highlights itself, sets sortType and sortOrder and reloads from page 1.
     */
    public void bindViews() {
        ActivityHelper.setStatusBarColor(this,getResources().getColor(R.color.white));
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        switchImage = (ImageView) findViewById(R.id.qiehuan);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        secondRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_views);
        listView = (ListView) findViewById(R.id.list_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        topImage = (ImageView)findViewById(R.id.top_img);
        rateArrow = (ImageView)findViewById(R.id.top_img1);
        salesArrow = (ImageView)findViewById(R.id.top_img3);
        priceArrow = (ImageView)findViewById(R.id.top_img4);
        defaultText =  (TextView)findViewById(R.id.top_text);
        rateText = (TextView)findViewById(R.id.top_text1);
        salesText = (TextView)findViewById(R.id.top_text3);
        priceText = (TextView)findViewById(R.id.top_text4);
        noDataView =  findViewById(R.id.nodata);
        productDataLayout = (RelativeLayout)findViewById(R.id.product_data);
        findViewById(R.id.top_text_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortStyles();
                defaultText.setTextColor(ContextCompat.getColor(CommodityListTbk.this,R.color.color_c12c20));
                // The default header clears both fields to empty strings rather than returning to
                // their initial "rand" and "asc" values.
                sortOrder = "";
                sortType = "";
                refreshData();
            }
        });
        findViewById(R.id.top_text1_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortStyles();
                rateArrow.setImageResource(R.drawable.njiantou2);
                rateText.setTextColor(ContextCompat.getColor(CommodityListTbk.this,R.color.color_c12c20));
                // The arrow's rotation doubles as the direction state. On the first tap, rotation
                // 0 becomes 180 and the sort is "des"; a second tap returns it to 0 and "asc". The
                // pivot is set to the centre so the arrow flips in place.
                if (rateArrow.getRotation() == 0){
                    rateArrow.setPivotX(rateArrow.getWidth() / 2);
                    rateArrow.setPivotY(rateArrow.getHeight() / 2);
                    rateArrow.setRotation(180);
                    sortOrder = "des";
                }else {
                    rateArrow.setPivotX(rateArrow.getWidth() / 2);
                    rateArrow.setPivotY(rateArrow.getHeight() / 2);
                    rateArrow.setRotation(0);
                    sortOrder = "asc";
                }
                sortType = "tk_rate";
                refreshData();
            }
        });
        findViewById(R.id.top_text3_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortStyles();
                salesArrow.setImageResource(R.drawable.njiantou2);
                salesText.setTextColor(ContextCompat.getColor(CommodityListTbk.this,R.color.color_c12c20));
                // Same toggle as the commission header: 0 rotates to 180 for "des", anything else
                // rotates back to 0 for "asc".
                if (salesArrow.getRotation()==0){
                    salesArrow.setPivotX(salesArrow.getWidth()/2);
                    salesArrow.setPivotY(salesArrow.getHeight()/2);
                    salesArrow.setRotation(180);
                    sortOrder = "des";
                }else {
                    salesArrow.setPivotX(salesArrow.getWidth()/2);
                    salesArrow.setPivotY(salesArrow.getHeight()/2);
                    salesArrow.setRotation(0);
                    sortOrder = "asc";
                }
                sortType = "total_sales";
                refreshData();
            }
        });
        findViewById(R.id.top_text4_lin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSortStyles();
                priceArrow.setImageResource(R.drawable.njiantou1);
                priceText.setTextColor(ContextCompat.getColor(CommodityListTbk.this,R.color.color_c12c20));
                // Price runs the other way round: rotation 0 turns to 180 with "asc", and the next
                // tap returns to 0 with "des". It also uses the njiantou1 icon.
                if (priceArrow.getRotation()==0){
                    priceArrow.setPivotX(priceArrow.getWidth() / 2);
                    priceArrow.setPivotY(priceArrow.getHeight() / 2);
                    priceArrow.setRotation(180);
                    sortOrder = "asc";
                }else {
                    priceArrow.setPivotX(priceArrow.getWidth() / 2);
                    priceArrow.setPivotY(priceArrow.getHeight() / 2);
                    priceArrow.setRotation(0);
                    sortOrder = "des";
                }
                sortType = "price";
                refreshData();
            }
        });
        if (keyword!=null && keyword.length()>0){
            titleBar.setText(keyword);
        }
        // Title is applied after keyword, so when both are present the title wins.
        if (!TextUtils.isEmpty(title)){
            titleBar.setText(title);
        }
        selectGridView = findViewById(R.id.selectgridview);

    }
    /**
     * Builds the two filter chips from strings 62 and 63 and wires the title bar, the view switch
     * and both pull layouts. It then creates both adapters and sends the first request. The switch
     * listener refers to gridAdapter and listAdapter, which are only assigned further down, but it
     * can only fire after this method returns.
     */
    public void setupListeners() {
        SelectBean selectBean = new SelectBean();
        selectBean.setTitle(getString(R.string.tbkmal_string_62));

        SelectBean selectBeans1 = new SelectBean();
        selectBeans1.setTitle(getString(R.string.tbkmal_string_63));

        selectBeans.add(selectBean);
        selectBeans.add(selectBeans1);

        selectAdapter=new SelectAdapter(this,selectBeans);
        selectGridView.setAdapter(selectAdapter);
        selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,  View view, int position, long id) {

                // The chip is toggled before it is read, so isSelect() below already gives the new
                // state.
                selectBeans.get(position).setSelect(!selectBeans.get(position).isSelect());
                selectAdapter.notifyDataSetChanged();

                // Flags change only when the tapped item's title equals string 62 or 63. Items
                // with other titles just toggle their selection and refresh.
                if (selectBeans.get(position).getTitle().equals(getString(R.string.tbkmal_string_62))) {
                    if (selectBeans.get(position).isSelect()) {
                        filterFlag = "1";
                    } else {
                        filterFlag = "2";
                    }
                } else if (selectBeans.get(position).getTitle().equals(getString(R.string.tbkmal_string_63))) {
                    if (selectBeans.get(position).isSelect()) {
                        promoFlag = "1";
                    } else {
                        promoFlag = "";
                    }
                }
                refreshData();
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
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both adapters always hold the same data, so switching only swaps which layout is
                // visible and refreshes the adapter that is now shown.
                if (listMode) {
                    refreshLayout.setVisibility(View.GONE);
                    secondRefreshLayout.setVisibility(View.VISIBLE);
                    switchImage.setImageResource(R.drawable.productlist_listview);
                    gridAdapter.notifyDataSetChanged();
                    listMode = false;
                } else {
                    secondRefreshLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    switchImage.setImageResource(R.drawable.productlist_gridview);
                    listAdapter.notifyDataSetChanged();
                    listMode = true;
                }
            }
        });

        // Gestures on the list layout use modes 1 and 2; the grid layout below uses 3 and 4.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 1;
                refreshData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 2;
                loadMore();
            }
        });
        secondRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 3;
                refreshData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 4;
                loadMore();
            }
        });

        listAdapter = new IntegralAdapter(this);
        listView.setAdapter(listAdapter);
        gridAdapter = new IntegralAdapters(this);
        gridView.setAdapter(gridAdapter);

        // The first load runs with refreshMode still at its initial 1, so its result closes
        // refreshLayout's refresh.
        refreshData();

    }

    /**
     * Always starts again from page 1 with every current filter. The result arrives later through
     * onDataChange or onInterceptDataError.
     */
    public final void refreshData() {
        pageNo = 1;
        getViewModel().getmRespository().getTbkCommondityList(pageNo, categoryId, keyword, sortType, sortOrder,filterFlag,promoFlag,params);
    }
    public final void loadMore() {
        // pageNo is raised before the request is sent, so onDataChange sees the new page number
        // when the reply comes in.
        pageNo++;
        getViewModel().getmRespository().getTbkCommondityList(pageNo, categoryId, keyword, sortType, sortOrder,filterFlag,promoFlag,params);
    }

    /**
     * 重置排序样式
     */
    public final void resetSortStyles() {
        // Resets only colours and icons, not the arrow rotations, so each header keeps the
        // direction it last had and continues toggling from there.
        defaultText.setTextColor(ContextCompat.getColor(this,R.color.default_text_three_color));
        rateText.setTextColor(ContextCompat.getColor(this,R.color.default_text_three_color));
        salesText.setTextColor(ContextCompat.getColor(this,R.color.default_text_three_color));
        priceText.setTextColor(ContextCompat.getColor(this,R.color.default_text_three_color));
        rateArrow.setImageResource(R.drawable.njiantou);
        salesArrow.setImageResource(R.drawable.njiantou);
        priceArrow.setImageResource(R.drawable.njiantou);
    }

    @Override
    @SuppressLint("InvalidR2Usage")
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDataChange(String key, Object object) {
        // Any other key is ignored. For page 1 the old list is cleared even when the reply is
        // empty. Example: page 1 brings 20 items and page 2 brings 0, so a toast with string 61 is
        // shown and the 20 items stay.
        if (key.equals("GET_TBK_PRODUCT_LIST")){
            List<ProductEntity> productEntities = (List<ProductEntity>) object;
            if (pageNo == 1){
                products.clear();
            }else if(productEntities.size()==0){
                ToastUtil.showToast(R.string.tbkmal_string_61);
            }
            products.addAll(productEntities);
            showProductList(products);
        }
    }

    @Override
    public boolean onInterceptDataError(String key, String msg) {
        // Closes whichever gesture is pending, whatever the key, and returns false.
        showError();
        return false;
    }

    /**
     * 显示错误
     */
   public void showError(){
       // Error closes pass 1 where the success path in showProductList passes 0 for the same
       // gesture.
       if (refreshMode == 1){
           refreshLayout.finishRefresh(1);
       }else if (refreshMode == 2){
           refreshLayout.finishLoadMore(1);
       }else if (refreshMode == 3){
           secondRefreshLayout.finishRefresh(1);
       }else if (refreshMode == 4){
           secondRefreshLayout.finishLoadMore(1);
       }
   }

    //列表数据显示
    public void showProductList(List<ProductEntity> products) {

        // Closes the gesture that started this load before the views are updated.
        if (refreshMode == 1) {
            refreshLayout.finishRefresh(0);
        } else if (refreshMode == 2) {
            refreshLayout.finishLoadMore(0);
        } else if (refreshMode == 3) {
            secondRefreshLayout.finishRefresh(0);
        } else if (refreshMode == 4) {
            secondRefreshLayout.finishLoadMore(0);
        }
        // The list is empty only when page 1 came back empty, because later empty pages leave
        // earlier items in place. Only that case shows the no-data view and may redirect through
        // jumpToHomeList.
        if (products != null && products.size() > 0) {
            listAdapter.setData(products);
            gridAdapter.setData(products);
            noDataView.setVisibility(View.GONE);
            productDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            productDataLayout.setVisibility(View.GONE);
            jumpToHomeList();
        }
        // Both adapters are notified so that the hidden one is already up to date when the user
        // switches layouts.
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

}
