/*
 * Starts QrResultActivity with its public qrContentKey extra, checks that the text appears in
 * qr_result, then taps copy_text and reads the system clipboard back. No looper is idled between
 * the tap and the read, so the copy assertion relies on the click handler writing to the clipboard
 * synchronously.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.base.share.qr.QrResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The scan-result screen (started with its extra) shows the content and copies it to the clipboard. */
public class QrResultTest extends AppTest {

    @Test
    public void showsAndCopiesTheScannedText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrResultActivity.class);
        // The value must come through verbatim, semicolons included, so any trimming or parsing of
        // the content would break both assertions.
        intent.putExtra(QrResultActivity.qrContentKey, "WIFI:S:shop;;");
        QrResultActivity activity = Robolectric.buildActivity(QrResultActivity.class, intent).setup().get();
        assertEquals("WIFI:S:shop;;", ((TextView) activity.findViewById(R.id.qr_result)).getText().toString());

        activity.findViewById(R.id.copy_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:S:shop;;", clipboard.getText().toString());
    }
}
