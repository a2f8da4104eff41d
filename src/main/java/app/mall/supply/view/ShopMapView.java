/*
 * Presenter contract for a shop map: map ready, a picked location with province, city, area,
 * coordinates and address, and a navigate action.
 */
package app.mall.supply.view;

import app.ui.base.Presenter;

import com.baidu.mapapi.model.LatLng;

public interface ShopMapView extends Presenter {
    void onMapLoaded();

    void onLocationSelected(String provinceName, String cityName, String areaName,
                            LatLng LatLng,
                            String address);

    void onNavigate();
}
