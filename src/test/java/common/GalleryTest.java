/*
 * Hands the gallery three remote image entries, starting at index 1. It deletes the shown one
 * through the title bar and checks that the result returned on back holds the other two in their
 * order.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jinxiufeiyi.app.R;

import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The gallery pages through the images it is given and returns the list without the deleted one. */
public class GalleryTest extends AppTest {

    /**
     * Only the original URI and the http flag are set, and the result is compared by URI alone.
     */
    static LocalFile image(String url) {
        LocalFile file = new LocalFile();
        file.setOriginalUri(url);
        file.setIshttp(true);
        return file;
    }

    @Test
    public void deleteTheShownImageAndReturnTheRest() {
        ArrayList<LocalFile> files = new ArrayList<>();
        files.add(image("http://127.0.0.1/a.png"));
        files.add(image("http://127.0.0.1/b.png"));
        files.add(image("http://127.0.0.1/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", files);
        // position is passed as a string, and the current item 1 asserted below shows that it was
        // read.
        intent.putExtra("position", "1");
        intent.putExtra("ID", 1);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());

        activity.findViewById(R.id.btn_titlebar_right).performClick();   // delete b
        activity.findViewById(R.id.btn_titlebar_left).performClick();    // back with the result

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<LocalFile> rest = (List<LocalFile>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals(2, rest.size());
        // The order is kept: a and c stay in place around the deleted b.
        assertEquals("http://127.0.0.1/a.png", rest.get(0).getOriginalUri());
        assertEquals("http://127.0.0.1/c.png", rest.get(1).getOriginalUri());
    }
}
