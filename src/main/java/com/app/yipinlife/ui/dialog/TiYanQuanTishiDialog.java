/*
 * Centered confirm dialog with a title, a description and no/yes buttons. The caller chains
 * newInstance, setTitle, setDes and setOnConfirmListener, then calls showDialog. initLayout makes
 * the window transparent and ignores back and outside touches, and initView wires the buttons.
 * initData copies title and des into their views only when they are non-empty. "no" dismisses;
 * "yes" calls comfirm and then dismisses, but does nothing when no listener is set.
 */
package com.app.yipinlife.ui.dialog;

import butterknife.ButterKnife;
import app.util2.ScreenUtils;
import app.album.loader.StringUtil;

import app.ui.base3.BaseDialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jinxiufeiyi.app.R;

public class TiYanQuanTishiDialog extends BaseDialogFragment {
    public TextView tvTitle;
    public TextView tvDes;
    public Button no;
    public Button yes;

    public String title;
    public String des;

    /**
     * When this is null, the yes button does nothing and the dialog stays open.
     */
    public OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void comfirm();
    }

    public static TiYanQuanTishiDialog newInstance() {
        Bundle args = new Bundle();
        TiYanQuanTishiDialog fragment = new TiYanQuanTishiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Empty values leave the layout's own text in place, so either setter may be skipped.
        if (!StringUtil.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!StringUtil.isEmpty(des)) {
            tvDes.setText(des);
        }
    }

    @Override
    public int initLayout() {
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return R.layout.dialogtiyanquan_tishi;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(v);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvDes = (TextView) v.findViewById(R.id.tvDes);
        no = (Button) v.findViewById(R.id.no);
        yes = (Button) v.findViewById(R.id.yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // attached.
                if (onConfirmListener != null) {
                    onConfirmListener.comfirm();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window gets a fixed size instead of wrapping its content; both values pass through
        // ScreenUtils.dpToPx first.
        getDialog().getWindow().setLayout(ScreenUtils.dpToPx(303), ScreenUtils.dpToPx(305));
    }

    public TiYanQuanTishiDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public TiYanQuanTishiDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TiYanQuanTishiDialog setDes(String des) {
        this.des = des;
        return this;
    }

    public TiYanQuanTishiDialog showDialog(FragmentManager fragmentManager, String tag) {
        // Prevents showing an instance that is already added; returns this for chaining.
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
        return this;

    }

}
