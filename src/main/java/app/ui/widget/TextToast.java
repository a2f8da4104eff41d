/*
 * Builds a Toast whose custom view shows the given text from an app layout, with optional gravity
 * before show.
 */
package app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.bus.IdRes;
import app.bus.LayoutRes;

public class TextToast {

    public Toast toast;

    public TextToast(Context paramContext, String paramString) {
        // Inflated without a parent, since the view belongs to the Toast.
        View localView = LayoutInflater.from(paramContext).inflate(LayoutRes.toast_views, null);
        ((TextView)localView.findViewById(IdRes.toast_text)).setText(paramString);

        if(this.toast != null)
            this.toast.cancel();
        this.toast = new Toast(paramContext);
        // 0 is Toast.LENGTH_SHORT.
        this.toast.setDuration(0);
        this.toast.setView(localView);
    }

    public void setGravity(int paramInt1, int paramInt2, int paramInt3) {
        this.toast.setGravity(paramInt1, paramInt2, paramInt3);
    }

    public void show() {
        this.toast.show();
    }
}
