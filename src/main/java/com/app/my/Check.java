/*
 * Shows the activity_check layout with a title bar whose back action closes the screen and whose
 * right action opens MySubsidy. initViews must run before initData, because initData attaches the
 * listener to the title bar found there.
 */
package com.app.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class Check extends BaseActivity implements View.OnClickListener{

    public TitleBarView titleBar;
    /**
     * Replaced with a new MySubsidy intent on each right-side tap.
     */
    public Intent intent = null;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_check);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
    }

    public void initData() {
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                intent = new Intent(Check.this, MySubsidy.class);
                startActivity(intent);
            }
        });

    }

}
