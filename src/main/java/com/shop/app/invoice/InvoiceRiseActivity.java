/*
 * Shows the activity_invoicerise layout with a title bar whose left button closes the screen,
 * while its right button does nothing.
 */
package com.shop.app.invoice;

import com.mall.module.LayoutRes;
import com.mall.module.R2;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

public class InvoiceRiseActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView title_bar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_invoicerise);
        // Must follow setContentLayout so title_bar can be found in the layout.
        ButterKnife.bind(this);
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
