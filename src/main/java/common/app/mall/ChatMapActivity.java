/*
 * Shows a Baidu map where the user picks a place to send in a chat, and hands the chosen place
 * back to the calling screen. onCreate reads a starting city, address and coordinates from the
 * intent and wires the listeners in bindListeners, which also creates the adapter over the shared
 * pois list. requestLocation then asks for permissions and, once a fix arrives, centers the map
 * and calls loadPois. loadPois reverse-geocodes a point and rebuilds pois, and the send button
 * returns the entry at selectedIndex. The flags isNeedLocate and isNeedSearch coordinate map
 * moves, list taps and results from the search screen, and bindListeners has to run before
 * loadPois because loadPois uses poiAdapter.
 */
package common.app.mall;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.ui.base.PermissionCallback;
import app.util2.Logger;
import app.util2.MapHelper;
import app.mall.ui2.ChatLocationPoiAdapter;
import app.util.ToastUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import common.app.base.base.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChatMapActivity extends BaseActivity {
    @BindView(R2.id.img_map)
    public ImageView imgMap;
    @BindView(R2.id.main_top_RL)
    public RelativeLayout mainTopRL;
    @BindView(R2.id.main_pois)
    public ListView poisLL;
    @BindView(R2.id.main_bdmap)
    public MapView mMapView;
    @BindView(R2.id.img_back)
    public ImageView imgBack;
    @BindView(R2.id.group_search_parent)
    public LinearLayout groupSearchParent;
    @BindView(R2.id.search)
    public ImageView search;
    @BindView(R2.id.tv_send)
    public TextView tvSend;
    @BindView(R2.id.dingwei)
    public ImageView dingwei;
    /**
     * Taken from mMapView in onCreate and passed to MapHelper for centering and for map status
     * callbacks.
     */
    public BaiduMap baiduMap;

    /**
     * city comes from the intent, the located fix or the search result; it is the fallback "uid"
     * on send, and the search button needs it.
     */
    public String address, city;
    /**
     * latitude and longitude hold the last located or searched point; onResume reloads the list
     * around them when isNeedSearch is set.
     */
    public double latitude;
    public double longitude;
    /**
     * When geocoding succeeds this entry always sits at index 0 of pois; it is set to null before
     * a fresh locate or map drag so that loadPois builds a new current-position entry.
     */
    public PoiInfo selectedPoi;//当前选中的poi
    public List<PoiInfo> pois = new ArrayList<PoiInfo>();
    public ChatLocationPoiAdapter poiAdapter;
    /**
     * Index into pois used by the send button; it is reset to 0 whenever the list is reloaded.
     */
    public int selectedIndex = 0;
    /**
     * When not null, loadPois inserts it second, right after selectedPoi.
     */
    public PoiInfo initialPoi;
    /**
     * false means the next reason-3 map status change came from centering the map in code, so it
     * is skipped once.
     */
    public boolean isNeedLocate = true;
    /**
     * Set after a search result comes back; onResume acts on it, and loadPois clears it.
     */
    public boolean isNeedSearch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the map SDK before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_chart_map);
        ButterKnife.bind(this);
        baiduMap = mMapView.getMap();
        baiduMap.showMapPoi(true);
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction shown and the default location marker (null).
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        try {
            city = getIntent().getStringExtra("cityName");
            address = getIntent().getStringExtra("address");
            // Missing coordinate extras default to 0.
            latitude = getIntent().getDoubleExtra("latitude", 0);
            longitude = getIntent().getDoubleExtra("longitude", 0);
            bindListeners();
            requestLocation();
        } catch (Exception e) {
            Logger.logMessage("log", getString(StringRes.common_3_7_string_39) + e.toString());
            // Even when setup throws, the location request still runs.
            requestLocation();
        }

    }

    public final void hideKeyboard() {
        // peekDecorView returns null when no decor view exists yet, and then there is nothing to
        // hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // The MapView is released first, then the geocoder and location client held statically in
        // MapHelper; setting mMapView to null makes the onResume and onPause guards skip it.
        mMapView.onDestroy();
        if (MapHelper.geoCoder != null)
            MapHelper.geoCoder.destroy();
        if (MapHelper.locationClient != null)
            MapHelper.locationClient = null;
        mMapView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
            Logger.logMessage("shop", "1111");
            // After a search result, the list is reloaded around the returned point; for example,
            // 39.9,116.4 leads to loadPois(new LatLng(39.9, 116.4)).
            if (isNeedSearch) {
                loadPois(new LatLng(latitude, longitude));
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    public void loadPois(LatLng mapCenterPoint) {
        // Selection is reset to the first entry before the asynchronous geocode result arrives.
        selectedIndex = 0;
        poiAdapter.setSelectedIndex(selectedIndex);
        MapHelper.reverseGeocodeWithCallback(new MapHelper.ReverseGeocodeCallback() {
            @Override
            public void onResult(ReverseGeoCodeResult result) {
                try {
                    pois.clear();
                    // On failure only selectedPoi is kept, when it exists, so the list may end up
                    // empty.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        if (selectedPoi != null) {
                            pois.add(selectedPoi);
                        }
                        poiAdapter.notifyDataSetChanged();
                        return;
                    }
                    List<PoiInfo> poiList = result.getPoiList();
                    // Builds a current-position entry: when nearby POIs exist, its name is the
                    // first POI's name plus a suffix string; otherwise the formatted address is
                    // used. Its location is the geocoded point either way.
                    if (selectedPoi == null) {
                        selectedPoi = new PoiInfo();

                        if (poiList != null && poiList.size() >= 1) {
                            selectedPoi.name = poiList.get(0).name + getString(StringRes.common_3_7_string_45);
                            selectedPoi.address = "(当前位置)";
                            selectedPoi.city = poiList.get(0).city;
                            selectedPoi.location = result.getLocation();
                        } else {
                            selectedPoi.name = result.getAddress();
                            selectedPoi.address = result.getAddress();
                            selectedPoi.city = result.getAddressDetail().city;
                            selectedPoi.location = result.getLocation();
                        }


                    }
                    // Resulting order: selectedPoi, then initialPoi, then the nearby POIs; with 5
                    // results and no initialPoi, pois holds 6 entries and index 0 is the current
                    // point.
                    pois.add(selectedPoi);
                    if (initialPoi != null) {
                        pois.add(initialPoi);
                    }
                    if (poiList != null)
                        pois.addAll(poiList);

                    poiAdapter.notifyDataSetChanged();

                    // After a search, the map is centered on the searched point, and isNeedLocate
                    // is set to false so that this move does not trigger another reload that would
                    // drop selectedPoi.
                    if (isNeedSearch) {
                        isNeedSearch = false;
                        Logger.logMessage("shop", latitude + "||" + longitude);
                        MapHelper.centerOn(baiduMap, new LatLng(latitude, longitude));
                        isNeedLocate = false;
                    }
                } catch (Exception e) {
                    // On an exception, pois stays as far as it was rebuilt.
                    Logger.logMessage("log", e.toString());
                }

            }
        }, mapCenterPoint);
    }

    public final void requestLocation() {
        Logger.logMessage("log", getString(StringRes.common_3_7_string_41));
        // Denial shows a toast and closes the screen.
        requestRuntimePermisssions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapHelper.initLocation(new MapHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        // A null fix sets city to a fallback string and leaves the map and the
                        // list unchanged.
                        if (location == null) {
                            ToastUtil.showToast("定位失败，请打开GPS定位功能");
                            Logger.logMessage("log", getString(StringRes.common_3_7_string_42));
                            city = getString(StringRes.common_3_7_string_43);

                        } else {
                            // A city passed in the intent wins over the located city.
                            if (city == null)
                                city = location.getCity();
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();

                            MapHelper.centerOn(baiduMap, new LatLng(latitude, longitude));
                            loadPois(new LatLng(latitude, longitude));
                        }

                    }
                }, ChatMapActivity.this, true);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(getString(StringRes.common_3_7_string_44));
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public final void bindListeners() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        poisLL = (ListView) findViewById(IdRes.main_pois);
        poiAdapter = new ChatLocationPoiAdapter(this, pois);
        poisLL.setAdapter(poiAdapter);
        tvSend.setOnClickListener(v -> {
            // Send does nothing when the list is empty or selectedIndex is past its end.
            if (pois == null || pois.size() == 0) {
                return;
            }
            if (selectedIndex < pois.size()) {
                PoiInfo bean = pois.get(selectedIndex);
                Intent intent = new Intent();

                // Extras: "city" carries the POI name, "uid" carries the POI's city, or this
                // screen's city when the POI's city is empty, and "address" repeats the name.
                intent.putExtra("city", bean.name);  //名称
                if (bean.city == null || "".equals(bean.city)) {
                    intent.putExtra("uid", city);  //城市
                } else {
                    intent.putExtra("uid", bean.city); //城市
                }
                intent.putExtra("latitude", bean.location.latitude); // 纬度
                intent.putExtra("longitude", bean.location.longitude);  //经度
                intent.putExtra("address", "" + bean.name);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        poisLL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap selects and redraws the row, then centers the map; isNeedLocate is set to
                // false first so that the status change caused by centering does not reload the
                // list.
                selectedIndex = i;
                poiAdapter.setSelectedIndex(selectedIndex);
                poiAdapter.notifyDataSetChanged();
                isNeedLocate = false;
                MapHelper.centerOn(baiduMap, pois.get(selectedIndex).location);
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search needs a known city, and its result returns through onActivityResult with
                // request code 1000.
                if (city == null || TextUtils.isEmpty(city)) {
                    return;
                }
                Intent i = new Intent(ChatMapActivity.this, ChatMapSeachActivity.class);
                i.putExtra("cityName", city);
                startActivityForResult(i, 1000);
            }
        });
        dingwei.setOnClickListener(v -> {
            // Clearing selectedPoi makes the next loadPois build a fresh current-position entry at
            // index 0.
            selectedIndex = 0;
            selectedPoi = null;
            poiAdapter.setSelectedIndex(selectedIndex);

            requestLocation();
        });

        MapHelper.setMapStatusCallback(new MapHelper.MapStatusCallback() {
            @Override
            public void onMapStatusChanged(MapStatus status, int reason) {

                // Only status changes reported with reason 3 are handled here.
                if (reason == 3) {
                    if (!isNeedLocate) {

                        //当前事件来源于listview点击所引起，所以要拦截
                        isNeedLocate = true;
                        return;
                    }

                    // The new map center becomes the point for the nearby search, and the old
                    // selection is dropped.
                    LatLng mapCenterPoint = status.target;
                    selectedPoi = null;
                    Logger.logMessage("shop", getString(StringRes.common_3_7_string_40) + mapCenterPoint.toString());
                    loadPois(mapCenterPoint);
                }
            }
        }, baiduMap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled; missing coordinate extras become 0.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1000:
                    longitude=data.getDoubleExtra("longitude", 0);
                    latitude=data.getDoubleExtra("latitude", 0);
                    address=data.getStringExtra("address");
                    city=data.getStringExtra("city");

                    // selectedPoi is reused or created, with its name and address both set to the
                    // returned address, so it becomes index 0 after the reload.
                    if(selectedPoi==null){
                        selectedPoi=new PoiInfo();
                    }
                    selectedPoi.address=address;
                    selectedPoi.city=city;
                    selectedPoi.name=address;

                    selectedPoi.location=new LatLng(latitude,longitude) ;
                    Logger.logMessage("shop", getString(StringRes.common_3_7_string_46) + new Gson().toJson(selectedPoi));
                    selectedIndex = 0;

                    // The reload is deferred to onResume, which runs after this callback returns.
                    isNeedSearch = true;
                    break;
            }
        }
    }

}
