package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Stand-in for EasyPhotos' pick builder: start opens the stand-in's EasyPhotosActivity for a
 * result, which hands on to the platform camera or picker and answers with the photos under
 * EasyPhotos.RESULT_PHOTOS. The platform picker has no puzzle, clean or original-size menus; those
 * settings are only kept.
 */
public class AlbumBuilder {
    final Activity activity;
    final boolean camera;
    final ImageEngine imageEngine;
    String fileProviderAuthority;
    int count = 1;
    boolean puzzleMenu, cleanMenu, originalChecked, originalUsable;
    String originalUnusableHint;

    public AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) { fileProviderAuthority = authority; return this; }
    public AlbumBuilder setCount(int count) { this.count = count; return this; }
    public AlbumBuilder setPuzzleMenu(boolean show) { puzzleMenu = show; return this; }
    public AlbumBuilder setCleanMenu(boolean show) { cleanMenu = show; return this; }

    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        originalChecked = isChecked;
        originalUsable = usable;
        originalUnusableHint = unusableHint;
        return this;
    }

    /**
     * Only camera and count reach the screen. The file provider authority, the menus and the
     * original-size settings are dropped, whereas EasyPhotos has the camera write its photo to a
     * file through that authority.
     */
    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
