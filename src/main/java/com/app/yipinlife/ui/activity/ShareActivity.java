/*
 * Shows the user's share poster and shares it on tap. initData sets the button and requests the
 * share data. When API_GET_SHARE_DATA arrives with data, onDataChange fills the title, content,
 * url and QR image.
 */
package com.app.yipinlife.ui.activity;

import app.util2.ImageLoader;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.base.share.bean.ShareData;

import share.sdk.SharePresenter;

/**
 * 分享赚钱: the user's share poster (user/share/GetShareData, type share) and a button that shares it.
 */
public class ShareActivity extends BaseActivity<YPViewModle> {

    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    public void initData(Bundle savedInstanceState) {
        // The button does not read the loaded ShareData; it passes only the type "share" with two
        // nulls, so it is wired independently of the poster.
        findViewById(R.id.btShare).setOnClickListener(v -> new SharePresenter(this).shareAndOpen("share", null, null));
        getViewModel().getmRespository().getShareData();
    }

    @Override
    public void onDataChange(String key, Object data) {
        // A null answer leaves the views as laid out.
        if (key.equals("API_GET_SHARE_DATA") && data != null) {
            ShareData share = (ShareData) data;
            ((TextView) findViewById(R.id.tvTitle)).setText(share.getTitle());
            ((TextView) findViewById(R.id.tvContent)).setText(share.getContent());
            ((TextView) findViewById(R.id.tvUrl)).setText(share.getUrl());
            ImageLoader.loadImageWithDefaults(this, share.getQrcode(), (ImageView) findViewById(R.id.ivQrcode));
        }
    }

    @Override
    public boolean onInterceptDataError(String msg, String tag) {
        return false;
    }
}
