/*
 * Collects an amount and a remark, creates a quick order through the view model, and hands that
 * order to PaymentOptions. Intent extras read in initView prefill the amount and remark and supply
 * intro, which initData sends to the view model to load a user's profile for the header. Both
 * requests report back on the single LiveData from the view model, and observeData tells them
 * apart by tag: get_otherinfo fills the header, while get_quickorder opens the payment screen and
 * closes this one.
 */
package com.shop.app.mall.personalreceipt;

import app.util2.ImageLoader;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import shop.mall.module.R;
import shop.mall.module.R2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.shop.app.mall.personalreceipt.viewmodel.PersonalReceiptModel;

import common.app.base.model.EventData;
import common.app.im.pojo.UserInfo;
import common.app.mall.PaymentOptions;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;
import java.math.BigInteger;

public class PersonalReceiptActivity extends BaseActivity<PersonalReceiptModel> {

    @BindView(R2.id.title_bar)
    TitleBarView titleBar;
    @BindView(R2.id.user_logo)
    ImageView userLogo;
    @BindView(R2.id.user_name)
    TextView userName;
    @BindView(R2.id.pay_price)
    EditText payPrice;
    @BindView(R2.id.remark)
    EditText remarkEdit;
    @BindView(R2.id.xinzeng)
    Button xinzeng;
    @BindView(R2.id.user_tel)
    TextView userTel;

    /**
     * These are overwritten in initView with intent extras, and getStringExtra returns null for a
     * missing key, so they can be null despite the empty defaults.
     */
    private String intro = "";
    private String total = "";
    private String remark = "";

    /**
     * Set from the created order just before PaymentOptions is opened.
     */
    private String orderId = "";

    @Override
    public void initView(View view) {
        super.initView(view);
        // Fills the @BindView fields; every listener and setText below dereferences them, so this
        // has to run first.
        ButterKnife.bind(this);

        String userId = getIntent().getStringExtra("userid");
        intro = getIntent().getStringExtra("intro");
        total = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");

        //关闭
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        //自主收款新增
        xinzeng.setOnClickListener(v -> {
            // Only emptiness is checked here; the trimmed text goes to the server unparsed as
            // total, and the remark may be empty.
            if (TextUtils.isEmpty(payPrice.getText().toString().trim())){
                ToastUtil.showToast(getString(R.string.mall_172));
                return;
            }
            // intro is sent as the uid parameter of the quick order.
            getViewModel().getQuickOrder(intro+"",payPrice.getText().toString().trim(),remarkEdit.getText().toString().trim());
        });

        // A prefilled total is truncated toward zero to a whole number, e.g. "12.75" shows as "12"
        // and "-3.9" as "-3"; a non-numeric value makes the BigDecimal constructor throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(total)){
            BigDecimal decimal = new BigDecimal(total);
            BigInteger integer = decimal.toBigInteger();
            payPrice.setText(integer.toString());
        }

        if (!TextUtils.isEmpty(remark)){
            remarkEdit.setText(remark);
        }


    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_receipt;
    }

    @Override
    public void initData() {
        super.initData();
        // Relies on intro having been read from the intent in initView; the observer is attached
        // right after this request is issued.
        getViewModel().getOtherInfo(intro);
        observeData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 400 matches the startActivityForResult call in observeData; a successful
        // result closes this screen.
        if (resultCode== Activity.RESULT_OK&&requestCode==400){
            finish();
        }
    }

    void observeData(){
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // Status 1 is what the view model's onSuccess sets; a success that carries null
                // data is ignored.
                if (eventData.status== 1){
                    if (eventData.data==null){
                        return;
                    }
                    if (eventData.tag.equals("get_otherinfo")){

                        UserInfo userInfo = (UserInfo) eventData.data;
                        if (userInfo==null){
                            return;
                        }
                        String logo = userInfo.getLogo();
                        ImageLoader.loadImageWithDefaults(PersonalReceiptActivity.this,logo,userLogo);
                        // The nickname and the getSuoTruename value are joined with no separator.
                        userName.setText(userInfo.getNickname()+userInfo.getSuoTruename());
                        userTel.setText(userInfo.getMobile());
                    }else if (eventData.tag.equals("get_quickorder")){

                        QuickOrderEntity entity = (QuickOrderEntity) eventData.data;
                        orderId = entity.getOrder_id();
                        Intent intent = new Intent(PersonalReceiptActivity.this, PaymentOptions.class);
                        intent.putExtra(PaymentOptions.EXTRA_ID, orderId);
                        // The order type is the table name from the response, and the money extra
                        // is always the fixed string "0", not the entered amount.
                        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, entity.getTable_name());
                        intent.putExtra(PaymentOptions.EXTRA_MONEY, "0");
                        intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_USER_QUICK);
                        startActivityForResult(intent,400);
                        // finish() follows straight after starting the payment screen, so this
                        // activity closes while PaymentOptions opens.
                        finish();

                    }
                }else {
                    // Profile failures fall back to a fixed message when info is empty; all other
                    // failures show info as is, even when it is empty.
                    if (eventData.tag.equals("get_otherinfo")){
                        if (TextUtils.isEmpty(eventData.info)){
                            ToastUtil.showToast("支付失败！");
                        }else {
                            ToastUtil.showToast(eventData.info);
                        }

                    }else {
                        ToastUtil.showToast(eventData.info);
                    }
                }
            }
        });
    }
}
