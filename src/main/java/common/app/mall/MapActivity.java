/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling activity as a result
 * intent. onCreate sets up the map and registers a map-status callback that reverse-geocodes the
 * map centre. It then picks a starting point in one of three ways: the intent's coordinates, a POI
 * search for the intent's city and address, or the device location through startLocating. Each
 * reverse geocode rebuilds poiList, and tapping an entry there returns it and finishes. The search
 * box fills searchResultList in an overlay list, and picking a search result becomes selectedPoi
 * and recentres the map.
 */
package common.app.mall;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.ui.base.PermissionCallback;
import app.mall.ui2.LocationPoiAdapter;
import app.mall.ui2.PoiSearchAdapter;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.MapHelper;
import common.app.base.base.BaseActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {

    public MapView mapView;
    public ListView poiListView, searchResultListView;
    public EditText searchEditText;

    public LocationPoiAdapter poiAdapter;
    /**
     * Backing list of poiAdapter, rebuilt by reverseGeocode in a fixed order: fixedPoi at index 0,
     * then currentPoi, then selectedPoi if set, then the geocoder's POIs. The position-0 branch of
     * the list click handler depends on this order.
     */
    public List<PoiInfo> poiList = new ArrayList<>();
    public PoiSearchAdapter searchAdapter;
    /**
     * Backing list of searchAdapter, replaced on each non-empty search result and left as is when
     * the query text is cleared.
     */
    public List<PoiInfo> searchResultList = new ArrayList<>();


    /**
     * Start coordinates read from the intent, defaulting to 0.0. They are overwritten by the first
     * hit of the address search or by a device location fix.
     */
    public double latitude;
    public double longitude;

    /**
     * cityName scopes every POI search and is the "uid" fallback for entries without a city. It
     * stays null until the intent, a location fix or searchPois sets it.
     */
    public String address, cityName;
    /**
     * currentPoi is built only while null, so after the first successful geocode later map moves
     * keep the same entry. selectedPoi comes from the search overlay and is cleared by
     * onBackPressed.
     */
    public PoiInfo currentPoi, fixedPoi, selectedPoi;
    public BaiduMap baiduMap;
    public ImageView backButton;

    /**
     * Uses peekDecorView so no decor view is created just to hide the keyboard; if none exists
     * yet, nothing happens.
     */
    public final void hideKeyboard() {
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Delegates to MapHelper. Only a non-null result with NO_ERROR and a non-null POI list changes
     * poiList; any other result leaves it untouched.
     */
    public void reverseGeocode(LatLng latLng) {
        MapHelper.reverseGeocodeWithCallback(new MapHelper.ReverseGeocodeCallback() {
            @Override
            public void onResult(ReverseGeoCodeResult result) {
                try {
                    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && result.getPoiList() != null) {
                        // Clearing first keeps repeated geocodes, one per qualifying map move,
                        // from stacking entries.
                        poiList.clear();
                        // first entry lets the user choose not to show a location
                        fixedPoi = new PoiInfo();
                        fixedPoi.name = "不显示位置";
                        fixedPoi.address = "";
                        fixedPoi.city = "";
                        // A (0,0) location means picking this entry returns latitude and longitude
                        // of 0.
                        fixedPoi.location = new LatLng(0, 0);
                        poiList.add(fixedPoi);
                        List<PoiInfo> results = result.getPoiList();
                        if (currentPoi == null) {
                            currentPoi = new PoiInfo();
                            // With an empty POI list, the geocoded address serves as both name and
                            // address. Otherwise the first POI's name plus a resource suffix is
                            // used, along with that POI's city.
                            if (results == null || results.size() < 1) {
                                currentPoi.name = result.getAddress();
                                currentPoi.address = result.getAddress();
                                currentPoi.city = result.getAddressDetail().city;
                                currentPoi.location = result.getLocation();
                            } else {
                                currentPoi.name = results.get(0).name + getString(StringRes.common_string_34);
                                currentPoi.address = "(当前位置)";
                                currentPoi.city = results.get(0).city;
                                currentPoi.location = result.getLocation();
                            }
                        }

                        poiList.add(currentPoi);
                        if (selectedPoi != null)
                            poiList.add(selectedPoi);
                        poiList.addAll(results);
                        // Only the adapter notification is posted to the UI thread; the list
                        // itself is mutated in the callback.
                        runOnUiThread(() -> poiAdapter.notifyDataSetChanged());
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so poiList may be left cleared or half rebuilt.
                    Logger.logMessage("log", ""+e.toString());
                }

            }
        }, latLng);


    }

    /**
     * Must run after setContentView. onCreate calls it before any geocode or search, so both
     * adapters exist when their callbacks notify them.
     */
    public final void initViews() {
        backButton = findViewById(IdRes.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen only when the search overlay is hidden; otherwise it just
                // hides the overlay and clears the text. Unlike onBackPressed, it keeps
                // selectedPoi.
                if (searchResultListView.getVisibility() == View.GONE) {
                    finish();
                } else {
                    searchResultListView.setVisibility(View.GONE);
                    searchEditText.setText("");
                }
            }
        });

        poiListView = findViewById(IdRes.main_pois);
        searchResultListView = findViewById(IdRes.main_search_pois);
        searchEditText = findViewById(IdRes.main_search_address);
        poiAdapter = new LocationPoiAdapter(this, poiList);
        searchAdapter = new PoiSearchAdapter(this, searchResultList);
        poiListView.setAdapter(poiAdapter);
        searchResultListView.setAdapter(searchAdapter);
        poiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes poiList directly because the adapter is backed by the same
                // list.
                PoiInfo poiInfo = poiList.get(position);
                // Position 0 is fixedPoi. Blanking it makes the "city" and "address" extras empty
                // strings, and this also changes the shared fixedPoi object.
                if (position == 0) {
                    poiInfo.address = "";
                    poiInfo.name = "";
                }
                Intent intent = new Intent();
                // The "city" key carries the POI name, while "uid" carries the city.
                intent.putExtra("city", poiInfo.name);
                // An empty or null city, as on fixedPoi, falls back to cityName. The two branches
                // differ only in the "uid" value.
                if (poiInfo.city == null || "".equals(poiInfo.city)) {
                    intent.putExtra("uid", cityName);
                    intent.putExtra("latitude", poiInfo.location.latitude);
                    intent.putExtra("longitude", poiInfo.location.longitude);
                    intent.putExtra("address", "" + poiInfo.name);
                } else {
                    intent.putExtra("uid", poiInfo.city);
                    intent.putExtra("latitude", poiInfo.location.latitude);
                    intent.putExtra("longitude", poiInfo.location.longitude);
                    intent.putExtra("address", "" + poiInfo.name);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeping selectedPoi makes the next reverseGeocode insert it right after
                // currentPoi.
                selectedPoi = searchResultList.get(position);
                MapHelper.centerOn(baiduMap, new LatLng(selectedPoi.location.latitude, selectedPoi.location.longitude));
                searchResultListView.setVisibility(View.GONE);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning true consumes it;
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPois(searchEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the default handling.
                return false;
            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {

            }

            public void beforeTextChanged(CharSequence text, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {
                // Emptying the box hides the overlay but keeps its old results.
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    searchResultListView.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * A null cityName is replaced with a resource string before searching. An empty result hides
     * the overlay and shows a toast naming the city and keyword.
     */
    public final void searchPois(final String keyword) {
        if (cityName == null) cityName = getString(StringRes.common_string_35);
        MapHelper.searchPoiWithCallback(new MapHelper.PoiCallback() {
            @Override
            public void onPoiResults(List<PoiInfo> pois) {
                if (pois != null && pois.size() > 0) {
                    searchResultListView.setVisibility(View.VISIBLE);
                    searchResultList.clear();
                    searchResultList.addAll(pois);
                    runOnUiThread(() -> searchAdapter.notifyDataSetChanged());
                } else {
                    searchResultListView.setVisibility(View.GONE);
                    ToastUtil.showToast("很抱歉,在" + cityName + getString(StringRes.common_string_36) + keyword + getString(StringRes.common_string_37));

                }
            }
        }, cityName, keyword);
    }

    @Override
    public void onBackPressed() {
        if (searchResultListView.getVisibility() == View.VISIBLE) {
            searchResultListView.setVisibility(View.GONE);
            selectedPoi = null;
            searchEditText.setText("");
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialised before setContentView inflates the MapView.
        SDKInitializer.initialize(this.getApplicationContext());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_map);
        mapView = findViewById(IdRes.main_bdmap);
        baiduMap = mapView.getMap();
        baiduMap.showMapPoi(true);
        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        // Location layer in NORMAL mode, with direction shown and the default marker (null).
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        MapHelper.setMapStatusCallback(new MapHelper.MapStatusCallback() {
            @Override
            public void onMapStatusChanged(MapStatus mapStatus, int reason) {
                // Only a reason value of 3 triggers a reverse geocode of the new centre; all other
                // reasons are ignored.
                if (reason == 3) {
                    LatLng target = mapStatus.target;
                    reverseGeocode(target);
                }
            }
        }, baiduMap);

        // Any exception during start-up falls through to startLocating after logging.
        try {
            cityName = getIntent().getStringExtra("cityName");
            address = getIntent().getStringExtra("address");
            latitude = getIntent().getDoubleExtra("latitude", 0.0);
            longitude = getIntent().getDoubleExtra("longitude", 0.0);
            initViews();

            // Coordinates count as given only when both are positive. For example, 39.9/116.4 is
            // used, but a latitude of -33.9 falls through to the address branch.
            if (latitude > 0 && longitude > 0) {
                Logger.logMessage("log", latitude + "||" + longitude + getString(StringRes.common_string_27));
                MapHelper.centerOn(baiduMap, new LatLng(latitude, longitude));
                reverseGeocode(new LatLng(latitude, longitude));
            } else {
                // If the city or the address is missing, the device location is used; otherwise
                // the address is searched within the city.
                if (cityName == null || address == null || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(address)) {
                    startLocating();
                } else {
                    Logger.logMessage("log", latitude + "||" + longitude + getString(StringRes.common_string_28));
                    MapHelper.searchPoiWithCallback(new MapHelper.PoiCallback() {
                        @Override
                        public void onPoiResults(List<PoiInfo> pois) {
                            // A hit centres the map on the first result and geocodes it. No hit
                            // falls back to the device location.
                            if (pois!= null && pois.size() > 0){
                                // The first hit overwrites the start coordinates, so later code
                                // sees the searched position.
                                latitude = pois.get(0).location.latitude;
                                longitude = pois.get(0).location.longitude;
                                MapHelper.centerOn(baiduMap, new LatLng(latitude, longitude));
                                reverseGeocode(new LatLng(latitude, longitude));
                            }else {
                                startLocating();
                            }
                        }
                    },cityName, address);
                }
            }
        } catch (Exception e) {
            Logger.logMessage("log", getString(StringRes.common_string_29) + e.toString());
            startLocating();
        }
    }

    /**
     * Asks for coarse and fine location. A grant starts MapHelper's location client, and a denial
     * shows a toast and closes the screen.
     */
    public final void startLocating() {
        Logger.logMessage("log",getString(StringRes.common_string_30));
        requestRuntimePermisssions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                MapHelper.initLocation(new MapHelper.LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        // With no fix, cityName is reset to a resource string so later searches
                        // still have a scope, and the map is not moved.
                        if (location == null) {
                            ToastUtil.showToast("定位失败，请打开GPS定位功能");
                            Logger.logMessage("log", getString(StringRes.common_string_31));
                            cityName = getString(StringRes.common_string_32);
                            return;
                        }

                        // A city already taken from the intent is kept; only a null one takes the
                        // fix's city.
                        if (cityName == null) {
                            cityName = location.getCity();
                        }

                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                        MapHelper.centerOn(baiduMap, new LatLng(latitude, longitude));
                        reverseGeocode( new LatLng(latitude, longitude));
                    }
                }, MapActivity.this, true);
            }
            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtil.showToast(getString(StringRes.common_string_33));
                finish();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Releases the map view, destroys MapHelper's static geocoder and drops its location
        // client reference.
        mapView.onDestroy();

        if (MapHelper.geoCoder != null)
            MapHelper.geoCoder.destroy();
        if (MapHelper.locationClient != null)
            MapHelper.locationClient = null;
        // Nulling mapView makes the guards in onPause and onResume skip it after destruction.
        mapView = null;
    }

    /**
     * Forwards pause to the MapView while it still exists.
     */
    public void onPause() {
        super.onPause();
        if (this.mapView != null)
            this.mapView.onPause();
    }

    /**
     * Forwards resume to the MapView while it still exists.
     */
    public void onResume() {
        super.onResume();
        if (this.mapView != null)
            this.mapView.onResume();
    }


}
