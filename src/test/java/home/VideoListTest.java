/*
 * Starts the video list screen and checks that it first shows every row of the server's cpzq
 * table. It then types a keyword into the search field and fires the IME search action, and
 * expects the list to narrow to the one matching product.
 */
package home;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;

import com.app.yipinlife.ui.activity.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Product videos (from the data-rights home), narrowed by a keyword search. */
public class VideoListTest extends AppTest {

    @Test
    public void listsAndSearchesVideos() {
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitUntil(() -> !screen.mVideos.isEmpty());
        assertEquals(server.store.table("cpzq").size(), screen.mVideos.size());

        screen.etSearch.setText("小米");
        screen.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> screen.mVideos.size() == 1);
        assertEquals("有机小米", screen.mVideos.get(0).getProduct_name());
    }
}
