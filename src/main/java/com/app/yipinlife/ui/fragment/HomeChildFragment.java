/*
 * Builds a shop home screen: a status-bar-padded top bar with gradient backgrounds, a paged menu
 * grid, a notice ticker, an advert banner with two side adverts, and a two-column product grid
 * with pull-to-refresh and load-more. initData sets up the views, shows any cached menu, then asks
 * the view model's repository for menus, notices, banner adverts and the first product page. Each
 * result comes back through onDataChange under a string key, and failures come back through
 * onInterceptDataError. The page and isRefresh fields are shared state: they tell those callbacks
 * whether a product response belongs to a refresh or to a load-more.
 */
package com.app.yipinlife.ui.fragment;

import app.bus.ui.helper.ActivityHelper;
import app.util2.ACache;
import app.util2.AdvertRouter;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util2.ScreenUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui.base3.BaseViewModelFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.App;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.mall.GongGaoListActivity;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.BaseAdverEntity;

import app.ui.widget.CutoutRoundDrawable;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.bannervew.MenuPageView;
import common.app.base.view.bannervew.RoundImageCycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeChildFragment extends BaseViewModelFragment<YPViewModle> {


    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.mall_menu_viewpage)
    public MenuPageView mMenuPageView;
    @BindView(R.id.marquee_view)
    public ViewFlipper mViewFlipper;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout srl;

    /**
     * banner广告轮播条
     */
    @BindView(R.id.view_pager)
    public RoundImageCycleView viewPager;


    @BindView(R.id.ivYaoQing)
    public ImageView ivYaoQing;
    @BindView(R.id.ivBottom)
    public ImageView ivBottom;


    /**
     * Notices currently shown in the flipper; the list is replaced as a whole only when a
     * non-empty notice list arrives.
     */
    public List<NoticeBean.DataBean> mNotifyList = new ArrayList<>();

    /**
     * Backing list handed to the adapter in initData; product responses change it in place and
     * then call notifyDataSetChanged.
     */
    public List<ProductEntity> mDatas = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * 1-based number of the last requested product page; refresh resets it to 1, and loadMore
     * increments it before sending the request.
     */
    public int page = 1;
    /**
     * Records whether the pending product request came from refresh or loadMore, so the response
     * and error handlers know which indicator to finish and whether to clear the list.
     */
    public boolean isRefresh = true;
    public MallYouLikeGoodsAdapter mAdapter;
    public Intent intent;

    @BindView(R.id.lSerach)
    public LinearLayout lSerach;
    @BindView(R.id.lTops)
    public RelativeLayout lTops;
    @BindView(R.id.id_main_switcher_lin)
    public LinearLayout id_main_switcher_lin;
    /**
     * Returns a fragment whose arguments are an empty Bundle.
     */
    public static HomeChildFragment newInstance() {

        Bundle args = new Bundle();

        HomeChildFragment fragment = new HomeChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_home_child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the top bar's content below the status
        // bar.
        lTops.setPadding(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);

        setJianBianView();
        //列表

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(true);
        mAdapter = new MallYouLikeGoodsAdapter(getActivity());
        mAdapter.setProducts(mDatas);
        rvList.setAdapter(mAdapter);
        //banner 下列表文字

        mMenuPageView.setGridSize(2, 5);
        // Shows the menu saved by the last API_MENU_LIST response before any network reply; on
        // first launch the cache has nothing and the grid stays empty until onDataChange fills it.
        String menuslist = ACache.getInstance(App.getInstance()).getString("API_MENU_LIST");
        if (menuslist != null) {
            List<NavBean> navBeans = gson.fromJson(menuslist, new TypeToken<List<NavBean>>() {
            }.getType());
            mMenuPageView.setImageResources(navBeans);
        }
        // Pull-to-refresh reloads all four data sources, while load-more only requests the next
        // product page.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getViewModel().getmRespository().getMenuList();
                getViewModel().getmRespository().getNotice();
                getViewModel().getmRespository().loadBanner();
                refresh();
            }
        });


        // The first load sends the same four requests as a pull-to-refresh.
        getViewModel().getmRespository().getMenuList();
        getViewModel().getmRespository().getNotice();
        getViewModel().getmRespository().loadBanner();
        refresh();
    }

    /**
     * Sets isRefresh false first so the reply is appended rather than clearing the list. Example:
     * on page 2, this requests page 3.
     */
    public void loadMore() {
        isRefresh = false;
        page++;
        getViewModel().getmRespository().getProductList(page);

    }

    /**
     * Bound to four views; the cart and scan buttons open fragments by fully qualified class name
     * through ActivityRouter.startEmptyContentActivity.
     */
    @OnClick({R.id.marquee_view, R.id.ivGouWuChe, R.id.lSerach,R.id.ivSaoYiSao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marquee_view:
                startActivity(new Intent(getActivity(), GongGaoListActivity.class));
                break;
            case R.id.ivGouWuChe:
                ActivityRouter.startEmptyContentActivity(getActivity(),
                        "com.shop.app.mall.shoppingcart.ShoppingCartFragment");
                break;
            case  R.id.ivSaoYiSao:
                //扫一扫
                ActivityRouter.startEmptyContentActivity(
                        getActivity(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
                break;
            case R.id.lSerach:
                Intent intent = new Intent(getActivity(), Search.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * Routes each repository result by its key; the object's runtime type is assumed from the key,
     * so every cast below relies on that pairing.
     */
    @Override
    public void onDataChange(String key, Object object) {
        if (key.equals("API_MENU_LIST")) {
            // Stores the menu as JSON under the same key that initData reads, so the next launch
            // can show it before the network replies.
            ACache.getInstance(App.getInstance()).putString(key, gson.toJson(object));
            List<NavBean> navBeans = (List<NavBean>) object;
            mMenuPageView.setImageResources(navBeans);

        } else if (key.equals("API_NOTICE")) {
            List<NoticeBean.DataBean> items = (List<NoticeBean.DataBean>) object;
            // An empty or null notice list returns early, leaving the previous notices in the
            // flipper.
            if (items == null || items.size() == 0) return;
            mNotifyList.clear();
            mNotifyList.addAll(items);
            // Old children are removed before inflating new ones; otherwise each refresh would add
            // the notices again.
            mViewFlipper.removeAllViews();
            for (int i = 0; i < mNotifyList.size(); i++) {
                //创建子项，item_one_notify 为自定义的布局
                View child = View.inflate(getActivity(), R.layout.item_one_notify, null);
                TextView message = (TextView) child.findViewById(R.id.notify);
                message.setTextColor(Color.parseColor("#F5261A"));
                message.setText(mNotifyList.get(i).getTitle());
                mViewFlipper.addView(child);
            }
            // Flipping starts only with two or more notices; a single notice stays still.
            if (mNotifyList.size() > 1) {
                //实现无限循环滚动
                mViewFlipper.setAutoStart(true);
                mViewFlipper.startFlipping();
            } else {
                //只有一条消息的的时候不自动滚动
                mViewFlipper.setAutoStart(false);
                mViewFlipper.stopFlipping();
            }
        } else if (key.equals("API_PRODUCT_LIST")) {
            // A refresh reply clears the old items before appending. A load-more reply with no
            // items undoes the page increment. Example: page 3 comes back empty, so page returns
            // to 2 and the next load-more asks for page 3 again.
            List<ProductEntity> badges = (List<ProductEntity>) object;
            if (isRefresh) {
                srl.finishRefresh();
                mDatas.clear();
            } else if (badges.size() == 0) {
                page--;
                srl.finishLoadMoreWithNoMoreData();
            } else {
                srl.finishLoadMore();
            }
            // Runs in every branch; for an empty reply it adds nothing, but the adapter is still
            // told to redraw.
            mDatas.addAll(badges);
            mAdapter.notifyDataSetChanged();
        } else if (key.equals("API_GET_BANNER")) {
            final BaseAdverEntity baseAdverEntity = (BaseAdverEntity) object;
            if (baseAdverEntity == null)
                return;
            // The banner is only set when the slide list has items; otherwise the previous banner
            // stays.
            if (baseAdverEntity.getMobile_index_slide() != null && baseAdverEntity.getMobile_index_slide().size() > 0) {
                viewPager.setAdverts(baseAdverEntity.getMobile_index_slide(), new RoundImageCycleView.BannerCallback() {
                    @Override
                    public void displayImage(String imageURL, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // On Lollipop and later the image loads with defaults; on older versions
                        // it goes through loadTransformedImage with 10dp converted to pixels.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ImageLoader.loadImageWithDefaults(getActivity(), imageURL, imageView);
                        } else {

                            ImageLoader.loadTransformedImage(getActivity(), imageURL, imageView, CommonUtils.dpToPx(getActivity(), 10.0F));
                        }

                    }

                    @Override
                    public void onImageClick(AdvertEntity advert, int position, View imageView) {
                        Log.e("HomeChildFragment", advert.toString());
                        AdvertRouter.openAdvert(getActivity(), advert);
                    }
                });

            }
            // Only the first item of each side advert list is shown and opened on click. This code
            // only ever sets these views to VISIBLE.
            if (baseAdverEntity.getMobile_index_left_up() != null&& baseAdverEntity.getMobile_index_left_up().size()>0) {
                ivYaoQing.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(getActivity(),baseAdverEntity.getMobile_index_left_up().get(0).getImage(),ivYaoQing);
                ivYaoQing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdvertRouter.openAdvert(getActivity(), baseAdverEntity.getMobile_index_left_up().get(0));

                    }
                });
            }
            if (baseAdverEntity.getMobile_index_left_down() != null&& baseAdverEntity.getMobile_index_left_down().size()>0) {
                ivBottom.setVisibility(View.VISIBLE);
                ImageLoader.loadImageWithDefaults(getActivity(),baseAdverEntity.getMobile_index_left_down().get(0).getImage(),ivBottom);
                ivBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdvertRouter.openAdvert(getActivity(), baseAdverEntity.getMobile_index_left_down().get(0));

                    }
                });
            }
        }
    }

    /**
     * Finishes whichever indicator matches the pending request. On a failed load-more for the
     * product list, page is decremented so the same page is requested next time. Returns false in
     * every case.
     */
    @Override
    public boolean onInterceptDataError(String key, String data) {
        if (isRefresh) {
            srl.finishRefresh();
        } else {
            srl.finishLoadMore();
            // The base passes (message, tag), so the tag arrives in data.
            if ("API_PRODUCT_LIST".equals(data)) {
                page--;
            }
        }
        return false;
    }

    /**
     * Resets paging to page 1; the reply then replaces the whole list in onDataChange.
     */
    public void refresh() {
        isRefresh = true;
        page = 1;
        getViewModel().getmRespository().getProductList(page);

    }

    /**
     * Gives the search bar and the switcher row the same two-colour gradient with a 1dp value for
     * all four constructor arguments, and radii of 40dp and 12dp.
     */
    public void setJianBianView() {
        int[] colors = {Color.parseColor("#FFFF4733"), Color.parseColor("#FFFFBA49")};
        int cornerR = ScreenUtils.dpToPx(1);
        //渐变
        CutoutRoundDrawable smallcorner = new CutoutRoundDrawable(cornerR, cornerR, cornerR, cornerR);
        smallcorner.setGradientColors(colors);
        smallcorner.setRadius(ScreenUtils.dpToPx(40));
        lSerach.setBackground(smallcorner);

        CutoutRoundDrawable smallcorner2 = new CutoutRoundDrawable(cornerR, cornerR, cornerR, cornerR);
        smallcorner2.setGradientColors(colors);
        smallcorner2.setRadius(ScreenUtils.dpToPx(12));
        id_main_switcher_lin.setBackground(smallcorner2);

    }
}
