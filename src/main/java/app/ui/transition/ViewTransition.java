/*
 * Transition without animation: startTransition reports completion to the listener at once, and
 * prepare and cancel do nothing.
 */
package app.ui.transition;

import android.app.Activity;
import android.view.ViewGroup;

import app.ui.listener.TransitionListener;

public class ViewTransition {

  public void startTransition(Activity activity, ViewGroup viewGroup, TransitionListener transitionListener) {
    transitionListener.onTransitionEnd();
  }

  public void cancelTransition() {
  }

  public void prepareTransition(Activity activity) {
  }
}
