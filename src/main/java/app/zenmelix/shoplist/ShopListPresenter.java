/*
 * Drives the offline shop list screen. It fetches industry categories, top banners, middle adverts
 * and a paged list of shops for the selected city, and hands each result to ShopListView. start
 * resets paging to 1 and fires the four requests independently, so their replies may arrive in any
 * order. setCity strips a trailing character, resets paging and fetches shops again. Shops build
 * up in shops across pages, page 1 replaces them, and a reply for a city that has since changed is
 * dropped. release disposes the shared CompositeDisposable and drops the view.
 */
package app.zenmelix.shoplist;

import app.util2.ACache;
import app.util2.LocationPrefs;
import app.util.ToastUtil;
import app.net.error.ErrorObserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.store.StringRes;
import shop.offline.api.SupplyApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.shop.app.offlineshop.bean.AllIndustryBean;
import com.shop.app.offlineshop.bean.BaseOfflineShopBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopListPresenter implements ShopListContract {
    public SupplyApi repository = new SupplyApi();
    public Activity activity;
    public ShopListView view;
    /**
     * The next page to request: 0 until start or setCity sets it to 1, then one more for each
     * non-empty reply.
     */
    public int page = 0;
    public String city;
    public List<OfflineShopBean> shops = new ArrayList<>();
    public Gson jsonParser = new Gson();
    public CompositeDisposable disposable = new CompositeDisposable();

    public ShopListPresenter(Activity activity, ShopListView view, String city) {
        this.activity = activity;
        this.view = view;
        // Drop the trailing suffix character when the city name ends with it
        this.city = city.endsWith(activity.getString(StringRes.shop_string_53)) ? city.substring(0, city.length() - 1) : city;
        ACache.getInstance(activity);
    }

    @Override
    public void start() {
        // Reset before loadShops so the first shop reply clears any list left from an earlier
        // load.
        page = 1;
        loadIndustries();
        loadBanners();
        loadAdverts();
        loadShops();
    }

    @Override
    public void setCity(String city) {
        // The same trailing-character strip as the constructor, checked against shop_string_54;
        // paging then restarts so the next reply replaces the list.
        this.city = city.endsWith(activity.getString(StringRes.shop_string_54)) ? city.substring(0, city.length() - 1) : city;
        page = 1;
        loadShops();
    }

    @Override
    public void release() {
        view = null;
        if (disposable != null) {
            // After dispose(), anything added to the container later is disposed at once.
            disposable.dispose();
        }
    }

    @Override
    public void loadShops() {
        // TreeMap keeps the request keys in sorted order.
        final Map<String, Object> map = new TreeMap<>();
        map.put("page", page + "");
        map.put("city", city);

        // The stored location string is parsed into a LatLng and written out again with the same
        // Gson. If the stored string is null, fromJson returns null and user_position becomes the
        // text null.
        LatLng myloation = jsonParser.fromJson(LocationPrefs.getLatLng(activity), LatLng.class);
        map.put("user_position", jsonParser.toJson(myloation) + "");
        // The city at request time is captured here so the reply can be checked against the city
        // selected when it arrives.
        final String requestCity = city;

        repository.getSupplyGuessYouLike(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, disposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        // A response for a city that is no longer selected is ignored.
                        if (!requestCity.equals(city)) {
                            return;
                        }
                        // Status 1 is treated as success; the data is passed through JSON again to
                        // read it as BaseOfflineShopBean.
                        if (baseEntity.getStatus() == 1) {
                            // The list is cleared when the reply arrives, not when the request is
                            // sent, so the old list stays visible until page 1 comes back.
                            if (page == 1) {
                                shops.clear();
                            }
                            String str = jsonParser.toJson(baseEntity.getData());
                            BaseOfflineShopBean baseBean = jsonParser.fromJson(str, BaseOfflineShopBean.class);
                            List<OfflineShopBean> list = baseBean.getList().getData();
                            // Example: page 3 returns no items, so a notice appears, page stays 3,
                            // and the next call asks for page 3 again. A page 1 reply of ten items
                            // replaces the list and moves page to 2.
                            if (page > 0 && list.size() < 1) {
                                Toast.makeText(activity, activity.getString(StringRes.mall_512), Toast.LENGTH_SHORT).show();
                            } else {
                                page++;
                            }

                            shops.addAll(list);
                            // The whole list so far is passed each time, not only the new page.
                            view.showShops(shops);
                        } else {
                            Toast.makeText(activity, baseEntity.getInfo(), Toast.LENGTH_SHORT).show();
                            // On a failed status the message is shown, the current list is shown
                            // again, and page does not change.
                            view.showShops(shops);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view switches to its error state.
                        super.onError(e);
                        view.showError();
                    }
                });
    }

    /**
     * Fetches the middle adverts. The second consumer ignores errors, so a failed request changes
     * nothing in the view, and a status other than 1 shows nothing either.
     */
    public final void loadAdverts() {
        TreeMap<String, Object> map = new TreeMap<>();
        repository.getIndexMiddleGgs(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.getStatus() == 1) {
                            String str = jsonParser.toJson(baseEntity.getData());
                            List<AdvertEntity> entities = jsonParser.fromJson(str, new TypeToken<List<AdvertEntity>>() {
                            }.getType());
                            view.showAdverts(entities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Fetches industry categories through ErrorObserver, so request failures go through its
     * handling; a status other than 1 shows the server's info text as a toast.
     */
    public final void loadIndustries() {
        TreeMap<String, Object> map = new TreeMap<>();
        repository.getIndustryLists(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, disposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        if (baseEntity.getStatus() == 1) {
                            String str = jsonParser.toJson(baseEntity.getData());
                            List<AllIndustryBean> entities = jsonParser.fromJson(str, new TypeToken<List<AllIndustryBean>>() {
                            }.getType());
                            view.showIndustries(entities);
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                    }
                });
    }

    /**
     * Fetches the top banners; request errors and statuses other than 1 show nothing, as with
     * adverts.
     */
    public final void loadBanners() {
        TreeMap<String, Object> map = new TreeMap<>();
        repository.getIndexTopGgs(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.getStatus() == 1) {
                            String str = jsonParser.toJson(baseEntity.getData());
                            List<AdvertEntity> entities = null;
                            // Both parsing and the view call are inside the try, so an exception
                            // from either is printed and no banners are shown.
                            try {
                                entities = jsonParser.fromJson(str, new TypeToken<List<AdvertEntity>>() {
                                }.getType());
                                view.showBanners(entities);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
