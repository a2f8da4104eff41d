/*
 * Builds a merchant's operations report screen, with a header showing the image and name passed as
 * the "img" and "name" intent extras. One POST to the supply report endpoint returns JSON, which
 * is parsed into an OperationReportBean. From that bean the reply handler fills today's income and
 * order count, turns the weekly income map into line chart points, and rebuilds seven stat tiles
 * in a grid. initData creates the grid's list and adapter, the chart's point list and the network
 * client, then sends the request. The handler writes into views bound in initViews.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.ImageLoader;

import com.google.gson.reflect.TypeToken;
import shop.mall.merchants.module.IdRes;
import shop.mall.merchants.module.LayoutRes;
import shop.mall.merchants.module.MipmapRes;
import shop.mall.merchants.module.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.OperationReportAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;
import com.shop.app.merchants.merchants.beans.OperationReportBean;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.CircularImage;
import common.app.pojo.PageViewData;
import common.app.ui.view.LineChartView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 运营报表
 */
public class OperationReport extends BaseActivity implements View.OnClickListener,
        BusinessResponse {
    public TitleBarView title_bar;

    /**
     * Header name, today's income and today's order count.
     */
    public TextView    nameText, jineTextView, dingdanTextView;
    public CircularImage headimg;
    public LineChartView line_chart_view;
    /**
     * Chart point list, reused and refilled on each reply.
     */
    public List<PageViewData> pageViewList;
    public Intent        intent;
    public GridView        gridView;
    /**
     * Backing list shared with columnAdapter. It is changed in place so the adapter sees the new
     * tiles.
     */
    public List<BusinessColumnBeans> columnList;
    public OperationReportAdapter columnAdapter;
    public OkHttps okHttps;
    
    /**
     * The request code is not checked, since this screen sends only one request.
     */
    @Override
    public void OnMessageResponse(int what, String json) {
        if (null != json) {
            OperationReportBean reportJson = okHttps
                    .getGson().fromJson(json,
                            new TypeToken<OperationReportBean>() {
                            }.getType());
            OperationReportBean reportBean = reportJson;
            // A reply without the weekly income map is ignored as a whole, so neither today's
            // figures nor the tiles are updated.
            if (null == reportBean || null == reportBean.getIncome_week()) {
                return;
            }
            //显示今日交易
            jineTextView.setText(reportBean.getIncome_today() + "");
            //显示今日订单
            dingdanTextView.setText(reportBean.getOrder_today() + "");
            //显示交易数据折线图
            showIncomeChart(reportBean.getIncome_week());
            //显示各项统计数据
            showColumns(reportBean);
        }
    }
    
    
    
    /**
     * Turns each map entry into one chart point, using the key as the label and the value parsed
     * as a float; a value of "12.5" becomes a point of 12.5. Points follow the map's key iteration
     * order. A value that is not a number makes parseFloat throw NumberFormatException.
     */
    public final void showIncomeChart(Map<String, String> map) {
        // Clearing first keeps points from an earlier reply off the chart.
        pageViewList.clear();
        Set<String> keys = map.keySet();
        for (String key : keys) { 
            System.out.println("key:" + key);
            System.out.println(map.get(key).toString());
            pageViewList.add(new PageViewData(0, Float
                    .parseFloat(map.get(key).toString()), key));
        }
        line_chart_view.setDataTotal(pageViewList);
    }


    /**
     * Sends only the parameters getCanshuPaixu builds with no arguments; request code 1 is not
     * checked by the handler.
     */
    public final void requestReport() {
        okHttps.httppost(ApiUrls.supplyReportUrl,
                okHttps.getCanshuPaixu(), true, 1);
    }

    public final void showColumns(OperationReportBean reportBean) {
        // The list is cleared before the seven tiles are added, so a repeated reply does not
        // duplicate them. The add order sets the tile order in the grid.
        columnList.clear();
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_314), MipmapRes.yunyingbaobiao1,
                reportBean.getBrowse_product_today() + ""));//商品浏览次数
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_315), MipmapRes.yunyingbaobiao2,
                reportBean.getFavorite_today() + ""));//被收藏商品数
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_316), MipmapRes.yunyingbaobiao3,
                reportBean.getCart_today() + ""));//被加入购物车数
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_317), MipmapRes.yunyingbaobiao5,
                reportBean.getWait_pay() + ""));//待付款订单
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_318), MipmapRes.yunyingbaobiao6,
                reportBean.getWait_send() + ""));//待配送订单
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_319), MipmapRes.yunyingbaobiao7,
                reportBean.getIncome_yestoday() + ""));//昨日交易
        columnList.add(new BusinessColumnBeans("", getString(
                StringRes.app_string_320), MipmapRes.yunyingbaobiao8,
                reportBean.getIncome_today() + ""));//今日交易
        
        // The adapter holds this same list object, so notifying it is enough to redraw the grid.
        columnAdapter.notifyDataSetChanged();
        
    }

    @Override
    public void initViews() {
        super.initViews();
        title_bar = (TitleBarView) findViewById(IdRes.title_bar);
        gridView = (GridView) findViewById(IdRes.content_view);
        line_chart_view = (LineChartView) findViewById(IdRes.line_chart_view);
        headimg = (CircularImage) findViewById(IdRes.headimg);
        nameText = (TextView) findViewById(IdRes.nameTextView);
        jineTextView = (TextView) findViewById(IdRes.jineTextView);
        dingdanTextView = (TextView) findViewById(IdRes.dingdanTextView);
    }
    
    @Override
    public void onClick(View v) {
    }
    
    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        ImageLoader.loadImageWithLogo(this, intent.getStringExtra("img"),
                headimg);
        nameText.setText(intent.getStringExtra("name"));
        title_bar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            
            @Override
            public void rightClick() {
            }
            
            @Override
            public void leftClick() {
                finish();
            }
        });

        // The tile list and adapter must exist before the request goes out, because showColumns
        // clears and notifies them.
        columnList = new ArrayList<BusinessColumnBeans>();
        columnAdapter = new OperationReportAdapter(this,
                columnList);
        gridView.setAdapter(columnAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            }
        });
        
        // The listener is registered before requestReport so that the reply is delivered to
        // OnMessageResponse.
        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
        requestReport();
        // showIncomeChart clears and fills this list when a reply comes back.
        pageViewList = new ArrayList<PageViewData>();
        // Sets the chart's eight colours, all with full alpha of 255.
        line_chart_view.setChartColors(Color.argb(255, 225, 250, 250),
                Color.argb(255, 234, 234, 250),
                Color.argb(255, 74, 208, 204),
                Color.argb(255, 105, 210, 249), Color.argb(255, 203, 203, 203),
                Color.argb(255, 255, 255, 255),
                Color.argb(255, 105, 210, 249),
                Color.argb(255, 105, 210, 249));
    }
    
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_operationreport);
    }
}
