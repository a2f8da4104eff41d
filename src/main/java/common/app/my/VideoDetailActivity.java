/*
 * Plays one looping video with a poster image, using URLs from the "videoUrl" and "imageUrl"
 * extras. getLayoutId stores the URLs before returning the layout, and initView uses them to bind
 * the player, set it up and start playback. The pause, resume, back and destroy callbacks forward
 * to Jzvd's static player controls.
 */
package common.app.my;

import app.bus.IdRes;
import app.bus.LayoutRes;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;

import common.app.mvvm.base.BaseActivity;
import common.app.my.view.JzvdStdTikTok;

public class VideoDetailActivity extends BaseActivity {
    public String videoUrl;
    public String imageUrl;
    @BindView(4333)
    public JzvdStdTikTok jzvdStd;

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current player here; onResume resumes it.
        Jzvd.goOnPlayOnPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }
    @Override
    public void initView(View save) {
        ButterKnife.bind(this);
        findViewById(IdRes.back_img).setOnClickListener(v -> finish());
        JZDataSource mediaSource = new JZDataSource(videoUrl, "");
        mediaSource.looping = true;
        jzvdStd.setUp(mediaSource, 0);
        Glide.with(VideoDetailActivity.this).load(imageUrl).into(jzvdStd.posterImageView);
        jzvdStd.startVideo();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("videoUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        return LayoutRes.activity_video_detail;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true, the player has consumed the back press and the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
