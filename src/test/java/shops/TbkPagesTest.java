/*
 * Runs three separate checks on the tbk screens. The search screen holds two fragments switched by
 * its second guide tab. The promotion screen's favourites entry starts Collectiontbk, whose first
 * fragment lists the user's two favourites. The apply button leaves BuyPromotionActivity open when
 * the test has not logged in.
 */
package shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.shop.app.taobaoke.malltab.MySearch;
import com.shop.app.taobaoke.tbkbasemall.Collectiontbk;
import com.shop.app.taobaoke.tuiguan.BuyPromotionActivity;
import com.shop.app.taobaoke.tuiguan.PromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;
import ui.collection.CollectionFragment;

/** The affiliate search's two tabs; my promotion -> affiliate favourites; apply for promotion. */
public class TbkPagesTest extends AppTest {

    @Test
    public void searchHasTwoTabs() {
        MySearch screen = Robolectric.buildActivity(MySearch.class).setup().get();
        assertEquals(2, screen.fragments.size());
        screen.findViewById(com.jinxiufeiyi.app.R.id.tv_guid2).performClick();
        // Pages count from 0, so the second guide tab selects page 1.
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    @Test
    public void promotionOpensTheFavourites() {
        login("13800000000");
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        screen.findViewById(com.jinxiufeiyi.app.R.id.shoucangLinearLayouts).performClick();
        // Starting an activity under Robolectric only records the intent, so the test builds
        // Collectiontbk itself from that intent.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Collectiontbk.class.getName(), opened.getComponent().getClassName());
        Collectiontbk favourites = Robolectric.buildActivity(Collectiontbk.class, opened).setup().resume().get();
        CollectionFragment list = (CollectionFragment) favourites.fragments.get(0);
        // The favourites load asynchronously, so the test waits until both entries are present.
        waitUntil(() -> list.dataList.size() == 2);
        // The title is searched for in the whole list because the order of the favourites is not
        // checked.
        boolean listed = false;
        for (int i = 0; i < list.dataList.size(); i++) {
            listed |= "苏绣团扇".equals(list.dataList.get(i).getTitle());
        }
        assertTrue(listed);
    }

    @Test
    public void applyingWithoutQualificationDoesNothing() {
        // No login is done first, so the button is pressed without the qualification the screen
        // asks for, and the screen must stay open.
        BuyPromotionActivity screen = Robolectric.buildActivity(BuyPromotionActivity.class).setup().get();
        screen.applyButton.performClick();
        assertFalse(screen.isFinishing());
    }
}
