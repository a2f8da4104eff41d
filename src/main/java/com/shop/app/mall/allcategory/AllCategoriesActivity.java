/*
 * Shows one level of a merchant's category tree in a ListView and routes taps either deeper or to
 * a product list. initData reads the merchant id and an optional parent id from the launching
 * Intent, builds the adapter over the classifications list, asks AllCategoryModel for that
 * parent's children and then observes the model's EventData. Each successful result replaces the
 * list contents and records the level of the first entry. That level decides whether a tap opens
 * another instance of this screen or CommodityList.
 */
package com.shop.app.mall.allcategory;

import app.ui.callback.ItemActionCallback;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import com.shop.mall.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import app.merchants.classification.ClassificationAdapter;

import com.shop.app.mall.CommodityList;
import com.shop.app.mall.allcategory.viewmodel.AllCategoryModel;
import com.shop.app.merchants.beans.ClassificationBean;

import common.app.base.model.EventData;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AllCategoriesActivity extends BaseActivity<AllCategoryModel> {

    public TitleBarView titleBar;
    public ListView listView;
    /**
     * Backing list handed to the adapter's constructor; results refill it in place and it is never
     * reassigned.
     */
    public List<ClassificationBean.ClassificationDataBean> classifications = new ArrayList<>();
    public ClassificationAdapter adapter;
    public String businessId;
    /**
     * Starts as the launching Intent and is overwritten with the outgoing one when a deeper
     * category screen is opened.
     */
    public Intent intent;
    /**
     * Stays "0" unless the launcher passes a non-empty parent_id, so a screen opened without one
     * requests the children of "0".
     */
    public String parentId = "0";//上级id
    /**
     * Taken from getCeng of the first loaded item; an empty result leaves the earlier value in
     * place.
     */
    public int level = 0;//级数
    public NoDataView noDataView;

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.list_view);
        noDataView = findViewById(R.id.no);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_all_categories;
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        businessId = getIntent().getStringExtra("businessId");
        // Only null ends the screen here, before any listener or observer is set up; an empty
        // string passes and is sent with the request as is.
        if (businessId == null) {
            finish();
            return;
        }
        // The title bar text is set only together with a parent id, so a screen opened without
        // parent_id leaves the title untouched.
        if (!TextUtils.isEmpty(intent.getStringExtra("parent_id"))) {
            parentId = intent.getStringExtra("parent_id");
            titleBar.setText(intent.getStringExtra("title"));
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

        adapter = new ClassificationAdapter(this, classifications);
        adapter.setEditListener(new ItemActionCallback() {
            @Override
            public void setDelete(int position) {
            }

            @Override
            public void setEdit(int position) {
                // Example: if the first item reported 2, a tap opens this screen again with the
                // tapped category as parent_id and the same businessId; at 1 or 0 the tap goes to
                // CommodityList instead.
                if (level > 1) {
                    intent = new Intent(AllCategoriesActivity.this, AllCategoriesActivity.class);
                    intent.putExtra("parent_id", classifications.get(position).getCategory_id());
                    intent.putExtra("title", classifications.get(position).getCategory_name());
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(AllCategoriesActivity.this, CommodityList.class);
                    intent.putExtra("fromActivity", "business_class");
                    intent.putExtra("scateId", classifications.get(position).getCategory_id() + "");
                    intent.putExtra("uid", businessId);
                    startActivity(intent);
                }

            }

            @Override
            public void setChecked(int position) {
            }
        });
        listView.setAdapter(adapter);
        // The request is fired before the observer is attached; LiveData still hands the latest
        // value to an observer once its lifecycle owner is active.
        loadAllCategories();

        observeCategories();
    }

    public final void loadAllCategories() {
        getViewModel().getAllCategory(businessId, parentId);
    }

    /**
     * Exactly one of the list and the empty-state view is visible after each call.
     */
    public final void setListVisible(boolean visible) {
        if (visible) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void observeCategories() {
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData eventData) {
                // Status 1 is the success path; any other status only shows the info text as a
                // toast and leaves the list as it was.
                if (eventData.status == 1) {

                    if (eventData.data == null) {
                        return;
                    }

                    // Only events tagged all_category update the list; other tags arriving on the
                    // same LiveData are ignored.
                    if (eventData.tag.equals("all_category")) {
                        ClassificationBean classificationBean = (ClassificationBean) eventData.data;

                        classifications.clear();
                        classifications.addAll(classificationBean.getData());

                        if (classifications.size() == 0) {
                            setListVisible(false);
                        } else {
                            level = classifications.get(0).getCeng();
                            setListVisible(true);
                        }
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showToast(eventData.info);
                }
            }
        });
    }
}
