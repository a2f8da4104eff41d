/*
 * Connects CommodListActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field. It also gives the back, search, lGuQuan and lRenYangZhengShu
 * views debounced click listeners that all call the activity's onClick. Those four views are kept
 * in fields so unbind can detach their listeners. unbind clears the activity fields and those
 * listeners and may run only once, because a second call finds target null and throws.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jinxiufeiyi.app.R;

import common.app.my.abstracts.NoScrollLazyViewPager;
import common.app.ui.view.TitleBarView;

public class CommodListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; this is how a repeated unbind is detected.
     */
    public CommodListActivity target;

    /**
     * Clicked views kept for unbind, one per field in the order back, search, lGuQuan,
     * lRenYangZhengShu.
     */
    public View view7f0900cb;
    public View view7f0907a4;
    public View view7f0904a5;
    public View view7f0904b1;

    /**
     * Binds against the activity window's decor view, so the activity's layout must already be set
     * when this runs.
     */
    public CommodListActivity_ViewBinding(CommodListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommodListActivity_ViewBinding(final CommodListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view is of another type; the
        // quoted field name appears in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.mTlMain = Utils.findRequiredViewAsType(source, R.id.category_tab, "field 'mTlMain'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpage_product_list, "field 'mViewPager'", NoScrollLazyViewPager.class);
        target.seachText = Utils.findRequiredViewAsType(source, R.id.seach_text, "field 'seachText'", TextView.class);
        target.tvGuQuanNum = Utils.findRequiredViewAsType(source, R.id.tvGuQuanNum, "field 'tvGuQuanNum'", TextView.class);
        target.tvGuQuanJia = Utils.findRequiredViewAsType(source, R.id.tvGuQuanJia, "field 'tvGuQuanJia'", TextView.class);
        target.tvGuQuanShengYuNum = Utils.findRequiredViewAsType(source, R.id.tvGuQuanShengYuNum, "field 'tvGuQuanShengYuNum'", TextView.class);
        target.lYuanBaoZhuanQu = Utils.findRequiredViewAsType(source, R.id.lYuanBaoZhuanQu, "field 'lYuanBaoZhuanQu'", LinearLayout.class);
        // All four clicked views go to the same onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0900cb = view;
        // The debouncing listener filters rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
        view7f0907a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lGuQuan, "method 'onClick'");
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lRenYangZhengShu, "method 'onClick'");
        view7f0904b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommodListActivity target = this.target;
        // A second unbind throws here instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mTlMain = null;
        target.mViewPager = null;
        target.seachText = null;
        target.tvGuQuanNum = null;
        target.tvGuQuanJia = null;
        target.tvGuQuanShengYuNum = null;
        target.lYuanBaoZhuanQu = null;

        // Listeners are removed so these views no longer call into the cleared activity.
        view7f0900cb.setOnClickListener(null);
        view7f0900cb = null;
        view7f0907a4.setOnClickListener(null);
        view7f0907a4 = null;
        view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
    }
}
