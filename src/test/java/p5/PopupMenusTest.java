package p5;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;

import app.mall.supply.view.ProductMorePopup;
import app.mall.supply.view.SearchTypePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 6: the product "more" popup and the search-type popup report the item the user taps. */
public class PopupMenusTest extends AppTest {

    @Test
    public void popupsReportTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> picked = new ArrayList<>();

        ProductMorePopup more = new ProductMorePopup(activity);
        more.setItemListener(picked::add);
        more.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        more.shareButton.performClick();
        more.qrCodeButton.performClick();

        SearchTypePopup type = new SearchTypePopup(activity);
        type.setItemListener(picked::add);
        type.cartButton.performClick();

        assertEquals(Arrays.asList(3, 2, 1), picked);
    }
}
