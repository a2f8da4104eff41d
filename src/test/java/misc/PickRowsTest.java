/*
 * Builds rows from three address-picker adapters on a bare activity and reads the views they fill.
 * AddressAdapter gets the id of the chosen address, which goes with a checked tick on one row and
 * a hidden xuanze view on the other. CategoryAdapter marks the chosen category by giving its title
 * a background. SinceAdapter shows a pickup point's phone number behind a label.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.address.adapter.AddressAdapter;
import app.address.adapter.CategoryAdapter;
import app.address.adapter.SinceAdapter;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.SinceBean;
import common.app.pojo.Address;

/** The address picker marks the chosen address; the category menu highlights the chosen one; pickup points show their contact. */
@RunWith(RobolectricTestRunner.class)
public class PickRowsTest {
    /**
     * Field initializers run for each test instance, so every test gets a fresh activity and
     * parent.
     */
    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout parent = new FrameLayout(screen);

    /**
     * All other fields are identical, so the rows differ only in id and is_default.
     */
    Address address(String id, int isDefault) {
        Address a = new Address();
        a.id = id;
        a.name = "张三";
        a.mobile = "13800000000";
        a.area = "浙江省杭州市";
        a.detail = "文三路100号";
        a.is_default = isDefault;
        return a;
    }

    @Test
    public void addressRowsMarkTheChosenOne() {
        // The last argument is the id of the chosen address. Here address "1" is also the one
        // built with is_default 1.
        AddressAdapter adapter = new AddressAdapter(screen, Arrays.asList(address("1", 1), address("2", 0)), "1");
        View chosen = adapter.getView(0, null, parent);
        View other = adapter.getView(1, null, parent);
        // The area line is area followed by detail in parentheses, with no space between them.
        assertEquals("浙江省杭州市(文三路100号)", ((TextView) chosen.findViewById(app.mall.supply.IdRes.area)).getText().toString());
        assertTrue(((CheckBox) chosen.findViewById(app.mall.supply.IdRes.default_adrr)).isChecked());
        assertFalse(((CheckBox) other.findViewById(app.mall.supply.IdRes.default_adrr)).isChecked());
        assertEquals(View.GONE, other.findViewById(app.mall.supply.IdRes.xuanze).getVisibility());
    }

    @Test
    public void categoryAndPickupRows() {
        // The second constructor argument is 1 for the chosen category and 0 for the other. The
        // third is left empty in both.
        CategoryAdapter menu = new CategoryAdapter(screen, Arrays.asList(new CategoryBean("服装", 1, ""), new CategoryBean("数码", 0, "")));
        View chosen = menu.getView(0, null, parent);
        View other = menu.getView(1, null, parent);
        assertEquals("服装", ((TextView) chosen.findViewById(app.address.IdRes.title)).getText().toString());
        // The chosen row is told apart only by its title having a background. The other row's
        // title has none.
        assertTrue(chosen.findViewById(app.address.IdRes.title).getBackground() != null);
        assertTrue(other.findViewById(app.address.IdRes.title).getBackground() == null);

        SinceBean point = new SinceBean();
        point.name = "文三路自提点";
        point.mobile = "0571-88888888";
        point.province = "浙江省";
        point.city = "杭州市";
        // The list holds one point, so getView(0) is its row. The phone line puts a fixed label
        // before mobile.
        View row = new SinceAdapter(screen, Arrays.asList(point)).getView(0, null, parent);
        assertEquals("电话：0571-88888888", ((TextView) row.findViewById(app.address.IdRes.mobileTextView)).getText().toString());
    }
}
