/*
 * Asks the order repository for page 1 under the waitPay key and checks that it returns exactly
 * the order numbers orderNos derives from the store for status 0, in the same order. The
 * callback's result is kept in a one-element array, and the test waits for it.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.Order;

import common.app.base.model.http.bean.Result;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.AppTest;

/** The buyer order API (MallDataRepository -> OrderImpl -> OrderService) paged by status. */
public class OrderApiTest extends AppTest {
    @Test
    public void ordersArePagedByStatusKey() {
        login("13800000000");
        // A one-element array holds the callback's result, since the lambda cannot assign a local.
        Result<Order>[] list = new Result[1];
        // the page holds the server's unpaid orders, seed order 1 among them
        List<String> unpaid = orderNos("0");
        assertTrue(unpaid.contains("P6240101000001"));
        MallDataRepository.getInstance().getShopOrders("1", "waitPay", "", r -> list[0] = r);
        waitUntil(() -> list[0] != null);
        assertTrue(list[0].isSuccess());
        List<String> shown = new ArrayList<>();
        for (Order.OrderInfo o : list[0].getData().list.getData()) {
            shown.add(o.orderNo);
        }
        assertEquals(unpaid, shown);
    }

    /** The buyer 13800000000's order numbers in this status as the server's first page lists them (newest first). */
    static List<String> orderNos(String status) {
        List<Map<String, Object>> mine = server.store.where("order", "user_id", server.store.find("user", "username", "13800000000").get("id"));
        List<String> nos = new ArrayList<>();
        // Walks the buyer's rows from the end and stops at ten matches, so later rows count as
        // newer and the list matches a first page of ten.
        for (int i = mine.size() - 1; i >= 0 && nos.size() < 10; i--) {
            // String.valueOf lets a status stored as a number or as text match the same key.
            if (status.equals(String.valueOf(mine.get(i).get("status")))) {
                nos.add(String.valueOf(mine.get(i).get("order_no")));
            }
        }
        return nos;
    }
}
