/*
 * Forgot-password screen that shows only a title bar. initViews finds the bar, and initData makes
 * its left button close the screen, while the right button has no action.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class ForgetPassword extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_forgetpassword);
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


    @Override
    public void onClick(View v) {
        // No view ids are handled, so clicks passed here have no effect.
        switch (v.getId()) {

        }
    }
}
