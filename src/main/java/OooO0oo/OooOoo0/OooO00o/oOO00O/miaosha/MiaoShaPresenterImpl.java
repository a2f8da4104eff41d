/*
 * Loads one page of products from the repository on request and reports the result to a
 * MiaoShaView. loadPage shows loading, sends the page number, and handles the result on the
 * Android main thread. On status 1 it converts the generic data into a typed list and passes it on
 * with the requested page. On any other status it resends the last stored list as page 1. Every
 * subscription is added to one CompositeDisposable, which release disposes.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;

import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;
import com.shop.app.mall.miaosha.bean.MiaoShaProductListBean;

import common.app.base.fragment.mall.model.BaseEntity;

import app.net.error.ErrorObserver;

import com.google.gson.Gson;
import app.mall.data2.MallRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MiaoShaPresenterImpl implements MiaoShaPresenter {

    public Activity activity;
    public MiaoShaView view;
    public MallRepository api = new MallRepository();
    public Gson jsonConverter = new Gson();
    public List<MiaoShaProductBean> products = new ArrayList<>();

    /**
     * Passed to each ErrorObserver. Once release disposes it, RxJava disposes anything added later
     * straight away.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    public MiaoShaPresenterImpl(Activity activity, MiaoShaView view) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void loadPage(final int page) {
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page + "");
        view.showLoading();
        api.getGroupBuyList(map).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(activity, subscriptions) {
            @Override
            public void handleNext(BaseEntity data) {
                view.hideLoading();
                if (data.getStatus() == 1) {
                    // Serialising to JSON and parsing it back turns the untyped data into a
                    // MiaoShaProductListBean.
                    MiaoShaProductListBean dto = jsonConverter.fromJson(jsonConverter.toJson(data.getData()), MiaoShaProductListBean.class);
                    products = dto.data;
                    view.showProducts(products, page);
                } else {
                    // Resends whatever list is stored, empty before the first success, with page
                    // 1.
                    view.showProducts(products, 1);
                }

                view.onLoadComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets hideLoading and showError but no onLoadComplete.
                super.onError(e);
                view.hideLoading();
                view.showError();
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {
        if (subscriptions != null)
            subscriptions.dispose();
    }
}
