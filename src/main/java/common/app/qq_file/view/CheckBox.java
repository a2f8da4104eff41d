/*
 * Draws a round, animated check box. One progress value from 0 to 1 drives two stages. Up to 0.5,
 * a filled disc closes in from its edge. After 0.5, the check drawable or text is revealed from
 * the centre outward. setChecked feeds updateProgress, which either animates progress through
 * setProgress or sets it directly; setProgress then invalidates and onDraw renders. Paints are
 * static and shared by every instance. Each instance draws into two boxSize-square ARGB_4444
 * bitmaps, which are composited onto the view canvas.
 */
package common.app.qq_file.view;

import app.bus.StyleableRes;
import app.file.ScreenUtils;

import app.bus.ColorRes;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CheckBox extends View {
    public static TextPaint textPaint;

    public int checkOffset;

    public static Paint backgroundPaint;
    public static Paint clearPaint;
    public static Paint strokeClearPaint;

    public Bitmap backBitmap;
    public Bitmap frontBitmap;

    public Canvas backCanvas;
    public Canvas frontCanvas;
    public Drawable checkedDrawable;

    /**
     * Target state; progress follows it, either at once or through the animator.
     */
    public boolean checked = false;
    /**
     * Direction of the last animation; onDraw uses it so the border pulse plays at the start of
     * both checking and unchecking.
     */
    public boolean forward = true;

    public int normalColor;
    public int uncheckedColor;
    public int disabledColor;
    public int borderColor;

    public float progress;
    public boolean drawBackground;
    public int boxSize;
    public static Paint borderPaint;
    public StaticLayout textLayout;
    public float textWidth;
    public float textBottom;
    public boolean invisibleInUnchecked;
    public boolean attached;

    public ObjectAnimator animator;
    public boolean showBorderInChecked;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);

        // Each colour and size falls back to a resource or dp default when the attribute is not
        // set in XML.
        TypedArray ty = context.obtainStyledAttributes(attrs, StyleableRes.CheckBox);
        normalColor = ty.getColor(StyleableRes.CheckBox_checkbox_color, getResources().getColor(ColorRes.default_button_color));
        uncheckedColor = ty.getColor(StyleableRes.CheckBox_unchecked_color, getResources().getColor(ColorRes.default_cancle_button_color));
        disabledColor = ty.getColor(StyleableRes.CheckBox_disabled_color, getResources().getColor(ColorRes.default_cancle_button_color));
        borderColor = ty.getColor(StyleableRes.CheckBox_border_color, Color.WHITE);
        boxSize = ty.getDimensionPixelSize(StyleableRes.CheckBox_checkbox_size, ScreenUtils.dp2px(22));
        invisibleInUnchecked = ty.getBoolean(StyleableRes.CheckBox_invisible_in_unchecked_state, false);
        checkedDrawable = ty.getDrawable(StyleableRes.CheckBox_checked_drawable);
        showBorderInChecked = ty.getBoolean(StyleableRes.CheckBox_show_border_in_check_state, false);
        ty.recycle();
        initPaints();
    }

    public final void animateCheck(boolean forward) {
        Log.e("devtag", "1111111111111111111111111" + forward);
        this.forward = forward;
        // Naming the property "progress" makes ObjectAnimator call setProgress on every frame.
        // Because only an end value is given, it starts from getProgress, so an interrupted
        // animation continues from where it stopped.
        animator = ObjectAnimator.ofFloat(this, "progress", forward ? 1 : 0);
        animator.setDuration(300);
        animator.start();
    }

    public final void cancelAnimator() {
        if (animator == null) return;
        animator.cancel();
    }


    public final void initPaints() {
        // The static paints are built once, by the first instance; backgroundPaint doubles as the
        // flag for that.
        if (backgroundPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(ScreenUtils.dp2px(16));

            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            strokeClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            strokeClearPaint.setColor(Color.TRANSPARENT);
            strokeClearPaint.setStyle(Paint.Style.STROKE);
            // This width is only a start value; onDraw sets it to baseRadius before each use.
            strokeClearPaint.setStrokeWidth(ScreenUtils.dp2px(28));
            strokeClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(ScreenUtils.dp2px(2));
        }

        // Border colour is a per-instance attribute, so it is set on the shared paint each time an
        // instance is constructed, outside the once-only block.
        borderPaint.setColor(borderColor);
        setCheckOffset(ScreenUtils.dp2px(1));

        setDrawBackground(true);

        frontBitmap = Bitmap.createBitmap(boxSize, boxSize, Bitmap.Config.ARGB_4444);
        frontCanvas = new Canvas(frontBitmap);

        backBitmap = Bitmap.createBitmap(boxSize, boxSize, Bitmap.Config.ARGB_4444);
        backCanvas = new Canvas(backBitmap);
    }


    public void updateProgress(boolean animated) {
        // Animation runs only while attached to a window. Otherwise any running animator is
        // cancelled first, so it cannot overwrite the progress set directly.
        if (attached && animated) {
            animateCheck(checked);
        } else {
            cancelAnimator();
            setProgress(checked ? 1f : 0f);
        }
    }

    public void setChecked(boolean check, boolean animated) {
        // Repeating the current state does nothing, so no animation restarts.
        if (check == checked) return;
        checked = check;
        if (!checked) {
            if (invisibleInUnchecked) {
                // Once invisible, onDraw returns early, so the unchecking animation is not seen.
                setVisibility(View.INVISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }

        updateProgress(animated);
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) return;

        // With no background and zero progress, nothing would be visible, so drawing stops here.
        if (!drawBackground && progress == 0) return;

        frontBitmap.eraseColor(Color.TRANSPARENT);

        // baseRadius is half the shorter content side, and left and top centre that square.
        // Example: 60×40 pixels with no padding gives middles 30 and 20, baseRadius 20, left 10,
        // top 0. The bitmaps are boxSize square, so anything past boxSize pixels from left or top
        // is not drawn.
        int middleWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int middleHeight = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        float baseRadius = Math.min(middleWidth, middleHeight);
        float left = getPaddingLeft() + middleWidth - baseRadius;
        float top = getPaddingTop() + middleHeight - baseRadius;

        // innerProgress goes from 0 to 1 over the first half of progress; outerProgress goes from
        // 0 to 1 over the second half. Example: progress 0.75 gives innerProgress 1 and
        // outerProgress 0.5.
        float innerProgress = progress >= 0.5f ? 1f : progress / 0.5f;

        float outerProgress = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;

        float realProgress = forward ? progress : 1 - progress;

        float radius;
        float borderRadius;

        // The background circle shrinks by up to 2dp and then grows back. Example: realProgress
        // 0.1 gives borderRadius of half of dp2px(2), and 0.3 gives the same on the way back. From
        // 0.4 up, radius is baseRadius.
        if (realProgress < 0.2f) {
            borderRadius = ScreenUtils.dp2px(2) * realProgress / 0.2f;
            radius = baseRadius - borderRadius;
        } else if (realProgress < 0.4f) {
            borderRadius = ScreenUtils.dp2px(2) - ScreenUtils.dp2px(2) * (realProgress - 0.2f) / 0.2f;
            radius = baseRadius - borderRadius;
        } else {
            radius = baseRadius;
        }

        if (drawBackground) {
            backgroundPaint.setColor(uncheckedColor);
            canvas.drawCircle(left + baseRadius, top + baseRadius, radius - ScreenUtils.dp2px(1), backgroundPaint);
            canvas.drawCircle(left + baseRadius, top + baseRadius, radius - ScreenUtils.dp2px(1), borderPaint);
        }

        backgroundPaint.setColor(isEnabled() ? normalColor : disabledColor);
        // With showBorderInChecked, the fill is drawn 1.2dp smaller so the border circle drawn on
        // the view canvas shows around it.
        frontCanvas.drawCircle(baseRadius, baseRadius, showBorderInChecked ? (baseRadius - ScreenUtils.dp2px(1.2f)) : baseRadius, backgroundPaint);
        // Clearing a centred circle of radius base×(1−innerProgress) leaves a ring. At progress 0
        // the whole fill is cleared, and by 0.5 the disc is solid.
        frontCanvas.drawCircle(baseRadius, baseRadius,
                showBorderInChecked ? (baseRadius - ScreenUtils.dp2px(1.2f)) * (1.0f - innerProgress) : baseRadius * (1.0f - innerProgress), clearPaint);
        canvas.drawBitmap(frontBitmap, left, top, null);
        backBitmap.eraseColor(Color.TRANSPARENT);

        // Text takes precedence over the drawable. It is centred horizontally by width and
        // vertically by its first line's bottom.
        if (textLayout != null) {
            backCanvas.save();
            backCanvas.translate(baseRadius - textWidth / 2, baseRadius - textBottom / 2);
            textLayout.draw(backCanvas);
            backCanvas.restore();
        } else if (checkedDrawable != null) {
            int w = checkedDrawable.getIntrinsicWidth();
            int h = checkedDrawable.getIntrinsicHeight();
            int x = ((int) (2 * baseRadius) - w) / 2;
            int y = ((int) (2 * baseRadius) - h) / 2;
            // checkOffset moves the drawable down by 1dp from the centred position.
            checkedDrawable.setBounds(x, y + checkOffset, x + w, y + h + checkOffset);
            checkedDrawable.draw(backCanvas);
        }

        // A stroke of width baseRadius around a circle of radius baseRadius/2 + outer×baseRadius
        // clears the band from outer×baseRadius to baseRadius(1 + outer). At outer 0 it covers the
        // whole disc and hides the icon; at 0.5 the centre half radius shows; at 1 the inner disc
        // is fully shown.
        strokeClearPaint.setStrokeWidth(baseRadius);
        backCanvas.drawCircle(baseRadius, baseRadius, baseRadius / 2 + outerProgress * baseRadius, strokeClearPaint);
        canvas.drawBitmap(backBitmap, left, top, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCheckOffset(int value) {
        checkOffset = value;
    }

    public void setDrawBackground(boolean value) {
        drawBackground = value;
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public void setSize(int size) {
        boxSize = size;
    }

    /**
     * Null or empty text leaves any earlier layout in place. Only the first line of a 100dp-wide
     * layout is measured.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textLayout = new StaticLayout(text, textPaint, ScreenUtils.dp2px(100), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            if (textLayout.getLineCount() > 0) {
                textLayout.getLineLeft(0);
                textWidth = textLayout.getLineWidth(0);
                textBottom = textLayout.getLineBottom(0);
                invalidate();
            } else {
                // A layout without lines is dropped, so onDraw falls back to the drawable.
                textLayout = null;
            }
        }
    }
}
