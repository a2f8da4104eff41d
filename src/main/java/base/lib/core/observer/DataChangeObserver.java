/*
 * Only a holder for the listener contract; it has no state or behaviour of its own.
 */
package base.lib.core.observer;

/**
 * Receives a view model's results by tag, and its errors (true when handled).
 */
public class DataChangeObserver {

    public interface OnDataChangeListener {
        void onDataChange(String tag, Object data);

        boolean onInterceptDataError(String msg, String tag);
    }
}
