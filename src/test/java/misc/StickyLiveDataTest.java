/*
 * Checks three live-data event holders under Robolectric, each observed twice from one started
 * activity. The first test stores a value before anyone observes and expects only the first
 * observer to get it. The other two register both observers first, then send one value and expect
 * each observer to get it exactly once. Each observer appends the payload's string to its own
 * list, so the list sizes count deliveries.
 */
package misc;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.livedata.sticky.EventPayload;
import app.livedata.sticky.StickyLiveData;
import com.shop.app.taobaoke.model.ErrorModel;
import com.shop.app.taobaoke.viewmodel.LiveBusData;
import common.app.base.model.EventData;

/** An event set before a screen observes reaches it once, and is not handed again to a later observer; a value
 * dispatched while screens observe reaches each of them. */
@RunWith(RobolectricTestRunner.class)
public class StickyLiveDataTest {
    @Test
    public void freshEventIsDeliveredOnce() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StickyLiveData<EventPayload<String>> live = new StickyLiveData<>();
        // The value is stored while nothing observes. The asserts come straight after observe with
        // no wait, so delivery to a started screen must happen inside the observe call.
        live.setStickyValue(new EventPayload<>("bind_email", 1, "a@b.c"));
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        live.observe(screen, e -> first.add(e.data));
        // Same screen, same stored value: the second list staying empty shows that the first
        // delivery used the value up.
        live.observe(screen, e -> second.add(e.data));
        assertEquals(1, first.size());
        assertEquals("a@b.c", first.get(0));
        assertEquals(0, second.size());
    }

    @Test
    public void newValueReachesEveryObserver() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        app.mall.data2.StickyLiveData<EventData<String>> live = new app.mall.data2.StickyLiveData<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        live.observe(screen, e -> first.add(e.data));
        live.observe(screen, e -> second.add(e.data));
        // Both observers are registered before dispatchValue, so the value is new to each of them
        // rather than stored. Each list must get exactly one entry.
        live.dispatchValue(new EventData<>("cart", 1, "3 items"));
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals("3 items", second.get(0));
    }

    @Test
    public void singleValueReachesEveryObserver() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveBusData<ErrorModel> live = new LiveBusData<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        live.observe(screen, e -> first.add(e.errorMsg));
        live.observe(screen, e -> second.add(e.errorMsg));
        // The lists collect errorMsg, so the last assert checks that the message text reached the
        // second observer as well as the first.
        live.postSingleData(new ErrorModel("API_NOTICE", "network down"));
        assertEquals(1, first.size());
        assertEquals(1, second.size());
        assertEquals("network down", second.get(0));
    }
}
