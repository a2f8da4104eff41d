/*
 * Binds a crowd-activity section: it shows only the first advert as a banner and lists the
 * activity entries in a horizontal RecyclerView. A tap on the more view reads the current account
 * token and calls fetchLocation with a CrowdSupplyCallback. fetchLocation either answers at once
 * from the static latitude and longitude cache, or asks the hosting BaseActivity for phone-state
 * and location permissions and then locates the device through MapHelper. A usable fix is stored
 * in the static fields, which all instances share, so later taps skip permissions and location.
 * The callback opens a page with coordinates on success, or without them on any failure.
 */
package app.mall.holder2;

import app.bus.AppContext;

import app.mall.shop.IdRes;
import app.mall.shop.LayoutRes;
import app.mall.shop.StringRes;

import app.mall.adapter.BaseViewItem;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;
import app.util2.MapHelper;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.base.fragment.mall.adapter.crowd.ActiveScoreRecyleViewAdapter;

import common.app.base.base.BaseActivity;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.lg4e.entity.Account;

import java.util.ArrayList;
import java.util.List;

public class CrowdProductsViewHolder extends BaseViewItem<HotActiveVideoBean.ActivesBean> {
    public List<HotActiveVideoBean.ActivesBean.ListBeanX> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ActiveScoreRecyleViewAdapter adapter;
    public ImageView advImage;
    public TextView moreScoreView;
    /**
     * Static, so one cached fix serves every holder; it stays null until the first usable location
     * is found.
     */
    public static String latitude;
    public static String longitude;
    // sent as the device parameter; replaced by the account's access token when logged in
    public String accessToken = "app";

    /**
     * fetchLocation answers each request through exactly one of these methods: onLocation with the
     * cached or newly found coordinates, or onFail.
     */
    public interface CrowdLocationCallback {
        void onLocation(String latitude, String longitude);

        void onFail();
    }

    public static String getLatitude() {
        return CrowdProductsViewHolder.latitude;
    }

    /**
     * Returns the value it stores, so a call can both cache and pass on the value.
     */
    public static String setLatitude(String latitude) {
        CrowdProductsViewHolder.latitude = latitude;
        return latitude;
    }

    public static String getLongitude() {
        return CrowdProductsViewHolder.longitude;
    }

    public static String setLongitude(String longitude) {
        CrowdProductsViewHolder.longitude = longitude;
        return longitude;
    }

    /**
     * These six accessors all return the context saved by the latest bind, which
     * CrowdSupplyCallback uses to build intents, read strings and start the page.
     */
    public static Context getFailRouteContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public static Context getRouteContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public static Context getStringContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public static Context getStartContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public static Context getFailStringContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public static Context getFailStartContext(CrowdProductsViewHolder holder) {
        return holder.boundContext;
    }

    public CrowdProductsViewHolder(View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(IdRes.active_products_rv);
        advImage = (ImageView) itemView.findViewById(IdRes.crowd_advt);
        moreScoreView = (TextView) itemView.findViewById(IdRes.more_active_score);
    }

    public static CrowdProductsViewHolder create(Context context, ViewGroup parent, int type) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutRes.crowd_products_view_item, parent, false);
        return new CrowdProductsViewHolder(view);
    }

    /**
     * A null advert returns early, with no image and no click listener.
     */
    public final void loadAdvert(Context context, ImageView banner, AdvertEntity advert) {
        if (advert == null) {
            return;
        }
        ImageLoader.loadImageWithDefaults(context, advert.getImage(), banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    @Override
    public void bind(Context context, HotActiveVideoBean.ActivesBean data) {
        // Null data returns before anything changes, so the previous adverts, entries and click
        // listener stay in place.
        if (data == null) return;
        // Saved first, because the click listener passes this context to fetchLocation later, when
        // the row is tapped.
        boundContext = context;
        items.clear();
        List<AdvertEntity> advtes = data.getAdvert();
        // Only the first advert is shown. The banner is hidden when there is none.
        if (advtes == null || advtes.isEmpty()) {
            advImage.setVisibility(View.GONE);
        } else {
            advImage.setVisibility(View.VISIBLE);
            loadAdvert(context, advImage, advtes.get(0));
        }
        List<HotActiveVideoBean.ActivesBean.ListBeanX> scoreData = data.getList();
        // The entries are refilled in the same list that the adapter holds, so the adapter keeps
        // its reference.
        items.addAll(scoreData);

        // The horizontal layout manager and the adapter are attached only once; later binds only
        // notify the adapter.
        if (adapter == null) {
            adapter = new ActiveScoreRecyleViewAdapter(context, items);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The token is read at click time, so a login after binding is picked up; without one
        // (logged out) "app" is sent again.
        moreScoreView.setOnClickListener(view -> {
            Account account = AppContext.getInstance().getAccount();
            if (account != null && !TextUtils.isEmpty(account.getAccessToken()))
                accessToken = account.getAccessToken();
            else
                accessToken = "app";
            // Captured when the tap happens, so each callback keeps the token from that tap, even
            // if the field changes later.
            String deviceId = accessToken;

            // A new callback is created on each tap, tied to this holder and to the token of that
            // tap.
            fetchLocation(this.boundContext, new CrowdSupplyCallback(this, deviceId));
        });
    }

    // Uses the cached location when present, otherwise asks for permissions and locates the device.
    public static void fetchLocation(Context context, CrowdLocationCallback callable) {
        // Both cached strings must be non-empty; a partial cache falls through to a new location
        // request.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            if (callable != null) {
                callable.onLocation(latitude, longitude);
            }
        } else {
            BaseActivity baseActivity = null;
            // Only a BaseActivity can request the permissions here, so any other context fails at
            // once.
            if (context instanceof BaseActivity) {
                baseActivity = (BaseActivity) context;
            }

            if (baseActivity == null) {
                if (callable != null) {
                    callable.onFail();
                }
                return;
            }

            // A final copy, because the inner callbacks below capture it.
            BaseActivity finalBaseActivity = baseActivity;
            baseActivity.requestRuntimePermisssions(new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,},
                    new PermissionCallback() {
                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            // Denying any of the three permissions shows a toast and then reports
                            // failure.
                            ToastUtil.showToast(context.getString(StringRes.shop_string_29));
                            if (callable != null) {
                                callable.onFail();
                            }
                        }

                        @Override
                        public void onGranted() {
                            MapHelper.initLocation(new MapHelper.LocationCallback() {
                                @Override
                                public void onLocation(BDLocation location) {
                                    // A zero latitude or longitude counts as no fix. For example,
                                    // a location at 0.0, 114.3 takes the failure branch and is not
                                    // cached.
                                    if (location != null
                                            && location.getLatitude() != 0
                                            && location.getLongitude() != 0) {
                                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                                        Log.d("AdClickUtil", "location= " + latLng.latitude + "," + latLng.longitude);
                                        // Caching through the setters makes later calls take the
                                        // early branch above and skip permissions.
                                        setLatitude(String.valueOf(latLng.latitude));
                                        setLongitude(String.valueOf(latLng.longitude));
                                        if (callable != null) {
                                            // The callback receives the cached strings, which
                                            // match what a later fetchLocation would return.
                                            callable.onLocation(getLatitude(), getLongitude());
                                        }
                                        Log.d("CrowdProductsViewHold", "location2= " + getLatitude() + "," + getLongitude());
                                    } else {
                                        // When no usable fix is found, a toast is shown, failure
                                        // is reported, and the cache stays empty.
                                        ToastUtil.showToast(context.getString(StringRes.shop_string_28));
                                        if (callable != null) {
                                            callable.onFail();
                                        }
                                    }
                                }
                            }, finalBaseActivity, true);
                        }
                    });
        }
    }
}
