/*
 * Loads the ad configuration when opened and closes the screen with a toast once the watch count
 * has reached the configured daily limit.
 */
package com.app.yipinlife.ui.activity;

import app.album.loader.StringUtil;

import app.util.ToastUtil;

import android.os.Bundle;

import com.app.yipinlife.bean.AdConfigBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

public class LiuLiangHongLiActivity extends BaseActivity<YPViewModle> {


    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_liu_liang_hong_li;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The answer arrives in onDataChange as API_GET_AD_CONFIG.
        getViewModel().getmRespository().getAdConfig();
    }

    @Override
    public boolean onInterceptDataError(String method, String errMessage) {
        return false;
    }

    @Override
    public void onDataChange(String method, Object object) {
        if (method.equals("API_GET_AD_CONFIG")) {
            AdConfigBean adConfigBean = (AdConfigBean) object;
            // An empty limit leaves 0, and no cap is checked; for example, limit "3" with
            // watch_num 3 or more finishes the screen, while watch_num 2 keeps it open.
            int limitDay = 0;
            if (!StringUtil.isEmpty(adConfigBean.getWatch_ad_limit_day())) {
                limitDay = Integer.parseInt(adConfigBean.getWatch_ad_limit_day());
            }
            if (limitDay != 0) {
                if (adConfigBean.getWatch_num() >= limitDay) {
                    ToastUtil.showToast("今日观看次数已用完");
                    finish();
                }
            }
        }
    }
}
