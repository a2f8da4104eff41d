package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning here: a started
 * client answers once per start/request, on the main thread, with an "unavailable" location (no
 * coordinates, no city), unless a test has set one with setTestLocation (used by the next answer).
 */
public class LocationClient {
    static BDLocation testLocation;

    /** For tests: the next answer of any client is this place. */
    public static void setTestLocation(double latitude, double longitude, String city, String district, String street) {
        BDLocation location = new BDLocation();
        location.latitude = latitude;
        location.longitude = longitude;
        location.city = city;
        location.district = district;
        location.street = street;
        testLocation = location;
    }

    final List<BDLocationListener> listeners = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    LocationClientOption option;
    boolean started, pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        // Stored but never read, so scanSpan brings no repeated answers, as it does in the real
        // client.
        this.option = option;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started || pending) return;
        pending = true;
        handler.post(() -> {
            pending = false;
            if (!started) return;
            BDLocation location = testLocation != null ? testLocation : new BDLocation();
            testLocation = null;
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        });
    }
}
