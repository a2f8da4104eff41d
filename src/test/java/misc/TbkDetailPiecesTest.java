/*
 * Drives three view pieces on a bare activity. The description adapter sizes a picture row. The
 * share-image adapter draws a selection mark. The permission dialog runs the caller's listener and
 * closes itself. All views are inflated into one shared FrameLayout parent.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import app.search.ui.adapter.DetailsDescAdapter;
import app.search.ui.adapter.ShareImageAdapter;
import com.shop.app.taobaoke.malltab.bean.ShareDetailsBean;
import com.shop.app.taobaoke.malltab.bean.YunDuodetailsDescBean;
import ui.collection.PermissionDialog;

/**
 * The affiliate product's description pictures are scaled to the screen width; the share-image picker
 * marks the chosen pictures; the permission dialog runs the caller's action and closes on its close button.
 */
@RunWith(RobolectricTestRunner.class)
public class TbkDetailPiecesTest {
    /**
     * Created per test instance; the activity gives the adapters and dialog a themed context, and
     * the frame only serves as the parent for getView.
     */
    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(screen);

    @Test
    public void picturesPickerAndPermission() {
        YunDuodetailsDescBean.ImgList img = new YunDuodetailsDescBean.ImgList();
        img.imgUrl = "http://127.0.0.1:9/img/d1.jpg";
        img.width = 540;
        img.height = 300;
        // The adapter gets the available width 1080; a 540 by 300 picture is scaled by 1080 / 540
        // = 2, so its row height must be 300 × 2 = 600.
        View desc = new DetailsDescAdapter(screen, Arrays.asList(img), 1080).getView(0, null, parent);
        assertEquals(600, desc.findViewById(IdRes.img).getLayoutParams().height);

        ShareDetailsBean chosen = new ShareDetailsBean();
        chosen.img = "http://127.0.0.1:9/img/s1.jpg";
        chosen.select = true;
        ShareDetailsBean other = new ShareDetailsBean();
        other.img = "http://127.0.0.1:9/img/s2.jpg";
        ShareImageAdapter picker = new ShareImageAdapter(screen, Arrays.asList(chosen, other));
        ImageView mark = picker.getView(0, null, parent).findViewById(IdRes.selectImageView);
        ImageView unmarked = picker.getView(1, null, parent).findViewById(IdRes.selectImageView);
        // Selected and unselected rows are told apart by the drawable resource each ImageView was
        // created from, not by which one it is.
        assertTrue(shadowOf(mark.getDrawable()).getCreatedFromResId() != shadowOf(unmarked.getDrawable()).getCreatedFromResId());

        boolean[] ran = {false};
        // The array lets the lambda set a flag that the test reads after the click.
        PermissionDialog dialog = new PermissionDialog(screen, v -> ran[0] = true);
        dialog.show();
        dialog.permissionButton.performClick();
        assertTrue(ran[0]);
        dialog.closeButton.performClick();
        // The close button must hide the dialog the class wraps in its dialog field.
        assertFalse(dialog.dialog.isShowing());
    }
}
