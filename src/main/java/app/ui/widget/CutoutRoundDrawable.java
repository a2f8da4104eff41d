/*
 * Draws a filled rounded-rectangle frame. It paints a rounded rectangle over the full bounds, then
 * clears a smaller rounded rectangle inset by the four margins, leaving a transparent hole. Paths,
 * the gradient shader and the layer bounds are rebuilt only when the bounds' width or height
 * changes, so radius, radii or gradient changes show only after a size change. When radii is set
 * it overrides the single radius.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * 可以实现镂空的drawable
 */
public class CutoutRoundDrawable extends Drawable {

    public int insetLeft = 0;
    public int insetRight = 0;
    public int insetTop = 0;
    public int insetBottom = 0;
    public float radius = 0;

    public Path outerPath = new Path();
    public Path innerPath = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Shader gradientShader;

    public int[] gradientColors;

    public RectF layerBounds;

    /**
     * This is the size the cached paths were built for; both are null until the first draw, which
     * forces the first build.
     */
    public Integer cachedWidth;
    public Integer cachedHeight;

    /**
     * Per-corner radii for Path.addRoundRect, which expects eight values: an x and a y radius for
     * each corner, starting top-left and going clockwise.
     */
    public float[] radii;


    public CutoutRoundDrawable(int inleft, int inright, int intop, int inbottom) {
        this.insetLeft = inleft;
        this.insetRight = inright;
        this.insetTop = intop;
        this.insetBottom = inbottom;
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;

    }


    public void setRadius(float r) {
        this.radius = r;
    }


    @Override
    public void draw(Canvas canvas) {

        int w = getBounds().width();
        int h = getBounds().height();

        // Comparing an Integer with an int unboxes it, so this is a value comparison and not a
        // reference one.
        if (cachedWidth == null || cachedHeight == null ||
                cachedWidth != w || cachedHeight != h
                ) {

            outerPath.reset();
            innerPath.reset();

            // The float-coordinate addRoundRect overloads need API 21; older versions build the
            // same shapes through RectF.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (radii != null) {
                    outerPath.addRoundRect(0, 0, w, h, radii, Path.Direction.CW);
                    innerPath.addRoundRect(insetLeft, insetTop, w - insetRight, h - insetBottom, radii, Path.Direction.CW);
                } else {
                    outerPath.addRoundRect(0, 0, w, h, radius, radius, Path.Direction.CW);
                    innerPath.addRoundRect(insetLeft, insetTop, w - insetRight, h - insetBottom, radius, radius, Path.Direction.CW);
                }
            } else {
                if (radii != null) {
                    outerPath.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
                    innerPath.addRoundRect(new RectF(insetLeft, insetTop, w - insetRight, h - insetBottom), radii, Path.Direction.CW);
                } else {
                    outerPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
                    innerPath.addRoundRect(new RectF(insetLeft, insetTop, w - insetRight, h - insetBottom), radius, radius, Path.Direction.CW);
                }
            }

            if (gradientColors != null) {
                // The gradient runs vertically from top to bottom of the bounds, with the colors
                // evenly spaced because positions are null.
                gradientShader = new LinearGradient(0, 0, 0, h, gradientColors, null, Shader.TileMode.REPEAT);
                paint.setShader(gradientShader);
            }

            layerBounds = new RectF(0, 0, w, h);

            cachedWidth = w;
            cachedHeight = h;
        }


        // Drawing into an offscreen layer makes the CLEAR pass below erase only the outer shape
        // just drawn, not what is already on the canvas beneath.
        int count = canvas.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG);


        canvas.drawPath(outerPath, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(innerPath, paint);
        // The xfermode is reset so the next draw's outer fill paints normally.
        paint.setXfermode(null);

        canvas.restoreToCount(count);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }


}
