/*
 * Pairs one inflated view with the skin attributes that apply to it, so that a skin change can be
 * replayed onto that view.
 */
package common.app.base.skinloader.entity;

import skin.attr.SkinAttr;
import share.util.ListUtils;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

	public View view;
	public List<SkinAttr> attrs = new ArrayList<>();

	public void apply() {
		// When there are no attributes, the view is left as it is.
		if (ListUtils.isEmpty(attrs)) return;
		for (SkinAttr at : attrs) {
			// Each attribute applies its skin value to the same view, in list order.
			at.apply(view);
		}
	}

	public void clean() {
		if (ListUtils.isEmpty(attrs)) return;
		for (SkinAttr at : attrs) {
		}
	}

	@Override
	public String toString() {
		return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
	}

}
