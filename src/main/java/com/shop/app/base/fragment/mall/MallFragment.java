/*
 * Shows the shop home screen: a pull-to-refresh list whose header holds a banner carousel, menu
 * pages, a category list, a notice flipper, recommended products, four advert slots and product
 * counts, with the product grid as the list rows. Setup runs onCreateView, then initViews, then
 * initData, which wires the list and asks the presenter to start; results come back through the
 * MallView show methods below. loadMode, loadingMore and hasMore are shared by the refresh,
 * load-more and scroll listeners and by those callbacks, and they decide which indicator gets
 * finished. Several show methods return early once onDestroy has cleared rootView.
 */
package com.shop.app.base.fragment.mall;

import app.common.base.mvp.MvpFragment;
import app.util2.AdvertRouter;
import app.util2.ImageLoader;
import app.util2.Logger;

import shop.module.core.IdRes;
import shop.module.core.LayoutRes;
import app.mall.home.presenter.MallPresenter;
import app.mall.home.presenter.MallView;
import app.mall.home.presenter.MallHomePresenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.GongGaoListActivity;
import com.shop.app.mall.Search;
import com.shop.app.mall.adapter.MallFragmentAdapter;
import com.shop.app.mall.adapter.ShoppingGridViewAdapter;
import com.shop.app.mall.bean.MallDataListBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.base.view.bannervew.MenuPageView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the click listener for its own toolbar and header views and as the MallView that
 * receives loaded data.
 */
public class MallFragment extends MvpFragment<MallPresenter> implements View.OnClickListener, MallView {
    @BindView(4464)
    public PullToRefreshLayout ptrl;
    @BindView(3572)
    public PullableListView listView;
    @BindView(4610)
    public ImageView mShopingCarImg;
    @BindView(4789)
    public LinearLayout topLin;
    @BindView(3773)
    public ImageView gotop;
    @BindView(4810)
    public View topview;
    @BindView(4531)
    public ImageView saoyisao;

    @BindView(4082)
    public ImageView logoMobile;

    /**
     * Set in onCreateView and cleared in onDestroy; the show callbacks test it for null so they
     * skip updates after destruction.
     */
    public View rootView;

    //广告轮播
    public ImageCycleView imageCycleView;
    public NoScrollListView categoryListView;
    public ShoppingGridViewAdapter shoppingGridAdapter;
    public Unbinder unbinder;
    /**
     * Inflated on its own in initViews and added to listView as a header, so most home-page
     * widgets are looked up here rather than in rootView.
     */
    public View headerView;
    /**
     * Row list passed to shoppingGridAdapter; showProducts clears and refills this same object,
     * with two products per entry.
     */
    public List<MallDataListBean> mallDataList = new ArrayList<>();
    public ViewFlipper noticeFlipper;
    public List<NoticeBean.DataBean> noticeList = new ArrayList<>();
    public LinearLayout newsGoodsLayout;
    public RecyclerView newsGoodsList;
    /**
     * Assigned in initViews, because setPresenter ignores its argument.
     */
    public MallPresenter presenter;
    public NewGoodsAdapter newGoodsAdapter;
    public ImageView gridDataImage;
    public ImageView gridDataImage1;
    public ImageView productImage;
    public ImageView productImage1;
    public MenuPageView menuPage;
    public TextView productSumText;
    public TextView todayAddText;
    public MallFragmentAdapter mallAdapter;

    /**
     * Reused by onClick for each screen it opens.
     */
    public Intent intent;
    /**
     * Stays 0 until the first refresh or load-more, is 1 while a pull refresh is pending and 2
     * while a load-more is pending. showProducts and showError read it to finish the matching ptrl
     * indicator, and in mode 0 they finish neither.
     */
    public int loadMode = 0;
    /**
     * Gate for load-more: load() clears it, and showProducts or showError set it again while in
     * mode 2. A refresh also sets it again.
     */
    public boolean loadingMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        //沉浸式状态栏（Android4.4及以上系统）
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topview.setVisibility(View.VISIBLE);
        }
        // initViews must run after the bind above, since initData uses the bound ptrl, listView
        // and gotop fields.
        initViews(rootView, inflater);
        return rootView;
    }


    @Override
    public void setPresenter(MallPresenter presenter) {

    }


    /**
     * 初始化各个view
     *
     * @param view
     * @param inflater
     */
    public final void initViews(View view, LayoutInflater inflater) {
        view.findViewById(IdRes.search).setOnClickListener(this);
        view.findViewById(IdRes.saoyisao).setOnClickListener(this);
        // Inflated with a null parent because it is handed to listView.addHeaderView later instead
        // of being attached here.
        headerView = inflater.inflate(LayoutRes.haned_lstv, null);
        //购物车图标
        mShopingCarImg = view.findViewById(IdRes.shoping_car);
        mShopingCarImg.setOnClickListener(this);

        menuPage = headerView.findViewById(IdRes.mall_menu_viewpage);
        imageCycleView = headerView.findViewById(IdRes.view_pager);
        categoryListView = headerView.findViewById(IdRes.fenleiListview);
        noticeFlipper = headerView.findViewById(IdRes.marquee_view);
        newsGoodsLayout = headerView.findViewById(IdRes.news_goodslin);
        newsGoodsList = headerView.findViewById(IdRes.news_goodslist);
        productSumText = headerView.findViewById(IdRes.product_sum);
        todayAddText = headerView.findViewById(IdRes.today_add);
        // A horizontal layout makes the recommended products scroll sideways inside the header.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        newsGoodsList.setLayoutManager(linearLayoutManager);
        newGoodsAdapter = new NewGoodsAdapter(getActivity());
        newsGoodsList.setAdapter(newGoodsAdapter);
        gotop = view.findViewById(IdRes.gotop);
        gridDataImage = headerView.findViewById(IdRes.gridviewdata);
        gridDataImage1 = headerView.findViewById(IdRes.gridviewdata1);
        productImage = headerView.findViewById(IdRes.chanpin);
        productImage1 = headerView.findViewById(IdRes.chanpin1);

        noticeFlipper.setOnClickListener(this);
        // Must exist before initData runs, because initData ends by calling presenter.start().
        this.presenter = new MallHomePresenter(getActivity(), this);
        headerView.findViewById(IdRes.news_goods_more).setOnClickListener(this);
        initData();
    }


    /**
     * Starts a load-more only while the loadingMore gate is open, then closes it, so repeated
     * scroll or pull events send no further request until showProducts or showError opens it
     * again.
     */
    public final void load() {


        if (loadingMore) {
            loadMode = 2;
            presenter.load();
            loadingMore = false;
        }

    }


    /**
     * 初始化数据
     */
    public final void initData() {
        // A refresh reopens both gates and switches to mode 1 before restarting the presenter, so
        // the next showProducts or showError finishes the refresh indicator.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                hasMore = true;
                loadingMore = true;
                loadMode = 1;
                presenter.start();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // hasMore turns false only through hideLoading; after that a pull-up just closes
                // the indicator and shows a no-more-data toast until the next refresh.
                if (hasMore) {
                    load();
                } else {
                    ptrl.finishLoadMore(1);
                    Toast.makeText(getActivity(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The header is added before setAdapter, the order ListView needs on older Android
        // releases.
        listView.addHeaderView(headerView);
        shoppingGridAdapter = new ShoppingGridViewAdapter(getActivity(), mallDataList);
        listView.setAdapter(shoppingGridAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header, so with a header and ten rows the count is 11 and
                // a load fires once the last visible position passes 9, meaning the final row is
                // on screen. This runs on every scroll state change, not only when idle.
                if (listView.getLastVisiblePosition() > listView.getCount() - 2 && hasMore) {
                    load();
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Position 0 is the header, so the go-to-top button appears once the last
                    // visible item after scrolling stops is any product row.
                    if (listView.getLastVisiblePosition() > 0) {
                        gotop.setVisibility(View.VISIBLE);
                    } else {
                        gotop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        gotop.setOnClickListener(this);
        // The first load runs in mode 0, so its results finish no indicator.
        presenter.start();


    }

    @Override
    public void showMall(List<MallBean> data, ProductCountBean productCount) {

        // A new MallFragmentAdapter is built on each call; the counts below are written even when
        // data is null.
        if (data != null && rootView != null) {
            mallAdapter = new MallFragmentAdapter(getActivity(), data);

            categoryListView.setAdapter(mallAdapter);
        }


        // Concatenating with an empty string turns the totals into text for setText.
        productSumText.setText("" + productCount.getProduct_total());
        todayAddText.setText("" + productCount.getProduct_new_total());

    }

    /**
     * Cleared only by hideLoading and set again by a pull refresh; both load-more paths check it.
     */
    public boolean hasMore = true;

    @Override
    public void showRecommendProducts(List<ProductEntity> products) {


        // A null or empty list hides both the list and its surrounding layout; these visibility
        // changes happen before the rootView check.
        if (products == null || products.size() < 1) {
            newsGoodsList.setVisibility(View.GONE);
            newsGoodsLayout.setVisibility(View.GONE);

            return;
        } else {
            newsGoodsList.setVisibility(View.VISIBLE);
            newsGoodsLayout.setVisibility(View.VISIBLE);
        }

        if (rootView == null) {

            return;
        }

        newGoodsAdapter.setProducts(products);
        newsGoodsList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // A failure reopens the load-more gate so paging can be tried again, and finishes the
        // matching indicator with 1 where showProducts passes 0.
        if (ptrl != null) {
            if (loadMode == 1) {
                ptrl.finishRefresh(1);
            } else if (loadMode == 2) {
                loadingMore = true;
                ptrl.finishLoadMore(1);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Clears hasMore, which stops both load-more paths until a pull refresh sets it again.
        hasMore = false;
    }

    @Override
    public void showNotices(List<NoticeBean.DataBean> notices) {
        noticeList = notices;

        // A null or empty list, or a destroyed view, leaves noticeList as a new empty list and the
        // flipper untouched.
        if (notices == null || notices.size() < 1 || rootView == null) {

            noticeList = new ArrayList();
            return;

        }

        Logger.logMessage("log", "" + noticeList.size());

        noticeFlipper.removeAllViews();

        // Each flipper page shows two titles, and the ++i below consumes the second, so five
        // notices give the pages (0,1), (2,3) and (4), with the second line hidden on the last.
        for (int i = 0; i < noticeList.size(); i++) {
            View v = View.inflate(getActivity(), LayoutRes.item_notify, null);
            TextView tv = v.findViewById(IdRes.notify);
            tv.setText(noticeList.get(i).getTitle());

            TextView tv2 = v.findViewById(IdRes.notify2);
            if (i + 1 < noticeList.size()) {
                tv2.setVisibility(View.VISIBLE);
                tv2.setText(noticeList.get(++i).getTitle());
            } else {
                tv2.setVisibility(View.GONE);
            }

            noticeFlipper.addView(v);
        }

        // More than two notices means at least two pages, so flipping starts; with one or two
        // there is a single page and flipping stops.
        if (noticeList.size() > 2) {
            noticeFlipper.setAutoStart(true);
            noticeFlipper.startFlipping();
        } else {
            noticeFlipper.setAutoStart(false);
            noticeFlipper.stopFlipping();
        }
    }

    @Override
    public void showBanners(List<AdvertEntity> banners, int type) {
        if (banners == null || banners.size() == 0 || rootView == null) {
            return;
        }

        // Types 6 to 9 each fill one fixed header slot with the first banner only; any other type
        // is ignored.
        switch (type) {
            case 6:
                loadAdvertImage(gridDataImage, banners.get(0));
                break;
            case 7:
                loadAdvertImage(gridDataImage1, banners.get(0));
                break;
            case 8:
                loadAdvertImage(productImage, banners.get(0));
                break;
            case 9:
                loadAdvertImage(productImage1, banners.get(0));
                break;

        }
    }

    @Override
    public void showNavs(List<NavBean> navs) {
        // An empty nav list is still passed to the menu pages; only null or a destroyed view
        // returns early.
        if (navs == null || rootView == null) {
            return;
        }

        menuPage.setImageResources(navs);
    }

    @Override
    public void showAdverts(final List<AdvertEntity> adverts) {
        if (adverts == null || adverts.size() < 1) {
            return;
        }

        // Images load through ImageLoader and taps go to AdvertRouter, the same routing that
        // loadAdvertImage uses for the single slots.
        imageCycleView.setData(adverts, new ImageCycleView.BannerCallback() {
            @Override
            public void displayImage(String url, ImageView imageView) {
                ImageLoader.loadImageWithDefaults(getActivity(), url, imageView);
            }

            @Override
            public void onImageClick(AdvertEntity advert, int currentItem, View imageView) {

                AdvertRouter.openAdvert(getActivity(), advert);

            }
        });
    }

    @Override
    public void showProducts(List<ProductEntity> products) {
        if (products != null && rootView != null) {
            // Every call replaces the rows rather than appending to them, load-more results
            // included.
            mallDataList.clear();

            // 每行放两个商品，数量为奇数时最后一行只放一个
            if (products.size() > 0) {
                // This branch produces the same single row with an empty second cell that the
                // general path below would.
                if (products.size() == 1) {
                    MallDataListBean productArrivalList = new MallDataListBean();
                    productArrivalList.setYouLikeList(products.get(0));
                    productArrivalList.setYouLikeList1(null);
                    mallDataList.add(productArrivalList);
                } else {
                    boolean istureNum = true;
                    if (products.size() % 2 == 0) istureNum = true;
                    else istureNum = false;
                    // Integer division gives the full pairs: seven products make the rows (0,1),
                    // (2,3) and (4,5), and the odd check then adds a row for product 6 with an
                    // empty second cell.
                    for (int i = 0; i < products.size() / 2; i++) {
                        MallDataListBean productArrivalList = new MallDataListBean();
                        productArrivalList.setYouLikeList(products.get(i * 2));
                        productArrivalList.setYouLikeList1(products.get(i * 2 + 1));
                        mallDataList.add(productArrivalList);
                    }
                    if (!istureNum) {
                        MallDataListBean productArrivalList = new MallDataListBean();
                        productArrivalList.setYouLikeList(products.get(products.size() - 1));
                        productArrivalList.setYouLikeList1(null);
                        mallDataList.add(productArrivalList);
                    }
                }
            }

            shoppingGridAdapter.notifyDataSetChanged();
        }

        // This runs outside the null check, so a pending refresh or load-more is still finished
        // when products is null.
        if (ptrl != null) {
            if (loadMode == 1) {
                ptrl.finishRefresh(0);
            } else if (loadMode == 2) {
                loadingMore = true;
                ptrl.finishLoadMore(0);
            }

        }
    }

    /**
     * The parameter hides the gridDataImage field; whichever slot is passed gets the advert's
     * image and a click that opens that advert.
     */
    public final void loadAdvertImage(ImageView gridDataImage, final AdvertEntity advert) {
        ImageLoader.loadImageWithDefaults(getActivity(), advert.getImage(), gridDataImage);

        gridDataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(getActivity(), advert);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; each of these ids is given this listener in
        // initViews or initData.
        int id = v.getId();
        if (id == IdRes.shoping_car) {
            startActivity(ShoppingCartFragment.getIntent(getActivity()));
        } else if (id == IdRes.gotop) {
            // Jumps to position 0, the header, then smooth-scrolls there, and hides the button
            // directly.
            listView.setSelection(0);
            listView.smoothScrollToPosition(0);
            gotop.setVisibility(View.GONE);

        } else if (id == IdRes.saoyisao) {
            // Opens a container activity that hosts the fragment named by this class-name string.
            ActivityRouter.startEmptyContentActivity(mActivity, "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (id == IdRes.news_goods_more) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "productlists");
            // Builds the params string {"recommend":"4"} that the product list screen receives.
            intent.putExtra("params", "{\"recommend\":\"" + 4 + "\"}");
            getActivity().startActivity(intent);
        } else if (id == IdRes.marquee_view) {
            intent = new Intent(getActivity(), GongGaoListActivity.class);
            getActivity().startActivity(intent);
        } else if (id == IdRes.search) {
            intent = new Intent(getActivity(), Search.class);
            getActivity().startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife field bindings; rootView stays set until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing rootView makes the rootView checks in the show methods skip their view updates.
        rootView = null;
    }
}
