/*
 * Checks that RxBus delivers only to current subscribers. An event posted before subscribing and
 * one posted after disposing never arrive, so the list holds only the ResultCode sent in between.
 */
package misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.bus.RxBus;
import app.model.bean.ResultCode;
import io.reactivex.disposables.Disposable;

/** Events posted on the bus reach every subscriber that is listening at the time. */
public class RxBusTest {
    @Test
    public void postReachesSubscribersListeningNow() {
        List<Object> got = new ArrayList<>();
        RxBus.getInstance().post("before");
        Disposable d = RxBus.getInstance().getObservable().subscribe(got::add);
        ResultCode event = new ResultCode(1);
        RxBus.getInstance().post(event);
        d.dispose();
        RxBus.getInstance().post("after");
        assertEquals(1, got.size());
        assertEquals(1, ((ResultCode) got.get(0)).code);
    }
}
