package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The EasyPhotos stand-in's screen: it opens the platform camera or picker, turns what comes back
 * into Photos (a file path for each: the media store's, or a copy in the cache) and returns them
 * under EasyPhotos.RESULT_PHOTOS; a cancelled pick returns RESULT_CANCELED.
 */
public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "camera", EXTRA_COUNT = "count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        try {
            startActivityForResult(pick, 1);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // The camera intent is sent without EXTRA_OUTPUT, so the platform camera returns only
            // a small thumbnail Bitmap under "data". That thumbnail is saved to the cache as a
            // JPEG, so a camera photo here is much smaller than the full-size file EasyPhotos
            // gives.
            if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                photos.add(saveBitmap((Bitmap) data.getExtras().get("data")));
            }
            ClipData clip = data.getClipData();
            int max = getIntent().getIntExtra(EXTRA_COUNT, 1);
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) photos.add(photo(clip.getItemAt(i).getUri()));
            } else if (data.getData() != null) {
                photos.add(photo(data.getData()));
            }
        }
        photos.removeAll(Collections.singleton(null));
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    Photo photo(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) path = uri.getPath();
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (path == null && cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        if (path == null || !new File(path).isFile()) {
            File copy = new File(getCacheDir(), "easyphotos_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                path = copy.getPath();
            } catch (Exception e) {
                return null;
            }
        }
        return new Photo(uri, path);
    }

    Photo saveBitmap(Bitmap bitmap) {
        File file = new File(getCacheDir(), "easyphotos_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new Photo(Uri.fromFile(file), file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
