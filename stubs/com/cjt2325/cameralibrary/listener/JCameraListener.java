package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

/** Stand-in for the CJT2325 camera view's result listener. */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);
    /**
     * Never called here, since this stub records no video.
     */
    void recordSuccess(String url, Bitmap firstFrame);
    /** The user left the camera without a result. */
    void quit();
}
