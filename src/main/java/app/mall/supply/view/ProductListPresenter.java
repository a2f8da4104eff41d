/*
 * Loads a paged product list and filter data through MallRepository and hands each result to a
 * ProductListView on the main thread. loadFirstPage resets the page counter to 1 and, on its first
 * call only, shows a cached list. loadNextPage advances the counter. Both go through loadPage,
 * which writes the page into the caller's params map. Each successful page replaces or extends the
 * shared products list and saves it to ACache under params.toString(). release() detaches the view
 * and disposes every subscription collected in disposables.
 */
package app.mall.supply.view;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;
import app.util2.ACache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mall.supply.StringRes;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.widget.Toast;

import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductListPresenter implements ProductPagingView {
    public MallRepository repository;
    public Activity activity;
    public ProductListView view;
    public CompositeDisposable disposables;
    public ACache cacheManager;

    /**
     * Page most recently requested; starts at 1, is reset by loadFirstPage and is stepped back by
     * rollBackPage when a request fails.
     */
    public int page = 1;
    public Gson gson;
    /**
     * Accumulated list handed to the view; it is cleared when a page-1 response arrives and
     * replaced outright by a cache hit on the first load.
     */
    public List<ProductEntity> products;
    /**
     * True until the first loadFirstPage call, so the cache is read at most once per presenter.
     */
    public boolean firstLoad;

    public ProductListPresenter(Activity activity, ProductListView view) {
        this.repository = new MallRepository();
        this.gson = new Gson();
        this.products = new ArrayList<>();
        this.disposables = new CompositeDisposable();
        this.firstLoad = true;
        this.activity = activity;
        this.view = view;
        this.cacheManager = ACache.getInstance(activity);
    }

    @Override
    public void release() {
        this.view = null;
        if (disposables != null) disposables.dispose();
    }

    @Override
    public void loadFirstPage(Map<String, Object> params) {
        // On the first load, show the cached list for these parameters before the network answers
        if (firstLoad) {
            String json = cacheManager.getString(params.toString());
            // Text of four characters or fewer, such as [] or null, is not parsed and nothing is
            // shown.
            if (json != null && json.length() > 4) {
                // Assigns a new list object, so later pages append to the cached entries until a
                // page-1 response clears them.
                products = gson.fromJson(json, new TypeToken<List<ProductEntity>>() {
                }.getType());
                view.showProductList(products);
            }
            firstLoad = false;
        }
        // The reset comes after the cache read; the page-1 response then clears products before
        // refilling it.
        page = 1;
        loadPage(params, page);
    }

    @Override
    public void loadPopData(Map<String, Object> params) {
        // Filter conditions are observed on the main thread; a non-ok body still reaches the view,
        // as null.
        repository.getFilterConditions(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<ShaixuanPopBean>>(activity, disposables) {
                    @Override
                    public void handleNext(ResponseBody<ShaixuanPopBean> popResponseBody) {
                        view.hideLoading();
                        if (popResponseBody.isOk()) {
                            ShaixuanPopBean results = popResponseBody.getData();
                            view.setPopData(results);
                        } else {
                            view.setPopData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the view hides loading and shows the
                        // error.
                        super.onError(e);
                        view.hideLoading();
                        view.showError();
                    }
                });
    }

    @Override
    public void loadNextPage(Map<String, Object> params) {
        // The counter advances before the request and steps back if the request fails.
        page += 1;
        loadPage(params, page);
    }

    /**
     * page is final and captured by the observer, so each response acts on the page it answered
     * even if this.page has moved on since. Example: loadNextPage raises the counter to 3 and that
     * request fails, so rollBackPage sets it back to 2.
     */
    public final void loadPage(Map<String, Object> params, final int page) {
        // Writes into the caller's map, with the page as a string such as "2".
        params.put("page", "" + page);
        repository.getProductList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<BaseProductEntity>>(activity, disposables) {
                    @Override
                    public void handleNext(ResponseBody<BaseProductEntity> responseBody) {
                        view.hideLoading();
                        // A non-ok response hides loading, leaves the list as it was and steps the
                        // counter back.
                        if (responseBody.isOk()) {
                            // Only page 1 clears the list, so pages 2 and up append in the order
                            // their responses arrive.
                            if (page == 1) {
                                products.clear();
                            }
                            BaseProductEntity loadMoreObject = responseBody.getData();
                            // A null or empty list after page 1 shows a toast, but the counter is
                            // not stepped back; a second loadNextPage asks for the page after that
                            // one.
                            if (page > 1 && (loadMoreObject.getData() == null || loadMoreObject.getData().size() < 1)) {
                                Toast.makeText(activity, activity.getString(StringRes.mall_148), Toast.LENGTH_SHORT).show();
                            }
                            if (loadMoreObject.getData() != null) {
                                products.addAll(loadMoreObject.getData());
                            }
                            // The key is params.toString() taken after the page entry was put, so
                            // each page number has its own entry, holding the whole accumulated
                            // list.
                            cacheManager.putString(params.toString(), gson.toJson(products));
                            view.showProductList(products);
                        } else {
                            rollBackPage(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The counter is stepped back before the view is updated; a failure on
                        // page 1 leaves it at 1.
                        rollBackPage(page);
                        view.hideLoading();
                        view.showError();
                    }
                });
    }

    /**
     * Steps back only when the failed page is above 1 and still equals the counter. Example: the
     * counter is 3 and page 3 fails, so it becomes 2; a late failure for page 2 after the counter
     * reached 3 changes nothing.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && this.page == failedPage) {
            this.page = failedPage - 1;
        }
    }

    @Override
    public void start() {}
}
