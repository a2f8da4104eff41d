/*
 * Agreement screen that shows a header, opens AgreementWeb with type data_rights when the
 * agreement row is tapped, and closes itself on resume once AppSettings reports the data privacy
 * agreement as accepted. Because of this, returning here after accepting finishes the screen.
 */
package com.app.yipinlife.ui.activity;

import app.util2.AppSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.bus.ui.helper.ActivityHelper;

import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.my.agreement.AgreementWeb;

public class SJQYXieYiActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.rlTop)
    public RelativeLayout rlTop;


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_s_j_q_y_xie_yi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityHelper.setTransparentStatusBar(this);
        // Top padding equal to the status bar height keeps the header below the transparent status
        // bar.
        rlTop.setPadding(0, ActivityHelper.getStatusBarHeight(SJQYXieYiActivity.this), 0, 0);

    }

    @OnClick({R.id.ivBack,R.id.lXieYi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.lXieYi:
                Intent intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("type", "data_rights");
                intent.putExtra("title", "用户协议与规则");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, the first one included, so the screen closes at once if the
        // agreement was accepted earlier.
        if (AppSettings.isDataPrivacyAgreed()){
            finish();
        }
    }

    @Override
    public void onDataChange(String key, Object data) {

    }

    @Override
    public boolean onInterceptDataError(String actionType, String messages) {
        return false;
    }
}
