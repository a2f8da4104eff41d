/*
 * Screen that only inflates activity_pin_dan_center and makes the status bar transparent; it
 * requests no data, so its data callback does nothing and its error callback just returns false.
 */
package com.app.yipinlife.ui.activity;

import android.os.Bundle;

import app.bus.ui.helper.ActivityHelper;

import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

public class PinDanCenterActivity extends BaseActivity<YPViewModle> {

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_pin_dan_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.setTransparentStatusBar(this);

    }

    @Override
    public void onDataChange(String key, Object data) {

    }

    @Override
    public boolean onInterceptDataError(String actionType, String messages) {
        return false;
    }
}
