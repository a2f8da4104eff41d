/*
 * Shows one product's detail page. It reads the product id and optional video and diff-price-order
 * context from the launching intent, puts CommodityDetailsFragment in R.id.content and asks
 * MallViewModel for the product detail. When the detail arrives, bindProductDetail fills the
 * shared state (productInfo, supplyInfo, specValue, productKind), and the observer then requests
 * supply stats, description HTML and the promotion rule. The favorite, contact, buy and
 * second-action buttons call the view model, and observers registered in initView handle each
 * result. initData reads productId and diffPriceOrderId, which initView takes from the intent, so
 * initView must run first.
 */
package com.shop.app.mall;

import app.bus.AppContext;
import app.bus.RxBus;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.album.loader.StringUtil;
import app.bus.ui.helper.ActivityHelper;
import app.ui.base.PermissionCallback;
import share.sdk.SharePresenter;
import app.util.ToastUtil;
import app.ui.widget.LoadingDialog;

import shop.mall.module.R;
import app.mall.supply.view.IndexSelectListener;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.EvaluateFragment;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.ProductDescFragment;
import mall.data.remote.MallViewModel;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.shop.app.mall.bean.GuizeBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductExtBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.mall.fragment.CommodityDetailsFragment;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品详情
 */
public class CommodityDetails extends BaseActivity<MallViewModel> {
    /**
     * Evaluation fragment for tab 2. switchTab creates it on first use, then only shows or hides
     * it.
     */
    public EvaluateFragment specPopup;
    public FragmentManager fragmentManager;

    /**
     * Taken from the "productId" intent extra. It is also copied into the static
     * ProductDescFragment.productId, so a later instance of this activity overwrites it.
     */
    public String productId;
    /**
     * Starts as an empty bean, so a favorite click before any data arrives still has an object to
     * read. bindProductDetail replaces it with the loaded bean.
     */
    public ProductDetailBean productDetail=new ProductDetailBean();
    /**
     * Stays null until the first detail is bound. buyProduct, the second-action click and
     * contactService check for that.
     */
    public ProductDetailBean.ProductInfoBean productInfo;
    public ProductDetailBean.SupplyInfoBean supplyInfo;
    public ImageView collectionImage;
    public LinearLayout collectionLayout;
    public TextView shareView, buyView;
    public LinearLayout businessDetailParent;
    public CommodityDetailsFragment detailsFragment;
    /**
     * Set from outside through setActionHandler and may be null. Its onResult receives "buy" or
     * "addcar" to start the spec-selection flows.
     */
    public CommodityDetailsFragment.UrlCallback actionHandler;
    /**
     * Compared with the product's sell_type. A match sends buying through the spec dialog
     * (specAdapter.showActions), a mismatch skips it.
     */
    public int defaultSellType = 100;
    public ProductDescFragment relatedFragment;
    /**
     * The favorite-state string that updateFavoriteState treats as "not favorited". Any other
     * string counts as favorited.
     */
    public String notFavoriteValue = "0";
    /**
     * The purchase count as a string. bindProductDetail resets it to "1" and selectSpec overwrites
     * it.
     */
    public String quantity = "1";
    public String specValue = "";
    /**
     * productKind is 3 for a group promotion and 2 after showSoldOutState, and is sent as "type"
     * with the order and rule requests. pendingBuy 1 marks the group-buy path and openConfirmOrder
     * clears it.
     */
    public int productKind = 0, pendingBuy = 0;
    public String diffPriceOrderId = "";

    public LinearLayout tackwithLayout;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * When videoType is 1 or 2, these two values are forwarded to the order screen.
     */
    public int videoType;
    public String videoRoomId;

    /**
     * Set by selectSpec. The value "shopcar" makes the productExt observer add to cart instead of
     * opening the order screen.
     */
    public String source;
    /**
     * Index of the visible tab (0 details, 1 description, 2 evaluation). onBackPressed uses it.
     */
    public int currentPage = 0;

    /**
     * Only stores the values that later cart and order calls read. No request is sent here.
     */
    public void setQuantityAndSpec(String quantity, String specValue) {
        this.quantity = quantity;
        this.specValue = specValue;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_commoditydetails;
    }

    @Override
    public void initData() {
        super.initData();
        // Adds the details fragment right away. The other two tabs are created lazily in
        // switchTab.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detailsFragment = new CommodityDetailsFragment();
        detailsFragment.setSpecListener(new IndexSelectListener() {
            @Override
            public void onIndexSelected(int index) {
                // Tab requests are ignored until the first detail has been bound. Index 1 opens
                // the description tab and every other index opens the evaluation tab.
                if (productInfo == null) {
                    return;
                }
                if (index == 1) {
                    switchTab(1);
                } else {
                    switchTab(2);
                }
            }
        });

        transaction.add( R.id.content, detailsFragment);
        transaction.commit();
        // TreeMap keeps the request parameters sorted by key. "toid" is added only when a
        // diff-price order id came with the intent.
        Map<String, Object> map = new TreeMap<>();
        map.put("id", productId);
        if (!TextUtils.isEmpty(diffPriceOrderId)) {
            map.put("toid", diffPriceOrderId);
        }
        // The answer arrives through the productDetail observer registered in initView.
        getViewModel().loadProductDetail(map);


    }

    @Override
    public void initView(View view) {
        super.initView(view);
        productId = getIntent().getStringExtra("productId");
        videoType = getIntent().getIntExtra("video_type",0);
        videoRoomId = getIntent().getStringExtra("mRoomVideoId");
        // A null, empty or whitespace-only id shows a toast and finishes the activity. The return
        // also skips all view binding and observer setup below.
        if (productId == null || productId.trim().length() < 1) {
            Toast.makeText(this, getString(R.string.mall_137), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        diffPriceOrderId = getIntent().getStringExtra("diffPriceOrderId");
        ProductDescFragment.productId = productId;
        specValue = "";

        // The dialog's own constructor displays it. Each result observer calls disLoading to hide
        // it.
        new LoadingDialog(this, "数据加载中...");
        ActivityHelper.setTransparentStatusBar(this);

        // With the "isLiveing" extra, a dialog with one button appears, and both of its callbacks
        // simply dismiss it.
        if (getIntent().getBooleanExtra("isLiveing", false)) {
            final ConfirmDialog dialog = new ConfirmDialog(this, "当前正在直播中……");
            dialog.hideNoButton();
            dialog.setCancelable(true);
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();


        }

        collectionImage = (ImageView) findViewById(R.id.product_collection_img);
        collectionLayout = (LinearLayout) findViewById(R.id.product_collection);
        businessDetailParent = (LinearLayout) findViewById(R.id.business_detail_parent);
        tackwithLayout = (LinearLayout) findViewById(R.id.product_tackwith_business);
        tackwithLayout.setVisibility(View.VISIBLE);
        shareView = (TextView) findViewById(R.id.business_detail_share);
        buyView = (TextView) findViewById(R.id.business_detail_buy);


        // Sends the user to login when signed out. Otherwise it toggles the favorite: isFavorite 0
        // sends setFavorite, anything else sends deleteFavorite. The result observers then update
        // the icon.
        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUserLogined(CommodityDetails.this)) {
                    loginRedirect(CommodityDetails.this);
                    return;
                }
                Map<String, Object> map = new TreeMap<>();
                map.put("favType", "0");
                map.put("favId", getProductId(CommodityDetails.this));
                if (getProductDetail(CommodityDetails.this).getIsFavorite() == 0) {
                    getViewModel().setFavorite(map);
                } else {
                    getViewModel().deleteFavorite(map);
                }

            }
        });
        tackwithLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactService();
            }
        });

        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyProduct();
            }
        });
        // shareView works as a second action button, not a share trigger. It does nothing useful
        // without stock: a null productInfo or a virtual stock of 0 or less only shows the
        // out-of-stock toast.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getProductInfo(CommodityDetails.this) != null && getProductInfo(CommodityDetails.this).getStock_virtual() > 0) {
                    //商品类型, 3为拼团
                    if (getProductKind(CommodityDetails.this) == 3) {

                        // For a group product (kind 3), it marks pendingBuy so that
                        // openConfirmOrder sends type 0 with the explicit id and ext.
                        setPendingBuy(CommodityDetails.this,1);
                        buyProduct();
                    } else if (canAddCart(CommodityDetails.this)) {
                        //加入购物车
                        if (getActionHandler(CommodityDetails.this) != null && getProductInfo(CommodityDetails.this) != null) {
                            getActionHandler(CommodityDetails.this).onResult("addcar");
                        }
                    } else if (getProductInfo(CommodityDetails.this) != null) {
                        // If the sell type differs from defaultSellType, the product is added
                        // directly with its own ext id. Otherwise the handler opens spec
                        // selection.
                        if (getProductInfo(CommodityDetails.this).getSell_type() != getSellType(CommodityDetails.this)) {
                            addToCart(getProductInfo(CommodityDetails.this).getProduct_id(), quantity, getProductInfo(CommodityDetails.this).getProduct_ext_id());
                        } else {
                            getActionHandler(CommodityDetails.this).onResult("addcar");
                        }
                    }
                } else {
                    Toast.makeText(CommodityDetails.this, getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Each loaded detail is bound first, and only then are the three follow-up requests sent.
        // getSupplyInfo is dereferenced without a null check.
        getViewModel().observe(getViewModel().productDetail, new Observer<ProductDetailBean>() {
            @Override
            public void onChanged(ProductDetailBean productDetailBean) {
                disLoading();
                if (productDetailBean != null) {
                    bindProductDetail(productDetailBean);
                    // 获取供应商信息
                    Map<String, Object> map = new TreeMap<>();
                    map.put("supply_id", productDetailBean.getSupplyInfo().getId());
                    getViewModel().loadSupplyProductInfo(map);
                    // 获取商品描述
                    Map<String, Object> descParams = new TreeMap<>();
                    descParams.put("product_id", getProductId(CommodityDetails.this));
                    getViewModel().loadProductDesc(descParams);
                    // 获取规则
                    Map ruleParams = new TreeMap<>();
                    // Uses the productKind that bindProductDetail has just set, for example 3 when
                    // the promotion is "group".
                    ruleParams.put("type", getProductKind(CommodityDetails.this));
                    ruleParams.put("id", getProductId(CommodityDetails.this));
                    getViewModel().loadPromotionRule(ruleParams);
                }

            }
        });
        getViewModel().observe(getViewModel().productDesc, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                disLoading();
                if (s != null)
                    detailsFragment.loadHtmlDetail(s);
            }
        });
        getViewModel().observe(getViewModel().supplyProductInfo, new Observer<ProductDetailSuppluBean>() {
            @Override
            public void onChanged(ProductDetailSuppluBean productDetailSuppluBean) {
                disLoading();
                if (productDetailSuppluBean != null) {
                    detailsFragment.bindSupplyStats(productDetailSuppluBean);
                }
            }
        });
        getViewModel().observe(getViewModel().promotionRule, new Observer<GuizeBean>() {
            @Override
            public void onChanged(GuizeBean guizeBean) {
                disLoading();
                if (guizeBean != null)
                    detailsFragment.setRulesUrl(guizeBean.getContent());
            }
        });
        // Whatever the payload, this closes the spec dialog and shows the success toast.
        getViewModel().observe(getViewModel().addToCartResult, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                disLoading();
                detailsFragment.dismissSpecDialog();
                ToastUtil.showToast(getString(R.string.mall_173));
            }
        });
        getViewModel().observe(getViewModel().deleteFavoriteResult, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                disLoading();
                ToastUtil.showToast("取消收藏");
                // "0" marks the product as not favorited; the set-favorite observer below passes
                // "1".
                updateFavoriteState("0");
            }
        });
        getViewModel().observe(getViewModel().setFavoriteResult, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                disLoading();
                ToastUtil.showToast("收藏成功");
                updateFavoriteState("1");
            }
        });
        // Completes selectSpec once the ext id is known. For example, selectSpec(id, "2", spec,
        // "shopcar") leads to addToCart(productId, "2", ext_id); any other source opens the
        // confirm-order screen.
        getViewModel().observe(getViewModel().productExt, new Observer<ProductExtBean>() {
            @Override
            public void onChanged(ProductExtBean productExtBean) {
                if (productExtBean != null) {
                    String ext_id = productExtBean.getProduct_ext_id() + "";
                    if ("shopcar".equals(getSource(CommodityDetails.this))) {
                        addToCart(getProductId(CommodityDetails.this), quantity, ext_id);
                    } else {
                        openConfirmOrder(quantity, ext_id);
                    }
                }

            }
        });
    }

    /**
     * Static accessors that take the activity as an argument, used by the anonymous listeners
     * above to read and write its fields.
     */
    public static void loginRedirect(CommodityDetails commodityDetails) {
        commodityDetails.goLogin();


    }

    public static boolean isUserLogined(CommodityDetails commodityDetails) {
        return commodityDetails.isLogined();
    }

    // 标记立即购买
    public static int setPendingBuy(CommodityDetails commodityDetails, int i) {
        // Returns the value it has just assigned.
        return commodityDetails.pendingBuy=i;

    }
    public static ProductDetailBean getProductDetail(CommodityDetails commodityDetails) {

        return commodityDetails.productDetail;
    }

    public static CommodityDetailsFragment getDetailsFragment(CommodityDetails commodityDetails) {
        return commodityDetails.detailsFragment;
    }

    public static ProductDetailBean.ProductInfoBean getProductInfo(CommodityDetails commodityDetails) {
        return commodityDetails.productInfo;
    }

    public static CommodityDetailsFragment.UrlCallback getActionHandler(CommodityDetails commodityDetails) {
        return commodityDetails.actionHandler;
    }

    public static boolean canAddCart(CommodityDetails commodityDetails) {
        return commodityDetails.isPurchaseAllowed();
    }

    public static int getSellType(CommodityDetails commodityDetails) {
        return commodityDetails.defaultSellType;
    }

    public static String getProductId(CommodityDetails commodityDetails) {
        return commodityDetails.productId;
    }

    public static String getSource(CommodityDetails commodityDetails) {
        return commodityDetails.source;
    }

    public static int getProductKind(CommodityDetails commodityDetails) {
        return commodityDetails.productKind;
    }

    // 加入购物车
    public void addToCart(String productId, String quantity, String specValue) {
        Map map = new TreeMap<>();
        map.put("pid", productId);//商品id
        map.put("num", quantity);
        map.put("ext_id", specValue);//商品规格属性 ID
        if (!TextUtils.isEmpty(videoType + "") && !TextUtils.isEmpty(videoRoomId)){
            map.put("video_type", "" + videoType);
            map.put("video_type_id", videoRoomId);
        }
        // The result reaches the addToCartResult observer.
        getViewModel().addToCart(map);
    }

    // 打开立即购买
    public void openConfirmOrder(String quantity, String specValue) {

        Intent ii = new Intent(this, ConfirmOrderNewActivity.class);
        ii.putExtra("nums", quantity);
        ii.putExtra("ext_ids", specValue + "");

        if (pendingBuy == 1) {
            pendingBuy = 0;
            ii.putExtra("ext", specValue);
            ii.putExtra("id", productId);
            ii.putExtra("type", 0);
        } else {
            ii.putExtra("type", productKind);
        }

        // 视频分类类型
        if (videoType == 1 || videoType == 2) {
            ii.putExtra("video_type", videoType);
            ii.putExtra("mRoomVideoId", videoRoomId);
        }

        startActivity(ii);
    }

    /**
     * Changes the transparency of the whole window. buyProduct passes 0.5 when it opens the spec
     * actions.
     */
    public void setWindowAlpha(float alpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }

    // 立即购买
    public void buyNow(String extId) {
        Intent ii = new Intent(this, ConfirmOrderNewActivity.class);
        ii.putExtra("type", 1);
        ii.putExtra("id", productInfo.getProduct_id());
        ii.putExtra("ext", extId);

        // 视频分类类型
        if (videoType == 1 || videoType == 2) {
            ii.putExtra("video_type", videoType);
            ii.putExtra("mRoomVideoId", videoRoomId);
        }

        startActivity(ii);
    }


    /**
     * Stores quantity and source, then asks the server for the ext id of the chosen spec. The
     * specValue argument is sent but not kept, and the productExt observer finishes the flow.
     */
    public void selectSpec(String productId, String quantity, String specValue, String source) {
        this.quantity = quantity;
        this.source = source;
        Map<String, Object> map = new TreeMap<>();
        map.put("id", productId + "");
        map.put("spec", specValue + "");
        getViewModel().loadProductExt(map);
    }

    /**
     * Every call, including the one from bindProductDetail, posts an IdHolder(10) event on RxBus,
     * then syncs the bean's isFavorite and the icon.
     */
    public void updateFavoriteState(String favoriteState) {
        // 发送收藏状态变化事件
        RxBus.getInstance().post(new IdHolder(10));
        if (notFavoriteValue.equals(favoriteState)) {//未收藏
            productDetail.setIsFavorite(0);
            collectionImage.setImageResource(R.mipmap.product_detail_top_more_collection);
        } else { // 已收藏
            productDetail.setIsFavorite(1);
            collectionImage.setImageResource(R.mipmap.product_detail_top_more_collectioned);
        }
    }

    public ProductDetailBean.productEvaSumBean getEvaluationSum() {
        return productDetail.getProductEvaSum();
    }

    /**
     * Hides each fragment that exists, inside the caller's transaction, so that only the one
     * switchTab shows afterwards stays visible.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (detailsFragment != null) {
            transaction.hide( detailsFragment);
        }
        if (relatedFragment != null) {
            transaction.hide( relatedFragment);
        }
        if (specPopup != null) {
            transaction.hide( specPopup);
        }
    }

    /**
     * Relabels the buy button and sets productKind to 2, which openConfirmOrder later sends as the
     * order type.
     */
    public void showSoldOutState() {
        buyView.setText(getString(R.string.shop_string_41));
        productKind = 2;
    }

    /**
     * Buying needs a loaded product with positive virtual stock. When the sell type equals
     * defaultSellType (100), it opens the spec adapter's "buy" actions and dims the window to 0.5.
     * Otherwise it hands "buy" to actionHandler. If actionHandler is null, nothing happens after
     * the stock check.
     */
    public void buyProduct() {
        if (productInfo == null || productInfo.getStock_virtual() <= 0) {
            Toast.makeText(this, getString(R.string.mall_nokucun), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPurchaseAllowed()) {
            if (actionHandler != null) {
                if (productInfo != null && productInfo.getSell_type() == defaultSellType) {
                    if (detailsFragment.specAdapter != null) {
                        detailsFragment.specAdapter.showActions("buy");
                        setWindowAlpha(0.5f);
                    }
                } else {
                    actionHandler.onResult("buy");
                }
            }
        } else if (productInfo != null && productInfo.getSell_type() == defaultSellType) {
            if (detailsFragment.specAdapter != null) {
                detailsFragment.specAdapter.showActions("buy");
                setWindowAlpha(0.5f);
            }
        } else {
            openConfirmOrder(quantity, productInfo.getProduct_ext_id());
        }
    }

    public final boolean isPurchaseAllowed() {
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Performs every change in a single animated transaction: it hides all tabs, then adds the
     * target tab if it is new or shows it if it exists. Tabs 0 and 1 show the bottom business bar
     * and tab 2 hides it. An index outside 0 to 2 leaves every fragment hidden.
     */
    public void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_open, R.anim.fragment_close);
        hideFragments(transaction);
        switch (index) {
            case 0:
                businessDetailParent.setVisibility(View.VISIBLE);
                currentPage = 0;
                //商品详情
                if (detailsFragment == null) {
                    detailsFragment = new CommodityDetailsFragment();
                    transaction.add( R.id.content, detailsFragment);
                } else {
                    transaction.show( detailsFragment);
                }
                break;

            case 1:
                businessDetailParent.setVisibility(View.VISIBLE);

                currentPage = 1;
                if (relatedFragment == null) {
                    relatedFragment = new ProductDescFragment();
                    relatedFragment.setListener(new IndexSelectListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            // Whatever index the child fragment reports, the page returns to the
                            // details tab.
                            switchTab(0);
                        }
                    });
                    transaction.add( R.id.content, relatedFragment);
                } else {
                    transaction.show( relatedFragment);
                }
                break;
            case 2:
                businessDetailParent.setVisibility(View.GONE);
                currentPage = 2;
                if (specPopup == null) {
                    specPopup = EvaluateFragment.newInstance(productId);
                    specPopup.setListener(new IndexSelectListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            switchTab(0);
                        }
                    });
                    transaction.add( R.id.content, specPopup);
                } else {
                    transaction.show( specPopup);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * Turns off the transition animation for every launch from this activity, including the order
     * screen and customer-service chat.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void setActionHandler(CommodityDetailsFragment.UrlCallback actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Takes a loaded bean as the current product, resets quantity to "1" and picks a default spec
     * string before the fragment is bound.
     */
    public void bindProductDetail(ProductDetailBean productDetailBean) {

        if (productDetailBean == null) {
            return;
        }
        this.productDetail = productDetailBean;
        productInfo = productDetailBean.getProductInfo();
        supplyInfo = productDetailBean.getSupplyInfo();
        quantity = "1";

        // A stored spec_value of 5 or more characters is used as it is. Otherwise the first value
        // of each spec is joined as "specId:valueId;". For example, specs 1 and 2 with first
        // values 5 and 7 give "1:5;2:7;", which is trimmed to "1:5;2:7".
        if (productInfo.getSpec_value() != null && productInfo.getSpec_value().length() >= 5) {
            specValue = productInfo.getSpec_value();
        } else {
            if (productInfo.getSpec() != null && productInfo.getSpec().size() > 0) {
                for (int i = 0; i < productInfo.getSpec().size(); i++) {

                    ProductSpecBean spec = productInfo.getSpec().get(i);

                    if (spec.getSpec_value() != null && spec.getSpec_value().size() > 0)
                        specValue += spec.getSpec_id() + ":" + spec.getSpec_value().get(0).getSpec_value_id() + ";";

                }
                if (specValue.length() > 0)
                    specValue = specValue.substring(0, specValue.length() - 1);
            }

            productInfo.setSpec_value(specValue);
            productDetailBean.getProductInfo().setSpec_value(specValue);
        }

        // The second action button is hidden and the buy button restyled in two cases: a
        // non-default sell type combined with a diff-price order, and a product whose can_add_cart
        // is 0.
        if (productInfo.getSell_type() != defaultSellType && !TextUtils.isEmpty(diffPriceOrderId)) {
             shareView.setVisibility(View.GONE);
             buyView.setBackgroundResource(R.drawable.lin_31befe_bg);

        }

        if (productInfo.getCan_add_cart() == 0) {
            shareView.setVisibility(View.GONE);
            buyView.setBackgroundResource(R.drawable.lin_31befe_bg);
        }


        // The int flag becomes a string, so 0 becomes "0" and shows the not-favorited icon.
        updateFavoriteState(productDetailBean.getIsFavorite() + "");
        // The promotion object is dereferenced without a null check. "group" shows and relabels
        // both buttons and sets productKind to 3; "second" changes nothing.
        String promotion = productDetailBean.getPromotion().getPromotion();

        if ("second".equals(promotion)) {

        } else if ("group".equals(promotion)) {
            shareView.setVisibility(View.VISIBLE);
            shareView.setText(getString(R.string.shop_string_42));
            buyView.setText(getString(R.string.shop_string_43));
            productKind = 3;
        }


        // The fragment is bound last, so it sees the spec string settled above.
        detailsFragment.bindProductDetail(productDetailBean);

    }


    // 联系客服
    public void contactService() {
        if (this.isLogined()) {
            if (supplyInfo == null || productInfo == null)
                return;

            Account account = AppContext.getInstance().getAccount();
            if (account == null) {
                return;
            }
            // 构造访客的用户信息
            HashMap<String, String> clientInfo = new HashMap<>();
            String userId = account.getUserName();
            // The display name falls back to the nickname when the account name is empty. A gender
            // of "0" maps to the first label and any other value to the second.
            String username = StringUtil.isEmpty(account.getName()) ? account.getNickName() : account.getName();
            clientInfo.put("name",username);
            clientInfo.put("avatar",account.getIco());
            clientInfo.put("gender", account.getGender().equals("0")?"男":"女");
            clientInfo.put("tel",account.getAccount());

            // 生成商品消息Bundle
            Bundle productBundle = new Bundle();
            productBundle.putString("title",productInfo.getProduct_name());
            productBundle.putString("description","价格：￥"+productInfo.getSell_price());
            productBundle.putString("pic_url",productInfo.getImage());
            productBundle.putString("product_url", "https://mall.example//wap/#/product/detail/"+productInfo.getProduct_id());

            Intent intent = new MQIntentBuilder(this)
                    .setCustomizedId(userId)
                    .setPreSendProductCardMessage(productBundle)
                    .updateClientInfo(clientInfo)
                    .build();
            startActivity(intent);
        } else {
            ActivityRouter.startEmptyContentActivity(this, "com.app.lg4e.ui.fragment.login.LoginFragment");
        }
    }

    /**
     * Asks for external storage write permission. Once granted, it shares through the "product"
     * template with the product id. A denial does nothing.
     */
    public void shareProduct() {
        requestRuntimePermisssions( permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                SharePresenter presenter = new SharePresenter(CommodityDetails.this);
                String templateId = "product";
                presenter.shareAndOpen(templateId, getProductId(CommodityDetails.this), null);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });

    }

    /**
     * Back on tab 1 or 2 returns to details. On tab 0, it first closes an open SKU popup and only
     * finishes the activity when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (currentPage != 0) {
            switchTab(0);
        } else {
            if (detailsFragment.skuDialog != null && detailsFragment.skuDialog.popupWindow != null && detailsFragment.skuDialog.popupWindow.isShowing()) {
                detailsFragment.skuDialog.popupWindow.dismiss();
                return;
            }
            finish();
        }
    }
}
