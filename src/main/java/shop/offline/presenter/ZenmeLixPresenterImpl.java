/*
 * Loads one shop's detail screen and handles its favorite toggle, delivering every result to a
 * ZenmeLixView on the Android main thread. start first shows cached details if there are any. It
 * then sends four independent requests (album count, shop info, guessed products, top
 * evaluations), and their responses may arrive in any order. Each subscription is an ErrorObserver
 * given the shared requestManager, and release clears the view and disposes that manager. The
 * loaders check each response for status 1; otherwise they toast the server's info text and call
 * showError.
 */
package shop.offline.presenter;

import app.bus.AppContext;
import app.net.error.ErrorObserver;
import app.util.ToastUtil;
import app.util2.ACache;

import shop.mall.res.StringRes;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import shop.offline.api.SupplyApi;

import android.app.Activity;
import android.text.TextUtils;

import com.shop.app.offlineshop.bean.BaseOfflineProductBean;
import com.shop.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.shop.app.offlineshop.bean.OfflineShopDetailsBean;

import common.app.base.fragment.mall.model.BaseEntity;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class ZenmeLixPresenterImpl implements ZenmeLixPresenter {

    public Activity activity;
    public ZenmeLixView view;
    public SupplyApi shopApi;
    /**
     * json解析器
     */
    public Gson jsonParser;

    /**
     * Passed to every ErrorObserver created here; release disposes it.
     */
    public CompositeDisposable requestManager;
    /**
     * 本地缓存
     */
    public ACache localCache;

    /**
     * Identifies the shop for every loader. It is sent as uid to getSupplyInfo and as supplyid to
     * the others.
     */
    public String shopId;

    public ZenmeLixPresenterImpl(Activity activity, ZenmeLixView view, String shopId) {
        this.shopApi = new SupplyApi();
        this.jsonParser = new Gson();
        this.requestManager = new CompositeDisposable();
        this.activity = activity;
        this.view = view;
        this.shopId = shopId;
        this.localCache = ACache.getInstance(activity);
    }

    @Override
    public void start() {
        //检查缓存
        String cachedata = localCache.getString("zenmelix" + shopId);
        // Strings of four characters or fewer count as no cache, and a null from getString is
        // skipped the same way.
        if (cachedata != null && cachedata.length() > 4) {
            OfflineShopDetailsBean shopDetails = jsonParser.fromJson(cachedata, OfflineShopDetailsBean.class);
            view.showShopDetails(shopDetails);
        }
        // The album-count and shop-info handlers both call hideLoading, so whichever response
        // arrives first hides the indicator. Product and evaluation responses never touch it.
        view.showLoading();
        loadAlbumCount(shopId);


        Map<String, Object> params = new TreeMap<>();
        // Prefixing an empty string turns a null shopId into the text null, so the map never gets
        // a null value.
        params.put("uid", "" + shopId);
        shopApi.getSupplyInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {

                        view.hideLoading();
                        if (baseEntity.getStatus() == 1) {
                            // getData is serialized back to JSON and parsed again so that Gson can
                            // map the generic data element onto OfflineShopDetailsBean.
                            String json = jsonParser.toJson(baseEntity.getData());
                            OfflineShopDetailsBean shopDetails = jsonParser.fromJson(json,
                                    OfflineShopDetailsBean.class);
                            view.showShopDetails(shopDetails);
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                            view.showError();
                        }
                    }
                });

        loadProducts();

        loadTopCommands();
    }

    @Override
    public void release() {
        // Handlers call view directly, so any response delivered after this line would meet a null
        // view.
        view = null;
        if (requestManager != null) {
            requestManager.dispose();
        }
    }

    public final void loadTopCommands() {

        Map<String, Object> params = new TreeMap<>();
        params.put("supplyid", "" + shopId);
        params.put("type", "all");
        // Sends type all with limit 3, both as strings like every other parameter here.
        params.put("limit", "3");
        shopApi.getEvaluationByType(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {

                        if (baseEntity.getStatus() == 1) {
                            String json = jsonParser.toJson(baseEntity.getData());
                            BaseOfflineShopCommandBean commandBean = jsonParser.fromJson(json,
                                    BaseOfflineShopCommandBean.class);
                            view.showCommands(commandBean);
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                            view.showError();
                        }
                    }
                });
    }

    /**
     * The shopId parameter hides the field; start passes the field, so there both hold the same
     * value.
     */
    public final void loadAlbumCount(final String shopId) {

        Map<String, Object> params = new TreeMap<>();
        params.put("supplyid", "" + shopId);
        shopApi.getAlbumImageCount(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {

                        view.hideLoading();
                        if (baseEntity.getStatus() == 1) {
                            //显示相册总数量
                            if (!TextUtils.isEmpty(baseEntity.getData().getAsJsonObject().get("count").getAsString())) {
                                String totalCountStr = baseEntity.getData().getAsJsonObject().get("count").getAsString();
                                // The count is parsed as a decimal and cut to an int, so "12"
                                // shows 12 and "7.9" shows 7. Text that is not a number makes
                                // BigDecimal throw.
                                BigDecimal bigDecimal = new BigDecimal(totalCountStr);
                                int total = bigDecimal.intValue();
                                view.showAlbumCount("" + total);
                            }
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                            view.showError();
                        }
                    }
                });
    }

    public final void loadProducts() {

        Map<String, Object> params = new TreeMap<>();
        params.put("supplyid", "" + shopId);
        shopApi.getProductGuessYouLike(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {

                        if (baseEntity.getStatus() == 1) {
                            String json = jsonParser.toJson(baseEntity.getData());
                            BaseOfflineProductBean product = jsonParser.fromJson(json,
                                    BaseOfflineProductBean.class);
                            // Only the bean's inner list reaches the view.
                            view.showProducts(product.getData());
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                            view.showError();
                        }
                    }
                });
    }

    @Override
    public void toggleFavorite(int type, String uid) {

        // With no signed-in account the toggle is ignored: no request is sent and the view is not
        // updated.
        if (AppContext.getInstance().getAccount() == null) {
            return;
        }
        // Type 0 adds the favorite and sets state 1. Any other type deletes it and sets state 0,
        // so passing 1 and passing 2 behave the same.
        if (type == 0) {
            Map<String, Object> params = new TreeMap<>();
            // favType is 1 in both branches, and favId is the uid argument, not shopId.
            params.put("favType", "1");
            params.put("favId", "" + uid);
            shopApi.setFavorite(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                        @Override
                        public void handleNext(BaseEntity baseEntity) {
                            // A status other than 1 is silent here: no toast, no showError, and
                            // the view's favorite state stays as it was.
                            if (baseEntity.getStatus() == 1) {
                                view.setFavoriteState(1);
                                ToastUtil.showToast(activity.getString(StringRes.mall_507));
                            }
                        }
                    });
        } else {
            Map<String, Object> params = new TreeMap<>();
            params.put("favType", "1");
            params.put("favId", "" + uid);
            shopApi.deleteFavorite(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(activity, requestManager) {
                        @Override
                        public void handleNext(BaseEntity baseEntity) {
                            if (baseEntity.getStatus() == 1) {
                                view.setFavoriteState(0);
                                ToastUtil.showToast(activity.getString(StringRes.mall_508));
                            }
                        }
                    });
        }
    }
}
