package p5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.util2.AdvertRouter;

import common.app.base.fragment.mall.model.AdvertEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job 16: an advert opens the screen its link_in names, with the id its link_objid carries. */
public class AdvertRouterTest extends AppTest {

    @Test
    public void storeAdvertOpensTheStorePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertRouter.openAdvert(activity, new AdvertEntity("店铺", "", "", "store", "{\"uid\":\"101\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.shop.app.mall.StoreDetails", started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("shopId"));
    }

    @Test
    public void storeAdvertWithoutIdOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdvertRouter.openAdvert(activity, new AdvertEntity("店铺", "", "", "store", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
