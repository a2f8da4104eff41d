/*
 * Shows the merchant's product specifications in a list and switches to an empty-state view when
 * there are none. initData builds the adapter over the shared hessages list, creates the OkHttps
 * client and sends the first load. Each response with request code 1 replaces the list's contents
 * in place, and the adapter is then notified. The list is reloaded when the add screen returns
 * RESULT_OK and when the adapter reports an edit.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.IdRes;
import com.shop.app.merchants.LayoutRes;
import com.shop.app.merchants.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.SpecificationAdapter;
import app.ui.callback.ItemActionCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.shop.app.merchants.merchants.beans.CommoditySpecificationBean;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CommoditySpecification extends BaseActivity implements View.OnClickListener,BusinessResponse{
	public ListView listView;
	/**
	 * Backing list handed to the adapter; it is refreshed with clear and addAll rather than
	 * reassigned, so the adapter keeps pointing at the live data.
	 */
	public List<CommoditySpecificationBean> hessages = new ArrayList<CommoditySpecificationBean>();
	public OkHttps http;
	public SpecificationAdapter adapter;
	public TitleBarView titleBar;
	public NoDataView noDataView;
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void OnMessageResponse(int requestCode, String json) {
		if (json != null) {
			if(requestCode == 1){
				// Gson parses the response body as a JSON array of specification beans.
				List<CommoditySpecificationBean> messages = http.getGson().fromJson(json, new TypeToken<List<CommoditySpecificationBean>>(){}.getType());
				// A null parse result shows the empty view and returns before the list is touched,
				// so earlier items stay in hessages but are hidden.
				if (messages == null) {
					setContentVisible(false);
					return;
				}
				hessages.clear();
				hessages.addAll(messages);
				// A valid but empty array, for example "[]", also ends on the no-data view.
				if(hessages.size() == 0) {
					setContentVisible(false);
				} else {
					setContentVisible(true);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	// 无数据时候管理
	public final void setContentVisible(boolean hasData) {
		if (hasData) {
			listView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void loadSpecifications(){
		// Request code 1 routes the reply to the only branch OnMessageResponse handles.
		http.httppost(ApiUrls.productSpecBySupplyUrl, http.getCanshuPaixu(), true, 1);
	}
	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView)this.findViewById(IdRes.title_bar);
		listView = (ListView)this.findViewById(IdRes.listview);
		noDataView = (NoDataView)this.findViewById(IdRes.no);
	}
	
	@Override
	public void initData() {
		super.initData();
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			
			@Override
			public void rightClick() {
				Intent intent = new Intent(CommoditySpecification.this, AddCommoditySpecification.class);
				// Request code 1 here is matched in onActivityResult to trigger a reload.
				CommoditySpecification.this.startActivityForResult(intent,1);
			}
			
			@Override
			public void leftClick() {
				CommoditySpecification.this.finish();
			}
		});
		titleBar.setRightText(getString(StringRes.skill_add_btn));
		// The list stays visible until the first reply decides between list and empty view.
		setContentVisible(true);
		
		adapter = new SpecificationAdapter(this,hessages);
		listView.setAdapter(adapter);
		adapter.setListener(new ItemActionCallback(){

			@Override
			public void setDelete(int position) {
				
			}

			@Override
			public void setEdit(int position) {
				// This callback fires only from rows of loaded data, so http already exists by the
				// time it runs.
				loadSpecifications();//编辑后，重新加载数据
			}

			@Override
			public void setChecked(int position) {
				
			}
			
		});
		
		
		// http must be created before loadSpecifications runs below, because that method
		// dereferences it.
		http = new OkHttps(this);
		http.addResponseListener(this);
		
		loadSpecifications();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when the add screen reports success; cancelled or unrelated results leave
		// the list unchanged.
		if(resultCode == RESULT_OK && requestCode == 1){
			loadSpecifications();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_commodityspecification);// 获取布局对象ID
	}
}
