/*
 * Home screen with a scrolling notice line and image buttons that either close the screen or open
 * other activities. The notice starts scrolling in initData and again in each onResume, and stops
 * in onStop, so it runs only while the screen is visible. Clicks reach onClick through the
 * ButterKnife binding, which dispatches on the view id.
 */
package com.app.yipinlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.bus.ui.helper.ActivityHelper;

import com.app.view.AutoScrollTextView;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

public class SJQYHomeActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.tvNotice)
    public AutoScrollTextView tvNotice;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_s_j_q_y_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.setTransparentStatusBar(this);

        // 设置滚动文字
        tvNotice.setText("播报中：您的小树又长高了");
        // initScroll is given the window manager after the text is set and before the first
        // startScroll call.
        tvNotice.initScroll(this.getActivity().getWindowManager());
        // 启动滚动
        tvNotice.startScroll();
    }

    @OnClick({R.id.ivShouYiJiFen, R.id.ivBack,R.id.ivZhuanQian,R.id.ivPinDanJiFen,R.id.ivZhiShu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivShouYiJiFen:
                // This assigns the intent field declared at the end of the class; the local named
                // intent in the next case is declared later in the switch, so it is not in scope
                // here.
                intent = new Intent(this.getActivity(), CommodListActivity.class);
                intent.putExtra("fromActivity", "productlists");
                // params is a JSON string handed as-is to CommodListActivity.
                intent.putExtra("params", "{\"stype\":\"7\"}");
                intent.putExtra("name", "额度专区");
                startActivity(intent);
                break;

            case R.id.ivZhuanQian:
                Intent intent = new Intent(this, PinDanCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.ivPinDanJiFen:
                Intent i = new Intent(this.getActivity(), VideoListActivity.class);
                startActivity(i);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a call that comes after the view field has been unbound.
        if (tvNotice != null) {
            tvNotice.startScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tvNotice != null) {
            tvNotice.stopScroll();
        }
    }


    @Override
    public void onDataChange(String key, Object data) {

    }

    @Override
    public boolean onInterceptDataError(String actionType, String messages) {
        return false;
    }

    public Intent intent;
}
