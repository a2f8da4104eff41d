/*
 * Loads the mall home screen's data and passes it to a MallView. start first replays JSON saved in
 * an ACache from earlier sessions, then fires network requests for banners, navigation, notices,
 * categories, new products and the first page of recommended products. Each request is observed on
 * the Android main thread through an ErrorObserver that shares the lifecycle CompositeDisposable.
 * Each successful handler both updates the view and writes its data back under the cache key that
 * start reads next time. page and productList carry paging state between refresh and later load
 * calls, and release clears the view and disposes every subscription added to lifecycle.
 */
package app.mall.home.presenter;

import app.util2.ACache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.mall.R;
import app.mall.data2.MallRepository;
import app.net.error.ErrorObserver;
import io.reactivex.disposables.CompositeDisposable;

import android.app.Activity;
import android.widget.Toast;

import com.shop.app.base.fragment.mall.model.BaseMall;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.mall.bean.BaseAdverEntity;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MallHomePresenter implements MallPresenter {
    public MallView view;
    public Activity activity;
    public MallRepository repository=new MallRepository();
    /**
     * Next page that load will request; when a page-1 response arrives it replaces the list
     * instead of appending, and each successful response moves the counter forward by one.
     */
    public int page = 1;
    /**
     * Recommended products gathered across pages; the whole list is shown and written to
     * "mallyoulike" after every successful page.
     */
    public List<ProductEntity> productList = new ArrayList<>();
    public List<NavBean> navList=new ArrayList<>();
    /**
     * Every ErrorObserver built here receives this container, so the single dispose in release
     * reaches all requests made by this presenter.
     */
    public CompositeDisposable lifecycle=new CompositeDisposable();
    public Gson gson=new Gson();
    public ACache cache;
    public MallHomePresenter(Activity activity, MallView view) {
        super();
        new ArrayList<>();
        this.activity = activity;
        this.view = view;
        cache=ACache.getInstance(activity);
    }

    @Override
    public void start() {
        try {
            // Only the first page restores from cache; a cached menu of four characters or fewer
            // skips the whole restore. The other cached entries are read without their own checks,
            // and an exception here is only logged, so the network loads below still run.
            if(page==1){//加载缓存
                try {
                String menu=cache.getString("mallmenu");
                if(menu != null && menu.length()>4&&view!=null){
                    // The TypeToken keeps the List element type, so Gson builds NavBean objects
                    // rather than generic maps.
                    List<NavBean> navBeans=gson.fromJson(menu,new TypeToken<List<NavBean>>(){}.getType());
                    view.showNavs(navBeans);
                    String banner=cache.getString("mallbanner");
                    BaseAdverEntity adverEntity=gson.fromJson(banner,BaseAdverEntity.class);
                    view.showAdverts(adverEntity.getMobile_index_slide());
                    // Slot numbers 6 to 9 go with left-up, left-down, right-up and right-down, the
                    // same pairing loadBanners uses.
                    view.showBanners(adverEntity.getMobile_index_left_up(),6);
                    view.showBanners(adverEntity.getMobile_index_left_down(),7);
                    view.showBanners(adverEntity.getMobile_index_right_up(),8);
                    view.showBanners(adverEntity.getMobile_index_right_down(),9);
                    String noticeJson=cache.getString("mallnotice");
                    NoticeBean noticeBean=gson.fromJson(noticeJson,NoticeBean.class);
                    view.showNotices(noticeBean.getData());
                    String product=cache.getString("mallproduct");
                    String youLike=cache.getString("mallyoulike");
                    // The grid is restored from the accumulated list that load saves, so every
                    // page loaded last time reappears at once.
                    view.showProducts(gson.fromJson(youLike,new TypeToken<List<ProductEntity>>(){}.getType()));
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // These requests run asynchronously, so their handlers may finish in any order;
            // refresh comes last and resets page to 1 so its response replaces any restored list.
            loadBanners();
            loadNavigation();
            loadNotice();
            loadCategories();
            loadNewProducts();
            refresh();

        }catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public  void load(){
        Map<String, Object> params = new TreeMap<>();
        // The page number is sent as a string.
        params.put("page", "" + page);
        params.put("recommend","1");
        params.put("_order","rand");
        repository.getProductList(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<ResponseBody<BaseProductEntity>>(activity, lifecycle) {
            @Override
            public void handleNext(ResponseBody<BaseProductEntity> response) {
                if (response.isOk()) {
                    // The list is cleared only when the response arrives, so old items stay
                    // visible until new ones replace them.
                    if (page == 1) {
                        productList.clear();
                    }
                    BaseProductEntity baseProduct=response.getData();
                    // An empty later page shows the end-of-list toast and hides loading but still
                    // falls through: for example, an empty page 3 leaves the list unchanged, shows
                    // it again and sets page to 4.
                    if (page > 1 && (baseProduct.getData() == null || baseProduct.getData().size() < 1)) {
                        Toast.makeText(activity, activity.getString(R.string.app_string_11), Toast.LENGTH_SHORT).show();
                        view.hideLoading();
                    }
                    if (baseProduct.getData() != null) {
                        productList.addAll(baseProduct.getData());
                    }
                    view.showProducts(productList);
                    cache.putString("mallyoulike",gson.toJson(productList));
                    // Only a successful response advances the counter, so after a failure the next
                    // load asks for the same page.
                    page++;
                } else {
                    Toast.makeText(activity, response.getInfo(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // ErrorObserver's own handling runs first, then the view is switched to its error
                // state.
                view.showError();
            }
        });
    }

    @Override
    public void release() {
        // The view is cleared before the subscriptions are disposed.
        view=null;
        if(lifecycle!=null){
           lifecycle.dispose();
        }
    }

    public void refresh(){
        page=1;
        load();
    }

    public final void loadNavigation() {
        Map<String, Object> params = new TreeMap<>();
        params.put("type", "mobile_index");
        // Asks for at most 16 navigation entries.
        params.put("limit", "16");

        repository
                .getNavList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<List<NavBean>>>(activity, lifecycle) {
                    @Override
                    public void handleNext(ResponseBody<List<NavBean>> response) {
                        if (response.isOk()) {
                            // Clear then addAll replaces the menu. The JSON saved under "mallmenu"
                            // must be longer than four characters for start to restore from cache.
                            navList.clear();
                            navList.addAll(response.getData());
                            view.showNavs(navList);
                            cache.putString("mallmenu",gson.toJson(navList));
                        }
                    }
                });

    }

    public void loadNewProducts() {
        Map<String, Object> params = new TreeMap<>();
        params.put("recommend", "4"); //4为新品
        repository
                .getProductList(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<BaseProductEntity>>(activity, lifecycle) {
                    @Override
                    public void handleNext(ResponseBody<BaseProductEntity> response) {
                        if (response.isOk()) {
                            BaseProductEntity baseProduct=response.getData();
                            view.showRecommendProducts(baseProduct.getData());
                            // Saved under "mallnewproduct", a key that start does not read.
                            cache.putString("mallnewproduct",gson.toJson(baseProduct.getData()));
                        } else {
                            // A non-ok response and an error both pass null, so the view is called
                            // in every outcome.
                            view.showRecommendProducts(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showRecommendProducts(null);
                    }
                });
    }

    public final void loadNotice(){
        // The notice request is sent with no parameters.
        TreeMap<String, Object> maps = new TreeMap<>();
        repository
                .getNoticeList(maps)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<NoticeBean>>(activity, lifecycle) {
                    @Override
                    public void handleNext(ResponseBody<NoticeBean> response) {
                        if (response.isOk()) {
                            NoticeBean notice=response.getData();

                            view.showNotices(notice.getData());
                            // The whole NoticeBean is cached, and start calls getData on it after
                            // reading it back.
                            cache.putString("mallnotice",gson.toJson(notice));
                        }
                    }
                });
    }

    public void loadCategories() {
        TreeMap<String, Object> params = new TreeMap<>();
        repository
                .getMallIndex(params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<BaseMall>>(activity, lifecycle) {
                    @Override
                    public void handleNext(ResponseBody<BaseMall> response) {
                        if (response.isOk()) {

                            List<MallBean> mallBeanList=response.getData().getList_category();
                            // A missing category list becomes empty, so the filter loop and
                            // showMall still run.
                            if(mallBeanList==null){
                               mallBeanList=new ArrayList<>();
                            }
                            // drop categories that have no products
                            for(int i=0;i<mallBeanList.size();i++){
                                if(mallBeanList.get(i).getSub_products()==null|| mallBeanList.get(i).getSub_products().size()<1){
                                    mallBeanList.remove(i);
                                    // Stepping the index back rechecks the element that moved into
                                    // the removed slot: with A and B both empty followed by C,
                                    // removing A at 0 shifts B to 0, i goes to -1 and then back to
                                    // 0, so B is checked next.
                                    i--;
                                }
                            }

                            view.showMall(mallBeanList, response.getData().getProduct_count());

                            // The whole BaseMall is cached under "mallproduct", not only the
                            // filtered list.
                            cache.putString("mallproduct",gson.toJson(response.getData()));
                        }
                    }
                });
    }

    public final void loadBanners() {
        Map<String, Object> params=new TreeMap<>();
        // The five comma-separated flags are the five advert groups read back through the entity's
        // getters below.
        params.put("flag_str", "mobile_index_slide,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up");
        repository.getAdverts(params)  .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<ResponseBody<BaseAdverEntity>>(activity, lifecycle) {
                    @Override
                    public void handleNext(ResponseBody<BaseAdverEntity> response) {
                        if (response.isOk()) {
                            BaseAdverEntity adverEntity=response.getData();
                            // An exception in any view call is only logged, and it also skips the
                            // cache write below it, so "mallbanner" keeps its older value.
                            try {
                                view.showAdverts(adverEntity.getMobile_index_slide());
                                view.showBanners(adverEntity.getMobile_index_left_up(),6);
                                view.showBanners(adverEntity.getMobile_index_left_down(),7);
                                view.showBanners(adverEntity.getMobile_index_right_up(),8);
                                view.showBanners(adverEntity.getMobile_index_right_down(),9);
                                cache.putString("mallbanner",gson.toJson(adverEntity));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }
}
