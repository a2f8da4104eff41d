/*
 * Opens the category browser the way a home-menu advert does, then checks its top-level list and
 * the chosen category's children. A second test filters the brand list by a typed name and follows
 * a brand into its product list. The first test captures the intent that AdvertRouter starts from
 * a plain host activity and builds Category from it, so Category reads exactly what the router put
 * in that intent.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util2.AdvertRouter;

import common.app.base.fragment.mall.model.AdvertEntity;

import com.jinxiufeiyi.app.R;
import com.shop.app.mall.BrandActivity;
import com.shop.app.mall.Category;
import com.shop.app.mall.CommodityList;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** The category browser (AdvertRouter "category" with extra cid) and the brand list (AdvertRouter "brand"). */
public class CategoryBrowseTest extends AppTest {

    @Test
    public void categoryShowsTopLevelAndTheChosenOnesChildren() {
        // a home-menu link to 数码, as AdvertRouter opens it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON payload's id is what the router carries into the intent as the category to
        // show.
        AdvertRouter.openAdvert(home, new AdvertEntity("数码", "", "", "category", "{\"id\":\"2\"}"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        Category category = Robolectric.buildActivity(Category.class, intent).setup().get();
        // The top-level list and the child fragment load separately, so the wait covers three
        // top-level categories and two children.
        waitUntil(() -> category.categories.size() == 3 && category.productFragment.adapter.getCount() == 2);

        // 数码 was asked for: it is the chosen one and its fragment lists 手机 and 耳机
        assertEquals(1, category.categories.get(1).getIschoose());
        assertEquals("手机", category.productFragment.adapter.categories.get(0).getCategory_name());
        assertEquals("耳机", category.productFragment.adapter.categories.get(1).getCategory_name());
    }

    @Test
    public void brandSearchThenOpenItsProducts() {
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class).setup().get();
        waitUntil(() -> brands.brandList.size() == 2);

        brands.seachText.setText("飞翼");
        // The search is fired from the view with id shoping_car, not by a key action on the text
        // field.
        brands.findViewById(R.id.shoping_car).performClick();
        waitUntil(() -> brands.brandList.size() == 1);

        // Clicking position 0 of the narrowed list opens CommodityList in brand mode with that
        // brand's id.
        brands.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(brands).getNextStartedActivity();
        assertEquals(CommodityList.class.getName(), next.getComponent().getClassName());
        assertEquals("brand", next.getStringExtra("fromActivity"));
        assertEquals("2", next.getStringExtra("brand_id"));
    }
}
