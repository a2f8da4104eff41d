/*
 * Opens the supply crowdfund web page once fetchLocation has finished. Both paths build a URL on
 * HttpMethods.BASE_SITE that carries the device value, then get an intent for the web activity
 * through ActivityRouter and start it from the holder's bound context. With a location, the URL
 * also carries the coordinates and the page gets one title; on failure the coordinates are left
 * out and the page gets a different title.
 */
package app.mall.holder2;

import app.mall.shop.StringRes;

import android.content.Intent;
import android.util.Log;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;

public class CrowdSupplyCallback implements CrowdProductsViewHolder.CrowdLocationCallback {
    public final CrowdProductsViewHolder holder;
    /**
     * Fixed when the callback is created, from the token read at tap time.
     */
    public final String deviceId;

    public CrowdSupplyCallback(CrowdProductsViewHolder holder, String deviceId) {
        this.holder = holder;
        this.deviceId = deviceId;
    }

    @Override
    public void onLocation(String latitude, String longitude) {
        // With device "app", latitude "30.5" and longitude "114.3", the URL ends in
        // "list?device=app&type=supply&longitude=114.3&latitude=30.5".
        String totalUrl = HttpMethods.BASE_SITE + "wap/#/crowdfund/list?device=" + deviceId + "&type=supply" + "&longitude=" + longitude
                + "&latitude=" + latitude;
        // The context comes from the holder's most recent bind, not from the time this callback
        // was created.
        Intent intent = ActivityRouter.getIntent(CrowdProductsViewHolder.getRouteContext(holder), "common.app.my.Web");
        intent.putExtra("url", totalUrl);
        intent.putExtra("title", CrowdProductsViewHolder.getStringContext(holder).getString(StringRes.shop_string_26));
        // the device value is the access token, keep it out of the log
        Log.d("CrowdProductsViewHold", "url=" + totalUrl.replace("device=" + deviceId, "device=***"));
        CrowdProductsViewHolder.getStartContext(holder).startActivity(intent);
    }

    @Override
    public void onFail() {
        // Same page without coordinates, so the page still opens when permission is denied or no
        // fix is found.
        String url = HttpMethods.BASE_SITE + "wap/#/crowdfund/list?device=" + deviceId + "&type=supply";
        Intent intent = ActivityRouter.getIntent(CrowdProductsViewHolder.getFailRouteContext(holder), "common.app.my.Web");
        intent.putExtra("url", url);
        // Uses a different title string from the success path.
        intent.putExtra("title", CrowdProductsViewHolder.getFailStringContext(holder).getString(StringRes.shop_string_27));
        Log.d("CrowdProductsViewHold", "url=" + url.replace("device=" + deviceId, "device=***"));
        CrowdProductsViewHolder.getFailStartContext(holder).startActivity(intent);
    }
}
