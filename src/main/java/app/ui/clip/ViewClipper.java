/*
 * Makes a view clip its drawing to a rounded-rectangle outline of the given radius.
 */
package app.ui.clip;

import android.view.View;

public class ViewClipper {
    public View view;

    public ViewClipper(View mView) {
        this.view = mView;
    }


    public void applyRoundOutline(float radius) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new RoundRectOutlineProvider(radius));
    }

}
