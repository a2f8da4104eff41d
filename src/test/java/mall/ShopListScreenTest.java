/*
 * Covers the nearby-shop list's location path. Location permissions are granted on the
 * application, a fixed fix is set on LocationClient, and ShopList is built and polled until its
 * business list fills. The first test goes through the search screen, started for result with type
 * "shop", and feeds its result back to narrow the list to one shop by name. The second test opens
 * the main activity so the city table is filled, builds one ShopList in Beijing, then builds
 * another after the fix moves to Shanghai, and checks that the second still shows its address even
 * though the cached filters belong to the first city.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.LocationClient;
import com.jinxiufeiyi.app.R;
import com.shop.app.mall.Search;
import com.shop.app.mall.ShopList;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Nearby shops (AdvertRouter "storelists"), located through the map stand-in, then searched by name. */
public class ShopListScreenTest extends AppTest {

    @Test
    public void locatedListThenSearchByName() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so they are already held when
        // setup() runs its lifecycle.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Arguments are latitude, longitude, city, district and street; the address label expected
        // below joins the last three after the "当前位置:" prefix.
        LocationClient.setTestLocation(39.915, 116.404, "北京市", "东城区", "王府井大街");
        ShopList shops = Robolectric.buildActivity(ShopList.class).setup().get();
        // The list loads asynchronously; two shops are expected for this fix before the label is
        // checked.
        waitUntil(() -> shops.businessList.size() == 2);
        assertEquals("当前位置:北京市东城区王府井大街", shops.addressText.getText().toString());

        shops.findViewById(R.id.search).performClick();
        Intent toSearch = shadowOf(shops).getNextStartedActivityForResult().intent;
        assertEquals("shop", toSearch.getStringExtra("type"));
        Search search = Robolectric.buildActivity(Search.class, toSearch).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.seach_edit)).setText("数码");
        search.findViewById(R.id.search).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        // Hands the search screen's result intent back under the original request, which is what
        // makes the list reload with the keyword.
        shadowOf(shops).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The keyword "数码" narrows the two shops to the single one whose name contains it, "飞翼数码",
        // and the keyword is echoed into searchText.
        waitUntil(() -> shops.businessList.size() == 1);
        assertEquals("飞翼数码", shops.businessList.get(0).getName());
        assertEquals("数码", shops.searchText.getText().toString());
    }

    @Test
    public void listOpensAgainWhenLocatedInAnotherCity() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Built only for its side effect; the wait below polls the city table until Shanghai is
        // present before the fix moves there.
        Robolectric.buildActivity(com.app.base.activity.MainActivity.class).setup();
        waitUntil(() -> new common.app.mall.db.CityImpl().queryCityId("上海市").size() > 0);
        LocationClient.setTestLocation(39.915, 116.404, "北京市", "东城区", "王府井大街");
        ShopList beijing = Robolectric.buildActivity(ShopList.class).setup().get();
        waitUntil(() -> beijing.businessList.size() == 2);

        // the cached filters are for Beijing; Shanghai's address options are not cached yet
        LocationClient.setTestLocation(31.235, 121.484, "上海市", "黄浦区", "南京东路");
        ShopList shanghai = Robolectric.buildActivity(ShopList.class).setup().get();
        // Waits on the street name rather than on the list, since the check here is that the
        // second city's address arrives at all.
        waitUntil(() -> shanghai.addressText.getText().toString().contains("南京东路"));
        assertEquals("当前位置:上海市黄浦区南京东路", shanghai.addressText.getText().toString());
    }
}
