/*
 * Drives the store detail screen for one user. start first shows any cached store details, then
 * shows loading, requests fresh details, and loads voucher statistics only when the app config
 * enables them. Each response is observed on the Android main thread, and its data is turned into
 * a typed bean by serializing it back to JSON with Gson. A non-success status shows the message as
 * a toast, and for detail and voucher loads it also finishes the activity. Fresh details are
 * cached under "storeDetails" plus userId, which the next start reads back, and all subscriptions
 * are created with the shared CompositeDisposable that release disposes.
 */
package app.mall.supply.view;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;
import app.util2.ACache;
import app.util2.AppSettings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;

import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.mall.bean.StoreDetailsBean;
import common.app.pojo.ResultList;
import common.app.pojo.XsyConfigBean;

import java.util.Map;
import java.util.TreeMap;

public class StoreDetailsPresenter implements ShopListListener {
    public Activity activity;
    public MallRepository api = new MallRepository();
    public CompositeDisposable disposables = new CompositeDisposable();
    public Gson gson = new Gson();
    public ShopDetailView view;
    public String userId;
    /**
     * Holds the last successful store-details JSON for this user, read in start and written in
     * loadStoreDetails.
     */
    public ACache cache;

    public StoreDetailsPresenter(Activity activity, ShopDetailView view, String userId) {
        this.activity = activity;
        this.view = view;
        this.userId = userId;
        cache = ACache.getInstance(activity);
    }

    @Override
    public void onItemChosen(int pos, String itemId) {
        if (pos == 0) {
            //关注商户
            Map<String, Object> params = new TreeMap<>();
            params.put("favType", "1");
            params.put("favId", itemId + "");
            // Results are observed on the main thread because the handler updates the view and
            // shows toasts.
            api.setFavorite(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
                @Override
                public void handleNext(BaseEntity entity) {
                    if (entity.getStatus() == 1) {
                        view.onStatusChanged(1 - pos);
                    } else {
                        ToastUtil.showToast(entity.getInfo());
                    }
                }
            });
        } else {
            //取消关注
            Map<String, Object> params = new TreeMap<>();
            params.put("favType", "1");
            params.put("favId", itemId + "");
            // The unfollow request sends the same two parameters as the follow request; only the
            // repository call differs.
            api.deleteFavorite(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
                @Override
                public void handleNext(BaseEntity entity) {
                    if (entity.getStatus() == 1) {
                        view.onStatusChanged(1 - pos);
                    } else {
                        ToastUtil.showToast(entity.getInfo());
                    }
                }
            });
        }
    }

    @Override
    public void start() {
        String json = cache.getString("storeDetails"+userId);
        // The cached JSON is used only if it is longer than four characters; otherwise the screen
        // waits for the network response.
        if (null != json && json.length() > 4) {
            StoreDetailsBean storeDetails = gson.fromJson(json, StoreDetailsBean.class);
            view.showStoreDetails(storeDetails);
        }
        // Loading is shown even when cached details are already displayed; it is hidden when the
        // detail response arrives.
        view.showLoading();
        refresh();

        // Voucher loading is started separately and does not wait for the detail request.
        loadVoucherInfo();
    }

    @Override
    public void release() {
        // The view reference is dropped before the pending subscriptions are disposed.
        view = null;
        if (null != disposables) {
            disposables.dispose();
        }
    }

    /**
     * Only store details are reloaded here; voucher statistics load only from start.
     */
    public void refresh() {
        loadStoreDetails();
    }

    /**
     * 获取电子券统计信息
     */
    public void loadElevInfo() {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", userId);
        api.getSupplyBonusInfo(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    // The untyped data is serialized back to JSON so Gson can map it onto
                    // ShopElevInfo.
                    ShopElevInfo shopElevInfo = gson.fromJson(gson.toJson(entity.getData()),ShopElevInfo.class);
                    view.showElevInfo(shopElevInfo);
                } else {
                    ToastUtil.showToast(entity.getInfo());
                    activity.finish();
                }
            }
        });

        // The order list request reuses the uid map with page set to "1", so only the first page
        // of orders is requested.
        params.put("page","1");
        api.getSupplyOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
            @Override
            public void handleNext(BaseEntity entity) {
                if (entity.getStatus() == 1) {
                    // A TypeToken keeps the generic ShopElevOrder element type, which a plain
                    // class literal would lose.
                    ResultList<ShopElevOrder> product = gson.fromJson(gson.toJson(entity.getData()),
                            new TypeToken<ResultList<ShopElevOrder>>() {
                            }.getType());
                    view.showElevOrders(product.getData());
                } else {
                    ToastUtil.showToast(entity.getInfo());
                    activity.finish();
                }
            }
        });
    }

    /**
     * 获取消费券统计信息
     */
    public final void loadVoucherInfo(){
        // If the config JSON is null, fromJson returns null, and that is treated like a disabled
        // voucher feature.
        XsyConfigBean config = gson.fromJson(AppSettings.getXsyConfig(),XsyConfigBean.class);

        //如果没开启消费券功能 则不请求消费券的信息
        if (null == config || config.getElect_voucher() != 1) {
            // When vouchers are off, the view gets null for both orders and info, and no request
            // is made.
            view.showElevOrders(null);
            view.showElevInfo(null);
        } else {
            loadElevInfo();
        }
    }

    /**
     * 获取商家详情
     */
    public void loadStoreDetails() {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", userId + "");
        api.getSupplyIndex(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
            @Override
            public void handleNext(BaseEntity entity) {
                // Loading is hidden before the status check, so a non-success status clears it as
                // well.
                view.hideLoading();
                if (entity.getStatus() == 1) {
                    StoreDetailsBean storeDetails = gson.fromJson(gson.toJson(entity.getData()), StoreDetailsBean.class);
                    // The cache stores the raw data JSON, the same form that start parses into
                    // StoreDetailsBean.
                    cache.putString("storeDetails"+userId,gson.toJson(entity.getData()));
                    view.showStoreDetails(storeDetails);
                } else {
                    ToastUtil.showToast(entity.getInfo());
                    activity.finish();
                }
            }
        });
    }
}
