/*
 * Collects helpers for a product detail screen behind one process-wide instance: promotion
 * countdown display, wholesale price table building, the image and video banner, spec selection
 * and WebView setup. The instance keeps state between calls: bindPromotion stores the three views
 * that startCountDown and its timer callbacks later write to, bindBanner stores the banner helper
 * that startBanner uses, and buildWholesalePrices and bindBanner assign the context field that the
 * countdown callbacks read for strings. bindPromotion does not assign context itself, so the
 * countdown needs one of those two calls first. Views and context stay referenced by the instance
 * until the next caller replaces them.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.commodity;

import app.util2.CountdownTimer;

import app.ui.dialog.pager.banner.AdvertBannerItems;

import com.mall.app.RString;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductSpecBean;
import com.shop.app.mall.bean.PromotionBean;
import com.shop.app.mall.bean.WholesaleConfigBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageVideoBannerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailHelper {

    /**
     * Single shared instance created lazily by getInstance; whichever screen called last owns the
     * stored views.
     */
    public static ProductDetailHelper instance;

    public Context context;
    public AdvertBannerItems bannerHelper;
    public CountdownTimer countDownTimer;

    public LinearLayout saleLayout;
    public LinearLayout endLayout;
    public TextView timeText;
   
    public static synchronized ProductDetailHelper getInstance() {
        if (instance == null) {
            instance = new ProductDetailHelper();
        }
        return instance;
    }

    /**
     * Left-pads values below ten with a zero, e.g. 7 gives "07" and 12 gives "12".
     */
    public final String padTwoDigits(int i) {
        String result = i + "";
        if (i < 10) {
            result = "0" + i;
        }
        return result;
    }

    /**
     * Both times are offsets from the server's current_time. Example: begin 100, end 500, current
     * 200 gives beginTime -100 and endTime 300, so the running branch counts down 300. A missing
     * field throws inside the try, leaving both values at zero and falling into the ended branch.
     * The running branch casts context to CommodityDetails, so the caller must be that activity.
     */
    public void bindPromotion(Context context, PromotionBean promotionData, 
                              LinearLayout saleLayout, LinearLayout endLayout, 
                              TextView timeText, TextView activityEndTextView) {
        this.saleLayout = saleLayout;
        this.endLayout = endLayout;
        this.timeText = timeText;
        long endTime = 0;
        long beginTime = 0;
        try {
            endTime = promotionData.getEnd_time().subtract(promotionData.getCurrent_time()).longValue();
            beginTime = promotionData.getBegin_time().subtract(promotionData.getCurrent_time()).longValue();
        } catch (Exception e) {

        }
       
        // Not started yet: the sale layout is hidden and the end layout shown.
        if (beginTime > 0) {
            saleLayout.setVisibility(View.GONE);
            this.endLayout.setVisibility(View.VISIBLE);
        } else if (endTime > 0) {
            ((CommodityDetails) context).showSoldOutState();
            promotionData.setCurrent_time(promotionData.getCurrent_time().add(new BigDecimal("1")));
            startCountDown(0, endTime);
        } else {
            timeText.setText(context.getString(RString.activity_end));
            this.saleLayout.setVisibility(View.GONE);
            activityEndTextView.setVisibility(View.VISIBLE);
            this.endLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mutates spOrder: show fields with no matching price entry are removed and matched ones get
     * their value rewritten. Returns one PriceBean when wholesale_price_way is 2, one per price
     * tier otherwise, and an empty list when the tier list is null or empty.
     */
    public List<WholesaleConfigBean.PriceBean> buildWholesalePrices(Context context, ProductDetailBean spOrder) {
        this.context = context;
        List<WholesaleConfigBean.PriceBean> pricelist = new ArrayList<>();
        ProductDetailBean.ProductInfoBean productInfoBean = spOrder.getProductInfo();
        if (productInfoBean.getWholesale_price_way() == 2) {
            WholesaleConfigBean.PriceBean wholesale = new WholesaleConfigBean.PriceBean();
            List<WholesaleConfigBean.PriceBean> pricelist2 = new ArrayList<>();
            // First entry of the field list is a header built from the minimum order quantity, the
            // unit and a resource string.
            WholesaleConfigBean.PriceBean priceBean=new WholesaleConfigBean.PriceBean(productInfoBean.getWholesale_config().getMoq()+productInfoBean.getWholesale_unit()+context.getString(RString.mall_155));
            pricelist2.add(priceBean);

            if (productInfoBean.getWholesale_config() != null) {
                int k = 1;
                for (int i = 0; i < spOrder.getShowfield().size(); i++) {
                    if (productInfoBean.getWholesale_config().getPrice() != null) {
                        if (productInfoBean.getWholesale_config().getPrice().size() > 0) {
                            for (int j = 0; j < productInfoBean.getWholesale_config().getPrice().size(); j++) {

                                if (spOrder.getShowfield().get(i).getName().equals(productInfoBean.getWholesale_config().getPrice().get(j).getName())) {
                                    pricelist2.add(productInfoBean.getWholesale_config().getPrice().get(j));

                                    spOrder.getShowfield().get(i)
                                            .setValue(productInfoBean.getWholesale_config().getPrice().get(j).getMin_price() + "-" + productInfoBean.getWholesale_config().getPrice().get(j).getMax_price());

                                    break;
                                }
                            }
                        }
                    }
                    // k counts entries expected before this field's match, so size <= k means
                    // nothing was added. Example: show fields [A,B,C] with prices for A and C
                    // removes B, leaving [header, A, C] and show fields [A, C]; i-- keeps the
                    // index on the element that shifted in.
                    if (pricelist2.size() <= k) {
                        spOrder.getShowfield().remove(i);
                        i--;
                        k--;
                    }
                    k++;
                }
            }
            wholesale.setFields(pricelist2);
            pricelist.add(wholesale);
        } else {

            if (productInfoBean.getWholesale_config().getPrice() != null) {
                if (productInfoBean.getWholesale_config().getPrice().size() > 0) {
                    for (int i = 0; i < productInfoBean.getWholesale_config().getPrice().size(); i++) {
                        WholesaleConfigBean.PriceBean wholesale = new WholesaleConfigBean.PriceBean();
                        wholesale.setMin_number(productInfoBean.getWholesale_config().getPrice().get(i).getMin_number());
                        wholesale.setMax_number(productInfoBean.getWholesale_config().getPrice().get(i).getMax_number());

                        List<WholesaleConfigBean.PriceBean> pricelist2 = new ArrayList<>();
                        // A positive max gives a range header such as "1-9" plus the unit; zero or
                        // less gives an open-ended header of min, unit and a resource string.
                        if (productInfoBean.getWholesale_config().getPrice().get(i).getMax_number() > 0) {
                            WholesaleConfigBean.PriceBean priceBean = new WholesaleConfigBean.PriceBean(productInfoBean.getWholesale_config().getPrice().get(i).getMin_number() + "-" + productInfoBean.getWholesale_config().getPrice().get(i).getMax_number() + productInfoBean.getWholesale_unit());
                            pricelist2.add(priceBean);
                        } else {
                            WholesaleConfigBean.PriceBean priceBean = new WholesaleConfigBean.PriceBean(productInfoBean.getWholesale_config().getPrice().get(i).getMin_number() + productInfoBean.getWholesale_unit() + context.getString(RString.mall_156));
                            pricelist2.add(priceBean);
                        }
                        int k = 1;

                        // Same removal trick as above, but against this tier's own fields; a show
                        // field removed while handling one tier is gone for every later tier.
                        for (int p = 0; p < spOrder.getShowfield().size(); p++) {

                            if (productInfoBean.getWholesale_config().getPrice() != null) {
                                for (int m = 0; m < productInfoBean.getWholesale_config().getPrice().get(i).getFields().size(); m++) {

                                    if (spOrder.getShowfield().get(p).getName().equals(productInfoBean.getWholesale_config().getPrice().get(i).getFields().get(m).getName())) {
                                        pricelist2.add(productInfoBean.getWholesale_config().getPrice().get(i).getFields().get(m));
                                        spOrder.getShowfield().get(p)
                                                .setValue(productInfoBean.getWholesale_config().getPrice().get(i).getFields().get(m).getValue() + "");

                                        break;
                                    }
                                }
                            }
                            if (pricelist2.size() <= k) {
                                spOrder.getShowfield().remove(p);
                                p--;
                                k--;
                            }

                            k++;

                        }


                        wholesale.setFields(pricelist2);
                        pricelist.add(wholesale);
                    }
                }
            }

        }
        return pricelist;
    }

    /**
     * Builds two lists in the same order, video first when present and then each comma-separated
     * image, so index i refers to the same item in both. The imgs array excludes the video, so its
     * indices are one behind when a video exists. An empty image_list still yields one entry with
     * an empty image, since splitting "" gives [""].
     */
    public void bindBanner(Context context, ImageVideoBannerView temBanner, ProductDetailBean.ProductInfoBean productInfoBean, VideoListener videoListener) {
        this.context = context;
        new ArrayList<>();
        List<String> imgOrList = new ArrayList<>();
        String[] imgs = productInfoBean.getImage_list().split(",");
        List<AdvertEntity> advertEntites = new ArrayList<>();

        if (!TextUtils.isEmpty(productInfoBean.getVideo())) {
            AdvertEntity advertEntite = new AdvertEntity();
            advertEntite.setImage("");
            advertEntite.setVideo(productInfoBean.getVideo());
            advertEntite.setName(productInfoBean.getProduct_name());
            advertEntite.setUrl(productInfoBean.getVideo());
            advertEntites.add(advertEntite);
            imgOrList.add(productInfoBean.getVideo());
        }
        for (String temp : imgs) {
            AdvertEntity advertEntite = new AdvertEntity();
            advertEntite.setImage(temp);
            advertEntite.setName(productInfoBean.getProduct_name());
            advertEntite.setUrl(temp);
            advertEntites.add(advertEntite);
            imgOrList.add(temp);
        }
        bannerHelper = new AdvertBannerItems(this.context, temBanner, advertEntites, imgs, imgOrList);

        if (!TextUtils.isEmpty(productInfoBean.getVideo())) {
            // Video events are forwarded only when a video exists and a listener was given; onPlay
            // is reported as onComplete.
            bannerHelper.setCallback(new AdvertBannerItems.Callback2() {
                @Override
                public void onPlay() {
                    if (videoListener != null){
                        videoListener.onComplete();
                    }
                }

                @Override
                public void setProgress(int pross) {
                    if (videoListener != null){
                        videoListener.setProgress(pross);
                    }
                }

                @Override
                public void stop() {
                    if (videoListener != null){
                        videoListener.stop();
                    }
                }
            });
        }

        temBanner.setItems(advertEntites, bannerHelper, null);
    }


    /**
     * spec_value holds one "id:valueId" pair per spec, separated by ';', matched to specs by
     * position. Example: "1:11;2:25" with Color (11, 12) and Size (24, 25) marks 11 and 25, sets
     * the text to "Color,Size" and returns "11,25". Every flag is reset before matching. Requires
     * at least as many pairs as specs, each containing ':', or array indexing throws.
     */
    public String selectSpecs(ProductDetailBean.ProductInfoBean productInfo,TextView choosedGoodsTv) {
        String temSpecs = "";
        String idSpecs="";

        String[] skuList = productInfo.getSpec_value().split(";");
        for (int i = 0; i < productInfo.getSpec().size(); i++) {
            String[] temArray = skuList[i].split(":");
            temSpecs += productInfo.getSpec().get(i).getSpec_name() + ",";
            int showLength = productInfo.getSpec().get(i).getSpec_value().size();
            for (int j = 0; j < showLength; j++) {

                productInfo.getSpec().get(i).getSpec_value().get(j).setIschoose(0);
                if (String.valueOf(productInfo.getSpec().get(i).getSpec_value().get(j).getSpec_value_id()).equals(temArray[1])) {
                    productInfo.getSpec().get(i).getSpec_value().get(j).setIschoose(1);
                    idSpecs += productInfo.getSpec().get(i).getSpec_value().get(j).getSpec_value_id() + ",";
                }
            }
        }
        // The trailing comma is trimmed only when something was appended, so an empty spec list
        // yields "".
        choosedGoodsTv.setText(temSpecs.length() > 0 ? temSpecs.substring(0, temSpecs.length() - 1) : temSpecs);
        return idSpecs.length() > 0 ? idSpecs.substring(0, idSpecs.length() - 1) : idSpecs ;
    }

    /**
     * Receives the banner's video events; implementations may be null at the call sites, which
     * check first.
     */
    public interface VideoListener {
        void onComplete();

        void setProgress(int pross);

        void stop();
    }

    /**
     * Enables JavaScript and DOM storage, allows pinch zoom while hiding the on-screen controls,
     * and disables caching so each load fetches the page again.
     */
    public void setupWebView(WebView webView) {
        WebSettings webViewSetting = webView.getSettings();
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setAllowFileAccess(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setSupportZoom(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setDisplayZoomControls(false);
        webViewSetting.setSavePassword(false);
        webViewSetting.setSaveFormData(false);
        webViewSetting.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }
        webViewSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Reject pages whose certificate fails validation
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });


    }

    /**
     * Prepends a style block so images, iframes, videos, tables and divs scale to the view width;
     * a null view is ignored.
     */
    public void loadHtmlContent(WebView productContent,String detailContent){

        if (productContent!=null){
            productContent.loadDataWithBaseURL("", "<style type=\"text/css\">\n" +
                    "img,iframe,video,table,div {height:auto; max-width:100%"
                    + "; width:100% !important; word-break:break-all;} \n"
                    + "</style>\n" + detailContent, "text/html", "utf-8", null);

        }
    }

    /**
     * Releases the timer but leaves the field set, so calling it twice releases the same timer
     * again.
     */
    public void cancelCountDown(){
        if (countDownTimer != null) {
            countDownTimer.release();
        }
    }

    /**
     * Counts down beginTime when it is non-zero, otherwise endTime. On finish, a start countdown
     * chains into an end countdown and an end countdown shows the ended state. In this class it is
     * only called with beginTime 0.
     */
    public final void startCountDown(long beginTime, long endTime) {
        long timeLeft = beginTime == 0 ? endTime : beginTime;

        countDownTimer = new CountdownTimer();
        countDownTimer.start(timeLeft, new CountdownTimer.TickListener() {
                            @Override
                            public void onFinish() {
                                if (beginTime > 0) {
                                    startCountDown(0, endTime);
                                } else {
                                    saleLayout.setVisibility(View.GONE);
                                    endLayout.setVisibility(View.VISIBLE);
                                    timeText.setText(context.getString(RString.activity_end));
                                }
                            }

                            @Override
                            public void onTick(int days, int hours, int minutes, int seconds) {
                                // Each of the four units is padded to two digits before being
                                // formatted into the countdown string.
                                String[] value = new String[]{padTwoDigits(days), padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds)};

                                String timeEnd = String.format(context.getString(RString.miao_sha_time_count_down), value[0], value[1], value[2], value[3]);
                                // The local timeText shadows the field, so the next line names the
                                // field through ProductDetailHelper.this.
                                String timeText = beginTime > 0 ? String.format(context.getString(RString.miao_sha_time_begin), value[0], value[1], value[2], value[3]) : timeEnd;// 开始&&结束
                                ProductDetailHelper.this.timeText.setText(timeText);
                            }
                        }, 1000
                );
    }

    /**
     * Needs bindBanner to have run first, since bannerHelper is only assigned there.
     */
    public void startBanner(){
        bannerHelper.releasePlayer();
    }

}
