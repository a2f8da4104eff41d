package com.geetest.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

/**
 * Stand-in for the Geetest GT3 captcha button: a plain button that starts the current captcha
 * (see GT3GeetestUtilsBind) and shows whether it passed.
 */
public class GT3GeetestButton extends LinearLayout {
    final TextView label;

    public GT3GeetestButton(Context context) {
        this(context, null);
    }

    public GT3GeetestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        label.setText("点击按钮进行验证");
        addView(label);
        setOnClickListener(v -> {
            GT3GeetestUtilsBind captcha = GT3GeetestUtilsBind.getCurrent();
            if (captcha != null) captcha.startCaptcha(this);
        });
    }

    public void showPassed(boolean passed) {
        label.setText(passed ? "验证成功" : "点击按钮进行验证");
    }
}
