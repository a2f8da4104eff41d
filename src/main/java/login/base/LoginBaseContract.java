/*
 * Marker contract that extends Presenter and adds no methods of its own.
 */
package login.base;

import app.ui.base.Presenter;

public interface LoginBaseContract extends Presenter {
}
