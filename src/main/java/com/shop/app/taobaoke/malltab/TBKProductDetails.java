/*
 * Shows the detail screen for one product. The launch extras supply the product id, prices, coupon
 * texts and banner images, and these fill the views at once. The view model's repository is then
 * asked for the full detail, its description pictures and a list of similar products. Each reply
 * comes back through onDataChange under a string tag and updates the views, and the favourite
 * toggle depends on the detail kept from the first of those replies. The coupon button and the
 * description row both open couponClickUrl through the Alibc trade SDK, while share and video
 * start other screens with values taken from the extras.
 */
package com.shop.app.taobaoke.malltab;

import app.bus.ui.helper.ActivityHelper;
import app.util2.CommonUtils;
import app.util2.ImageLoader;
import app.util.ToastUtil;

import com.tbk.mall.app.R;
import app.search.ui.adapter.DetailsDescAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.commt.MyPlay;
import com.shop.app.taobaoke.malltab.adapter.YunDuodetailsAdapter;
import com.shop.app.taobaoke.malltab.bean.Small_images;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsBean;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsDescBean;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.ui.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fields hold both the looked-up views and the extra values, because the click handlers and
 * reply handlers read them long after initData has returned.
 */
public class TBKProductDetails extends BaseActivity<MainViewModle> implements View.OnClickListener {
    //产品id
    public String numIid;
    public TextView titleView, priceView, originalPriceView, salesView, couponView, shareView, cartView, favView, secondaryTextView, primaryTextView;
    //轮播图
    public ImageCycleView bannerView;
    public LinearLayout couponLayout;
    public ImageView collectionImage, typeImage, arrowImage, videoImage;
    public NoScrollListView descListView, likeListView;
    //传递过来的信息
    public String couponClickUrl, couponFinalPrice, couponAmount, profit, pictUrl, salesVolume, type, shopType, videoUrl;
    //商品标题，左下角产品数据
    public String titleText, priceText, originalPriceText, salesText, couponText, couponPriceText, zkFinalPrice;
    public DetailsDescAdapter adapter;
    /**
     * Null until GET_TBK_PRODUCT_DETAIL returns a non-null bean. Until then onClick ignores the
     * favourite button, and the collection replies keep its is_fav in step.
     */
    public YunDuodetailsBean detailBean;
    //轮播图
    public Small_images smallImages;
    //详情图片
    public List<YunDuodetailsDescBean.ImgList> descImages = new ArrayList<>();
    //轮播图
    public List<AdvertEntity> bannerList = new ArrayList<>();
    /**
     * Defaults to 0 when the extra is missing, and is sent as the cid of the similar-products
     * request.
     */
    public int categoryId;
    /**
     * Holds the launch intent at first, then is replaced by the outgoing intent each time share or
     * video is tapped.
     */
    public Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.setTransparentStatusBar(this);
        //初始化传递过来的信息
        intent = getIntent();
        numIid = intent.getStringExtra("num_iid");
        couponClickUrl = intent.getStringExtra("coupon_click_url");
        couponFinalPrice = intent.getStringExtra("coupon_final_price");
        couponAmount = intent.getStringExtra("coupon");
        profit = intent.getStringExtra("profit");
        pictUrl = intent.getStringExtra("pict_url");
        salesVolume = intent.getStringExtra("volume");
        type = intent.getStringExtra("type");
        shopType = intent.getStringExtra("shoptype");
        intent.getStringExtra("coupon_share_url");
        videoUrl = intent.getStringExtra("video");

        titleText = intent.getStringExtra("text1");
        priceText = intent.getStringExtra("text2");
        originalPriceText = intent.getStringExtra("text3");
        salesText = intent.getStringExtra("text4");
        couponText = intent.getStringExtra("text5");
        intent.getStringExtra("text6");
        couponPriceText = intent.getStringExtra("text7");

        zkFinalPrice = intent.getStringExtra("zk_final_price");
        intent.getStringExtra("item_url");

        categoryId = intent.getIntExtra("category_id", 0);

        // Cast from a Serializable extra and null when absent, which both the loop below and the
        // video poster choice check before use.
        smallImages = (Small_images) intent.getSerializableExtra("small_images");
        //获取到传递过来的轮播图数据
        if (smallImages != null && smallImages.getString().size() > 0) {
            // Each image URL becomes one AdvertEntity in the same order, so the banner pages
            // follow the sender's list; with no images the banner gets an empty list.
            for (String url : smallImages.getString()) {
                //封装数据
                AdvertEntity advertEntity = new AdvertEntity();
                advertEntity.setImage(url);
                bannerList.add(advertEntity);
            }
        }
        //没有商品id时提示并关闭页面
        if (numIid == null || numIid.trim().length() < 1) {
            // A blank or whitespace-only id, for example "  ", ends the screen here, before
            // setupViews looks up any view and before any request is sent.
            Toast.makeText(this, getString(R.string.tbkmal_string_85), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //初始化控件
        setupViews();
        //请求数据
        bindProductInfo();


    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_yunduodetails_tbk;
    }

    //请求数据
    public void bindProductInfo() {
        //初始化图文详情
        adapter = new DetailsDescAdapter(this, descImages, CommonUtils.getScreenWidth(getWindowManager()));
        // The adapter is given the descImages list itself, so the description reply later fills it
        // by appending and calling notifyDataSetChanged instead of building a new adapter.
        descListView.setAdapter(adapter);
        //猜你喜欢
        loadLikeProducts("" + categoryId);
        //初始化一些传递过来的数据
        if (!TextUtils.isEmpty(titleText)) {
            // Extra values are shown only when a title text was passed; otherwise these views stay
            // as laid out until the detail reply calls showDetail, which fills them again from the
            // server bean.
            titleView.setText(titleText);
            priceView.setText(priceText);
            originalPriceView.setText("￥" + originalPriceText);
            originalPriceView.getPaint().setAntiAlias(true);// 抗锯齿
            // Strikes through the original price so it reads as the figure before the coupon.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            salesView.setText(getString(R.string.tbkmal_string_86) + salesText);
            couponView.setText(couponText);
            cartView.setText("抢券￥" + couponPriceText);
            // shopType "B" picks the ntianmao icon, the nbg1 background and color_fe3152 text; any
            // other value, null included, picks ntaobao, nbg and white. showDetail makes the same
            // choice again.
            if (!TextUtils.isEmpty(shopType) && "B".equals(shopType)) {
                typeImage.setImageResource(R.mipmap.ntianmao);
                couponLayout.setBackgroundResource(R.mipmap.nbg1);
                primaryTextView.setTextColor(getResources().getColor(R.color.color_fe3152));
                secondaryTextView.setTextColor(getResources().getColor(R.color.color_fe3152));
                couponView.setTextColor(getResources().getColor(R.color.color_fe3152));
            } else {
                typeImage.setImageResource(R.mipmap.ntaobao);
                couponLayout.setBackgroundResource(R.mipmap.nbg);
                primaryTextView.setTextColor(getResources().getColor(R.color.white));
                secondaryTextView.setTextColor(getResources().getColor(R.color.white));
                couponView.setTextColor(getResources().getColor(R.color.white));
            }
        }
        //判断用户是否登陆
        isLogined();
        // Banner data comes only from the small_images extra, so it can be bound now without
        // waiting for any reply.
        initBanner();
        // The product's own detail (with its favourite flag) and description pictures.
        getViewModel().getmRespository().getTbkProductDetail(new String[]{"num_iid"}, new String[]{numIid});
        // Description pictures arrive later under GET_TBK_PRODUCT_DETAIL_ITEM; both requests pass
        // num_iid as key and value arrays matched by position.
        getViewModel().getmRespository().getTbkProductDetailItem(new String[]{"num_iid"}, new String[]{numIid});
    }

    /**
     * Looks up the views and wires the click handlers. It must run before bindProductInfo and
     * showDetail, which write to the fields assigned here.
     */
    public void setupViews() {
        // initData made the status bar transparent, so the toolbar is padded by the status bar
        // height to keep its content below it.
        findViewById(R.id.toolbar).setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        //////////////////////购物车
        cartView = (TextView) findViewById(R.id.gouwucheTextView);
        cartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ToastUtil.showToast("ok");

                AlibcShowParams alibcShowParams = new AlibcShowParams();
                //设置页面打开方式
                alibcShowParams.setOpenType(OpenType.Auto);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("alisdk://");
                // If the native client cannot open the page, the SDK is told to fall back to a
                // browser.
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);

                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_TAOKE_PID");
                HashMap<String, String> map = new HashMap<>();
                // Opens couponClickUrl from the extras, not a URL from the detail reply, with an
                // empty extra-parameters map and new web clients.
                AlibcTrade.openByUrl(TBKProductDetails.this, "", couponClickUrl,
                        null, new WebViewClient(),
                        new WebChromeClient(), alibcShowParams, alibcTaokeParams, map
                        , new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                AlibcLogger.e("lcb", "code=" + i + ", msg=" + s);
                                // Every failure is logged, but only code -1 shows its message to
                                // the user.
                                if (i == -1) {
                                    Toast.makeText(TBKProductDetails.this, s, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                                AlibcLogger.i("lcb", "request success");
                            }
                        });
            }
        });
        /////////////////////////////分享
        shareView = (TextView) findViewById(R.id.fenxiangTextView);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the launch extras rather than the server detail, and sends titleText
                // under the key "title"; from here the intent field refers to this new intent.
                intent = new Intent(TBKProductDetails.this, ShareDetails.class);
                intent.putExtra("num_iid", numIid);
                intent.putExtra("coupon_click_url", couponClickUrl);
                intent.putExtra("coupon_final_price", couponFinalPrice);
                intent.putExtra("coupon", couponAmount);
                intent.putExtra("profit", profit);
                intent.putExtra("small_images", smallImages);
                intent.putExtra("pict_url", pictUrl);
                intent.putExtra("volume", salesVolume);
                intent.putExtra("type", type);
                intent.putExtra("title", titleText);
                intent.putExtra("zk_final_price", zkFinalPrice);
                startActivity(intent);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        likeListView = (NoScrollListView) findViewById(R.id.listview);
        collectionImage = (ImageView) findViewById(R.id.product_collection_img);
        bannerView = (ImageCycleView) findViewById(R.id.view_pager);
        titleView = (TextView) findViewById(R.id.titleTextView);
        priceView = (TextView) findViewById(R.id.priceTextView);
        originalPriceView = (TextView) findViewById(R.id.huaxianTextView);
        salesView = (TextView) findViewById(R.id.yuexiaoTextView);
        couponView = (TextView) findViewById(R.id.quanTextView);
        //////////////////////收藏
        favView = (TextView) findViewById(R.id.shoucangTextView);
        /////////////////////////图文详情
        findViewById(R.id.descLinearLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                AlibcShowParams alibcShowParams = new AlibcShowParams();
                //设置页面打开方式
                alibcShowParams.setOpenType(OpenType.Auto);
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("alisdk://");
                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);

                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                alibcTaokeParams.setPid("YOUR_TAOKE_PID");
                HashMap<String, String> map = new HashMap<>();
                // Makes the same launch as the coupon button, so tapping the description row also
                // opens couponClickUrl; its success callback does nothing.
                AlibcTrade.openByUrl(TBKProductDetails.this, "", couponClickUrl,
                        null, new WebViewClient(),
                        new WebChromeClient(), alibcShowParams, alibcTaokeParams, map
                        , new AlibcTradeCallback() {
                            @Override
                            public void onFailure(int i, String s) {
                                AlibcLogger.e("lcb", "code=" + i + ", msg=" + s);
                                if (i == -1) {
                                    Toast.makeText(TBKProductDetails.this, s, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                            }
                        });
            }
        });

        //////////////////收藏帖子点击事件
        findViewById(R.id.product_collection).setOnClickListener(this);
        arrowImage = (ImageView) findViewById(R.id.jiantouImageView);
        descListView = (NoScrollListView) findViewById(R.id.desclistview);
        videoImage = (ImageView) findViewById(R.id.videoImageView);
        // showDetail shows or hides this button from the server's video field, while the URL
        // played here is the video extra read in initData.
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(TBKProductDetails.this, MyPlay.class);
                intent.putExtra("url", videoUrl);
                // The first small_images entry becomes the video poster, or pict_url when there
                // is none.
                intent.putExtra("img", smallImages != null && smallImages.getString().size() > 0
                        ? smallImages.getString().get(0) : pictUrl);
                intent.putExtra("title", titleText);
                startActivity(intent);
            }
        });
        typeImage = (ImageView) findViewById(R.id.typeImageView);
        couponLayout = (LinearLayout) findViewById(R.id.quanLinearLayout);
        primaryTextView = (TextView) findViewById(R.id.text1TextView);
        secondaryTextView = (TextView) findViewById(R.id.text2TextView);
    }

    /**
     * Fills the views from the server detail and overwrites what bindProductInfo set from the
     * extras. bean must not be null, which onDataChange checks before calling.
     */
    public final void showDetail(final YunDuodetailsBean bean) {
        if (TextUtils.isEmpty(bean.getVideo())) {
            videoImage.setVisibility(View.GONE);
        } else {
            videoImage.setVisibility(View.VISIBLE);
        }
        // Any is_fav other than "0", null included, shows the favourited icon and text; with "0"
        // nothing changes here.
        if (!"0".equals(bean.getIs_fav())) {
            collectionImage.setImageResource(R.mipmap.nshoucang2);
            favView.setText(getString(R.string.tbkmal_string_87));
        }
        if (!TextUtils.isEmpty(shopType) && "B".equals(shopType)) {
            typeImage.setImageResource(R.mipmap.ntianmao);
            couponLayout.setBackgroundResource(R.mipmap.nbg1);
            primaryTextView.setTextColor(getResources().getColor(R.color.color_fe3152));
            secondaryTextView.setTextColor(getResources().getColor(R.color.color_fe3152));
            couponView.setTextColor(getResources().getColor(R.color.color_fe3152));
        } else {
            typeImage.setImageResource(R.mipmap.ntaobao);
            couponLayout.setBackgroundResource(R.mipmap.nbg);
            primaryTextView.setTextColor(getResources().getColor(R.color.white));
            secondaryTextView.setTextColor(getResources().getColor(R.color.white));
            couponView.setTextColor(getResources().getColor(R.color.white));
        }
        titleView.setText(bean.getTitle());
        // Long-pressing the title copies the detail title to the clipboard. Returning false leaves
        // the event unconsumed, so other long-press handling can still run.
        titleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", bean.getTitle());
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(getString(R.string.tbkmal_string_88));
                return false;
            }
        });
        priceView.setText(bean.getCoupon_final_price());
        originalPriceView.setText("￥" + bean.getZk_final_price());
        originalPriceView.getPaint().setAntiAlias(true);// 抗锯齿  
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        salesView.setText(getString(R.string.tbkmal_string_89) + bean.getVolume());
        couponView.setText(bean.getCoupon());
        // bindProductInfo used text7, but here the button text comes from the coupon field; for
        // example, coupon "5" shows 抢券￥5.
        cartView.setText("抢券￥" + bean.getCoupon());
    }

    /**
     * 初始化轮播图
     */
    public final void initBanner() {
        // Images load through ImageLoader with its defaults, and tapping a banner page does
        // nothing.
        bannerView.setData(bannerList, new ImageCycleView.BannerCallback() {
            @Override
            public void displayImage(String url, ImageView imageView) {
                ImageLoader.loadImageWithDefaults(TBKProductDetails.this, url, imageView);
            }

            @Override
            public void onImageClick(AdvertEntity data, int position, View view) {
            }
        });
    }


    /**
     * keyword is the category id as text. With the default 0 the request sends cid "0", order_type
     * "rand" and limit "10", and the reply comes back under GET_TBK_PRODUCT_DETAIL_LIKE.
     */
    public final void loadLikeProducts(String keyword) {
        //管理猜你喜欢
        String[] keys = {"cid", "order_type", "limit"};
        String[] values = {keyword, "rand", "10"};
        getViewModel().getmRespository().getTbkDetailYouLike(keys, values);

    }


    @Override
    public void onClick(View view) {
        // The favourite button adds or removes this product, once its detail has told whether it is one.
        if (view.getId() == R.id.product_collection && detailBean != null) {
            // is_fav "0" sends an add under the key num_iid; any other value sends a removal under
            // the key id, still with the product id. The icon changes only when the matching reply
            // arrives.
            if ("0".equals(detailBean.getIs_fav())) {
                getViewModel().getmRespository().tbkCollection(new String[]{"num_iid"}, new String[]{numIid});
            } else {
                getViewModel().getmRespository().tbkCancelCollection(new String[]{"id"}, new String[]{numIid});
            }
        }
    }

    /**
     * Receives repository replies by tag; each branch handles only its own tag, and other tags are
     * ignored.
     */
    @Override
    public void onDataChange(String tag, Object data) {
        if (tag.equals("GET_TBK_PRODUCT_DETAIL")) {
            YunDuodetailsBean mdata = (YunDuodetailsBean) data;
            // A null detail leaves detailBean as it was, so the favourite button stays inactive if
            // no detail has arrived yet.
            if (mdata == null) return;
            detailBean = mdata;
            showDetail(detailBean);
        } else if (tag.equals("GET_TBK_PRODUCT_DETAIL_ITEM")) {
            YunDuodetailsDescBean mdata = (YunDuodetailsDescBean) data;
            if (mdata == null) return;
            // Appends rather than replaces, so a second reply would add its pictures after the
            // first ones.
            descImages.addAll(mdata.getImgList());
            adapter.notifyDataSetChanged();
        } else if (tag.equals("GET_TBK_PRODUCT_DETAIL_LIKE")) {
            // Each reply replaces the similar-products adapter with a new YunDuodetailsAdapter
            // over the received list.
            List mdata = (List) data;
            likeListView.setAdapter(new YunDuodetailsAdapter(this, mdata));
        } else if (tag.equals("TBK_COLLECTION")) {
            collectionImage.setImageResource(R.mipmap.nshoucang2);
            favView.setText(getString(R.string.tbkmal_string_90));
            // Keeping is_fav in step with the reply makes the next tap on the button send the
            // opposite request.
            detailBean.setIs_fav("1");

        } else if (tag.equals("TBK_CANCEL_COLLECTION")) {
            // Restores the unfavourited icon and text, and the is_fav "0" set below makes the next
            // tap send an add again.
            collectionImage.setImageResource(R.mipmap.nshoucang);
            favView.setText(getString(R.string.tbkmal_string_91));
            detailBean.setIs_fav("0");
        } else if (tag.equals("TBK_DETAIL_FANKUI")) {
            ToastUtil.showToast(getString(R.string.tbkmal_string_92));
        }
    }

    @Override
    public boolean onInterceptDataError(String tag, String content) {
        return false;
    }
}
