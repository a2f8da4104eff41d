/*
 * Shows a paged, searchable list of brands and opens the commodity list for a tapped brand.
 * initData and loadData send the current page and keyword to MallViewModel.loadBrands. The brands
 * observer merges each result into brandList, advances page and ends whichever pull gesture
 * refreshType records. The gesture listener, the search clicks and the observer all share page,
 * keyword and refreshType, so requests should go through initData for the first page or loadData
 * for the next one.
 */
package com.shop.app.mall;

import app.util.ToastUtil;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import com.shop.mall.R;
import com.shop.mall.R2;
import com.shop.mall.support.page.view.setup.PageSetup;

import mall.data.remote.MallViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shop.app.mall.adapter.BrandAdapter;
import com.shop.app.mall.bean.BrandBean;

import common.app.base.model.http.bean.PageData;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BrandActivity extends BaseActivity<MallViewModel> {
    Gson gson = new Gson();
    @BindView(R2.id.back)
    public ImageView back;
    @BindView(R2.id.seach_text)
    public EditText seachText;
    @BindView(R2.id.seach_img)
    public ImageView seachImg;
    @BindView(R2.id.search)
    public LinearLayout search;
    @BindView(R2.id.shoping_car)
    public TextView shopingCar;
    public ListView listView;
    public BrandAdapter adapter;
    public View noDataView;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_brand;
    }

    /**
     * The same list instance is handed to the adapter, so click positions index straight into it.
     */
    public List<BrandBean> brandList = new ArrayList<>();
    /**
     * 1-based number of the page the next request asks for; the observer increments it after every
     * non-null response.
     */
    public int page = 1;
    public PullToRefreshLayout refreshLayout;
    /**
     * 0 for loads no gesture started, 1 for pull-to-refresh and 2 for load-more; it decides which
     * finish call the observer makes.
     */
    public int refreshType = 0;
    public String keyword="";

    @Override
    public void initView(View v) {
        super.initView(v);
        ButterKnife.bind(this);
        new PageSetup();
        refreshLayout = findViewById(R.id.refresh_view);
        listView = findViewById(R.id.list_view);
        adapter = new BrandAdapter(this);
        noDataView = findViewById(R.id.nodata);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 2;
                loadData();
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshType = 1;
                initData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BrandActivity.this, CommodityList.class);
                intent.putExtra("fromActivity", "brand");
                // The brand id is turned into a string by concatenation, because the extra is read
                // as text.
                intent.putExtra("brand_id", brandList.get(position).getBrand_id() + "");
                startActivity(intent);
            }
        });
        getViewModel().observe(getViewModel().brands, new Observer<PageData<BrandBean>>() {

            @Override
            public void onChanged(PageData<BrandBean> userInfo) {
                disLoading();
                if (userInfo != null) {
                    // A first-page response replaces the list; any later page is appended.
                    if (page == 1) {
                        brandList.clear();
                    }
                    // An empty later page only shows a toast; page still advances below, so after
                    // an empty page 3 the next load-more asks for page 4.
                    if (page > 1 && (userInfo.getData() == null || userInfo.getData().size() < 1)) {
                        ToastUtil.showToast(getString(R.string.mall_135));
                    }
                    if (userInfo.getData() != null) {
                        brandList.addAll(userInfo.getData());
                    }
                    // The placeholder view replaces the list whenever no brand is held, including
                    // after an empty first page.
                    if (brandList == null || brandList.size() < 1) {
                        noDataView.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Success finishes the gesture with 0 and a null response with 1; for
                    // refreshType 0 neither finish call is made.
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(0);
                    } else if (refreshType == 2) {
                        refreshLayout.finishLoadMore(0);
                    }
                    adapter.setBrands(brandList);
                    adapter.notifyDataSetChanged();
                    // For example, after the first page loads page becomes 2, so the next
                    // load-more requests page 2.
                    page++;
                } else {
                    if (refreshType == 1) {
                        refreshLayout.finishRefresh(1);
                    } else if (refreshType == 2) {
                        refreshLayout.finishLoadMore(1);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Restarting at page 1 makes the observer clear the old list when the response arrives.
        page = 1;
        loadData();
    }

    public final void loadData() {
        showLoading();
        // TreeMap keeps the keys in sorted order, keyword before page.
        Map<String, String> queryMap = new TreeMap<>();
        queryMap.put("page", page + "");
        queryMap.put("keyword", keyword);
        viewModel.loadBrands(queryMap);
    }

    @OnClick({R2.id.back, R2.id.seach_img,R2.id.shoping_car})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.seach_img||id==R.id.shoping_car) {
            keyword=seachText.getText().toString();
            if(keyword==null){
                keyword="";
            }
            initData();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
