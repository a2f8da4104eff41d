/*
 * Draws four dots joined by a line across the view, red up to and including currentStep and grey
 * after it.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 步骤进度（4 步，当前步及之前的高亮）
 */
public class StepProgressView extends View {

    public static final int STEP_COUNT = 4;
    public int currentStep;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepProgressView(Context context) {
        super(context);
    }

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStep(int step) {
        currentStep = step;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, so each dot spans half the view's height.
        float radius = getHeight() / 4f;
        // Example: width 400 and height 40 give radius 10 and gap 380 / 3 ≈ 126.7, so the centres
        // fall at 10, 136.7, 263.3 and 390.
        float gap = (getWidth() - radius * 2) / (STEP_COUNT - 1);
        for (int i = 0; i < STEP_COUNT; i++) {
            paint.setColor(i <= currentStep ? Color.parseColor("#FF4C4C") : Color.LTGRAY);
            float x = radius + gap * i;
            // The segment leading into dot i takes dot i's colour, so it turns red only once that
            // step is reached; a negative currentStep leaves everything grey.
            if (i > 0) canvas.drawLine(x - gap, getHeight() / 2f, x, getHeight() / 2f, paint);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
