/*
 * Builds a title bar by reading its XML attributes, inflating a shared layout into itself and
 * binding the left button, title, right image button, right text and divider. All setup happens
 * once, in initAttributes, which the constructor calls; the public setters then change visibility,
 * text and color afterwards. A click on the left button goes to the listener's leftClick, or
 * finishes the hosting Activity when no listener is set, while both right-side views report
 * rightClick. The visibility setters re-apply the stored fields rightImg and rightTitleText when
 * they show a view.
 */
package common.app.ui.view;

import app.bus.StyleableRes;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarView extends RelativeLayout {

    public View divider;
    public ImageView leftButton;
    public ImageView rightButton;
    public TextView rightTextView;

    public TextView titleTextView;
    public Drawable rightImg, leftImg;
    public String rightTitleText;
    public String titleText;
    /**
     * Set through setOnTitleBarClickListener; the click handlers read it at click time, so it may
     * be set after construction.
     */
    public TitleBarListener clickListener;
    public RelativeLayout container;
    /**
     * 返回
     */
    public boolean leftImgVisible;
    public Integer backgroundColor;
    public Integer titleTextColor;
    public boolean bgTransparent;

    public void setText(String titleName) {
        titleTextView.setText(titleName);
    }

    public interface TitleBarListener {
        void leftClick();

        void rightClick();
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute array is handed to initAttributes, which recycles it.
        initAttributes(context, context.obtainStyledAttributes(attrs, StyleableRes.TitleBarView));
    }

    public TitleBarView(Context context) {
        // With null attrs, every attribute takes the default given in initAttributes: left button
        // shown, opaque background and default colors.
        this(context, null);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public final void initAttributes(final Context context, TypedArray typedArray) {
        titleText = typedArray.getString(StyleableRes.TitleBarView_titleText);
        rightTitleText = typedArray.getString(StyleableRes.TitleBarView_righttitleText);
        rightImg = typedArray.getDrawable(StyleableRes.TitleBarView_rightimg);
        leftImg = typedArray.getDrawable(StyleableRes.TitleBarView_leftimg);
        leftImgVisible = typedArray.getBoolean(StyleableRes.TitleBarView_setleftimg, true);
        backgroundColor = typedArray.getColor(StyleableRes.TitleBarView_backgroundcolor, getResources().getColor(app.bus.ColorRes.default_titlebar_bg_color));
        titleTextColor = typedArray.getColor(StyleableRes.TitleBarView_title_text_color, getResources().getColor(app.bus.ColorRes.default_titlebar_title_color));
        bgTransparent = typedArray.getBoolean(StyleableRes.TitleBarView_bg_transprent, false);
        // All attribute reads must happen before this recycle, and the views can only be looked up
        // after the layout below is inflated, so the setter calls that follow depend on this
        // order.
        typedArray.recycle();
        LayoutInflater.from(context).inflate(app.bus.LayoutRes.titlebar, this);
        divider = findViewById(app.bus.IdRes.fengexian);
        container = findViewById(app.bus.IdRes.view);
        leftButton = (ImageView) findViewById(app.bus.IdRes.btn_titlebar_left);
        rightButton = (ImageView) findViewById(app.bus.IdRes.btn_titlebar_right);
        titleTextView = (TextView) findViewById(app.bus.IdRes.tv_titlebar_name);
        rightTextView = (TextView) findViewById(app.bus.IdRes.btn_titlebar_rights);
        // Showing the right image goes through setRightImgVisable so that the drawable just read
        // is applied along with the visibility; the right text below works the same way.
        if (null != rightImg) {
            setRightImgVisable(true);
        }
        if (null != leftImg) {
            leftButton.setImageDrawable(leftImg);
        }
        if (null != rightTitleText) {
            setRightTextVisable(true);
        }
        if (!bgTransparent) {
            container.setBackgroundColor(backgroundColor);
        } else {
            container.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            divider.setVisibility(GONE);
        }
        if (titleTextColor != app.bus.ColorRes.default_titlebar_title_color) {
            titleTextView.setTextColor(titleTextColor);
        }
        setLeftBtnVisable(leftImgVisible);
        titleTextView.setText(titleText);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.leftClick();
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.rightClick();
                }
            }
        });
        // The right text shares rightClick with the right image, so a listener cannot tell the two
        // apart.
        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.rightClick();
                }
            }
        });
    }

    /**
     * 设置返回键是否可见.
     */
    public void setLeftBtnVisable(boolean visable) {
        if (visable) {
            leftButton.setVisibility(VISIBLE);
        } else {
            leftButton.setVisibility(GONE);
        }
    }

    public void setOnTitleBarClickListener(TitleBarListener titleBarClickListener) {
        clickListener = titleBarClickListener;
    }

    /**
     * 设置右侧图片按钮
     *
     * @param img 需要显示的图标id(R.drawable)
     */
    public void setRightImage(int img) {
        // Only the button's image changes; rightImg keeps the XML drawable, so a later
        // setRightImgVisable(true) puts that drawable back.
        rightButton.setVisibility(VISIBLE);
        rightButton.setImageResource(img);
    }

    /**
     * 设置右侧图片是否可见
     *
     * @param visable 是否可见
     */
    public void setRightImgVisable(boolean visable) {
        if (visable) {
            rightButton.setVisibility(VISIBLE);
            rightButton.setImageDrawable(rightImg);
        } else {
            rightButton.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧按钮文字
     *
     * @param title 右侧文字
     */
    public void setRightText(String title) {
        rightTextView.setText(title);
        // Stored before showing because setRightTextVisable(true) sets the text from this field;
        // without it the old text would replace the new one.
        this.rightTitleText = title;
        setRightTextVisable(true);
    }

    public void setRightTextClickable(boolean clickable) {
        if (clickable) {
            rightTextView.setClickable(true);
        } else {
            rightTextView.setClickable(false);
        }
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * Switches the right text between an active state (pressed, clickable,
     * default_titlebar_right_color) and an inactive one (not pressed, not clickable,
     * default_text_two_color).
     */
    public void setRightTextOnclick(boolean click) {
        if (click) {
            rightTextView.setPressed(true);
            rightTextView.setClickable(true);
            rightTextView.setTextColor(getResources().getColor(app.bus.ColorRes.default_titlebar_right_color));
        } else {
            rightTextView.setPressed(false);
            rightTextView.setClickable(false);
            rightTextView.setTextColor(getResources().getColor(app.bus.ColorRes.default_text_two_color));
        }
    }

    public void setRightTextVisable(boolean visable) {
        // Showing re-applies rightTitleText, so text set directly on getRightTextView() is
        // overwritten here.
        if (visable) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightTitleText);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    public void setRightTitleBg(int red) {
        rightTextView.setBackgroundResource(red);
    }

}
