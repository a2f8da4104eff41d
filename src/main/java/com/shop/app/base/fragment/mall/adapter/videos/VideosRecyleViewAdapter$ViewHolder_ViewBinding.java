/*
 * Binds the three views of a video item holder (a rounded image, a play button container and a
 * name text) from the item view by resource id, and nulls them on unbind. unbind works once; a
 * repeated call throws because target is already cleared.
 */
package com.shop.app.base.fragment.mall.adapter.videos;

import shop.mall.module.IdRes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class VideosRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    public VideosRecyleViewAdapter.ViewHolder target;

    public VideosRecyleViewAdapter$ViewHolder_ViewBinding(VideosRecyleViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if source lacks the id or the view has a different
        // type.
        target.mVideoImg = Utils.findRequiredViewAsType(source, IdRes.video_img, "field 'mVideoImg'", RoundImageView.class);
        target.mPlayBtn = Utils.findRequiredViewAsType(source, IdRes.play_btn, "field 'mPlayBtn'", RelativeLayout.class);
        target.mVideoName = Utils.findRequiredViewAsType(source, IdRes.video_name, "field 'mVideoName'", TextView.class);
    }

    @Override
    public void unbind() {
        VideosRecyleViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields turns a repeated unbind into an exception instead of a
        // silent no-op.
        this.target = null;

        target.mVideoImg = null;
        target.mPlayBtn = null;
        target.mVideoName = null;
    }
}
