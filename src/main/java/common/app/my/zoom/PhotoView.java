/*
 * Image view with pinch zoom and tap handling. Every touch event goes to two detectors. A
 * ScaleGestureDetector keeps a running zoom factor in scale and rewrites the image matrix. A
 * GestureDetector turns confirmed single taps into OnViewTapListener calls and long presses into
 * performLongClick. The view starts in FIT_CENTER and switches to MATRIX mode on the first pinch.
 */
package common.app.my.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放的图片；单击通知 OnViewTapListener，长按走 OnLongClickListener
 */
public class PhotoView extends AppCompatImageView {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public OnViewTapListener onViewTapListener;
    /**
     * Current zoom factor; each pinch step clamps it to the range 1 to 4.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies in the detector's step and then clamps it: 3 × 1.5 = 4.5 becomes 4,
                // and 1 × 0.8 = 0.8 becomes 1, so zoom never drops below the original size.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                Matrix matrix = new Matrix(getImageMatrix());
                // setScale replaces the copied matrix's content with a pure scale about the pinch
                // focus point.
                matrix.setScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                // Android applies an ImageView's image matrix only in MATRIX scale type.
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener != null) onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Sends the long press to any OnLongClickListener set on this view.
                performLongClick();
            }
        });
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so later move and up events keep reaching both
        // detectors.
        return true;
    }
}
