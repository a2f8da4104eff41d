/*
 * Holds the requests shared by both shop list presenters. start() sends the banner, sub-industry
 * and filter-condition requests for the fixed industry; load() resets the filters and paging;
 * loadMore() fetches the next page. Every request goes through request(), which switches to the
 * main thread and hands the data of a status-1 answer to a handler, or otherwise reports an error.
 * Before any load(), the filter is empty, so loadMore sends only keyword, type, page and position.
 */
package shop.module.main.offline.list;

import android.app.Activity;

import app.net.error.ErrorObserver;
import app.util2.LocationPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shop.app.mall.bean.POPBean;
import com.shop.app.offlineshop.bean.BaseOfflineShopBean;
import com.shop.app.offlineshop.bean.IndustryBean;
import com.shop.app.offlineshop.bean.OfflineShopBean;
import com.shop.app.offlineshop.bean.ScreenBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.BaseEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import shop.offline.api.SupplyApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The requests behind both offline shop lists: banner, sub-industries, areas and sorters once, then the shops
 * (supply/supply/GuessYouLikeLists) page by page for the chosen industry, sub-industry, area and sorter.
 */
public class ShopListLoader {
    public interface Listener {
        void onShops(List<OfflineShopBean> shops);

        void onBanner(List<AdvertEntity> adverts);

        void onIndustries(List<IndustryBean> industries, String industryName);

        void onAreas(List<POPBean> areas);

        void onSorters(List<ScreenBean.SorterBean> sorters);

        void onLoading(boolean loading);

        void onError();
    }

    public Activity activity;
    public Listener listener;
    public SupplyApi api = new SupplyApi();
    public Gson gson = new Gson();
    public CompositeDisposable disposable = new CompositeDisposable();
    public String keyword, industryId;
    public int type;
    public int page = 1;
    /**
     * TreeMap keeps the keys sorted. loadMore copies it, so the per-page keys never stick to the
     * filter.
     */
    public Map<String, Object> filter = new TreeMap<>();
    public List<OfflineShopBean> shops = new ArrayList<>();

    public ShopListLoader(Activity activity, String keyword, String industryId, int type, Listener listener) {
        this.activity = activity;
        this.keyword = keyword == null ? "" : keyword;
        this.industryId = industryId == null ? "" : industryId;
        this.type = type;
        this.listener = listener;
    }

    public void start() {
        Map<String, Object> banner = new TreeMap<>();
        banner.put("industry_id", industryId);
        // The banner data is the whole payload read as a list of adverts. The TypeToken subclass
        // keeps the list's element type at runtime.
        request(api.getIndexTopGgs(banner), data -> listener.onBanner(gson.fromJson(data, new TypeToken<List<AdvertEntity>>() {
        }.getType())));
        Map<String, Object> sub = new TreeMap<>();
        sub.put("industry_id", industryId);
        request(api.getIndustrySubLists(sub), data -> listener.onIndustries(parse(data, "list", new TypeToken<List<IndustryBean>>() {
        }.getType()), data.getAsJsonObject().get("industry_name").getAsString()));
        Map<String, Object> conditions = new TreeMap<>();
        conditions.put("industry_id", industryId);
        request(api.getSupplyFilterConditions(conditions), data -> {
            listener.onAreas(parse(data, "area", new TypeToken<List<POPBean>>() {
            }.getType()));
            // The same payload is parsed twice: its area member for the areas, and the whole
            // object as ScreenBean for the sorters.
            ScreenBean screen = gson.fromJson(data, ScreenBean.class);
            listener.onSorters(screen.sorter);
        });
    }

    public void load(String industryId, String subIndustryId, String city, String region, String sorter) {
        filter.clear();
        filter.put("industry_id", industryId == null ? "" : industryId);
        filter.put("category_id", subIndustryId == null ? "" : subIndustryId);
        filter.put("city", city == null ? "" : city);
        filter.put("region", region == null ? "" : region);
        filter.put("sort", sorter == null ? "" : sorter);
        // Reset before loadMore, so the first page replaces the old list instead of extending it.
        page = 1;
        shops.clear();
        loadMore();
    }

    public void loadMore() {
        Map<String, Object> params = new TreeMap<>(filter);
        params.put("keyword", keyword);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // String concatenation sends whatever getLatLng returns as text; a null reference becomes
        // "null".
        params.put("user_position", LocationPrefs.getLatLng(activity) + "");
        listener.onLoading(true);
        request(api.getSupplyGuessYouLike(params), data -> {
            List<OfflineShopBean> list = gson.fromJson(data, BaseOfflineShopBean.class).getList().getData();
            // An empty page leaves page unchanged, so the next loadMore asks for it again. After
            // pages 1 and 2 give 10 shops each, page is 3; an empty page 3 keeps page at 3 and
            // still reports the 20 shops.
            if (!list.isEmpty()) {
                page++;
                shops.addAll(list);
            }
            // The listener gets a copy, so later appends don't change a list it already holds.
            listener.onShops(new ArrayList<>(shops));
        });
    }

    public void release() {
        // Disposes the composite handed to every ErrorObserver created by request().
        disposable.dispose();
    }

    public <T> List<T> parse(JsonElement data, String key, Type type) {
        // A missing key makes get return null, and Gson then returns null for the list.
        return gson.fromJson(data.getAsJsonObject().get(key), type);
    }

    interface Handler {
        void handle(JsonElement data) throws Exception;
    }

    public void request(io.reactivex.Observable<BaseEntity> call, Handler handler) {
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, disposable) {
            @Override
            public void handleNext(BaseEntity entity) throws Exception {
                // Every answer, including the banner and filter requests, clears the loading state
                // before its handler runs.
                listener.onLoading(false);
                if (entity.getStatus() == 1) {
                    handler.handle(entity.getData());
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onLoading(false);
                listener.onError();
            }
        });
    }
}
