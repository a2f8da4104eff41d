/*
 * Logs in, opens the share screen and waits for tvUrl to be filled. It then checks that the link
 * contains invite= followed by the user's id, taken from the server's user table.
 */
package home;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.yipinlife.ui.activity.ShareActivity;
import com.jinxiufeiyi.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Share to earn (the Me menu / AdvertRouter "fuliqushare") shows the user's share link. */
public class ShareTest extends AppTest {

    @Test
    public void showsTheInviteLink() {
        login("13800000000");
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TextView url = screen.findViewById(R.id.tvUrl);
        // The text is empty until the screen fills it, so the test waits for any content before
        // matching.
        waitUntil(() -> url.getText().length() > 0);
        String id = String.valueOf(server.store.find("user", "username", "13800000000").get("id"));
        assertTrue(url.getText().toString().contains("invite=" + id));
    }
}
