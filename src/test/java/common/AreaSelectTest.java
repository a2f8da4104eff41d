/*
 * Walks the area picker through three levels, each listed by a new fragment, and checks the
 * parcelable result. pick waits for the newest level's list to reach the expected size, taps the
 * named row and idles the main looper so that the next level or the result follows.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import common.app.my.AreaSelectActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Province -> city -> district from basic/area/GetChildArea; the picked levels come back as "addressInfo". */
public class AreaSelectTest extends AppTest {

    /**
     * The last fragment is the newest level, and its root view is cast to ListView.
     */
    static ListView shownList(AreaSelectActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (ListView) fragments.get(fragments.size() - 1).getView();
    }

    static void pick(AreaSelectActivity activity, int expectedLevelCount, String name) {
        // Waiting on the count tells the levels apart. 北京市 is both the province and the only city,
        // so the name alone would also match the old list.
        waitUntil(() -> shownList(activity) != null && shownList(activity).getAdapter().getCount() == expectedLevelCount);
        ListView list = shownList(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared with equals against the name, so they must be the plain
            // names.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void pickProvinceCityDistrict() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSelectActivity.class);
        AreaSelectActivity activity = Robolectric.buildActivity(AreaSelectActivity.class, intent).setup().get();

        pick(activity, 3, "北京市");       // provinces: 北京市, 广东省, 上海市
        pick(activity, 1, "北京市");       // cities of 110000
        pick(activity, 2, "朝阳区");       // districts of 110100

        // Picking the district is what finishes the screen, so no confirm step comes after it.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        AreaSelectActivity.SelectedArea area = shadowOf(activity).getResultIntent().getParcelableExtra("addressInfo");
        assertEquals("110000", area.province.getCode());
        assertEquals("110100", area.city.getCode());
        assertEquals("朝阳区", area.district.getName());
        assertEquals("110105", area.district.getCode());
    }
}
