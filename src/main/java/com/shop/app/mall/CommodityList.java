/*
 * Shows a product list whose query is one shared params map: onCreate fills it from launch extras,
 * then the sort bar, the filter drawer and search results rewrite keys in it before asking the
 * presenter for page one. The presenter answers through the ProductListView callbacks, which feed
 * both adapters and fill the filter drawer. Two pull-to-refresh containers share one flag, so only
 * one is visible at a time. loadType records which gesture started a load, so the callback closes
 * that container's spinner. Filter ticks live on popBean items until submit, when
 * collectSelections turns them into the ppath and brand_id strings.
 */
package com.shop.app.mall;

import app.util2.Logger;
import app.ui.widget.LoadingDialog;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.app.DrawableRes2;
import com.mall.app.IdRes;
import com.mall.app.ColorRes;
import com.mall.app.LayoutRes;
import com.mall.app.StringRes;
import app.mall.supply.view.ProductListView;
import app.mall.supply.view.ProductPagingView;
import app.mall.supply.view.ProductListPresenter;
import com.drakeet.multitype.MultiTypeAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.mall.adapter.IntegralAdapter;
import com.shop.app.mall.adapter.IntegralAdapters;
import com.shop.app.mall.adapter.ShaiXuanPopListViewViewBinder;
import com.shop.app.mall.adapter.ShaixuanPopGvAdapter;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into hideLoading, showError, showProductList and setPopData. The click
 * handler serves the back button, the switch icon, the filter button, the sort headers, search and
 * cart.
 */
public class CommodityList extends BaseActivity implements View.OnClickListener,
        ProductListView {
    /**
     * refreshView and refreshViewAlt each have their own refresh listener. Loads started from
     * refreshView set loadType 1 or 2, and loads from refreshViewAlt set 3 or 4.
     */
    public PullToRefreshLayout refreshView; //下拉刷新控件
    public PullToRefreshLayout refreshViewAlt; //下拉刷新控件
    public LoadingDialog loadingDialog;
    public ListView listView;
    public GridView gridView;
    public View noDataView;
    public RelativeLayout productDataLayout;
    public IntegralAdapter integralAdapter;
    public IntegralAdapters integralAdapters;
    public ImageView topImg, topImg1, topImg2, topImg3, switchImg;
    public TextView topText, topText1, topText2, topText3, searchText;
    /**
     * True while refreshView is the visible container. initData starts it at false, with
     * refreshViewAlt shown.
     */
    public boolean gridMode = true;
    /**
     * Only the price header writes this. It stays 3 after other headers are tapped, so a later
     * price tap flips the direction instead of just selecting price.
     */
    public int sortType = 0;
    public ShaixuanPopBean popBean; // 筛选面板的实例

    public MultiTypeAdapter popListAdapter; //筛选面板-商品属性adapter
    public ShaixuanPopGvAdapter shaixuanGvAdapter; //筛选面板-品牌属性adapter
    public RecyclerView popListView; // 筛选面板-商品属性
    public NoScrollGridView brandGridView; //筛选面板-品牌属性
    public LinearLayout brandTitleLayout; //筛选面板-品牌title-用于收起/展开品牌属性
    public LinearLayout brandAllLayout; //筛选面板-品牌属性全部
    public ImageView brandArrow; //筛选面板-品牌属性箭头
    public LinearLayout shaixuanLayout; //筛选布局
    public DrawerLayout drawerLayout; //筛选布局

    /**
     * Rebuilt on each submit as "pid:vid;" pairs, e.g. "10:3;10:5;". It is null until
     * collectSelections first runs.
     */
    public StringBuffer ppath; // 规格属性id ,筛选面板-商品属性拼接筛选属性的id参数
    /**
     * Comma-joined ids of the ticked brands with no leading comma, e.g. "7,9".
     */
    public StringBuffer brandIds; // 品牌 id
    /**
     * Either "0" or "1", and always sent as the _sort parameter.
     */
    public String sortOrder = "0";
    public Intent intent;
    public ProductPagingView presenter;
    public String fromActivity = "";

    /**
     * 0 means no gesture has run yet. Only the refresh listeners change it, so sort, filter and
     * search loads leave the last gesture's value in place.
     */
    public int loadType = 0;
    /**
     * One map is shared by every load, and each handler changes its keys in place before calling
     * the presenter.
     */
    public Map<String, Object> params = new HashMap<String, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog, the _sort key and the layout are set up only inside this branch.
        if (getIntent() != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
            Logger.logEvent("CommodityList", fromActivity);
            // The fromActivity extra picks which extras become query keys. An unknown or missing
            // value adds nothing but _sort.
            if ("business_class".equals(fromActivity)) {
                String uid = getIntent().getStringExtra("uid");
                // A missing uid is stored as "" rather than null.
                params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
                params.put("scateId", getIntent().getStringExtra("scateId"));
            } else if ("business_type".equals(fromActivity)) {
                params.put("uid", getIntent().getStringExtra("uid"));
                params.put("recommend", getIntent().getStringExtra("recommend"));
            } else if ("class".equals(fromActivity)) {
                params.put("cid", getIntent().getStringExtra("cid"));
            } else if ("brand".equals(fromActivity)) {
                params.put("brand_id", getIntent().getStringExtra("brand_id"));
            } else if ("integral".equals(fromActivity)) {
                params.put("stype", "2");
            } else if ("keyword".equals(fromActivity)) {
                params.put("keyword", getIntent().getStringExtra("keyword"));
                String uid = getIntent().getStringExtra("uid");
                params.put("uid", TextUtils.isEmpty(uid) ? "" : uid);
            } else if ("productlists".equals(fromActivity)) {
                // This mode replaces the whole map with the decoded JSON. Gson decodes untyped
                // JSON numbers as Double here. If parsing throws, the empty map is kept.
                String jsonData = getIntent().getStringExtra("params");
                if (jsonData != null && !TextUtils.isEmpty(jsonData)) {
                    try {
                        Gson jsonHelper = new Gson();
                        Logger.logEvent("CommodityList", jsonData);
                        params = jsonHelper.fromJson(jsonData, new TypeToken<Map<String, Object>>(){}.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            loadingDialog = new LoadingDialog(this, "数据加载中...");
            // This is added after the branch so that a map replaced by the JSON path also carries
            // _sort.
            params.put("_sort", sortOrder);
            initLayout(LayoutRes.activity_commoditylist);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(IdRes.back).setOnClickListener(this);
        switchImg = (ImageView) findViewById(IdRes.qiehuan);
        shaixuanLayout = (LinearLayout) findViewById(IdRes.shaixuan);
        shaixuanLayout.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(IdRes.drawer_layout);
        findViewById(IdRes.shoping_car).setOnClickListener(this);
        refreshView = (PullToRefreshLayout) findViewById(IdRes.refresh_view);
        refreshViewAlt = (PullToRefreshLayout) findViewById(IdRes.refresh_views);
        listView = (ListView) findViewById(IdRes.list_view);
        gridView = (GridView) findViewById(IdRes.grid_view);
        topImg = (ImageView) findViewById(IdRes.top_img);
        topImg1 = (ImageView) findViewById(IdRes.top_img1);
        topImg2 = (ImageView) findViewById(IdRes.top_img2);
        topImg3 = (ImageView) findViewById(IdRes.top_img3);
        topText = (TextView) findViewById(IdRes.top_text);
        topText1 = (TextView) findViewById(IdRes.top_text1);
        topText2 = (TextView) findViewById(IdRes.top_text2);
        topText3 = (TextView) findViewById(IdRes.top_text3);
        searchText = (TextView) findViewById(IdRes.seach_text);
        noDataView = findViewById(IdRes.nodata);

        productDataLayout = (RelativeLayout) findViewById(IdRes.product_data);

        findViewById(IdRes.top_text_lin).setOnClickListener(this);
        findViewById(IdRes.top_text1_lin).setOnClickListener(this);
        topText2.setOnClickListener(this);
        findViewById(IdRes.top_text3_lin).setOnClickListener(this);
        // String.valueOf turns a missing key into the text "null", hence that comparison.
        // searchKey itself is never null here.
        String searchKey = String.valueOf(params.get("keyword"));
        if (searchKey != null && !TextUtils.equals(searchKey, "null")
                && searchKey.length() > 0) {
            searchText.setText(searchKey);
        }
        findViewById(IdRes.search).setOnClickListener(this);

    }

    @Override
    public void initData() {
        super.initData();
        // This starts in the same state as the gridMode branch of onClick: refreshViewAlt shown,
        // list icon, flag false.
        refreshView.setVisibility(View.GONE);
        refreshViewAlt.setVisibility(View.VISIBLE);
        switchImg.setImageResource(DrawableRes2.productlist_listview);
        gridMode = false;
        popBean = new ShaixuanPopBean();
        // An empty brand list is prepared so the brand adapter built in initFilterPanel gets a
        // non-null list before setPopData arrives.
        popBean.brand_list = new ArrayList<>();
        popBean.brand_list = new ArrayList<>();
        // This must run after popBean exists, because it hands popBean.brand_list to the brand
        // adapter.
        initFilterPanel();
        switchImg.setOnClickListener(this);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The codes 1 and 2 route the result callbacks back to refreshView.
                loadType = 2;
                presenter.loadNextPage(params);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadType = 1;
                presenter.loadFirstPage(params);
            }
        });
        refreshViewAlt.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshView) {
                // The codes 3 and 4 route the result callbacks back to refreshViewAlt.
                loadType = 4;
                presenter.loadNextPage(params);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshView) {
                loadType = 3;
                presenter.loadFirstPage(params);
            }
        });

        // Each adapter gets the same product list in showProductList, so switching layouts needs
        // no reload.
        integralAdapter = new IntegralAdapter(this);
        listView.setAdapter(integralAdapter);
        integralAdapters = new IntegralAdapters(this);
        gridView.setAdapter(integralAdapters);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The refresh listeners above only read presenter when a gesture fires, so creating it
        // after them is fine.
        presenter = new ProductListPresenter(this, this);
        // Filter options are asked for using only cid and keyword. A key absent from params is put
        // as null.
        Map<String, Object> popParams = new HashMap<String, Object>();
        popParams.put("cid", params.get("cid"));
        popParams.put("keyword", params.get("keyword"));
        presenter.loadPopData(popParams);
        // The first load runs while loadType is still 0, so its callback closes no spinner.
        presenter.loadFirstPage(params);
    }

    public final void initFilterPanel() {
        popListAdapter = new MultiTypeAdapter();
        // Each ShaixuanPopBean.Prop item in the attribute list is drawn by this binder.
        popListAdapter.register(ShaixuanPopBean.Prop.class, new ShaiXuanPopListViewViewBinder(this));
        shaixuanGvAdapter = new ShaixuanPopGvAdapter(this, popBean.brand_list);

        popListView = (RecyclerView) findViewById(IdRes.pop_list_view);
        brandGridView = (NoScrollGridView) findViewById(IdRes.pinpai_gv);
        brandTitleLayout = (LinearLayout) findViewById(IdRes.ll_pinpai_title);
        brandAllLayout = (LinearLayout) findViewById(IdRes.ll_pinpai_all);
        brandArrow = (ImageView) findViewById(IdRes.pinpai_arrow);
        popListView.setLayoutManager(new LinearLayoutManager(this));
        popListView.setNestedScrollingEnabled(false);
        popListView.setAdapter(popListAdapter);
        brandGridView.setAdapter(shaixuanGvAdapter);

        // Tapping the brand title toggles the brand grid. The arrow points up while the grid is
        // shown and down while it is hidden.
        brandTitleLayout.setOnClickListener((v) -> {
            if (brandGridView.getVisibility() == View.GONE) {
                brandGridView.setVisibility(View.VISIBLE);
                brandArrow.setImageResource(DrawableRes2.arrow_up_grey);
            } else {
                brandArrow.setImageResource(DrawableRes2.arrow_down_grey);
                brandGridView.setVisibility(View.GONE);
            }
        });

        // Submitting rebuilds ppath and brandIds from the current ticks, so unsubmitted ticks
        // never reach params.
        findViewById(IdRes.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交筛选
                collectSelections();

                // The prices are sent as raw text, so an empty field sends "".
                String startPrice = ((EditText) findViewById(IdRes.start_price)).getText().toString();
                String endPrice = ((EditText) findViewById(IdRes.end_price)).getText().toString();

                // With no brand ticked, a screen opened from a brand page keeps that page's brand.
                String brandId = brandIds.length() == 0 && "brand".equals(fromActivity)
                        ? getIntent().getStringExtra("brand_id") : brandIds.toString();
                // These keys are overwritten on every submit. Outside a brand-page launch, no
                // ticked brand sends brand_id as "".
                params.put("priceEnd", endPrice);
                params.put("priceStart", startPrice);
                params.put("brand_id", brandId);
                Log.i("CommodityList", "onClick: ppath=======" + ppath.toString());
                Log.i("CommodityList", "onClick: sbBrand=======" + brandIds.toString());
                params.put("ppath", ppath.toString());
                params.put("brand_id", brandId);
                // This reloads page one with loadType unchanged.
                presenter.loadFirstPage(params); //加载数据
                drawerLayout.closeDrawer(Gravity.END); // 关闭筛选面板
            }
        });

        // 重置
        findViewById(IdRes.btChongZhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) findViewById(IdRes.start_price)).setText("");
                ((EditText) findViewById(IdRes.end_price)).setText("");
                // Reset only clears the ticks and price fields. params keeps the last submitted
                // filter until the next submit rebuilds it.
                clearSelections();
                shaixuanGvAdapter.notifyDataSetChanged();
                popListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Unticks every attribute value and every brand on popBean, and does nothing when popBean or
     * its props list is null. Each prop's ext_prop_values list is read without a null check.
     */
    public final void clearSelections() {
        if (popBean != null && popBean.props != null) {
            //重置选中状态
            for (int i = 0; i < popBean.props.size(); i++) {
                for (int j = 0; j < popBean.props.get(i).ext_prop_values.size(); j++) {
                    popBean.props.get(i).ext_prop_values.get(j).isChoice = false;
                }
            }
            //重置选中状态
            if (popBean.brand_list != null) {
                for (int i = 0; i < popBean.brand_list.size(); i++) {
                    popBean.brand_list.get(i).isChoice = false;
                }
            }

        }

    }

    /**
     * Worked example: prop pid 10 with vids 3 and 5 ticked gives "10:3;10:5;". Brands 7 and 9
     * ticked build ",7,9", and removing the first character gives "7,9". Both buffers are
     * recreated even when popBean is null, so the submit handler can always read them.
     */
    public final void collectSelections() {
        ppath = new StringBuffer();
        if (popBean != null && popBean.props != null) {
            for (int i = 0; i < popBean.props.size(); i++) {
                for (int j = 0; j < popBean.props.get(i).ext_prop_values.size(); j++) {
                    if (popBean.props.get(i).ext_prop_values.get(j).isChoice) {
                        ppath.append(popBean.props.get(i).pid).append(":").append(popBean.props.get(i).ext_prop_values.get(j).vid).append(";");
                    }
                }
            }
        }
        brandIds = new StringBuffer();
        if (popBean != null && popBean.brand_list != null) {
            for (int i = 0; i < popBean.brand_list.size(); i++) {
                if (popBean.brand_list.get(i).isChoice) {
                    brandIds.append(",").append(popBean.brand_list.get(i).brand_id);
                }
            }
            if (brandIds.length() > 0) {
                brandIds.deleteCharAt(0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search can return no data, and then nothing changes.
        if (data == null)
            return;
        // Code 2000 matches the request code used when the search screen is launched in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
            String searchKey = data.getStringExtra("keyword");
            if (searchKey != null && searchKey.length() > 0) {
                searchText.setText(searchKey);
            } else {
                // An empty result shows the placeholder text, but the keyword is still stored as
                // the empty or null value.
                searchText.setText(getString(StringRes.mall_144));
            }
            // A new keyword refreshes both the list and the filter options, since the options are
            // keyed by cid and keyword.
            params.put("keyword", searchKey);
            presenter.loadFirstPage(params);
            Map<String, Object> popParams = new HashMap<String, Object>();
            popParams.put("cid", params.get("cid"));
            popParams.put("keyword", searchKey);
            presenter.loadPopData(popParams);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view.
        int i = v.getId();
        if (i == IdRes.back) {
            finish();

        } else if (i == IdRes.qiehuan) {
            // Swaps which container is visible and updates the icon. It notifies integralAdapters
            // when showing refreshViewAlt and integralAdapter when showing refreshView.
            if (gridMode) {
                refreshView.setVisibility(View.GONE);
                refreshViewAlt.setVisibility(View.VISIBLE);
                switchImg.setImageResource(DrawableRes2.productlist_listview);
                integralAdapters.notifyDataSetChanged();
                gridMode = false;
            } else {
                refreshViewAlt.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                switchImg.setImageResource(DrawableRes2.productlist_gridview);
                integralAdapter.notifyDataSetChanged();
                gridMode = true;
            }

        } else if (i == IdRes.shaixuan) {
            drawerLayout.openDrawer(Gravity.END);

        } else if (i == IdRes.top_text_lin) {
            resetTopTextColors();
            topText.setTextColor(ContextCompat.getColor(this, ColorRes.default_stress_color));

            // The default header removes _order so no sort field is sent, and it resets the
            // direction to "0".
            sortOrder = "0";
            params.remove("_order");
            params.put("_sort", String.valueOf(sortOrder));
            presenter.loadFirstPage(params);

        } else if (i == IdRes.top_text1_lin) {
            resetTopTextColors();
            topText1.setTextColor(ContextCompat.getColor(this, ColorRes.default_stress_color));

            // The view-count and sales headers always sort with _sort "0". Only the price header
            // can send "1".
            sortOrder = "0";
            params.put("_order", "look_num");
            params.put("_sort", String.valueOf(sortOrder));
            presenter.loadFirstPage(params);

        } else if (i == IdRes.top_text2) {
            resetTopTextColors();
            topText2.setTextColor(ContextCompat.getColor(this, ColorRes.default_stress_color));

            sortOrder = "0";
            params.put("_order", "sell_num");
            params.put("_sort", String.valueOf(sortOrder));
            presenter.loadFirstPage(params);

        } else if (i == IdRes.top_text3_lin) {
            resetTopTextColors();
            topText3.setTextColor(ContextCompat.getColor(this, ColorRes.default_stress_color));
            topImg3.setVisibility(View.VISIBLE);
            // The first price tap (sortType not yet 3) keeps the current sortOrder, which is "0"
            // after any other header. Each later tap flips the arrow between 0 and 180 degrees and
            // sortOrder between "0" and "1". Example: tap, tap gives "0" and then "1".
            if (sortType == 3) {
                if (topImg3.getRotation() == 0) {
                    // Pivoting at the centre makes the arrow flip in place.
                    topImg3.setPivotX(topImg3.getWidth() / 2);
                    topImg3.setPivotY(topImg3.getHeight() / 2);
                    topImg3.setRotation(180);
                    sortOrder = "1";
                } else {
                    topImg3.setPivotX(topImg3.getWidth() / 2);
                    topImg3.setPivotY(topImg3.getHeight() / 2);
                    topImg3.setRotation(0);
                    sortOrder = "0";
                }
            }
            sortType = 3;
            params.put("_order", "sell_price");
            params.put("_sort", String.valueOf(sortOrder));
            presenter.loadFirstPage(params);

        } else if (i == IdRes.search) {
            intent = new Intent(CommodityList.this, Search.class);
            intent.putExtra("type", "product");
            // The current text is passed as the search key only when it differs from the mall_143
            // text.
            if (!getString(StringRes.mall_143).equals(searchText.getText().toString())) {
                intent.putExtra("key", searchText.getText().toString());
            }
            startActivityForResult(intent, 2000);

        } else if (i == IdRes.shoping_car) {
            // Opening the cart also closes this screen.
            startActivity(ShoppingCartFragment.getIntent(this));
            finish();

        }
    }

    /**
     * Greys all four headers and hides all four arrows. Each sort branch then highlights its own
     * header.
     */
    public final void resetTopTextColors() {
        topText.setTextColor(ContextCompat.getColor(this, ColorRes.default_text_three_color));
        topText1.setTextColor(ContextCompat.getColor(this, ColorRes.default_text_three_color));
        topText2.setTextColor(ContextCompat.getColor(this, ColorRes.default_text_three_color));
        topText3.setTextColor(ContextCompat.getColor(this, ColorRes.default_text_three_color));
        topImg.setVisibility(View.INVISIBLE);
        topImg1.setVisibility(View.INVISIBLE);
        topImg2.setVisibility(View.INVISIBLE);
        topImg3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError() {
        // Error callbacks pass 1 to the finish call, and success callbacks pass 0. The container
        // and the action come from loadType.
        if (loadType == 1) {
            refreshView.finishRefresh(1);
        } else if (loadType == 2) {
            refreshView.finishLoadMore(1);
        } else if (loadType == 3) {
            refreshViewAlt.finishRefresh(1);
        } else if (loadType == 4) {
            refreshViewAlt.finishLoadMore(1);
        }
    }

    @Override
    public void showProductList(List<ProductEntity> productEntities) {
        if (loadType == 1) {
            refreshView.finishRefresh(0);
        } else if (loadType == 2) {
            refreshView.finishLoadMore(0);
        } else if (loadType == 3) {
            refreshViewAlt.finishRefresh(0);
        } else if (loadType == 4) {
            refreshViewAlt.finishLoadMore(0);
        }
        // Both adapters get the list so either layout is ready. On a null or empty list the old
        // items stay in the adapters, but the product layout is hidden behind the no-data view.
        if (productEntities != null && productEntities.size() > 0) {
            integralAdapter.setProducts(productEntities);
            integralAdapters.setProducts(productEntities);
            noDataView.setVisibility(View.GONE);
            productDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            productDataLayout.setVisibility(View.GONE);
        }
        integralAdapter.notifyDataSetChanged();
        integralAdapters.notifyDataSetChanged();
    }

    @Override
    public void setPopData(ShaixuanPopBean bean) {
        // The new bean replaces popBean, so clearing and collecting now read its items and earlier
        // ticks are dropped.
        popBean = bean;
        if (bean != null) {

            // The whole brand section is hidden when there are no brands.
            if (bean.brand_list == null || bean.brand_list.size() == 0) {
                brandAllLayout.setVisibility(View.GONE);
            } else {
                brandAllLayout.setVisibility(View.VISIBLE);
            }
            popListAdapter.setItems(popBean.props);
            popListAdapter.notifyDataSetChanged();

            shaixuanGvAdapter.setBrands(popBean.brand_list);
        } else {
            // A null bean empties both filter lists and hides the brand section.
            brandAllLayout.setVisibility(View.GONE);
            popListAdapter.setItems(new ArrayList<>());
            shaixuanGvAdapter.setBrands(new ArrayList<>());
        }
    }

}
