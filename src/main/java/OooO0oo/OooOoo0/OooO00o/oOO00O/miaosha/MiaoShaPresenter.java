/*
 * Presenter contract adding a call that loads one numbered page of products.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.miaosha;

import app.ui.base.Presenter;

public interface MiaoShaPresenter extends Presenter {

    void loadPage(int page);
}
