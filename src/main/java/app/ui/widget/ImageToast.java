/*
 * Builds a Toast with a custom view holding a text and an icon from an app layout; hideIcon can
 * remove the icon before show is called.
 */
package app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.bus.IdRes;
import app.bus.LayoutRes;

public class ImageToast {

    public Toast toast;
    public ImageView icon;

    public ImageToast(Context paramContext, String paramString) {
        // Inflated without a parent, since the view belongs to the Toast.
        View localView = LayoutInflater.from(paramContext).inflate(LayoutRes.toast_view, null);
        ((TextView)localView.findViewById(IdRes.toast_text)).setText(paramString);
        this.icon = ((ImageView)localView.findViewById(IdRes.toast_img));
        if(this.toast != null)
            this.toast.cancel();
        this.toast = new Toast(paramContext);
        // 0 is Toast.LENGTH_SHORT.
        this.toast.setDuration(0);
        this.toast.setView(localView);
    }

    public void hideIcon() {
        // The icon is null if the layout lacks the image id, so the check avoids a crash.
        if(this.icon != null)
            this.icon.setVisibility(View.GONE);
    }

    public void setGravity(int paramInt1, int paramInt2, int paramInt3) {
        this.toast.setGravity(paramInt1, paramInt2, paramInt3);
    }

    public void show() {
        this.toast.show();
    }
}
