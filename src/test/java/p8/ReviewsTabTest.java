package p8;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import OooO0oo.OooOoo0.OooO00o.oOO00O.commodity.EvaluateFragment;
import com.shop.app.mall.CommodityDetails;
import testing.AppTest;

/** Job 2: the product's reviews tab lists its ratings, and the "bad" tab only the low ones. */
public class ReviewsTabTest extends AppTest {
    @Test
    public void reviewsAreListedByKind() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetails.class).putExtra("productId", "1");
        CommodityDetails screen = Robolectric.buildActivity(CommodityDetails.class, intent).setup().get();
        waitUntil(() -> screen.getEvaluationSum() != null);
        screen.switchTab(2);
        EvaluateFragment reviews = screen.specPopup;
        waitUntil(() -> reviews.evaluates.size() == 2);
        reviews.tabLayout.getTabAt(4).select();
        waitUntil(() -> reviews.evaluates.size() == 1);
        assertEquals("洗了一次就起球", reviews.evaluates.get(0).comments);
    }
}
