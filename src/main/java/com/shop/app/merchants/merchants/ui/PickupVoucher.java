/*
 * Shows the pickup voucher screen: it sets its layout, binds the title bar and makes the bar's
 * left button close the activity, while clicks and the right button do nothing.
 */
package com.shop.app.merchants.merchants.ui;

import android.os.Bundle;
import android.view.View;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import shop.mall.merchants.module.IdRes;
import shop.mall.merchants.module.LayoutRes;

// 提货券
public class PickupVoucher extends BaseActivity implements View.OnClickListener {
    public TitleBarView title_bar;
    
    @Override
    public void onClick(View v) {
        
    }
    
    @Override
    public void initViews() {
        super.initViews();
        title_bar = (TitleBarView) findViewById(IdRes.title_bar);
    }
    
    @Override
    public void initData() {
        super.initData();
        // title_bar must already be bound by initViews before this listener is set on it.
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            
            @Override
            public void rightClick() {
            }
            
            @Override
            public void leftClick() {
                finish();
            }
        });
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_pickupvoucher);
    }
}
