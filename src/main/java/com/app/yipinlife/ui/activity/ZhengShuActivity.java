/*
 * Shows a record (name, number, time and HTML content) loaded for the "id" and "orderid" intent
 * extras, and saves what is drawn on screen as a picture. initData asks the repository for the
 * record. onDataChange fills the text views and sets hasZhengShu. The download button does nothing
 * until that flag is set. Once storage permissions are granted, it saves rlContainer's drawing
 * cache as a JPEG and asks the media scanner to index the file.
 */
package com.app.yipinlife.ui.activity;

import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.ImageFiles;
import app.album.loader.StringUtil;
import app.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yipinlife.bean.ZhengShuBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.ui.view.TitleBarView;

import java.io.File;
import java.util.List;

public class ZhengShuActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.titleBar)
    public TitleBarView titleBar;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvNum)
    public TextView tvNum;

    @BindView(R.id.tvTime)
    public TextView tvTime;

    @BindView(R.id.tvContent)
    public TextView tvContent;

    @BindView(R.id.rlContainer)
    public RelativeLayout rlContainer;


    /**
     * Storage read and write permissions asked for before a picture is saved.
     */
    public String[] VIDEO_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public String id;
    public String orderid;

    public Bitmap bitmap;

    /**
     * Set only when record data has arrived; it gates the download button.
     */
    public boolean hasZhengShu;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_zheng_shu;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ids stay null without an intent, and the request is still sent with them.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            orderid = getIntent().getStringExtra("orderid");
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        showLoading();

        getViewModel().getmRespository().getZhengShu(id,orderid);
    }

    @OnClick(R.id.tvDownLoad)
    public void onClick() {
        // Taps before the record has loaded are ignored, so an empty layout is never saved.
        if (!hasZhengShu) {
            return;
        }

        requestRuntimePermisssions(VIDEO_PERMISSION, new PermissionCallback() {
            @Override
            public void onGranted() {
                // Both the subscription and the observation run on the main thread, so the drawing
                // cache is read on the UI thread.
                Observable.just(true).doOnNext(c -> {
                    // Turning on the drawing cache makes getDrawingCache return a bitmap of what
                    // rlContainer currently shows, or null; on null nothing is saved.
                    rlContainer.setDrawingCacheEnabled(true);
                    //获取当前视图的bitmap
                    bitmap = rlContainer.getDrawingCache();
                    if (bitmap != null) {
                        //保存图片
                        String path = ImageFiles
                                .saveJpegToPictures(bitmap);
                        //最后通知图库更新
                        ZhengShuActivity.this.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .fromFile(new File(path))));
                        // The toast appears only if saving returned a path.
                        if (!StringUtil.isBlank(path)) {
                            ToastUtil.showToast("保存成功");
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe();
            }

            // Denying the permission gives no feedback and saves nothing.
            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void onDataChange(String action, Object obj) {
        if (action.equals("API_GET_ZHENGSHU_DETAIL")) {
            // The flag is set as soon as this action arrives, before the bean's fields are read.
            hasZhengShu = true;
            ZhengShuBean bean = (ZhengShuBean) obj;
            // The nickname is followed by a fixed greeting suffix.
            tvName.setText(bean.getNick_name() + "您好：");
            if (!StringUtil.isEmpty(bean.getContent())) {
                tvContent.setText(Html.fromHtml(bean.getContent()));
            }
            // Appending "" turns wtime into a String before CommonUtils formats it as year and
            // month.
            tvTime.setText(CommonUtils.formatYearMonth(bean.getWtime() + ""));
            tvNum.setText(bean.getNum());
        }
    }

    @Override
    public boolean onInterceptDataError(String action, String error) {
        return false;
    }

    @Override
    public void onDestroy() {
        // Only drops the activity's reference to the captured bitmap.
        if (bitmap != null) {
            bitmap = null;
        }
        super.onDestroy();
    }
}
