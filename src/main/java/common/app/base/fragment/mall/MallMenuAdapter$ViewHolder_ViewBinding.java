/*
 * Fills the three public view fields of a MallMenuAdapter$ViewHolder from an inflated row and
 * clears them on unbind. The constructor finds each view by its IdRes id inside source, and throws
 * if the view is missing or has another type. unbind may run only once per binding.
 */
package common.app.base.fragment.mall;

import app.bus.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MallMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallMenuAdapter$ViewHolder target;

  public MallMenuAdapter$ViewHolder_ViewBinding(MallMenuAdapter$ViewHolder target, View source) {
    this.target = target;

    target.menuLogo = Utils.findRequiredViewAsType(source, IdRes.menu_logo, "field 'menuLogo'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, IdRes.menu_name, "field 'menuName'", TextView.class);
    target.menuBody = Utils.findRequiredViewAsType(source, IdRes.menu_body, "field 'menuBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallMenuAdapter$ViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLogo = null;
    target.menuName = null;
    target.menuBody = null;
  }
}
