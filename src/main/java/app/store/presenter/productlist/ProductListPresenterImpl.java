/*
 * Loads one page of products through the repository and parses the response into
 * MiaoShaProductListBean. It hands that page's list and its page number to the view. A network
 * error hides loading and shows the error state.
 */
package app.store.presenter.productlist;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;

import android.app.Activity;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;
import com.shop.app.mall.miaosha.bean.MiaoShaProductListBean;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProductListPresenterImpl implements ProductListPresenter {

    public Activity activity;
    public MallRepository productApi = new MallRepository();
    public Gson gson = new Gson();
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the most recently loaded page and is replaced on each successful load.
     */
    public List<MiaoShaProductBean> products;
    public ProductListView view;

    public ProductListPresenterImpl(Activity activity, ProductListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadProducts(final int page) {
        Map<String,Object> params = new TreeMap<>();
        params.put("page",page+"");
        view.showLoading();
        productApi.getShareOrderList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity,disposables){
            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the loading indicator and error state
                // are updated.
                super.onError(e);
                view.hideLoading();
                view.showError();
            }

            @Override
            public void handleNext(BaseEntity entity) {
                view.hideLoading();
                // A non-success status shows no products and no message, but onLoadFinished still
                // runs.
                if (entity.getStatus() == 1) {
                    MiaoShaProductListBean bean = gson.fromJson(gson.toJson(entity.getData()),MiaoShaProductListBean.class);
                    products = bean.data;
                    view.showProducts(products,page);
                }
                view.onLoadFinished();
            }
        });
    }



    @Override
    public void release() {
        if (null != disposables) {
            disposables.dispose();
        }
    }
}
