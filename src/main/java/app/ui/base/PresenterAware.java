/*
 * Lets a component receive a presenter of type T without the rest of MvpView's contract.
 */
package app.ui.base;

public interface PresenterAware<T> {

    void setPresenter(T presenter);
}
