/*
 * Robolectric tests of ReEvaluationActivity, each launched by an intent whose EXTRA_ORDER_PRODUCTS
 * list holds Order.OrderProduct items. The first two tests log in, type into a row the adapter
 * builds, click the title bar's right text, and then read the rows in server.store. A full submit
 * stores the follow-up and finishes the screen, while a failed image upload leaves the screen open
 * and the evaluation unchanged. The third test does not log in and checks only that a reused row
 * view keeps each product's draft separate.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.shop.app.my.reevaluate.ReEvaluationActivity;
import com.shop.app.pojo.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import testing.AppTest;

/** A follow-up review typed on the follow-up screen (extra orderProducts from the order list) is stored. */
public class ReEvaluationTest extends AppTest {

    @Test
    public void followUpTypedOnTheScreenIsSent() {
        login("13800000000");
        // The test keeps this row map and reads zhui_content from it later, so it expects the
        // endpoint to write into the stored map itself.
        Map<String, Object> rating = server.store.find("evaluation", "id", "1");
        try {
            Order.OrderProduct product = new Order.OrderProduct();
            product.id = "6";
            // eval_id matches the id of the evaluation row fetched above, and id matches the
            // order_product row checked at the end.
            product.eval_id = "1";
            product.productName = "智能手机";
            ArrayList<Order.OrderProduct> products = new ArrayList<>();
            products.add(product);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReEvaluationActivity.class)
                    .putParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS, products);
            // setup() takes the activity through create, start and resume, so its adapter, list
            // and title bar exist before the test uses them.
            ReEvaluationActivity screen = Robolectric.buildActivity(ReEvaluationActivity.class, intent).setup().get();
            // Asking the adapter for position 0 with no view to reuse builds that product's row,
            // and text typed into its content field goes into that product's draft.
            EditText content = screen.adapter.getView(0, null, screen.mListview)
                    .findViewById(com.jinxiufeiyi.app.R.id.content);
            content.setText("用了一个月，续航很好");
            screen.mTitleBar.rightTextView.performClick();
            // The test treats the screen finishing as the sign that the submit completed.
            waitUntil(screen::isFinishing);
            assertEquals("用了一个月，续航很好", rating.get("zhui_content"));
            // String.valueOf makes the check pass whether is_zhui is stored as a number or as a
            // string.
            assertEquals("1", String.valueOf(server.store.find("order_product", "id", "6").get("is_zhui")));
        } finally {
            // This block runs even when an assertion fails, and it puts back the fields the submit
            // changed; the second test expects zhui_content to be empty.
            rating.put("zhui_content", "");
            rating.put("zhui_img", "");
            rating.put("zhui_time", "0");
            server.store.find("order_product", "id", "6").put("is_zhui", "0");
        }
    }

    @Test
    public void failedImageUploadClearsTheLoading() {
        login("13800000000");
        Order.OrderProduct product = new Order.OrderProduct();
        product.id = "6";
        product.eval_id = "1";
        ArrayList<Order.OrderProduct> products = new ArrayList<>();
        products.add(product);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReEvaluationActivity.class)
                .putParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS, products);
        ReEvaluationActivity screen = Robolectric.buildActivity(ReEvaluationActivity.class, intent).setup().get();
        ((EditText) screen.adapter.getView(0, null, screen.mListview).findViewById(com.jinxiufeiyi.app.R.id.content))
                .setText("图片没传上去");
        // the picked picture is gone from the phone when it is sent, so the upload fails
        screen.adapter.drafts.get(0).images.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath());
        // The click starts the submit with a draft whose image path points at a file that was
        // never created.
        screen.mTitleBar.rightTextView.performClick();

        // the upload, started from the main looper, shows the loading dialog until its answer
        waitUntil(() -> screen.loadingDialog != null && !screen.loadingDialog.isShowing());
        // The screen stays open and zhui_content stays empty, which shows the failed upload
        // stopped the submit before any follow-up was stored.
        assertFalse(screen.isFinishing());
        assertEquals("", server.store.find("evaluation", "id", "1").get("zhui_content"));
    }

    @Test
    public void aRecycledRowWritesOnlyItsOwnProductsFollowUp() {
        // Only the adapter's drafts are checked here, so the test needs no login and sends
        // nothing.
        ArrayList<Order.OrderProduct> products = new ArrayList<>();
        for (String id : new String[]{"6", "7"}) {
            Order.OrderProduct product = new Order.OrderProduct();
            product.id = id;
            product.eval_id = id;
            products.add(product);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReEvaluationActivity.class)
                .putParcelableArrayListExtra(ReEvaluationActivity.EXTRA_ORDER_PRODUCTS, products);
        ReEvaluationActivity screen = Robolectric.buildActivity(ReEvaluationActivity.class, intent).setup().get();
        android.view.View row = screen.adapter.getView(0, null, screen.mListview);
        ((EditText) row.findViewById(com.jinxiufeiyi.app.R.id.content)).setText("第一件");
        // the list hands the same row view to the second product, as it does on scrolling
        ((EditText) screen.adapter.getView(1, row, screen.mListview).findViewById(com.jinxiufeiyi.app.R.id.content)).setText("第二件");
        // If the reused view still wrote to the first product's draft, this draft would hold the
        // second text, and this assertion would fail.
        assertEquals("第一件", screen.adapter.drafts.get(0).content);
        assertEquals("第二件", screen.adapter.drafts.get(1).content);
    }
}
