/*
 * Runs a full-screen, portrait-locked camera screen that takes a photo, records a video, or offers
 * both, as chosen by the caller's "set_option" extra, and hands the saved file back as the
 * activity result. initViews reads the option and finds the camera view, and initData then
 * configures that view, so initData relies on cameraView already being assigned. A photo is saved
 * as a JPEG and returned under "path" with mimeType "image". A video returns its own path plus a
 * saved thumbnail with mimeType "video". A camera error ends the screen with result code 103, and
 * quitting ends it with no result set.
 */
package com.app.my.recording;

import app.util2.ImageFiles;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.cjt2325.cameralibrary.JCameraView;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;

import java.io.File;

public class RecordVideo extends BaseActivity {

    // 1仅拍照 2仅录像 3拍照和录像
    public int recordOption = 2;
    public JCameraView cameraView;

    @Override
    public void initViews() {
        super.initViews();
        // Falls back to 2 when the caller passes no "set_option" extra.
        recordOption = getIntent().getIntExtra("set_option",2);
        cameraView = (JCameraView) findViewById(R.id.jcameraview);
    }

    @Override
    public void initData() {
        super.initData();
        // Videos are written to a "JCamera" folder under the app's external files directory.
        cameraView.setSaveVideoPath(this.getExternalFilesDir(null).getPath()
                + File.separator + "JCamera");
        // Each option selects a feature code and a matching tip. Any value other than 1, 2 or 3
        // gets the same setup as 2, so set_option=7 behaves as record-only.
        if (recordOption == 1) {
            cameraView.setFeatures(257);
            cameraView.setTip(getString(R.string.record_only_capture));
        } else if (recordOption == 2) {
            cameraView.setFeatures(258);
            cameraView.setTip(getString(R.string.record_only_record));
        } else if (recordOption == 3) {
            cameraView.setFeatures(259);
            cameraView.setTip(getString(R.string.record_capture_record));
        } else {
            cameraView.setFeatures(258);
            cameraView.setTip(getString(R.string.record_only_record));
        }
        cameraView.setMediaQuality(1600000);
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void AudioPermissionError() {
                // An audio permission failure only shows a message and leaves the screen open.
                showMessage(getString(R.string.app_string_427));
            }
            @Override
            public void onError() {
                // 出错时返回结果码103
                Intent intent = new Intent();
                // The result has to be set before finish so that the caller receives code 103,
                // with an empty intent, in onActivityResult.
                setResult(103, intent);
                finish();
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //保存拍照得到的bitmap
                String imagePath = ImageFiles.saveJpegToSaveDir(bitmap);
                // The caller reads "mimeType" to tell a photo result ("image") from a video result
                // ("video").
                Intent intent = new Intent();
                intent.putExtra("path", imagePath);
                intent.putExtra("mimeType", "image");
                setResult(Activity.RESULT_OK, intent);
                Log.d("logRecordVideo","captureSuccess()" + imagePath);
                finish();
            }

            @Override
            public void quit() {
                // No result is set here, so the caller gets the activity's default canceled
                // result.
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap bitmap) {
                // The bitmap passed with a recording is saved as its thumbnail, and callers must
                // read it under the key "thumPath".
                String thumbPath = ImageFiles.saveJpegToSaveDir(bitmap);
                Intent intent = new Intent();
                intent.putExtra("path", url);
                intent.putExtra("thumPath", thumbPath);
                intent.putExtra("mimeType", "video");
                setResult(Activity.RESULT_OK, intent);
                Log.d("logRecordVideo","recordSuccess()" + url);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window flags are applied before the layout is inflated in initLayout.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initLayout(R.layout.activity_recordvideo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on to the camera view so its state follows the activity. This relies on
        // initViews having set cameraView.
        cameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // From KitKat on, immersive-sticky mode hides both the status bar and the navigation bar,
        // and a swipe shows them only for a while. Older versions hide only the status bar.
        // Running this in onStart applies it again each time the screen returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
