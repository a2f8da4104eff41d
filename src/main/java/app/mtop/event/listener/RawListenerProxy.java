/*
 * Behaves exactly like ListenerProxy while also implementing the MtopRawListener type.
 */
package app.mtop.event.listener;

import app.mtop.event.MtopListener;
import app.mtop.event.MtopRawListener;

/**
 * Description: MtopRawListener proxy class
 */
public final class RawListenerProxy extends ListenerProxy implements MtopRawListener {

    public RawListenerProxy(MtopListener listener) {
        super(listener);
    }
}
