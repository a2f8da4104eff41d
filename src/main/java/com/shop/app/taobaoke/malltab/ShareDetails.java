/*
 * Shows a product share page. It reads product fields from the launching intent into a
 * YunDuodetailsBean, fills the title, price and profit views and a grid of extra images, and asks
 * the view model's repository for a share code. Results come back through onDataChange, keyed by
 * tag: a product detail result triggers a new share-code request, the share-code result fills the
 * code text and decides whether to show the open button, and a URL result is kept for that
 * button's dialog. The useOriginalPict flag and the select flags in imageBeans together decide
 * which picture is shared.
 */
package com.shop.app.taobaoke.malltab;

import app.bus.ui.helper.ActivityHelper;
import app.ui.base.PermissionCallback;
import app.util2.ImageLoader;
import app.share.ConfirmDialog;
import app.util.ToastUtil;
import share.sdk.SharePresenter;

import module.taobaoke.mall.tbk.R;
import app.search.ui.adapter.ShareImageAdapter;
import ui.collection.PermissionDialog;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.malltab.bean.KouLingBean;
import com.shop.app.taobaoke.malltab.bean.ShareDetailsBean;
import com.shop.app.taobaoke.malltab.bean.Small_images;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsBean;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.ActivityRouter;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class ShareDetails extends BaseActivity<MainViewModle> implements View.OnClickListener {
    public NoScrollGridView gridView;
    public String numIid;
    public YunDuodetailsBean yunDuoDetails;
    public String couponClickUrl, couponFinalPrice, profit,  zkFinalPrice,title, pictUrl;
    public Small_images smallImages;
    public TitleBarView titleBar;
    public TextView titleTextView, profitTextView, retailPriceTextView, couponPriceTextView, kouLingTextView, openTextView;
    public Intent intent;
    public ShareImageAdapter adapter;
    public LinearLayout ruleLayout;
    public ImageView oneImageView, selectImageView;
    /**
     * Starts true, so the main picture is shared until a grid image is tapped or one of the two
     * picture toggles flips it.
     */
    public boolean useOriginalPict = true;
    /**
     * Stays null until a TBK_GET_KOULING result arrives; the share handler and onResume both treat
     * null as having no code yet.
     */
    public KouLingBean kouLingBean;
    /**
     * The grid adapter is built on this same list instance, so adding items and then calling
     * notifyDataSetChanged refreshes the grid.
     */
    public List<ShareDetailsBean> imageBeans = new ArrayList<>();
    public PermissionDialog popupWindow;
    /**
     * Set only by a non-empty TBK_GET_URL result; while it is empty, the open dialog requests it
     * again instead of opening a page.
     */
    public String promotionUrl;
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void initData(Bundle bundle) {
        intent = getIntent();
        numIid = intent.getStringExtra("num_iid");
        couponClickUrl = intent.getStringExtra("coupon_click_url");
        couponFinalPrice = intent.getStringExtra("coupon_final_price");
        String couponStr = intent.getStringExtra("coupon");
        profit = intent.getStringExtra("profit");
        pictUrl = intent.getStringExtra("pict_url");
        zkFinalPrice = intent.getStringExtra("zk_final_price");
        smallImages = (Small_images) intent.getSerializableExtra("small_images");
        String volume = intent.getStringExtra("volume");
        title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");
        // A blank id such as "  " counts as missing because of the trim, and the page closes after
        // a toast without building any views.
        if(numIid == null || numIid.trim().length()<1){
            Toast.makeText(this,getString(R.string.tbkmal_string_74),Toast.LENGTH_SHORT).show();
            finish();
        }else {
            yunDuoDetails = new YunDuodetailsBean();
            yunDuoDetails.setNum_iid(numIid);
            yunDuoDetails.setCoupon_click_url(couponClickUrl);
            yunDuoDetails.setCoupon_final_price(couponFinalPrice);
            yunDuoDetails.setProfit(profit);
            yunDuoDetails.setZk_final_price(zkFinalPrice);
            yunDuoDetails.setTitle(title);
            yunDuoDetails.setPict_url(pictUrl);
            // Copies the intent's image list into the bean's own nested type so that
            // requestKouLing can send it with the other fields.
            if(smallImages != null) {
                YunDuodetailsBean.SmallImages smallImages2 = new YunDuodetailsBean.SmallImages();
                smallImages2.setString(smallImages.getString());
                yunDuoDetails.setSmall_images(smallImages2);
            }
            // initViews must come first: setupGridView uses gridView, ruleLayout and the text
            // views that initViews looks up.
            initViews();
            setupGridView();
        }

    }

    @Override
    public int initLayout(Bundle bundle) {
        return R.layout.activity_sharedetails_tbk;
    }

    /**
     * Sends the product to the repository as two parallel arrays, where keys[i] names values[i],
     * so both must keep the same order and length (eight). numIid and profit come from the fields
     * and the rest from yunDuoDetails, which a detail result may have replaced. The reply comes
     * back in onDataChange as TBK_GET_KOULING.
     */
    public final void requestKouLing() {
        String smallImagesS = "";
        if(yunDuoDetails.getSmall_images() != null){
            smallImagesS = yunDuoDetails.getSmall_images().getString().toString();
        }
        // strip the brackets of the list's string form
        if(!TextUtils.isEmpty(smallImagesS)){
            // For example, "[a.jpg, b.jpg]" becomes "a.jpg, b.jpg", which is sent as the
            // small_images value.
            smallImagesS = smallImagesS.substring(1, smallImagesS.length() - 1);
        }
        String[] keys = new String[]{"num_iid", "coupon_click_url", "profit", "zk_final_price", "coupon_final_price", "title", "pict_url","small_images"};
        String[] values = new String[]{numIid, yunDuoDetails.getCoupon_click_url(), profit, yunDuoDetails.getZk_final_price(), yunDuoDetails.getCoupon_final_price(), yunDuoDetails.getTitle(), yunDuoDetails.getPict_url(),smallImagesS};

        showLoading();
        getViewModel().getmRespository().tbkGetKouLing(keys, values);
    }
    public final void requestUrl() {
        // Both arguments are null; the reply comes back in onDataChange as TBK_GET_URL.
        getViewModel().getmRespository().getUrl( null, null);
    }


    /**
     * Shows the rule row, attaches the adapter to imageBeans and registers single-choice picking,
     * then fills the views from the intent values.
     */
    public void setupGridView() {
        ruleLayout.setVisibility(View.VISIBLE);
        adapter = new ShareImageAdapter(this, imageBeans);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clears every flag before setting one, so at most one grid image is selected at
                // any time.
                for (int i = 0; i < imageBeans.size(); i++) {
                    imageBeans.get(i).setSelect(false);
                }
                imageBeans.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                selectImageView.setImageResource(R.drawable.business_spec_unchoose);
                // Turns off the main picture so that the share handler looks for the selected grid
                // image instead.
                useOriginalPict = false;

            }
        });
        fillDetailViews();
    }

    public void initViews() {
        ActivityHelper.setStatusBarColor(this,getResources().getColor(R.color.white));
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        View koulingbtn = findViewById(R.id.koulingTextView);
        koulingbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied text is read from the views at tap time, so it holds whatever is
                // shown then, including the code once the TBK_GET_KOULING result has filled
                // kouLingTextView.
                ClipData clip = ClipData.newPlainText("Label", ""
                        + titleTextView.getText().toString() + "\n"
                        + retailPriceTextView.getText().toString() + "\n"
                        + couponPriceTextView.getText().toString() + "\n"
                        + kouLingTextView.getText().toString() + "\n"
                        + "打开【手机淘宝】即可查看");
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(getString(R.string.tbkmal_string_75));
            }

        });
        View fenxiangbtn = findViewById(R.id.fenxiangTextView);
        fenxiangbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes ahead only after storage permission is granted; onDenied is empty,
                // so a denial does nothing.
                requestRuntimePermisssions(storagePermissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // With the main picture chosen, the URL comes from kouLingBean, which is
                        // set only by the TBK_GET_KOULING response, or from yunDuoDetails until
                        // then. Otherwise the last selected
                        // grid image is used, and the URL stays "" when none is selected.
                        String imageUrl = "";
                        if (useOriginalPict) {
                            imageUrl = kouLingBean != null ? kouLingBean.getPict_url() : yunDuoDetails.getPict_url();
                        } else {
                            for (int i = 0, size = imageBeans.size(); i < size; i++) {
                                if (imageBeans.get(i).isSelect()) {
                                    imageUrl = imageBeans.get(i).getImg();
                                }
                            }
                        }

                        SharePresenter sharePresenter = new SharePresenter(ShareDetails.this);
                        // Shares the product title with the chosen image URL in "pic" mode,
                        // passing the item id read from this activity's fields.
                        sharePresenter.setShareInfo(getTitleText(ShareDetails.this), imageUrl);
                        sharePresenter.shareAndOpen("pic",getNumIid(ShareDetails.this),null);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                });

            }
        });
        View guizebtn = findViewById(R.id.guizeTextView);
        guizebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons of the rule dialog just dismiss it; it shows a fixed message.
                final ConfirmDialog dialog = new ConfirmDialog(ShareDetails.this, getString(R.string.tbkmal_string_76));
                dialog.setMessage("此处显示的佣金为卖家设置的佣金，最终以实际成交价格计算结果为准");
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
        });
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        profitTextView = (TextView) findViewById(R.id.yuguTextView);
        retailPriceTextView = (TextView) findViewById(R.id.zaishoujiaTextView);
        couponPriceTextView = (TextView) findViewById(R.id.quanhoujiaTextView);
        kouLingTextView = (TextView) findViewById(R.id.koulingTextView1);
        openTextView = (TextView) findViewById(R.id.kaitongTextView);
        oneImageView = (ImageView)findViewById(R.id.oneimg);
        oneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any grid selection first, so after the toggle at most one of the two
                // picture sources is active.
                for (int i = 0; i < imageBeans.size(); i++) {
                    imageBeans.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                // For example, true becomes false while no grid image is selected, so a share at
                // that moment sends an empty image URL.
                useOriginalPict = !useOriginalPict;
                selectImageView.setImageResource(useOriginalPict ? R.drawable.c1_tbk : R.drawable.c2_tbk);
            }
        });
        selectImageView = (ImageView) findViewById(R.id.selectImageView);
        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = 0; i < imageBeans.size(); i++) {
                    imageBeans.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();

                useOriginalPict = !useOriginalPict;
                selectImageView.setImageResource(useOriginalPict ? R.drawable.c1_tbk : R.drawable.c2_tbk);
            }
        });

        // The dialog is created on the first tap only; later taps dismiss and show the same
        // instance again.
        openTextView.setOnClickListener(v -> {

            if(popupWindow!=null){
                popupWindow.dismiss();
                popupWindow.show();
                return;
            }
            // popupWindow is read inside this lambda, which only runs after the dialog has been
            // created and assigned.
            popupWindow = new PermissionDialog(this,view -> {
                popupWindow.dismiss();
                // With no URL yet, a tap requests one and does nothing else, so the user has to
                // tap again after the TBK_GET_URL result arrives.
                if(TextUtils.isEmpty(promotionUrl)) {
                    requestUrl();
                    return;
                }

                // Opens a routed web page with the stored promotion URL and a fixed title.
                Intent i = ActivityRouter.getIntent(this,"common.app.my.Web");
                i.putExtra("url",promotionUrl);
                i.putExtra("title",getString(R.string.tbkmal_string_77));
                startActivity(i);

            });
            popupWindow.show();

        });
        // Assigned last in initViews, but still before setupGridView reads it.
        ruleLayout = (LinearLayout) findViewById(R.id.guizeLinearLayout);
    }

    /**
     * Uses the intent values held in the fields, not yunDuoDetails, and appends the intent's
     * images to imageBeans.
     */
    public final void fillDetailViews() {
        titleTextView.setText(title);
        profitTextView.setText(getString(R.string.tbkmal_string_78) + profit);
        retailPriceTextView.setText("【在售价】" + zkFinalPrice + getString(R.string.tbkmal_string_79));
        couponPriceTextView.setText("【券后价】" + couponFinalPrice + getString(R.string.tbkmal_string_80));
        // An empty or missing list adds nothing, but the adapter is still refreshed below.
        if (smallImages != null && smallImages.getString() != null && smallImages.getString().size()>0) {
            for (int i = 0, size = smallImages.getString().size(); i < size; i++) {
                ShareDetailsBean b = new ShareDetailsBean();
                b.setImg(smallImages.getString().get(i));
                imageBeans.add(b);
            }
        }
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(View v) {
        // Returns early until both the share code and the product bean exist; after that no view
        // id is handled.
        if (kouLingBean == null || yunDuoDetails == null) {
            return;
        }
        int id = v.getId();
    }

    @Override
    public void onDataChange(String tag, Object object) {
        // The tag chooses how the result object is cast; the same tag strings are used by the
        // repository calls made in this class.
        if (tag.equals("GET_TBK_PRODUCT_DETAIL")) {
            YunDuodetailsBean bean = (YunDuodetailsBean) object;
            if (bean != null) {
                yunDuoDetails = bean;
                // The share code is requested for the new bean before the views are rebound from
                // it.
                requestKouLing();

                // Adds this bean's images to imageBeans on top of those already added from the
                // intent.
                bindDetailsBean(yunDuoDetails);
            }
        } else if (tag.equals("TBK_GET_KOULING")) {
            kouLingBean = (KouLingBean) object;
            // Replaces the main picture with the one from the share-code result; the share handler
            // also prefers this URL over yunDuoDetails.
            ImageLoader.loadImageWithDefaults(this, kouLingBean.getPict_url(), oneImageView);
            kouLingTextView.setText(getString(R.string.tbkmal_string_84) + kouLingBean.getPwd() +"，");
            updateKouLingViews();
        } else if (tag.equals("TBK_GET_URL")) {
            // Calls toString on the result, so it needs a non-null object; an empty string leaves
            // any earlier URL in place.
            if(!TextUtils.isEmpty(object.toString())){
                promotionUrl = object.toString();
            }

        }

    }

    @Override
    public boolean onInterceptDataError(String tag, String msg) {
        // Returns false for every tag and handles no errors here.
        return false;
    }
    /**
     * Applies the share-code result: it replaces the profit line only when both the title and the
     * value are non-empty, and it decides on the open button.
     */
    public final void updateKouLingViews() {
        if (kouLingBean == null) {
            return;
        } else {
            if (!TextUtils.isEmpty(kouLingBean.getProfit_title()) && !TextUtils.isEmpty(kouLingBean.getProfit())) {
                profitTextView.setText(kouLingBean.getProfit_title() + kouLingBean.getProfit());
            }
            // An empty or "0" id shows the open button and fetches its URL right away; any other
            // value, such as "12", hides it.
            if (TextUtils.isEmpty(kouLingBean.getMy_adzone_id()) || "0".equals(kouLingBean.getMy_adzone_id())) {
                openTextView.setVisibility(View.VISIBLE);
                requestUrl();
            } else {
                openTextView.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Under the same empty or "0" condition used for the open button, the code is requested
        // again on each resume, for example after returning from the opened web page.
        if (kouLingBean == null || TextUtils.isEmpty(kouLingBean.getMy_adzone_id()) || "0".equals(kouLingBean.getMy_adzone_id())) {
            requestKouLing();
        }
    }
    /**
     * Rebinds the text views from a product detail result and appends that bean's images; unlike
     * fillDetailViews, it does not check whether the image list is empty, although a zero size
     * adds nothing.
     */
    public final void bindDetailsBean(YunDuodetailsBean b) {
        titleTextView.setText(b.getTitle());
        profitTextView.setText(getString(R.string.tbkmal_string_81) + b.getProfit());
        retailPriceTextView.setText("【在售价】" + b.getZk_final_price()+ getString(R.string.tbkmal_string_82));
        couponPriceTextView.setText("【券后价】" + b.getCoupon_final_price()+ getString(R.string.tbkmal_string_83));
        if (b.getSmall_images() != null && b.getSmall_images().getString() != null) {
            for (int i = 0, size = b.getSmall_images().getString().size(); i < size; i++) {
                ShareDetailsBean d = new ShareDetailsBean();
                d.setImg(b.getSmall_images().getString().get(i));
                imageBeans.add(d);
            }
        }
        adapter.notifyDataSetChanged();

    }


    // Static accessors for the activity's state.
    public static String getTitleText(ShareDetails context){
        return context.title;

    }
    public static String getNumIid(ShareDetails context){
        return context.numIid;
    }
    /**
     * Sets the flag and returns the same value; the icon of selectImageView is not changed here.
     */
    public static boolean setUseOriginalPict(ShareDetails c,boolean b){
        c.useOriginalPict = b;
        return b;
    }
    public static KouLingBean getKouLingBean(ShareDetails c){
        return  c.kouLingBean;
    }
    /**
     * Returns the activity's own live list as a raw List, so changes made through it reach the
     * adapter's data.
     */
    public static List getImageBeans(ShareDetails c){
        return  c.imageBeans;
    }
    public static boolean isUseOriginalPict(ShareDetails c){
        return  c.useOriginalPict;
    }
    public static ImageView getSelectImageView(ShareDetails c){
        return  c.selectImageView;
    }
    public static ShareImageAdapter getAdapter(ShareDetails c){

        return  c.adapter;
    }
    public static TextView getCouponPriceTextView(ShareDetails c){
        return  c.couponPriceTextView;
    }
    public static TextView getRetailPriceTextView(ShareDetails c){
        return  c.retailPriceTextView;
    }
    public static TextView getKouLingTextView(ShareDetails c){
        return  c.kouLingTextView;
    }

    public static TextView getTitleTextView(ShareDetails c){
        return  c.titleTextView;
    }

    public static String[] getStoragePermissions(ShareDetails c){
        return  c.storagePermissions;
    }
}
