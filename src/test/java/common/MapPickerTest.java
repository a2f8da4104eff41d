/*
 * Opens the map picker at a point in 北京市 and lets queued main-looper work deliver the nearby
 * places. It then picks the first real place and checks the result extras and that the picker
 * closes.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import common.app.mall.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** The map picker lists the places near the given point and returns the picked place. */
public class MapPickerTest extends AppTest {

    @Test
    public void listsNearbyPlacesSearchesAndReturnsThePick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class);
        intent.putExtra("cityName", "北京市");
        intent.putExtra("latitude", 39.9087);
        intent.putExtra("longitude", 116.3975);
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The nearby-place results arrive through the main looper, so it is idled before poiList
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // 0 = "no location", 1 = the current point, then the places near it, nearest first.
        assertTrue(activity.poiList.size() >= 3);
        assertEquals("不显示位置", activity.poiList.get(0).name);
        assertEquals("天安门广场", activity.poiList.get(2).name);

        // Row 2 is the first nearby place, after the two fixed entries.
        activity.poiListView.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("天安门广场", result.getStringExtra("city"));
        assertEquals("北京市", result.getStringExtra("uid"));
        // The picked latitude comes back as a double, so it is compared within 1e-6.
        assertEquals(39.9087, result.getDoubleExtra("latitude", 0), 1e-6);
        assertTrue(activity.isFinishing());
    }
}
