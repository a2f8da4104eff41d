/*
 * Runs the product keyword search screen: a hot-keyword list, a saved search history and a
 * category picker popup. onCreateView calls initView before initData, because initData wires
 * listeners onto the views that initView looks up. History is kept oldest-first as a JSON string
 * array in the default SharedPreferences under "seachHistory", and is shown newest-first. OkHttps
 * replies reach OnMessageResponse, which fills the hot keywords (code 1) or the category list
 * (code 2). doSearch records the keyword, then opens CommodityListTbk with the keyword and any
 * chosen category id and title.
 */
package app.search.fragment;

import app.region.scroll.DataCallbacks;
import app.util.ToastUtil;
import app.util2.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.Strings;
import app.mall.supply.view.ItemClickListener;
import app.search.ui.SearchTypePopup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.shop.app.taobaoke.commt.adapter.CustomListView;
import com.shop.app.taobaoke.malltab.CommodityListTbk;
import com.shop.app.taobaoke.malltab.MySearch;
import com.shop.app.taobaoke.malltab.adapter.SeachHistoryListAdapter;
import com.shop.app.taobaoke.malltab.adapter.SeachHotListAdapter;

import common.app.base.fragment.mall.model.NavBean;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements DataCallbacks.DataListener,
        BusinessResponse, View.OnClickListener {

    private CustomListView hotList;
    private ListView historyList;
    private TextView typeText;
    private EditText searchEdit;

    private SharedPreferences prefs;
    private Gson jsonHelper;

    /**
     * Saved history, oldest first; initData replaces this object with the list parsed from
     * preferences.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * The history in display order, newest first, which the history click handler indexes into.
     */
    private List<String> historyShown = new ArrayList<>();
    private List<String> hotKeywords = new ArrayList<>();

    private SeachHistoryListAdapter historyAdapter;
    private SeachHotListAdapter hotAdapter;
    private OkHttps http;
    private SearchTypePopup typePopup;
    private List<NavBean> navList;

    private Intent intent;
    /**
     * Both stay "" until a category is picked in the popup, and are sent as extras on every
     * search.
     */
    private String title = "",cid = "";

    /**
     * An empty reply leaves the earlier data untouched; until a code 2 reply arrives, navList
     * stays null and the category popup will not open.
     */
    @Override
    public void OnMessageResponse(int url, String jo) {
        // 1：热门搜索词，2：搜索分类
        switch (url) {
            case 1:
                if (!TextUtils.isEmpty(jo)) {
                    List<String> keywordList = http.getGson().fromJson(jo, new TypeToken<List<String>>() {
                    }.getType());
                    // clear and addAll keep the same list object that the hot adapter was built
                    // with and that the hot-list click handler indexes into.
                    hotKeywords.clear();
                    hotKeywords.addAll(keywordList);
                    hotAdapter.refresh();
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(jo)) {
                    navList = http.getGson().fromJson(jo, new TypeToken<List<NavBean>>() {
                    }.getType());
                }
                break;
        }
    }



    /**
     * Takes the trimmed text; an empty keyword only shows a toast. Otherwise every equal entry is
     * removed and the keyword is appended as newest, so [a, b, c] searched with "a" becomes [b, c,
     * a]. The list is then saved and the result screen is opened.
     */
    private void doSearch() {
        String keyword = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            int count = searchHistory.size();
            for (int i = 0; i < count; i++) {
                if (searchHistory.get(i).equals(keyword)) {
                    searchHistory.remove(i);
                    // Removing shifts later items down by one, so i and count are stepped back to
                    // recheck the same slot within the shorter list.
                    i--;
                    count--;
                }
            }
            searchHistory.add(keyword);
            // Deduping never grows the list and only one entry is added, so dropping the oldest
            // entry once keeps a list of at most 20 at no more than 20.
            if (searchHistory.size() > 20) {
                searchHistory.remove(0);
            }
            prefs.edit().putString("seachHistory", jsonHelper.toJson(searchHistory)).apply();

            intent = new Intent(getActivity(), CommodityListTbk.class);
            intent.putExtra("fromActivity", "keyword");
            intent.putExtra("keyword", keyword);
            intent.putExtra("cid", cid);
            intent.putExtra("title",title);
            intent.putExtra("isToSearch",true);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(Strings.tbkmal_string_66));
        }
    }

    private void initData() {
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        jsonHelper = new Gson();

        typePopup = new SearchTypePopup(getActivity());
        typePopup.setItemListener(new SearchTypePopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {

                typePopup.dismiss();
                // link_objid must contain "=": the cid is the part after the first "=", so
                // "cid=12" gives "12". A value with no "=" makes text[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] text = navList.get(position).getLink_objid().split("=");

                cid = text[1];
                title = navList.get(position).getName();
                typeText.setText(navList.get(position).getName());
            }
        });

        hotList.setDividerHeight(CommonUtils.dpToPx(getActivity(), 10));
        hotList.setDividerWidth(CommonUtils.dpToPx(getActivity(), 10));
        // A single blank placeholder fills the hot list until a code 1 reply replaces it; tapping
        // it puts "" in the box, and doSearch then only shows the toast.
        hotKeywords.add("");
        hotAdapter = new SeachHotListAdapter(getActivity(), hotKeywords);
        hotList.setAdapter(hotAdapter);

        historyAdapter = new SeachHistoryListAdapter(getActivity());
        historyList.setAdapter(historyAdapter);
        hotList.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.setText(hotKeywords.get(position));
                doSearch();
            }
        });

        // Stored oldest-first, so copying backwards shows [a, b, c] as c, b, a. An empty or blank
        // string leaves the history list empty.
        String seachHistory = prefs.getString("seachHistory", "");
        historyShown.clear();
        if (!(seachHistory == null || seachHistory.trim().length() == 0)) {
            searchHistory = jsonHelper.fromJson(seachHistory, new TypeToken<List<String>>() {
            }.getType());
            for (int i = searchHistory.size() - 1; i >= 0; i--) {
                historyShown.add(searchHistory.get(i));
            }
            historyAdapter.setData(historyShown);
            historyAdapter.notifyDataSetChanged();
        }

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.setText(historyShown.get(position));
                doSearch();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only IME_NULL starts a search, but returning true consumes every editor action.
                if (actionId == EditorInfo.IME_NULL) {
                    doSearch();
                }
                return true;
            }
        });

        http = new OkHttps(getActivity());
        http.addResponseListener(this);
    }

    /**
     * Registers this fragment as click handler for the clear, category and search views. It also
     * prefills the box from the host's keyword, so the host activity must be a MySearch or the
     * cast throws ClassCastException.
     */
    private void initView(View view) {
        historyList = (ListView) view.findViewById(IdRes.seach_history_list);
        hotList = (CustomListView) view.findViewById(IdRes.seach_hot_list);
        view.findViewById(IdRes.clean_history).setOnClickListener(this);

        typeText = (TextView)view.findViewById(IdRes.seact_type);
        typeText.setOnClickListener(this);

        searchEdit = (EditText) view.findViewById(IdRes.seach_edit);

        view.findViewById(IdRes.search).setOnClickListener(this);

        if(!TextUtils.isEmpty(((MySearch)getActivity()).keyword)) {
            searchEdit.setText(((MySearch)getActivity()).keyword);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Empties both lists and saves Gson's "[]", which initData later parses back into an empty
        // list.
        if (id == IdRes.clean_history) {
            searchHistory.clear();
            historyShown.clear();
            historyAdapter.notifyDataSetChanged();
            prefs.edit().putString("seachHistory", jsonHelper.toJson(searchHistory)).apply();
        } else if (id == IdRes.search) {
            doSearch();
        } else if (id == IdRes.seact_type) {
            // Does nothing until a code 2 reply has set navList.
            if(navList == null) {
                return;
            }
            typePopup.showItems(typeText, navList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.searchfragment_tbk, container, false);
        initView(view);
        initData();
        return view;
    }

}
