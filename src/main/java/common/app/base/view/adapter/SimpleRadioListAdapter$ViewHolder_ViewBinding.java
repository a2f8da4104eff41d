/*
 * Fills a SimpleRadioListAdapter.ViewHolder from a row view: the constructor looks up the radio
 * button and text view by their ids and fails if either is missing or of another type, and unbind
 * releases them.
 */
package common.app.base.view.adapter;

import app.bus.IdRes;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleRadioListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SimpleRadioListAdapter.ViewHolder target;

  public SimpleRadioListAdapter$ViewHolder_ViewBinding(SimpleRadioListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRadioBtn = Utils.findRequiredViewAsType(source, IdRes.radio_btn, "field 'mRadioBtn'", RadioButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, IdRes.content, "field 'mContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleRadioListAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioBtn = null;
    target.mContent = null;
  }
}
