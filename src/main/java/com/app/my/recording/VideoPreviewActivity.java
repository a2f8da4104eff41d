/*
 * Previews a video whose path arrives in the "path" extra. A frame taken from the file is shown as
 * a still, and the video plays in a VideoView when the play button is tapped. playVideo starts
 * playback and a Timer that posts message 110 every 100 ms. The Handler receives that message on
 * the main thread, updates the progress bar and the "00:ss" counter, and cancels the timer once
 * playback has stopped with a known duration. The done button ends the screen with result 111.
 * onDestroy cancels the timer, drops queued ticks and stops playback.
 */
package com.app.my.recording;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    public TitleBarView titleBar;
    public VideoView videoView;
    public ImageView imageView;

    public Button doneButton;
    public RelativeLayout bottomRoot;
    public Button playButton;
    public TextView countDownText;
    public ProgressBar loadingProgress;

    public String videoPath;
    public File videoFile;

    public int duration;// 总时长
    /**
     * Elapsed playback in whole seconds, shown in the counter. It is reset to 0 on each play.
     */
    public int currentPosition;

    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        videoView = (VideoView) findViewById(R.id.videoView_show);
        imageView = (ImageView) findViewById(R.id.imageView_show);
        doneButton = (Button) findViewById(R.id.button_done);
        bottomRoot = (RelativeLayout) findViewById(R.id.rl_bottom_root);

        playButton = (Button) findViewById(R.id.button_play);
        countDownText = (TextView) findViewById(R.id.textView_count_down);
        loadingProgress = (ProgressBar) findViewById(R.id.progressBar_loading);

        doneButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // The counter reads zero until playback starts ticking.
        countDownText.setText("00:00");
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "path" gives "", so videoFile's length() is 0 and the thumbnail step is
            // skipped.
            videoPath = intent.getExtras().getString("path", "");
            videoFile = new File(videoPath);
        }

        // length() is 0 both for an empty file and for one that does not exist, so only a
        // readable, non-empty file gets a frame extracted.
        if (videoFile.length() != 0) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_play:
                // Hiding the button and the still reveals the VideoView. On completion only the
                // button comes back, and the still stays hidden.
                playButton.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                playVideo();
                break;
            case R.id.button_done:
                // Result 111 carries no data. It only tells the caller that the preview was
                // confirmed.
                setResult(111);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_video_attestation_upload);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any playback and ticks still running when the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Removes any tick that was already queued, so none reaches the views after destroy.
        handler.removeMessages(110);
        videoView.stopPlayback();
    }

    public final void playVideo() {
        // Resets the counter and the bar so that a replay starts from zero.
        countDownText.setText("00:00");
        loadingProgress.setProgress(0);
        videoView.setVideoPath(videoPath);
        videoView.start();
        videoView.requestFocus();

        // A new completion listener is set on every play and replaces the earlier one.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
            }
        });
        currentPosition = 0;
        // Cancels the previous timer so a replay never leaves two tickers posting at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick fires at once, then every 100 ms on the timer's thread. The task only
        // posts message 110, so all view work happens on the handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(110);
            }
        }, 0, 100);
    }

    /**
     * Holds the ticker shared by playVideo, the handler and onDestroy.
     */
    public Timer timer;
    /**
     * Created during construction, so it handles messages on the thread that built the activity.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 110) {
                // Both values round up to whole seconds. A duration of 4200 ms gives
                // (4200+1000)/1000 = 5, and a position of 8600 ms gives (8600+1500)/1000 = 10,
                // shown as "00:10". A position of 3000 ms gives 4, shown as "00:04".
                duration = (videoView.getDuration() + 1000) / 1000;
                currentPosition = (videoView.getCurrentPosition() + 1500) / 1000;
                // The bar works in raw milliseconds, unlike the counter.
                loadingProgress.setMax(videoView.getDuration());
                loadingProgress.setProgress(videoView.getCurrentPosition());
                if (currentPosition < 10) {
                    countDownText.setText("00:" + "0" + currentPosition);
                } else {
                    countDownText.setText("00:" + currentPosition);
                }
                // Before the player knows its length, getDuration can return -1, which gives
                // (−1+1000)/1000 = 0. That keeps early ticks from stopping the timer before
                // playback has begun.
                if (!videoView.isPlaying() && duration > 0) {
                    // Fills the bar completely once playback has stopped.
                    loadingProgress.setProgress(videoView.getDuration());
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
    };
}
