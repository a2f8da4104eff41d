/*
 * Scroller that scales each duration passed to the five-argument startScroll by scaleFactor,
 * cutting the result to an int. For example, a 250 ms scroll at factor 2.0 lasts 500 ms.
 */
package app.ui.widget2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

  public double scaleFactor = 1.0;

  public ScaledScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public void setScaleFactor(double d) {
    scaleFactor = d;
  }

  @Override
  public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, (int)(duration * scaleFactor));
  }
}
