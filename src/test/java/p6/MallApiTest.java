package p6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import mall.data.remote.MallViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job 26: the product detail's API and view model: a product loads into its holder; a missing one only reports. */
public class MallApiTest extends AppTest {

    @Test
    public void productDetailLoadsIntoItsHolder() {
        MallViewModel model = new MallViewModel(RuntimeEnvironment.getApplication());
        model.productDetail.observeForever(d -> { });
        Map<String, Object> params = new HashMap<>();
        params.put("id", "2");
        model.loadProductDetail(params);
        waitUntil(() -> model.productDetail.getValue() != null);
        assertEquals("休闲衬衫", model.productDetail.getValue().getProductInfo().getProduct_name());
    }

    @Test
    public void aMissingProductOnlyShowsTheMessage() {
        MallViewModel model = new MallViewModel(RuntimeEnvironment.getApplication());
        model.showToastEvent.observeForever(m -> { });
        Map<String, Object> params = new HashMap<>();
        params.put("id", "999");
        model.loadProductDetail(params);
        waitUntil(() -> model.showToastEvent.getValue() != null);
        assertEquals("商品不存在", model.showToastEvent.getValue());
        assertNull(model.productDetail.getValue());
    }
}
