/*
 * Outline provider that gives a view a rounded-rectangle outline with one radius on every corner,
 * sized to the view's own width and height.
 */
package app.ui.clip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(21)
public class RoundRectOutlineProvider extends ViewOutlineProvider {
    public float radius;

    public RoundRectOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        // The rectangle uses local coordinates from the view's origin, so the outline follows the
        // view's size and not its position on screen.
        Rect transform = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(transform, radius);
    }
}
