/*
 * Draws a vertical column of 29 section labels and reports which one the finger is on. The theme
 * supplies the text size and two colors. onSizeChanged splits the height into equal slots, and
 * onDraw places each label in its slot. onTouchEvent maps the touch y to a slot, highlights it,
 * updates the optional hintView and calls OnLetterChangedListener. setNavigationBarHeight should
 * be called before layout so that height changes caused by the navigation bar are recognised.
 */
package common.app.choosecity.view;

import app.bus.AttrRes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {

    /**
     * Two non-letter sections, then A to Z, then #; this order fixes the index passed to the
     * listener.
     */
    public static final String[] SECTION_LABELS = new String[]{"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public int viewWidth;
    public int viewHeight;
    public float itemHeight;
    public float topOffset;
    /**
     * -1 means no label is touched; otherwise it is the label drawn with selectedPaint.
     */
    public int touchedIndex = -1;

    /**
     * Height difference that onSizeChanged treats as the navigation bar appearing or disappearing;
     * 0 until setNavigationBarHeight is called.
     */
    public int navigationBarHeight;

    public List<String> letters;
    public Paint normalPaint;
    public Paint selectedPaint;


    public int textSize;
    public int normalColor;
    public int selectedColor;

    public OnLetterChangedListener listener;



    public final void initAttributes(Context context) {

        letters = new ArrayList<>();
        letters.addAll(Arrays.asList(SECTION_LABELS));

        TypedValue typedValue = new TypedValue();

        // resolveRefs is true and only resourceId is read, so each attribute must point at a
        // dimension or color resource; one TypedValue is reused for all three lookups.
        context.getTheme().resolveAttribute(AttrRes.cpIndexBarTextSize, typedValue, true);
        textSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);

        context.getTheme().resolveAttribute(AttrRes.cpIndexBarNormalTextColor, typedValue, true);
        normalColor = context.getResources().getColor(typedValue.resourceId);

        context.getTheme().resolveAttribute(AttrRes.cpIndexBarSelectedTextColor, typedValue, true);
        selectedColor = context.getResources().getColor(typedValue.resourceId);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < letters.size(); i++) {

            String text = letters.get(i);

            // fontMetrics.top is negative, so (bottom - top) / 2 - bottom is how far below the
            // slot centre the baseline sits; with top -30 and bottom 8 that is 19 - 8 = 11 px.
            Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
            //measuring text width.
            float textWidth = normalPaint.measureText(text);
            float x = (viewWidth - textWidth) / 2;
            // center the text vertically within its item
            float y = itemHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + itemHeight * i + topOffset;

            canvas.drawText(text, x, y, i == touchedIndex ? selectedPaint : normalPaint);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 由于虚拟导航栏状态栏的出现和隐藏会改变竖排字母高度
        viewWidth = getWidth();
        // An exact navigationBarHeight change is taken as the new height; any other change keeps
        // the larger of the current and previous heights, so labels are not squeezed when
        // something else shrinks the view. On first layout oldh is 0, so the current height is
        // used.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        // viewHeight / letters.size() is integer division, so slots are whole pixels: 1000 px over
        // 29 labels gives 34. topOffset then splits the remainder evenly, (1000 - 986) / 2 = 7,
        // above and below the column.
        itemHeight = viewHeight / letters.size();
        topOffset = (viewHeight - itemHeight * letters.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int selectedIndex = letters.size();
                // The cast truncates, topOffset is not subtracted, and the result is clamped to
                // the first and last label. With itemHeight 34, y 500 gives 14, which is M.
                int index = (int) (y / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= selectedIndex) {
                    index = selectedIndex - 1;
                }
                if (listener != null) {
                    if (index >= 0 && index < selectedIndex) {
                        // Hint and listener fire only when the slot changes, not on every move;
                        // without a listener, no highlight is set either.
                        if (index != touchedIndex) {
                            touchedIndex = index;
                            if (hintView != null) {
                                hintView.setVisibility(View.VISIBLE);
                                hintView.setText(letters.get(index));
                            }
                            listener.onLetterChanged(letters.get(index), index);
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the highlight and hides the hint.
                touchedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event keeps MOVE events coming to this view for the whole drag.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context);
    }

    /**
     * Optional label bubble assigned from outside, shown with the current label during a drag and
     * hidden on release.
     */
    public TextView hintView;

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter, int position);
    }
}
