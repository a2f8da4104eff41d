/*
 * Builds banner pages from adverts. An advert without a video becomes a full-size ImageView that
 * opens the Photo viewer when tapped. One with a video becomes an inflated page whose
 * JCVideoPlayer plays that URL, pausing bannerView on start, resuming it on stop and relaying each
 * event to the optional Callback2. Every created player is kept in videoPlayers, so a page change
 * or releasePlayer() releases all of them.
 */
package app.ui.dialog.pager.banner;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.my.Photo;
import common.app.my.beans.LocationBean;
import common.app.my.player.JCVideoPlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvertBannerItems implements BannerItemProvider {

    /**
     * Indexed by banner position, so there must be an entry for every position the banner asks
     * for.
     */
    public List<AdvertEntity> adverts = new ArrayList<>();
    /**
     * In openPhotoViewer, images only sets how many location entries are recorded, while imageUrls
     * is the list handed to the viewer.
     */
    public String[] images;
    public List<String> imageUrls;
    public List<LocationBean> locations = new ArrayList<>();
    /**
     * Holds the most recently created player; releasePlayer() and the change listener reach every
     * created player through videoPlayers.
     */
    public JCVideoPlayer videoPlayer;
    private final List<JCVideoPlayer> videoPlayers = new ArrayList<>();
    public Context context;
    public Callback2 callback;
    public ImageVideoBannerView bannerView;
    public AdvertBannerItems(Context context, ImageVideoBannerView bannerView, List<AdvertEntity> adverts, String[] images, List<String> imageUrls) {
        this.context = context;
        this.bannerView = bannerView;
        this.adverts = adverts;
        this.images = images;
        this.imageUrls = imageUrls;
    }

    @Override
    public View createItemView(int position) {
        View itemView;
        // TextUtils.isEmpty treats a null video URL as empty, so such an advert gets an image
        // page.
        if (TextUtils.isEmpty(adverts.get(position).getVideo())) {
            ImageView imageView = new ImageView(context);
            itemView = imageView;
            // FIT_XY stretches the image to fill the page
            // without keeping its aspect ratio.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(rlp);
            itemView.setOnClickListener(view -> openPhotoViewer(position, view));
            ImageLoader.loadImageWithDefaults(context, adverts.get(position).getImage(), imageView);
        } else {
            itemView = LayoutInflater.from(context).inflate(LayoutRes.banner_video_image, null, false);
            videoPlayer = itemView.findViewById(IdRes.player_list_video);
            // Every player is added to the list before it is set up, so later releases reach it.
            videoPlayers.add(videoPlayer);
            // The video URL is passed as both of the first two arguments, with an empty third
            // argument.
            videoPlayer.setUp(adverts.get(position).getVideo(), adverts.get(position).getVideo(), "", false);
            videoPlayer.getPlayStatus(new JCVideoPlayer.PlayStatusListener() {
                @Override
                public void onStart() {
                    // callback is read at each event, so one set after the pages are built still
                    // receives them.
                    if (callback != null) {
                        callback.onPlay(); // 起始
                    }
                    // The banner stays paused until stop() resumes it.
                    bannerView.pause(); // 进入暂停
                }

                @Override
                public void onPause() {

                }

                @Override
                public void setProgress(int progress) {
                    if (callback != null) {
                        callback.setProgress(progress);
                    }
                }

                @Override
                public void stop() {
                    if (callback != null) {
                        callback.stop();
                    }
                    bannerView.resume(); // 取消暂停,进入播放
                }
            });

            // Registered again by every video page. On a page change it releases every created
            // player and tells the callback playback stopped.
            bannerView.setOnChange(new ImageVideoBannerView.OnPageChangedListener() {
                @Override
                public void onPageChanged(int position) {
                    for (JCVideoPlayer player : videoPlayers) {
                        player.release();
                    }
                    if (callback != null) {
                        callback.stop();
                    }
                }
            });
        }
        return itemView;
    }

    @Override
    public ImageView getImageView(int position) {
        return bannerView.createIndicator(position);
    }

    // 释放播放器资源
    public void releasePlayer() {
        for (JCVideoPlayer player : videoPlayers) {
            player.release();
        }
    }

    /**
     * Receives events from any video page: start, progress values, and stop, which is also sent on
     * every page change.
     */
    public interface Callback2 {
        void onPlay();

        void setProgress(int progress);

        void stop();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Records one LocationBean per entry in images, each holding the tapped view's screen position
     * and size, so 3 images give 3 copies of the same bounds. It then starts Photo with imageUrls,
     * the tapped position and that list.
     */
    public final void openPhotoViewer(int position, View view) {
        locations.clear();
        for (int i = 0; i <= images.length - 1; i++) {
            LocationBean location = new LocationBean();
            int[] screenXY = new int[2];
            // Read inside the loop, but the same view is measured each time, so every entry is
            // identical.
            view.getLocationOnScreen(screenXY);
            location.setLocationX(screenXY[0]);
            location.setLocationY(screenXY[1]);
            location.setWidth(view.getWidth());
            location.setHeight(view.getHeight());
            locations.add(location);
        }
        Intent intent = new Intent(context, Photo.class);
        // The cast needs imageUrls to be an actual ArrayList, or it throws ClassCastException.
        intent.putExtra("images", (ArrayList<String>) imageUrls);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        // The location list goes into the intent as one Serializable extra under "locationlist".
        bundle.putSerializable("locationlist", (Serializable) locations);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
