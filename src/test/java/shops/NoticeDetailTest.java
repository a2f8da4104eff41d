/*
 * Opens the notice page with the id and title extras the notice list sends. It waits until the
 * WebView has been given HTML through loadDataWithBaseURL, then checks that the loaded data holds
 * the notice text from the store.
 */
package shops;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.shop.app.my.noticeweb.NoticeDetailWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** A notice opened from the notice list (extras id, title) shows its content. */
public class NoticeDetailTest extends AppTest {

    @Test
    public void noticeContentIsShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailWeb.class)
                .putExtra("id", "2").putExtra("title", "拼吧中心每日十点开放预约");
        NoticeDetailWeb screen = Robolectric.buildActivity(NoticeDetailWeb.class, intent).setup().get();
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call instead of
        // rendering; it stays null until the content request returns.
        waitUntil(() -> shadowOf(screen.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(screen.webView).getLastLoadDataWithBaseURL().data.contains("每日十点开放预约"));
    }
}
