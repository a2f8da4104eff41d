/*
 * Checks the browsing-history screen against the shared store: it waits for three entries, checks
 * they are listed newest first, ticks the first one and deletes it, then confirms the server row
 * is gone. The finally block puts the row back so later tests sharing the store still see three
 * entries.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.shop.app.my.history.History;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import testing.AppTest;

/** Browsing history (from the "me" page): newest first; checked entries are deleted at the server. */
public class HistoryTest extends AppTest {

    @Test
    public void historyListsAndDeletesCheckedEntries() {
        login("13800000000");
        // Taken before the screen opens so finally can re-add this same row if the delete removed
        // it.
        Map<String, Object> newest = server.store.find("history", "id", "3");
        try {
            History screen = Robolectric.buildActivity(History.class).setup().resume().get();
            waitUntil(() -> screen.historyList.size() == 3);
            assertEquals("3", screen.historyList.get(0).getId());
            assertEquals("锦绣旗舰店", screen.historyList.get(0).getSupply_name());
            assertEquals("智能手机", screen.historyList.get(1).getProduct_name());

            // Only the ticked entry is sent for deletion, so the list drops from three to two.
            screen.historyList.get(0).setCheck(true);
            screen.findViewById(com.jinxiufeiyi.app.R.id.delete).performClick();
            waitUntil(() -> screen.historyList.size() == 2);
            assertNull(server.store.find("history", "id", "3"));
        } finally {
            if (server.store.find("history", "id", "3") == null) {
                server.store.table("history").add(newest);
            }
        }
    }
}
