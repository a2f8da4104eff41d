/*
 * Keeps one static ImagePicker, built from the Activity passed to init.
 */
package com.media.picker;

import app.util.media.ImagePicker;

import android.app.Activity;

/**
 * Holds the image picker of the main screen, made once it starts.
 */
public class PhotoPickerLauncher {

    /**
     * Null until init runs; each later call to init replaces it.
     */
    public static ImagePicker picker;

    public static void init(Activity activity) {
        picker = ImagePicker.from(activity);
    }
}
