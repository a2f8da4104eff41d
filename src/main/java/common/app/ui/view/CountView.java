/*
 * A TextView that animates its text counting from a start value to a target. setTargetValue stores
 * the target and resets the start to zero. start then runs a ValueAnimator that writes each
 * frame's value as text. The state field blocks another start until the last frame resets it and
 * calls the OnEndListener.
 */
package common.app.ui.view;

import app.util2.CommonUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountView extends TextView {

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private float startValue;
    private float endValue;
    private long duration = 1000L;
    /**
     * 1 selects whole-number counting and any other value two-decimal counting; only 2 is ever
     * assigned here, so start takes the decimal path.
     */
    private int animationMode = 2;
    private boolean formatted = true;
    /**
     * 1 while an animation runs, 0 otherwise.
     */
    private int state = 0;
    private OnEndListener endListener = null;

    /**
     * 设置目标值
     *
     * @param value 目标值
     */
    public CountView setTargetValue(float value) {
        System.out.println(value);
        endValue = value;
        animationMode = 2;
        startValue = 0;
        return this;
    }

    private void animateDecimal() {
        ValueAnimator animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                if (formatted) {
                    // Each frame shows the animated value formatted with the "0.00" pattern.
                    setText(CommonUtils.getDecimalFormat("0.00").format(Double.parseDouble(animator.getAnimatedValue().toString())));

                    // On the frame whose value prints the same as endValue, the text is set again
                    // from endValue itself.
                    if (animator.getAnimatedValue().toString().equalsIgnoreCase("" + endValue)) {
                        setText(CommonUtils.getDecimalFormat("0.00").format(Double.parseDouble("" + endValue)));
                    }
                } else {
                    setText(CommonUtils.getDecimalFormat("0.00").format(Double.parseDouble(animator.getAnimatedValue().toString())));
                    if (animator.getAnimatedValue().toString().equalsIgnoreCase("" + endValue)) {
                        setText(CommonUtils.getDecimalFormat("0.00").format(Double.parseDouble("" + endValue)));
                    }
                }
                // Fraction 1 marks the last frame; only then is state cleared and the end listener
                // called, so start can run again.
                if (animator.getAnimatedFraction() >= 1.0F) {
                    state = 0;
                    if (endListener != null) endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    public boolean isRunning() {
        if (state == 1) {
            return true;
        } else {
            return false;
        }
    }

    private void animateInt() {
        // Both bounds are truncated to int, so a target of 9.9 counts to 9.
        ValueAnimator animator = ValueAnimator.ofInt((int) startValue, (int) endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                setText(animator.getAnimatedValue().toString());
                if (animator.getAnimatedFraction() >= 1.0F) {
                    state = 0;
                    if (endListener != null) endListener.onEnd();
                }
            }
        });
        animator.start();
    }

    public void start() {
        // Calls while running are ignored rather than restarting.
        if (!isRunning()) {
            state = 1;
            if (animationMode == 1) {
                animateInt();
            } else {
                animateDecimal();
            }
        }
    }

    public void setOnEnd(OnEndListener listener) {
        endListener = listener;
    }

    public interface OnEndListener {
        void onEnd();
    }
}
