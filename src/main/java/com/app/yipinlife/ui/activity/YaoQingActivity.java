/*
 * Shows share images for the item whose id arrives in the "id" intent extra, and shares that item
 * when the invite button is tapped. initData reads the id and asks the repository for the image
 * list. onDataChange splits the comma-separated answer and fills up to three image views, in
 * order.
 */
package com.app.yipinlife.ui.activity;

import app.album.loader.StringUtil;
import app.util2.ImageLoader;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.yipinlife.bean.ProductImgBean;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.jinxiufeiyi.app.R;
import com.shop.app.taobaoke.base.BaseActivity;

import share.sdk.SharePresenter;

public class YaoQingActivity extends BaseActivity<YPViewModle> {

    @BindView(R.id.ivOne)
    public ImageView ivOne;

    @BindView(R.id.ivTwo)
    public ImageView ivTwo;

    @BindView(R.id.ivThree)
    public ImageView ivThree;

    public String id;

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_yao_qing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id is null when the extra is missing, and the request and share calls use it as it
        // is.
        id = getIntent().getStringExtra("id");

        showLoading();

        getViewModel().getmRespository().getShareProductImgList(id);
    }

    @OnClick(R.id.tvYaoQing)
    public void onClick() {
        // Shares with type "experience", the same id used to load the images, and no third
        // argument.
        new SharePresenter(this).shareAndOpen("experience", id, null);
    }

    @Override
    public void onDataChange(String action, Object obj) {
        if (action.equals("API_GET_SHARE_PRODUCT_IMG_LIST")) {
            ProductImgBean bean = (ProductImgBean) obj;
            // Nothing changes when the bean is null or its image list is empty.
            if (bean != null && !StringUtil.isEmpty(bean.getImage_list())) {
                // Example: "a,b,c,d" fills all three views and ignores "d"; "a,b" fills only ivOne
                // and ivTwo. A view is made visible only if it gets a URL.
                String[] urls = bean.getImage_list().split(",");
                if (urls != null) {
                    if (urls.length > 0) {
                        ivOne.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithDefaults(this, urls[0], ivOne);
                    }

                    if (urls.length > 1) {
                        ivTwo.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithDefaults(this, urls[1], ivTwo);
                    }

                    if (urls.length > 2) {
                        ivThree.setVisibility(View.VISIBLE);
                        ImageLoader.loadImageWithDefaults(this, urls[2], ivThree);
                    }
                }
            }
        }
    }

    @Override
    public boolean onInterceptDataError(String action, String error) {
        // Returns false for every error and leaves the image views as they are.
        return false;
    }
}
