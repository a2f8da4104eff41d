/*
 * Binds the activity's view fields: the constructor looks up each view by id in the source view,
 * casts it, and stores it on the target, and unbind later nulls those fields.
 */
package common.app.mall;

import app.bus.IdRes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatMapSeachActivity_ViewBinding implements Unbinder {
  public ChatMapSeachActivity target;

  public ChatMapSeachActivity_ViewBinding(ChatMapSeachActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name is used in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, IdRes.img_back, "field 'imgBack'", ImageView.class);
    target.mainSearchAddress = Utils.findRequiredViewAsType(source, IdRes.main_search_address, "field 'mainSearchAddress'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, IdRes.search, "field 'search'", LinearLayout.class);
    target.groupSearchParent = Utils.findRequiredViewAsType(source, IdRes.group_search_parent, "field 'groupSearchParent'", LinearLayout.class);
    target.mainSearchPois = Utils.findRequiredViewAsType(source, IdRes.main_search_pois, "field 'mainSearchPois'", ListView.class);
  }

  @Override
  public void unbind() {
    ChatMapSeachActivity target = this.target;
    // A second unbind call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind take the exception path above.
    this.target = null;

    target.imgBack = null;
    target.mainSearchAddress = null;
    target.search = null;
    target.groupSearchParent = null;
    target.mainSearchPois = null;
  }
}
