/*
 * Parses a product detail with two specs from JSON and checks that selectSpecs preselects the
 * default SKU's values, returns their ids and writes the spec names into the given view.
 */
package misc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.ProductDetailHelper;
import com.shop.app.mall.bean.ProductDetailBean;

/** The product detail preselects the spec values of the product's default SKU and names the specs. */
@RunWith(RobolectricTestRunner.class)
public class DetailHelperTest {
    @Test
    public void defaultSkuIsPreselected() {
        // The SKU string lists spec:value pairs split by ";", so "1:12;2:21" selects value 12 for
        // the first spec and 21 for the second.
        String json = "{\"productInfo\":{\"spec_value\":\"1:12;2:21\",\"spec\":["
                + "{\"spec_name\":\"颜色\",\"spec_value\":[{\"spec_value_id\":\"11\"},{\"spec_value_id\":\"12\"}]},"
                + "{\"spec_name\":\"尺码\",\"spec_value\":[{\"spec_value_id\":\"21\"},{\"spec_value_id\":\"22\"}]}]}}";
        ProductDetailBean detail = new Gson().fromJson(json, ProductDetailBean.class);
        TextView chosen = new TextView(RuntimeEnvironment.getApplication());
        // The chosen ids come back comma-joined in spec order, the spec names go into chosen, and
        // each value's ischoose flag is set.
        String ids = ProductDetailHelper.getInstance().selectSpecs(detail.productInfo, chosen);
        assertEquals("12,21", ids);
        assertEquals("颜色,尺码", chosen.getText().toString());
        // Value 12 at index 1 of the first spec is marked 1, while 11 at index 0 stays 0.
        assertEquals(1, detail.productInfo.spec.get(0).getSpec_value().get(1).getIschoose());
        assertEquals(0, detail.productInfo.spec.get(0).getSpec_value().get(0).getIschoose());
    }
}
