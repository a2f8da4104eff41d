/*
 * Shows one category's products in a two-column grid that loads more on pull, optionally topped by
 * a full-width category image. initData first shows any cached first page, then observes the view
 * model and requests page 1. dataObserver caches a successful first page, replaces the list on
 * page 1 and appends on later pages. It steps page back when a request fails or returns an empty
 * page. Scroll and pull-down listeners post IdHolder events on RxBus that tell other screens
 * whether the grid is at its top.
 */
package com.shop.app.mall.fragment;

import app.util2.ACache;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.region.IdHolder;
import app.bus.RxBus;
import app.ui.base2.BaseFragment;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.mall.supply.R;
import app.mall.supply.R2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.base.fragment.mall.viewmodel.MallHomeViewModel;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MallClassFragment extends BaseFragment<MallHomeViewModel> {

  public MallYouLikeGoodsAdapter likeGoodsAdapter;
  /**
   * Shared with likeGoodsAdapter by reference; the code only clears and appends to it, then
   * notifies the adapter.
   */
  public List<ProductEntity> products = new ArrayList<>();
  public Unbinder unbinder8;
  /**
   * Set by the scroll listener when the first item is flush with the list top; the pull-down
   * listener reads it.
   */
  public boolean atTop;
  /**
   * The 1-based page last requested; it goes up before a load-more request and back down when that
   * page fails or comes back empty, so the next load asks for the same page.
   */
  public int page = 1;
  public String type = "";
  public String imageUrl = "";
  public Observer<EventData> dataObserver = new Observer<EventData>() {
    @Override
    public void onChanged(EventData data) {
      loading.setVisibility(View.GONE);
      // Status 1 is success; loading is hidden for any reply.
      if (data.status == 1) {
        // A successful first page is cached under tag plus type and clears the old items,
        // including any shown from cache, before onProductsLoaded appends the new ones.
        if (page == 1) {
          ACache.getInstance(context).putString(data.tag + type, gson.toJson(data.data));
          products.clear();
          refreshView.refreshFinish(0);
        } else {
          refreshView.loadMoreFinish(0);
        }
        onProductsLoaded(data);
      } else {
        if (page == 1) {
          refreshView.refreshFinish(1);
        } else {
          refreshView.loadMoreFinish(1);
          // Rolls back the failed page so the next load-more retries it; if page 3 fails, page
          // returns to 2 and the next pull asks for 3 again.
          page--;
        }
      }
    }
  };
  @BindView(R2.id.youlike_product_list) public PullableRecyclerView productsList;
  @BindView(R2.id.like_goods_body) public View likeGoodsBody;
  @BindView(R2.id.nodata) public LinearLayout nodata;
  @BindView(R2.id.loading) public View loading;
  @BindView(R2.id.refresh_view) public PullToRefreshLayout refreshView;
  /**
   * The same Gson as the HTTP layer, used both to write and to read the cached page.
   */
  public Gson gson = HttpMethods.getInstance().getGson();

  @Override
  public int getLayoutId(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    return R.layout.mall_youlike_product_fragment;
  }

  public static MallClassFragment newInstance(String type, String imageUrl) {
    Bundle args = new Bundle();
    args.putString("type", type);
    args.putString("image", imageUrl);
    MallClassFragment fragment = new MallClassFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Shows the cached first page before the network reply arrives; the key read here matches the
   * one dataObserver writes only when the reply tag is "mallviewpageproduct".
   */
  private void loadCachedProducts() {
    String strValue = ACache.getInstance(context).getString("mallviewpageproduct" + type);
    if (TextUtils.isEmpty(strValue)) {
      return;
    }
    List<ProductEntity> list = gson.fromJson(strValue, new TypeToken<List<ProductEntity>>() {
    }.getType());
    // Wraps the cached list with that tag and status 1 so onProductsLoaded accepts it.
    onProductsLoaded(new EventData<>("mallviewpageproduct", 1, list));
  }

  @Override
  public void initData() {
    // Starting at page 1 makes the first reply take the refresh path, which caches it and replaces
    // the cached items.
    page = 1;
    loadCachedProducts();
    // dataObserver receives the replies to the first-page request and to every load-more request.
    viewModel.getData().observe(this, dataObserver);
    viewModel.getMoreProductsList(page, type);
  }

  @Override
  public void initView(View view) {
    unbinder8 = ButterKnife.bind(this, view);
    refreshView.initRefresh();

    final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
    productsList.setLayoutManager(layoutManager);
    productsList.setNestedScrollingEnabled(true);
    likeGoodsAdapter = new MallYouLikeGoodsAdapter(getActivity());
    likeGoodsAdapter.setProducts(products);
    productsList.setAdapter(likeGoodsAdapter);

    View headerView = LayoutInflater.from(context).inflate(R.layout.home_head, productsList, false);
    ImageView imageView = headerView.findViewById(R.id.category_img);
    // The header and its full-width span are added only when a category image URL was given;
    // otherwise position 0 is an ordinary product cell.
    if (!TextUtils.isEmpty(imageUrl)) {
      // 头部占满一整行
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Position 0 is the header and takes all spans (2 here); every other position takes one,
          // giving two products per row.
          return position == 0 ? layoutManager.getSpanCount() : 1;
        }
      });
      // The 5 dp value is converted to pixels before it is passed to the image transform.
      ImageLoader.loadTransformedImage(getActivity(), imageUrl, imageView, CommonUtils.dpToPx(context, 5.0F));
      productsList.addHeaderView(headerView);
    }

    refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
      @Override
      public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

      }

      @Override
      public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances before the request; onProductsLoaded or dataObserver undo this when the page is
        // empty or fails.
        page++;
        loadMore();
      }
    });

    refreshView.setOnDownListener(new PullToRefreshLayout.OnDownListener() {
      @Override
      public void onDown(int i) {
        // Values below 1 are ignored; otherwise event 15 is posted when the grid was last seen at
        // its top or holds no products.
        if (i < 1) {
          return;
        }
        if (atTop || products.size() < 1) {
          RxBus.getInstance().post(new IdHolder(15));
        }
      }
    });

    // 通知列表是否处于顶部：15 在顶部或无数据，16 已离开顶部
    productsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (products == null || products.size() < 1) {
          RxBus.getInstance().post(new IdHolder(15));
        } else {
          int firstPos = layoutManager.findFirstVisibleItemPosition();
          // At top means position 0 is the first visible item and its top edge sits at the list
          // top; reaching the top only sets atTop, and no event is posted here.
          if (firstPos == 0 && layoutManager.getChildAt(0).getTop() == 0) {
            atTop = true;
          } else {
            atTop = false;
            RxBus.getInstance().post(new IdHolder(16));
          }
        }
      }
    });
  }

  public void loadMore() {
    getViewModel().getMoreProductsList(page, type);
  }

  private void onProductsLoaded(EventData eventData) {
    // Only replies tagged "mallviewpageproduct" update the list; any other tag is ignored.
    if (eventData.tag.equals("mallviewpageproduct")) {
      List<ProductEntity> pagingProducts = (List<ProductEntity>) eventData.data;
      // An empty or null page after page 1 means there is no more data, so page steps back; if
      // page 4 returns nothing, page becomes 3.
      if (pagingProducts == null || pagingProducts.size() < 1) {
        if (page > 1) {
          page--;
        }
      }
      if (pagingProducts != null) {
        products.addAll(pagingProducts);
      }
      // Both branches notify the adapter and show refreshView; they differ only in whether the
      // no-data view is shown.
      if (products == null || products.size() == 0) {
        nodata.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.VISIBLE);
        likeGoodsAdapter.notifyDataSetChanged();
      } else {
        nodata.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        likeGoodsAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // type and imageUrl come from the arguments set in newInstance; without arguments they keep
    // their empty defaults.
    if (getArguments() != null) {
      type = getArguments().getString("type");
      imageUrl = getArguments().getString("image");
    }
    viewModel = getViewModel();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder8.unbind();
    // Removing the observer stops later replies from touching the views that unbind has just
    // nulled.
    viewModel.getData().removeObserver(dataObserver);
    dataObserver = null;
  }
}
