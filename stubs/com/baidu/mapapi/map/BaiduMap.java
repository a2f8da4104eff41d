package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map controller. It keeps the map state (centre, zoom), the overlays and the
 * info window; a status change is reported to the status listener (start, change, finish) on the
 * main thread, as a map move would be.
 */
public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);
        void onMapStatusChangeStart(MapStatus mapStatus, int reason);
        void onMapStatusChange(MapStatus mapStatus);
        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Overlay> overlays = new ArrayList<>();
    public MapStatus mapStatus = new MapStatus(new LatLng(0, 0), 12f);
    public InfoWindow infoWindow;
    public MyLocationData myLocationData;
    public MyLocationConfiguration myLocationConfiguration;
    public boolean showPoi, myLocationEnabled;
    OnMapStatusChangeListener statusListener;
    OnMapClickListener clickListener;
    OnMarkerClickListener markerClickListener;

    public void showMapPoi(boolean show) { showPoi = show; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) { myLocationConfiguration = configuration; }
    public void setMyLocationData(MyLocationData data) { myLocationData = data; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }
    /**
     * Click listeners are kept but never called here; the Baidu map calls them on taps.
     */
    public void setOnMapClickListener(OnMapClickListener listener) { clickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setMapStatus(MapStatusUpdate update) {
        animateMapStatus(update);
    }

    /**
     * Nothing is drawn or animated: the state changes at once and the listener gets start, change
     * and finish together on a later main-loop turn, unlike the Baidu map, which animates the
     * move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target,
                update.zoom != null ? update.zoom : mapStatus.zoom);
        final MapStatus status = mapStatus;
        final OnMapStatusChangeListener listener = statusListener;
        if (listener == null) return;
        handler.post(() -> {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }
}
