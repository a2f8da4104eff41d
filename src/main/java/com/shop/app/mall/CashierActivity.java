/*
 * Takes an amount, an optional non-discountable part and a shop discount percent from the intent,
 * and shows the reduced amount due while the user edits. It then submits a quick order whose
 * result opens PaymentOptions. Both edit fields go through calculatePrice, which recomputes
 * finalAmount, allows submit only for a nonzero amount and registers the quickOrder observer on
 * its first run. onClick sets orderPending before it calls createQuickOrder, and the observer acts
 * on results only while that flag is set.
 */
package com.shop.app.mall;

import app.util2.ClickThrottle;
import app.util2.ImageLoader;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import com.shop.mall.R;
import com.shop.mall.support.page.view.setup.PageSetup;

import mall.data.remote.MallViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.mall.PaymentOptions;
import common.app.mall.bean.BusinessDetailBean;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class CashierActivity extends BaseActivity<MallViewModel> implements View.OnClickListener {
    public TitleBarView titleBar;
    public Gson gson = new Gson();
    public BusinessDetailBean businessDetail;
    public EditText notJoinMoneyEdit;
    public EditText joinMoneyEdit;
    public ImageView joinMoneyCheck;
    public TextView helpPayName;
    public TextView helpPayMoney;

    /**
     * The fraction of the discountable amount taken off, computed as 1 minus percent/100:
     * quick_percent_pay "20" gives 0.2 and then 0.8. A missing or unparsable percent gives 0,
     * which means no reduction.
     */
    public BigDecimal discountRate;
    public TextView needPayMoney;
    public LinearLayout notJoinMoneyLayout;
    public String quickPercentPay;
    public String shopId;
    public String total;
    public String remark;
    public String orderId;
    /**
     * Makes sure calculatePrice registers the quickOrder observer only once.
     */
    private boolean quickOrderObserved;
    /**
     * Set by a submit tap and cleared when a result opens the payment screen.
     */
    private boolean orderPending;
    public Button submitButton;
    public int payType = 0;
    /**
     * Text of the amount due after reduction; it is shown on screen and passed to PaymentOptions.
     */
    public String finalAmount;
    public CircularImage businessLogo;
    public TextView businessName;
    public TextView businessCode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cashier;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        quickPercentPay = getIntent().getStringExtra("quick_percent_pay");
        String business_data = getIntent().getStringExtra("data");
        shopId = getIntent().getStringExtra("shopId");
        total = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");
        payType = getIntent().getIntExtra("type", 0);
        // The business JSON is parsed only when it is longer than four characters; otherwise
        // businessDetail stays null and the header views are left unfilled.
        if (business_data != null && business_data.length() > 4) {
            businessDetail = gson.fromJson(business_data, BusinessDetailBean.class);
        }
        new PageSetup();
        // Without a shop id the screen closes before any view is set up.
        if (shopId==null){
            finish();
            return;
        }
        // A shop id such as "12.0" is trimmed to "12".
        if (shopId.endsWith(".0")) {
            shopId = shopId.substring(0, shopId.length() - 2);
        }
        if (!TextUtils.isEmpty(quickPercentPay)) {
            try {
                // Dividing by 100 always terminates, so this BigDecimal division is exact.
                BigDecimal percentPay = new BigDecimal(quickPercentPay).divide(new BigDecimal(100));
                discountRate = new BigDecimal(1).subtract(percentPay);
            } catch (NumberFormatException e) {
                discountRate = new BigDecimal(0);
            }

        } else {
            discountRate = new BigDecimal(0);
        }

        titleBar = findViewById(R.id.title_bar);
        joinMoneyCheck = findViewById(R.id.join_money_check);
        helpPayName = findViewById(R.id.help_pay_name);
        helpPayMoney = findViewById(R.id.help_pay_money);
        needPayMoney = findViewById(R.id.needpay_money);
        notJoinMoneyLayout = findViewById(R.id.not_join_money_lin);
        joinMoneyEdit = findViewById(R.id.join_money);
        notJoinMoneyEdit = findViewById(R.id.not_join_money);
        businessLogo = findViewById(R.id.business_logo);
        businessName = findViewById(R.id.business_name);
        businessCode = findViewById(R.id.business_code);
        joinMoneyCheck.setOnClickListener(this);
        submitButton = findViewById(R.id.btnSubmit);
        if (businessDetail != null) {
            ImageLoader.loadImageWithDefaults(CashierActivity.this,businessDetail.getLogo(), businessLogo);
            businessName.setText(businessDetail.getName());
           businessCode.setText("系统编号:"+businessDetail.getUsername());
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        joinMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CashierActivity.this.calculatePrice();
            }
        });
        notJoinMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CashierActivity.this.calculatePrice();
            }
        });
        // setText fires the watchers, so calculatePrice first runs here when total or remark is
        // supplied, and otherwise on the first edit.
        if (!TextUtils.isEmpty(total)) {
            joinMoneyEdit.setText(total);
        }
        if (!TextUtils.isEmpty(remark)) {
            notJoinMoneyEdit.setText(remark);
        }
    }

    /**
     * 计算出减免金额及应付全款
     */
    public final void calculatePrice() {
        //不参与减免金额
        BigDecimal notJoinMoney;
        //全款金额
        BigDecimal total;
        BigDecimal discountMoney;
        // Empty or unparsable text counts as zero in both fields.
        String notJoinMoneyStr = notJoinMoneyEdit.getText().toString().trim();
        String totalMoenyStr = joinMoneyEdit.getText().toString().trim();

        notJoinMoney = new BigDecimal(0);
        total = new BigDecimal(0);
        if (!TextUtils.isEmpty(notJoinMoneyStr)) {
            try {
                notJoinMoney = new BigDecimal(notJoinMoneyStr);
            } catch (NumberFormatException e) {
                notJoinMoney = new BigDecimal(0);
            }
        }

        if (!TextUtils.isEmpty(totalMoenyStr)) {
            try {
                total = new BigDecimal(totalMoenyStr);
            } catch (NumberFormatException e) {
                total = new BigDecimal(0);
            }
        }

        // The non-discounted part is capped at the total. Its setText re-enters calculatePrice
        // through the watcher, and on that pass the values are equal, so no further cap happens.
        if (notJoinMoney.compareTo(total) > 0) {
            //不减免金额不能大于全款金额
            notJoinMoney = total;
            notJoinMoneyEdit.setText(totalMoenyStr);
        }
        // Worked example: total 100, non-discounted 10 and rate 0.8 give a discount of 90 × 0.8 =
        // 72, so finalAmount is 28.
        discountMoney = total.subtract(notJoinMoney);
        //减免优惠金额
        discountMoney = discountMoney.multiply(discountRate);
        total = total.subtract(discountMoney);
        //最后实际应付金额
        finalAmount = total.toString();
        helpPayMoney.setText(discountMoney + "");
        needPayMoney.setText("¥" + finalAmount);
        // Submit gets its listener only here, so no order can be created before the observer below
        // is registered.
        if (TextUtils.isEmpty(finalAmount) || "0".equals(finalAmount)) {
            submitButton.setOnClickListener(null);
        } else {
            submitButton.setOnClickListener(this);
        }
        if (quickOrderObserved) {
            return;
        }
        quickOrderObserved = true;
        getViewModel().observe(getViewModel().quickOrder, new Observer<QuickOrderEntity>() {

            @Override
            public void onChanged(QuickOrderEntity userInfo) {
                disLoading();
                // A delivery that arrives while no submit is pending is ignored.
                if (userInfo != null && orderPending) {
                    // A throttled delivery returns with orderPending still true, so a later
                    // delivery can still open payment.
                    if (ClickThrottle.isFastClick()) {
                        return; //重复点击拦截
                    }
                    orderPending = false;
                    orderId = userInfo.getOrder_id();
                    Intent intent = new Intent(CashierActivity.this, PaymentOptions.class);
                    intent.putExtra(PaymentOptions.EXTRA_ID, orderId);
                    intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, userInfo.getTable_name());
                    intent.putExtra(PaymentOptions.EXTRA_MONEY, finalAmount + "");
                    intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_QUICK);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.join_money_check) {
            // Hiding the non-discount field resets it to "0", and through its watcher this
            // recalculates the amount due.
            if (notJoinMoneyLayout.getVisibility() == View.VISIBLE) {
                joinMoneyCheck.setImageResource(R.drawable.business_spec_unchoose);
                notJoinMoneyLayout.setVisibility(View.GONE);
                notJoinMoneyEdit.setText("0");
            } else {
                joinMoneyCheck.setImageResource(R.drawable.business_spec_choose);
                notJoinMoneyLayout.setVisibility(View.VISIBLE);
            }

        } else if (id == R.id.btnSubmit) {
            // A raw Map is used because the values mix strings with the int supply_type.
            Map queryMap = new TreeMap<>();
            queryMap.put("supply_name", shopId + "");
            // pay_total sends the typed amount, not the reduced finalAmount; price_fixed is sent
            // only when that field is non-empty.
            queryMap.put("pay_total", joinMoneyEdit.getText().toString().trim() + "");
            String price_fixed = notJoinMoneyEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(price_fixed)) {
                queryMap.put("price_fixed", price_fixed + "");
            }
            queryMap.put("supply_type", payType);
            // The flag is set before the request so the observer accepts the response.
            orderPending = true;
            showLoading();
            viewModel.createQuickOrder(queryMap);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
