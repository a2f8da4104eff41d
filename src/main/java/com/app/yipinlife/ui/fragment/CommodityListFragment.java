/*
 * Shows a paged product list with sort headers, a list/grid switch and a right-hand filter drawer,
 * and feeds every request from the single shared map paramsMap. initData fills that map from the
 * JSON argument and creates the presenter, which calls back into showProductList, setPopData,
 * showLoading, hideLoading and showError. Sort taps, filter submit and searchText each edit
 * paramsMap and then ask the presenter for the first page again. The isRefresh code records which
 * pull gesture started a load, so the result callbacks finish the matching layout. initData uses
 * views found in initViews, so initViews must run first.
 */
package com.app.yipinlife.ui.fragment;

import app.util2.Logger;
import app.ui.widget.LoadingDialog;
import base.lib.core.observer.DataChangeObserver;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drakeet.multitype.MultiTypeAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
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

import com.app.App;
import com.app.yipinlife.ui.activity.CommodListActivity;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.adapter.IntegralAdapter;
import com.shop.app.mall.adapter.IntegralAdapters;
import com.shop.app.mall.adapter.ShaiXuanPopListViewViewBinder;
import com.shop.app.mall.adapter.ShaixuanPopGvAdapter;
import com.shop.app.mall.bean.ShaixuanPopBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;

import app.album.loader.StringUtil;
import app.ui.base3.BaseViewModelFragment;
import app.mall.supply.view.ProductListView;
import app.mall.supply.view.ProductPagingView;
import app.mall.supply.view.ProductListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ProductListView for ProductListPresenter: the presenter loads data and reports
 * results back through the interface methods at the end of the class.
 */
public class CommodityListFragment extends BaseViewModelFragment<YPViewModle> implements View.OnClickListener, ProductListView, DataChangeObserver.OnDataChangeListener {
    public Intent intent;
    public ListView listview;
    public IntegralAdapter adapter;
    public GridView gridview;
    public IntegralAdapters adapters;
    /**
     * True while ptrl is visible and false while ptrls is visible; initData sets it to false, so
     * the fragment opens on ptrls.
     */
    public boolean pd = true;
    public ImageView qiehuan, top_img, top_img1, top_img2, top_img3;
    /**
     * Set to 3 after a tap on the price header, and no other code here clears it; from then on
     * each price tap flips the ascending or descending order.
     */
    public int settoppd = 0;
    public View nodata, vLine;
    public TextView seach_text, top_text, top_text1, top_text2, top_text3;
    public RelativeLayout havadata;
    public View mView;
    //筛选
    public DrawerLayout drawer_layout;
    public LinearLayout linear_shaixuan;
    public LinearInterpolator lin;
    public Animation operatingAnim;
    public ShaixuanPopBean shaixuanPopBean;
    public ShaixuanPopGvAdapter popGvAdapter;
    public NoScrollGridView gridViewUp;
    public RecyclerView listViewDown;
    public MultiTypeAdapter waicengAdapter;

    public PullToRefreshLayout ptrl;
    public PullToRefreshLayout ptrls;
    public LinearLayout mTitle;
    public static final String TAG = "CommodityList";

    //列表请求参数
    public Map<String, Object> paramsMap = new HashMap<>();
    public static final String CID = "cid";
    public static final String CLASS = "class";
    public static final String BRAND = "brand";
    public static final String INTEGRAL = "integral";
    public static final String RECOMMEND = "recommend";
    public static final String KEYWORD = "keyword";
    public static final String SCATE_ID = "scateId";
    public static final String BRAND_ID = "brand_id";
    public static final String PRODUCTLISTS = "productlists";
    public static final String LOOK_NUM = "look_num";
    public static final String ORDER = "_order";
    public static final String PRICE_END = "priceEnd";
    public static final String PRICE_START = "priceStart";
    public static final String PRODUCT_ID = "product_id";
    public static final String SELL_NUM = "sell_num";
    public static final String SELL_PRICE = "sell_price";
    public static final String SORT = "_sort";
    public static final String TYPE = "stype";
    public static final String UID = "uid";
    //来此哪个页面
    public static final String FROM_TYPE = "fromActivity";
    public String fromType = "";
    public static final String BUSINESS_TYPE = "business_type";
    public static final String BUSINESS_CLASS = "business_class";
    public ProductPagingView mPresenter;
    public LoadingDialog myProgressDialog;

    /**
     * Built by getPopData when the filter is submitted and null until then, so they must not be
     * read before the first submit.
     */
    public StringBuffer sbProps;
    public StringBuffer sbBrand;
    public LinearLayout pinpaiTitle;
    public LinearLayout pinpaiAll;
    public ImageView pinpaiArrow;


    /**
     * The argument is a JSON object string that initData parses into paramsMap, so callers pass
     * request keys such as cid or keyword here.
     */
    public static CommodityListFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("param", param);
        CommodityListFragment fragment = new CommodityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing; the presenter used by every load is created in initData instead.
     */
    public void setPresenter(ProductPagingView productPagingView) {
    }


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_commoditylist;
    }

    /**
     * Returns all four sort headers to the default text color and hides their arrows; each sort
     * tap calls this before highlighting its own header.
     */
    private void clear() {
        top_text.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_text_three_color));
        top_text1.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_text_three_color));
        top_text2.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_text_three_color));
        top_text3.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_text_three_color));
        top_img.setVisibility(View.INVISIBLE);
        top_img1.setVisibility(View.INVISIBLE);
        top_img2.setVisibility(View.INVISIBLE);
        top_img3.setVisibility(View.INVISIBLE);
    }

    /**
     * Sent as the _sort request value, either "0" or "1"; only the price header ever sets it to
     * "1".
     */
    public String _sort = "0";

    @Override
    public void initViews(View view) {
        mView = view;
        view.findViewById(R.id.back).setOnClickListener(this);
        qiehuan = view.findViewById(R.id.qiehuan);
        linear_shaixuan = view.findViewById(R.id.shaixuan);
        mTitle = view.findViewById(R.id.mTitle);
        mTitle.setVisibility(View.GONE);
        linear_shaixuan.setOnClickListener(this);
        //筛选
        drawer_layout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        view.findViewById(R.id.shoping_car).setOnClickListener(this);
        ptrl = view.findViewById(R.id.refresh_view);
        ptrls = view.findViewById(R.id.refresh_views);

        listview = (ListView) view.findViewById(R.id.list_view);
        gridview = (GridView) view.findViewById(R.id.grid_view);

        top_img = (ImageView) view.findViewById(R.id.top_img);
        top_img1 = (ImageView) view.findViewById(R.id.top_img1);
        top_img2 = (ImageView) view.findViewById(R.id.top_img2);
        top_img3 = (ImageView) view.findViewById(R.id.top_img3);

        top_text = (TextView) view.findViewById(R.id.top_text);
        top_text1 = (TextView) view.findViewById(R.id.top_text1);
        top_text2 = (TextView) view.findViewById(R.id.top_text2);
        top_text3 = (TextView) view.findViewById(R.id.top_text3);
        seach_text = (TextView) view.findViewById(R.id.seach_text);
        nodata = view.findViewById(R.id.nodata);
        vLine = view.findViewById(R.id.vLine);
        vLine.setVisibility(View.GONE);
        havadata = (RelativeLayout) view.findViewById(R.id.product_data);
        //综合排序
        view.findViewById(R.id.top_text_lin).setOnClickListener(this);
        //浏览量
        view.findViewById(R.id.top_text1_lin).setOnClickListener(this);
        //销量
        top_text2.setOnClickListener(this);
        //价格
        view.findViewById(R.id.top_text3_lin).setOnClickListener(this);
        // String.valueOf turns a missing key into the text "null", so that text is treated as
        // having no keyword.
        String keyword = String.valueOf(paramsMap.get(KEYWORD));
        if (keyword != null && !TextUtils.equals(keyword, "null") && keyword.length() > 0) {
            seach_text.setText(keyword);
        }
        view.findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built by newInstance; if the JSON fails to parse, the exception
        // is only printed and paramsMap keeps its earlier contents.
        String param = getArguments().getString("param");
        if (param != null && !TextUtils.isEmpty(param)) {
            try {
                Gson helper = new Gson();
                Logger.logEvent(TAG, param);
                // Gson reads JSON numbers in an Object map as Double, so {"cid":5} gives a cid
                // value of 5.0, and that is the form sent back to the presenter.
                paramsMap = helper.fromJson(param, new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        myProgressDialog = new LoadingDialog(getActivity(), "数据加载中...");
        // Seeds the default order before the first load, so even the first request carries _sort =
        // "0".
        paramsMap.put("_sort", _sort);
        // Starts on ptrls with the list icon and pd = false, so the first tap on the switch shows
        // ptrl.
        ptrl.setVisibility(View.GONE);
        ptrls.setVisibility(View.VISIBLE);
        qiehuan.setImageResource(R.mipmap.productlist_listview);
        pd = false;
        // The drawer adapter is built from brand_list in initDrawerLayout below, so a list must
        // exist before the popup data arrives.
        shaixuanPopBean = new ShaixuanPopBean();
        shaixuanPopBean.brand_list = new ArrayList<>();
        shaixuanPopBean.brand_list = new ArrayList<>();
        qiehuan.setOnClickListener(this);

        //注册刷新监听
        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                isRefresh = 2;
                mPresenter.loadNextPage(paramsMap);
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                isRefresh = 1;
                mPresenter.loadFirstPage(paramsMap);
            }
        });
        ptrls.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                isRefresh = 4;
                mPresenter.loadNextPage(paramsMap);
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                isRefresh = 3;
                mPresenter.loadFirstPage(paramsMap);
            }
        });
        adapter = new IntegralAdapter(getActivity());
        listview.setAdapter(adapter);
        adapters = new IntegralAdapters(getActivity());
        gridview.setAdapter(adapters);
        //筛选
        if (mView != null) {
            initDrawerLayout(mView);
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // The presenter is created here, and the refresh listeners above only use it once a
        // gesture fires, after this line has run.
        mPresenter = new ProductListPresenter(getActivity(), this);
        // The popup request copies cid and keyword before the host's search text overrides
        // paramsMap's keyword, so the filter data uses the argument keyword while the first page
        // uses the host text.
        HashMap<String, Object> params = new HashMap<>();
        params.put(CID, paramsMap.get(CID));
        params.put(KEYWORD, paramsMap.get(KEYWORD));
        if (getActivity() instanceof CommodListActivity && !StringUtil.isEmpty(((CommodListActivity) getActivity()).getSearchText())) {
            paramsMap.put(KEYWORD, ((CommodListActivity) getActivity()).getSearchText());
        }
        mPresenter.loadPopData(params);
        mPresenter.loadFirstPage(paramsMap);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.qiehuan:
                // Switches between the two refresh layouts and refreshes the adapter of the one
                // now shown; both adapters hold the same product list.
                if (pd) {
                    ptrl.setVisibility(View.GONE);
                    ptrls.setVisibility(View.VISIBLE);
                    qiehuan.setImageResource(R.mipmap.productlist_listview);
                    adapters.notifyDataSetChanged();
                    pd = false;
                } else {
                    ptrls.setVisibility(View.GONE);
                    ptrl.setVisibility(View.VISIBLE);
                    qiehuan.setImageResource(R.mipmap.productlist_gridview);
                    adapter.notifyDataSetChanged();
                    pd = true;
                }
                break;
            case R.id.shaixuan:
                drawer_layout.openDrawer(Gravity.END);
                break;
            // Removing _order leaves ordering to the server default, and _sort is reset to "0".
            case R.id.top_text_lin:
                clear();
                top_text.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_stress_color));
                _sort = "0";
                paramsMap.remove("_order");
                paramsMap.put("_sort", String.valueOf(_sort));
                mPresenter.loadFirstPage(paramsMap);
                break;

            case R.id.top_text1_lin:
                clear();
                top_text1.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_stress_color));
                _sort = "0";
                paramsMap.put("_order", "look_num");
                paramsMap.put("_sort", String.valueOf(_sort));
                mPresenter.loadFirstPage(paramsMap);
                break;
            case R.id.top_text2:
                clear();
                top_text2.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.default_stress_color));
                _sort = "0";
                paramsMap.put("_order", "sell_num");
                paramsMap.put("_sort", String.valueOf(_sort));
                mPresenter.loadFirstPage(paramsMap);
                break;
            // The price arrow stays visible while price sorting is active; clear() hides it when
            // another header is chosen.
            case R.id.top_text3_lin:
                clear();
                top_text3.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_stress_color));
                top_img3.setVisibility(View.VISIBLE);
                //再次点击时切换升降序
                if (settoppd == 3) {
                    if (top_img3.getRotation() == 0) {
                        // 箭头向上变箭头向下
                        top_img3.setPivotX(top_img3.getWidth() / 2);
                        top_img3.setPivotY(top_img3.getHeight() / 2);
                        top_img3.setRotation(180);
                        _sort = "1";
                    } else {
                        //箭头向下变箭头向上
                        top_img3.setPivotX(top_img3.getWidth() / 2);
                        top_img3.setPivotY(top_img3.getHeight() / 2);
                        top_img3.setRotation(0);
                        _sort = "0";
                    }
                }
                settoppd = 3;
                // Every price tap, including the first, sends _order = sell_price with the current
                // _sort and reloads from page one.
                paramsMap.put("_order", "sell_price");
                paramsMap.put("_sort", String.valueOf(_sort));
                mPresenter.loadFirstPage(paramsMap);
                break;
            case R.id.back:
            case R.id.search:
                // The host screen's own back and search do this: back closes it, and the searched
                // keyword comes back to the host, which passes it to every page's searchText.
                if (getActivity() instanceof CommodListActivity) {
                    ((CommodListActivity) getActivity()).onClick(view);
                }
                break;
            case R.id.shoping_car:
                startActivity(ShoppingCartFragment.getIntent(getActivity()));
                break;
        }
    }

    /**
     * Builds the filter drawer: property groups go in a RecyclerView through a MultiTypeAdapter
     * binder for Prop items, and brands go in a grid. The brand title expands or collapses the
     * grid, submit turns the selections into request values, and reset clears them.
     */
    private void initDrawerLayout(final View view) {
        waicengAdapter = new MultiTypeAdapter();
        waicengAdapter.register(ShaixuanPopBean.Prop.class, new ShaiXuanPopListViewViewBinder(getActivity()));
        popGvAdapter = new ShaixuanPopGvAdapter(getActivity(), shaixuanPopBean.brand_list);
        listViewDown = (RecyclerView) view.findViewById(R.id.pop_list_view);
        gridViewUp = (NoScrollGridView) view.findViewById(R.id.pinpai_gv);
        pinpaiTitle = (LinearLayout) view.findViewById(R.id.ll_pinpai_title);
        pinpaiAll = (LinearLayout) view.findViewById(R.id.ll_pinpai_all);
        pinpaiArrow = (ImageView) view.findViewById(R.id.pinpai_arrow);
        listViewDown.setLayoutManager(new LinearLayoutManager(getActivity()));
        listViewDown.setNestedScrollingEnabled(false);
        listViewDown.setAdapter(waicengAdapter);
        gridViewUp.setAdapter(popGvAdapter);
        // Toggles the brand grid and sets the arrow icon to match: up while the grid is expanded,
        // down while it is collapsed.
        pinpaiTitle.setOnClickListener(v -> {
            if (gridViewUp.getVisibility() == View.GONE) {
                gridViewUp.setVisibility(View.VISIBLE);
                pinpaiArrow.setImageResource(R.mipmap.arrow_up_grey);
            } else {
                pinpaiArrow.setImageResource(R.mipmap.arrow_down_grey);
                gridViewUp.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPopData must run before the puts below, because it rebuilds sbProps and
                // sbBrand from the current choice flags.
                getPopData();
                // Prices are sent as the raw field text, so empty fields send empty strings rather
                // than removing the keys.
                String startPrice = ((EditText) view.findViewById(R.id.start_price)).getText().toString();
                String endPrice = ((EditText) view.findViewById(R.id.end_price)).getText().toString();
                paramsMap.put("priceEnd", endPrice);
                paramsMap.put("priceStart", startPrice);
                paramsMap.put(BRAND_ID, sbBrand.toString());
                Log.i(TAG, "onClick: ppath=======" + sbProps.toString());
                Log.i(TAG, "onClick: sbBrand=======" + sbBrand.toString());
                // ppath holds the chosen property pairs; with brand_id and the prices it narrows
                // the first-page load before the drawer closes.
                paramsMap.put("ppath", sbProps.toString());
                paramsMap.put(BRAND_ID, sbBrand.toString());

                mPresenter.loadFirstPage(paramsMap);
                drawer_layout.closeDrawer(Gravity.END);
            }
        });


        // Reset only clears the fields and choice flags and redraws the drawer; paramsMap keeps
        // the last submitted filters until the next submit.
        view.findViewById(R.id.btChongZhi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditText) view.findViewById(R.id.start_price)).setText("");
                ((EditText) view.findViewById(R.id.end_price)).setText("");
                resetPopData();
                popGvAdapter.notifyDataSetChanged();
                waicengAdapter.notifyDataSetChanged();
            }
        });

    }

    public boolean popDataIsSet = false;

    //根据选中设置数据
    private void getPopData() {
        sbProps = new StringBuffer();
        if (shaixuanPopBean != null && shaixuanPopBean.props != null) {
            for (int i = 0; i < shaixuanPopBean.props.size(); i++) {
                for (int j = 0; j < shaixuanPopBean.props.get(i).ext_prop_values.size(); j++) {
                    if (shaixuanPopBean.props.get(i).ext_prop_values.get(j).isChoice) {
                        sbProps.append(shaixuanPopBean.props.get(i).pid).append(":").append(shaixuanPopBean.props.get(i).ext_prop_values.get(j).vid).append(";");
                    }
                }
            }
        }

        sbBrand = new StringBuffer();
        if (shaixuanPopBean != null && shaixuanPopBean.brand_list != null) {
            for (int i = 0; i < shaixuanPopBean.brand_list.size(); i++) {
                if (shaixuanPopBean.brand_list.get(i).isChoice) {
                    sbBrand.append(",").append(shaixuanPopBean.brand_list.get(i).brand_id);
                }
            }
            // With no brand chosen the buffer stays empty, so brand_id is sent as an empty string.
            if (sbBrand.length() > 0)
                sbBrand.deleteCharAt(0);
        }

    }

    //重置筛选选中状态
    private void resetPopData() {
        // Brand flags are cleared inside the props null check, so brands are reset only when props
        // is non-null.
        if (shaixuanPopBean != null && shaixuanPopBean.props != null) {
            for (int i = 0; i < shaixuanPopBean.props.size(); i++) {
                for (int j = 0; j < shaixuanPopBean.props.get(i).ext_prop_values.size(); j++) {
                    shaixuanPopBean.props.get(i).ext_prop_values.get(j).isChoice = false;
                }
            }
            if (shaixuanPopBean.brand_list != null) {
                for (int k = 0; k < shaixuanPopBean.brand_list.size(); k++) {
                    shaixuanPopBean.brand_list.get(k).isChoice = false;
                }
            }
        }
    }

    /**
     * The keyword is stored before the isAdded check so it is kept in paramsMap even when no load
     * can start yet.
     */
    public void searchText(String keyWord) {
        paramsMap.put("keyword", keyWord);
        if(!isAdded()){
            return;
        }

        mPresenter.loadFirstPage(paramsMap);
        // Filter data is requested again with the same cid and the new keyword, so the drawer
        // options follow the search.
        Map<String,Object> popParams = new HashMap<>();
        popParams.put("cid",paramsMap.get(CID));
        popParams.put(KEYWORD,keyWord);
        mPresenter.loadPopData(popParams);
    }

    /**
     * 0 until the first pull gesture; the callbacks below finish no layout while it is 0.
     */
    public int isRefresh = 0;

    @Override
    public void setPopData(ShaixuanPopBean popBean) {
        shaixuanPopBean = popBean;
        popDataIsSet = true;
        if (shaixuanPopBean != null) {
            if (shaixuanPopBean.brand_list ==null || shaixuanPopBean.brand_list.size() == 0) {
                pinpaiAll.setVisibility(View.GONE);
            } else {
                pinpaiAll.setVisibility(View.VISIBLE);
            }
            waicengAdapter.setItems(shaixuanPopBean.props);
            waicengAdapter.notifyDataSetChanged();
            popGvAdapter.setBrands(shaixuanPopBean.brand_list);
        } else {
            pinpaiAll.setVisibility(View.GONE);
            waicengAdapter.setItems(new ArrayList<ShaixuanPopBean.Prop>());
            popGvAdapter.setBrands(new ArrayList<ShaixuanPopBean.Brand>());
        }
    }

    @Override
    public void showProductList(List<ProductEntity> products) {
        if (isRefresh == 1) {
            ptrl.finishRefresh(0);
        } else if (isRefresh == 2) {
            ptrl.finishLoadMore(0);
        } else if (isRefresh == 3) {
            ptrls.finishRefresh(0);
        } else if (isRefresh == 4) {
            ptrls.finishLoadMore(0);
        }
        if (products != null && products.size() > 0) {
            adapter.setProducts(products);
            adapters.setProducts(products);
            nodata.setVisibility(View.GONE);
            havadata.setVisibility(View.VISIBLE);
        } else {
            nodata.setVisibility(View.VISIBLE);
            havadata.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        adapters.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The dialog is created in initData, so the presenter must not call this before initData
        // has run.
        myProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        myProgressDialog.dismiss();
    }

    @Override
    public void showError() {
        if (isRefresh == 1) {
            ptrl.finishRefresh(1);
        } else if (isRefresh == 2) {
            ptrl.finishLoadMore(1);
        } else if (isRefresh == 3) {
            ptrls.finishRefresh(1);
        } else if (isRefresh == 4) {
            ptrls.finishLoadMore(1);
        }
    }

    @Override
    public void onDataChange(String s, Object o) {

    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        return false;
    }
}
