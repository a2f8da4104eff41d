/*
 * Deprecated listener type that adds no methods to MtopListener.
 */
package app.mtop.event;

@Deprecated
public interface LegacyMtopListener extends MtopListener {

}
