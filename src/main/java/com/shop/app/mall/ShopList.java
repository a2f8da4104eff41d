/*
 * Shows a filterable shop list for a city, seeded from a Baidu location fix or a fallback city
 * name and refreshed through a presenter that reports back via the ShopListView callbacks.
 * Location permission is requested in initData; on a fix or a denial, loadShops resolves a city
 * id, builds a new presenter and asks it for shops with the current filters. The area, category
 * and sort tabs share one popup whose adapter is swapped to the open tab's list. Picking an item,
 * pulling to refresh, or returning from the city, map or search screens sends areaId, category,
 * sortKey, currentLatLng and keyword to the presenter again.
 */
package com.shop.app.mall;

import app.mall.supply.R;
import app.mall.supply.view.ShopListPresenter;
import app.mall.supply.view.ShopListView;
import app.mall.supply.view.ShopMapView;
import app.address.adapter.PopListAdapter;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.ui.widget.LoadingDialog;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.shop.app.mall.adapter.ShopListNewAdapter;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.POPBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.mall.BaseActivity;
import common.app.mall.MapActivity;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopList extends BaseActivity implements View.OnClickListener, ShopListView {

    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public TextView cityText, addressText, refreshAddressText, searchText;
    public TextView firstTabText, secondTabText, thirdTabText;
    public ImageView firstTabMark, secondTabMark, thirdTabMark;
    public PopupWindow popupWindow;
    public Intent intent;
    public LinearLayout firstTabLayout, secondTabLayout, thirdTabLayout;
    public PopListAdapter popAdapter;

    public ImageView businessAdvert;

    public List<POPBean> areaList = new ArrayList<>();
    public List<POPBean> categoryList = new ArrayList<>();
    public List<POPBean> sortList = new ArrayList<>();
    public List<BusinessBean.ListBean.DataBean> businessList = new ArrayList<>();
    public ShopListNewAdapter shopAdapter;
    /**
     * Which filter tab has the shared popup open: 0 is area, 1 is category, 2 is sort, and 10000
     * means none, which makes showSortPopup reset every tab and dismiss.
     */
    public int selectedTab = 10000;
    /**
     * These four fields are the filter set sent with every onLocationSelected call; they persist
     * across city changes except category, which a city pick clears.
     */
    public String areaId = "";
    public String category = "";
    public String sortKey = "";
    public String keyword = "";
    public LocationClient locationClient;

    public LatLng currentLatLng;
    /**
     * Replaced with a new ShopListPresenter on every city lookup or city pick, so callers must not
     * keep an older reference.
     */
    public ShopMapView presenter;
    public LocationReceiver locationReceiver = new LocationReceiver();
    public String cityId = "";
    public String cityName = "";
    public LoadingDialog loadingDialog;
    public View noDataView;
    /**
     * 0, the start value, finishes neither gesture; the value is never reset, so later results
     * still finish whichever gesture ran last.
     */
    public int refreshMode = 0; // 1 reload 2 loadmore

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one without a result Intent is ignored, so the current filters and
        // labels stay.
        if (data != null && resultCode == RESULT_OK) {
            // No presenter means no city has been resolved yet, and every branch below needs one,
            // so the screen is closed instead.
            if (presenter == null) {
                finish();
                return;
            }
            switch (requestCode) {
                case 1000:
                    cityText.setText(data.getExtras().getString("cityName"));
                    String selectedCityId = data.getExtras().getString("cityId");
                    // The picked city gets a fresh presenter built with the last known
                    // coordinates; unlike loadShops, it is driven with onMapLoaded rather than
                    // start.
                    presenter = new ShopListPresenter(ShopList.this, ShopList.this, selectedCityId, data.getExtras().getString("cityName"), currentLatLng);
                    // A new city has its own categories, so the category filter and its tab label
                    // go back to their defaults.
                    secondTabText.setText(getString(R.string.mall_197));
                    category = "";
                    presenter.onMapLoaded();
                    presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
                    break;

                // address for listview
                case 1001:
                    addressText.setText(data.getExtras().getString("city"));
                    // The map screen's coordinates replace the located position for this and every
                    // later query.
                    currentLatLng = new LatLng(data.getExtras().getDouble("latitude"), data.getExtras().getDouble("longitude"));
                    presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
                    break;
                case 1002:
                    keyword = data.getStringExtra("keyword");
                    // An empty or missing keyword shows the placeholder label; the keyword itself
                    // is still sent as returned, which may be null.
                    if (keyword != null && keyword.length() > 0) {
                        searchText.setText(keyword);
                    } else {
                        searchText.setText(getString(R.string.mall_198));
                    }
                    presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.back).setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);

        firstTabText = (TextView) findViewById(R.id.textpop);
        secondTabText = (TextView) findViewById(R.id.textpop1);
        thirdTabText = (TextView) findViewById(R.id.textpop2);
        cityText = (TextView) findViewById(R.id.city_user);
        addressText = (TextView) findViewById(R.id.address_user);
        refreshAddressText = (TextView) findViewById(R.id.refresh_address);
        searchText = (TextView) findViewById(R.id.seach_text);

        firstTabLayout = (LinearLayout) findViewById(R.id.textpop_lin);
        secondTabLayout = (LinearLayout) findViewById(R.id.textpop1_lin);
        thirdTabLayout = (LinearLayout) findViewById(R.id.textpop2_lin);

        firstTabMark = (ImageView) findViewById(R.id.textpop_mark);
        secondTabMark = (ImageView) findViewById(R.id.textpop1_mark);
        thirdTabMark = (ImageView) findViewById(R.id.textpop2_mark);
        businessAdvert = (ImageView) findViewById(R.id.business_adver);
        noDataView = findViewById(R.id.nodata);
        findViewById(R.id.search).setOnClickListener(this);
        cityText.setOnClickListener(this);
        refreshAddressText.setOnClickListener(this);
        findViewById(R.id.change_address).setOnClickListener(this);
        initPopup();
    }

    @Override
    public void initData() {
        super.initData();

        // Both pull gestures record their kind in refreshMode before asking the presenter, so
        // showShops and onError know which indicator to finish.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                refreshMode = 2;
                // Next-page loading is left to the presenter through onNavigate; no paging state
                // is kept here.
                presenter.onNavigate();
            }

            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                refreshMode = 1;
                presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
            }
        });
        shopAdapter = new ShopListNewAdapter(this);
        listView.setAdapter(shopAdapter);

        firstTabLayout.setOnClickListener(this);
        secondTabLayout.setOnClickListener(this);
        thirdTabLayout.setOnClickListener(this);

        // android权限申请
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Location runs only once both location permissions are granted; otherwise a fallback city
        // name from resources is loaded, so the list still appears.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                startLocation();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(getString(R.string.mall_192));
                loadShops(getString(R.string.mall_193));
                cityText.setText(getString(R.string.mall_193));
                addressText.setText(getString(R.string.mall_195));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.change_address) {
            // The client exists only after permission was granted, so after a denial this button
            // does nothing; otherwise it triggers a new fix, which reloads the shops.
            if (locationClient != null) {
                locationClient.start();
            }

        } else if (i == R.id.city_user) {
            intent = new Intent(this, ChooseCityActivity.class);
            intent.putExtra("LocationCity", cityName);
            intent.putExtra("LocationCityId", cityId);
            // The current located city and its id go with the request so the chooser can show
            // them; the answer comes back as request 1000.
            startActivityForResult(intent, 1000);

        } else if (i == R.id.refresh_address) {
            intent = new Intent(this, MapActivity.class);
            startActivityForResult(intent, 1001);

        } else if (i == R.id.textpop_lin) {
            // Tapping the tab whose popup is open closes it; tapping any other tab reuses the open
            // popup and just swaps its contents.
            if (selectedTab == 0) {
                selectedTab = 10000;
                popupWindow.dismiss();
                firstTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
                firstTabMark.setImageResource(R.drawable.sort_down);

            } else {
                selectedTab = 0;
                showSortPopup();
            }

        } else if (i == R.id.textpop1_lin) {
            if (selectedTab == 1) {
                selectedTab = 10000;
                popupWindow.dismiss();
                secondTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
                secondTabMark.setImageResource(R.drawable.sort_down);

            } else {
                selectedTab = 1;
                showSortPopup();
            }

        } else if (i == R.id.textpop2_lin) {
            if (selectedTab == 2) {
                selectedTab = 10000;
                popupWindow.dismiss();
                thirdTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
                thirdTabMark.setImageResource(R.drawable.sort_down);

            } else {
                selectedTab = 2;
                showSortPopup();
            }

        } else if (i == R.id.search) {
            intent = new Intent(this, Search.class);
            intent.putExtra("type", "shop");
            // The current search label is passed as the starting key unless it equals this
            // placeholder string.
            if (!getString(R.string.mall_196).equals(searchText.getText().toString())) {
                intent.putExtra("key", searchText.getText().toString());
            }

            startActivityForResult(intent, 1002);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialised with the application context before the layout is
        // inflated, since the screen uses Baidu location and map types.
        SDKInitializer.initialize(getApplicationContext());
        loadingDialog = new LoadingDialog(this, "数据加载中...");
        if (getIntent() != null) {
            // Missing extra leaves keyword null, and that null is passed to the presenter
            // unchanged.
            keyword = getIntent().getStringExtra("keyword");
        }

        initLayout(R.layout.activity_shoplist);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first keeps a late fix from reaching views of a destroyed screen.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void showShops(List<BusinessBean.ListBean.DataBean> shopList) {
        // The list is kept by reference; a null or empty result hides the list and shows the
        // no-data view without clearing the adapter.
        businessList = shopList;

        if (businessList != null && businessList.size() > 0) {
            shopAdapter.setDataList(businessList);
            refreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }

        shopAdapter.notifyDataSetChanged();

        // A success code of 0 ends only the gesture that started the load; onError ends the same
        // gesture with 1.
        if (refreshMode == 1) {
            refreshLayout.refreshFinish(0);
        } else if (refreshMode == 2) {
            refreshLayout.loadMoreFinish(0);
        }
    }

    @Override
    public void showAdvert(AdvertEntity advertEntity) {
        ImageLoader.loadImage(this, advertEntity.getImage(), businessAdvert);
        // Each advert replaces the click listener, so a tap always opens the most recently shown
        // advert.
        businessAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(ShopList.this, advertEntity);
            }
        });
    }

    @Override
    public void showFilters(List<POPBean> areaList, List<POPBean> sortList) {
        // Only references are stored; an open popup keeps showing the old lists until a tab is
        // opened again and showSortPopup swaps them in.
        this.areaList = areaList;
        this.sortList = sortList;
    }

    @Override
    public void showAddressOptions(List<POPBean> addressOptions) {
        // These options become the category tab's list, the second tab, despite the address
        // wording.
        categoryList = addressOptions;
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError() {
        if (refreshMode == 1) {
            refreshLayout.refreshFinish(1);
        } else if (refreshMode == 2) {
            refreshLayout.loadMoreFinish(1);
        }
    }

    public final void startLocation() {
        // The loading dialog stays up until the first location callback, which hides it whatever
        // the result.
        this.showLoading();
        // The client and its listener are set up only once, so repeat calls from the
        // change-address button just restart it.
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            // 注册位置监听器
            locationClient.registerLocationListener(locationReceiver);
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");    // 地址信息
            option.setOpenGps(true);    // 设置是否使用gps
            // bd09ll asks for coordinates in Baidu's own coordinate system, so currentLatLng
            // matches what the Baidu map and presenter use.
            option.setCoorType("bd09ll");    // 设置百度经纬度坐标系格式
            // The interval is in milliseconds, 30 seconds, but each callback stops the client, so
            // every start yields one fix.
            option.setScanSpan(30000);  // 定位时间间隔
            locationClient.setLocOption(option);
        }
        locationClient.start();
        // requestLocation asks for a fix right away instead of waiting for the first scan
        // interval.
        locationClient.requestLocation();
    }

    // 百度SDK 定位监听器 BDLocationListener
    public class LocationReceiver implements BDLocationListener {
        public LocationReceiver() {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            hideLoading();
            if (location != null) {
                // A fix with no city name is treated like a failed fix and falls back to the
                // default city string.
                if (location.getCity() != null && !"".equals(location.getCity())) {
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    cityText.setText(location.getCity());
                    addressText.setText("当前位置:" + location.getCity() + location.getDistrict() + location.getStreet());
                    cityName = location.getCity();
                    // The last character of the city name is dropped before the database lookup;
                    // for a three-character name only the first two characters are searched and
                    // kept in cityName.
                    cityName = cityName.substring(0, cityName.length() - 1);
                    loadShops(cityName);
                    // Stopping after the first usable callback keeps the periodic scan from
                    // reloading shops every 30 seconds.
                    locationClient.stop();
                } else {
                    loadShops(getString(R.string.mall_193));
                    locationClient.stop();
                }
            } else {
                loadShops(getString(R.string.mall_193));
                locationClient.stop();
            }
        }
    }

    public final void loadShops(String cityName) {
        // The first matching row's code becomes cityId; with no match it is empty and the
        // presenter still receives the city name.
        List<City> list = new CityImpl().queryCityId(cityName);
        if (list != null && list.size() > 0) {
            cityId = list.get(0).getCode() + "";
        } else {
            cityId = "";
        }
        // A new presenter is built on every lookup, and the old one is not released here.
        presenter = new ShopListPresenter(ShopList.this, ShopList.this, cityId, cityName, currentLatLng);
        presenter.start();
        // start runs before the first query, so the presenter sets itself up before results come
        // back through the view callbacks.
        presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
    }

    public final void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.shoplist_pop, null);
        popAdapter = new PopListAdapter(this);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(popAdapter);
        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.POPAnimationPreview);
        // A partly transparent black backdrop is set, giving the popup its background behind the
        // list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        // A non-focusable popup that ignores outside touches stays open while the tabs beneath it
        // are tapped, which lets onClick close or switch it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 地区
                if (selectedTab == 0) {
                    // Exactly one entry per list is marked chosen: all are cleared, then the
                    // tapped index is set, so the adapter draws a single check.
                    for (int i = 0; i < areaList.size(); i++) {
                        areaList.get(i).setChose(0);
                        if (position == i) {
                            areaList.get(i).setChose(1);
                        }
                    }
                    areaId = areaList.get(position).getId() + "";
                    firstTabText.setText(areaList.get(position).getName());
                    popAdapter.notifyDataSetChanged();
                } else if (selectedTab == 1) { // 分类
                    for (int i = 0; i < categoryList.size(); i++) {
                        categoryList.get(i).setChose(0);
                        if (position == i) {
                            categoryList.get(i).setChose(1);
                        }
                    }
                    category = categoryList.get(position).getName() + "";
                    // The first category entry means no category filter, so it is sent as an empty
                    // string rather than its name.
                    if (position == 0) {
                        category = "";
                    }
                    secondTabText.setText(categoryList.get(position).getName());
                    popAdapter.notifyDataSetChanged();

                } else if (selectedTab == 2) { // 排序
                    for (int i = 0; i < sortList.size(); i++) {
                        sortList.get(i).setChose(0);
                        if (position == i) {
                            sortList.get(i).setChose(1);
                        }
                    }
                    // Sort positions map to fixed keys: 0 sends null, 1 sends eva, and any later
                    // position sends distance, so the sort list's order must match this mapping.
                    if (position == 0) {
                        sortKey = null;
                    } else if (position == 1) {
                        sortKey = "eva";
                    } else {
                        sortKey = "distance";
                    }

                    thirdTabText.setText(sortList.get(position).getName());
                    popAdapter.notifyDataSetChanged();
                }
                // Every pick queries right away with all current filters, then the sentinel makes
                // showSortPopup reset the tab colours and dismiss the popup.
                presenter.onLocationSelected(areaId, category, sortKey, currentLatLng, keyword);
                selectedTab = 10000;
                showSortPopup();

            }
        });
    }

    public final void showSortPopup() {
        if (!popupWindow.isShowing()) {
            // Below API 24 the popup drops down under the first tab; from API 24 on it is placed
            // at an absolute screen position instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(firstTabText);
            } else {
                int[] location = new int[2];
                firstTabText.getLocationOnScreen(location);
                // The y offset is the first tab's bottom edge on screen: a tab whose top is at 300
                // px and height is 48 px puts the popup at y 348, x 0, full width.
                popupWindow.showAtLocation(firstTabText, Gravity.NO_GRAVITY, 0, location[1] + firstTabText.getHeight());
                popupWindow.update();
            }
        }
        // The open tab gets the highlight colour and up arrow, the others are reset, and the
        // adapter receives that tab's list, so position indexes in the item listener line up.
        if (selectedTab == 0) {
            firstTabText.setTextColor(Color.parseColor("#63ccfa"));
            firstTabMark.setImageResource(R.drawable.sort_up);
            secondTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            secondTabMark.setImageResource(R.drawable.sort_down);
            thirdTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            thirdTabMark.setImageResource(R.drawable.sort_down);

            popAdapter.setItems(areaList);
        } else if (selectedTab == 1) {
            secondTabText.setTextColor(Color.parseColor("#63ccfa"));
            secondTabMark.setImageResource(R.drawable.sort_up);
            firstTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            firstTabMark.setImageResource(R.drawable.sort_down);
            thirdTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            thirdTabMark.setImageResource(R.drawable.sort_down);

            popAdapter.setItems(categoryList);
        } else if (selectedTab == 2) {
            thirdTabText.setTextColor(Color.parseColor("#63ccfa"));
            thirdTabMark.setImageResource(R.drawable.sort_up);
            secondTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            secondTabMark.setImageResource(R.drawable.sort_down);
            firstTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            firstTabMark.setImageResource(R.drawable.sort_down);

            popAdapter.setItems(sortList);
        } else {
            thirdTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            thirdTabMark.setImageResource(R.drawable.sort_down);
            secondTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            secondTabMark.setImageResource(R.drawable.sort_down);
            firstTabText.setTextColor(getResources().getColor(R.color.default_text_three_color));
            firstTabMark.setImageResource(R.drawable.sort_down);

            popupWindow.dismiss();
        }

        // The adapter is refreshed on every call, so newly swapped lists and changed chosen marks
        // are redrawn.
        popAdapter.notifyDataSetChanged();
    }
}
