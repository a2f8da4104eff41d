/*
 * Draws a filled rounded rectangle with a centred label and, on click, turns it into a circle
 * bearing a check mark. onSizeChanged records the size, builds the check path and creates the
 * animators, so the animation only exists once the view has been laid out. A click tells the
 * listener and starts one AnimatorSet. First the progress and corner-radius animators run
 * together, narrowing the shape to a height-sized circle while the label fades. Then the view
 * slides up, and then the check mark is stroked in. The animators write shared fields (progress,
 * cornerRadius, showPath, the stroke's dash) and invalidate, and onDraw reads them back.
 */
package common.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimationButton extends View {
    private Paint fillPaint, strokePaint, textPaint;
    private int fillColor = 0xFFBC7D53;
    /**
     * progress is how far each side has moved in, horizontalInset is its final value, and
     * cornerRadius grows to half the height.
     */
    private int cornerRadius, progress, height, width, horizontalInset;
    private int duration = 1000;
    private String label = "确认完成";
    private AnimatorSet animatorSet;
    private int translationDistance = 300;
    private ObjectAnimator translationAnimator;
    private ValueAnimator dashAnimator;
    private ValueAnimator radiusAnimator;
    private ValueAnimator progressAnimator;

    /**
     * Stays false until the dash animator's first frame, so the check mark is hidden during the
     * shrink and the slide.
     */
    private boolean showPath = false;
    private RectF bounds;
    private Rect textBounds;
    private Path checkPath;
    private PathMeasure pathMeasure;
    private PathEffect dashEffect;
    private AnimationButtonListener animationButtonListener;

    public AnimationButton(Context context) {
        this(context, null);
    }

    public AnimationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bounds = new RectF();
        textBounds = new Rect();
        checkPath = new Path();
        animatorSet = new AnimatorSet();
        initPaints();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click notifies the listener and starts the animation.
                if (animationButtonListener != null) animationButtonListener.onClick();
                animatorSet.start();
            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationButtonListener != null) animationButtonListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawLabel(canvas);
        if (showPath) canvas.drawPath(checkPath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Half the spare width, so moving both sides in by this much leaves a height-by-height
        // square; e.g. 500x100 gives 200, leaving left 200 to right 300. Assumes width is at least
        // height.
        horizontalInset = (w - h) / 2;
        // Path and animators depend on the size, so they are built here rather than in the
        // constructor.
        initCheckPath();
        setUpAnimations();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStrokeWidth(4.0f);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(40.0f);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(10.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
    }

    // Check mark drawn in the centred square once the button has shrunk
    private void initCheckPath() {
        // Three points scaled by height and shifted by horizontalInset into the final square;
        // integer division applies, so for 500x100 they are (236,50), (250,60), (266,40).
        checkPath.moveTo(horizontalInset + height / 8 * 3, height / 2);
        checkPath.lineTo(horizontalInset + height / 2, height / 5 * 3);
        checkPath.lineTo(horizontalInset + height / 3 * 2, height / 5 * 2);
        // forceClosed is true, so the measured length includes the closing segment back to the
        // start and exceeds the open stroke that is drawn.
        pathMeasure = new PathMeasure(checkPath, true);
    }

    private void drawBackground(Canvas canvas) {
        // Each side moves in by progress; with cornerRadius at height/2 and progress at
        // horizontalInset the rectangle becomes a circle.
        bounds.left = progress;
        bounds.top = 0;
        bounds.right = width - progress;
        bounds.bottom = height;
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
    }

    private void drawLabel(Canvas canvas) {
        textBounds.left = 0;
        textBounds.top = 0;
        textBounds.right = width;
        textBounds.bottom = height;
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Centres the text vertically: fontMetrics.top is negative, so e.g. height 100, top -42,
        // bottom 11 gives (100 - 11 + 42) / 2 = 65.
        int baseline = (textBounds.bottom + textBounds.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(label, textBounds.centerX(), baseline, textPaint);
    }

    private void setUpAnimations() {
        initProgressAnimator();
        initRadiusAnimator();
        initDashAnimator();
        initTranslationAnimator();
        // Builder order: progress and radius run together, translation follows both, and the dash
        // runs last, so onAnimationEnd fires after the check mark is complete.
        animatorSet.play(translationAnimator).before(dashAnimator)
                .after(progressAnimator)
                .after(radiusAnimator);
    }

    private void initProgressAnimator() {
        progressAnimator = ValueAnimator.ofInt(0, horizontalInset);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                // Fades the label from 255 to 0 as the sides close in; progress 100 of inset 200
                // gives 255 - 127 = 128. Needs horizontalInset above zero.
                int alpha = 255 - progress * 255 / horizontalInset;
                textPaint.setAlpha(alpha);
                invalidate();
            }
        });
    }

    private void initRadiusAnimator() {
        // Reaches half the height so the square's corners meet in a circle.
        radiusAnimator = ValueAnimator.ofInt(0, height / 2);
        radiusAnimator.setDuration(duration);
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                cornerRadius = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    private void initDashAnimator() {
        // Phase factor runs from the full length down to zero.
        dashAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        dashAnimator.setDuration(duration);
        dashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                showPath = true;
                float value = (Float) animation.getAnimatedValue();
                // Dash and gap are both the full length L; a phase of value times L shifts the
                // dash so only the first L times (1 - value) of the path is painted, revealing the
                // check mark from its start.
                dashEffect = new DashPathEffect(new float[]{pathMeasure.getLength(),
                        pathMeasure.getLength()}, value * pathMeasure.getLength());
                strokePaint.setPathEffect(dashEffect);
                invalidate();
            }
        });
    }

    private void initTranslationAnimator() {
        // Captured when the animators are built, so the slide is relative to the translation at
        // layout time.
        float originalY = getTranslationY();
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", originalY, originalY - translationDistance);
        translationAnimator.setDuration(duration);
        translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public interface AnimationButtonListener {
        void onClick();

        void onAnimationEnd();
    }

    public void setAnimationButtonListener(AnimationButtonListener listener) {
        this.animationButtonListener = listener;
    }


}
