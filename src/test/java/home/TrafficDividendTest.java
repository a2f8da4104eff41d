/*
 * Seeds three ad_watch rows dated today for the user, then checks that the traffic-dividend screen
 * finishes itself on opening. The test relies on three views reaching the daily limit. The user's
 * earlier rows are removed first, so the count is exactly three.
 */
package home;

import static org.junit.Assert.assertTrue;

import com.app.yipinlife.ui.activity.LiuLiangHongLiActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The traffic-dividend screen closes once today's ad views reach the daily limit. */
public class TrafficDividendTest extends AppTest {

    @Test
    public void closesAtTheDailyLimit() {
        Map<String, Object> user = server.store.find("user", "username", "13800000000");
        // Ids are compared as strings, so a numeric type difference between the stored and
        // looked-up id does not matter.
        server.store.table("ad_watch").removeIf(r -> String.valueOf(r.get("user_id")).equals(String.valueOf(user.get("id"))));
        login("13800000000");
        for (int i = 0; i < 3; i++) {
            Map<String, Object> watch = new LinkedHashMap<>();
            watch.put("user_id", user.get("id"));
            watch.put("day", java.time.LocalDate.now().toString());
            server.store.insert("ad_watch", watch);
        }
        LiuLiangHongLiActivity full = Robolectric.buildActivity(LiuLiangHongLiActivity.class).setup().get();
        waitUntil(full::isFinishing);
        assertTrue(full.isFinishing());
        // Clears the table afterwards, so other tests start with no ad views.
        server.store.table("ad_watch").clear();
    }
}
