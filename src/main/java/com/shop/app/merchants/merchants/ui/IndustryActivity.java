/*
 * Lets the user pick an industry from a server list that can be narrowed by typing, and returns
 * the chosen id and name to the caller. allIndustries holds everything loaded, while
 * shownIndustries backs the adapter. The search watcher rebuilds shownIndustries from
 * allIndustries on every keystroke and then notifies the adapter. The request is sent from
 * initData, and the adapter plus the row click handler are created only when the reply arrives.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;
import com.shop.app.merchants.IdRes;
import com.shop.app.merchants.LayoutRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.IndustryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.shop.app.merchants.merchants.beans.IndustryBean;
import com.shop.app.merchants.merchants.beans.IndustryDataBean;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity implements BusinessResponse{
	public TitleBarView titleBar;
	public GridView gridView;
	public ListView listView;
	public IndustryAdapter adapter;
	public OkHttps http;
	/**
	 * Holds the launching intent until a row is tapped, then it is replaced by the result intent.
	 */
	public Intent requestIntent;
	public List<IndustryDataBean> allIndustries = new ArrayList<IndustryDataBean>();
	
	public EditText searchEdit; 
	public List<IndustryDataBean> shownIndustries = new ArrayList<IndustryDataBean>();
	
	@Override
	public void OnMessageResponse(int requestCode, String json) {
		if (null != json) {
			// Every non-null reply is treated as the industry list, whatever its request code,
			// since only one request is ever sent.
			IndustryBean beans = http.getGson().fromJson(json, new TypeToken<IndustryBean>(){}.getType());
			allIndustries.clear();
			shownIndustries.clear();
			// Both lists start with the same items, so the first display is unfiltered.
			allIndustries.addAll(beans.getData());
			shownIndustries.addAll(beans.getData());
			// A new adapter and click listener are set on each reply. The "name" extra read from
			// the launching intent is passed to the adapter.
			adapter = new IndustryAdapter(this,shownIndustries,requestIntent.getStringExtra("name"));
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// This intent only carries the result; the caller reads its "id" and "name"
					// extras, taken from the filtered list at the tapped position.
					requestIntent = new Intent(IndustryActivity.this, ApplicationStoreActivity.class);
					requestIntent.putExtra("id", shownIndustries.get(position).getId());
					requestIntent.putExtra("name", shownIndustries.get(position).getName());
					setResult(RESULT_OK, requestIntent);
					finish();
				}
			});
		}
	}
	
	public final void requestIndustries(){
		String[] keys = {"limit"};
        // Asks the server for at most 100 industries.
        String[] values = {"100"};
		http.httppost(ApiUrls.industryListUrl, http.getCanshuPaixu(keys,values), true, 1);
	}
	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		gridView = (GridView)this.findViewById(IdRes.gridview);
		listView = (ListView)this.findViewById(IdRes.listview);
		searchEdit = (EditText)findViewById(IdRes.seach);
		
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String key = searchEdit.getText().toString();
				// Typing before any data has loaded is ignored. This also keeps the code from
				// reaching the adapter, which is created only by a reply.
				if(allIndustries == null || allIndustries.size() < 1){
					return;
				}
				shownIndustries.clear();
				// Clearing the search box restores the full list.
				if (TextUtils.isEmpty(key)) {
					shownIndustries.addAll(allIndustries);
					adapter.notifyDataSetChanged();
					return;
				}
				for(int i = 0; i < allIndustries.size(); i++){
					// Matching is a case-sensitive substring test. For example, "Food" matches
					// "Fast Food" but not "food retail".
					if(allIndustries.get(i).getName().contains(key)){
						shownIndustries.add(allIndustries.get(i));
					}
				}
				adapter.notifyDataSetChanged();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable editable) {}
		});
	}
	
	@Override
	public void initData() {
		super.initData();
		// Must be set before the reply arrives, because OnMessageResponse reads the "name" extra
		// from it.
		requestIntent = getIntent();
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			
			@Override
			public void rightClick() {}
			
			@Override
			public void leftClick() {
				IndustryActivity.this.finish();
			}
		});
		
		http = new OkHttps(this);
		http.addResponseListener(this);
		requestIndustries();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_industry);// 获取布局对象ID
	}
}
