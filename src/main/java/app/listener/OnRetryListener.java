/*
 * Single-method callback with no arguments, invoked to request a retry.
 */
package app.listener;

public interface OnRetryListener {
    /**
     * on retry
     */
    void onRetry();
}
