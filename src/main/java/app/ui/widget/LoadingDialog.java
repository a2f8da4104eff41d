/*
 * Wraps a dialog that shows a message and a looping Lottie animation; touching outside does not
 * close it. show() and dismiss() also start and stop an optional frame animation held in
 * animationDrawable. Any exception either of them raises is ignored.
 */
package app.ui.widget;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingDialog {


    public Dialog dialog;
    public TextView messageView;
    public LottieAnimationView lottieView;
    /**
     * This stays null unless set from outside; show() and dismiss() skip it while it is null.
     */
    public AnimationDrawable animationDrawable = null;


    public LoadingDialog(Context context, String message) {

        View progressView = LayoutInflater.from(context).inflate(LayoutRes.progress_view, null);
        messageView = (TextView) progressView.findViewById(IdRes.progress_messagess);
        messageView.setText(message);

        lottieView = (LottieAnimationView) progressView.findViewById(IdRes.animation_view);

        dialog = new Dialog(context, AppStyles.dialog);
        dialog.setContentView(progressView);
        dialog.setCanceledOnTouchOutside(false);

    }

    public void dismiss() {
        // Dismissing does nothing when the dialog is not showing, so repeated calls are harmless.
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();

                if (animationDrawable != null) {
                    animationDrawable.stop();

                }

            } catch (Exception e) {

            }
        }
    }


    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    public void show() {
        try {
            dialog.show();

            if (lottieView != null) {
                // A repeat count of -1 loops without end, restarting each time the dialog is
                // shown.
                lottieView.setRepeatCount(-1);
                lottieView.playAnimation();
            }

            if (animationDrawable != null) {
                // The animation is not one-shot, so the frames keep cycling until dismiss() stops
                // them.
                animationDrawable.setOneShot(false);
                animationDrawable.start();
            }
        } catch (Exception e) {

        }
    }
}
