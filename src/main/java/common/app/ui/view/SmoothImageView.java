/*
 * Image view that scales up from a thumbnail's size and back down, reporting the end of each step
 * through TransformListener with stage 1 or 2. setOriginalInfo must come first, because the pivot
 * and the start scale both come from it.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 从列表中小图的位置放大进入（阶段 1）、缩回退出（阶段 2），结束时通知 TransformListener
 */
public class SmoothImageView extends AppCompatImageView {

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;

    public interface TransformListener {
        void onTransform(int stage);
    }

    public TransformListener transformListener;
    public int originalWidth;
    public int originalHeight;
    public int originalLocationX;
    public int originalLocationY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        originalWidth = width;
        originalHeight = height;
        originalLocationX = locationX;
        originalLocationY = locationY;
    }

    public void setOnTransformListener(TransformListener listener) {
        this.transformListener = listener;
    }

    private float startScale() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: a 270 px wide thumbnail on a 1080 px screen gives 0.25; with no width known it
        // falls back to half size.
        return originalWidth > 0 && width > 0 ? (float) originalWidth / width : 0.5f;
    }

    public void transformIn() {
        // The pivot is the middle of the stored original rectangle, so scaling grows out of that
        // point.
        setPivotX(originalLocationX + originalWidth / 2f);
        setPivotY(originalLocationY + originalHeight / 2f);
        setScaleX(startScale());
        setScaleY(startScale());
        // Stage 1 is reported when the 300 ms scale-up ends.
        animate().scaleX(1).scaleY(1).setDuration(300).withEndAction(() -> notifyStage(STATE_TRANSFORM_IN));
    }

    public void transformOut() {
        // Keeps the pivot set by transformIn and shrinks back to the start scale before reporting
        // stage 2.
        animate().scaleX(startScale()).scaleY(startScale()).setDuration(300).withEndAction(() -> notifyStage(STATE_TRANSFORM_OUT));
    }

    private void notifyStage(int stage) {
        if (transformListener != null) transformListener.onTransform(stage);
    }
}
