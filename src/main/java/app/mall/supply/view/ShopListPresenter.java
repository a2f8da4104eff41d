/*
 * Drives a shop list screen made of filter options, a top advert and paged shop results, all
 * pushed to a ShopListView. start first replays cached filters and shops when an industry cache
 * exists. It then calls loadSortOptions, which builds the sort options and triggers loadIndustries
 * and onMapLoaded, and loadTopAdvert fetches the advert. onLocationSelected stores the keyword and
 * location, resets page to 1 and calls onNavigate, which requests one page of shops and appends it
 * to the shared shops list. Results and filter lists are also written to ACache as JSON, and
 * release detaches the view and disposes pending subscriptions.
 */
package app.mall.supply.view;

import app.util2.ACache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mall.supply.StringRes;

import app.mall.data2.MallRepository;

import app.net.error.ErrorObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.shop.app.mall.bean.BaseAdverEntity;
import com.shop.app.mall.bean.BasePopBean;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.MyLatlng;
import com.shop.app.mall.bean.POPBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.im.model.base.ResponseBody;
import common.app.mall.db.City;
import common.app.mall.db.CityImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺列表业务逻辑类
 */

public class ShopListPresenter implements ShopMapView {
    public List<BusinessBean.ListBean.DataBean> shops = new ArrayList<>();
    public ShopListView view;
    public List<POPBean> industries = new ArrayList<>();
    public Gson jsonParser = new Gson();
    public MallRepository repository = new MallRepository();
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public List<POPBean> addressOptions = new ArrayList<>();
    public List<POPBean> sortOptions = new ArrayList<>();
    public Activity activity;
    public String categoryId = "";
    public String keyword = "";
    public MyLatlng locationBean = new MyLatlng();
    public ACache cache;
    /**
     * Next page that onNavigate requests. It moves forward only when a response brings at least
     * one shop, so an empty page leaves it unchanged and the next call asks for the same page.
     */
    public int page = 1;
    public String cityCode;
    public LatLng latLng;

    /**
     * The categoryId field stays empty until onLocationSelected sets it, and the cache keys read
     * in start depend on that.
     */
    public ShopListPresenter(Activity context,
                             ShopListView view, String cityCode,
                             String categoryId, LatLng latLng) {
        this.activity = context;
        this.view = view;
        this.cache = ACache.getInstance(context);
        this.cityCode = cityCode;
        this.latLng = latLng;
    }

    @Override public void onNavigate() {
        //请求店铺列表
        Map<String, Object> params = new TreeMap<>();
        // Only the keyword and the page go into the request, with the keyword sent under both
        // supplyName and name. The TreeMap keeps the keys in sorted order.
        params.put("supplyName", (keyword + ""));
        params.put("name", (keyword + ""));
        params.put("page", (page + ""));
        repository.getSupplyList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorObserver<ResponseBody<BusinessBean>>(activity, subscriptions) {
                @Override public void handleNext(ResponseBody<BusinessBean> body) {
                    view.hideLoading();
                    if (body.isOk()) {
                        // Page 1 replaces the old list, and later pages are appended to it.
                        if (page == 1) shops.clear();
                        BusinessBean data = body.getData();
                        if (data != null && data.getList() != null &&
                            data.getList().getData() != null &&
                            data.getList().getData().size() > 0) {
                            shops.addAll(data.getList().getData());
                            view.showShops(shops);
                            // The cached copy holds every page loaded so far, not only this one.
                            cache.putString("shoplist", jsonParser.toJson(shops));
                            page++;
                        } else {
                            // An empty reply on a later page shows a short notice, while on page 1
                            // it only shows the cleared list. In both cases page is not advanced.
                            if (page > 1) {
                                Toast.makeText(activity, activity.getString(StringRes.mall_206),
                                    Toast.LENGTH_SHORT).show();
                            }
                            view.showShops(shops);
                            return;
                        }
                    } else {
                        // A failed status shows the server's info text and keeps the current list
                        // on screen.
                        Toast.makeText(activity, body.getInfo(), Toast.LENGTH_SHORT).show();
                        view.showShops(shops);
                    }
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                    // Loading is hidden before the error is reported.
                    view.hideLoading();
                    view.onError();
                }
            });
    }

    @Override public void onMapLoaded() {
        addressOptions.clear();
        // The first entry is preselected and has an empty id. It is followed by one unselected
        // entry for each child of cityCode from the local city table, with the city code as its
        // id.
        POPBean bean = new POPBean();
        bean.setChose(1);
        bean.setId("");
        bean.setName(activity.getString(StringRes.mall_201));
        addressOptions.add(bean);

        CityImpl db = new CityImpl();
        List<City> cityList = db.queryChild(cityCode);
        for (int i = 0; i < cityList.size(); i++) {
            POPBean option = new POPBean();
            option.setChose(0);
            option.setId(cityList.get(i).getCode() + "");
            option.setName(cityList.get(i).getName());
            addressOptions.add(option);
        }
        // Cached per city, so start can restore the options for the same cityCode.
        cache.putString("shoplist_address" + cityCode, jsonParser.toJson(addressOptions));
        view.showAddressOptions(addressOptions);
    }

    @Override public void start() {
        if (page == 1) {
            String industries = cache.getString("shoplist_industry");
            // The cached industry list gates the whole restore. If it is missing or four
            // characters or fewer, nothing is replayed and the lists fill only from the loads
            // below.
            if (industries != null && industries.length() > 4) {
                // While categoryId is empty, as it is after construction, this key is the same
                // "shoplist" key that onNavigate writes.
                String shops = cache.getString("shoplist" + categoryId);
                String addressOptions = cache.getString("shoplist_address" + cityCode);
                String sortOptions = cache.getString("shoplist_sort");
                this.industries = jsonParser.fromJson(industries,
                    new TypeToken<List<POPBean>>() {
                    }.getType());
                this.addressOptions = jsonParser.fromJson(addressOptions,
                    new TypeToken<List<POPBean>>() {
                    }.getType());
                // Address options fall back to an empty list when their cache entry is absent,
                // because onMapLoaded later clears and refills this list.
                if (this.addressOptions == null) this.addressOptions = new ArrayList<>();
                this.sortOptions = jsonParser.fromJson(sortOptions,
                    new TypeToken<List<POPBean>>() {
                    }.getType());
                view.showFilters(this.industries, this.sortOptions);
                view.showAddressOptions(this.addressOptions);
                List<BusinessBean.ListBean.DataBean> records = jsonParser.fromJson(shops,
                    new TypeToken<List<BusinessBean.ListBean.DataBean>>() {
                    }.getType());
                view.showShops(records);
            }
        }

        // Runs even after a restore, so the cached values are soon replaced by fresh ones.
        loadSortOptions();
        loadTopAdvert();
    }

    @Override public void release() {
        view = null;
        if (subscriptions != null) subscriptions.dispose();
    }

    @Override public void onLocationSelected(String address, String categoryId, String city,
        LatLng location, String keyword) {
        // A missing location becomes latitude and longitude 0.
        if (location == null) location = new LatLng(0, 0);
        view.showLoading();
        page = 1;
        this.categoryId = categoryId;
        // A null keyword and the literal text "null" both become empty, so neither is sent as a
        // search term.
        this.keyword = (keyword == null || "null".equals(keyword)) ? "" : keyword;
        this.latLng = location;
        locationBean.setLatitude(location.latitude + "");
        locationBean.setLongitude(location.longitude + "");
        onNavigate();
    }

    public final void loadIndustries() {
        Map<String, Object> params = new TreeMap<>();
        // Up to 200 industries are requested in one call.
        params.put("limit", "200");
        repository.getIndustryList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorObserver<ResponseBody<BasePopBean<POPBean>>>(activity,
                subscriptions) {
                @Override
                public void handleNext(ResponseBody<BasePopBean<POPBean>> body) {
                    if (body.isOk()) {
                        try {
                            // The list is rebuilt on each success, with a preselected first entry
                            // placed ahead of the server entries.
                            industries.clear();
                            POPBean bean = new POPBean();
                            bean.setChose(1);
                            bean.setName(activity.getString(StringRes.mall_199));
                            industries.add(bean);
                            BasePopBean<POPBean> data = body.getData();
                            industries.addAll(data.getData());
                            // Only the server entries are cached, without that first entry, under
                            // a key that includes categoryId.
                            cache.putString("shoplist_industry" + categoryId,
                                jsonParser.toJson(data.getData()));
                            view.showFilters(industries, sortOptions);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
    }

    public final void loadTopAdvert() {
        Map<String, Object> params = new TreeMap<>();
        // Requests at most one advert for the supply list top slot.
        params.put("flag_str", "mobile_supply_list_top");
        params.put("limit", "1");
        repository.getAdverts(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorObserver<ResponseBody<BaseAdverEntity>>(activity, subscriptions) {
                @Override public void handleNext(ResponseBody<BaseAdverEntity> body) {
                    if (body.isOk()) {
                        BaseAdverEntity data = body.getData();
                        try {
                            // Only the first entry is shown. An empty or missing list throws, the
                            // exception is caught below, and no advert is shown.
                            view.showAdvert(data.getMobile_supply_list_top().get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
    }

    public void loadSortOptions() {
        // Rebuilt from string resources on every call, with the first of the three options
        // preselected.
        sortOptions.clear();
        POPBean smartSort = new POPBean();
        smartSort.setChose(1);
        smartSort.setName(activity.getString(StringRes.mall_202));
        POPBean nearestSort = new POPBean();
        nearestSort.setChose(0);
        nearestSort.setName(activity.getString(StringRes.mall_203));
        POPBean ratingSort = new POPBean();
        ratingSort.setChose(0);
        ratingSort.setName(activity.getString(StringRes.mall_204));
        sortOptions.add(smartSort);
        sortOptions.add(nearestSort);
        sortOptions.add(ratingSort);
        cache.putString("shoplist_sort", jsonParser.toJson(sortOptions));
        // The sort options are filled before this call, so the later showFilters call from
        // loadIndustries sends them along with the industries.
        loadIndustries();
        onMapLoaded();
    }
}
