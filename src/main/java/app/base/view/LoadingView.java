/*
 * Declares callbacks for showing, hiding and titling a loading indicator.
 */
package app.base.view;

public interface LoadingView {
    void showLoading();

    void hindeLoading();
    void setTitle(String title);
}
