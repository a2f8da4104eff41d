package p2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.StoreDetails;
import com.shop.app.mall.allcategory.AllCategoriesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Jobs 7 and 8: the store page (extra shopId, as the product detail opens it) and its category tree. */
public class StoreTest extends AppTest {

    @Test
    public void storePageShowsTheShopAndOpensItsNewProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetails.class);
        intent.putExtra("shopId", "101");
        StoreDetails store = Robolectric.buildActivity(StoreDetails.class, intent).setup().get();
        waitUntil(() -> store.storeDetails != null);

        assertEquals("锦绣旗舰店", store.nameText.getText().toString());

        store.headView.findViewById(R.id.store_class_new).performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("uid"));
        assertEquals("4", next.getStringExtra("recommend"));
    }

    @Test
    public void categoryTreeDrillsDownThenOpensTheLeafsProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCategoriesActivity.class);
        intent.putExtra("businessId", "101");
        AllCategoriesActivity top = Robolectric.buildActivity(AllCategoriesActivity.class, intent).setup().get();
        waitUntil(() -> top.classifications.size() == 3);

        // 上衣 has children (T恤, 衬衫): it opens the next level
        tapTitle(top, 0);
        Intent down = shadowOf(top).getNextStartedActivity();
        assertEquals(AllCategoriesActivity.class.getName(), down.getComponent().getClassName());
        assertEquals("1001", down.getStringExtra("parent_id"));

        AllCategoriesActivity second = Robolectric.buildActivity(AllCategoriesActivity.class, down).setup().get();
        waitUntil(() -> second.classifications.size() == 2);
        tapTitle(second, 1);
        Intent list = shadowOf(second).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), list.getComponent().getClassName());
        assertEquals("business_class", list.getStringExtra("fromActivity"));
        assertEquals("1003", list.getStringExtra("scateId"));
        assertEquals("101", list.getStringExtra("uid"));
    }

    /** A row's title reports the tap to the screen (ClassificationAdapter.setEdit); the list itself has no item listener. */
    static void tapTitle(AllCategoriesActivity screen, int position) {
        screen.adapter.getView(position, null, screen.listView).findViewById(R.id.titleTextView).performClick();
    }
}
