/*
 * Shows the offline shops of one industry as markers on a Baidu map. onCreate reads the industry
 * id and name from the intent and leaves at once if the id is absent. Otherwise it sets up the map
 * and calls initViews, which builds the marker pop-up and asks for location permission. A location
 * fix zooms the map there, and refreshShops fetches the first page of shops near that point. A
 * later map status change with reason 3 refetches around the new center. Tapping a marker stores
 * its shop in selectedShop, which the pop-up's go-shop button opens as a web page.
 */
package com.shop.app.offlineshop.markmap;

import com.google.gson.Gson;
import io.reactivex.disposables.CompositeDisposable;
import app.ui.base.PermissionCallback;
import app.net.error.ErrorObserver;
import app.util2.CommonUtils;
import app.util2.LocationPrefs;
import app.util2.MapHelper;
import app.util.ToastUtil;

import app.shop.main.R;
import app.shop.main.R2;
import shop.offline.api.SupplyApi;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.shop.app.offlineshop.bean.BaseOfflineShopBean;
import com.shop.app.offlineshop.bean.FilterBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.BaseActivity;
import common.app.mall.PaymentOptions;
import common.app.my.Web;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MarkMapActivity extends BaseActivity {

    @BindView(R2.id.img_back)
    public ImageView imgBack;
    @BindView(R2.id.title_bar)
    public TextView titleBar;
    @BindView(R2.id.main_bdmap)
    public MapView mMapView;
    /**
     * Taken from mMapView in onCreate; stays null if the activity finishes before that, which is
     * why onDestroy checks it.
     */
    public BaiduMap baiduMap;
    public String industryId, industryName;
    public TextView businessName;
    /**
     * Set only by a marker tap; the go-shop button reads it, which relies on the pop-up appearing
     * only after a tap.
     */
    public OfflineShopBean selectedShop;
    public Gson converter = new Gson();
    /**
     * One info-window view reused for every marker; businessName inside it is rewritten on each
     * tap.
     */
    public View mapDetailView;

    public SupplyApi api = new SupplyApi();
    /**
     * Passed to every request's ErrorObserver and disposed in onDestroy.
     */
    public CompositeDisposable requestTracker = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_markmap);
        industryId = getIntent().getStringExtra("mIndustryId");
        industryName = getIntent().getStringExtra("mIndustryName");
        // An absent or empty id is rejected, and so is the literal string "null"; the activity
        // then shows a message and finishes before any view is bound.
        if (industryId == null || "null".equals(industryId) || "".equals(industryId)) {
            ToastUtil.showToast(getString(R.string.mall_524));
            finish();
            return;
        }
        // Binding after the check means imgBack, titleBar and mMapView stay null on the early-exit
        // path, so the lifecycle methods test mMapView for null.
        ButterKnife.bind(this);
        titleBar.setText(industryName);


        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.main_bdmap);
        baiduMap = mMapView.getMap();
        baiduMap.showMapPoi(true);
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The icon argument is null, so the map draws its default my-location marker.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, null);
        baiduMap.setMyLocationConfigeration(config);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Reads the shop from the marker's extra-info bundle under the key "mark", so
                // every marker on this map must carry its OfflineShopBean there.
                selectedShop = (OfflineShopBean) marker.getExtraInfo().getSerializable("mark");
                businessName.setText(selectedShop.getName());
                // The -30 dp offset is converted to pixels for this screen before being passed
                // with the shop's point.
                MapHelper.showInfoWindow(baiduMap, new LatLng(selectedShop.getLatitude(), selectedShop.getLongitude()),
                        mapDetailView, -CommonUtils.dpToPx(MarkMapActivity.this, 30.0F));
                return false;
            }
        });


        // Runs after the marker listener is set but before any marker exists, so businessName and
        // mapDetailView are ready before the first tap.
        initViews();
    }


    @Override
    public void initViews() {
        // Inflated with no parent; it is shown only through MapHelper.showInfoWindow.
        mapDetailView = LayoutInflater.from(this).inflate(R.layout.map_detail_view, null);
        TextView goShop = (TextView) mapDetailView.findViewById(R.id.go_shop);
        businessName = (TextView) mapDetailView.findViewById(R.id.business_name);
        goShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> mapExtar = new HashMap<>();
                mapExtar.put("from", PaymentOptions.PAGE_OFFLINE);
                // The URL is BASE_SITE plus the supply-detail path and the shop's user id; user id
                // 42 gives BASE_SITE + "/wap/#/offline/supplydetail/42". The "from" extra names
                // the offline page as origin.
                Web.start(MarkMapActivity.this, HttpMethods.BASE_SITE + "/wap/#/offline/supplydetail/" + selectedShop.getUser_id(), selectedShop.getName(), mapExtar);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MapHelper.setMapStatusCallback(new MapHelper.MapStatusCallback() {
            @Override
            public void onMapStatusChanged(MapStatus mapStatus, int reason) {
                // Only status changes reported with reason 3 refetch shops, centered on the map's
                // new target; other reasons keep the current markers.
                if (reason == 3)
                    refreshShops(mapStatus.target);
            }
        }, baiduMap);

        // Requested last, after every listener is in place, because a granted permission starts
        // the first fetch.
        requestLocationPermission();
    }

    public final void requestLocationPermission() {
        requestRuntimePermisssions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A location fix centers the map at zoom level 16 and loads the shops
                        // around the user's position.
                        MapHelper.initLocation(new MapHelper.LocationCallback() {
                            @Override
                            public void onLocation(BDLocation bdLocation) {
                                LatLng start = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                                MapHelper.zoomTo(baiduMap, start, 16);
                                refreshShops(start);
                            }
                        }, MarkMapActivity.this, true);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermisssions) {
                        // On denial the screen shows a message and closes.
                        ToastUtil.showToast(getString(R.string.mall_525));
                        finish();
                    }
                });
    }

    public final void refreshShops(LatLng location) {
        // A TreeMap keeps the request parameters sorted by key.
        Map<String, Object> map = new TreeMap<>();
        map.put("keyword", "");
        map.put("industry", "" + industryId);
        map.put("city", LocationPrefs.getAddress(MarkMapActivity.this));
        // The position is sent as the JSON form of the LatLng.
        map.put("user_position", "" + converter.toJson(location));
        // Filter with no category, an area whose third value is "5" and sorter "1"; with page "1",
        // only the first page is requested.
        map.put("filter", "" + converter.toJson(new FilterBean(new FilterBean.Category(null),
                new FilterBean.Area(null,null,"5"), new FilterBean.Sorter("1"))));
        map.put("page", "1");
        // Dismissed on both the success and the error path.
        progressDialog.show();
        api.getSupplyLists(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(MarkMapActivity.this,requestTracker) {
            @Override
            public void handleNext(BaseEntity response) {
                progressDialog.dismiss();
                if (response.getStatus() == 1) {
                    // data arrives as a generic object, so it is serialized back to JSON and
                    // parsed again as BaseOfflineShopBean.
                    String data = converter.toJson(response.getData());
                    BaseOfflineShopBean bean = converter.fromJson(data, BaseOfflineShopBean.class);
                    List<OfflineShopBean> items = bean.getList().getData();
                    // Clearing first removes the markers of the previous fetch, so they don't pile
                    // up across refreshes.
                    baiduMap.clear();
                    for (int i = 0; i < items.size(); i++) {
                        OfflineShopBean shop = items.get(i);
                        Bitmap bitmap = BitmapFactory.decodeResource(MarkMapActivity.this.getResources(),
                                R.drawable.businessmark);
                        // The shop is passed along with its marker, for the click listener to read
                        // back.
                        MapHelper.addMarker(baiduMap, new LatLng(shop.getLatitude(), shop.getLongitude()), bitmap, shop);
                    }
                } else ToastUtil.showToast(response.getInfo());
            }

            @Override
            public void onError(Throwable t) {
                // super.onError runs first for the shared error handling; dismissing afterwards
                // keeps the dialog from staying up after a failed request.
                super.onError(t);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        if (baiduMap != null)
            baiduMap.setMyLocationEnabled(false);
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onDestroy();
        if (MapHelper.locationClient != null) {
            MapHelper.locationClient = null;
        }
        mMapView = null;
        if (requestTracker != null) requestTracker.dispose();
    }

    @Override
    public void onResume() {
        // Forwards the activity's resume to the map view; the null check covers a map view that
        // was never bound or is already destroyed.
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onPause();
    }
}
