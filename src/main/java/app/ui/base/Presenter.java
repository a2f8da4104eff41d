/*
 * Presenter lifecycle: start begins work; BaseDialogFragment calls release when its view is
 * destroyed.
 */
package app.ui.base;

public interface Presenter {

    void start();

    void release();
}
