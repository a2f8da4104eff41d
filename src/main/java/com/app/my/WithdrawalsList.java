/*
 * Shows withdrawal history in four swipeable tabs, or the exchange record when the intent extra
 * "type" is 1, which only swaps the title. Each tab holds a WithdrawalsListFragment built from its
 * tab index and the intent's wallet type. Tapping a label or swiping changes the pager page, and
 * CursorPageListener then slides the cursor from the old tab offset to the new one and recolours
 * the labels through highlightTab. currentPage and tabWidth are shared between setup and that
 * listener, so tabWidth is computed before the first programmatic page change.
 */
package com.app.my;

import app.util2.CommonUtils;
import app.region.adapter.FragmentListPagerAdapter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

import common.app.base.base.BaseActivity;
import common.app.my.abstracts.LazyViewPager;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * 描述：提现兑换记录
 */
public class WithdrawalsList extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.tv_guid1)
    public TextView tvGuid1;
    @BindView(R.id.tv_guid2)
    public TextView tvGuid2;
    @BindView(R.id.tv_guid3)
    public TextView tvGuid3;
    @BindView(R.id.tv_guid4)
    public TextView tvGuid4;
    @BindView(R.id.llt_title)
    public LinearLayout lltTitle;

    @BindView(R.id.cursor)
    public View cursor;// 导航下方的指示器
    @BindView(R.id.scroll_view)
    public RelativeLayout scrollView;
    @BindView(R.id.fragment_view_pager)
    public LazyViewPager fragmentViewPager;

    /**
     * Tab index the cursor currently sits under; the next animation's start X comes from it, so it
     * must be updated only after that animation is built.
     */
    public int currentPage;// 当前页编号
    /**
     * Equal share of the screen width minus 24dp, e.g. 1080 px at 3x density: (1080 - 72) / 4 =
     * 252 px; integer division drops any remainder.
     */
    public int tabWidth;// 每组Tab所占的宽度
    /**
     * Index in this list equals pager page index and tab label order.
     */
    public ArrayList<Fragment> fragments;

    public int type = 0;//0 提现列表 1 兑换列表
    /**
     * Passed unchanged to every fragment; null when the intent carries no "wallet_type" extra.
     */
    public String walletType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_withdrawalslist);
        initViews();
    }

    public void initViews() {
        // Runs after setContentLayout so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        titleBarView = (TitleBarView) findViewById(R.id.title_bar);
        type = getIntent().getIntExtra("type",0);
        if (type == 1)
        {
            titleBarView.setText(getString(R.string.duihuanjilu));
        }
        walletType=getIntent().getStringExtra("wallet_type");
        tvGuid1.setOnClickListener(this);
        tvGuid2.setOnClickListener(this);
        tvGuid3.setOnClickListener(this);
        tvGuid4.setOnClickListener(this);


        fragments = new ArrayList<>();

        // The first argument of newInstance is the list type that fragment requests, so it must
        // match its position in the list.
        fragments.add(WithdrawalsListFragment.newInstance(0,walletType));
        fragments.add(WithdrawalsListFragment.newInstance(1,walletType));
        fragments.add(WithdrawalsListFragment.newInstance(2,walletType));
        fragments.add(WithdrawalsListFragment.newInstance(3,walletType));
        fragmentViewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        // Registered before the setCurrentItem call below so that a non-zero starting page moves
        // the cursor and highlights its label.
        fragmentViewPager.addOnPageChangeListener(new CursorPageListener());
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Must be set before setCurrentItem, because onPageSelected multiplies page indices by
        // tabWidth.
        tabWidth = (CommonUtils.getScreenWidth(wm) - CommonUtils.dpToPx(this, 24.0F)) / 4;

        // Starting page comes from the intent extra "pd", defaulting to the first tab.
        fragmentViewPager.setCurrentItem(getIntent().getIntExtra("pd",0));
        fragmentViewPager.setOffscreenPageLimit(4);//预制加载界面数量

        // Only the left button does anything: it closes the screen.
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_guid1)
        {
            fragmentViewPager.setCurrentItem(0);
        }
        else if (id == R.id.tv_guid2)
        {
            fragmentViewPager.setCurrentItem(1);
        }
        else if (id == R.id.tv_guid3)
        {
            fragmentViewPager.setCurrentItem(2);
        }
        else if (id == R.id.tv_guid4)
        {
            fragmentViewPager.setCurrentItem(3);
        }
    }


    public class CursorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Built before currentPage changes because its start uses the old page: with tabWidth
            // 252, moving from page 1 to page 3 animates X from 252 to 756.
            Animation animation = new TranslateAnimation(currentPage * tabWidth, arg0 * tabWidth, 0, 0);
            currentPage = arg0;
            // fillAfter keeps the cursor drawn at its end offset, while its layout position stays
            // put, so every animation is computed from page offsets, not from where the view is.
            animation.setFillAfter(true);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(300);
            cursor.startAnimation(animation);

            // Relies on the title row's children being in the same order as the pages.
            lltTitle.getChildAt(arg0).requestFocus();
            highlightTab(arg0);
        }
    }

    /**
     * Gives the label at position the stress colour and the other three the secondary text colour;
     * a position outside 0..3 leaves all four in the secondary colour.
     */
    public final void highlightTab(int position) {
        int[] colors = new int[4];
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                colors[i] = getResources().getColor(R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(R.color.default_text_three_color);
            }
        }
        tvGuid1.setTextColor(colors[0]);
        tvGuid2.setTextColor(colors[1]);
        tvGuid3.setTextColor(colors[2]);
        tvGuid4.setTextColor(colors[3]);
    }

}
