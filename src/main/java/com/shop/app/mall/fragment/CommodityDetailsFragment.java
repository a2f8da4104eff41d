/*
 * Fills a product details screen from a ProductDetailBean, playing its banner video and letting
 * the user pick specs, open related screens and see the supplier's other products. onCreateView
 * binds the views, builds the more-menu and the recommendation adapter, and subscribes to the view
 * model's recommendProducts and agreement data. The host then calls bindProductDetail with the
 * loaded detail, which must come after onCreateView because it uses menuView and the bound views.
 * bindProductDetail stores productInfo and supplyInfo, requests recommended products and creates
 * one of two spec popups depending on sell type. Listeners and click handlers later read and
 * update the shared selectedSpecIds, videoPlaying and videoProgress fields.
 */
package com.shop.app.mall.fragment;

import app.bus.AppContext;
import app.bus.ui.helper.ActivityHelper;
import app.util2.CommonUtils;
import app.util2.SpanUtils;
import app.util2.LanguageUtils;
import app.util2.ImageLoader;
import app.ui.base2.BaseFragment;
import app.album.loader.StringUtil;
import android.text.method.LinkMovementMethod;

import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;

import shop.module.mall.IdRes;
import shop.module.mall.ColorRes;
import shop.module.mall.DrawableRes;
import shop.module.mall.LayoutRes;
import shop.module.mall.StringRes;
import mall.data.remote.MallViewModel;
import mall.productspec.SpecPopup;
import mall.productspec.SpecPopup2;
import shop.module.mall.widget.spec.RulesPopup;
import app.mall.supply.view.ProductMorePopup;
import app.mall.supply.view.IndexSelectListener;
import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.ProductDetailHelper;
import shop.module.mall.dialog.web.ShareHelper;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.ProductQRCodeActivity;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.adapter.ProductDetailPiFaPriceAdapter;
import com.shop.app.mall.adapter.ProductDetailPiFaTitleAdapter;
import com.shop.app.mall.adapter.ProductDetailsAdapter;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.PromotionBean;
import com.shop.app.mall.bean.WholesaleConfigBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TranslucentScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fragment backed by MallViewModel; its public fields are set by the host through setSpecListener,
 * setRulesUrl, bindSupplyStats and loadHtmlDetail as well as by its own binding code.
 */
public class CommodityDetailsFragment extends BaseFragment<MallViewModel> {

    public EvaluateAdapter evaluateAdapter;
    public Intent intent;
    /**
     * Spec popup for every sell type except 100; created by showSpecDialog and left null until
     * bindProductDetail runs for such a product.
     */
    public SpecPopup2 skuDialog;
    public ProductDetailBean.ProductInfoBean productInfo;
    /**
     * Called with index 2 when the reviews tab, score or review count is clicked; onViewClicked
     * calls it without a null check, so it must be set before those clicks.
     */
    public IndexSelectListener specListener;
    public ProductDetailBean.SupplyInfoBean supplyInfo;
    /**
     * Created in onCreateView; bindProductDetail attaches its item listener.
     */
    public ProductMorePopup menuView;
    /**
     * Spec popup used only when sell type is 100; built by setupSpecAdapter.
     */
    public SpecPopup specAdapter;
    public ProductDetailsAdapter productDetailsAdapter;
    /**
     * ButterKnife binding from onCreateView, released in onDestroyView.
     */
    public Unbinder unbinder7;
    public ProductDetailPiFaTitleAdapter piFaTitleAdapter;
    /**
     * Display height in pixels; the scroll offset beyond which the gotop button appears.
     */
    public int screenHeight;
    /**
     * Loaded from string resources in bindProductDetail; forms the clickable part of the rule text
     * and the title of the agreement dialog.
     */
    public String shopRulesName;
    /**
     * Last progress reported by the banner video; restored into the floating player's progress
     * bar.
     */
    public int videoProgress;
    public String shopRulesStart;
    public String shopRulesEnd;
    /**
     * Each annotated view field is filled by ButterKnife.bind in onCreateView from the id in its
     * annotation and must not be used after onDestroyView unbinds them.
     */
    @BindView(3258)
    public TextView activityHuaxian;
    @BindView(3259)
    public LinearLayout activityLin;
    @BindView(3262)
    public TextView activityProductLook;
    @BindView(3263)
    public TextView activityProductPrice;
    @BindView(3324)
    public ImageView back;
    @BindView(3401)
    public TextView busineeCollectionNum;
    @BindView(3403)
    public TextView busineeProductCount;
    @BindView(3404)
    public LinearLayout busineeProductCountLin;
    @BindView(3405)
    public TextView busineeProductNew;
    @BindView(3406)
    public LinearLayout busineeProductNewLin;
    @BindView(3408)
    public TextView businessAddress;
    @BindView(3412)
    public TextView businessCommandNum;
    @BindView(3420)
    public ImageView businessLogo;
    @BindView(3423)
    public TextView businessName;
    @BindView(3429)
    public TextView businessScore;
    @BindView(3430)
    public TextView businessScoreLogistics;
    @BindView(3431)
    public TextView businessScoreProduct;
    @BindView(3432)
    public TextView businessScoreService;
    @BindView(3433)
    public TextView businessScoreSpeed;
    @BindView(3443)
    public TextView buyRules;
    @BindView(3452)
    public LinearLayout caigouLin2;
    @BindView(3453)
    public NoScrollListView caigouPrices;
    @BindView(3454)
    public RecyclerView caigouTitlelin;
    @BindView(3524)
    public ImageView column;
    @BindView(3773)
    public ImageView gotop;
    @BindView(3778)
    public TextView gouwuquan;
    @BindView(3779)
    public LinearLayout gouwuquanlin;
    @BindView(3814)
    public TextView guize;
    @BindView(3838)
    public TextView huaxian;
    @BindView(3971)
    public TextView jindian;
    @BindView(4135)
    public TextView miaoShaTimeDown;
    @BindView(4318)
    public TextView pingjia;
    @BindView(4319)
    public NoScrollListView pingjiaList;
    @BindView(4345)
    public TextView priceTitle;
    @BindView(4372)
    public TextView productJifen;
    @BindView(4376)
    public LinearLayout productLin;
    @BindView(4379)
    public TextView productLook;
    @BindView(4381)
    public TextView productName;
    @BindView(4385)
    public TextView productPrice;
    @BindView(4389)
    public LinearLayout productShare;
    @BindView(4394)
    public TextView productStock;
    @BindView(4400)
    public TextView productTackwithBusiness;
    @BindView(4402)
    public TextView productZuanshi;
    @BindView(4563)
    public TranslucentScrollView scrollview;
    @BindView(4621)
    public LinearLayout showFiledLayout;
    @BindView(4648)
    public Stars stars1;
    @BindView(4765)
    public RelativeLayout toolbar;
    @BindView(4826)
    public TextView tuangou;
    @BindView(4830)
    public TextView tvJiFen;
    @BindView(4964)
    public JzvdStd videoPlay;
    @BindView(4978)
    public ImageVideoBannerView viewPager;
    @BindView(4996)
    public WebView web;
    @BindView(5012)
    public ImageView xuanRightIco;
    @BindView(5014)
    public View xuanfukuang;
    @BindView(5016)
    public TextView xuanzeguige;
    @BindView(5027)
    public NoScrollGridView zgtuijian;
    /**
     * Comma-separated ids of the chosen spec values, e.g. "12,34"; empty when none are chosen.
     * ProductDetailHelper sets the first value and the popup listeners rebuild it.
     */
    public String selectedSpecIds = "";
    /**
     * Empty until setRulesUrl is called; read when guize is clicked.
     */
    public String rulesUrl = "";
    /**
     * Set true by the banner listener's onComplete and false by its stop or when the floating
     * player is hidden; gates moving the video into the floating player and resetting it on pause.
     */
    public boolean videoPlaying = false;

    /**
     * The null check covers sell type 100 products and calls made before bindProductDetail, where
     * no SpecPopup2 exists.
     */
    public void dismissSpecDialog() {
        if (skuDialog != null) {
            skuDialog.dismiss();
        }
    }

    /**
     * Dims the whole host window: 0.5 when a spec popup opens, back to 1 when a selection listener
     * fires. Needs an attached activity.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams param = getActivity().getWindow().getAttributes();
        param.alpha = alpha;
        getActivity().getWindow().setAttributes(param);
    }

    /**
     * Main binding step; detail, its product info, promotion and supply info must be non-null,
     * since each is dereferenced without checks.
     */
    public void bindProductDetail(ProductDetailBean detail) {
        productInfo = detail.getProductInfo();
        // Copies the promotion's purchase limit onto productInfo so the spec popups, which receive
        // productInfo, see it.
        productInfo.setPurchase_limit_max(detail.getPromotion().getPurchase_limit_max());
        supplyInfo = detail.getSupplyInfo();

        // The zengsonginfo line is shown only when that text is non-empty.
        if (!StringUtil.isEmpty(productInfo.getZengsonginfo())){
            tvJiFen.setVisibility(View.VISIBLE);
            tvJiFen.setText(productInfo.getZengsonginfo());
        }else {
            tvJiFen.setVisibility(View.GONE);
        }

        // Loaded before the category 0 rule text and the agreement dialog need them.
        shopRulesStart=getString(StringRes.shop_eve_rules_start);
        shopRulesName=getString(StringRes.shop_eve_rules_name);
        shopRulesEnd=getString(StringRes.shop_eve_rules_end);

        // Asks for other products of the same supplier with sell_type "1"; the result arrives
        // through the recommendProducts observer and updateRecommend.
        Map<String, Object> paramsMap = new TreeMap<String, Object>();
        paramsMap.put("supply_id", supplyInfo.getId());
        paramsMap.put("sell_type","1");
        getViewModel().loadRecommendProducts(paramsMap);

        // The helper writes the initial spec text into xuanzeguige and returns the matching ids.
        selectedSpecIds = ProductDetailHelper.getInstance().selectSpecs(productInfo, xuanzeguige);
        // The player is set up only when the product has a video URL.
        if (!TextUtils.isEmpty(productInfo.getVideo())) {
            videoPlay.setUp(productInfo.getVideo(), "", 0);
        }

        // sell type 100: wholesale product with tiered prices
        if (productInfo.getSell_type() == 100) {
            caigouLin2.setVisibility(View.VISIBLE);
            // The tier list is written back into the wholesale config so later readers of
            // productInfo use the same prices.
            List<WholesaleConfigBean.PriceBean> list = ProductDetailHelper.getInstance().buildWholesalePrices(getActivity(), detail);
            productInfo.getWholesale_config().setPrice(list);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            caigouTitlelin.setLayoutManager(linearLayoutManager);
            // Header columns are a fixed mall_157 entry followed by every showfield, so 3
            // showfields give the adapter 4 columns.
            List<ProductDetailBean.ShowfieldBean> titleFields = new ArrayList<>();
            titleFields.add(new ProductDetailBean.ShowfieldBean(getString(StringRes.mall_157),getString(StringRes.mall_157)));
            titleFields.addAll(detail.getShowfield());
            piFaTitleAdapter = new ProductDetailPiFaTitleAdapter(getActivity(), titleFields.size());
            piFaTitleAdapter.setFields(titleFields);

            caigouTitlelin.setAdapter(piFaTitleAdapter);

            ProductDetailPiFaPriceAdapter piFaPriceAdapter = new ProductDetailPiFaPriceAdapter(getActivity());
            piFaPriceAdapter.setPrices(list);
            caigouPrices.setAdapter(piFaPriceAdapter);

            // Only specAdapter is built for sell type 100; skuDialog is not created in this
            // branch.
            setupSpecAdapter(detail.getShowfield());
        } else {
            // Every other sell type gets the SpecPopup2 dialog.
            showSpecDialog();
        }

        // Sell type 12 switches the popup to PV mode and replaces the shipping address with the PV
        // value.
        if (productInfo.getSell_type() == 12) {
            if (skuDialog != null) {
                skuDialog.applyPvMode();
            }
            businessAddress.setText("PV值:"+productInfo.getPv());
        } else {
            businessAddress.setText(detail.getSendAddress());
        }

        productName.setText(productInfo.getProduct_name());

        // A null sell price counts as "0.00"; this string also drives the sell type 2 check below.
        String sellPriceStr = productInfo.getSell_price() == null ? "0.00" : productInfo.getSell_price();
        // Rounded half up to two decimals, so "12.345" becomes symbol
        // + "12.35" and "8" becomes symbol + "8.00".
        String sellPrice = productInfo.getSymbol_price() + new BigDecimal(sellPriceStr).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // Market price with currency symbol, cleared for sell types 2 and 3, hidden when
        // category_id is 0, and struck through further down.
        huaxian.setText(productInfo.getSymbol_price() + productInfo.getMarket_price());
        if (productInfo.getSell_type() == 2 || productInfo.getSell_type() == 3) {
            huaxian.setText("");
        }

        // Rebuilds the extra attribute rows; removeAllViews keeps a second binding from
        // duplicating them.
        if (detail.getShowfield() != null && detail.getShowfield().size() > 0) {
            showFiledLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (ProductDetailBean.ShowfieldBean item : detail.getShowfield()) {
                if (!TextUtils.isEmpty(item.getName())) {
                    // Fields named sell_price, stock or market_price, and fields with empty names,
                    // get no row; e.g. fields color and sell_price yield one row showing color's
                    // title and ":" plus its value.
                    if (!"sell_price".equals(item.getName())&&!"stock".equals(item.getName())&&!"market_price".equals(item.getName())){
                        View showItem = inflater.inflate(LayoutRes.product_detail_show_items, null);
                        TextView nameView = showItem.findViewById(IdRes.name);
                        TextView valueView = showItem.findViewById(IdRes.value);
                        nameView.setText(item.getTitle());
                        valueView.setText(":" + item.getValue());
                        showFiledLayout.addView(showItem);
                    }

                }
            }
        }

        // Category 0 products show the rule sentence instead of the market price.
        if (productInfo.getCategory_id() == 0) {
            buyRules.setVisibility(View.VISIBLE);
            huaxian.setVisibility(View.GONE);

            // Only the name part is clickable: with a 5-character start and 5-character name,
            // characters 5 to 10 form the link. Tapping it requests the electvoucher agreement,
            // which the agreement observer opens in ShareHelper.
            String str = shopRulesStart + shopRulesName + shopRulesEnd;
            buyRules.setText(SpanUtils.createClickableText(str, shopRulesStart.length(), shopRulesStart.length() + shopRulesName.length(), ColorRes.default_theme_color, ColorRes.default_theme_color, v -> {
                Map<String, Object> typeMap = new TreeMap<String, Object>();
                typeMap.put("type", "electvoucher");
                getViewModel().loadAgreement(typeMap);
            }));
            // LinkMovementMethod lets the span receive taps; the transparent highlight removes the
            // tap background colour.
            buyRules.setMovementMethod(new LinkMovementMethod());
            buyRules.setHighlightColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
        }

        // For "second" and "group" promotions the normal price block is swapped for the activity
        // block with the promotion price, struck-through market price and remaining count.
        PromotionBean promotionBean = detail.getPromotion();
        if ("second".equals(promotionBean.getPromotion()) || "group".equals(promotionBean.getPromotion())) {
            productLin.setVisibility(View.GONE);
            productStock.setVisibility(View.GONE);
            activityLin.setVisibility(View.VISIBLE);
            guize.setVisibility(View.VISIBLE);
            activityProductPrice.setText(CommonUtils.makeDecimalSpannable(productInfo.getSymbol_price() + promotionBean.getSell_price()));
            activityHuaxian.getPaint().setAntiAlias(true);
            activityHuaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            activityHuaxian.setText(getString(StringRes.mall_1342) + productInfo.getSymbol_price() + promotionBean.getMarket_price());
            activityProductLook.setText("" + promotionBean.getRemain());
            // "second" lets the helper run a countdown in miaoShaTimeDown, which onDestroyView
            // cancels; "group" shows the group price title and bought count.
            if ("second".equals(promotionBean.getPromotion())) {
                ProductDetailHelper.getInstance().bindPromotion(getActivity(),
                        promotionBean, activityLin, productLin, miaoShaTimeDown, productStock);
            } else {
                priceTitle.setText(getString(StringRes.price_group));
                tuangou.setText(getString(StringRes.tuangou_buyed, promotionBean.getNum_groupbuy()));
            }
        } else {
            productLin.setVisibility(View.VISIBLE);
            activityLin.setVisibility(View.GONE);
        }

        // Sell type 2 shows a score price to two decimals, adding the cash part only when the sell
        // price exceeds zero; score 100 and price 5 give the mall_sorce label, "100.00 + ", the
        // symbol, " 5.00".
        if (productInfo.getSell_type() == 2) {
            sellPrice = getString(StringRes.mall_sorce) + new BigDecimal(productInfo.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (Double.parseDouble(sellPriceStr) > 0) {
                sellPrice = getString(StringRes.mall_sorce) + new BigDecimal(productInfo.getScore()).setScale(2, BigDecimal.ROUND_HALF_UP) + " + " + productInfo.getSymbol_price() + " " + new BigDecimal(productInfo.getSell_price()).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        }

        // Whichever price string was chosen above is shown here.
        productPrice.setText(CommonUtils.makeDecimalSpannable(sellPrice));
        productLook.setText(productInfo.getLook_num()+getString(StringRes.mall_95like));

        stars1.setStarMark(productInfo.getEva());
        stars1.setReadOnly(true);
        // The evaluation sum and all four supply scores must be present in detail, since they are
        // read without checks.
        businessCommandNum.setText(detail.getProductEvaSum().getSum() + getString(StringRes.mall_renping));
        businessScore.setText("" + detail.getProductInfo().getEva());
        ImageLoader.loadImageWithDefaults(getActivity(), supplyInfo.getLogo(), businessLogo);
        businessName.setText(supplyInfo.getName());
        businessScoreLogistics.setText("" + detail.getSupplyEvaluation().getWl_lev().getScore());
        businessScoreProduct.setText("" + detail.getSupplyEvaluation().getMs_lev().getScore());
        businessScoreSpeed.setText("" + detail.getSupplyEvaluation().getFh_lev().getScore());
        businessScoreService.setText("" + detail.getSupplyEvaluation().getFw_lev().getScore());

        // Strike-through applies to whatever text huaxian ended up with.
        huaxian.getPaint().setAntiAlias(true);
        huaxian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // With reviews, the list is filled and the tab highlighted; otherwise the tab shows
        // mall_165 on white.
        if (detail.getProductEvaluation() != null && detail.getProductEvaluation().size() > 0) {
            evaluateAdapter = new EvaluateAdapter(getActivity());
            evaluateAdapter.setProductList(detail.getProductEvaluation());
            pingjiaList.setAdapter(evaluateAdapter);
            pingjia.setTextColor(Color.parseColor("#ff9900"));
            pingjia.setBackgroundResource(DrawableRes.bt_span_yello);
            pingjia.setText(getString(StringRes.mall_164));
        } else {
            pingjia.setBackgroundColor(getResources().getColor(ColorRes.white));
            pingjia.setTextColor(Color.parseColor("#454545"));
            pingjia.setText(getString(StringRes.mall_165));
        }

        // The listener keeps videoPlaying and videoProgress current for the scroll handler and
        // onPause.
        ProductDetailHelper.getInstance().bindBanner(getActivity(), viewPager, productInfo, new ProductDetailHelper.VideoListener() {
            @Override
            public void onComplete() {
                videoPlaying = true;
            }

            @Override
            public void setProgress(int val) {
                videoProgress = val;
            }

            @Override
            public void stop() {
                videoPlaying = false;
            }
        });

        // Position 0 finishes all activities, 1 opens the cart, 2 the QR code screen, 3 sharing
        // through the host; other positions do nothing. Position 3 casts the host to
        // CommodityDetails without a check.
        menuView.setItemListener(new ProductMorePopup.MenuItemListener() {
            @Override
            public void onItemSelected(int position) {
                switch (position) {
                    case 0: {
                        AppContext.finishAllActivities();
                        break;
                    }
                    case 1: {
                        startActivity(ShoppingCartFragment.getIntent(getActivity()));
                        break;
                    }
                    case 2: {
                        // Price and business name are turned into strings by concatenation, so
                        // null values arrive as "null".
                        intent = new Intent(getActivity(), ProductQRCodeActivity.class);
                        intent.putExtra("logoUrl", productInfo.getImage());
                        intent.putExtra("sell_type", productInfo.getSell_type());
                        intent.putExtra("score", productInfo.getScore());
                        intent.putExtra("qrcodeUrl", detail.getProductQrcode());
                        intent.putExtra("productName", productInfo.getProduct_name());
                        intent.putExtra("productPrice", "" + productInfo.getSell_price());
                        intent.putExtra("businessName", "" + supplyInfo.getName());
                        getActivity().startActivity(intent);
                        break;
                    }
                    case 3: {
                        ((CommodityDetails) getActivity()).shareProduct();
                        break;
                    }
                }
            }
        });

        // The popup is built on each click, so it uses whatever rulesUrl holds at that moment.
        guize.setOnClickListener(v -> new RulesPopup(getActivity(), rulesUrl));

        // Actions from the host go to the popup matching the sell type, then the window is dimmed.
        if (getActivity() instanceof CommodityDetails) {
            ((CommodityDetails)getActivity()).setActionHandler(actionId -> {
                if (productInfo.getSell_type() == 100) {
                    specAdapter.showActions(actionId);
                } else {
                    skuDialog.showPopup(actionId);
                }
                setWindowAlpha(0.5f);
            });
        }
    }

    /**
     * Replaces the recommendation list and redraws it; fed by the recommendProducts observer.
     */
    public void updateRecommend(List<ProductEntity> list) {
        productDetailsAdapter.setProducts(list);
        productDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the sell type 100 popup; its listener rebuilds selectedSpecIds from the chosen
     * values.
     */
    public final void setupSpecAdapter(List<ProductDetailBean.ShowfieldBean> datas) {
        specAdapter = new SpecPopup(getActivity(), productInfo, datas);
        specAdapter.setListener(new SpecPopup.SpecChangeListener() {
            @Override
            public void onSpecChanged(List<ProductSpecBean> spec) {
                // Appends each chosen value id with a comma and trims the last one, so chosen 7
                // and 9 give "7,9," then "7,9"; no choice leaves "".
                selectedSpecIds = "";
                for (int i = 0; i < spec.size(); i++) {
                    for (int j = 0; j < spec.get(i).getSpec_value().size(); j++) {
                        if (spec.get(i).getSpec_value().get(j).getIschoose() == 1) {
                            selectedSpecIds += spec.get(i).getSpec_value().get(j).getSpec_value_id()+",";
                        }
                    }
                }
                if (selectedSpecIds.length() > 0) {
                    selectedSpecIds = selectedSpecIds.substring(0, selectedSpecIds.length() - 1);
                }
                // Undoes the dimming applied when the popup was opened.
                setWindowAlpha(1);
            }
        });
    }

    /**
     * Single-method callback that hands back a URL string.
     */
    public interface UrlCallback {
        void onResult(String url);
    }

    /**
     * Renders detail in the web view, which onCreateView configures through setupWebView, so call
     * this after onCreateView.
     */
    public void loadHtmlDetail(String detail) {
        ProductDetailHelper.getInstance().loadHtmlContent(web, detail);
    }

    /**
     * The column view's window position, read at call time as {x, y}, is passed to the popup.
     */
    public final void showSpecDialog() {
        int[] caigouLocation = new int[2];
        column.getLocationInWindow(caigouLocation);

        skuDialog = new SpecPopup2(getActivity(), null, productInfo, true, caigouLocation);
        skuDialog.setSelectListener(new SpecPopup2.SpecSelectListener() {
            @Override
            public void onSpecSelected(List<ProductSpecBean> selected, String specText) {
                // Same id building as setupSpecAdapter, and the chosen spec text is also shown in
                // xuanzeguige.
                selectedSpecIds = "";
                for (int i = 0; i < selected.size(); i++) {
                    for (int j = 0; j < selected.get(i).getSpec_value().size(); j++) {
                        if (selected.get(i).getSpec_value().get(j).getIschoose() == 1) {
                            selectedSpecIds += selected.get(i).getSpec_value().get(j).getSpec_value_id()+",";
                        }
                    }
                }
                if (selectedSpecIds.length() > 0) {
                    selectedSpecIds = selectedSpecIds.substring(0, selectedSpecIds.length() - 1);
                }
                xuanzeguige.setText(specText);
                setWindowAlpha(1);
            }
        });
    }

    public void setSpecListener(IndexSelectListener listener) {
        specListener = listener;
    }

    /**
     * Checks cover a pause before binding; the player is reset only for a product with a video
     * that is marked playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlay != null && productInfo != null && !TextUtils.isEmpty(productInfo.getVideo())) {
            if (videoPlaying) {
                videoPlay.reset();
            }
        }
    }

    /**
     * Applies the stored language right after inflating, then binds the views; later steps need
     * the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.commoditydetails_one, container, false);
        LanguageUtils.applyStoredLanguage(getActivity());
        unbinder7 = ButterKnife.bind(this, rootView);

        // The banner is made square, as wide as the display.
        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        viewPager.setLayoutParams(params);

        // Top padding of the status bar height keeps the toolbar content below it.
        toolbar.setPadding(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
        menuView = new ProductMorePopup(getActivity());

        productTackwithBusiness.setVisibility(View.VISIBLE);

        productDetailsAdapter = new ProductDetailsAdapter(getActivity());
        zgtuijian.setAdapter(productDetailsAdapter);

        ProductDetailHelper.getInstance().setupWebView(web);

        // 340 dp in pixels; past this previous scroll offset a playing video moves to the floating
        // player.
        int maxY = CommonUtils.dpToPx(getActivity(), 340.0F);
        scrollview.setOnScrollChangedListener(new TranslucentScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView v, int l, int t, int oldl, int oldt) {
                // past the banner: move a playing video into the floating player
                if (oldt > maxY) {
                    // An already visible floating player returns early, which also skips the gotop
                    // update for that scroll event.
                    if (xuanfukuang.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // Only a product with a video that is marked playing starts the floating
                    // player, restoring the last progress.
                    if (!TextUtils.isEmpty(productInfo.getVideo()) && videoPlaying) {
                        ProductDetailHelper.getInstance().startBanner();
                        xuanfukuang.setVisibility(View.VISIBLE);
                        videoPlay.startVideo();
                        videoPlay.progressBar.setProgress(videoProgress);
                    }
                } else {
                    // Scrolling back above the threshold hides and resets the floating player and
                    // clears videoPlaying.
                    if (xuanfukuang.getVisibility() != View.GONE) {
                        xuanfukuang.setVisibility(View.GONE);
                        videoPlay.reset();
                        videoPlaying = false;
                    }
                }
                // gotop follows the previous offset against the screen height, e.g. shown past
                // 1920 px on a 1920 px display.
                if (oldt > screenHeight) {
                    gotop.setVisibility(View.VISIBLE);
                } else {
                    gotop.setVisibility(View.GONE);
                }
            }
        });

        // Null results are ignored; others replace the recommendation list.
        getViewModel().observe(getViewModel().recommendProducts, new Observer<PageData<ProductEntity>>() {
            @Override
            public void onChanged(PageData<ProductEntity> data) {
                if (data != null) {
                    updateRecommend(data.getData());
                }
            }
        });

        // Empty URLs are ignored; the dialog title uses shopRulesName, which bindProductDetail
        // fills.
        getViewModel().observe(getViewModel().agreement, new Observer<String>() {
            @Override
            public void onChanged(String agreementUrl) {
                if (!TextUtils.isEmpty(agreementUrl)) {
                    new ShareHelper(getActivity(), shopRulesName, agreementUrl, null).show();
                }
            }
        });
        return rootView;
    }

    /**
     * Cancels the helper's countdown before unbinding, since it writes into the bound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ProductDetailHelper.getInstance().cancelCountDown();
        unbinder7.unbind();
    }

    /**
     * Ids in the annotation route clicks here, and the handler tells them apart by IdRes
     * constants. business_name and jindian both open the store, but only jindian checks
     * supplyInfo; the two product count rows differ only in the recommend extra.
     */
    @OnClick({4400, 3324, 4318, 4389, 3429, 3412, 5016, 3524, 3971, 3423, 3773, 3404, 3406})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == IdRes.business_name) {
            intent = new Intent(getActivity(), StoreDetails.class);
            intent.putExtra("shopId", "" + supplyInfo.getId());
            getActivity().startActivity(intent);
        } else if (id == IdRes.businee_product_count_lin) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", "" + supplyInfo.getId());
            intent.putExtra("recommend", "");
            getActivity().startActivity(intent);
        } else if (id == IdRes.businee_product_new_lin) {
            intent = new Intent(getActivity(), CommodityList.class);
            intent.putExtra("fromActivity", "business_type");
            intent.putExtra("uid", "" + supplyInfo.getId());
            intent.putExtra("recommend", "4");
            getActivity().startActivity(intent);
        } else if (id == IdRes.gotop) {
            // Scrolls to the top both directly and with fullScroll, then hides the button.
            scrollview.scrollTo(0, 0);
            scrollview.fullScroll(View.FOCUS_UP);
            gotop.setVisibility(View.GONE);
        } else if (id == IdRes.product_tackwith_business) {
            if (getActivity() instanceof CommodityDetails) {
                ((CommodityDetails)getActivity()).contactService();
            }
        } else if (id == IdRes.back) {
            getActivity().finish();
        } else if (id == IdRes.pingjia) {
            specListener.onIndexSelected(2);
        } else if (id == IdRes.product_share) {
            ((CommodityDetails)getActivity()).shareProduct();
        } else if (id == IdRes.xuanzeguige) {
            // Before binding there is no popup to show, so the click is ignored.
            if (productInfo == null) {
                return;
            }
            if (productInfo.getSell_type() == 100) {
                specAdapter.showActions("");
            } else {
                skuDialog.showPopup("");
            }
            setWindowAlpha(0.5f);
        } else if (id == IdRes.column) {
            menuView.toggle(column);
        } else if (id == IdRes.jindian) {
            if (supplyInfo != null) {
                intent = new Intent(getActivity(), StoreDetails.class);
                intent.putExtra("shopId", "" + supplyInfo.getId());
                getActivity().startActivity(intent);
            }
        } else if (id == IdRes.business_score || id == IdRes.business_command_num) {
            specListener.onIndexSelected(2);
        }
    }

    /**
     * Shows the supplier's total, new product and favourite counts; concatenation turns them into
     * strings.
     */
    public void bindSupplyStats(ProductDetailSuppluBean data) {
        busineeProductCount.setText(data.getProductNumAll()+"");
        busineeProductNew.setText(""+data.getProductNumNew());
        busineeCollectionNum.setText(""+data.getFavNumSupply());
    }

    /**
     * Stored for the next guize click.
     */
    public void setRulesUrl(String url) {
        rulesUrl = url;
    }

}
