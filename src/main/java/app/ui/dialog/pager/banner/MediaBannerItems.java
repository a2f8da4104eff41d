/*
 * Builds full-screen media pages from URLs. A URL ending in .mp4, in any letter case, becomes a
 * JCVideoPlayer page, and any other URL becomes a zoomable PhotoView. Tapping a photo finishes the
 * hosting Activity when the context is one, and a long press hands the URL and its bitmap to the
 * listener. Video playback pauses bannerView on start and resumes it on stop.
 */
package app.ui.dialog.pager.banner;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.player.JCVideoPlayer;
import common.app.my.zoom.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class MediaBannerItems  implements BannerItemProvider {

    public Context context;
    public List<String> mediaUrls = new ArrayList<>();
    public String[] names;
    public List<String> labels;
    public ImageVideoBannerView bannerView;
    public OnMediaLongClickListener listener;

    /**
     * Any Context is accepted, but the tap-to-finish behaviour works only when it is an Activity.
     */
    public MediaBannerItems(Context activity, ImageVideoBannerView bannerView, List<String> mediaUrls, OnMediaLongClickListener listener) {
        new ArrayList<>();
        this.context = activity;
        this.listener = listener;
        this.bannerView = bannerView;
        this.mediaUrls = mediaUrls;
        this.names = names;
        this.labels = labels;
    }

    @Override
    public View createItemView(int position) {
        View itemView;
        // For example, "clip.MP4" lowercases to end with .mp4 and becomes a video, while
        // "a.mp4?x=1" does not and is shown as an image.
        if (!mediaUrls.get(position).toLowerCase().endsWith(".mp4")) {
            PhotoView photoView = new PhotoView(context);
            itemView = photoView;
            ImageLoader.loadImage(this.context, this.mediaUrls.get(position), photoView);
            photoView.setOnViewTapListener((tappedView, x, y) -> {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            });
            photoView.setOnLongClickListener(longClickView -> {
                // The drawable is read at press time, so a press before the image has loaded may
                // find no BitmapDrawable and skip the listener.
                Drawable drawable = ((PhotoView) itemView).getDrawable();
                if (listener != null && drawable instanceof BitmapDrawable) {
                    // The listener is called only when the photo holds a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    listener.onMediaLongClick(mediaUrls.get(position), bitmap);
                }
                // Returning true consumes the long press.
                return true;
            });
        } else {
            itemView = LayoutInflater.from(context).inflate(LayoutRes.banner_video_image, null, false);
            JCVideoPlayer player = itemView.findViewById(IdRes.player_list_video);
            // The URL is passed as both of the first two arguments, with an empty third argument.
            player.setUp(mediaUrls.get(position), mediaUrls.get(position), "", false);
            player.getPlayStatus(new JCVideoPlayer.PlayStatusListener() {
                @Override
                public void onStart() {
                    bannerView.pause();
                }
                @Override
                public void onPause() {}
                @Override
                public void setProgress(int progress) {}
                @Override
                public void stop() {
                    bannerView.resume();
                }
            });
        }
        return itemView;
    }

    @Override
    public ImageView getImageView(int position) {
        // The indicator image comes straight from bannerView for each position.
        return bannerView.createIndicator(position);
    }

    public interface OnMediaLongClickListener {
        void onMediaLongClick(String url, Bitmap bitmap);
    }
}
