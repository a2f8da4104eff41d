/*
 * Shows a paged, searchable list of brands and opens a product list for the tapped brand. Requests
 * go through the view model's repository with the current page and keyword; the reply arrives in
 * onDataChange under TBK_GET_BRAND_LIST, which fills brandList and advances pageNo. brandList is
 * the same object the adapter holds, so clearing or appending to it changes what the list shows
 * once notifyDataSetChanged runs. loadMode records which pull gesture started a request so the
 * matching indicator can be closed on success or on error.
 */
package com.shop.app.taobaoke.malltab;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import app.shop.mall.module.R2;
import OooO0oo.OooOoo0.OooO00o.o00O00o.Strings;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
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
import butterknife.OnClick;

import com.shop.app.taobaoke.base.BaseActivity;
import com.shop.app.taobaoke.commt.adapter.BrandAdapter;
import com.shop.app.taobaoke.malltab.bean.BaseBrandBean;
import com.shop.app.taobaoke.malltab.bean.BrandBean;
import com.shop.app.taobaoke.viewmodel.MainViewModle;

import common.app.ui.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BrandActivity extends BaseActivity<MainViewModle> {

    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.seach_img)
    ImageView seachImg;
    @BindView(R2.id.seach_text)
    EditText  seachText;
    @BindView(R2.id.search)
    LinearLayout   search;
    @BindView(R2.id.shoping_car)
    TextView  shopingCar;
    private List<BrandBean> brandList = new ArrayList<>();
    /**
     * The page to request next; refreshBrandList resets it to 1 and each brand list reply raises
     * it by one.
     */
    private int pageNo = 1;
    private String searchKeyword = "";
    PullToRefreshLayout refreshLayout;
    ListView listView;
    BrandAdapter brandAdapter;
    private View noDataView;

    @Override
    public void initData(Bundle bundle) {
        refreshLayout = findViewById(IdRes.refresh_view);
        listView =  findViewById(IdRes.list_view);
        brandAdapter = new BrandAdapter(this);
        noDataView = findViewById(IdRes.nodata);
        listView.setAdapter(brandAdapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The mode is set before the request so the reply or the error knows which
                // indicator to close; load more keeps pageNo, which already points past the last
                // page received.
                loadMode = 1;
                refreshBrandList();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMode = 2;
                requestBrandList();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(BrandActivity.this, CommodityListTbk.class);
                intent.putExtra("fromActivity","productlists");
                // The brand id goes in the params the list sends with each request.
                intent.putExtra("params", "{\"brand_id\":\"" + brandList.get(i).getBrand_id() + "\"}");
                startActivity(intent);
            }
        });
        // The first load runs with loadMode still 0, so no pull indicator is closed when it
        // answers.
        refreshBrandList();
    }

    @Override
    public int initLayout(Bundle bundle) {
        return LayoutRes.activity_brand_tbk;
    }
    private void requestBrandList() {
        showLoading();
        getViewModel().getmRespository().getBrandList(pageNo,searchKeyword);
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R2.id.back, R2.id.seach_img, R2.id.shoping_car})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R2.id.back:
                finish();
                break;
            case R2.id.seach_img:
            case R2.id.shoping_car:
                // Both ids start a new search from page 1 with whatever text is typed so far, an
                // empty string included.
                searchKeyword = seachText.getText().toString();
                if (searchKeyword == null){
                    searchKeyword = "";
                }
                refreshBrandList();
                break;
        }
    }
    public void refreshBrandList(){
        pageNo = 1;
        requestBrandList();
    }
    private int loadMode = 0; //1 下拉刷新  2 上拉加载

    @Override
    public void onDataChange(String message, Object data) {
        if (message.equals("TBK_GET_BRAND_LIST") ){
            BaseBrandBean brandBeanBase = (BaseBrandBean)data;
            // pageNo still names the page that was just requested here. Example: the first reply
            // has pageNo 1, so the list is cleared and refilled and pageNo becomes 2; a load more
            // then asks for page 2, appends it, and leaves pageNo at 3.
            if (pageNo == 1){
                brandList.clear();
            }
            // An empty later page only shows a toast; pageNo still advances below.
            if (pageNo > 1){
                if (brandBeanBase.getData() == null || brandBeanBase.getData().size() < 1){
                    ToastUtil.showToast(getString(Strings.tbkmal_string_60));
                }
            }
            if (brandBeanBase.getData() != null){
                brandList.addAll(brandBeanBase.getData());
            }
            // The empty view replaces the whole refresh layout only when no brand is held after
            // merging.
            if (brandList == null || brandList.size() < 1){
                noDataView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (loadMode == 1){
                refreshLayout.finishRefresh(0);
            } else if (loadMode == 2) {
                refreshLayout.finishLoadMore(0);
            }

            brandAdapter.setBrandList(brandList);
            brandAdapter.notifyDataSetChanged();
            pageNo ++;
        }
    }

    @Override
    public boolean onInterceptDataError(String message, String cmdex) {
        // Closes the open indicator with 1, where a good reply closes it with 0.
        if (loadMode == 1){
            refreshLayout.finishRefresh(1);
        } else if (loadMode == 2) {
            refreshLayout.finishLoadMore(1);
        }
        return false;
    }
}
