/*
 * Shows the offline shops of one city in a pull-to-refresh list. Its header holds a banner
 * carousel, an industry menu pager and an advert grid. A ShopListPresenter created with the city
 * name does the loading and reports back through the ShopListView callbacks (showBanners,
 * showAdverts, showIndustries, showShops, showError). refreshMode records which gesture started
 * the last request, so those callbacks can close the right indicator. The city starts from
 * LocationPrefs and can be changed through ChooseCityActivity. On the first location fix after
 * permissions are granted, the city is replaced and a new presenter is started. The location
 * client is stopped in onPause and onDestroy.
 */
package com.shop.app.offlineshop.business;

import app.ui.base.PermissionCallback;

import app.util.ToastUtil;

import app.util2.ImageLoader;
import app.util2.LocationPrefs;
import app.util2.MapHelper;

import shop.module.core.IdRes;
import shop.module.core.LayoutRes;
import shop.module.core.StringRes;

import app.zenmelix.shoplist.ShopListContract;
import app.zenmelix.shoplist.ShopListPresenter;
import app.zenmelix.shoplist.ShopListView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.shop.app.mall.ChooseCityActivity;
import com.shop.app.mall.Search;
import com.shop.app.offlineshop.bean.AllIndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.view.OffLineMenuPageView;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.im.ui.view.RoundNumber;
import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;
import common.app.my.Web;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 线下实体店页面
 */
public class BusinessActivity extends BaseActivity implements View.OnClickListener,ShopListView{
    /**
     * Kept filled from showIndustries and handed as a whole to the menu pager.
     */
    public List<AllIndustryBean> industryList = new ArrayList<>();
    /**
     * This same instance is given to adAdapter, so showAdverts must change it in place.
     */
    public List<AdvertEntity> adverts = new ArrayList<>();
    public View headerView;
    public ImageCycleView bannerView;
    public OffLineMenuPageView menuPageView;
    public NoScrollGridView adGridView;
    public PullToRefreshLayout refreshLayout;
    public PullableListView listView;
    public ImageView toTopButton;
    public ImageView qrView;
    public ImageView newsView;
    public TextView addressView;
    public RoundNumber tabNumber;
    public BusinessADAdapter adAdapter;
    public LinearLayout searchLayout;
    public BusinessAdapter adapter;
    /**
     * Refilled in place by showShops and handed to BusinessAdapter through setList.
     */
    public List<OfflineShopBean> shopList = new ArrayList<>();
    public Intent intent;

    /**
     * 0 is the initial load, 1 a pull-down refresh and 2 a load-more. With 0, neither showShops
     * nor showError finishes a pull indicator.
     */
    public int refreshMode = 0;
    public ShopListContract presenter;
    /**
     * Stays empty when queryCityCode finds no matching city.
     */
    public String cityId = "";
    public String cityName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.fragment_business);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with data for request 1000, the code used when the
        // address view is tapped.
        if(null != data){
            if(resultCode == Activity.RESULT_OK){
                if(requestCode == 1000){
                    addressView.setText(data.getExtras().getString("cityName"));
                    LocationPrefs.setCityId(this,data.getExtras().getString("cityId"));
                    LocationPrefs.setAddress(this,data .getExtras().getString("cityName"));
                    // The existing presenter gets the new name. A new presenter is built only on
                    // the first location fix.
                    presenter.setCity(data .getExtras().getString("cityName"));
                }
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // The city starts from the last saved address, and its code is looked up and written back.
        // An unknown name stores an empty ID.
        cityName = LocationPrefs.getAddress(this);
        cityId = queryCityCode(cityName);
        LocationPrefs.setCityId(this,cityId);
        // The Baidu map SDK is initialized with the application context before any location or map
        // work on this screen.
        SDKInitializer.initialize(getApplicationContext());
        qrView = (ImageView)findViewById(IdRes.business_qr);
        newsView = (ImageView)findViewById(IdRes.business_news);
        addressView = (TextView) findViewById(IdRes.business_address);
        searchLayout = (LinearLayout)findViewById(IdRes.search_lin);

        tabNumber = (RoundNumber) findViewById(IdRes.tab_number);
        // Starts the badge with an empty message.
        tabNumber.setMessage("");
        qrView.setOnClickListener(this);
        newsView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        findViewById(IdRes.imgBack).setOnClickListener(this);
        refreshLayout = (PullToRefreshLayout)findViewById(IdRes.refresh_view);
        listView = (PullableListView)findViewById(IdRes.content_view);

        // Inflated without a parent, so the header's layout params come from the ListView once it
        // is added.
        headerView = getLayoutInflater().inflate(LayoutRes.business_hared,null);
        menuPageView = (OffLineMenuPageView)headerView.findViewById(IdRes.business_menu);
        bannerView = (ImageCycleView) headerView.findViewById(IdRes.view_pager);
        new BusinessMenuAdapter(this);
        adGridView = (NoScrollGridView) headerView.findViewById(IdRes.business_ad);
        adAdapter = new BusinessADAdapter(this,adverts);
        adGridView.setAdapter(adAdapter);
        toTopButton = (ImageView) findViewById(IdRes.gotop);
        addressView.setText(cityName);
        // initData calls start on this presenter, so initViews must run first.
        presenter = new ShopListPresenter(this,this,cityName);
        // The header is added before setAdapter, which older Android versions require. It occupies
        // list position 0, so shop rows start at 1.
        listView.addHeaderView(headerView);
        adapter = new BusinessAdapter(this);
        listView.setAdapter(adapter);
        // Each gesture records its mode before calling the presenter, so the callbacks that follow
        // know which indicator to close.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 1;
                presenter.start();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshMode = 2;
                presenter.loadShops();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Checked only when scrolling stops. For example, a last visible position
                        // of 7 shows the button and 6 hides it.
                        if (listView.getLastVisiblePosition() > 6){
                            toTopButton.setVisibility(View.VISIBLE);
                        }else{
                            toTopButton.setVisibility(View.GONE);
                        }
                        // This check overrides the one above. Whenever the first row, the header,
                        // is on screen, the button stays hidden.
                        if (listView.getFirstVisiblePosition() == 0) {
                            //顶部状态，你可以在这里隐藏某个按钮
                            toTopButton.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        toTopButton.setOnClickListener(this);
    }
    @Override
    public void initData() {
        // Starts the first load with refreshMode still 0, so no pull indicator is finished when
        // results arrive.
        presenter.start();
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.imgBack) {
                finish();
        } else if (id == IdRes.gotop) {
                // setSelection jumps to the top at once, and smoothScrollToPosition then settles
                // any scroll still in progress.
                listView.setSelection(0);
                listView.smoothScrollToPosition(0);
                toTopButton.setVisibility(View.GONE);
        } else if (id == IdRes.business_address) {
                intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("LocationCity", cityName);
                intent.putExtra("LocationCityId", cityId);
                // Request code 1000 is the one onActivityResult checks for.
                startActivityForResult(intent, 1000);
        } else if (id == IdRes.search_lin) {
                intent = new Intent(this, Search.class);
                // Opens search scoped to offline shops with no industry filter.
                intent.putExtra("type","offline");
                intent.putExtra("mIndustryId","");
                this.startActivity(intent);
        }

    }

    /**
     * Returns the code of the first city matching the name, turned into a string by concatenation.
     * It returns "" when the query yields null or no rows.
     */
    public final String queryCityCode(String name) {
        List<City> list = new CityImpl().queryCityId(name);
        if (list != null && list.size() >= 1) {
            return list.get(0).getCode() + "";
        }
        return "";
    }

    @Override
    public void showLoading() {
        // progressDialog comes from BaseActivity.
        progressDialog.show();
    }

    @Override
    public void hindeLoading() {
        progressDialog.dismiss();
    }

    /**
     * Closes whichever indicator the last gesture opened, passing 1 where showShops passes 0.
     */
    @Override
    public void showError() {
        if(refreshMode == 1){
            refreshLayout.refreshFinish(1);
        }else  if(refreshMode == 2){
            refreshLayout.loadmoreFinish(1);
        }
    }

    @Override
    public void setPresenter(ShopListContract presenter) {

    }

    @Override
    public void showMsg(int msg) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showAdverts(List<AdvertEntity> adverts) {
        // The list is cleared first, so a null or empty result empties the grid as well as hiding
        // it.
        this.adverts.clear();
        if(adverts != null && adverts.size() >=1){
            adGridView.setVisibility(View.VISIBLE);
        }else{
            adGridView.setVisibility(View.GONE);
        }
        if(adverts != null){
            this.adverts.addAll(adverts);
        }
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBanners(List<AdvertEntity> adverts) {
        // With no banners, the carousel is hidden and setData is skipped, so it keeps its previous
        // data.
        if (adverts != null && adverts.size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
            return;
        }
        // The carousel calls back to load each image and to open the tapped advert's URL in Web.
        bannerView.setData(adverts, new ImageCycleView.BannerCallback() {
            @Override
            public void displayImage(String pictureUrl, ImageView ivLogo) {
                ImageLoader.loadImageWithDefaults(BusinessActivity.this,pictureUrl,ivLogo);
            }

            @Override
            public void onImageClick(AdvertEntity info, int postion, View imageView) {
                Web.start(BusinessActivity.this, ImageLoader.toFullUrl(info.getUrl()), info.getName(), null);
            }
        });
    }

    @Override
    public void showIndustries(List<AllIndustryBean> list) {
        // A null list is ignored and keeps the current menu. An empty list clears it.
        if(list==null)return;
        industryList.clear();
        industryList.addAll(list);
        menuPageView.setImageResources(industryList);
    }

    @Override
    public void showShops(List<OfflineShopBean> list) {
        // A null list keeps the current rows, but the pull indicator below is still finished.
        if(null != list){
            shopList.clear();
            shopList.addAll(list);
            adapter.setList(shopList);
            adapter.notifyDataSetChanged();
        }
        if(refreshLayout == null) return;
        if(refreshMode == 1){
            refreshLayout.refreshFinish(0);
        }else if(refreshMode == 2){
            refreshLayout.loadmoreFinish(0);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only the first fix in this activity's life overrides the city. Later fixes just update the
     * saved coordinates.
     */
    public boolean firstLocate = true;
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so permissions are checked and location restarts each time the
        // screen returns.
        requestRuntimePermisssions(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapHelper.initLocation(new MapHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        // Every fix stores the latest coordinates, whether or not it is the first.
                        LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
                        LocationPrefs.setLatLng(BusinessActivity.this,latLng);
                        if(firstLocate){
                            cityName = location.getCity();
                            // Every occurrence of three resource strings is removed from the
                            // reported city name before its code is looked up and saved.
                            cityName = cityName.replace(BusinessActivity.this.getString(StringRes.shop_string_50),"");
                            cityName = cityName.replace(BusinessActivity.this.getString(StringRes.shop_string_51),"");
                            cityName = cityName.replace(BusinessActivity.this.getString(StringRes.shop_string_52),"");
                            cityId = BusinessActivity.this.queryCityCode(cityName);
                            LocationPrefs.setAddress(BusinessActivity.this,cityName);//地址
                            LocationPrefs.setCityId(BusinessActivity.this,cityId);
                            firstLocate = false;
                            addressView.setText(cityName);
                            // Replaces the presenter created in initViews and starts a full reload
                            // for the located city. refreshMode keeps whatever value it last had.
                            presenter = new ShopListPresenter(BusinessActivity.this,BusinessActivity.this,cityName);
                            presenter.start();
                        }
                    }
                }, BusinessActivity.this, false);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(BusinessActivity.this.getString(StringRes.mall_525));
                // Without location permission, the screen shows a message and closes.
                BusinessActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the location client held in MapHelper's static field and clears that field.
        LocationClient locationClient = MapHelper.locationClient;
        if (locationClient != null) {
            locationClient.stop();
            MapHelper.locationClient = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same cleanup is repeated here. After onPause the field is already null, so this is
        // skipped.
        LocationClient locationClient = MapHelper.locationClient;
        if (locationClient != null) {
            locationClient.stop();
            MapHelper.locationClient = null;
        }
    }

}
