/*
 * Static helpers around the Baidu map SDK for device location, reverse geocoding, city POI search,
 * map status events, markers, info windows and capturing a view as a bitmap. Each asynchronous
 * feature stores its caller's callback in one static field and then starts the SDK request. A
 * nested listener reads that field through a getter when the result arrives, so a newer call
 * replaces the callback that an older pending request will report to. initLocation must run before
 * the first startLocation, because the client is built once and registers whatever listener is in
 * place at that moment.
 */
package app.util2;

import app.bus.AppContext;
import app.bus.StringRes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.io.Serializable;
import java.util.List;

public class MapHelper {

    /**
     * Created on the first reverseGeocode and reused by every later one.
     */
    public static GeoCoder geoCoder;
    /**
     * Built once in startLocation and kept for later start and stop cycles; its options are set
     * only on that first build.
     */
    public static LocationClient locationClient;
    public static LocationListener locationListener;
    /**
     * When true, the client stops on the first usable fix; when false, every fix is forwarded.
     */
    public static boolean oneShot = true;
    public static LocationCallback locationCallback;
    public static ReverseGeocodeCallback geocodeCallback;
    public static PoiCallback poiCallback;
    public static MapStatusCallback mapStatusCallback;

    /**
     * Renders the view into its drawing cache at its own measured size and returns that cache
     * bitmap. Turning the cache off and then on drops any earlier cached bitmap, so the result
     * shows the view's current content.
     */
    public static Bitmap captureView(View view){
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        // Measure without constraints so the view takes its natural size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Lays the view out from the origin at the measured size, which sets the bounds the
        // drawing cache is built from.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public static interface LocationCallback {
        void onLocation(BDLocation location);
    }

    public static interface ReverseGeocodeCallback {
        void onResult(ReverseGeoCodeResult result);
    }

    public static interface MapStatusCallback {
        void onMapStatusChanged(MapStatus mapStatus, int status);
    }

    /**
     * A fresh LocationListener is created on each call, but only the one present when the client
     * is first built gets registered. That still works because the listener reads the callback and
     * the one-shot mode from the static fields.
     */
    public static void initLocation(LocationCallback callback, Context context, boolean zuoshihpdoeoneshot) {
        locationCallback = callback;
        locationListener = new LocationListener();
        oneShot = zuoshihpdoeoneshot;
        startLocation(context);
    }

    public static void reverseGeocodeWithCallback(ReverseGeocodeCallback callback, LatLng latLng) {
        geocodeCallback = callback;
        reverseGeocode(latLng);
    }

    /**
     * Stores the callback before attaching the shared mapStatusListener, which forwards each
     * status change to it.
     */
    public static void setMapStatusCallback(MapStatusCallback callback, BaiduMap baiduMap) {
        mapStatusCallback = callback;
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    }

    public static void searchPoiWithCallback(PoiCallback callback, String city, String keyword) {
        poiCallback = callback;
        searchPoi(city, keyword);
    }

    /**
     * Animates to the point at the given zoom level; the int is widened to the float the factory
     * takes.
     */
    public static void zoomTo(BaiduMap baiduMap, LatLng latLng, int zoom) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, zoom);
        baiduMap.animateMapStatus(update);
    }

    public static void centerOn(BaiduMap baiduMap, LatLng latLng) {
        // Same as zoomTo but always at zoom level 16.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16.0f);
        baiduMap.animateMapStatus(update);
    }

    /**
     * Draws the marker with the bitmap at z-index 9 and attaches the object under the key "mark",
     * so a click handler can read it back from the marker's extra info.
     */
    public static void addMarker(BaiduMap baiduMap, LatLng latLng, Bitmap bitmap, Serializable marker) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor).zIndex(9);
        Marker overlay = (Marker) baiduMap.addOverlay(options);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mark", marker);
        overlay.setExtraInfo(bundle);
    }

    public static void showInfoWindow(BaiduMap baiduMap, LatLng latLng, View v, int offset) {
        InfoWindow infoWindow = new InfoWindow(v, latLng, offset);
        baiduMap.showInfoWindow(infoWindow);
    }

    public interface PoiCallback {
        void onPoiResults(List<PoiInfo> poiInfoList);
    }

    public static LocationCallback getLocationCallback() {
        return locationCallback;
    }

    public static PoiCallback getPoiCallback() {
        return poiCallback;
    }

    public static ReverseGeocodeCallback getGeocodeCallback() {
        return geocodeCallback;
    }

    public static MapStatusCallback getMapStatusCallback() {
        return mapStatusCallback;
    }

    /**
     * Creates a new PoiSearch for each call and asks only for the first page of up to 100 results;
     * the answer comes back through PoiSearchListener to the stored poiCallback.
     */
    public static void searchPoi(String city, String keyword) {
        String search_city = city;
        // A null city falls back to the app's string resource common_string_80.
        if (search_city == null) {
            search_city = AppContext.getInstance().getApplicationContext().getString(StringRes.common_string_80);
        }
        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        PoiCitySearchOption option = new PoiCitySearchOption()
                .keyword(keyword)
                .city(search_city)
                .pageCapacity(100)
                .pageNum(0);
        poiSearch.searchInCity(option);
    }

    public static void startLocation(Context context) {
        // Configuration happens only on the first call. It asks for address, location description
        // and nearby POI list with each fix, turns GPS on, and repeats fixes every 1000 ms.
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption clientOption = new LocationClientOption();
            clientOption.setCoorType("bd09ll");
            clientOption.setIsNeedAddress(true);
            clientOption.setIsNeedLocationDescribe(true);
            clientOption.setIsNeedLocationPoiList(true);
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            clientOption.setOpenGps(true);
            clientOption.setScanSpan(1000);
            locationClient.setLocOption(clientOption);
        }
        // start and requestLocation run on every call, so a one-shot client that stopped after its
        // fix can be started again here.
        locationClient.start();
        locationClient.requestLocation();
    }

    public static void reverseGeocode(LatLng latLng) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        // A new listener is set on every call; it forwards to whatever geocodeCallback holds when
        // the result arrives.
        geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener());
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    public static class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is dropped, and so is one whose latitude and longitude are both exactly
            // 0. In one-shot mode the client is stopped before the callback runs, so later
            // periodic fixes are not delivered.
            if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
                if (isOneShot()) {
                    if (locationClient != null) {
                        locationClient.stop();
                        if (getLocationCallback() != null) {
                            getLocationCallback().onLocation(location);
                        }
                    }
                } else {
                    if (getLocationCallback() != null) {
                        getLocationCallback().onLocation(location);
                    }
                }
            }
        }
    }

    public static boolean isOneShot() {
        return oneShot;
    }

    // Status codes: 1 = change started, 2 = changing, 3 = change finished.
    public static BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            getMapStatusCallback().onMapStatusChanged(mapStatus, 1);
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            getMapStatusCallback().onMapStatusChanged(mapStatus, 2);
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            getMapStatusCallback().onMapStatusChanged(mapStatus, 3);
        }

        // This overload, which also receives an int, forwards nothing, so status 1 comes only from
        // the one-argument start method.
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }
    };

    public static class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Any exception from the callback is logged and swallowed here, so it does not reach
            // the geocoder.
            try {
                getGeocodeCallback().onResult(reverseGeoCodeResult);
            } catch(Exception exception) {
                Log.d("Exception", exception.toString());
            }
        }
    }

    public static class PoiSearchListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // The whole result is passed to Logger as JSON before the list is handed on. An
            // exception anywhere in this block, including one thrown by the callback itself, leads
            // to a second call with null, so callers must treat null as a failed search.
            try {
                Logger.logEvent("logN", new com.google.gson.Gson().toJson(poiResult));
                getPoiCallback().onPoiResults(poiResult.getAllPoi());
            } catch (Exception ex) {
                Logger.logEvent("logN", ex.toString());
                getPoiCallback().onPoiResults(null);
            }
        }


        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        }
    }

}
