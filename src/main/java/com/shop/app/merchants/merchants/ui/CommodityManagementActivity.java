/*
 * Shows a three-page pager of merchant commodity lists with a sliding tab cursor, a title-bar
 * switch between normal and edit mode, and a bottom bar whose buttons act on whichever page is
 * current. Page 0 holds OnShelfCommodityFragment, page 1 CommodityManagementFragment and page 2
 * OffShelfCommodityFragment, and each bulk action picks its fragment from
 * viewPager.getCurrentItem(). Bulk actions go through showConfirmDialog, which calls the fragment
 * method only after the user confirms. The normalMode flag, the two bottom bars and the fragments'
 * edit state are kept in step by rightClick and by onPageSelected, which leaves edit mode on a
 * page change. initCursor has to run before pageChangeListener is built, because the listener
 * reads tabWidth once when it is constructed.
 */
package com.shop.app.merchants.merchants.ui;

import app.merchant.commodity.management.R;
import app.merchants.adapter.FragmentListAdapter;
import app.merchant.commodity.management.CommodityManagementFragment;
import app.merchant.commodity.management.OffShelfCommodityFragment;
import app.merchant.commodity.management.OnShelfCommodityFragment;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.util2.CommonUtils;

import com.shop.app.merchants.merchants.ui.releases.Releases;

import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class CommodityManagementActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
    public TitleBarView titleBar;

    public TextView firstTab,secondTab,thirdTab;
    public CheckBox allSelectCheckBox;
    public Button offShelfButton;
    /**
     * Read only when pageChangeListener is built, where selectedIndex * 2 is added to tabWidth to
     * give the cursor's step per page.
     */
    public int selectedIndex = 0;
    public LazyViewPager viewPager;
    public LinearLayout topProduct,editLayout,editsLayout;
    public View cursor;
    public ArrayList<Fragment> fragments;
    public OnShelfCommodityFragment firstFragment;
    public OffShelfCommodityFragment thirdFragment;
    public CommodityManagementFragment secondFragment;
    /**
     * currentPage is the page the last cursor animation ended on and is the start of the next one;
     * tabWidth is in pixels.
     */
    public int currentPage,tabWidth;
    public Intent launchIntent;
    public OkHttps httpClient;
    /**
     * True means the lists show no selection UI and editLayout is visible; false means edit mode,
     * with editsLayout visible instead.
     */
    public boolean normalMode = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_commoditymanagement);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        topProduct = (LinearLayout) findViewById(R.id.top_product);
        firstTab = (TextView) findViewById(R.id.tv_guid1);
        // tv_guid2 is bound to thirdTab (page 2) and tv_guid3 to secondTab (page 1); the click
        // listeners and refreshTabColors follow this mapping.
        thirdTab = (TextView) findViewById(R.id.tv_guid2);
        secondTab = (TextView) findViewById(R.id.tv_guid3);
        viewPager = (LazyViewPager) findViewById(R.id.viewpager);
        cursor = findViewById(R.id.cursor);
        findViewById(R.id.add).setOnClickListener(this);
        findViewById(R.id.fenlei).setOnClickListener(this);
        editLayout = (LinearLayout) findViewById(R.id.edit);
        editsLayout = (LinearLayout) findViewById(R.id.edits);
        allSelectCheckBox = (CheckBox) findViewById(R.id.allselectCheckBox);
        findViewById(R.id.deleteButton).setOnClickListener(this);
        offShelfButton = (Button) findViewById(R.id.xiajiaButton);
        offShelfButton.setOnClickListener(this);
        findViewById(R.id.fenleiButton).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Sets tabWidth before pageChangeListener is created below, since the listener fixes its
        // offset from tabWidth at construction.
        initCursor();
        titleBar.setRightTextColor(getResources().getColor(R.color.default_stress_color));
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
                offShelfButton.setVisibility(View.VISIBLE);
                if (viewPager.getCurrentItem() == 0){
                    offShelfButton.setText(getString(R.string.app_string_1154));
                    firstFragment.setEditMode(normalMode);
                }else if (1 == viewPager.getCurrentItem()){
                    offShelfButton.setText(getString(R.string.app_string_1154));
                    // The shelf button, made visible above, is hidden again on page 1.
                    offShelfButton.setVisibility(View.GONE);
                    secondFragment.setEditMode(normalMode);
                }else {
                    // Page 2 gets a different label, and onClick pairs it with the put-on-shelf
                    // confirmation.
                    offShelfButton.setText(getString(R.string.app_string_305));
                    thirdFragment.setEditMode(normalMode);
                }
                // Flips the mode and swaps the bottom bars, so that only one of editLayout and
                // editsLayout is visible after each toggle.
                if (normalMode){
                    normalMode = false;
                    editLayout.setVisibility(View.GONE);
                    editsLayout.setVisibility(View.VISIBLE);
                }else {
                    normalMode = true;
                    editsLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        firstTab.setOnClickListener(new tabClickListener(0));
        thirdTab.setOnClickListener(new tabClickListener(2));
        secondTab.setOnClickListener(new tabClickListener(1));

        // The order of insertion fixes the page indices (0 on-shelf, 1 management, 2 off-shelf),
        // and every switch on getCurrentItem depends on it.
        fragments = new ArrayList<Fragment>();
        firstFragment = new OnShelfCommodityFragment();
        thirdFragment = new OffShelfCommodityFragment();
        secondFragment = new CommodityManagementFragment();
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new pageChangeListener());
        allSelectCheckBox.setOnClickListener(this);
        // Each fragment is given the same select-all check box plus its own tab view.
        firstFragment.bindHeaderViews(allSelectCheckBox,firstTab);
        thirdFragment.bindHeaderViews(allSelectCheckBox,thirdTab);
        secondFragment.bindSelectViews(allSelectCheckBox,secondTab);
        // Registers this activity, a BusinessResponse, as the client's response listener, so
        // results come back to succeed.
        httpClient = new OkHttps(this);
        httpClient.addResponseListener(this);
        // With three pages, a limit of 3 keeps every fragment alive once created, so select,
        // delete, shelf and refresh calls can reach pages that are not on screen.
        viewPager.setOffscreenPageLimit(3);
    }

    public final void initCursor() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);

        // Example: a 1080 px wide screen at density 3 has 24dp = 72 px, so tabWidth = (1080 - 72)
        // / 3 = 336; integer division drops any remainder.
        tabWidth = (dm.widthPixels - CommonUtils.dpToPx(this, 24.0f)) / 3;
        ViewGroup.LayoutParams lp = cursor.getLayoutParams();
        // The cursor is a fixed 28dp by 2dp bar; only its horizontal translation depends on
        // tabWidth.
        lp.width = CommonUtils.dpToPx(this, 28.0f);
        lp.height = CommonUtils.dpToPx(this, 2.0f);
        cursor.setLayoutParams(lp);
    }

    public class tabClickListener implements View.OnClickListener {
        public int tabIndex = 0;

        public tabClickListener(int i) {
            tabIndex = i;
        }

        @Override
        public void onClick(View v) {
            // When the page actually changes, setCurrentItem also fires onPageSelected, which
            // moves the cursor and recolors again; tapping the current tab only recolors.
            viewPager.setCurrentItem(tabIndex);
            refreshTabColors(tabIndex);
        }
    }

    public class pageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Evaluated once at construction. With selectedIndex 0 and tabWidth 336 the step is 336
         * px, so page 2 sits 672 px to the right of page 0.
         */
        public int offSet = selectedIndex * 2 + tabWidth;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Any page change leaves edit mode: all three fragments get false, then the flag and
            // the bars are reset, so no page keeps its selection UI after a swipe.
            if (!normalMode){
                firstFragment.setEditMode(normalMode);
                thirdFragment.setEditMode(normalMode);
                secondFragment.setEditMode(normalMode);
                normalMode = true;
                editsLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
            }
            // Moves from the old page's position to the new one, e.g. from page 0 to 2 with a step
            // of 336 it runs from 0 to 672 px; currentPage has to be read here before the next
            // line overwrites it.
            Animation animation = new TranslateAnimation(currentPage * offSet, arg0 * offSet, 0, 0);
            currentPage = arg0;
            // Keeps the cursor drawn at the end position; the next animation starts from
            // currentPage * offSet, which matches where it stopped.
            animation.setFillAfter(true);
            animation.setDuration(200);
            cursor.startAnimation(animation);
            refreshTabColors(arg0);
        }

    }

    /**
     * Picks the highlight color for the selected index and the plain color for the rest, then
     * applies them through the swapped tab mapping; an index outside 0..2 leaves every tab plain.
     */
    public final void refreshTabColors(int tabIndex) {
        int colors[] = new int[3];
        for (int i = 0; i < colors.length; i++) {
            if ((tabIndex) == i) {
                colors[i] = getResources().getColor(R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(R.color.default_text_three_color);
            }
        }
        firstTab.setTextColor(colors[0]);
        thirdTab.setTextColor(colors[2]);
        secondTab.setTextColor(colors[1]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The new product screen opens only after confirmation, and this activity then finishes
        // instead of staying in the back stack.
        if (id == R.id.add) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this,"确定添加新产品？");
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    launchIntent = new Intent(CommodityManagementActivity.this, Releases.class);
                    startActivity(launchIntent);
                    finish();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else if (id == R.id.fenlei) {
            // This category button opens Classification without the "pd" extra and expects no
            // result.
            launchIntent = new Intent(this, Classification.class);
            startActivity(launchIntent);
        } else if (id == R.id.allselectCheckBox) {
            // Passes the box's new checked state only to the fragment on the current page.
            int curTab = viewPager.getCurrentItem();
            switch (curTab) {
                case 0:
                    firstFragment.selectAll(allSelectCheckBox.isChecked());
                    break;
                case 1:
                    secondFragment.selectAll(allSelectCheckBox.isChecked());
                    break;
                case 2:
                    thirdFragment.selectAll(allSelectCheckBox.isChecked());
                    break;
            }
        } else if (id == R.id.deleteButton) {
            // Action 1 is delete; the parent id is empty because only action 3 uses it.
            showConfirmDialog(1,"确认删除选中商品?","");
        } else if (id == R.id.xiajiaButton) {
            //商品上下架操作
            if (viewPager.getCurrentItem() == 0){
                // Pages 0 and 1 both ask about taking goods off the shelf and page 2 about putting
                // them on; all three use action 2, and the page at confirm time chooses the
                // fragment method.
                showConfirmDialog(2,"确认下架选中商品?","");
            }else if (1 == viewPager.getCurrentItem()){
                showConfirmDialog(2, "确认下架选中商品?", "");
            }else {
                showConfirmDialog(2,"确认上架选中商品?","");
            }
        } else if (id == R.id.fenleiButton) {
            launchIntent = new Intent(this, Classification.class);
            // With the "pd" extra and request code 7, the category picked in Classification comes
            // back through onActivityResult to start a move.
            launchIntent.putExtra("pd",true);
            startActivityForResult(launchIntent, 7);
        }
    }

    // action: 1 = delete, 2 = shelf operation, 3 = move to category
    public final void showConfirmDialog(final int action,String hintoast,final String parent_id){
        final ConfirmDialog confirmDialog = new ConfirmDialog(this,hintoast);
        confirmDialog.show();
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // The page is read when the user confirms, not when the dialog opened; an action
                // outside 1..3 does nothing.
                switch (action){
                    case 1:
                        switch (viewPager.getCurrentItem()){
                            case 0:
                                firstFragment.deleteSelected();
                                break;
                            case 1:
                                secondFragment.deleteSelected();
                                break;
                            case 2:
                                thirdFragment.deleteSelected();
                                break;
                        }
                        break;
                    case 2:
                        switch (viewPager.getCurrentItem()){
                            case 0:
                                firstFragment.takeOffShelf();
                                break;
                            case 1:
                                // On page 1, action 2 calls hideSelected rather than a shelf
                                // method.
                                secondFragment.hideSelected();
                                break;
                            case 2:
                                thirdFragment.putOnShelf();
                                break;
                        }
                        break;
                    case 3:
                        switch (viewPager.getCurrentItem()){
                            case 0:
                                firstFragment.moveToCategory(parent_id);
                                break;
                            case 1:
                                secondFragment.moveToCategory(parent_id);
                                break;
                            case 2:
                                thirdFragment.moveToCategory(parent_id);
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void OnMessageResponse(int responseType, String jo) {
    }

    @Override
    public void succeed(Object info) {
        // Only IdHolder results are handled, and only the value 14. It refreshes the pages other
        // than the current one: from page 0 or 1 it refreshes page 2, and from page 2 it refreshes
        // pages 0 and 1.
        if (!(info instanceof IdHolder)){
            return;
        }
        switch (((IdHolder)info).value){
            case 14:
                switch (viewPager.getCurrentItem()){
                    case 0:
                        thirdFragment.refresh();
                        break;
                    case 1:
                        thirdFragment.refresh();
                        break;
                    case 2:
                        firstFragment.refresh();
                        secondFragment.refresh();
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Handles only the request code 7 launch from fenleiButton with an OK result; the returned
       // "name" builds the prompt and "parent_id" becomes the target for action 3.
       if (requestCode == 7 && RESULT_OK == resultCode){
            //用于转移分类
            Bundle bundle = data.getExtras();
            showConfirmDialog(3,getString(R.string.app_string_306)+bundle.getString("name")+"?",bundle.getString("parent_id"));
        }
    }
}
