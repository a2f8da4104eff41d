/*
 * Presenter contract for the reviews screen: load the next page, or reload.
 */
package app.zenmelix.evaluate;

import app.ui.base.Presenter;

public interface EvaluateContract extends Presenter {
    void loadData();

    void reload(String str);
}
