/*
 * Finds each view of the commodity details layout by id under a source view and stores it in the
 * matching field of the fragment, then wires thirteen of those views to the fragment's
 * onViewClicked. The constructor does all the binding at once and must run after the layout
 * exists, because every lookup is required and throws when its view is missing. unbind reverses
 * this: it clears the fragment's fields, detaches the click listeners and drops its own
 * references. It may be called only once per binding.
 */
package com.shop.app.mall.fragment;

import shop.module.mall.IdRes;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TranslucentScrollView;

/**
 * Binds CommodityDetailsFragment's views and its onViewClicked handler.
 */
public class CommodityDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set in the constructor and nulled by unbind, which uses that null
     * to detect a second call.
     */
    public CommodityDetailsFragment target;

    /**
     * Each of these View fields keeps the raw view that received a click listener. unbind can then
     * remove that listener after the fragment's typed field has already been cleared.
     */
    public View backView;

    public View busineeProductCountLinView;

    public View busineeProductNewLinView;

    public View businessCommandNumView;

    public View businessNameView;

    public View businessScoreView;

    public View columnView;

    public View gotopView;

    public View jindianView;

    public View pingjiaView;

    public View productShareView;

    public View productTackwithBusinessView;

    public View xuanzeguigeView;


    /**
     * target is final so the anonymous listeners below can capture it. Lookups run in the
     * alphabetical order of the field names; they don't depend on each other, so the order only
     * decides which missing view is reported first.
     */
    public CommodityDetailsFragment_ViewBinding(final CommodityDetailsFragment target, View source) {
        this.target = target;

        // One local is reused for every clickable view. It holds the result of findRequiredView
        // until the typed field and the matching View field are set and the listener is attached.
        View view;
        // findRequiredViewAsType finds the id under source and casts it to the given class. The
        // quoted text only names the field in the exception thrown when the view is absent or of
        // another type.
        target.activityHuaxian = Utils.findRequiredViewAsType(source, IdRes.activity_huaxian, "field 'activityHuaxian'", TextView.class);
        target.activityLin = Utils.findRequiredViewAsType(source, IdRes.activity_lin, "field 'activityLin'", LinearLayout.class);
        target.activityProductLook = Utils.findRequiredViewAsType(source, IdRes.activity_product_look, "field 'activityProductLook'", TextView.class);
        target.activityProductPrice = Utils.findRequiredViewAsType(source, IdRes.activity_product_price, "field 'activityProductPrice'", TextView.class);
        // Clickable views are found in two steps, findRequiredView then castView, so the untyped
        // view can also be kept in backView for unbind. The description names both the field and
        // the method so the error says which one needed the view.
        view = Utils.findRequiredView(source, IdRes.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, IdRes.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that comes while an earlier click on any such
        // listener is still pending, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All thirteen listeners call the same method, so onViewClicked must tell the
                // views apart by v. The call goes through the captured final target, not
                // this.target, which is why unbind removes the listeners instead of relying on
                // clearing the field.
                target.onViewClicked(v);
            }
        });
        // Display-only views take a single lookup and keep no extra reference in this class.
        target.busineeCollectionNum = Utils.findRequiredViewAsType(source, IdRes.businee_collection_num, "field 'busineeCollectionNum'", TextView.class);
        target.busineeProductCount = Utils.findRequiredViewAsType(source, IdRes.businee_product_count, "field 'busineeProductCount'", TextView.class);
        // A LinearLayout gets the listener here, so a tap anywhere in its area reaches
        // onViewClicked, not only a tap on a text.
        view = Utils.findRequiredView(source, IdRes.businee_product_count_lin, "field 'busineeProductCountLin' and method 'onViewClicked'");
        target.busineeProductCountLin = Utils.castView(view, IdRes.businee_product_count_lin, "field 'busineeProductCountLin'", LinearLayout.class);
        busineeProductCountLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.busineeProductNew = Utils.findRequiredViewAsType(source, IdRes.businee_product_new, "field 'busineeProductNew'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.businee_product_new_lin, "field 'busineeProductNewLin' and method 'onViewClicked'");
        target.busineeProductNewLin = Utils.castView(view, IdRes.businee_product_new_lin, "field 'busineeProductNewLin'", LinearLayout.class);
        busineeProductNewLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.businessAddress = Utils.findRequiredViewAsType(source, IdRes.business_address, "field 'businessAddress'", TextView.class);
        // castView checks that the view really is a TextView before the field is set and the
        // listener attached. If the layout changes the widget type, binding fails here.
        view = Utils.findRequiredView(source, IdRes.business_command_num, "field 'businessCommandNum' and method 'onViewClicked'");
        target.businessCommandNum = Utils.castView(view, IdRes.business_command_num, "field 'businessCommandNum'", TextView.class);
        businessCommandNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.businessLogo = Utils.findRequiredViewAsType(source, IdRes.business_logo, "field 'businessLogo'", ImageView.class);
        view = Utils.findRequiredView(source, IdRes.business_name, "field 'businessName' and method 'onViewClicked'");
        target.businessName = Utils.castView(view, IdRes.business_name, "field 'businessName'", TextView.class);
        businessNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // businessScore takes clicks, while the four score views bound after it only display text.
        view = Utils.findRequiredView(source, IdRes.business_score, "field 'businessScore' and method 'onViewClicked'");
        target.businessScore = Utils.castView(view, IdRes.business_score, "field 'businessScore'", TextView.class);
        businessScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.businessScoreLogistics = Utils.findRequiredViewAsType(source, IdRes.business_score_logistics, "field 'businessScoreLogistics'", TextView.class);
        target.businessScoreProduct = Utils.findRequiredViewAsType(source, IdRes.business_score_product, "field 'businessScoreProduct'", TextView.class);
        target.businessScoreService = Utils.findRequiredViewAsType(source, IdRes.business_score_service, "field 'businessScoreService'", TextView.class);
        target.businessScoreSpeed = Utils.findRequiredViewAsType(source, IdRes.business_score_speed, "field 'businessScoreSpeed'", TextView.class);
        target.buyRules = Utils.findRequiredViewAsType(source, IdRes.buy_rules, "field 'buyRules'", TextView.class);
        target.caigouLin2 = Utils.findRequiredViewAsType(source, IdRes.caigou_lin2, "field 'caigouLin2'", LinearLayout.class);
        // caigouPrices is a NoScrollListView and caigouTitlelin a RecyclerView. Binding only
        // stores them and attaches no adapter, so whatever fills these lists must do it after this
        // constructor.
        target.caigouPrices = Utils.findRequiredViewAsType(source, IdRes.caigou_prices, "field 'caigouPrices'", NoScrollListView.class);
        target.caigouTitlelin = Utils.findRequiredViewAsType(source, IdRes.caigou_titlelin, "field 'caigouTitlelin'", RecyclerView.class);
        view = Utils.findRequiredView(source, IdRes.column, "field 'column' and method 'onViewClicked'");
        target.column = Utils.castView(view, IdRes.column, "field 'column'", ImageView.class);
        columnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, IdRes.gotop, "field 'gotop' and method 'onViewClicked'");
        target.gotop = Utils.castView(view, IdRes.gotop, "field 'gotop'", ImageView.class);
        gotopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gouwuquan = Utils.findRequiredViewAsType(source, IdRes.gouwuquan, "field 'gouwuquan'", TextView.class);
        target.gouwuquanlin = Utils.findRequiredViewAsType(source, IdRes.gouwuquanlin, "field 'gouwuquanlin'", LinearLayout.class);
        target.guize = Utils.findRequiredViewAsType(source, IdRes.guize, "field 'guize'", TextView.class);
        target.huaxian = Utils.findRequiredViewAsType(source, IdRes.huaxian, "field 'huaxian'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.jindian, "field 'jindian' and method 'onViewClicked'");
        target.jindian = Utils.castView(view, IdRes.jindian, "field 'jindian'", TextView.class);
        jindianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.miaoShaTimeDown = Utils.findRequiredViewAsType(source, IdRes.miao_sha_time_down, "field 'miaoShaTimeDown'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.pingjia, "field 'pingjia' and method 'onViewClicked'");
        target.pingjia = Utils.castView(view, IdRes.pingjia, "field 'pingjia'", TextView.class);
        pingjiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.pingjiaList = Utils.findRequiredViewAsType(source, IdRes.pingjia_list, "field 'pingjiaList'", NoScrollListView.class);
        target.priceTitle = Utils.findRequiredViewAsType(source, IdRes.price_title, "field 'priceTitle'", TextView.class);
        target.productJifen = Utils.findRequiredViewAsType(source, IdRes.product_jifen, "field 'productJifen'", TextView.class);
        target.productLin = Utils.findRequiredViewAsType(source, IdRes.product_lin, "field 'productLin'", LinearLayout.class);
        target.productLook = Utils.findRequiredViewAsType(source, IdRes.product_look, "field 'productLook'", TextView.class);
        target.productName = Utils.findRequiredViewAsType(source, IdRes.product_name, "field 'productName'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, IdRes.product_price, "field 'productPrice'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.product_share, "field 'productShare' and method 'onViewClicked'");
        target.productShare = Utils.castView(view, IdRes.product_share, "field 'productShare'", LinearLayout.class);
        productShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.productStock = Utils.findRequiredViewAsType(source, IdRes.product_stock, "field 'productStock'", TextView.class);
        view = Utils.findRequiredView(source, IdRes.product_tackwith_business, "field 'productTackwithBusiness' and method 'onViewClicked'");
        target.productTackwithBusiness = Utils.castView(view, IdRes.product_tackwith_business, "field 'productTackwithBusiness'", TextView.class);
        productTackwithBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.productZuanshi = Utils.findRequiredViewAsType(source, IdRes.product_zuanshi, "field 'productZuanshi'", TextView.class);
        // scrollview must be the custom TranslucentScrollView in the layout. A plain ScrollView at
        // that id would fail the type check when binding.
        target.scrollview = Utils.findRequiredViewAsType(source, IdRes.scrollview, "field 'scrollview'", TranslucentScrollView.class);
        target.showFiledLayout = Utils.findRequiredViewAsType(source, IdRes.show_filed_layout, "field 'showFiledLayout'", LinearLayout.class);
        target.stars1 = Utils.findRequiredViewAsType(source, IdRes.stars1, "field 'stars1'", Stars.class);
        target.toolbar = Utils.findRequiredViewAsType(source, IdRes.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.tuangou = Utils.findRequiredViewAsType(source, IdRes.tuangou, "field 'tuangou'", TextView.class);
        target.tvJiFen = Utils.findRequiredViewAsType(source, IdRes.tvJiFen, "field 'tvJiFen'", TextView.class);
        // videoPlay is bound as JzvdStd and viewPager as ImageVideoBannerView. The layout's
        // widgets at these ids must be these types, or binding throws.
        target.videoPlay = Utils.findRequiredViewAsType(source, IdRes.video_play, "field 'videoPlay'", JzvdStd.class);
        target.viewPager = Utils.findRequiredViewAsType(source, IdRes.view_pager, "field 'viewPager'", ImageVideoBannerView.class);
        // web is only stored here; nothing is loaded into it and none of its settings are changed.
        target.web = Utils.findRequiredViewAsType(source, IdRes.web, "field 'web'", WebView.class);
        target.xuanRightIco = Utils.findRequiredViewAsType(source, IdRes.xuan_right_ico, "field 'xuanRightIco'", ImageView.class);
        // xuanfukuang is kept as a plain View, so any widget type at that id passes the cast.
        target.xuanfukuang = Utils.findRequiredViewAsType(source, IdRes.xuanfukuang, "field 'xuanfukuang'", View.class);
        view = Utils.findRequiredView(source, IdRes.xuanzeguige, "field 'xuanzeguige' and method 'onViewClicked'");
        target.xuanzeguige = Utils.castView(view, IdRes.xuanzeguige, "field 'xuanzeguige'", TextView.class);
        xuanzeguigeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup. Once it returns, every field set here stays non-null until unbind.
        target.zgtuijian = Utils.findRequiredViewAsType(source, IdRes.zgtuijian, "field 'zgtuijian'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        CommodityDetailsFragment target = this.target;
        // A second call throws here instead of reaching the View fields below, which were already
        // nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the rest, so if a later step fails the binding still counts as
        // cleared.
        this.target = null;

        // From here on the fragment's view fields are null, and fragment code that touches them
        // after unbind gets a NullPointerException.
        target.activityHuaxian = null;
        target.activityLin = null;
        target.activityProductLook = null;
        target.activityProductPrice = null;
        target.back = null;
        target.busineeCollectionNum = null;
        target.busineeProductCount = null;
        target.busineeProductCountLin = null;
        target.busineeProductNew = null;
        target.busineeProductNewLin = null;
        target.businessAddress = null;
        target.businessCommandNum = null;
        target.businessLogo = null;
        target.businessName = null;
        target.businessScore = null;
        target.businessScoreLogistics = null;
        target.businessScoreProduct = null;
        target.businessScoreService = null;
        target.businessScoreSpeed = null;
        target.buyRules = null;
        target.caigouLin2 = null;
        target.caigouPrices = null;
        target.caigouTitlelin = null;
        target.column = null;
        target.gotop = null;
        target.gouwuquan = null;
        target.gouwuquanlin = null;
        target.guize = null;
        target.huaxian = null;
        target.jindian = null;
        target.miaoShaTimeDown = null;
        target.pingjia = null;
        target.pingjiaList = null;
        target.priceTitle = null;
        target.productJifen = null;
        target.productLin = null;
        target.productLook = null;
        target.productName = null;
        target.productPrice = null;
        target.productShare = null;
        target.productStock = null;
        target.productTackwithBusiness = null;
        target.productZuanshi = null;
        target.scrollview = null;
        target.showFiledLayout = null;
        target.stars1 = null;
        target.toolbar = null;
        target.tuangou = null;
        target.tvJiFen = null;
        target.videoPlay = null;
        target.viewPager = null;
        target.web = null;
        target.xuanRightIco = null;
        target.xuanfukuang = null;
        target.xuanzeguige = null;
        target.zgtuijian = null;

        // Each stored view has its forwarding listener removed before the reference is dropped.
        // The views themselves are not destroyed and may still be on screen.
        backView.setOnClickListener(null);
        backView = null;
        busineeProductCountLinView.setOnClickListener(null);
        busineeProductCountLinView = null;
        busineeProductNewLinView.setOnClickListener(null);
        busineeProductNewLinView = null;
        businessCommandNumView.setOnClickListener(null);
        businessCommandNumView = null;
        businessNameView.setOnClickListener(null);
        businessNameView = null;
        businessScoreView.setOnClickListener(null);
        businessScoreView = null;
        columnView.setOnClickListener(null);
        columnView = null;
        gotopView.setOnClickListener(null);
        gotopView = null;
        jindianView.setOnClickListener(null);
        jindianView = null;
        pingjiaView.setOnClickListener(null);
        pingjiaView = null;
        productShareView.setOnClickListener(null);
        productShareView = null;
        productTackwithBusinessView.setOnClickListener(null);
        productTackwithBusinessView = null;
        xuanzeguigeView.setOnClickListener(null);
        xuanzeguigeView = null;
    }
}
