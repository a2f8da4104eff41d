/*
 * Binds img_back, title_bar and main_bdmap from the activity's view tree into MarkMapActivity's
 * imgBack, titleBar and mMapView, and unbind() clears them. A second unbind() throws because
 * target is already null.
 */
package com.shop.app.offlineshop.markmap;

import app.shop.main.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

public class MarkMapActivity_ViewBinding implements Unbinder {

    public MarkMapActivity target;

    public MarkMapActivity_ViewBinding(MarkMapActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
        // onCreate later looks up this same id again and assigns it to mMapView directly.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.main_bdmap, "field 'mMapView'", MapView.class);
    }

    @Override
    public void unbind() {
        MarkMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.titleBar = null;
        target.mMapView = null;
    }
}
