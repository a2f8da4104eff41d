/*
 * Shows a centered dialog with two text inputs and hands both values to a caller-set listener once
 * both are filled in. Callers build it with newInstance, attach the listener with setListener and
 * show it with showIfNotAdded. initLayout prepares the window, and initData gives the cancel
 * button its gradient background and its dismiss handler. The confirm click, wired by the
 * ViewBinding class, runs onViewClicked, which checks the inputs in order and stops at the first
 * empty one.
 */
package com.shop.app.mall.dialog;

import app.ui.dialog2.BaseDialogFragment;
import app.util.ToastUtil;
import app.util2.ScreenUtils;
import app.ui.widget.CutoutRoundDrawable;
import app.album.loader.StringUtil;

import com.mall.module.LayoutRes;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TuiJianGuanXiDialog extends BaseDialogFragment {
    /**
     * These fields are filled by the view binding from the layout; they are null before binding
     * and after unbind.
     */
    @BindView(3692)
    public EditText etTuiJianMa;
    @BindView(3689)
    public EditText etAnZhiMa;
    @BindView(3380)
    public TextView btCancel;

    public static TuiJianGuanXiDialog newInstance() {
        Bundle args = new Bundle();
        TuiJianGuanXiDialog fragment = new TuiJianGuanXiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnConfirmListener {
        void onConfirm(String tuijianma, String anzhima);
    }


    /**
     * May stay null; in that case a valid confirm click neither reports the values nor closes the
     * dialog.
     */
    public OnConfirmListener listener;

    @Override
    public int initLayout() {
        // Uses getDialog(), so this runs only once the dialog object exists; CENTER gravity places
        // the window in the middle of the screen.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);

        // Window.requestFeature throws once the window's content is set, so this call has to stay
        // ahead of the layout being installed.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //点击外部隐藏
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A ColorDrawable of 0 is fully transparent, which removes the default dialog frame so
        // only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(0));
        return LayoutRes.dialog_tuijian_guanxi;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the background again, then widens the window to the full display width in pixels
        // while the height keeps its current attribute value. On a display 1080 pixels wide, the
        // dialog becomes 1080 pixels wide.
        getDialog().getWindow().setBackgroundDrawable(new
                ColorDrawable(0));
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        //设置宽高
        getDialog().getWindow().setLayout(metric.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(view);
    }

    /**
     * Returns this so calls can chain, as in newInstance().setListener(l).showIfNotAdded(fm, tag).
     */
    public TuiJianGuanXiDialog setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Skips show when the fragment is already added, so a second call while the dialog is open
     * does not add it twice.
     */
    public TuiJianGuanXiDialog showIfNotAdded(FragmentManager fm, String tag) {
        if (!isAdded()) {
            show(fm, tag);
        }
        return this;
    }

    @Override
    public void initData() {
        setJianBianView();
        // Cancel only dismisses; the listener is not called.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * etTuiJianMa is checked before etAnZhiMa, so when both are empty only the first toast
     * appears. The check runs on the raw text, while the values passed on are trimmed.
     */
    @OnClick(3382)
    public void onViewClicked() {
        if (StringUtil.isEmpty(etTuiJianMa.getText().toString())) {
            ToastUtil.showToast("请输入邀请码");
            return;
        }
        if (StringUtil.isEmpty(etAnZhiMa.getText().toString())) {
            ToastUtil.showToast("请输入服务码");
            return;
        }
        if (listener != null) {
            listener.onConfirm(etTuiJianMa.getText().toString().trim(),etAnZhiMa.getText().toString().trim());
            this.dismiss();
        }
    }

    /**
     * Needs btCancel already bound, which is why it runs from initData. The drawable gets two
     * gradient colors and a radius of 40 dp, converted to pixels for the current screen.
     */
    public void setJianBianView() {
        int colors[] = {Color.parseColor("#FFFF4733"), Color.parseColor("#FFFFBA49")};
        int radius = ScreenUtils.dpToPx(1);
        CutoutRoundDrawable bg = new CutoutRoundDrawable(radius, radius, radius, radius);
        bg.setGradientColors(colors);
        bg.setRadius(ScreenUtils.dpToPx(40));
        btCancel.setBackground(bg);
    }
}
