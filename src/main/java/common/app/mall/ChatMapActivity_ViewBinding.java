/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. The constructor fills each field through a required-view lookup that also checks the
 * type, and unbind sets the same fields back to null. unbind works only once, because it clears
 * target and throws if target is already null.
 */
package common.app.mall;

import app.bus.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class ChatMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  public ChatMapActivity target;

  public ChatMapActivity_ViewBinding(ChatMapActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.mMapView = Utils.findRequiredViewAsType(source, IdRes.main_bdmap, "field 'mMapView'", MapView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, IdRes.img_map, "field 'imgMap'", ImageView.class);
    target.mainTopRL = Utils.findRequiredViewAsType(source, IdRes.main_top_RL, "field 'mainTopRL'", RelativeLayout.class);
    target.poisLL = Utils.findRequiredViewAsType(source, IdRes.main_pois, "field 'poisLL'", ListView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, IdRes.img_back, "field 'imgBack'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, IdRes.search, "field 'search'", ImageView.class);
    target.groupSearchParent = Utils.findRequiredViewAsType(source, IdRes.group_search_parent, "field 'groupSearchParent'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, IdRes.tv_send, "field 'tvSend'", TextView.class);
    target.dingwei = Utils.findRequiredViewAsType(source, IdRes.dingwei, "field 'dingwei'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMapActivity target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference that the constructor set.
    target.mMapView = null;
    target.imgMap = null;
    target.mainTopRL = null;
    target.poisLL = null;
    target.imgBack = null;
    target.search = null;
    target.groupSearchParent = null;
    target.tvSend = null;
    target.dingwei = null;
  }
}
