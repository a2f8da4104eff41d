package p2;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.shop.app.mall.fragment.MallClassFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 21: a home category tab (MallClassFragment.newInstance(type, image) as CategoryHolder makes it) lists that category's products. */
public class MallClassTest extends AppTest {

    @Test
    public void categoryTabListsItsProducts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallClassFragment tab = MallClassFragment.newInstance("2", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // 数码: 智能手机 and 蓝牙耳机 (its subcategories)
        waitUntil(() -> tab.products.size() == 2);
        assertEquals(2, tab.likeGoodsAdapter.getItemCount());
    }
}
