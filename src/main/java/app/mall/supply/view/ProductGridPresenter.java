/*
 * Loads a paged product list for a grid, showing a cached copy first and then fetching pages from
 * MallRepository. start restores the cached list and calls onBuyNow, which resets page to 1 and
 * calls onAddToCart. onAddToCart sends the current page inside the caller's params map. On success
 * it appends the results, caches the list and moves page forward. The products list, page counter
 * and params map are shared across these calls, and release detaches the view and disposes pending
 * subscriptions.
 */
package app.mall.supply.view;

import app.util2.ACache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;

import com.shop.app.base.fragment.mall.model.BaseProductEntity;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表数据逻辑类
 */
public class ProductGridPresenter implements DetailActionView {
    public Activity activity;
    public Map<String, Object> params;
    public List<ProductEntity> products = new ArrayList<>();
    public ProductResultView view;
    public Gson jsonParser = new Gson();
    public MallRepository repository = new MallRepository();
    public CompositeDisposable subscriptions = new CompositeDisposable();
    public ACache cache;
    /**
     * Next page to request. It starts at 1 and rises by one after each successful response, so
     * repeated onAddToCart calls walk through pages 1, 2, 3.
     */
    public int page = 1;

    public ProductGridPresenter(Activity context, ProductResultView view,
        Map<String, Object> params) {
        this.activity = context;
        this.view = view;
        this.params = params;
        cache = ACache.getInstance(activity);
    }

    /**
     * 商品数据刷新
     */
    @Override public void onAddToCart() {
        // The page is written into the caller's own map as a string, so the map's contents, and
        // the cache key built from it, change with each request.
        params.put("page", page + "");
        repository.getProductList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorObserver<ResponseBody<BaseProductEntity>>(activity, subscriptions) {
                @Override public void handleNext(ResponseBody<BaseProductEntity> body) {
                    if (body.isOk()) {
                        // A first-page response replaces earlier items, while later pages are
                        // appended after them.
                        if (page == 1) products.clear();
                        BaseProductEntity data = body.getData();
                        if (data.getData() != null) products.addAll(data.getData());
                        String records = jsonParser.toJson(products);
                        // The whole list gathered so far is cached, not just this page, under a
                        // key built from the params map's string form.
                        cache.putString("gridviewdata" + params, records);
                        view.showProducts(products);
                        page++;
                    } else {
                        view.showError();
                    }
                }

                @Override public void onError(Throwable e) {
                    super.onError(e);
                    view.showError();
                }
            });
    }

    /**
     * 初始化时加载商品列表
     */
    @Override public void start() {
        if (page == 1) {
            String temp = cache.getString("gridviewdata" + params);
            // Cached strings of four characters or fewer are treated as no cache.
            if (temp != null && temp.length() > 4) {
                List<ProductEntity> records = jsonParser.fromJson(temp,
                    new TypeToken<List<ProductEntity>>() {
                    }.getType());
                // Replacing the list here means the fresh page-1 response that follows clears and
                // refills this restored list.
                this.products = records;
                view.showProducts(records);
            }
        }
        onBuyNow();
    }

    @Override public void release() {
        view = null;
        if (subscriptions != null) subscriptions.dispose();
    }

    @Override public void onBuyNow() {
        //先还原分页索引
        page = 1;
        onAddToCart();
    }
}
