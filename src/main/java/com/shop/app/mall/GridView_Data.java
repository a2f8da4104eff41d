/*
 * Shows a grid of products that a presenter loads, with the presenter configured from the
 * launching intent. initData reads the title and a "type" string and turns that string into a
 * key-value map. It then builds the presenter from the map, wires the title bar and refresh
 * gestures, attaches the adapter, and starts the presenter. The presenter reports back through
 * showProducts or showError, and both end the refresh and load-more indicators.
 */
package com.shop.app.mall;

import module.mall.main.R;
import app.mall.supply.view.DetailActionView;
import app.mall.supply.view.ProductGridPresenter;
import app.mall.supply.view.ProductResultView;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.shop.app.mall.adapter.GridView_DataAdapter;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GridView_Data extends BaseActivity implements ProductResultView {
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public GridView gridView;
    public GridView_DataAdapter adapter;
    public Intent intent;
    public DetailActionView presenter;

    public GridView_Data() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_gridviewdata);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        gridView = (GridView) findViewById(R.id.content_view);
    }

    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        titleBar.setText(intent.getStringExtra("title"));
        String type = intent.getStringExtra("type");

        // "type" holds key:value pairs separated by ';'
        Map<String,Object> map= new TreeMap<>();
        // Parsing example: "cat:5;brand:2" gives {brand=2, cat=5}. A part without ':' is skipped,
        // only the first two fields of "a:1:2" are used, and a repeated key keeps its last value.
        // An empty or missing string leaves the map empty.
        if (!TextUtils.isEmpty(type)) {
            String[] ids = type.split(";");
            for (int i = 0; i < ids.length; i++) {
                String[] curId = ids[i].split(":");
                if (curId.length > 1) {
                    map.put(curId[0], curId[1]);
                }
            }
        }
        presenter = new ProductGridPresenter(this,this,map);

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                presenter.onAddToCart();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                presenter.onBuyNow();
            }
        });

        adapter = new GridView_DataAdapter(GridView_Data.this);
        gridView.setAdapter(adapter);

        // Started only after the adapter exists, because showProducts writes into it.
        presenter.start();
    }

    @Override
    public void showProducts(List<ProductEntity> products) {
        // A null list keeps the adapter's current products but still refreshes the grid and ends
        // both indicators.
        if (products != null) {
            adapter.setProducts(products);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.refreshFinish(0);
        refreshLayout.loadMoreFinish(0);
    }

    @Override
    public void showError() {
        refreshLayout.refreshFinish(1);
        refreshLayout.loadMoreFinish(1);
    }
}
