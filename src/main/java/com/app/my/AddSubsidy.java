/*
 * Placeholder screen whose only behaviour is a title bar back button that finishes the activity.
 * The layout is set in onCreate, the bar is found in initViews and its listener is attached in
 * initData, which needs the bar already looked up.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class AddSubsidy extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_addsubsidy);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Left empty, although the class registers itself as a click listener type.
     */
    @Override
    public void onClick(View v) {

    }

}
