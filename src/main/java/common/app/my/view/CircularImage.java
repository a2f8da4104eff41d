/*
 * Adds nothing to RoundImageView, but exposes both standard view constructors so the class can be
 * created from code or from XML layouts.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;

import common.app.base.view.RoundImageView;

/**
 * 圆形图片（RoundImageView 默认即圆形）
 */
public class CircularImage extends RoundImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
