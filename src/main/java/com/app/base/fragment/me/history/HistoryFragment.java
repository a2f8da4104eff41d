/*
 * Shows the history list screen, whose top bar has a delete text that shows or hides a bottom bar
 * drawn over the activity as its own window. initViews creates the presenter, prepares the overlay
 * view and its window parameters, and starts the presenter. toggleBottomItem adds or removes the
 * overlay through the WindowManager according to toggleState. onDestroyView removes the overlay if
 * it is still shown, so it does not outlive the screen.
 */
package com.app.base.fragment.me.history;

import app.common.base.mvp.MvpFragment;

import app.collect.contract.CollectPresenter;
import app.collect.contract.CollectView;
import app.collect.contract.CollectPresenterImpl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

public class HistoryFragment extends MvpFragment<CollectPresenter> implements CollectView{
    @BindView(R.id.history_ls)
    public ListView mHistoryLs;
    @BindView(R.id.history_topbar)
    public TopBackBar mHistoryTopbar;

    public CollectPresenter presenter;
    /**
     * Starts at 1, so the overlay stays hidden until the first toggle.
     */
    public int toggleState = 1;
    public View bottomItemView;

    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;

    @Override
    public void initEvents() {

    }

    public int getToggleState() {
        return toggleState;
    }

    public final void toggleBottomItem() {
        // Bitwise NOT flips the state between 1 (hidden) and -2 (shown)
        toggleState = ~getToggleState();
        // Traced from the start: 1 becomes -2 and the view is added, then -2 becomes 1 and it is
        // removed, so adds and removes alternate.
        if (toggleState == 1) {
            windowManager.removeView(bottomItemView);
        } else {
            windowManager.addView(bottomItemView, layoutParams);
        }
    }

    @Override
    public void setPresenter(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initViews() {
        // presenter is assigned only in setPresenter, so presenter.start() below needs that call
        // to have happened by then.
        new CollectPresenterImpl(this);

        // Inflated without a parent because it becomes a separate window that takes its size from
        // layoutParams.
        bottomItemView = LayoutInflater.from(mActivity).inflate(R.layout.history_buttom_item, null);
        // Full width and content height; not focusable, so key input keeps going to the activity
        // window, and not clipped to screen bounds.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.BOTTOM;
        windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        mHistoryTopbar.setTitle(R.string.me_history, R.color.white);
        mHistoryTopbar.setLeftClickListener(v -> mActivity.finish());
        mHistoryTopbar.setRighterText(R.string.history_delete, v -> toggleBottomItem());

        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // -2 means the overlay is currently added, so toggling here removes it from the
        // WindowManager.
        if (getToggleState() == -2) {
            toggleBottomItem();
        }
    }
}
