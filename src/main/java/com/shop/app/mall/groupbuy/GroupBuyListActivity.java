package com.shop.app.mall.groupbuy;

import shop.mall.app.R;
import OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha.MiaoShaPresenterImpl;
import OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha.MiaoShaView;

import android.os.Bundle;
import android.widget.ListView;

import com.shop.app.mall.miaosha.adapter.MiaoShaListAdapter;
import com.shop.app.mall.miaosha.bean.MiaoShaProductBean;

import common.app.mall.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy list that AdvertRouter's "groupby" link opens: the first page of buyer/groupbuy/Lists,
 * loaded by the flash-sale screen's presenter and shown by its adapter.
 */
public class GroupBuyListActivity extends BaseActivity implements MiaoShaView {

    public List<MiaoShaProductBean> products = new ArrayList<>();
    public MiaoShaListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_groupbuylist);
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new MiaoShaListAdapter(this, products);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
        new MiaoShaPresenterImpl(this, this).loadPage(1);
    }

    @Override
    public void showProducts(List<MiaoShaProductBean> products, int page) {
        if (products != null) this.products.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showError() {
    }
}
