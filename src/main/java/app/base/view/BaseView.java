/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package app.base.view;

public interface BaseView {
}
