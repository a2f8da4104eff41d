package com.cjt2325.cameralibrary.listener;

/** Stand-in for the CJT2325 camera view's error listener. */
public interface ErrorListener {
    void onError();
    /**
     * Never called here, since nothing is recorded. The library calls it when recording lacks
     * audio permission.
     */
    void AudioPermissionError();
}
