package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for FlyJingFish's GradientTextView: text painted with a left-to-right colour gradient. */
public class GradientTextView extends AppCompatTextView {
    int[] gradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        applyGradient();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    void applyGradient() {
        if (gradientColors == null || gradientColors.length < 2) {
            getPaint().setShader(null);
            if (gradientColors != null && gradientColors.length == 1) setTextColor(gradientColors[0]);
            return;
        }
        float width = Math.max(1, getWidth());
        getPaint().setShader(new LinearGradient(0, 0, width, 0, gradientColors, null, Shader.TileMode.CLAMP));
    }
}
