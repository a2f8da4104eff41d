/*
 * Shows a screen whose title bar closes it with the left button and opens AddSubsidy with the
 * right button. initData attaches the listener to the title bar found in initViews, so it must run
 * after that lookup.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class MySubsidy extends BaseActivity implements View.OnClickListener {


    public Intent intent;

    public TitleBarView titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_mysubsidy);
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
                // Each tap replaces the stored intent and starts a new AddSubsidy screen, and
                // nothing is read back from it.
                intent = new Intent(MySubsidy.this, AddSubsidy.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
