/*
 * Centered dialog for confirming a transfer: it shows nickname, real name and amount behind fixed
 * labels, with no/yes buttons. The caller chains newInstance, the three setters and
 * setOnConfirmListener, then calls showDialog. initData writes each label only when its value is
 * non-empty. "yes" calls comfirm and then dismisses; "no" only dismisses. Back and outside touches
 * are ignored, and onResume makes the window wrap its content.
 */
package com.app.yipinlife.ui.dialog;

import butterknife.ButterKnife;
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

public class TransferTishiDialog extends BaseDialogFragment {
    public TextView tvNiCheng;
    public TextView tvTrueName;
    public TextView tvJinE;

    public Button no;
    public Button yes;

    /**
     * Shown as 昵称：followed by the value; set through setNickname.
     */
    public String nickname;

    public String truename;

    /**
     * Amount text shown as given, with no number formatting.
     */
    public String jine;

    public OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void comfirm();
    }

    public static TransferTishiDialog newInstance() {
        Bundle args = new Bundle();
        TransferTishiDialog fragment = new TransferTishiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (!StringUtil.isEmpty(nickname)) {
            // Each label is written only when its value is non-empty: jine "100.00" gives
            // 转账金额：100.00, while an empty value keeps the layout text.
            tvNiCheng.setText("昵称：" + nickname);
        }
        if (!StringUtil.isEmpty(truename)) {
            tvTrueName.setText("姓名：" + truename);
        }
        if (!StringUtil.isEmpty(jine)) {
            tvJinE.setText("转账金额：" + jine);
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
        return R.layout.dialog_transfer_tishi;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(v);
        tvNiCheng = (TextView) v.findViewById(R.id.tvNiCheng);
        tvTrueName = (TextView) v.findViewById(R.id.tvTrueName);
        tvJinE = (TextView) v.findViewById(R.id.tvJinE);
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
                // With no listener the yes button does nothing and the dialog stays open.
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
        // Both dimensions wrap the content, so the dialog's size follows its layout.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public TransferTishiDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Stores the argument as nickname and returns this for chaining.
     */
    public TransferTishiDialog setNickname(String title) {
        this.nickname = title;
        return this;
    }

    public TransferTishiDialog setTruename(String des) {
        this.truename = des;
        return this;
    }

    public TransferTishiDialog setJine(String des) {
        this.jine = des;
        return this;
    }

    public TransferTishiDialog showDialog(FragmentManager fragmentManager, String tag) {
        // Prevents showing an instance that is already added; returns this for chaining.
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
        return this;

    }

}
