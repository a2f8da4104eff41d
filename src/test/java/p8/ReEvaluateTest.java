package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

import com.shop.app.my.reevaluate.ReEvaluationActivity;
import com.shop.app.my.reevaluate.adapter.ReEvaluationAdapter;
import com.shop.app.pojo.Order;
import testing.AppTest;

/** Job 21: a follow-up review typed for a rated product is sent through ReEvaluatePresenter and stored. */
public class ReEvaluateTest extends AppTest {
    @Test
    public void followUpIsSaved() {
        login("13800000000");
        Map<String, Object> rating = server.store.find("evaluation", "id", "1");
        try {
            Order.OrderProduct product = new Order.OrderProduct();
            product.id = "6";
            product.eval_id = "1";
            product.productName = "手机";
            ArrayList<Order.OrderProduct> products = new ArrayList<>();
            products.add(product);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReEvaluationActivity.class)
                    .putParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS, products);
            ReEvaluationActivity screen = Robolectric.buildActivity(ReEvaluationActivity.class, intent).setup().get();
            ReEvaluationAdapter.EvaluationDraft draft = screen.adapter.new EvaluationDraft();
            draft.content = "用了一周，依然很好";
            screen.adapter.drafts.put(0, draft);
            screen.collectEvaluations();
            waitUntil(screen::isFinishing);
            assertEquals("用了一周，依然很好", rating.get("zhui_content"));
            assertTrue(screen.isFinishing());
        } finally {
            rating.put("zhui_content", "");
            rating.put("zhui_img", "");
            rating.put("zhui_time", "0");
        }
    }
}
