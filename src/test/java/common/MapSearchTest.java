/*
 * Opens the map picker at the same point as MapPickerTest and runs a keyword search directly. It
 * checks that the result list appears, then that picking its first row hides the list and selects
 * that place.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import common.app.mall.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The map picker's keyword search lists the matching places of the city. */
public class MapSearchTest extends AppTest {

    @Test
    public void keywordSearchListsTheCitysPlaces() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        intent.putExtra("cityName", "北京市");
        intent.putExtra("latitude", 39.9087);
        intent.putExtra("longitude", 116.3975);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The results are read only after the main looper has been idled.
        activity.searchPois("王府井");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.searchResultListView.getVisibility());
        assertEquals("王府井百货大楼", activity.searchResultList.get(0).name);

        activity.searchResultListView.performItemClick(null, 0, 0);
        // Picking a result closes the list and makes that result the selected place.
        assertEquals(View.GONE, activity.searchResultListView.getVisibility());
        assertEquals("王府井百货大楼", activity.selectedPoi.name);
    }
}
