/*
 * Logs in and opens the promotion-records screen and the community screen, then waits until both
 * lists load. The seeded data must give one direct member in the records and two members in the
 * community.
 */
package home;

import static org.junit.Assert.assertEquals;

import com.app.yipinlife.ui.activity.MySheQunActivity;
import com.app.yipinlife.ui.activity.TuiGuangJinLuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** My community lists every promoted member, the promotion records only the direct ones. */
public class PromotionTest extends AppTest {

    @Test
    public void recordsShowDirectMembersCommunityShowsAll() {
        login("13800000000");
        TuiGuangJinLuActivity records = Robolectric.buildActivity(TuiGuangJinLuActivity.class).setup().get();
        MySheQunActivity community = Robolectric.buildActivity(MySheQunActivity.class).setup().get();

        // The two screens load independently, so both lists must be non-empty before any size is
        // compared.
        waitUntil(() -> !records.list.isEmpty() && !community.list.isEmpty());
        assertEquals(1, records.list.size());
        assertEquals("小王", records.list.get(0).getNickname());
        assertEquals(2, community.list.size());
    }
}
