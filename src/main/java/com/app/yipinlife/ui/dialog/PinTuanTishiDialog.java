/*
 * Centered notice dialog that renders a caller-supplied HTML string into tvContent. Callers chain
 * newInstance, setTitle and showDialog. initLayout gives the window no title and a transparent
 * background, and makes it ignore back and outside touches. initView finds the close icon and text
 * view, and initData renders the string. The close icon is the dialog's own way to dismiss it.
 */
package com.app.yipinlife.ui.dialog;

import butterknife.ButterKnife;
import app.util2.ScreenUtils;
import app.album.loader.StringUtil;

import app.ui.base3.BaseDialogFragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jinxiufeiyi.app.R;

public class PinTuanTishiDialog extends BaseDialogFragment {
    public ImageView ivClose;
    public TextView tvContent;

    /**
     * HTML source for tvContent; when StringUtil.isEmpty reports it empty, tvContent keeps its
     * layout text.
     */
    public String title;

    public static PinTuanTishiDialog newInstance() {
        Bundle args = new Bundle();
        PinTuanTishiDialog fragment = new PinTuanTishiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (!StringUtil.isEmpty(title)) {
            // Html.fromHtml turns markup such as <b> tags into styled text instead of showing the
            // tags literally.
            tvContent.setText(Html.fromHtml(title));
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
        return R.layout.dialog_pintuan_tishi;
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(v);
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        tvContent = (TextView) v.findViewById(R.id.tvContent);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width is applied in onResume, once the window exists; height wraps the
        // content.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public PinTuanTishiDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PinTuanTishiDialog showDialog(FragmentManager fragmentManager, String tag) {
        // Prevents showing an instance that is already added; returns this for chaining.
        if (!isAdded()) {
            show(fragmentManager, tag);
        }
        return this;

    }

}
