/*
 * Lets the user pick a location on a Baidu map and hands it back to the calling activity.
 * initViews wires up the title bar, the map, a reverse geocoder and a location client that reports
 * a fix every second. Each fix, map tap or finished pan puts a single marker on the map and
 * requests a reverse geocode. The geocode result fills currentLatLng and address. The right
 * title-bar button returns these as "lat", "lng" and "address" extras with RESULT_OK, and panning
 * stops the location client so later fixes no longer move the marker.
 */
package com.shop.app.mall;

import resources.common.mall.DrawableRes;
import resources.common.mall.IdRes;
import resources.common.mall.LayoutRes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class ShopMapActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {
	public TitleBarView titleBar;
	public BitmapDescriptor markerIcon;
	public MapView mapView;
	public BaiduMap baiduMap;
	public MyLocationConfiguration.LocationMode locationMode;
	public LocationClient locationClient;
	/**
	 * True until the first location fix arrives; only that fix sets the my-location data and
	 * recenters the camera.
	 */
	public boolean firstLocate = true;
	public GeoCoder geoCoder;
	/**
	 * Written by onReceiveLocation and by successful reverse geocodes, and read by rightClick; it
	 * stays null until one of them runs.
	 */
	public LatLng currentLatLng;
	public String address;

	public final void addMarker(LatLng latLng) {
		// Clearing every overlay first means at most one marker is ever shown, always the newest
		// position; the address for it arrives later, asynchronously, in
		// onGetReverseGeoCodeResult.
		baiduMap.clear();
		MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(markerIcon);
		baiduMap.addOverlay(markerOptions);
		// 反地理编码查询
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(latLng);
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}

	@Override
	public void initViews() {
		super.initViews();

		titleBar = (TitleBarView) findViewById(IdRes.title_bar);
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			@Override
			public void leftClick() {
				ShopMapActivity.this.finish();
			}

			@Override
			public void rightClick() {
				Intent intent = new Intent();
				// With no position chosen yet, the click is ignored and the activity stays open
				// without setting a result.
				if (currentLatLng == null) {
					return;
				}
				intent.putExtra("lat", currentLatLng.latitude);
				intent.putExtra("lng", currentLatLng.longitude);
				intent.putExtra("address", address);
				ShopMapActivity.this.setResult(RESULT_OK, intent);
				ShopMapActivity.this.finish();
			}
		});
		// The right image serves as the confirm button handled by rightClick above.
		titleBar.setRightImgVisable(true);
		markerIcon = BitmapDescriptorFactory.fromResource(DrawableRes.icon_openmap_focuse_mark);
		mapView = (MapView) findViewById(IdRes.main_bdmap);
		baiduMap = mapView.getMap();

		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// 设置地图缩放级别
		MapStatus mapStatus = new MapStatus.Builder().zoom(14).build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapStatusUpdate);
		mapView.showZoomControls(false);

		baiduMap.setOnMapStatusChangeListener(this);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// The boolean argument enables direction display for the my-location indicator in NORMAL
		// mode.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption locationClientOption = new LocationClientOption();
		// bd09ll asks for Baidu latitude/longitude coordinates, the same kind of LatLng the map
		// hands to tap and pan callbacks, so all positions fed to addMarker share one system.
		locationClientOption.setCoorType("bd09ll");
		// 设置需要地址信息
		locationClientOption.setIsNeedAddress(true);
		// 设置需要位置语义化结果
		locationClientOption.setIsNeedLocationDescribe(true);
		// 设置需要POI结果
		locationClientOption.setIsNeedLocationPoiList(true);
		locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 使用gps
		locationClientOption.setOpenGps(true);
		// 每1000ms定位一次
		locationClientOption.setScanSpan(1000);
		locationClient.setLocOption(locationClientOption);
		// From here fixes arrive periodically in onReceiveLocation until stop is called in
		// onMapStatusChangeFinish or onDestroy.
		locationClient.start();
		// 地图点击事件处理
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				addMarker(latLng);
			}

			@Override
			public void onMapPoiClick(MapPoi mapPoi) {

			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_shop_map);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The map view and location client are tied to this activity's lifetime, so they are
		// released here along with the geocoder.
		mapView.onDestroy();
		locationClient.stop();
		geoCoder.destroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		try {
			// On success both the address and the coordinates are taken from the geocoder's
			// result, so the returned lat/lng are the geocoded location. On failure a toast is
			// shown and the previous values are kept.
			if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
				reverseGeoCodeResult.getPoiList();
				address = reverseGeoCodeResult.getAddress();
				currentLatLng = reverseGeoCodeResult.getLocation();
			} else {
				Toast.makeText(this, "未能找到结果，请重新输入", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// Stopping updates first prevents the next one-second fix from replacing the pan target
		// with the device position. The marker then goes to the map center where the pan ended.
		locationClient.stop();
		addMarker(mapStatus.target);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

	}

	@Override
	public void onPause() {
		super.onPause();
		// MapView needs the activity's pause and resume forwarded to it; onResume below does the
		// matching call.
		mapView.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || baiduMap == null) {
			return;
		}
		// For example, with fixes every 1000 ms, only the first sets the location dot and animates
		// to zoom 14; later fixes skip this block.
		if (firstLocate) {
			firstLocate = false;
			MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locationData);
			MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14f);
			baiduMap.animateMapStatus(statusUpdate);
		}
		// Every fix, not only the first, moves the marker and resets currentLatLng until the
		// location client is stopped.
		currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		addMarker(currentLatLng);
		location.getCity();
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(new LatLng(location.getLatitude(), location.getLongitude()));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
		// Reverse geocode results reach onGetReverseGeoCodeResult through this listener, which is
		// first registered in initViews.
		geoCoder.setOnGetGeoCodeResultListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
