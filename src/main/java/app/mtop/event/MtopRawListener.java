/*
 * Listener type with no methods, implemented by RawListenerProxy.
 */
package app.mtop.event;

public interface MtopRawListener extends MtopListener {

}
