/*
 * Shows one shop's page: it reads a shop id from the launching Intent, fills a header with banner,
 * background, ad slots, a voucher bonus panel and a flipping list of recent orders, and shows the
 * shop's products in a two-column paged grid below. A presenter created in initData with this
 * activity as its view pushes the shop data back through showStoreDetails, showElevInfo,
 * showElevOrders, onStatusChanged and the loading callbacks. The product grid is paged directly
 * through CommonApiRepository, and the shared fields page and refreshing tell each response
 * whether to replace or append to productList. onCreate must validate shopId before initLayout,
 * and initData depends on the views that initViews binds and inflates.
 */
package com.shop.app.mall;

import app.util2.ChatLauncher;
import app.util2.ImageLoader;
import app.util2.TimeFormat;
import app.ui.widget.LoadingDialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mall.supply.R;
import app.mall.supply.view.ShopDetailView;
import app.mall.supply.view.ShopListListener;
import app.mall.supply.view.StoreDetailsPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.mall.adapter.StoreDetailsListAdapter;
import com.shop.app.mall.allcategory.AllCategoriesActivity;
import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.CommonApiRepository;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.mall.BaseActivity;
import common.app.mall.bean.StoreDetailsBean;
import common.app.mall.bean.SupplyAdvertBean;
import common.app.my.Web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ShopDetailView so the presenter can hand shop data to the screen, and
 * View.OnClickListener so every header view can route its clicks to the single onClick below.
 */
public class StoreDetails extends BaseActivity implements ShopDetailView, View.OnClickListener {

    /**
     * Drives both pull-to-refresh and load-more; each product request ends one of its spinners in
     * its callback.
     */
    @BindView(4647)
    public SmartRefreshLayout srl;
    /**
     * Two-column grid of the paged products held in productList.
     */
    @BindView(4522)
    public RecyclerView rvList;
    /**
     * Empty container that receives the inflated header view in initViews.
     */
    @BindView(3984)
    public LinearLayout lHead;
    /**
     * Despite its name, a ListView; it gets a new StoreDetailsListAdapter built from the supply
     * products on every showStoreDetails call.
     */
    @BindView(4608)
    public ListView gridview;
    @BindView(3487)
    public View chatShop;

    /**
     * Set from the "shopId" extra and known non-empty once onCreate passes its check; it is sent
     * to the presenter, the product requests and every screen launched from here.
     */
    public String shopId;

    /*头部布局控件*/
    public View headView;
    /**
     * Last value given to showElevInfo, which may be null; the rules popup reads its rules text.
     */
    public ShopElevInfo elevInfo;
    /**
     * Rebuilt on each showStoreDetails from the comma-separated banner string and handed to
     * bannerView.
     */
    public List<AdvertEntity> advertList = new ArrayList<AdvertEntity>();
    public ImageView backgroundImage, collectionImage, leftAdImage, rightTopAdImage, rightBottomAdImage, bottomAdImage;
    public ImageCycleView bannerView;
    public TextView nameText, countText, rulesText, bonusDayText, giveText, balanceText, yesterdayBonusText, totalBonusText, moreText;
    public LinearLayout shopAdLayout, voucherLayout, recordsLayout;
    public ViewFlipper recordFlipper;
    public ImageView logoImage;
    /**
     * Reused for every navigation; each branch overwrites it before starting the activity.
     */
    public Intent intent;

    public ShopListListener presenter;
    public MallYouLikeGoodsAdapter likeAdapter;

    /**
     * One-based number of the product page last requested; refresh resets it to 1, loadMore raises
     * it, and a failed or empty load-more response lowers it again.
     */
    public int page = 1;
    /**
     * True while the pending product request should replace the list, false when it should append.
     */
    public boolean refreshing = true;
    /**
     * Given to likeAdapter in initData; every change to it is followed by notifyDataSetChanged in
     * the response callback.
     */
    public List<ProductEntity> productList = new ArrayList<ProductEntity>();

    public LoadingDialog loadingDialog;
    /**
     * Stays null until the first showStoreDetails; onViewClicked ignores every click until then.
     */
    public StoreDetailsBean storeDetails;
    public StoreDetailsListAdapter listAdapter;
    /**
     * Kept so an open rules popup can be dismissed before a new one is built, and by its own close
     * button.
     */
    public PopupWindow rulesPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopId");
        // A missing or empty id shows a toast and finishes; the return skips initLayout, so no
        // views, presenter or requests are created.
        if (shopId == null || shopId.length() < 1) {
            Toast.makeText(this, getString(R.string.mall_213), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Shown and hidden by the presenter through showLoading and hideLoading.
        loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));
        initLayout(R.layout.activity_store);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // Inflated without a parent and then added to lHead, so all the header lookups below
        // search this view, not the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.store_head, null);
        lHead.addView(headView);
        backgroundImage = (ImageView) headView.findViewById(R.id.business_ad);
        logoImage = (ImageView) headView.findViewById(R.id.business_logo);
        collectionImage = (ImageView) headView.findViewById(R.id.collection_img);

        bannerView = (ImageCycleView) headView.findViewById(R.id.view_pager);
        leftAdImage = (ImageView) headView.findViewById(R.id.must_look_left);
        rightTopAdImage = (ImageView) headView.findViewById(R.id.must_look_right);
        rightBottomAdImage = (ImageView) headView.findViewById(R.id.must_look_right2);
        bottomAdImage = (ImageView) headView.findViewById(R.id.must_look_bottem);

        nameText = (TextView) headView.findViewById(R.id.business_name);
        countText = (TextView) headView.findViewById(R.id.business_content);
        rulesText = (TextView) headView.findViewById(R.id.dzth_rules);
        bonusDayText = (TextView) headView.findViewById(R.id.dzth_num);
        giveText = (TextView) headView.findViewById(R.id.dzth_give_num);
        balanceText = (TextView) headView.findViewById(R.id.dzth_balance);
        yesterdayBonusText = (TextView) headView.findViewById(R.id.dzth_yestorday_num);
        totalBonusText = (TextView) headView.findViewById(R.id.dzth_all_num);
        moreText = (TextView) headView.findViewById(R.id.dzth_more);
        recordFlipper = (ViewFlipper) headView.findViewById(R.id.dzth_vf);
        shopAdLayout = (LinearLayout) headView.findViewById(R.id.shop_ad);
        voucherLayout = (LinearLayout) headView.findViewById(R.id.dzth_layout);
        recordsLayout = (LinearLayout) headView.findViewById(R.id.dzth_records_layout);

        // Every header button is routed to this activity's onClick, which tells them apart by view
        // id.
        headView.findViewById(R.id.collection_lin).setOnClickListener(this);
        headView.findViewById(R.id.store_all_class).setOnClickListener(this);
        headView.findViewById(R.id.store_class_new).setOnClickListener(this);
        headView.findViewById(R.id.store_all_product).setOnClickListener(this);
        headView.findViewById(R.id.class_jingpin).setOnClickListener(this);
        headView.findViewById(R.id.must_look_left).setOnClickListener(this);
        headView.findViewById(R.id.must_look_right).setOnClickListener(this);
        headView.findViewById(R.id.must_look_right2).setOnClickListener(this);
        headView.findViewById(R.id.must_look_bottem).setOnClickListener(this);
        headView.findViewById(R.id.dzth_rules).setOnClickListener(this);
        headView.findViewById(R.id.dzth_more).setOnClickListener(this);

        // If the layout did not bind a chat button there is nothing to reveal, so the method stops
        // here.
        if (chatShop == null) {
            return;
        }
        chatShop.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter receives this activity as both context and view plus the shop id; start()
        // begins its loading, and its results come back through the show methods.
        presenter = new StoreDetailsPresenter(this, this, shopId);
        presenter.start();

        //纵向表格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(true);
        likeAdapter = new MallYouLikeGoodsAdapter(this);
        likeAdapter.setProducts(productList);
        rvList.setAdapter(likeAdapter);

        // Pulling down calls refresh and pulling up calls loadMore, which share loadProducts and
        // differ only in page and refreshing.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Loads the first product page as a refresh, so the grid fills without a user gesture.
        refresh();
    }

    @OnClick({R.id.back, R.id.search, R.id.store_all_class_lin, R.id.chat_shop})
    public void onViewClicked(View view) {
        // Until store details arrive, all four buttons, including back, do nothing.
        if (storeDetails == null) {
            return;
        }
        int i = view.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.search) {
            intent = new Intent(this, Search.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);

        } else if (i == R.id.store_all_class_lin) {
            intent = new Intent(this, AllCategoriesActivity.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);

        } else if (i == R.id.chat_shop) {
            // Opens a chat addressed by the phone number in the shop's supply info.
            ChatLauncher.startChat(this, storeDetails.getSupplyInfo().getTel(), null);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.collection_lin) {
            // 收藏店铺的点击编辑
            if (storeDetails != null) {
                // Sends the current favourite flag and the shop id to the presenter; the icon
                // itself only changes when onStatusChanged runs.
                presenter.onItemChosen(storeDetails.getIs_fav(), shopId);
            }

        } else if (i == R.id.store_all_class) {
            // 所有分类的点击事件跳转
            intent = new Intent(this, AllCategoriesActivity.class);
            intent.putExtra("businessId", shopId);
            startActivity(intent);

        } else if (i == R.id.store_all_product) {
            // The all, new and featured buttons open the same list screen for this shop, differing
            // only in the recommend value: empty, "4" or "1".
            intent = new Intent(this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "");
            startActivity(intent);

        } else if (i == R.id.store_class_new) {
            intent = new Intent(this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "4");
            startActivity(intent);

        } else if (i == R.id.class_jingpin) {
            intent = new Intent(this, CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", shopId);
            intent.putExtra("recommend", "1");
            startActivity(intent);

        } else if (i == R.id.must_look_left || i == R.id.must_look_right || i == R.id.must_look_right2 || i == R.id.must_look_bottem) {

        } else if (i == R.id.dzth_rules) {
            // An already open popup is closed first so only one rules popup is on screen at a
            // time.
            if (rulesPopup != null && rulesPopup.isShowing()) {
                rulesPopup.dismiss();
            }
            rulesPopup = new PopupWindow(this);
            View popView = LayoutInflater.from(this).inflate(R.layout.elev_rules_dialog, null);
            popView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rulesPopup != null) {
                        rulesPopup.dismiss();
                    }
                }
            });
            TextView rulesTxt = (TextView) popView.findViewById(R.id.rules_txt);
            // The text comes from the last elevInfo passed to showElevInfo.
            rulesTxt.setText(elevInfo.rules);
            rulesPopup.setContentView(popView);

            //以下几行代码非常重要，主要保证在点击窗口外区域时popupWindow可以正常关闭
            rulesPopup.setOutsideTouchable(true);
            rulesPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            rulesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rulesPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            rulesPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rulesPopup.showAtLocation(popView, Gravity.CENTER, 0, 0);
            // Dims the activity window to 0.8 while the popup is up; the dismiss listener below
            // restores 1.0 however the popup closes, whether by close button or by touching
            // outside.
            setWindowAlpha(0.8f);
            rulesPopup.setTouchable(true);
            rulesPopup.setOnDismissListener(() -> setWindowAlpha(1.0f));

        } else if (i == R.id.dzth_more) {
            // Opens the voucher record web page, whose address is the base site plus a path ending
            // in this shop's id.
            Web.start(this, HttpMethods.BASE_SITE + "wap/#/ticket/record/" + shopId, getString(R.string.dzth_record_title), null);

        }
    }

    @Override
    public void showStoreDetails(StoreDetailsBean data) {
        // Stored first so later clicks and onStatusChanged can read and update it.
        this.storeDetails = data;
        nameText.setText(data.getSupplyInfo().getName());

        // Cleared so a repeated call does not keep the banners from the previous one.
        advertList.clear();

        // Only a banner string longer than four characters is split on commas; for example
        // "a.jpg,b.jpg" gives two adverts with empty link fields, while a four-character string
        // gives none.
        if (data.getSupplyInfo().getBanner_wap().length() > 4) {
            String[] banner_list = data.getSupplyInfo().getBanner_wap().split(",");
            for (int i = 0; i < banner_list.length; i++) {
                AdvertEntity entity = new AdvertEntity();
                entity.setImage(banner_list[i]);
                entity.setLink_in("");
                entity.setLink_objid("");
                advertList.add(entity);
            }
        }
        // 背景图时默认显示
        if (data.getSupplyInfo().getBackgroud() != null) {
            ImageLoader.loadImageWithDefaults(StoreDetails.this, data.getSupplyInfo().getBackgroud(), backgroundImage);
        }
        //加载广告Banner数据
        if (advertList != null && advertList.size() >= 1) {
            bannerView.setVisibility(View.VISIBLE);
            // 判断是否存在背景图，优先显示背景图
            if (data.getSupplyInfo().getBackgroud() == null || data.getSupplyInfo().getBackgroud().length() < 4) {
                ImageLoader.loadImageWithDefaults(StoreDetails.this, advertList.get(0).getImage(), backgroundImage);
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // Data is set even for an empty list; banner taps do nothing and each image is loaded
        // through ImageLoader.
        bannerView.setData(advertList, new ImageCycleView.BannerCallback() {
            @Override
            public void onImageClick(AdvertEntity data, int position, View imageView) {

            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.loadImageWithDefaults(StoreDetails.this, imageURL, imageView);
            }
        });

        // Each ad is placed by its position string; unknown positions are skipped, a repeated
        // position is overwritten by the later entry, and only the bottom slot is made visible
        // here.
        if (data.getSupplyAdvert() == null || data.getSupplyAdvert().size() < 1) {
            shopAdLayout.setVisibility(View.GONE);
        } else {
            shopAdLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getSupplyAdvert().size(); i++) {
                SupplyAdvertBean bean = data.getSupplyAdvert().get(i);
                if ("supply_left".equals(bean.getPosition())) {
                    ImageLoader.loadImageWithDefaults(StoreDetails.this, bean.getImage(), leftAdImage);
                } else if ("supply_right_top".equals(bean.getPosition())) {
                    ImageLoader.loadImageWithDefaults(StoreDetails.this, bean.getImage(), rightTopAdImage);
                } else if ("supply_right_bottom".equals(bean.getPosition())) {
                    ImageLoader.loadImageWithDefaults(StoreDetails.this, bean.getImage(), rightBottomAdImage);
                } else if ("supply_bottom".equals(bean.getPosition())) {
                    ImageLoader.loadImageWithDefaults(StoreDetails.this, bean.getImage(), bottomAdImage);
                    bottomAdImage.setVisibility(View.VISIBLE);
                }
            }
        }
        // A fresh adapter per call replaces any earlier product list in the ListView.
        listAdapter = new StoreDetailsListAdapter(this, data.getSupplyProduct(), shopId);
        gridview.setAdapter(listAdapter);

        nameText.setText(data.getSupplyInfo().getName());
        ImageLoader.loadImageWithDefaults(StoreDetails.this, data.getSupplyInfo().getLogo(), logoImage);
        // Shows the collect-count label, then the favourite count, then the person suffix.
        countText.setText(getString(R.string.collectcount) + data.getSupplyInfo().getFav_num() + "人");

        // 根据是否收藏设置图标
        onStatusChanged(data.getIs_fav());
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onStatusChanged(int status) {
        // Zero shows the not-favourite icon; any other value shows the favourite one.
        if (status == 0) {
            collectionImage.setImageResource(R.drawable.shop_collection);
        } else {
            collectionImage.setImageResource(R.drawable.shop_collectioned);
        }
        // Written back so the next collection click sends the updated flag to the presenter.
        storeDetails.setIs_fav(status);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Resets to page 1; the success callback then clears productList before adding the new
        // page.
        refreshing = true;
        page = 1;
        loadProducts();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // page is raised before the request. If that page comes back empty or the request fails,
        // the callback lowers it again.
        refreshing = false;
        page += 1;
        loadProducts();
    }

    /**
     * Builds the request from the current page and shopId with an empty recommend value; the
     * callbacks read page and refreshing as they are when the response arrives.
     */
    public final void loadProducts() {
        Map<String, String> data = new HashMap<>();
        data.put("page", "" + page);
        data.put("uid", "" + shopId);
        data.put("recommend", "");
        CommonApiRepository.getInstance().getProductList(data, new ApiNetResponse<PageData<ProductEntity>>(null) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops UI work once the activity is finishing, since the response can arrive
                // after the screen closes.
                if (null == StoreDetails.this || StoreDetails.this.isFinishing()) {
                    return;
                }
                // A failed refresh only stops its spinner and keeps the old list; a failed
                // load-more rolls page back, so a failure on page 3 leaves page at 2 and the next
                // loadMore asks for 3 again.
                if (refreshing) {
                    srl.finishRefresh();
                } else {
                    page -= 1;
                    srl.finishLoadMore();
                }
            }

            @Override
            public void onFaile(String msg, PageData<ProductEntity> data, Throwable e) {
                super.onFaile(msg, data, e);
                if (null == StoreDetails.this || StoreDetails.this.isFinishing()) {
                    return;
                }
                if (refreshing) {
                    srl.finishRefresh();
                } else {
                    page -= 1;
                    srl.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(PageData<ProductEntity> data2) {
                if (null == StoreDetails.this || StoreDetails.this.isFinishing()) {
                    return;
                }
                List<ProductEntity> resp = data2.getData();

                // A refresh clears before adding, so the result replaces the list; an empty
                // load-more lowers page and marks no more data, and adding its empty list changes
                // nothing.
                if (refreshing) {
                    srl.finishRefresh();
                    productList.clear();
                } else if (resp.size() == 0) {
                    page -= 1;
                    srl.finishLoadMoreWithNoMoreData();
                } else {
                    srl.finishLoadMore();
                }
                productList.addAll(resp);
                likeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void showElevOrders(List<ShopElevOrder> orderList) {
        // Hides the records panel when there are no orders and leaves the flipper untouched.
        if (orderList == null || orderList.size() == 0) {
            recordsLayout.setVisibility(View.GONE);
            return;
        }
        recordsLayout.setVisibility(View.VISIBLE);
        // 每个翻页项显示两条订单记录
        int i = 0;
        // i advances twice per loop, once for each row; for example 5 orders make pages (0,1),
        // (2,3) and (4), and the last page hides its second row and divider.
        while (i < orderList.size()) {
            ShopElevOrder order1 = orderList.get(i);
            View inflate = View.inflate(this, R.layout.item_store_order, null);
            TextView coupon_name = inflate.findViewById(R.id.coupon_name);
            TextView buy_username = inflate.findViewById(R.id.buy_username);
            TextView buy_price = inflate.findViewById(R.id.buy_price);
            TextView buy_time = inflate.findViewById(R.id.buy_time);
            TextView buy_num = inflate.findViewById(R.id.buy_num);
            LinearLayout order2 = inflate.findViewById(R.id.order2);
            View order_view = inflate.findViewById(R.id.order_view);
            TextView coupon_name2 = inflate.findViewById(R.id.coupon_name2);
            TextView buy_username2 = inflate.findViewById(R.id.buy_username2);
            TextView buy_price2 = inflate.findViewById(R.id.buy_price2);
            TextView buy_time2 = inflate.findViewById(R.id.buy_time2);
            TextView buy_num2 = inflate.findViewById(R.id.buy_num2);

            coupon_name.setText(order1.name);
            buy_username.setText(order1.nickname);
            buy_price.setText(order1.sell_price_total);
            // pay_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
            // so large values do not overflow int.
            buy_time.setText(TimeFormat.formatDateTime(order1.pay_time * 1000L));
            buy_num.setText(order1.product_num);

            i++;
            if (i < orderList.size()) {
                order2.setVisibility(View.VISIBLE);
                order_view.setVisibility(View.VISIBLE);
                ShopElevOrder order2Data = orderList.get(i);
                coupon_name2.setText(order2Data.name);
                buy_username2.setText(order2Data.nickname);
                buy_price2.setText(order2Data.sell_price_total);
                buy_time2.setText(TimeFormat.formatDateTime(order2Data.pay_time * 1000L));
                buy_num2.setText(order2Data.product_num);
            } else {
                order2.setVisibility(View.GONE);
                order_view.setVisibility(View.GONE);
            }
            recordFlipper.addView(inflate);
            i++;
        }
        // More than two orders means at least two pages, so the flipper cycles on its own; with
        // one or two orders there is a single page and flipping stops.
        if (orderList.size() > 2) {
            recordFlipper.setAutoStart(true);
            recordFlipper.startFlipping();
        } else {
            recordFlipper.setAutoStart(false);
            recordFlipper.stopFlipping();
        }
    }

    /**
     * Adds FLAG_DIM_BEHIND and sets the activity window's alpha, 0.8 while the rules popup is open
     * and 1.0 after it closes.
     */
    public void setWindowAlpha(float bgAlpha) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showElevInfo(ShopElevInfo bean) {
        // Stored even when null, which also hides the whole voucher panel.
        this.elevInfo = bean;
        if (bean == null) {
            voucherLayout.setVisibility(View.GONE);
            return;
        }
        voucherLayout.setVisibility(View.VISIBLE);
        bonusDayText.setText(bean.bonus_day);
        // The give line and the balance line are format strings, the first filled with income and
        // the second with the remaining and total voucher amounts.
        giveText.setText(String.format(getString(R.string.dzth_give_tips), bean.income));
        balanceText.setText(String.format(getString(R.string.dzth_balance), bean.voucher_remain_total, bean.voucher_total));
        yesterdayBonusText.setText(bean.bonus_yesterday_total);
        totalBonusText.setText(bean.bonus_total);
    }
}
