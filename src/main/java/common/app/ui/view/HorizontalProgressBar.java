/*
 * Draws a horizontal progress line with a rounded label box above it, plus a small downward arrow,
 * showing a percentage. Both constructors turn dp and sp sizes into pixels, then build the paints
 * from them. onDraw paints the grey track, the progress segment up to progressX, and the box,
 * arrow and text at offsetX. Nothing in the class changes progressX, offsetX or progressText, so a
 * caller sets these public fields and redraws. onMeasure takes the width from the parent and uses
 * totalHeight unless the height is exact.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class HorizontalProgressBar extends View {
    //总体高度
    public int totalHeight;
    //设置颜色
    public int trackColor = 0xffe1e5e8;
    /**
     * Also used by the indicator paint, so the label box and arrow share the progress color.
     */
    public int progressColor = 0xfff66b12;
    //线宽
    public int strokeWidth;
    public int thinStrokeWidth;
    //矩形的宽高
    public int barWidth;
    public int barHeight;
    //剪头高度
    public int arrowSize;
    //圆角值
    public int cornerRadius;
    //字体大小
    public int textSize;

    public Paint trackPaint;
    public Paint progressPaint;
    public Paint indicatorPaint;
    public Paint textPaint;
    //剪头
    public Path arrowPath = new Path();
    //矩形与进度线之间的间隙
    public int linePadding;

    /**
     * Left edge of the label box in pixels; the arrow and text are centred on offsetX plus half of
     * barWidth.
     */
    public float offsetX;
    /**
     * Right end of the progress segment in pixels, measured in the view's own coordinates.
     */
    public float progressX;
    /**
     * textBounds, barRect and arrowPath are reused on every draw, so onDraw creates no new shapes.
     */
    public Rect textBounds = new Rect();
    /**
     * Drawn with "%" appended, so "0" shows as 0%.
     */
    public String progressText = "0";
    public RectF barRect = new RectF();

    /**
     * onDraw needs the paints, and both constructors create them.
     */
    public HorizontalProgressBar(Context context) {
        super(context);
        // Dimensions must be set first because createPaint and initTextPaint read strokeWidth,
        // thinStrokeWidth and textSize.
        initDimensions();
        initPaints();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
        initPaints();
    }

    //初始化控件的尺寸
    public final void initDimensions() {
        strokeWidth = dpToPx(4);
        barHeight = dpToPx(15);
        barWidth = dpToPx(30);
        thinStrokeWidth = dpToPx(1);
        arrowSize = dpToPx(3);
        cornerRadius = dpToPx(2);
        textSize = spToPx(10);
        linePadding = dpToPx(8);
        // Vertically, the box spans 0 to barHeight, the arrow tip sits at barHeight plus
        // arrowSize, and the line is centred at barHeight plus linePadding. Example: 15 + 1 + 3 +
        // 4 + 8 gives 31dp in total, and the 4dp line centred at 23dp reaches down to 25dp.
        totalHeight = barHeight + thinStrokeWidth + arrowSize + strokeWidth + linePadding;
    }

    //初始化控件颜色
    public final void initPaints() {
        //设置外框颜色
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.STROKE);
        //加载颜色
        progressPaint = createPaint(strokeWidth, progressColor, Paint.Style.STROKE);

        // FILL style fills both the rounded box and the arrow triangle in the progress color.
        indicatorPaint = createPaint(thinStrokeWidth, progressColor, Paint.Style.FILL);

        //初始化文本颜色
        initTextPaint();
    }

    public final void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        // With CENTER alignment, the x passed to drawText is the middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
    }

    public final Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Round caps extend each stroked line past its endpoints by half its width.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    //填充画布
    @Override
    public void onDraw(Canvas canvas) {
        // The track is drawn first across the full width, then the progress segment over it on the
        // same y, so the orange covers the grey up to progressX.
        super.onDraw(canvas);
        //渲染外框
        canvas.drawLine(getPaddingLeft(), barHeight + linePadding, getWidth(), barHeight + linePadding, trackPaint);
        //渲染进度条
        canvas.drawLine(getPaddingLeft(), barHeight + linePadding, progressX, barHeight + linePadding, progressPaint);

        drawContent(canvas);

        drawProgressText(canvas, progressText);
    }

    public final void drawProgressText(Canvas canvas, String progressText) {
        textBounds.left = (int) offsetX;
        textBounds.top = 0;
        textBounds.right = (int) (offsetX + barWidth);
        textBounds.bottom = barHeight;

        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // fm.top is negative and fm.bottom positive, so this centres the text's full extent in the
        // box. Example: barHeight 45px, fm.top -30 and fm.bottom 8 give (45 + 0 - 8 + 30) / 2 =
        // 33, so the text spans 3 to 41.
        int baseline = (textBounds.bottom + textBounds.top - fm.bottom - fm.top) / 2;
        canvas.drawText(progressText + "%", textBounds.centerX(), baseline, textPaint);
    }


    public final void drawContent(Canvas canvas) {
        drawBar(canvas);
        drawArrow(canvas);
    }

    //渲染fill
    public final void drawBar(Canvas canvas) {
        barRect.set(offsetX, 0, offsetX + barWidth, barHeight);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, indicatorPaint);
    }

    public final void drawArrow(Canvas canvas) {
        // barWidth / 2 is integer division. The triangle's base lies on the box's bottom edge, 2 ×
        // arrowSize wide, and its tip points down arrowSize below it.
        arrowPath.moveTo(offsetX + (barWidth / 2) - arrowSize, barHeight);
        arrowPath.lineTo(offsetX + (barWidth / 2), barHeight + arrowSize);
        arrowPath.lineTo(offsetX + (barWidth / 2) + arrowSize, barHeight);
        canvas.drawPath(arrowPath, indicatorPaint);
        // Clearing the path after drawing stops the next onDraw from adding a second triangle to
        // the old one.
        arrowPath.reset();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = measureWidth(widthMode, widthSize);
        int measuredHeight = measureHeight(heightMode, heightSize);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final int measureWidth(int widthMode, int widthSize) {
        // Width is taken from an EXACTLY or AT_MOST spec. Otherwise the stored measuredWidth is
        // returned, which starts at 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            // AT_MOST is treated like EXACTLY, so the bar takes all the width it is offered.
            measuredWidth = widthSize;
        }
        return measuredWidth;
    }

    public final int measureHeight(int heightMode, int heightSize) {
        // Any spec other than EXACTLY gets totalHeight, even an AT_MOST limit smaller than it.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = totalHeight;
        }
        return measuredHeight;
    }

    /**
     * Hold the last results of measureWidth and measureHeight between calls.
     */
    public int measuredWidth;
    public int measuredHeight;

    public int dpToPx(int dp) {
        // The cast truncates. Example: 1dp at density 1.5 gives 1.5, which becomes 1px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int spToPx(int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }
}
