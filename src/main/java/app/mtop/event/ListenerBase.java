/*
 * Implements both listener interfaces with empty bodies, so a subclass overrides only the callback
 * it needs.
 */
package app.mtop.event;

/**
 * Listener with empty finish and header callbacks, for subclasses to override.
 */
public abstract class ListenerBase implements FinishListener, HeaderListener {

    @Override
    public void onFinished(FinishEvent finishEvent, Object object) {
    }

    @Override
    public void onHeader(HeaderEvent headerEvent, Object object) {
    }
}
