/*
 * Draws a vertical wheel of adapter items around a centre line and tracks scrolling in
 * totalScrollY pixels, measured from initPosition. Touches go first to a GestureDetector with
 * WheelGestureListener. Drags it does not handle move totalScrollY directly, and a release calls
 * smoothScroll to snap to an item. Fling and snap steps run as tasks on a single-thread scheduler,
 * and only one is kept in future at a time because each new task cancels the previous one.
 */
package common.app.my.pickerview;

import app.ui.wheel.ItemSelectRunnable;
import app.ui.wheel.OnWheelSelectListener;
import app.ui.wheel.WheelAdapter;
import app.ui.wheel.WheelFlingTask;
import app.ui.wheel.WheelGestureListener;
import app.ui.wheel.WheelHandler;
import app.ui.wheel.WheelScrollTask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器：拖动、惯性滚动后停在某一项（WheelFlingTask / WheelScrollTask 在后台逐步滚动，WheelHandler 回到主线程）
 */
public class WheelView extends View {

    public enum ACTION {CLICK, FLING, DAGGLE}

    public Handler handler;
    public GestureDetector gestureDetector;
    public OnWheelSelectListener onItemSelectedListener;
    public WheelAdapter adapter;
    public boolean isLoop = false;
    /**
     * Row height in pixels, derived from the text size in the constructor.
     */
    public float itemHeight;
    /**
     * Pixels scrolled away from initPosition; positive values move toward later items, since
     * moving the finger up adds to it.
     */
    public int totalScrollY;
    public int initPosition;
    public int selectedItem;
    public int itemsVisible = 5;
    /**
     * A single background thread, so fling and snap tasks never run at the same time.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // 16 scaled pixels: with a scaledDensity of 2 the text is 32px and a row is 32 × 2.2 =
        // 70.4px.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /**
     * Resets the scroll to zero so that the given item sits in the centre row.
     */
    public void setCurrentItem(int item) {
        initPosition = item;
        selectedItem = item;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnWheelSelectListener listener) {
        onItemSelectedListener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /**
     * cancel(true) may interrupt a running task, and the field is cleared so the next call starts
     * clean.
     */
    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /**
     * 滚到最近的一项对齐
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        // How far the wheel sits past the last row boundary, kept positive even for negative
        // scroll: with itemHeight 88, a totalScrollY of 100 gives 12 and -30 gives 58.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        // Turns that into the signed move to the nearest boundary: 12 becomes -12 (back to 88) and
        // 58 becomes 30 (forward to 0).
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        // The task receives that offset and is run every 10 ms on the executor thread.
        future = executor.scheduleWithFixedDelay(new WheelScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void scrollBy(float velocityY) {
        cancelFuture();
        // Fling steps are run every 5 ms using the given velocity, and they replace any snap or
        // fling already running.
        future = executor.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    public void onItemSelected() {
        // The listener is reached 200 ms later through ItemSelectRunnable, and not at all when no
        // listener is set.
        if (onItemSelectedListener != null) postDelayed(new ItemSelectRunnable(this), 200L);
    }

    /**
     * In loop mode this wraps any position into 0..count-1, so -1 with 5 items gives 4; otherwise
     * the position is returned unchanged for the caller to range-check.
     */
    private int indexAt(int position) {
        int count = getItemsCount();
        if (!isLoop) return position;
        return ((position % count) + count) % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        // With no items nothing is drawn, which also keeps indexAt from dividing by zero.
        if (count == 0) return;
        // Whole rows scrolled, truncated toward zero: with itemHeight 88, a totalScrollY of 100
        // gives 1 row with 12px left over.
        int change = (int) (totalScrollY / itemHeight);
        int current = initPosition + change % count;
        // The selection is updated on every draw; without loop it is clamped to a valid index.
        selectedItem = isLoop ? indexAt(current) : Math.max(0, Math.min(count - 1, current));
        float offset = totalScrollY % itemHeight;
        float centerY = getHeight() / 2f;
        // With itemsVisible 5 this draws rows -2 to 2 around the centre; the centre row is black
        // and the others are gray.
        for (int i = -itemsVisible / 2; i <= itemsVisible / 2; i++) {
            int index = indexAt(current + i);
            // Without loop, the rows before the first item or after the last item are left blank.
            if (index < 0 || index >= count) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Rows sit itemHeight apart and are shifted up by the leftover offset; adding a third
            // of the text size lowers the baseline toward the middle of the row.
            float y = centerY + i * itemHeight - offset + paint.getTextSize() / 3;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height always fits exactly itemsVisible rows, whatever the parent offers, while the
        // width takes the given size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (itemHeight * itemsVisible));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags reach the manual handling below only when the gesture detector does not consume
        // the event.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling or snap so the finger takes over.
                    cancelFuture();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger up by 20px adds 20 to totalScrollY.
                    totalScrollY += (int) (lastY - event.getRawY());
                    lastY = event.getRawY();
                    if (!isLoop) {
                        // Without loop the scroll is clamped so the first and last items cannot
                        // pass the centre: initPosition 2 with 5 items and itemHeight 88 allows
                        // -176 to 176.
                        float top = -initPosition * itemHeight;
                        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                        totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                    }
                    invalidate();
                    break;
                default:
                    // Up, cancel and every other action snap the wheel to the nearest row.
                    smoothScroll(ACTION.DAGGLE);
                    break;
            }
        }
        // Always claims the event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
