/*
 * Handles the result of saving the QR image. When the returned string is non-empty, it shows the
 * success message followed by that string in the fragment; a null or empty result shows nothing.
 */
package app.ui.callback2;

import android.text.TextUtils;

import com.app.my.SpreadFragment;
import com.jinxiufeiyi.app.R;

import common.app.my.Web;

public class QrSaveCallback implements Web.ImageSaveCallback {
    public final SpreadFragment fragment;

    public QrSaveCallback(SpreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaved(String s) {
        if (!TextUtils.isEmpty(s)) {
            fragment.showResult(fragment.getString(R.string.person_qr_save_success) + s);
        }

    }
}
