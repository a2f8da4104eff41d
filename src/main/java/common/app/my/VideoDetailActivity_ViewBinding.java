/*
 * ButterKnife binding that fills VideoDetailActivity.jzvdStd from the video_item_player view,
 * failing if the view is missing or not a JzvdStdTikTok. unbind clears the field and the target,
 * and a second unbind throws IllegalStateException.
 */
package common.app.my;

import app.bus.IdRes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.JzvdStdTikTok;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.jzvdStd = Utils.findRequiredViewAsType(source, IdRes.video_item_player, "field 'jzvdStd'", JzvdStdTikTok.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
  }
}
