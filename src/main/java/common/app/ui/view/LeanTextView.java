/*
 * Text view that draws its text tilted 30 degrees about its centre, as a watermark.
 */
package common.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倾斜的文字（水印）
 */
public class LeanTextView extends AppCompatTextView {

    public LeanTextView(Context context) {
        super(context);
    }

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // A negative angle turns counter-clockwise on screen; save and restore keep the rotation
        // out of any later drawing on this canvas.
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
