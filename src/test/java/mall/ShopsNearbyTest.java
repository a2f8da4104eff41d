/*
 * Starts the city chooser as its Javadoc says the shop list does, with the located city name and
 * id as extras. It waits for four cities to load and taps the second hot city. The chosen city's
 * name and id come back in the result intent.
 */
package mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.shop.app.mall.ChooseCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Choosing a city, opened by ShopList with the located city (LocationCity, LocationCityId) for result 1000. */
public class ShopsNearbyTest extends AppTest {

    @Test
    public void hotCityIsReturnedToTheShopList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class);
        intent.putExtra("LocationCity", "北京市");
        intent.putExtra("LocationCityId", "110100");
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        // cityList fills asynchronously; four entries are expected before the hot-city grid is
        // tapped.
        waitUntil(() -> choose.cityList.size() == 4);

        // The current-city label shows the "LocationCity" extra as passed.
        assertEquals("北京市", choose.currentCity.getText().toString());
        // Position 1 is the second hot city. The null view and id 1 only pass through to the item
        // listener, and the result is expected to be 上海市 with id 310100.
        choose.hotCityList.performItemClick(null, 1, 1);

        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("上海市", result.getStringExtra("cityName"));
        assertEquals("310100", result.getStringExtra("cityId"));
    }
}
