/*
 * Title bar that inflates a shared layout into itself and exposes a left back item, a centered
 * title and an optional right action. initView must run first because every setter uses the text
 * views it looks up. The left item stays hidden until a listener is attached or getLeftTv is
 * called. The chainable setters style text through SpanUtils at each view's own text size. Click
 * handling is given to the caller's listener interfaces.
 */
package common.app.base.view;

import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.SpanUtils;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopBackBar extends LinearLayout {

    public Context context;
    public TextView leftTv;
    public TextView titleTv;
    public TextView righterTv;
    public RelativeLayout topBarParent;

    public TopBackBar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TopBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TopBackBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Nothing is attached when the listener is null, but the left view is still made visible.
     */
    private void setLeftDrawableListener(final OnLeftClickListener listener) {
        leftTv.setVisibility(View.VISIBLE);
        if (listener != null) {
            setCompoundDrawable(leftTv, DrawableRes.top_left_drawable_selector);
            // 设置点击效果
            leftTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    Drawable[] leftDrawable = leftTv.getCompoundDrawables();
                    if (leftDrawable[0] == null) {
                        return false;
                    }
                    int state = event.getAction();
                    if (state != MotionEvent.ACTION_UP) {
                        // Every event other than ACTION_UP restores the normal left drawable.
                        setCompoundDrawable(leftTv, DrawableRes.top_bar_left);//恢复状态
                        return false;
                    }
                    //判断ACTION_UP时,点击位置是否在drawabledLeft上
                    if (event.getX() > leftTv.getWidth() - leftTv.getCompoundDrawables()[0].getBounds().width()) {
                        setCompoundDrawable(leftTv, DrawableRes.top_bar_left__press);
                    }

                    return false;
                }

            });
            leftTv.setOnClickListener(v -> listener.onClick(v));
        }
    }

    /**
     * The drawable is sized to a square the height of the view's text, so the icon matches the
     * text next to it.
     */
    public void setCompoundDrawable(TextView view, int drawable) {
        int textSize = getTextSizePx(view);
        Drawable img = ContextCompat.getDrawable(context, drawable);
        img.setBounds(0, 0, textSize, textSize);
        view.setCompoundDrawables(img, null, null, null);
    }


    public final int getTextSizePx(TextView tv) {
        // Rounds the float text size to the nearest pixel: 33.6 becomes 34.
        return (int) (tv.getTextSize() + 0.5f);
    }

    public final void initView() {
        // Inflates into this layout, so the children found below belong to the bar itself.
        View view = View.inflate(context, LayoutRes.common_top_bar, this);

        leftTv = (TextView) view.findViewById(IdRes.common_top_bar_left_tv);
        topBarParent = (RelativeLayout) view.findViewById(IdRes.common_topbar_parnt);
        titleTv = (TextView) view.findViewById(IdRes.common_top_bar_middle_tv);
        righterTv = (TextView) view.findViewById(IdRes.common_top_bar_righter_tv);
        leftTv.setVisibility(View.GONE);
    }

    public TopBackBar setLeftText(int resId, int colorId, OnLeftClickListener listener) {
        setLeftDrawableListener(listener);
        leftTv.setText(SpanUtils.createStyledResText(context, resId, getTextSizePx(leftTv), colorId, "normal"));
        return this;
    }

    public TopBackBar setLeftClickListener(final OnLeftClickListener listener) {
        setLeftDrawableListener(listener);
        return this;
    }

    public TopBackBar setTitle(int resId, int colorId) {
        titleTv.setText(SpanUtils.createStyledResText(context, resId, getTextSizePx(titleTv), colorId));
        return this;
    }

    public TopBackBar setTitle(String text, int colorId) {
        titleTv.setText(SpanUtils.createStyledText(text, getTextSizePx(titleTv), colorId));
        return this;
    }

    /**
     * A null listener leaves any click listener attached earlier on the right view in place.
     */
    public final void showRighter(int stringId,
                             final OnRighterClickListener listener) {
        righterTv.setVisibility(View.VISIBLE);
        righterTv.setText(stringId);
        if (listener != null) {
            righterTv.setOnClickListener(v -> listener.onClick(v));
        }
    }

    public TopBackBar setRighterText(int stringId, OnRighterClickListener listener) {
        showRighter(stringId, listener);
        return this;
    }

    public TextView getLeftTv() {
        // Fetching the left view also makes it visible.
        leftTv.setVisibility(View.VISIBLE);
        return leftTv;
    }

    public TextView getRighter() {
        return righterTv;
    }

    public interface OnLeftClickListener {
        public void onClick(View v);
    }

    public interface OnRighterClickListener {
        public void onClick(View v);
    }

    public String getTitle() {
        // Returns the title text with surrounding whitespace removed, which drops any padding put
        // in by the styled text.
        return titleTv.getText().toString().trim();
    }
}
