/*
 * Lets the user type a place name, runs a point-of-interest search through MapHelper on every text
 * change, shows the hits in a list, and returns the tapped hit to the caller as an activity
 * result. The pois list is shared: the search callback refills it in place, and the adapter that
 * was handed the same list is then told to redraw. cityName comes from the launching intent, or
 * from a string resource on the first search if the intent had none, and is reused for later
 * searches. onCreate must bind the views before initViews attaches listeners and creates the
 * adapter that the callback relies on.
 */
package common.app.mall;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.mall.ui2.PoiSearchAdapter;
import app.util.ToastUtil;
import app.util2.Logger;
import app.util2.MapHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;

import common.app.base.base.BaseActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChatMapSeachActivity extends BaseActivity {

    @BindView(IdRes.img_back)
    public ImageView imgBack;
    @BindView(IdRes.main_search_address)
    public EditText mainSearchAddress;
    @BindView(IdRes.search)
    public LinearLayout search;
    @BindView(IdRes.group_search_parent)
    public LinearLayout groupSearchParent;
    @BindView(IdRes.main_search_pois)
    public ListView mainSearchPois;

    public PoiSearchAdapter adapter;
    public List<PoiInfo> pois = new ArrayList<>();
    /**
     * Set only by a list tap, just before its fields are copied into the result intent.
     */
    public PoiInfo selectedPoi; // 当前选中的POI点信息
    public String cityName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the map SDK with the application context before any search can run.
        SDKInitializer.initialize(getApplicationContext());
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.activity_chat_seach_map);
        // Binding after setContentView lets the view lookups find the inflated layout.
        ButterKnife.bind(this);
        try {
            // When the extra is absent this stays null until searchPois fills in the default.
            cityName = getIntent().getStringExtra("cityName");
            initViews();
        } catch (Exception e) {
        }
    }

    // 隐藏键盘
    public final void hideKeyboard() {
        // peekDecorView returns null if no window decor exists yet, so the keyboard call is
        // skipped in that case.
        View currentView = getWindow().peekDecorView();
        if (currentView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    // 搜索地点
    public final void searchPois(String query) {
        // A null or empty query starts no search and leaves the previous results in the list.
        if (!(query == null || TextUtils.isEmpty(query))) {

            if (cityName == null) {
                cityName = getString(StringRes.common_3_7_string_48);
            }

            MapHelper.searchPoiWithCallback(new MapHelper.PoiCallback() {
                @Override
                public void onPoiResults(List<PoiInfo> poiInfos) {
                    // An empty or null result keeps the old list and shows a message built from
                    // the city, the query and two string resources.
                    if (poiInfos != null && poiInfos.size() > 0) {
                        // Clearing before addAll replaces the results rather than appending to
                        // them.
                        pois.clear();
                        pois.addAll(poiInfos);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast("很抱歉,在"+cityName+getString(StringRes.common_3_7_string_49)+query+getString(StringRes.common_3_7_string_50));
                    }
                }
            }, this.cityName, query);
        }
    }

    public final void initViews() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new PoiSearchAdapter(this, pois);
        mainSearchPois.setAdapter(adapter);
        mainSearchPois.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same pois list the adapter shows.
                selectedPoi = pois.get(position);
                Intent intent = new Intent();
                Logger.logMessage("shop", getString(StringRes.common_3_7_string_47) + new Gson().toJson(selectedPoi));
                intent.putExtra("latitude", selectedPoi.location.latitude);
                intent.putExtra("longitude", selectedPoi.location.longitude);
                // Concatenating with an empty string turns a null name or city into the text
                // "null" rather than a null extra.
                intent.putExtra("address", ""+selectedPoi.name);
                intent.putExtra("city", ""+selectedPoi.city);
                // The caller receives latitude and longitude as doubles, and address and city as
                // strings.
                setResult(RESULT_OK, intent);
                finish();
            }

        });

        mainSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the full field text, so every keystroke searches the whole current entry.
                String query = mainSearchAddress.getText().toString();
                searchPois(query);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
