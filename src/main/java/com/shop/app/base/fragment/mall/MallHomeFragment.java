/*
 * Builds the mall home screen as one vertical list of fixed sections and fills each section as its
 * data arrives. initView creates one ItemEntry per id in sectionTypes and hands that same list to
 * the adapter and the divider. handleEvent routes each EventData by its tag to updateSection,
 * which stores the data in the entry for that id and refreshes the adapter. Data comes first from
 * ACache, replayed by loadCachedData, and then from the view model's LiveData, whose successful
 * results are written back to the cache under the same tags. Scrolling pins the entry at
 * scrollPosition to the top and locks the outer list, and succeed lets the inner content unlock or
 * relock it.
 */
package com.shop.app.base.fragment.mall;

import app.util.ToastUtil;
import app.util2.ACache;
import app.util2.ImageLoader;
import app.ui.base2.BaseFragment;
import app.region.scroll.DataCallbacks;
import app.region.IdHolder;
import app.bus.ui.helper.ActivityHelper;
import app.album.loader.StringUtil;

import com.store.mall.R;
import com.store.mall.R2;
import app.mall.holder.HomeRecycleAdapter;
import app.mall.adapter.item.ViewItemDivider;
import app.mall.holder2.CategoryHolder;
import app.mall.adapter.ItemEntry;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.base.fragment.mall.viewmodel.MallHomeViewModel;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.BaseAdverEntity;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements DataListener so the nested content can report through succeed whether the outer list
 * should scroll.
 */
public class MallHomeFragment extends BaseFragment<MallHomeViewModel> implements DataCallbacks.DataListener {


    /**
     * Categories shown in section 20; index 0 is a local entry added in handleEvent, and its
     * picture follows bannerPic.
     */
    public List<CategoryBean> categories;

    @BindView(R2.id.top)
    public View top;
    @BindView(R2.id.body)
    public PullableRecyclerView mRvContent;
    @BindView(R2.id.gotop)
    public ImageView gotop;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R2.id.logoMobile)
    public ImageView logoMobile;
    @BindView(R2.id.topview)
    public View topview;
    @BindView(R2.id.xuanfu)
    public LinearLayout xuanfuLin;
    /**
     * Adapter position of the entry that updateTopBar pins; 5 is the last index of sectionTypes,
     * the category section 20.
     */
    public int scrollPosition = 5;

    /**
     * Holds one entry per section id, in sectionTypes order. The adapter and ViewItemDivider hold
     * this same list object, so sections are updated by changing entries in place.
     */
    public List<ItemEntry> items = new ArrayList<>();

    public HomeRecycleAdapter adapter;
    /**
     * Section ids in display order; an id's index here is also its index in items, which is how
     * updateSection finds the entry.
     */
    public Integer[] sectionTypes = {13, 2, 14, 15, 16, 20};
    /**
     * Shared by the mallnew and mallnum events: one sets the list and the other sets the count, so
     * section 16 shows both, whichever event arrives first.
     */
    public BaseMallNewProductBean newProductBean = new BaseMallNewProductBean();
    /**
     * Image of the first mobile_index_like advert, used as the leading category's picture.
     */
    public String bannerPic = "";
    public Gson gson;
    /**
     * List view over sectionTypes, set in initView; it is null until then.
     */
    public List<Integer> categoryIds;
    public String logoUrl;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroyView.
     */
    public Unbinder unbinder6;


    public MallHomeFragment() {
        // The same Gson both writes results to ACache and reads them back in loadCachedData, so
        // cached JSON is parsed with the same settings it was written with.
        gson = HttpMethods.getInstance().getGson();
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mall_home;
    }

    /**
     * Replays cached results only when all six keys are non-empty, so the screen is not filled
     * from a partial cache. The keys are the tags the live observer stores under. Each string is
     * parsed back into the type its tag carries; for example, "mallmenu" becomes a List<NavBean>.
     */
    public final void loadCachedData() {
        String banner = ACache.getInstance(context).getString("banner");
        String menu = ACache.getInstance(context).getString("mallmenu");
        String notice = ACache.getInstance(context).getString("mallnotice");
        String mallnum = ACache.getInstance(context).getString("mallnum");
        String mallnew = ACache.getInstance(context).getString("mallnew");
        String malloneclass = ACache.getInstance(context).getString("malloneclass");
        if (!TextUtils.isEmpty(banner) && !TextUtils.isEmpty(menu) && !TextUtils.isEmpty(notice) && !TextUtils.isEmpty(mallnum) && !TextUtils.isEmpty(mallnew) && !TextUtils.isEmpty(malloneclass)) {
            BaseAdverEntity baseAdverEntity = gson.fromJson(banner, BaseAdverEntity.class);
            // Status 1 is the success status, the same value the live observer requires before
            // calling handleEvent.
            handleEvent(new EventData("banner", 1, baseAdverEntity));
            List<NavBean> navBeans = gson.fromJson(menu, new TypeToken<List<NavBean>>() {
            }.getType());
            handleEvent(new EventData("mallmenu", 1, navBeans));
            List<NoticeBean.DataBean> dataBeans = gson.fromJson(notice, new TypeToken<List<NoticeBean.DataBean>>() {
            }.getType());
            handleEvent(new EventData("mallnotice", 1, dataBeans));
            HomeMallNum homeMallNum = gson.fromJson(mallnum, HomeMallNum.class);
            handleEvent(new EventData("mallnum", 1, homeMallNum));
            List<ProductEntity> productEntityList = gson.fromJson(mallnew, new TypeToken<List<ProductEntity>>() {
            }.getType());
            handleEvent(new EventData("mallnew", 1, productEntityList));
            List<CategoryBean> categoryBeans = gson.fromJson(malloneclass, new TypeToken<List<CategoryBean>>() {
            }.getType());
            handleEvent(new EventData("malloneclass", 1, categoryBeans));
        }
    }


    /**
     * Finds the section by id and swaps in its data. For example, categoryIds.indexOf(14) is 2, so
     * the notices list becomes items.get(2).data. An id not in sectionTypes gives -1 and the
     * method returns without change. categoryIds is set in initView, so this must not run before
     * initView.
     */
    public final void updateSection(int value, Object data) {
        int categoryIndex = categoryIds.indexOf(value);
        if (categoryIndex == -1 || categoryIndex >= items.size()) {
            return;
        }
        if (items.get(categoryIndex) == null) {
            return;
        }
        items.get(categoryIndex).data = data;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Cached content is shown before the first network response; the observer below then
        // overwrites each section as fresh data arrives.
        loadCachedData();
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // On success, null data is dropped without caching. Otherwise the result is stored
                // as JSON under its tag, which is what loadCachedData reads on the next start.
                if (eventData.status == 1) {
                    if (eventData.data == null) {
                        return;
                    }
                    ACache.getInstance(context).putString(eventData.tag, gson.toJson(eventData.data));
                    handleEvent(eventData);
                } else {
                    // Any other status ends the refresh with code 1, shows the message from info
                    // and leaves the sections as they were. The category event ends it with code
                    // 0.
                    refreshView.finishRefresh(1);
                    ToastUtil.showToast(eventData.info);
                }
            }
        });
        viewModel.initData();

    }

    @Override
    public void initView(View view) {
        unbinder6 = ButterKnife.bind(this, view);


        // Measures the list's height once, after its first layout, and hands it to CategoryHolder.
        // The listener removes itself so later layouts don't overwrite that value.
        mRvContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mRvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        CategoryHolder.itemHeight = mRvContent.getHeight();
                    }
                });

        // Pads the top bar by the status bar height on every API level except 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            topview.setPadding(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
        }
        // Shows the refresh indicator while the first load runs; the malloneclass event or an
        // error status finishes it.
        refreshView.startRefresh();

        // Rebuilds one empty ItemEntry per section id. Clearing first keeps a repeated initView
        // from doubling the sections.
        items.clear();
        this.categoryIds = Arrays.asList(sectionTypes);
        if (categoryIds != null && categoryIds.size() > 0) {
            for (int i = 0; i < categoryIds.size(); i++) {
                int value = categoryIds.get(i);
                items.add(new ItemEntry(value, 0));
            }
        }

        adapter = new HomeRecycleAdapter(getActivity(), items);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setInitialPrefetchItemCount(4);
        mRvContent.setLayoutManager(manager);
        mRvContent.setNestedScrollingEnabled(true);

        mRvContent.setAdapter(adapter);
        // The divider reads the same items list, so it sees section changes without being
        // recreated.
        mRvContent.addItemDecoration(new ViewItemDivider(items));

        refreshView.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing bannerPic means the leading category gets an empty picture if the new
                // banner data has no like advert, rather than the previous image.
                bannerPic = "";
                viewModel.initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs the pin check on every scroll step.
                updateTopBar();
            }
        });

        if (!StringUtil.isEmpty(logoUrl)) {
            ImageLoader.loadCachedImage(context, logoUrl, logoMobile);
        }

    }

    /**
     * Dispatches by tag. Each branch casts data to the type its tag carries, so a tag paired with
     * a different type throws ClassCastException. Unknown tags are ignored.
     */
    public final void handleEvent(EventData eventData) {
        if (eventData.tag.equals("banner")) {
            BaseAdverEntity baseAdverEntity = (BaseAdverEntity) eventData.data;
            setSlideBanners(baseAdverEntity.getMobile_index_slide());
            // The first like advert's image becomes bannerPic. If categories already exist, that
            // image also replaces the leading category's picture, with mustChange false, so the
            // banner and category events can arrive in either order.
            if (baseAdverEntity.getMobile_index_like() != null && baseAdverEntity.getMobile_index_like().size() > 0) {
                bannerPic = baseAdverEntity.getMobile_index_like().get(0).getImage();
                if (categories != null && categories.size() > 0) {
                    categories.get(0).setPic(bannerPic);
                    updateCategories(categories, false);
                }
            }
            setBanner(baseAdverEntity);
        } else if (eventData.tag.equals("mallmenu")) {
            List<NavBean> data = (List<NavBean>) eventData.data;
            this.setNavItems(data);
        } else if (eventData.tag.equals("mallnotice")) {
            List<NoticeBean.DataBean> data = (List<NoticeBean.DataBean>) eventData.data;
            this.setNotices(data);
        } else if (eventData.tag.equals("mallnew")) {
            List<ProductEntity> data = (List<ProductEntity>) eventData.data;
            newProductBean.setList(data);
            this.setNewProducts(newProductBean);
        } else if (eventData.tag.equals("mallnum")) {
            HomeMallNum data = (HomeMallNum) eventData.data;
            // Only the new-product total is taken here; the whole HomeMallNum goes to setMallNum.
            newProductBean.setNum(data.getProduct_count().getProduct_new_total());
            this.setNewProducts(newProductBean);
            this.setMallNum(data);
        } else if (eventData.tag.equals("malloneclass")) {
            // Builds a new list each time: first a local entry with id 1, a name from a string
            // resource and the current bannerPic, then the received categories.
            categories = new ArrayList<>();
            CategoryBean category = new CategoryBean(getString(R.string.shop_string_37), 1, bannerPic);
            categories.add(category);
            categories.addAll((List<CategoryBean>) eventData.data);
            updateCategories(categories, true);
            // This event ends the refresh with code 0, so the indicator stays up until categories
            // load or an error arrives.
            refreshView.finishRefresh(0);
        }
    }

    /**
     * Wraps the list with the mustChange flag for section 20. The flag is true when the categories
     * were replaced and false when only the leading picture changed.
     */
    public final void updateCategories(List<CategoryBean> categories, Boolean all) {
        BaseCategoryBean baseCategoryBean = new BaseCategoryBean();
        baseCategoryBean.setMustChange(all);
        baseCategoryBean.setList(categories);
        this.updateSection(20, baseCategoryBean);
    }

    /**
     * This method and the setters below only pair their data with a fixed section id for
     * updateSection.
     */
    public final void setMallNum(HomeMallNum homeMallNum) {
        updateSection(17, homeMallNum);
    }

    public final void setNavItems(List<NavBean> data) {
        updateSection(2, data);
    }

    public final void setNotices(List<NoticeBean.DataBean> data) {
        updateSection(14, data);
    }

    public final void setNewProducts(BaseMallNewProductBean productBean) {
        updateSection(16, productBean);
    }

    public final void setSlideBanners(List<AdvertEntity> mobile_index_slide) {
        updateSection(13, mobile_index_slide);
    }

    public final void setBanner(BaseAdverEntity baseAdverEntity) {
        updateSection(15, baseAdverEntity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; the view fields stay null until initView
        // binds again.
        unbinder6.unbind();
    }

    @OnClick({R2.id.gotop, R2.id.search, R2.id.saoyisao, R2.id.shoping_car})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search) {
            Intent intent = new Intent(getActivity(), Search.class);
            getActivity().startActivity(intent);
        } else if (view.getId() == R.id.saoyisao) {
            // The QR code screen is opened by class name inside an empty container activity.
            ActivityRouter.startEmptyContentActivity(getActivity(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (view.getId() == R.id.shoping_car) {
            Intent intent = ShoppingCartFragment.getIntent(getActivity());
            startActivity(intent);
        }
    }


    // Once the item at scrollPosition reaches the top, pin it there and lock the outer list's scrolling.
    public final void updateTopBar() {

        // findViewByPosition returns null while entry 5 is off screen or not yet laid out, and the
        // pin check is skipped then. The cast assumes that entry's root view is a LinearLayout.
        LinearLayout layout = (LinearLayout) ((LinearLayoutManager) mRvContent.getLayoutManager()).findViewByPosition(scrollPosition);
        if (layout == null) {
            return;
        }

        int top = layout.getTop();
        if (top <= 0) {

            if (top < 0) {
                // For example, a top of -30 scrolls by -30, moving the list back 30 pixels so the
                // entry sits exactly at 0 instead of passing above it.
                mRvContent.scrollBy(0, top);
            }

            ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
            // Refresh on the pull layout is also stopped while the entry is pinned.
            refreshView.stopRefresh();
        } else {
            ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
            // Once the entry is below the top again, outer scrolling and nested scrolling are
            // turned back on.
            mRvContent.setNestedScrollingEnabled(true);
        }
    }

    /**
     * Receives an IdHolder from the nested content. A value of 15 unlocks outer scrolling and
     * turns refresh back on. A value of 16 locks scrolling and stops refresh, as updateTopBar does
     * when it pins the entry. Other objects and values are ignored.
     */
    @Override
    public void succeed(Object t) {
        if (t instanceof IdHolder) {
            IdHolder idHolder = (IdHolder) t;
            int value = idHolder.value;
            if (value == 15) {
                ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.startRefresh();
            } else if (value == 16) {
                ((CustomLinearLayoutManager) mRvContent.getLayoutManager()).setScrollEnabled(false);
                refreshView.stopRefresh();
            }
        }
    }
}
