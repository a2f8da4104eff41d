/*
 * Presenter for the collect screen that binds itself to its view on construction; start and
 * release do nothing.
 */
package app.collect.contract;

public class CollectPresenterImpl implements CollectPresenter {

    public CollectView view;


    public CollectPresenterImpl(CollectView view) {
        this.view = view;
        // Registers this presenter with the view; the view must be non-null.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void release() {

    }
}
