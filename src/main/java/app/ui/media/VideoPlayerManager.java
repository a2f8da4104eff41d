/*
 * Keeps one shared MediaPlayer and reports its callbacks as MessageEvents on the default EventBus,
 * with a distinct what code for each callback kind. prepare replaces the player with a fresh one
 * for each URL and starts asynchronous preparation. saveUrl and restoreUrl let a caller stash the
 * current url in backupUrl and bring it back later. Video dimensions are cached when the size
 * changes and cleared by resetVideoSize.
 */
package app.ui.media;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Forwards MediaPlayer callbacks as MessageEvents passed to EventBus.getDefault().post.
 */
public class VideoPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    public static VideoPlayerManager instance;
    public MediaPlayer player;
    public int videoWidth;
    public int videoHeight;
    public String url, backupUrl;

    public VideoPlayerManager() {
        videoWidth = 0;
        videoHeight = 0;
        url = "";
        backupUrl = "";
        player = new MediaPlayer();
    }

    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void saveUrl() {
        backupUrl = url;
    }

    public void resetVideoSize() {
        videoWidth = 0;
        videoHeight = 0;
    }

    public void prepare(Context context, String curUrl) {
        // A null or empty URL returns early and keeps the current player untouched.
        if (TextUtils.isEmpty(curUrl)) return;
        try {
            // The old player is released and replaced rather than reset, so its state is dropped
            // and the new player gets all six listeners again.
            player.release();
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, Uri.parse(curUrl));
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnErrorListener(this);
            player.setOnVideoSizeChangedListener(this);
            // prepareAsync returns at once; readiness arrives later through onPrepared, which
            // posts its event.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void restoreUrl() {
        url = backupUrl;
        // Clearing backupUrl means a second restoreUrl with no saveUrl in between sets url to the
        // empty string.
        backupUrl = "";
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        MessageEvent event = new MessageEvent().setWhat(366008);
        // The buffering percentage is stored in obj as a boxed Integer.
        event.obj = i;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MessageEvent().setWhat(366007));
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MessageEvent().setWhat(366004));
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        EventBus.getDefault().post(new MessageEvent().setWhat(366009));
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // The size is read back from the player instead of the callback arguments; both give the
        // new dimensions.
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        EventBus.getDefault().post(new MessageEvent().setWhat(366010));
    }

}
