/*
 * Plays a 300 ms bounce on a view by scaling both axes together through 1.5, 1.2, 1.0, 0.5 and
 * 0.7. The view always ends at scale 1, its normal size.
 */
package app.emoji;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewBounceAnimator {


    public static void bounce(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1.2f, 1.0f, 0.5f, 0.7f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1.2f, 1.0f, 0.5f, 0.7f, 1f);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

}
