/*
 * Calls the product-detail view model directly with an id the store lacks. It checks that the
 * model only posts the server's message to showToastEvent and leaves productDetail unset.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import mall.data.remote.MallViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The product detail's API and view model: a missing product only reports (a found one: mall.ProductDetailTest). */
public class MallApiTest extends AppTest {

    @Test
    public void aMissingProductOnlyShowsTheMessage() {
        MallViewModel model = new MallViewModel(RuntimeEnvironment.getApplication());
        model.showToastEvent.observeForever(m -> { });
        Map<String, Object> params = new HashMap<>();
        params.put("id", "999");
        model.loadProductDetail(params);
        // Loading is asynchronous, so the test waits for a toast value before checking that no
        // detail was set.
        waitUntil(() -> model.showToastEvent.getValue() != null);
        assertEquals("商品不存在", model.showToastEvent.getValue());
        assertNull(model.productDetail.getValue());
    }
}
