/*
 * Shows two account pages in a ViewPager, with two tab labels and a sliding cursor bar under them.
 * initViews builds the page fragments, handing each this fragment's own arguments, and sizes the
 * cursor to one tab's share of the screen width. initEvents then attaches the pager adapter and
 * the listeners. Tab clicks and swipes both lead to onPageSelected, which slides the cursor from
 * currentPage to the new page and recolors the tabs. succeed closes the host activity for result
 * codes 1 and 3.
 */
package com.app.lg4e.ui.fragment.bind;

import app.region.adapter.FragmentListPagerAdapter;
import app.core.ui.base.BaseFragment;
import app.model.bean.ResultCode;
import app.util2.CommonUtils;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.lg4e.ui.fragment.bind.item.BindExsitAccountFragment;
import com.app.lg4e.ui.fragment.bind.item.NewAccountFragment;
import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;
import common.app.lg4e.entity.Account;

import java.util.ArrayList;

public class BindFragment extends BaseFragment {

    @BindView(R.id.bind_topbar)
    public TopBackBar mBindTopbar;
    @BindView(R.id.tb_create)
    public TextView mTbCreate;
    @BindView(R.id.tb_bind)
    public TextView mTbBind;
    @BindView(R.id.cursor)
    public View mCursor;
    @BindView(R.id.viewpager)
    public ViewPager mViewpager;

    /**
     * Set from mParamData only when that value is an Account. Otherwise it stays null.
     */
    public Account account;

    /**
     * Pixel width of one tab's cursor slot. It stays zero until initViews runs.
     */
    public int cursorWidth = 0;
    public ArrayList<Fragment> fragments;

    /**
     * Index the cursor was last moved to, which is the starting point of the next cursor
     * animation.
     */
    public int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bind, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void getBundleData(boolean isOrigin) {
        super.getBundleData(true);
        // Anything other than an Account in mParamData leaves account unchanged.
        Object obj = mParamData;
        if (obj instanceof Account)
            account = (Account) obj;
    }

    @Override
    public void initViews() {
        mBindTopbar.setLeftText(R.string.phone_bind, R.color.default_titlebar_left_color, v -> {
            mActivity.finish();
        });
        fragments = new ArrayList<>();
        Fragment fragment;
        // The order of pages here fixes the indices the tab listeners use: 0 is mTbCreate's page
        // and 1 is mTbBind's.
        fragment = new NewAccountFragment();
        fragment.setArguments(getArguments());
        fragments.add(fragment);
        fragment = new BindExsitAccountFragment();
        fragment.setArguments(getArguments());
        fragments.add(fragment);

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // With two pages on a 1080-pixel-wide screen, each slot is 540 pixels. The cursor is then
        // made 2 dp tall.
        cursorWidth = dm.widthPixels / fragments.size();
        ViewGroup.LayoutParams lp = mCursor.getLayoutParams();
        lp.width = cursorWidth;
        lp.height = CommonUtils.dpToPx(mActivity, 2.f);
        mCursor.setLayoutParams(lp);
    }

    @Override
    public void initEvents() {
        mViewpager.setAdapter(new FragmentListPagerAdapter(mActivity.getSupportFragmentManager(), fragments));
        // Page 0 is shown first, which matches currentPage's initial value of 0, so the first
        // animation starts from the left slot.
        mViewpager.setCurrentItem(0);
        mViewpager.addOnPageChangeListener(new PageChangeListener());
        mTbCreate.setOnClickListener(new TabClickListener(0));
        mTbBind.setOnClickListener(new TabClickListener(1));
    }

    @Override
    public void succeed(Object result) {
        if (result instanceof ResultCode) {
            int resultcode = ((ResultCode) result).code;
            // Any other code, or a result that is not a ResultCode, leaves the screen open.
            if (1 == resultcode ||
                    3 == resultcode) {
                mActivity.finish();
            }
        }
    }

    /**
     * Works for exactly two tabs. The selected index gets the stress color and the other gets the
     * third text color, so a position outside 0..1 greys both.
     */
    public final void highlightTab(int position) {
        int[] colors = new int[2];
        for (int i = 0; i < 2; ++i) {
            if (i == position) {
                colors[i] = getResources().getColor(R.color.default_stress_color);
            } else {
                colors[i] = getResources().getColor(R.color.default_text_three_color);
            }
        }
        mTbCreate.setTextColor(colors[0]);
        mTbBind.setTextColor(colors[1]);
    }

    public class TabClickListener implements View.OnClickListener {
        public int index = 0;

        public TabClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // Changing the item also fires onPageSelected when the page actually changes. The
            // highlight call here matters mainly when the tapped tab is already current.
            mViewpager.setCurrentItem(index);
            highlightTab(index);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int arg0) {
            // The start x uses the old currentPage, so it must be read before the update below.
            // For example, going from page 0 to 1 with 540-pixel slots animates x from 0 to 540.
            Animation animation = new TranslateAnimation(currentPage * cursorWidth, arg0 * cursorWidth, 0, 0);
            currentPage = arg0;

            // A view animation does not move the cursor's layout, so fill-after keeps the cursor
            // drawn at the end offset. Each new animation starts from absolute slot offsets.
            animation.setFillAfter(true);
            animation.setDuration(200);
            mCursor.startAnimation(animation);
            highlightTab(arg0);
        }

    }

}
