package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Stand-in for the CJT2325 camera view: a plain view with the tip, a shoot button and a back
 * button. Shooting takes one still picture with the device camera (features 257 and 259 allow
 * photos); video recording is not available here, so a record-only view, or a device without a
 * camera, reports onError.
 */
public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257, BUTTON_STATE_ONLY_RECORDER = 258, BUTTON_STATE_BOTH = 259;

    final TextView tipView;
    int features = BUTTON_STATE_BOTH, mediaQuality;
    String saveVideoPath;
    ErrorListener errorListener;
    JCameraListener cameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout buttons = new LinearLayout(context);
        Button back = new Button(context);
        back.setText("返回");
        back.setOnClickListener(v -> {
            if (cameraListener != null) cameraListener.quit();
        });
        Button shoot = new Button(context);
        shoot.setText("拍摄");
        shoot.setOnClickListener(v -> shoot());
        buttons.addView(back);
        buttons.addView(shoot);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setSaveVideoPath(String path) { saveVideoPath = path; }
    public void setFeatures(int features) { this.features = features; }
    public void setTip(String tip) { tipView.setText(tip); }
    /**
     * mediaQuality and saveVideoPath are stored but never read, since this stub records no video.
     * In the library, they set the recording bitrate and the save folder.
     */
    public void setMediaQuality(int quality) { mediaQuality = quality; }
    public void setErrorLisenter(ErrorListener listener) { errorListener = listener; }
    public void setJCameraLisenter(JCameraListener listener) { cameraListener = listener; }

    /**
     * These are empty here. The library's view starts its camera preview in onResume and stops it
     * in onPause. This stub opens the camera only inside shoot.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    void shoot() {
        if (features == BUTTON_STATE_ONLY_RECORDER || Camera.getNumberOfCameras() == 0) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        try {
            final Camera camera = Camera.open(0);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, (data, c) -> {
                c.release();
                if (cameraListener != null) cameraListener.captureSuccess(BitmapFactory.decodeByteArray(data, 0, data.length));
            });
        } catch (Exception e) {
            if (errorListener != null) errorListener.onError();
        }
    }
}
