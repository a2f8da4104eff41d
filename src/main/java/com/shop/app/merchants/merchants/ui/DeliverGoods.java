/*
 * Ships one order. It needs an "id" extra and closes at once without one. It loads the order
 * detail with request code 1 and binds it to the views. The user then picks a courier from a
 * dialog built from that detail's company list, types a tracking number, and the approve button
 * validates and posts the shipment with request code 2. A successful reply sets RESULT_OK and
 * finishes. detail stays null until the first reply, which is why the picker, validation and copy
 * buttons all check it. companyId is set only by the picker.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.IdRes;
import com.shop.app.merchants.LayoutRes;
import com.shop.app.merchants.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.CompanyAdapter;
import app.merchants.adapter.ProductItemAdapter;
import app.share.DialogHolder;
import app.util.ToastUtil;
import app.util2.CommonUtils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.DeliverGoodsBean;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.TitleBarView;

/**
 * 订单发货
 */
public class DeliverGoods extends BaseActivity implements View.OnClickListener, BusinessResponse {

    public TitleBarView titleBar;
    public LinearLayout topLayout;
    public OkHttps http;
    public TextView freightView, orderNoView, accountView, timeView, recNameView, recMobileView, recAddrView,
            numView, moneyView, freightTotalView;
    public NoScrollListView goodsList;
    public DeliverGoodsBean detail;
    public EditText expressNoEdit; // 快递单号
    /**
     * orderId comes from the launching intent; companyId stays null until a courier row is tapped
     * in the picker.
     */
    public String orderId, companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("id");
        // With no order id the screen finishes and returns before initLayout, so nothing is
        // loaded.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        initLayout(LayoutRes.activity_delivergoods);// 获取布局对象ID
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
        topLayout =  findViewById(IdRes.top);
        findViewById(IdRes.yunfei).setOnClickListener(this);
        freightView = (TextView) this.findViewById(IdRes.yunfeiTextView);
        orderNoView = findViewById(IdRes.order_noTextView);
        accountView = findViewById(IdRes.xiadanzhanghuTextView);
        timeView = findViewById(IdRes.timeTextView);
        recNameView = findViewById(IdRes.rec_nameTextView);
        recMobileView = findViewById(IdRes.rec_mobile);
        recAddrView = findViewById(IdRes.rec_addr);
        goodsList = findViewById(IdRes.listview);
        numView = findViewById(IdRes.numTextView);
        moneyView = findViewById(IdRes.moneyTextView);
        freightTotalView = findViewById(IdRes.youfeiTextView);

        findViewById(IdRes.approve).setOnClickListener(this);
        findViewById(IdRes.tvMsgCopy).setOnClickListener(this);
        findViewById(IdRes.tvOrderIdCopy).setOnClickListener(this);
        expressNoEdit = (EditText) this.findViewById(IdRes.kuaidihaoEditText);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                DeliverGoods.this.finish();
            }
        });

        http = new OkHttps(this);
        http.addResponseListener(this);

        loadOrderDetail();
    }

    public final void showCompanyPicker() {
        // The courier choices come from the loaded detail, so the picker cannot open before the
        // first reply arrives.
        if (detail == null) {
            return;
        }
        View v = LayoutInflater.from(this).inflate(LayoutRes.money_hisoty_filter_list, null);
        final DialogHolder holder = new DialogHolder(this, v, "");
        holder.show();
        ListView list = (ListView) v.findViewById(IdRes.listview);
        View title = v.findViewById(IdRes.title);
        // Tapping the dialog's title view closes it without changing the selection.
        title.setOnClickListener(view -> holder.dismiss());
        list.setAdapter(new CompanyAdapter(this, detail.getLog_companies()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every company's select flag is cleared before the tapped one is set, so exactly
                // one bean is marked. The flags live on the shared beans, so an adapter built when
                // the picker reopens sees the earlier choice.
                for (int i = 0, size = detail.getLog_companies().size(); i < size; i++) {
                    detail.getLog_companies().get(i).setSelect(false);
                }
                detail.getLog_companies().get(position).setSelect(true);
                freightView.setText(detail.getLog_companies().get(position).getCom_name());
                // This id is sent as company_id by submitDeliver.
                companyId = detail.getLog_companies().get(position).getId();
                holder.dismiss();
            }
        });
    }

    public final void loadOrderDetail() {
        String[] k = {"id", "supply"};
        String[] v = {orderId, "1"};
        // Request code 1 sends the reply to the detail branch of OnMessageResponse.
        http.httppost(ApiUrls.buyerOrderViewUrl, http.getCanshuPaixu(k, v), true, 1);
    }

    public final boolean checkInput() {
        if (detail == null) {
            return false;
        }
        // For logistics type 2 the courier and tracking checks are skipped, matching bindDetail,
        // which hides those inputs for that type.
        if (detail.getOrder().getLogistics_type() == 2) {
            return true;
        }
        if (TextUtils.isEmpty(companyId)) {
            showMessage(getString(StringRes.place_choose_kuaidi));
            return false;
        }
        // Trimming means a tracking number made only of spaces is rejected.
        if (TextUtils.isEmpty(expressNoEdit.getText().toString().trim())) {
            showMessage(getString(StringRes.place_enter_kuaidihao));
            return false;
        }
        return true;
    }

    // 发货
    public final void submitDeliver() {
        String[] k = {"company_id", "order_id", "com_no"};
        String[] v = {companyId, orderId, expressNoEdit.getText().toString().trim()};
        // Request code 2 is handled by the success branch, which closes the screen.
        http.httppost(ApiUrls.supplyOrderSendUrl, http.getCanshuPaixu(k, v), true, 2);
    }

    /**
     * Dereferences detail, its order and its logistics without null checks, so it relies on a
     * complete reply from the detail request.
     */
    public final void bindDetail() {
        // 物流类型为 2 时隐藏快递公司和单号
        if (detail.getOrder().getLogistics_type() == 2) {
            findViewById(IdRes.yunfei).setVisibility(View.GONE);
            findViewById(IdRes.tiaoma).setVisibility(View.GONE);
        }
        orderNoView.setText(detail.getOrder().getOrder_no());
        accountView.setText(detail.getOrder().getUsername());
        timeView.setText(CommonUtils.formatFullDateTime(detail.getOrder().getPay_time()));
        recNameView.setText(detail.getLogistics().getRec_name());
        recMobileView.setText(detail.getLogistics().getRec_tel());
        recAddrView.setText(detail.getLogistics().getRec_addr());
        // The product rows sit in a NoScrollListView inside the page.
        goodsList.setAdapter(new ProductItemAdapter(this, detail.getOrder_list()));
        numView.setText(getString(StringRes.app_string_309) + detail.getOrder().getNumber_total() + "件商品，实付");
        // The amount paid is goods total plus freight, printed through double concatenation. For
        // example, 99.5 plus 10 shows "¥109.5", and 100 plus 0 shows "¥100.0".
        double money = detail.getOrder().getSell_price_total() + detail.getOrder().getYunfei();
        moneyView.setText("¥" + money);
        freightTotalView.setText("（邮费：¥" + detail.getOrder().getYunfei() + "）");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.yunfei) {
            showCompanyPicker();
        } else if (v.getId() == IdRes.approve) {
            if (checkInput()) {
                submitDeliver();
            }
        } else if (v.getId() == IdRes.tvMsgCopy) {
            if (detail == null) {
                return;
            }
            // The clipboard text is the name and phone on one line and the address on the next.
            String content = detail.getLogistics().getRec_name()+" " + detail.getLogistics().getRec_tel() + "\n" + detail.getLogistics().getRec_addr();
            ClipboardManager ClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManager.setText(content);
            ToastUtil.showToast("收件人信息已复制");
        } else if (v.getId() == IdRes.tvOrderIdCopy) {
            if (detail == null) {
                return;
            }
            String content = detail.getOrder().getOrder_no();
            ClipboardManager ClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipboardManager.setText(content);
            ToastUtil.showToast("订单编号已复制");
        }
    }

    // 返回回调的信息
    @Override
    public void OnMessageResponse(int requestCode, String json) {
        if (json != null) {
            if (requestCode == 1) {// 加载订单详情
                // The whole body is parsed as one DeliverGoodsBean and bound straight away; a null
                // json skips both steps.
                detail = http.getGson().fromJson(json, new TypeToken<DeliverGoodsBean>() {
                }.getType());
                bindDetail();
            } else if (requestCode == 2) {// 发货
                showMessage("发货成功！");
                // RESULT_OK tells the calling screen that the shipment went through.
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }
}
