/*
 * Removes a view from its current parent so it can be added to another container.
 */
package com.player.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes a video view out of the list item that holds it, so it can play in another one.
 */
public class VideoViewUtils {

    public static void detachVideoView(View view) {
        ViewParent parent = view.getParent();
        // A null or non-ViewGroup parent fails this check, so the view is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
