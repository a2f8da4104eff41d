/*
 * Builds a crop intent for the source image with both the aspect ratio and the output size set to
 * width and height, and writes the JPEG result to a new Uri from ImageFiles.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Opens the system crop screen for a picture; the cropped picture is written to the returned Uri
 * and the result comes back to the activity under requestCode.
 */
public class ImageCropper {

    public static Uri crop(Activity activity, Uri source, int width, int height, int requestCode, boolean fromCamera) {
        Uri output = ImageFiles.createImageUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Grants the crop screen read access to the source and write access to the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        // No bitmap comes back in the result intent; the caller reads the cropped image from the
        // returned Uri once the result arrives.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return output;
    }
}
