/*
 * Shows the shipment tracking for one order. It fetches the express data by order id, flattens its
 * date-keyed entries into one list, and fills the header views and a list view from the result.
 * The optional product count and image URL extras give initial header values, which product_info
 * from the response replaces when present. Tapping the tracking number copies it to the clipboard.
 */
package com.shop.app.my;

import app.util2.ImageLoader;
import app.ui.widget.LoadingDialog;

import lib.mall.main.IdRes;
import lib.mall.main.LayoutRes;
import app.history.adapter.LogisticsAdapter;
import lib.mall.main.StringRes;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.LogisticsBean;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Logistics extends BaseActivity implements View.OnClickListener {
    //订单号
    public static String orderIdKey = "orderId";
    /**
     * Optional extras; when missing, the header keeps whatever product_info supplies.
     */
    public static String productNumKey ="productNum";
    public static String productImgKey ="productImg";
    public String orderId;
    public MallDataRepository dataRepository = MallDataRepository.getInstance();
    public LoadingDialog loadingDialog;
    public TitleBarView titleBar;
    public ListView listView;
    public LogisticsAdapter logisticsAdapter;
    /**
     * Shared with logisticsAdapter, so it is cleared and refilled in place, never reassigned.
     */
    public List<LogisticsBean.Info> infos = new ArrayList<LogisticsBean.Info>();
    public ImageView productImage;
    public TextView statusView, companyView, trackingNoView, telView, productNumberView;
    public View noDataView;
    //包含商品数量
    public String productNum;
    public LogisticsBean logisticsInfo;
    //商品图片
    public String productImageUrl;

    /**
     * The guard keeps a second show call from reaching a dialog that is already visible.
     */
    public final void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Returns without touching any view while logisticsInfo is null, which happens when the
     * response has no data.
     */
    public final void init() {
        if (logisticsInfo == null) {
            return;
        }

        statusView.setText(logisticsInfo.status);
        companyView.setText(logisticsInfo.company);
        telView.setText(logisticsInfo.tel);
        trackingNoView.setText(logisticsInfo.no);

        if (!TextUtils.isEmpty(productImageUrl)) {
            ImageLoader.loadImageWithDefaults(this, productImageUrl, productImage);
        }
        if (!TextUtils.isEmpty(productNum)) {
            // Set from the intent extra first, so the lines below can overwrite it with the
            // server's number_total.
            productNumberView.setText(String.format(getString(StringRes.logistics_prduct_num), productNum));
        }
        LogisticsBean.ProductInfo productInfo = logisticsInfo.product_info;
        if (productInfo != null) {
            if (!TextUtils.isEmpty(productInfo.number_total)) {
                productNumberView.setText(String.format(getString(StringRes.logistics_prduct_num), logisticsInfo.product_info.number_total));
            }
            if (!TextUtils.isEmpty(logisticsInfo.product_info.image)) {
                ImageLoader.loadImageWithDefaults(this, logisticsInfo.product_info.image, productImage);
            }
        }

        logisticsAdapter.notifyDataSetChanged();

        // The empty view reflects the flattened list, so it appears when the response has no
        // usable express map.
        if (infos == null || infos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    public final void loadLogistics() {
        showLoading();
        // On success, init runs even when the data is null, and it then returns early. Any other
        // result is passed to showResult.
        dataRepository.getExpress(orderId, result -> {
            hideLoading();
            if (result != null && result.isSuccess()) {
                logisticsInfo = result.getData();
                if (logisticsInfo != null) {
                    // The list is cleared only when a map is present, so a response without one
                    // leaves earlier entries in place.
                    if (logisticsInfo.express != null && logisticsInfo
                            .express instanceof Map) {
                        infos.clear();
                        // Each key is a date; tag its entries with it before flattening
                        for (Object obj : logisticsInfo.express.keySet()) {
                            String date = obj.toString();
                            List<LogisticsBean.Info> list = logisticsInfo.express
                                    .get(date);
                            for (LogisticsBean.Info info : list) {
                                info.baseTime = date;
                            }
                            infos.addAll(list);
                        }
                    }
                }
                init();
            } else {
                showResult(result);
            }
        });
    }

    public final void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        trackingNoView = (TextView) findViewById(IdRes.no);
        listView = (ListView) findViewById(IdRes.listview);
        statusView = (TextView) findViewById(IdRes.status);
        companyView = (TextView) findViewById(IdRes.company);
        trackingNoView = (TextView) findViewById(IdRes.no);
        telView = (TextView) findViewById(IdRes.tel);
        productImage = (ImageView) findViewById(IdRes.img);
        productNumberView = (TextView) findViewById(IdRes.number);
        noDataView = findViewById(IdRes.nodata);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // Tapping the tracking number copies it, as handled in onClick.
        trackingNoView.setOnClickListener(this);
        // The adapter and the dialog must exist before loadLogistics, because the callback and
        // showLoading both use them.
        logisticsAdapter = new LogisticsAdapter(this, infos);
        listView.setAdapter(logisticsAdapter);
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
        loadLogistics();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.no) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the trimmed tracking text and then confirms with a message.
            cmb.setText(trackingNoView.getText().toString().trim());
            String msg = getString(StringRes.mall_405);
            showMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(orderIdKey);
        productNum = getIntent().getStringExtra(productNumKey);
        productImageUrl = getIntent().getStringExtra(productImgKey);
        // Only the order id is required; a missing one closes the screen before the layout is set.
        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(StringRes.order_info_null));
            finish();
            return;
        }
        initLayout(LayoutRes.activity_logistics);
    }

}
