/*
 * Draws a TextView as a slanted four-sided tab, with its outline and its label painted by hand in
 * onDraw instead of by TextView. Constructors read XML attributes into the public fields, then
 * initView turns those fields into two Paints and the offsets. onLayout records the size, and
 * onDraw rebuilds the shared Path from that size on each draw. The same Path is also the touch
 * area, so isTouchInside only matches the shape that was last drawn. setMSelected and
 * setTextContent change state and redraw.
 */
package com.app.view;

import common.ui.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class LadderTextView extends AppCompatTextView {
    /**
     * Label painted by onDraw; TextView's own text is emptied in initView, so this field, not
     * getText(), holds what is shown.
     */
    public String text;

    public Paint textPaint;
    public Paint borderPaint;
    public Path path;

    public int viewWidth;
    public int viewHeight;

    public float strokeWidth = 2f;
    public int lineOffset = 0;
    public int textOffset = 0;

    /**
     * Horizontal shift of the slanted edge, as a fraction of the view height.
     */
    public float slantRatio = 1f;

    public boolean leftSide = true;
    public boolean selected = false;
    public int strokeColor = Color.BLACK;

    /**
     * Reused on each touch check; it is refilled from the current path every time.
     */
    public Region touchRegion;

    public LadderTextView(Context context) {
        super(context);
        initView();
    }

    public LadderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public LadderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Attributes are read by position 0 to 5, so they must match the order of the LadderTextView
     * styleable. The defaults here (slant 0.5, selected true, green) differ from the field
     * initializers, which only the one-argument constructor keeps. strokeWidth is stored in dp: a
     * 6px dimension at density 3 gives 2, and dpToPx turns it back into 6px. A missing stroke
     * width gives 1dp.
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LadderTextView);

        text = typedArray.getString(5);
        slantRatio = typedArray.getFloat(2, 0.5f);
        leftSide = typedArray.getBoolean(0, true);
        selected = typedArray.getBoolean(1, true);
        strokeColor = typedArray.getColor(3, Color.GREEN);
        strokeWidth =  typedArray.hasValue(4) ? typedArray.getDimension(4, 1f) / context.getResources().getDisplayMetrics().density : 1f;
        typedArray.recycle();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 1dp at density 2.75 gives 3.25,
     * which becomes 3.
     */
    public final int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Sums the advance width of each character and rounds up, so 10.2 becomes 11; null or empty
     * text gives 0.
     */
    public final int measureTextWidth(Paint paint, String text) {
        float result = 0f;
        if (text != null && text.length() > 0) {
            int size = text.length();
            float[] widths = new float[size];
            paint.getTextWidths(text, widths);
            for (int i = 0; i < size; i++) {
                result += widths[i];
            }
        }
        return (int) Math.ceil(result);
    }

    /**
     * Must run after readAttributes, because the paints copy strokeWidth, strokeColor and selected
     * at this point and do not follow later changes to those fields.
     */
    public final void initView() {
        Log.v("LadderView", "init");
        touchRegion = new Region();

        borderPaint = new Paint();
        textPaint = new Paint();

        path = new Path();

        //borderPaint
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(dpToPx(getContext(), strokeWidth));
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(selected ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        //textPaint
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(selected ? Color.WHITE : strokeColor);

        // Clearing TextView's own text keeps super.onDraw from drawing a second label under the
        // hand-drawn one.
        setText("");
        //half the stroke width, so the border stays inside the view
        lineOffset = dpToPx(getContext(), strokeWidth) / 2;
        // Computed once, from the text size at init, so a later setTextSize does not move the
        // label.
        textOffset = (int)(getTextSize()/2.0f) + getBaseline() * 2;
        Log.v("LadderView", "lineOffset textOffset ->" + lineOffset + " "+ textOffset);
    }

    /**
     * The clip region is the path's bounds, so the test follows the slanted outline. The path
     * holds only what the last onDraw built; before the first draw it is empty and every touch
     * counts as outside.
     */
    public boolean isTouchInside(MotionEvent event) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        touchRegion.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return touchRegion.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested; returning false there means the rest of that gesture is not
        // sent to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouchInside(event))
            return false;
        return super.dispatchTouchEvent(event);
    }

    /**
     * Reports the custom flag that setMSelected sets, not View's built-in selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("LadderView", "onDraw");

        path.reset();
        // Left tab: the top edge spans the full width and the bottom edge is cut short by
        // slantRatio times the height. With width 200, height 40 and ratio 0.5, the bottom right
        // corner sits at x 180.
        if (leftSide) {
            path.moveTo(0 + lineOffset, 0 + lineOffset);
            path.lineTo(viewWidth, 0 + lineOffset);//right
            path.lineTo((int)(viewWidth - slantRatio * viewHeight), viewHeight - lineOffset);
            path.lineTo(0 + lineOffset, viewHeight - lineOffset);
            path.close();
            setTextAlignment(TEXT_ALIGNMENT_TEXT_START);

            canvas.drawPath(path, borderPaint);
            canvas.drawText((text != null ? text : ""), lineOffset + getPaddingStart(), viewHeight / 2 + textOffset, textPaint);
        } else {
            // Right tab: the slant is on the left instead, so the top edge starts slantRatio times
            // the height in from the left.
            path.moveTo(0 + lineOffset + viewHeight *slantRatio, 0 + lineOffset);
            path.lineTo(viewWidth - lineOffset, 0 + lineOffset);//right
            path.lineTo(viewWidth - lineOffset, viewHeight - lineOffset);
            path.lineTo(0, viewHeight - lineOffset);
            path.close();
            setTextAlignment(TEXT_ALIGNMENT_TEXT_END);

            canvas.drawPath(path, borderPaint);
            // Right-aligns the label: it starts at the width, minus the stroke offset, the end
            // padding and the measured text width.
            canvas.drawText((text != null ? text : ""), getWidth() - lineOffset - getPaddingEnd() - measureTextWidth(textPaint, text), viewHeight / 2 + textOffset, textPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Cached for onDraw; both stay 0 until the first layout, so a draw before that builds an
        // empty shape.
        viewWidth = getWidth();
        viewHeight = getHeight();
        Log.v("LadderView", "width height->" + viewWidth + " " + viewHeight);
    }

    /**
     * Selected fills the shape and paints the text white; unselected draws only the outline and
     * paints the text in strokeColor.
     */
    public void setMSelected(boolean selected) {
        textPaint.setColor(selected ? Color.WHITE : strokeColor);
        borderPaint.setStyle(selected ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        this.selected = selected;
        invalidate();
    }

    public void setTextContent(String text){
        this.text=text;
        invalidate();
    }
}
