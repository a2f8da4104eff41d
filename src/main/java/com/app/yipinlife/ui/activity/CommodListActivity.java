/*
 * Shows a product list split into category tabs, each tab backed by a CommodityListFragment in a
 * view pager, plus an optional GuQuan panel. initData parses the JSON "params" extra into
 * paramsMap and requests the nav list. When sell_type is "12" and the user is logged in, it also
 * requests the wallet list and GuQuan info. Each answer comes back through onDataChange, keyed by
 * method name. The nav-list answer rebuilds every tab and fragment, a search result from
 * onActivityResult is pushed to every fragment, and onResume refetches wallets once a first wallet
 * answer has arrived.
 */
package com.app.yipinlife.ui.activity;

import app.album.loader.StringUtil;

import app.util.ToastUtil;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletInfo;
import com.app.yipinlife.bean.GuQuanInfoBean;
import com.app.yipinlife.ui.fragment.CommodityListFragment;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.taobaoke.base.BaseActivity;

import common.app.my.abstracts.NoScrollLazyViewPager;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.region.scroll.DataCallbacks;

public class CommodListActivity extends BaseActivity<YPViewModle> {


    @BindView(R.id.titleBar)
    public TitleBarView titleBar;
    @BindView(R.id.category_tab)
    public TabLayout mTlMain;
    @BindView(R.id.viewpage_product_list)
    public NoScrollLazyViewPager mViewPager;
    @BindView(R.id.seach_text)
    public TextView seachText;
    @BindView(R.id.tvGuQuanNum)
    public TextView tvGuQuanNum;
    @BindView(R.id.tvGuQuanJia)
    public TextView tvGuQuanJia;
    @BindView(R.id.tvGuQuanShengYuNum)
    public TextView tvGuQuanShengYuNum;
    @BindView(R.id.lYuanBaoZhuanQu)
    public LinearLayout lYuanBaoZhuanQu;


    /**
     * Last keyword returned by the search screen; null until a result for request code 2000
     * arrives.
     */
    public String keyword;
    public Intent intent;
    /**
     * Raw JSON from the "params" extra; paramsMap is parsed from it.
     */
    public String params;
    public String sell_type;
    /**
     * Query parameters shared by the nav-list request and every fragment; it starts empty so the
     * request still goes out when there is no params extra or parsing fails.
     */
    public Map<String, Object> paramsMap = new HashMap<>();
    /**
     * Pages in tab order; index i belongs to tab i, which the pager and tab listeners and
     * onActivityResult rely on.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Becomes true once the first wallet-list answer arrives; from then on onResume refreshes the
     * GuQuan balance on each return to this screen.
     */
    public boolean hasReqGuQuan;
    /**
     * Title passed to WalletDetailActivity; replaced by the wallet's own name when the wallet list
     * holds a "guquan" entry.
     */
    public String guquanTitle = "我的股权";

    /**
     * Returns the last search keyword as stored, or null before any search result.
     */
    public String getSearchText() {
        return keyword;
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_commod_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        params = getIntent().getStringExtra("params");

        String title = getIntent().getStringExtra("name");
        if (title != null) {
            titleBar.setText(title);
        }

        // paramsMap is replaced only if parsing succeeds; a present stype value is copied under
        // sell_type, which the check below and the fragments read.
        if (params != null && !TextUtils.isEmpty(params)) {
            try {
                paramsMap = gson.fromJson(params, new TypeToken<Map<String, Object>>() {
                }.getType());

                if (paramsMap != null) {
                    if (paramsMap.containsKey("stype")) {
                        sell_type = (String) paramsMap.get("stype");
                        paramsMap.put("sell_type", sell_type);
                    }
                }
            } catch (Exception e) {
                // A malformed params string is only logged; paramsMap keeps its empty default and
                // the page loads without those parameters.
                e.printStackTrace();
            }
        }
        showLoading();
        // The answer arrives in onDataChange as API_GET_NAV_LIST and builds the tabs.
        getViewModel().getmRespository().getNavList(paramsMap);

        if (paramsMap.containsKey("sell_type")) {
            // The GuQuan panel is shown only when sell_type equals the string "12".
            if (paramsMap.get("sell_type") != null && paramsMap.get("sell_type").equals("12")) {
                lYuanBaoZhuanQu.setVisibility(View.VISIBLE);
                // Both requests need a session; a guest is sent to login and this screen is
                // finished, while the rest of initData still runs.
                if (isLogined()) {
                    // 获取当前用户所有钱包列表
                    getViewModel().getmRespository().getWalletList();

                    //获取股权价格和剩余股权数
                    getViewModel().getmRespository().getGuQuanInfo();

                } else {
                    startActivity(LoginFragment.getIntent(this));
                    ToastUtil.showToast("请先登录");
                    finish();
                }
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selecting the tab fires onTabSelected,
                // which sets the same page again.
                mTlMain.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 绑定Tab切换事件
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected text grows to 20 and onTabUnselected returns it to 15, matching the
                // sizes set when tabs are built; a tab without a custom view skips the resize but
                // still drives the pager.
                TextView nameTv;
                View view = tab.getCustomView();
                if (view != null) {
                    nameTv = view.findViewById(R.id.category_name);
                    nameTv.setTextSize(20);
                }
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView nameTv;
                View view = tab.getCustomView();
                if (view != null) {
                    nameTv = view.findViewById(R.id.category_name);
                    nameTv.setTextSize(15);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2000, the code onClick uses for the search
        // screen, is handled.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                // 获取查询的关键字
                keyword = data.getStringExtra("keyword");
                // An empty or null keyword resets the label to the mall_144 string, and that
                // keyword is still passed on to every fragment.
                if (keyword != null && keyword.length() > 0) {
                    seachText.setText(keyword);
                } else {
                    seachText.setText(getString(R.string.mall_144));
                }
                // The cast holds because onDataChange adds only CommodityListFragment instances to
                // fragmentList.
                for (int i = 0; i < fragmentList.size(); i++) {
                    CommodityListFragment fragment = (CommodityListFragment) fragmentList.get(i);
                    fragment.searchText(keyword);
                }
            }
        }
    }

    @Override
    public boolean onInterceptDataError(String method, String errMessage) {
        // No error is handled here; false is returned for every method.
        return false;
    }

    @OnClick({R.id.back, R.id.search, R.id.lGuQuan, R.id.lRenYangZhengShu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                intent = new Intent(CommodListActivity.this, Search.class);
                intent.putExtra("type", "commonSearch");
                // The current label is passed as "key" unless it equals the mall_143 string.
                if (!getString(R.string.mall_143).equals(seachText.getText().toString())) {
                    intent.putExtra("key", seachText.getText().toString());
                }
                startActivityForResult(intent, 2000);
                break;
            case R.id.lGuQuan:
                // guquanTitle keeps its default until a wallet-list answer supplies the wallet's
                // name.
                intent = new Intent(getActivity(), WalletDetailActivity.class);
                intent.putExtra("wallet_type", "guquan");
                intent.putExtra("wallet_title", guquanTitle);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.lRenYangZhengShu:
                startActivity(new Intent(this, ZhengShuListActivity.class));
                break;
        }
    }

    @Override
    public void onDataChange(String method, Object object) {
        // Answers are told apart by method name, and each branch casts object to the type its
        // request returns.
        if (method.equals("API_GET_NAV_LIST")) {
            List<CategoryBean> datas = (List<CategoryBean>) object;
            // A null list leaves the existing tabs and pages as they are.
            if (datas == null) {
                return;
            }

            // Old tabs and pages are dropped first so a repeated answer does not append
            // duplicates.
            fragmentList.clear();
            mTlMain.removeAllTabs();
            // 添加tab和fragment
            CategoryBean categoryBean = new CategoryBean();
            // A leading "全部" tab is inserted into the received list, so n categories give n+1
            // tabs; for example, 3 categories make 4 tabs and 4 fragments.
            categoryBean.setCategory_name("全部");
            datas.add(0, categoryBean);
            for (int i = 0; i < datas.size(); i++) {
                // 添加自定义的tabView
                View view = LayoutInflater.from(this)
                        .inflate(R.layout.mall_tabcategory_item, null, false);
                View leftView = view.findViewById(R.id.left_view);
                ImageView choose = view.findViewById(R.id.product_choose);
                TextView nameTv = view.findViewById(R.id.category_name);
                ColorStateList colorStateList = getResources()
                        .getColorStateList(R.color.main_tab_category_color);
                nameTv.setTextColor(colorStateList);
                choose.setImageResource(R.drawable.main_tabcategory_selector);
                // The first tab starts at the selected size of 20 because it is selected further
                // down.
                if (i == 0) {
                    nameTv.setTextSize(20);
                }
                CategoryBean data = datas.get(i);
                nameTv.setText(data.getCategory_name());
                // left_view shows only on the last tab.
                if (i == datas.size() - 1) {
                    leftView.setVisibility(View.VISIBLE);
                } else {
                    leftView.setVisibility(View.GONE);
                }
                TabLayout.Tab tab = mTlMain.newTab();
                tab.setCustomView(view);
                mTlMain.addTab(tab);

                // The inserted first tab is built with no category id, so its fragment gets
                // paramsMap without cid; each later tab with a non-empty id overwrites cid before
                // serializing.
                if (!StringUtil.isEmpty(data.getCategory_id())) {
                    paramsMap.put("cid", data.getCategory_id());
                }

                // toJson takes a snapshot at this point, so cid values written in later iterations
                // do not reach this fragment.
                CommodityListFragment slideFragment = CommodityListFragment.newInstance(gson.toJson(paramsMap));
                fragmentList.add(slideFragment);
            }

            mViewPager.setAdapter(new DataCallbacks(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(ViewGroup container, int position) {
                    return fragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return fragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return "";
                }
            });
            mViewPager.setScroll(true);
            // The offscreen limit equals the page count, so no page falls outside the kept range.
            mViewPager.setOffscreenPageLimit(fragmentList.size());
            mViewPager.setCurrentItem(0);
            // Tab 0 always exists because the leading tab was added above.
            mTlMain.getTabAt(0).select();
            // Posted so the scroll reset runs after the new tabs are laid out.
            mTlMain.post(new Runnable() {
                @Override
                public void run() {
                    mTlMain.scrollTo(0, 0);
                }
            });
        } else if (method.equals("API_GET_WALLET_LIST")) {
            // Set before parsing, so onResume refetches even when no guquan wallet is found.
            hasReqGuQuan = true;
            WalletInfo walletInfo = (WalletInfo) object;
            //获取到股权数
            if (walletInfo != null && walletInfo.getWallets() != null) {
                // Only the first wallet whose field is "guquan" is used; its balance fills the
                // count and its name becomes the detail title.
                for (int i = 0; i < walletInfo.getWallets().size(); i++) {
                    if ("guquan".equals(walletInfo.getWallets().get(i).getField())) {
                        tvGuQuanNum.setText(walletInfo.getWallets().get(i).getBalance());
                        guquanTitle = walletInfo.getWallets().get(i).getName();
                        return;
                    }
                }
            }
        } else if (method.equals("API_GET_GUQUAN_INFO")) {
            GuQuanInfoBean infoBean = (GuQuanInfoBean) object;
            // Price and remaining count are updated only for a non-null info answer.
            if (infoBean != null) {
                tvGuQuanJia.setText(infoBean.getGuquan_price());
                tvGuQuanShengYuNum.setText(infoBean.getGuquan_shengyu_num());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a first wallet answer, so screens that never requested wallets make no
        // request here.
        if (hasReqGuQuan) {
            getViewModel().getmRespository().getWalletList();
        }
    }
}
