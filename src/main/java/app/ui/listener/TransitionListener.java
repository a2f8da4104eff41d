/*
 * Callback that a transition invokes once it has finished.
 */
package app.ui.listener;

public interface TransitionListener {
  void onTransitionEnd();
}
