/*
 * Opens CommodityDetails for product "1", waits until its rating summary has loaded, then switches
 * to tab 2, whose reviews fragment is reached through specPopup. It checks the detail fragment's
 * preview list and link text. It then reads every tab title into one string with tabs and selects
 * tab index 4, after which the list reloads with only the low rating.
 */
package misc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.EvaluateFragment;
import com.shop.app.mall.CommodityDetails;
import testing.AppTest;

/** The product detail shows its ratings and counts them by kind on the reviews tabs; the "bad" tab lists only the low ones. */
public class ReviewsTabTest extends AppTest {
    @Test
    public void reviewsAreListedByKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetails.class).putExtra("productId", "1");
        CommodityDetails screen = Robolectric.buildActivity(CommodityDetails.class, intent).setup().get();
        // The test waits for the summary before switching tabs, so the detail data has loaded when
        // the reviews are read.
        waitUntil(() -> screen.getEvaluationSum() != null);
        screen.switchTab(2);
        EvaluateFragment reviews = screen.specPopup;
        waitUntil(() -> reviews.evaluates.size() == 2);
        // the detail page shows the newest reviews; the tabs count the product's rows (one with a picture, one low)
        assertEquals("查看全部评价", screen.detailsFragment.pingjia.getText().toString());
        assertEquals(2, screen.detailsFragment.evaluateAdapter.getCount());
        assertEquals("全部(2)|晒图(1)|好评(1)|中评(0)|差评(1)", tabs(reviews));
        // Index 4 is the fifth and last tab, whose title carries a count of one. Selecting it
        // reloads evaluates with that single review.
        reviews.tabLayout.getTabAt(4).select();
        waitUntil(() -> reviews.evaluates.size() == 1);
        assertEquals("洗了一次就起球", reviews.evaluates.get(0).comments);
    }

    /**
     * Joins the trimmed tab titles with "|" and no separator before the first, so the whole tab
     * row compares as one string.
     */
    private static String tabs(EvaluateFragment reviews) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < reviews.tabLayout.getTabCount(); i++) {
            out.append(i == 0 ? "" : "|").append(reviews.tabLayout.getTabAt(i).getText().toString().trim());
        }
        return out.toString();
    }
}
