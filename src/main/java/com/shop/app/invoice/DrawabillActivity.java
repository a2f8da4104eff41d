/*
 * Screen that shows the invoice layout under a title bar; the left title button finishes the
 * activity and the right one has no action.
 */
package com.shop.app.invoice;

import shop.mall.module.LayoutRes;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

public class DrawabillActivity extends BaseActivity {

    @BindView(4742)
    public TitleBarView title_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_invoice);
        ButterKnife.bind(this);

        // The listener is attached after binding, since title_bar is null until ButterKnife.bind
        // runs.
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }
}
