/*
 * Loads a shop's reviews page by page for EvaluateView, filtered by a review type, and keeps
 * everything loaded so far in commands. loadData sends the shop id, type and page, handles the
 * reply on the main thread, and advances page after each successful reply. reload changes the type
 * and restarts at page 1. release clears the shared CompositeDisposable and drops the view, so
 * view is not usable after it.
 */
package app.zenmelix.evaluate;

import app.net.error.ErrorObserver;
import app.util.ToastUtil;
import app.util2.ACache;

import com.google.gson.Gson;
import app.mall.data2.MallRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;

import com.shop.app.offlineshop.bean.BaseOfflineShopCommandBean;
import com.shop.app.offlineshop.bean.OfflineShopCommandBean;

import common.app.base.fragment.mall.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EvaluatePresenter implements EvaluateContract {
    public EvaluateView view;
    private MallRepository repository=new MallRepository();
    private Gson jsonParser=new Gson();
    public Activity activity;
    public String shopId;
    public String type = "all";
    /**
     * The next page to request; while it is 1, the next successful reply replaces commands instead
     * of appending to them.
     */
    public int page = 1;
    public List<OfflineShopCommandBean> commands = new ArrayList<>();
    public CompositeDisposable disposable = new CompositeDisposable();

    public EvaluatePresenter(Activity activity, EvaluateView view, String shangjia_id) {
        this.activity = activity;
        this.view = view;
        this.shopId = shangjia_id;
        ACache.getInstance(activity);
    }

    @Override
    public void start() {
        view.showLoading();
    }

    @Override
    public void release() {
        // clear() disposes what the container holds but leaves it usable, unlike dispose().
        disposable.clear();
        view=null;
    }

    @Override
    public void loadData() {

        view.showLoading();
        Map<String, Object> params = new TreeMap<>();
        params.put("supplyid", "" + shopId);
        params.put("type", type);
        params.put("page", "" + page);
        // The shop's reviews endpoint (buyer/evaluate/GetEvaluationByType); page 1 starts the list afresh.
        repository.<BaseEntity>request(params, "buyer/evaluate/GetEvaluationByType", BaseEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(activity, disposable) {
                    @Override
                    public void handleNext(BaseEntity baseEntity) {
                        // Status 1 is treated as success; any other status only shows the server's
                        // info text and leaves page as it is.
                        if (baseEntity.getStatus() == 1) {
                            if (page == 1) {
                                commands.clear();
                            }
                            // The data arrives untyped, so it is written back to JSON and read
                            // again as BaseOfflineShopCommandBean to get typed reviews.
                            String json = jsonParser.toJson(baseEntity.getData());
                            commands.addAll(jsonParser.fromJson(json, BaseOfflineShopCommandBean.class).getData());
                            // Example: page 1 succeeds, the list is replaced and page becomes 2;
                            // an empty reply still advances page.
                            page++;
                        } else {
                            ToastUtil.showToast(baseEntity.getInfo());
                        }
                        // Runs on both branches, so a failed status still redraws the current
                        // list.
                        view.showCommands(commands);
                    }
                });
    }

    /**
     * The argument is the review type ("all"); the list starts again from page 1.
     */
    @Override
    public void reload(String type) {
        this.type = type;
        page = 1;
        loadData();
    }



}
