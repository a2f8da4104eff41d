/*
 * Builds the home screen's category tab strip and its paged content, and sends the header buttons
 * to the scan, chat and search screens. initData first rebuilds the tabs from the JSON cached
 * under API_GET_NAV_LIST and then asks the repository for the nav list. onDataChange caches every
 * result it receives and rebuilds the tabs again when the nav list arrives. showTabs keeps
 * fragmentList, the TabLayout and the pager adapter in step: one entry per category plus a fixed
 * leading tab. Two listeners keep the selected tab and the pager page in sync, and chat opens only
 * for a signed-in account after the storage permission is granted.
 */
package com.app.yipinlife.ui.fragment;

import app.bus.ui.helper.ActivityHelper;
import app.region.adapter.FragmentListPagerAdapter;
import app.region.scroll.DataCallbacks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.ui.base3.BaseViewModelFragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.App;
import com.app.yipinlife.viewmodel.YPViewModle;
import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.fragment.MallClassFragment;

import app.album.loader.StringUtil;
import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util2.ACache;
import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;
import common.app.my.abstracts.LazyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeMainFragment extends BaseViewModelFragment<YPViewModle> implements DataCallbacks.DataListener {

    @BindView(R.id.tvAddr)
    public TextView tvAddr;
    @BindView(R.id.category_tab)
    public TabLayout mTlMain;
    @BindView(R.id.viewpage_product_list)
    public LazyViewPager mViewPager;
    @BindView(R.id.lTop)
    public LinearLayout lTop;
    /**
     * Replaced with a new adapter on each showTabs call rather than updated in place.
     */
    public FragmentListPagerAdapter mAdapter;
    /**
     * Rebuilt by every showTabs call; fragment i always backs tab i in mTlMain.
     */
    public ArrayList<Fragment> fragmentList = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Requested by toChat before the chat screen is opened.
     */
    public String[] MUST_PERMISSION  = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    public static HomeMainFragment newInstance() {
        Bundle args = new Bundle();
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds all tabs and pages from scratch, and a null list leaves the current ones untouched.
     * The given list is modified: a blank CategoryBean with a fixed label is inserted at index 0.
     * So 3 categories yield 4 tabs, where tab 0 is backed by HomeChildFragment and tabs 1 to 3 by
     * MallClassFragment built from each bean's category id and picture.
     */
    private void showTabs(final List<CategoryBean> list) {
        if (list == null) return;

        // Both are cleared together so that tab positions and fragment positions stay aligned
        // after the rebuild.
        fragmentList.clear();
        mTlMain.removeAllTabs();

        CategoryBean tiYanQuan = new CategoryBean();
        tiYanQuan.setCategory_name("推荐");
        list.add(0, tiYanQuan);

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.mall_tabcategory_item_new, null, false);
            View leftView = view.findViewById(R.id.left_view);
            ImageView productChoose = (ImageView) view.findViewById(R.id.product_choose);
            final TextView categoryName = (TextView) view.findViewById(R.id.category_name);
            productChoose.setImageResource(R.drawable.main_tabcategory_selector_new);

            CategoryBean bean = list.get(i);
            categoryName.setText(bean.getCategory_name());

            // Only the last tab shows its left_view; with 4 tabs that is index 3.
            if (i == list.size() - 1) {
                leftView.setVisibility(View.VISIBLE);
            } else {
                leftView.setVisibility(View.GONE);
            }
            mTlMain.addTab(mTlMain.newTab().setCustomView(view));
            // Tab 0 starts at 17, the size onTabSelected gives a selected label, because it is the
            // tab selected below.
            if (i == 0) {
                categoryName.setTextSize(17);
                fragmentList.add(HomeChildFragment.newInstance());
            } else {
                MallClassFragment fragment = MallClassFragment.newInstance(bean.getCategory_id(), bean.getPic());
                fragmentList.add(fragment);
            }
        }

        // Built on the child fragment manager because the pages live inside this fragment.
        mAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mTlMain.getTabAt(0).select();

        // Posted so the scroll reset runs after the new tabs have been laid out, leaving the strip
        // at its left edge.
        mTlMain.post(new Runnable() {
            @Override
            public void run() {
                mTlMain.scrollTo(0, 0);
            }
        });
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        return R.layout.fragment_home_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pads the header by the status bar height so that its content sits below the status bar.
        lTop.setPadding(0, ActivityHelper.getStatusBarHeight(getActivity()), 0, 0);
        // JSON cached by an earlier onDataChange lets the tabs appear before the network answers.
        // With no cache (null), the tabs wait for the request below.
        String datas = ACache.getInstance(App.getInstance()).getString("API_GET_NAV_LIST");
        if (datas != null) {//有缓存
            List<CategoryBean> list = gson.fromJson(datas, new TypeToken<List<CategoryBean>>() {
            }.getType());
            showTabs(list);
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("category_id", "0");
        // Sent even when the cache was used, so that cached tabs are replaced once onDataChange
        // receives API_GET_NAV_LIST.
        getViewModel().getmRespository().getNavList(param);

        // Moves the tab selection when the pager is swiped; the tab listener below handles the
        // opposite direction.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlMain.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        // The selected label grows to 17 and an unselected one returns to 16, so only the current
        // tab stands out. Selecting a tab also moves the pager to the same index.
        mTlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // A tab without a custom view only moves the pager.
                if (view != null) {
                    TextView categoryName = (TextView) view.findViewById(R.id.category_name);
                    categoryName.setTextSize(17);
                }
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView categoryName = (TextView) view.findViewById(R.id.category_name);
                    categoryName.setTextSize(16);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onInterceptDataError(String interfaceId, String error) {
        // Every error reported here returns false, with no handling in this fragment.
        return false;
    }

    @OnClick({R.id.ivMa, R.id.ivSaoMa, R.id.ivChat, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMa:
                break;
            case R.id.ivSaoMa:
                ActivityRouter.startEmptyContentActivity(getActivity(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
                break;
            case R.id.ivChat:
                // With no account the login screen opens instead, because toChat reads the
                // account's fields.
                if (AppContext.getInstance().getAccount() == null) {
                    ActivityRouter.startEmptyContentActivity(getActivity(), "com.app.lg4e.ui.fragment.login.LoginFragment");
                } else {
                    toChat();
                }
                break;
            case R.id.search:
                Intent intent = new Intent(getActivity(), Search.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onDataChange(String type, Object data) {
        // Every delivered type is cached as JSON under its type name, not just the nav list.
        // Caching happens before showTabs, so the stored JSON lacks the entry showTabs inserts at
        // index 0. As a result, the copy read back in initData does not gain a second fixed tab.
        ACache.getInstance(App.getInstance()).putString(type, gson.toJson(data));
        if (type.equals("API_GET_NAV_LIST")) {
            // The cast assumes the nav list payload is a List of CategoryBean.
            List<CategoryBean> list = (List<CategoryBean>) data;
            showTabs(list);
        }
    }

    public void setCity(String text) {
        // Skipped while the fragment is not attached, so late calls do not touch the view.
        if (isAdded()) {
            tvAddr.setText(text);
        }
    }

    /**
     * Requires a signed-in account, which onClick checks before calling. A denied permission does
     * nothing.
     */
    public void toChat() {
        requestRuntimePermisssions(MUST_PERMISSION, new PermissionCallback() {
            @Override
            public void onGranted() {
                HashMap<String, String> clientInfo = new HashMap<String, String>();
                Account account = AppContext.getInstance().getAccount();
                String userName = account.getUserName();
                // The display name falls back to the nickname when the name is empty.
                clientInfo.put("name", StringUtil.isEmpty(account.getName()) ? account.getNickName() : account.getName()); // 昵称
                clientInfo.put("avatar", account.getIco()); // 头像
                String gender;
                // Gender code "0" maps to the first label, and any other value maps to the second.
                if(account.getGender().equals("0")){
                    gender = "男";
                }else {
                    gender="女";
                }
                clientInfo.put("gender", gender);
                clientInfo.put("tel", account.getAccount()); // 手机号
                // The username is passed as the customized id, and the map built above is passed
                // as client info.
                Intent intent = new MQIntentBuilder(getActivity())
                        .setCustomizedId(userName)
                        .updateClientInfo(clientInfo)
                        .build();
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });

    }
}
