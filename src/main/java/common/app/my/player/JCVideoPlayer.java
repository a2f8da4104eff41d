/*
 * Wraps the JiaoZi standard player so that each playback state change it reports reaches one
 * optional PlayStatusListener after the library has handled it. A caller creates the view,
 * registers a listener through getPlayStatus and then calls the four-argument setUp. After that,
 * the overrides forward playing, paused, progress and auto-complete events. Each forward checks
 * for a null listener first, so the player also runs with no listener set.
 */
package common.app.my.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 列表中的视频播放器（JiaoZi）：播放状态交给 PlayStatusListener
 */
public class JCVideoPlayer extends JzvdStd {

    public interface PlayStatusListener {
        void onStart();

        void onPause();

        void setProgress(int progress);

        void stop();
    }

    public PlayStatusListener playStatusListener;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * thumb 为封面地址（未使用），fullScreen 为是否全屏
     */
    public void setUp(String url, String thumb, String title, boolean fullScreen) {
        // Maps the boolean onto the library's screen constants: true gives SCREEN_FULLSCREEN,
        // false gives SCREEN_NORMAL.
        setUp(url, title, fullScreen ? SCREEN_FULLSCREEN : SCREEN_NORMAL);
    }

    /**
     * 停止播放并释放播放器
     */
    public void release() {
        reset();
    }

    /**
     * Despite its name, this only stores the listener and replaces any earlier one; passing null
     * stops all forwarding.
     */
    public void getPlayStatus(PlayStatusListener listener) {
        this.playStatusListener = listener;
    }

    @Override
    public void onStatePlaying() {
        // super runs first, so the library finishes its own state change before the listener hears
        // of it.
        super.onStatePlaying();
        if (playStatusListener != null) playStatusListener.onStart();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (playStatusListener != null) playStatusListener.onPause();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        // Only the progress value is passed on; position and duration are dropped.
        if (playStatusListener != null) playStatusListener.setProgress(progress);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playStatusListener != null) playStatusListener.stop();
    }
}
