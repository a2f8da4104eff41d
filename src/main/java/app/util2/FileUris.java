/*
 * Turns a File into a Uri: a FileProvider content URI from API 24, which needs the file under a
 * declared provider path, and a file URI otherwise.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUris {
    public static Uri toUri(Context context, File f) {
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = FileProvider.getUriForFile(context, "com.jinxiufeiyi.app.fileprovider", f);
            return uri;
        } else {
            return Uri.fromFile(f);
        }
    }
}
