/*
 * Adds no behaviour to EditText; the two-argument constructor is the one layout inflation calls
 * when the view is declared in XML.
 */
package com.app.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 发表动态的输入框；表情在发送前由 EmojiUtils 编码
 */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
