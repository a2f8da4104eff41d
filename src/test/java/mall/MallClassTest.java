/*
 * Hosts a category tab, built by newInstance with type 2 and an empty image, in a bare
 * FragmentActivity, and checks that it lists the products of subcategories 21 and 22. The expected
 * count is read from the store rather than fixed, so any products seeded into those categories are
 * counted. commitNow attaches the fragment before the wait starts.
 */
package mall;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.shop.app.mall.fragment.MallClassFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** A home category tab (MallClassFragment.newInstance(type, image) as CategoryHolder makes it) lists that category's products. */
public class MallClassTest extends AppTest {

    @Test
    public void categoryTabListsItsProducts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallClassFragment tab = MallClassFragment.newInstance("2", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // 数码's products are those of its subcategories 手机 and 耳机 (智能手机, 蓝牙耳机, 安装服务礼包 as seeded)
        int expected = server.store.where("product", "category_id", "21").size() + server.store.where("product", "category_id", "22").size();
        waitUntil(() -> tab.products.size() == expected);
        assertEquals(expected, tab.likeGoodsAdapter.getItemCount());
    }
}
