/*
 * Screen that shows the invoice approval layout under a title bar whose left button closes the
 * activity and whose right button does nothing.
 */
package com.shop.app.invoice;

import shop.mall.module.LayoutRes;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.base.BaseActivity;
import common.app.ui.view.TitleBarView;

public class ApprovalInvoiceActivity extends BaseActivity {

    @BindView(4742)
    public TitleBarView title_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutRes.activity_invoiceapproval);
        // Binding must follow setContentLayout, since the title bar exists only once the layout is
        // set; title_bar stays null until this call.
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
