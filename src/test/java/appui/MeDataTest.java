/*
 * Adds three orders to the logged-in user, two with status 1 and one with status 3. It asks
 * MeDataViewModel for the counts of statuses 0, 1 and 3. The last event posted is compared with
 * counts recomputed from the test server. The added rows are removed in finally, so other tests
 * keep the original data.
 */
package appui;

import static org.junit.Assert.assertEquals;

import app.mall.data.MeDataViewModel;

import common.app.base.model.EventData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The "me" page's order counts come from the signed-in user's orders, one count per asked status. */
public class MeDataTest extends AppTest {

    @Test
    public void orderCountsFollowTheUsersOrders() {
        login("13800000000");
        Object userId = server.store.find("user", "username", "13800000000").get("id");
        List<Map<String, Object>> added = new ArrayList<>();
        for (String status : new String[]{"1", "1", "3"}) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("user_id", userId);
            order.put("status", status);
            // insert returns the stored row, which is kept so teardown can remove exactly these
            // rows.
            added.add(server.store.insert("order", order));
        }
        try {
            MeDataViewModel vm = new MeDataViewModel(RuntimeEnvironment.getApplication());
            List<EventData> events = new ArrayList<>();
            // observeForever needs no lifecycle owner, so every posted event is collected without
            // a screen.
            vm.getEventLiveData().observeForever(events::add);
            vm.loadOrderStatusCount("0,1,3");
            waitUntil(() -> !events.isEmpty());
            // Only the last event is checked, since earlier ones may have been posted before the
            // result.
            EventData event = events.get(events.size() - 1);
            assertEquals("orderinfo", event.tag);
            assertEquals(1, event.status);
            List<Integer> counts = new ArrayList<>();
            // data is a list of numbers in the order the statuses were asked.
            for (Object n : (List<?>) event.data) counts.add(((Number) n).intValue());
            List<Integer> expected = new ArrayList<>();
            // Counts come from the store, so any earlier orders of the user are included. With
            // none before, asking 0,1,3 gives [0, 2, 1].
            for (String status : new String[]{"0", "1", "3"}) {
                int n = 0;
                for (Map<String, Object> o : server.store.where("order", "user_id", userId)) {
                    if (status.equals(String.valueOf(o.get("status")))) n++;
                }
                expected.add(n);
            }
            assertEquals(expected, counts);
        } finally {
            server.store.table("order").removeAll(added);
        }
    }
}
