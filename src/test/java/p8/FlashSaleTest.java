package p8;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.shop.app.mall.miaosha.MiaoShaListActivity;
import testing.AppTest;

/** Job 5: the flash-sale screen loads its first page of offers from the server through MiaoShaPresenterImpl. */
public class FlashSaleTest extends AppTest {
    @Test
    public void firstPageIsShown() {
        MiaoShaListActivity screen = Robolectric.buildActivity(MiaoShaListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MiaoShaListActivity.class)).setup().get();
        int offers = server.store.table("groupbuy").size();
        waitUntil(() -> screen.products.size() == offers);
        assertEquals("坚果礼盒秒杀", screen.products.get(0).title);
        assertEquals(offers, screen.adapter.getCount());
    }
}
