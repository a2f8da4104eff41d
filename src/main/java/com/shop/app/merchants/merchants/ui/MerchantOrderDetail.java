/*
 * Shows one order's detail screen for a merchant: the order id arrives as the "id" intent extra
 * and is posted to the buyer-order view endpoint. The JSON reply is parsed into a
 * DeliverGoodsBean, which fills the text views and the product list. initData registers the
 * response listener and sends the request, and the answer comes back through OnMessageResponse
 * under request code 1. The contact button offers a chat or a phone dial to the recipient. Both
 * actions read the same bean, which stays null until the reply has been parsed.
 */
package com.shop.app.merchants.merchants.ui;

import app.share.ListPopup;
import app.util2.CommonUtils;

import com.google.gson.reflect.TypeToken;
import shop.mall.merchants.module.IdRes;
import shop.mall.merchants.module.LayoutRes;
import shop.mall.merchants.module.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.ProductItemAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.DeliverGoodsBean;

import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MerchantOrderDetail extends BaseActivity implements View.OnClickListener, BusinessResponse {
    public OkHttps        okHttps;
    public TitleBarView   title_bar;
    public LinearLayout   top;
    public TextView       order_noTextView, xiadanzhanghuTextView, timeTextView,
            rec_addr, rec_mobile, rec_nameTextView, order_remark, numTextView,
            moneyTextView, youfeiTextView;
    /**
     * Order id read from the "id" intent extra in onCreate and sent as the "id" request parameter;
     * a null or empty value closes the screen.
     */
    public String         id;
    public NoScrollListView listview;
    /**
     * Parsed reply. It stays null until OnMessageResponse handles code 1, and the contact popup
     * checks it before use.
     */
    public DeliverGoodsBean deliverGoodsBean;
    public Intent           callIntent;
    
    /**
     * Copies the parsed bean into the views. It needs deliverGoodsBean with non-null order and
     * logistics parts, and it is only called right after parsing.
     */
    public final void showOrderDetail() {
        order_noTextView.setText(deliverGoodsBean.getOrder().getOrder_no());
        xiadanzhanghuTextView.setText(deliverGoodsBean.getOrder().getUsername());
        timeTextView.setText(CommonUtils.formatFullDateTime(deliverGoodsBean.getOrder().getW_time()));
        rec_nameTextView.setText(deliverGoodsBean.getLogistics().getRec_name());
        rec_mobile.setText(deliverGoodsBean.getLogistics().getRec_tel());
        rec_addr.setText(deliverGoodsBean.getLogistics().getRec_addr());
        
        listview.setAdapter(new ProductItemAdapter(this, deliverGoodsBean.getOrder_list()));
        numTextView.setText(getString(StringRes.app_string_313)
                + deliverGoodsBean.getOrder().getNumber_total() + "件商品，实付");
        
        // The paid total adds shipping to the goods total: 100.0 plus 10.0 gives 110.0, shown as
        // "¥110.0", while the shipping fee is also shown on its own.
        double totolPrice = deliverGoodsBean.getOrder().getSell_price_total()
                + deliverGoodsBean.getOrder().getYunfei();
        moneyTextView.setText("¥" + totolPrice);
        youfeiTextView.setText("（邮费：¥" + deliverGoodsBean.getOrder().getYunfei() + "）");
        order_remark.setText(deliverGoodsBean.getOrder().getDesc());
    }
    
    /**
     * Posts the order id with a fixed supply value of "1". The last argument, 1, is the request
     * code that OnMessageResponse switches on, so the two must change together.
     */
    public final void requestOrderDetail() {
        String[] key = { "id", "supply" };
        String[] value = { id, "1" };
        okHttps.httppost(ApiUrls.buyerOrderViewUrl,
                okHttps.getCanshuPaixu(key, value), true, 1);
    }
    
    @Override
    public void initViews() {
        super.initViews();
        title_bar = (TitleBarView) findViewById(IdRes.title_bar);
        top = (LinearLayout) findViewById(IdRes.top);
        order_noTextView = (TextView) findViewById(IdRes.order_noTextView);
        xiadanzhanghuTextView = (TextView) findViewById(IdRes.xiadanzhanghuTextView);
        timeTextView = (TextView) findViewById(IdRes.timeTextView);
        numTextView = (TextView) findViewById(IdRes.numTextView);
        moneyTextView = (TextView) findViewById(IdRes.moneyTextView);
        youfeiTextView = (TextView) findViewById(IdRes.youfeiTextView);
        listview = (NoScrollListView) findViewById(IdRes.listview);
        rec_addr = (TextView) findViewById(IdRes.rec_addr);
        rec_mobile = (TextView) findViewById(IdRes.rec_mobile);
        rec_nameTextView = (TextView) findViewById(IdRes.rec_nameTextView);
        order_remark = (TextView) findViewById(IdRes.order_remark);
        findViewById(IdRes.contact_seller).setOnClickListener(this);
    }
    
    @Override
    public void initData() {
        super.initData();
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            
            @Override
            public void rightClick() {
            }
            
            @Override
            public void leftClick() {
                finish();
            }
        });
        
        // The listener is registered before the request is sent so that the reply reaches
        // OnMessageResponse.
        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
        requestOrderDetail();
        
    }
    
    @Override
    public void onClick(View v) {
        // Builds a two-entry chooser: entry 0 opens a chat with the recipient and entry 1 opens
        // the dialer.
        if (v.getId() == IdRes.contact_seller) {
            List<String> popList = new ArrayList<String>();
            popList.add(getString(StringRes.app_string_311));
            popList.add(getString(StringRes.app_string_312));
            final ListPopup popup = new ListPopup(this, popList, true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap before the order reply arrives only closes the popup, since both
                    // actions read the recipient from the bean.
                    if (deliverGoodsBean == null) {
                        popup.dismiss();
                        return;
                    }
                    if (position == 0) {
                        popup.dismiss();
                        // Opens the conversation screen by class name, passing the recipient's
                        // user id and name in a Chat object.
                        ActivityRouter.startPContentActivity(MerchantOrderDetail.this,
                                "messager.app.im.ui.fragment.conversion.ConversionFragment", new Chat(0, deliverGoodsBean.getLogistics().getUser_id(), deliverGoodsBean.getLogistics().getRec_name(), true));
                    } else if (position == 1) {
                        popup.dismiss();
                        // ACTION_DIAL opens the dialer with the recipient's number filled in and
                        // does not place the call itself.
                        callIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:"
                                        + deliverGoodsBean.getLogistics().getRec_tel()));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(callIntent);
                    }
                }
            });
            
        }
    }

    
    @Override
    public void OnMessageResponse(int what, String json) {
        // A null reply is dropped, which leaves the bean null and the views empty.
        if (json == null) {
            return;
        }
        switch (what) {
        case 1:
            // Code 1 is the only request this screen sends; other codes fall through the switch
            // untouched.
            DeliverGoodsBean deliverGoodsResponseJson = okHttps
                    .getGson().fromJson(json,
                            new TypeToken<DeliverGoodsBean>() {
                            }.getType());
            deliverGoodsBean = deliverGoodsResponseJson;
            showOrderDetail();
            break;
        }
    }
    
    @Override
    public void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        id = getIntent().getStringExtra("id");
        // Without an order id there is nothing to request, so the activity finishes before any
        // layout is set.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        initLayout(LayoutRes.activity_merchantorderdetail);
    }
}
