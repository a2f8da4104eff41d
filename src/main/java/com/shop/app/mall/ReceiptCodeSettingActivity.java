/*
 * Form that collects an amount and a second value and returns them to ReceiptCodeActivity. The
 * "type" extra, 0 by default, decides the hints, the label and whether the second field accepts
 * only decimal numbers. The confirm button trims both fields, requires a non-empty amount, and
 * returns both strings as RESULT_OK extras "xiaofei" and "nojoin" before finishing.
 */
package com.shop.app.mall;

import module.mall.main.R;
import module.mall.main.R2;

import app.bus.ui.helper.ActivityHelper;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class ReceiptCodeSettingActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R2.id.top)
    public LinearLayout top;
    @BindView(R2.id.xiaofei_price)
    public EditText xiaofeiPrice;
    @BindView(R2.id.not_join_money)
    public EditText notJoinMoney;
    @BindView(R2.id.nojoin)
    public TextView nojoin;
    @BindView(R2.id.xinzeng)
    public Button xinzeng;
    public int type = 0;//0线上 1线下

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the extra ReceiptCodeActivity puts; any value other than 0 is treated as type
        // 1.
        type = getIntent().getIntExtra("type",0);
        initLayout(R.layout.activity_receipt_code_setting);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // The status bar is made transparent on every API level except 22, with top padded by its
        // height.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityHelper.setTransparentStatusBar(this);
            int height = ActivityHelper.getStatusBarHeight(this);
            top.setPadding(0, height, 0, 0);
        }
        if (type == 0){
            xiaofeiPrice.setHint(getString(R.string.input_jine));
            notJoinMoney.setHint(getString(R.string.input_beizhu));
        }else {
            // In type 1 the nojoin label and second hint change, and the second field takes
            // decimal numbers only.
            nojoin.setText(getString(R.string.mall_725));
            xiaofeiPrice.setHint(getString(R.string.input_jine));
            notJoinMoney.setHint(getString(R.string.mall_186));
            // The two flags combine by bitwise OR: the numeric keyboard with a decimal point
            // allowed.
            notJoinMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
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
        xinzeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so an entry of only spaces counts as empty.
                String xiaofei = xiaofeiPrice.getText().toString().trim();
                String notjoin = notJoinMoney.getText().toString().trim();
                // An empty amount shows a toast and keeps the screen open; the second field is
                // optional.
                if (TextUtils.isEmpty(xiaofei)) {
                    ToastUtil.showToast(getString(R.string.mall_186));
                    return;
                }
                if (TextUtils.isEmpty(notjoin)) {
                    notjoin = "";//备注传过去
                }
                // setResult hands this Intent to ReceiptCodeActivity.onActivityResult, which reads
                // both extras; the class set on it plays no part in that.
                Intent intent = new Intent(ReceiptCodeSettingActivity.this, ReceiptCodeActivity.class);
                intent.putExtra("xiaofei", xiaofei);
                intent.putExtra("nojoin", notjoin);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }
}
