/*
 * Lets the user pick a product category by searching on its name, then hands the chosen category's
 * id and name back to the calling screen as an activity result. A search can start from typed
 * text, a cached history entry or a fixed recommendation grid, and every route ends in
 * searchCategory, which posts the key to the server through http. The reply arrives later in
 * OnMessageResponse, which refills categories and refreshes the list. initData uses the views
 * bound in initViews, so initViews must run first.
 */
package com.shop.app.merchants.merchants.ui;

import com.google.gson.reflect.TypeToken;
import app.merchants.module.main.R;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.HistoryCategoryAdapter;
import app.merchants.adapter.ProductCategoryAdapter;
import app.util2.ACache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.app.merchants.merchants.beans.ProductCategoryBean;
import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductCategory extends BaseActivity implements View.OnClickListener, BusinessResponse {

    public NoScrollGridView recommendGrid;
    public TitleBarView titleBar;
    /**
     * This same list object is handed to ProductCategoryAdapter, so it is always cleared and
     * refilled in place rather than reassigned; a new list would leave the adapter showing the old
     * rows.
     */
    public List<ProductCategoryBean> categories = new ArrayList<>();
    public ProductCategoryAdapter adapter;
    public ListView listView;
    public OkHttps http;

    public EditText searchInput;

    public NoScrollGridView historyGrid;
    public LinearLayout historyLayout;
    public ACache historyCache;
    /**
     * Starts empty and is replaced by the cached array when one exists; each non-empty typed
     * search is appended to it, and repeats are kept.
     */
    public JSONArray history = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_productcategory);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.listview);
        searchInput = findViewById(R.id.leimuEditText);
        findViewById(R.id.searchButton).setOnClickListener(this);
        recommendGrid = findViewById(R.id.tuijianNoScrollGridView);
        historyGrid = findViewById(R.id.historyNoScrollGridView);
        historyLayout = findViewById(R.id.historyLinearLayout);
        findViewById(R.id.shanchuImageView).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
            }
        });
        http = new OkHttps(this);
        http.addResponseListener(this);


        adapter = new ProductCategoryAdapter(this, categories);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ProductCategory.this, Releases.class);
                // Row position i indexes categories directly, which relies on the list rows
                // matching categories one to one.
                intent.putExtra("id", categories.get(i).getCid());
                intent.putExtra("name", categories.get(i).getCname());
                // The result intent carries cid and name back to whichever activity started this
                // one for a result; Releases is only named as the intent's target and is not
                // launched here.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        historyCache = ACache.getInstance(this);
        JSONArray jsonArray = historyCache.getJSONArray("historyProductCategory");
        // The history panel is made visible only when the cache holds an array under this key.
        if (jsonArray != null) {
            historyLayout.setVisibility(View.VISIBLE);
            history = jsonArray;
            final List<String> historyList = new ArrayList<>();
            // Each entry is taken in its string form; an entry that throws is logged and skipped,
            // so historyList can end up shorter than history.
            for (int i = 0, size = history.length(); i < size; i++)
                try {
                    historyList.add(history.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            HistoryCategoryAdapter historyAdapter = new HistoryCategoryAdapter(this, historyList);
            historyGrid.setAdapter(historyAdapter);
            historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a history entry fills the box and searches at once without adding
                    // that entry to history again.
                    searchInput.setText(historyList.get(i));
                    historyLayout.setVisibility(View.GONE);
                    searchCategory(historyList.get(i));
                }
            });
        }

        // Eight fixed suggestions from string resources reuse HistoryCategoryAdapter, the same
        // adapter type as the history grid.
        final List<String> recommendList = new ArrayList<>();
        recommendList.add(getString(R.string.app_string_321));
        recommendList.add(getString(R.string.app_string_322));
        recommendList.add(getString(R.string.app_string_323));
        recommendList.add(getString(R.string.app_string_324));
        recommendList.add(getString(R.string.app_string_325));
        recommendList.add(getString(R.string.app_string_326));
        recommendList.add(getString(R.string.app_string_327));
        recommendList.add(getString(R.string.app_string_328));
        recommendGrid.setAdapter(new HistoryCategoryAdapter(this, recommendList));
        recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike a typed search, a recommendation neither hides the history panel nor is
                // saved to history.
                searchInput.setText(recommendList.get(i));
                searchCategory(recommendList.get(i));
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchButton) {
            // Input is trimmed, so "  shoes " is searched as "shoes", and whitespace-only input
            // counts as empty and only shows the prompt.
            String search = searchInput.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                historyLayout.setVisibility(View.GONE);
                // The whole history array is rewritten to the cache before the request is sent.
                history.put(search);
                historyCache.putJSONArray("historyProductCategory", history);
                searchCategory(search);
            }else
                showMessage("请输入行业信息！");
        } else if (id == R.id.shanchuImageView) {
            historyLayout.setVisibility(View.GONE);
            // Hides the panel and overwrites the cached entry under the same key with an empty
            // string.
            historyCache.putString("historyProductCategory", "");
        }
    }

    /**
     * Sends a single parameter, cname set to key, built by getCanshuPaixu; the reply reaches
     * OnMessageResponse because this activity was registered as the response listener in initData.
     */
    public final void searchCategory(String key) {
        String[] bt = {"cname"};
        String[] cont = {key};
        http.httppost(ApiUrls.productCategoryLowerUrl, http.getCanshuPaixu(bt, cont), true, 1);
    }

    @Override
    public void OnMessageResponse(int what, String content) {
        // A null reply leaves the current list untouched. Otherwise the JSON array is parsed into
        // beans and replaces the list; an empty result shows a notice but still notifies the
        // adapter, so the old rows disappear.
        if (content != null) {
            List<ProductCategoryBean> categoryList = http.getGson().fromJson(content, new TypeToken<List<ProductCategoryBean>>() {
            }.getType());
            categories.clear();
            categories.addAll(categoryList);
            if (categories.size() == 0)
                showMessage("暂无此类目！");
            adapter.notifyDataSetChanged();
        }
    }
}
