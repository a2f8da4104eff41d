/*
 * Shows the category list for one category id, first from JSON stored in ACache and then from a
 * network request through MallRepository. onCreateView inflates the layout and calls initView,
 * which finds the views, attaches the adapter and refresh listener, and starts loadCategory if a
 * category id was already set. loadCategory reads the cache and then sends the request; a
 * successful response is written back under the same cache key and shown through showCategories,
 * which switches between the list and the empty view. Each request observer is registered in the
 * shared CompositeDisposable, which onDestroyView clears.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.commodity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.mall.app.RId;
import com.mall.app.RLayout;
import app.mall.data2.MallRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.net.error.ErrorObserver;
import app.util2.ACache;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.shop.app.mall.adapter.CategoryListNewAdapter;
import com.shop.app.mall.bean.NewCategoryBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CategoryListFragment extends Fragment {

    public View rootView;
    /**
     * Suffix of both cache keys and the category_id request parameter; initView and the refresh
     * listener load nothing while it is null or empty.
     */
    public String categoryId;
    public PullableListView listView;
    public PullToRefreshLayout refreshLayout;

    public int page;
    public LinearLayout noDataView;
    public CategoryListNewAdapter adapter;
    public Activity activity;
    public ACache cache;
    public MallRepository repository = new MallRepository();
    public Gson gson = new Gson();
    
    public List<ProductEntity> products = new ArrayList<>();
    public List<NewCategoryBean> categories = new ArrayList<>();
    /**
     * Given to each ErrorObserver so in-flight requests can be dropped together when the view is
     * destroyed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
   
  
    /**
     * Returns false without touching anything when called before initView has found the views. A
     * null or empty list hides the refresh layout and shows the no-data view; otherwise the list
     * is handed to the adapter. Returns true whenever the views exist.
     */
    public boolean showCategories(List<NewCategoryBean> categories) {
        if (refreshLayout == null || noDataView == null) {
            return false;
        }
        if (categories == null || categories.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE); 
            refreshLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            if (categories != null)
                adapter.setCategories(categories);
            adapter.notifyDataSetChanged();

        }
        return true;
    }

    /**
     * Precondition: initView has run, because cache is only assigned there. Each stored string is
     * parsed with a TypeToken so Gson builds a typed list rather than generic maps.
     */
    public final void loadCachedData() {
        String categories = cache.getString("categorylistss"+categoryId);
        String temProducts = cache.getString("categoryproduct"+categoryId);
        if (temProducts != null && temProducts.length() > 4) {
            products = gson.fromJson(temProducts, new TypeToken<List<ProductEntity>>() {
            }.getType());
        }

        if (categories != null && categories.length() > 4) {
            this.categories = gson.fromJson(categories, new TypeToken<List<NewCategoryBean>>() {
            }.getType());
        }
        // && binds tighter than ||, so this reads (products non-empty) or (categories non-empty);
        // with products only, showCategories gets an empty list and shows the no-data view.
        if (products != null && products.size() != 0 || this.categories != null && this.categories.size() != 0) {
            showCategories(this.categories);
        }
    }
    
    public void requestCategories(){

        // String concatenation turns a null categoryId into the text "null" rather than failing.
        Map<String, Object> map = new TreeMap<>();
        map.put("category_id", ""+categoryId);
        map.put("is_nav", "1");
        map.put("is_tree", "no");

        repository
            .getCategoryList(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ErrorObserver<BaseEntity>(activity, disposables) {
                @Override
                public void handleNext(BaseEntity baseEntity) {
                    // Ends the refresh spinner on any delivered response, even when status is not
                    // 1.
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                    if (baseEntity.getStatus() == 1){ //?分类信息?

                        // Data arrives as an untyped object, so it is serialized back to JSON and
                        // parsed again into NewCategoryBean items.
                        categories = gson.fromJson(gson.toJson(baseEntity.getData()), new TypeToken<List<NewCategoryBean>>() {
                        }.getType());
                        // Same key that loadCachedData reads, so the next load shows this list
                        // before the network answers.
                        cache.putString("categorylistss" + categoryId, gson.toJson(categories));
                        showCategories(categories);

                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Marks the pull as failed; the list keeps whatever the cache showed.
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            });
    }

    /**
     * Cached data is shown first, then the request may replace it when it returns on the main
     * thread.
     */
    public void loadCategory(String categoryId) {
        this.categoryId = categoryId;
        loadCachedData();
        requestCategories();
    }

    /**
     * Only stores the id; it triggers a load only if called before onCreateView, since initView is
     * what checks it.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
  
    public final void initView(View view) {
        activity = getActivity();
        cache = ACache.getInstance(activity);

        refreshLayout = (PullToRefreshLayout) view.findViewById(RId.refresh_view);
        // 下拉刷新/上拉加载更多
        listView = (PullableListView) view.findViewById(RId.content_view);
        noDataView = (LinearLayout) view.findViewById(RId.nodata);
        adapter = new CategoryListNewAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.initRefresh();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more only sets page and sends no request, so it ends at once.
                if (categoryId != null && categoryId.length() > 0) {
                    page=2;
                }
                pullToRefreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull repeats the whole load, cache first and then the network.
                if (categoryId != null && categoryId.length() > 0) {
                    loadCategory(categoryId);
                }
            }
        });
        if (categoryId != null && categoryId.length() > 0) {
            loadCategory(categoryId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(RLayout.fragment_category, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Acts on the same CompositeDisposable that each ErrorObserver in requestCategories is
        // given, tied to the view's lifetime.
        if (disposables != null) {
            disposables.clear();
        }
    }
}
