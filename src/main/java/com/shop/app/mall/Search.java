/*
 * Search screen that turns intent extras into a search target (searchType) and a result mode
 * (searchMode). It stores up to 20 past keywords as a JSON string list in default
 * SharedPreferences under "seachHistory" and shows them newest first. performSearch saves the
 * keyword, then either returns it to the caller with setResult or starts a result list activity,
 * and finishes in every case except default. onResume calls initData, so the history reloads and
 * the listeners are set again on each resume.
 */
package com.shop.app.mall;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mall.lib.R;
import app.mall.supply.view.SearchTypePopup;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.app.mall.adapter.SeachHistoryListAdapter;
import com.shop.app.offlineshop.businesslist.ZenmeLixList2;

import common.app.mall.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class Search extends BaseActivity implements View.OnClickListener {

	private ListView historyList;
	private EditText searchEdit;
	private RelativeLayout popLayout;
	private TextView typeView;

	// 0商品，1店铺，
	private String searchType = "product";
	/**
	 * For product and shop searches this decides whether the result goes back to the caller or a
	 * new activity is started. "offline" also locks the type popup.
	 */
	private String searchMode = "other";

	private Intent intent;

	private Gson jsonParser;
	private SharedPreferences prefs;
	/**
	 * Stored order is oldest first; displayHistory is the reversed copy the adapter shows. For
	 * example, stored ["a","b","c"] is shown as c, b, a.
	 */
	private List<String> searchHistory = new ArrayList<String>();
	private List<String> displayHistory = new ArrayList<String>();

	private SearchTypePopup typePopup;
	private SeachHistoryListAdapter historyAdapter;

	private String presetKeyword = "";
	private String businessId = "";
	private boolean showPopup = true;

	private String industryId;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// "shop", "product" and "offline" each set their own mode. Any other type keeps mode
		// "other". With no type extra, searchType stays "product" and results start CommodityList.
		if (getIntent() != null && getIntent().getStringExtra("type") != null) {
			searchType = getIntent().getStringExtra("type");
			if (searchType != null && searchType.equals("shop")) {
				searchMode = "shop";
			} else if (searchType.equals("product")) {
				searchMode = "productdlist";
			} else if (searchType.equals("offline")) {
				searchMode = "offline";
				industryId = getIntent().getStringExtra("mIndustryId");
			}
		} else {
			searchMode = "other";
		}
		// May be null; initViews skips both null and the literal text "null".
		presetKeyword = getIntent().getStringExtra("key");
		businessId = getIntent().getStringExtra("businessId");// 商家uid
		showPopup = getIntent().getBooleanExtra("showPop", true);
		// commonSearch hides the type popup whatever showPop says.
		if(searchType.equals("commonSearch")){
			showPopup = false;
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		jsonParser = new Gson();
		typePopup = new SearchTypePopup(this);
		initLayout(R.layout.activity_search);
	}

	@Override
	public void initViews() {
		super.initViews();
		typeView = (TextView) findViewById(R.id.seact_type);
		searchEdit = (EditText) findViewById(R.id.seach_edit);
		if(presetKeyword!=null && !"null".equals(presetKeyword)) {
			searchEdit.setText(presetKeyword);
		}
		historyList = (ListView) findViewById(R.id.seach_history_list);
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.clean_history).setOnClickListener(this);
		findViewById(R.id.seact_type).setOnClickListener(this);
		
		historyAdapter = new SeachHistoryListAdapter(this);
		historyList.setAdapter(historyAdapter);
		
		if (searchType.equals("shop") || searchType.equals("offline")) {
			typeView.setText(getString(R.string.mall_189));
		}
		
		popLayout = (RelativeLayout) findViewById(R.id.pop_layout);
		if(!showPopup){
			popLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// A blank stored string skips parsing and leaves searchHistory as it is in memory.
		String wordsStr = prefs.getString("seachHistory", "");
		displayHistory.clear();
		if (wordsStr != null && wordsStr.trim().length() > 0) {
			Type listType = new TypeToken<List<String>>() {
			}.getType();
			searchHistory = jsonParser.fromJson(wordsStr, listType);
			// Builds the newest-first display list by walking the stored list backwards.
			for (int i = searchHistory.size() - 1; i >= 0; i--) {
				displayHistory.add(searchHistory.get(i));
			}
			historyAdapter.setHistories(displayHistory);
			historyAdapter.notifyDataSetChanged();
		}
		typePopup.setItemListener(new SearchTypePopup.OnTypeSelectedListener() {

			@Override
			public void onTypeSelected(int selected) {
				typePopup.dismiss();
				// Index 0 selects product; any other index selects shop.
				if (selected == 0) {
					searchType = "product";
					typeView.setText(getString(R.string.mall_190));
				} else {
					searchType = "shop";
					typeView.setText(getString(R.string.mall_191));
				}
			}
		});
		
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes displayHistory, the same newest-first list the adapter shows.
				searchEdit.setText(displayHistory.get(position));
				performSearch();
			}
		});
		
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int keyCode, KeyEvent arg2)
            {
            	// Only IME_NULL starts a search. Returning true consumes the event either way.
            	if ((keyCode == EditorInfo.IME_NULL)) {
                    // The keyword is read from the edit text inside performSearch.
                    performSearch();
		         }
	                
                return true;
            }
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	private void performSearch() {
		String keyWord = searchEdit.getText().toString().trim();
		// An empty keyword skips the history update, but the switch below still runs with it.
		if (keyWord.length() > 0) {
			// 增加和更新搜索历史
			for (int i = 0; i < searchHistory.size(); i++) {
				// Removes every copy of the keyword. i-- re-checks the element that shifted into
				// the removed slot.
				if (searchHistory.get(i).equals(keyWord)) {
					searchHistory.remove(i);
					i--;
				}
			}
			// The keyword is appended as the newest entry, so searching again moves it to the end.
			searchHistory.add(keyWord);
			// Duplicates are removed first, so the list is at most one over the limit. For
			// example, 20 entries plus a new one gives 21, and the oldest at index 0 is dropped.
			if(searchHistory.size()>20) {
				searchHistory.remove(0);
			}
			// apply() writes in the background; the in-memory list is already up to date.
			prefs.edit().putString("seachHistory", jsonParser.toJson(searchHistory)).apply();
		}
		// 开始搜索
		switch (searchType) {
		case "product":
			// productdlist mode hands this intent back as the result; other modes open
			// CommodityList directly.
			intent = new Intent(this, CommodityList.class);
			intent.putExtra("fromActivity", "keyword");
			intent.putExtra("keyword", keyWord);
			intent.putExtra("uid", businessId);
			if ("productdlist".equals(searchMode)){
				setResult(Activity.RESULT_OK, intent);
			}else{
				startActivity(intent);
			}
			finish();
			break;
		case "shop":
			intent = new Intent(this, ShopList.class);
			intent.putExtra("keyword", keyWord);
			// 返回搜索结果
			if ("shop".equals(searchMode)) {
				setResult(Activity.RESULT_OK, intent);
			} else {
				startActivity(intent);
			}
			finish();
			break;
		case "offline":
			// Offline always opens the list activity and passes the industry id read in onCreate.
			intent = new Intent(this, ZenmeLixList2.class);
			intent.putExtra("keyword", keyWord);
			intent.putExtra("mIndustryId", industryId);
			startActivity(intent);
			finish();
			break;
		case "commonSearch":
			// Returns only the keyword to the caller; the two cases below do the same.
			intent = new Intent();
			intent.putExtra("keyword", keyWord);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case "TYPE_SKILL_goods":
			intent = new Intent();
			intent.putExtra("keyword", keyWord);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
			case "skill":
			intent = new Intent();
			intent.putExtra("keyword", keyWord);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		// Unknown types neither search nor finish, so the screen stays open.
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.back) {
			finish();

		} else if (i == R.id.search) {
			performSearch();

		} else if (i == R.id.clean_history) {
			// Clears both lists, then saves the empty list as "[]".
			searchHistory.clear();
			displayHistory.clear();
			historyAdapter.notifyDataSetChanged();
			prefs.edit().putString("seachHistory", jsonParser.toJson(searchHistory)).apply();

		} else if (i == R.id.seact_type) {
			// In offline mode the type cannot be changed.
			if ("offline".equals(searchMode)) {
				return;
			}
			typePopup.toggle(typeView);

		}
	}
}
