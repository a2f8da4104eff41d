/*
 * Financial detail screen that shows only a title bar whose left button closes it; onClick handles
 * no view ids.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class FinancialDetailActivity extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;

    public FinancialDetailActivity() {
        // getInstance is called only for its effect; the returned repository is not kept in a
        // field.
        DataRepository.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_financial_detail);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();
        // titleBar is set in initViews, so this depends on initViews having run first.
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();

            }

            // The right button has no action.
            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
