/*
 * Wires WalletDetailActivity's view fields to the views found in a source view and routes ten of
 * those views' clicks to its onViewClicked. unbind undoes all of this. The constructor looks each
 * view up by id and assigns it to the matching field; ButterKnife's required lookups fail when an
 * id is absent. For each clickable view it also keeps its own reference, so unbind can still
 * detach the listener after the activity's fields are nulled. unbind works only once: a second
 * call throws. Afterwards the activity's view fields read null, which initData's callback checks
 * through refreshViews.
 */
package com.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

public class WalletDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public WalletDetailActivity target;

    /**
     * Clickable views are kept here apart from the activity's fields. unbind nulls those fields
     * first but still needs these references to remove the listeners.
     */
    public View ivBackView;
    public View historyAllView;
    public View changeInView;
    public View changeOutView;
    public View tixianView;
    public View chongZhiView;
    public View duihuanView;

    public View zhuanruView;
    public View zhuanchuView;
    public View goumaiView;

    public WalletDetailActivity_ViewBinding(WalletDetailActivity target, View source) {
        this.target = target;

        // This local is reused for each clickable lookup: the view is found as a plain View, cast
        // to the field's type, saved in this class and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one call and need no retained reference,
        // because no listener has to be removed from them later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.yueTitle = Utils.findRequiredViewAsType(source, R.id.yue_title, "field 'yueTitle'", TextView.class);
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CountView.class);
        target.tvShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher, "field 'tvShoppingVoucher'", TextView.class);
        target.llShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.ll_shopping_voucher, "field 'llShoppingVoucher'", LinearLayout.class);
        target.tvDm = Utils.findRequiredViewAsType(source, R.id.tv_dm, "field 'tvDm'", TextView.class);
        target.llDm = Utils.findRequiredViewAsType(source, R.id.ll_dm, "field 'llDm'", LinearLayout.class);
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.wallet_history_all, "field 'walletHistoryAll' and method 'onViewClicked'");
        target.walletHistoryAll = Utils.castView(view, R.id.wallet_history_all, "field 'walletHistoryAll'", TextView.class);
        historyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_change_in, "field 'walletChangeIn' and method 'onViewClicked'");
        target.walletChangeIn = Utils.castView(view, R.id.wallet_change_in, "field 'walletChangeIn'", TextView.class);
        changeInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wallet_change_out, "field 'walletChangeOut' and method 'onViewClicked'");
        target.walletChangeOut = Utils.castView(view, R.id.wallet_change_out, "field 'walletChangeOut'", TextView.class);
        changeOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The history list gets no listener; it takes no part in onViewClicked.
        target.walletHistoryList = Utils.findRequiredViewAsType(source, R.id.wallet_history_list, "field 'walletHistoryList'", NoScrollListView.class);
        view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
        target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", TextView.class);
        tixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btChongZhi, "field 'btChongZhi' and method 'onViewClicked'");
        target.btChongZhi = Utils.castView(view, R.id.btChongZhi, "field 'btChongZhi'", TextView.class);
        chongZhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // walletLin and walletCoinLin are only bound here. initData changes their visibility
        // depending on tabType.
        target.walletLin = Utils.findRequiredViewAsType(source, R.id.wallet_lin, "field 'walletLin'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onViewClicked'");
        target.duihuan = Utils.castView(view, R.id.duihuan, "field 'duihuan'", LinearLayout.class);
        duihuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuanru, "field 'zhuanru' and method 'onViewClicked'");
        target.zhuanru = Utils.castView(view, R.id.zhuanru, "field 'zhuanru'", LinearLayout.class);
        zhuanruView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhuanchu, "field 'zhuanchu' and method 'onViewClicked'");
        target.zhuanchu = Utils.castView(view, R.id.zhuanchu, "field 'zhuanchu'", LinearLayout.class);
        zhuanchuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goumai, "field 'goumai' and method 'onViewClicked'");
        target.goumai = Utils.castView(view, R.id.goumai, "field 'goumai'", LinearLayout.class);
        goumaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.walletCoinLin = Utils.findRequiredViewAsType(source, R.id.wallet_coin_lin, "field 'walletCoinLin'", LinearLayout.class);
        target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
        // refreshViews is the field initData's callback null-checks to detect an unbound screen.
        target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target and clearing it before any other work makes a repeated call fail fast
        // with IllegalStateException.
        WalletDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field releases the views. It also lets code that outlives the screen,
        // such as a late network callback, detect that teardown happened.
        target.ivBack = null;
        target.tvTitle = null;
        target.titleBar = null;
        target.yueTitle = null;
        target.yue = null;
        target.tvShoppingVoucher = null;
        target.llShoppingVoucher = null;
        target.tvDm = null;
        target.llDm = null;
        target.topView = null;
        target.walletHistoryAll = null;
        target.walletChangeIn = null;
        target.walletChangeOut = null;
        target.walletHistoryList = null;
        target.tixian = null;
        target.btChongZhi = null;
        target.walletLin = null;
        target.duihuan = null;
        target.zhuanru = null;
        target.zhuanchu = null;
        target.goumai = null;
        target.walletCoinLin = null;
        target.bottomLin = null;
        target.refreshViews = null;

        // Listeners are removed from the retained views so that no later click can reach the
        // activity after unbind. Each reference is then dropped as well.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        historyAllView.setOnClickListener(null);
        historyAllView = null;
        changeInView.setOnClickListener(null);
        changeInView = null;
        changeOutView.setOnClickListener(null);
        changeOutView = null;
        tixianView.setOnClickListener(null);
        tixianView = null;
        chongZhiView.setOnClickListener(null);
        chongZhiView = null;
        duihuanView.setOnClickListener(null);
        duihuanView = null;
        zhuanruView.setOnClickListener(null);
        zhuanruView = null;
        zhuanchuView.setOnClickListener(null);
        zhuanchuView = null;
        goumaiView.setOnClickListener(null);
        goumaiView = null;
    }
}
