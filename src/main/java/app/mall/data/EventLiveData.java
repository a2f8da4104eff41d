/*
 * LiveData for tagged EventData. postEvent hands a one-off value to observers, and postStickyEvent
 * also stores the value under its tag for replay. Observers are wrapped on registration. The
 * shared flags hasNewValue and singleDelivery decide whether a wrapper passes on the current value
 * or replays every stored event.
 */
package app.mall.data;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import common.app.base.model.EventData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventLiveData<T extends EventData> extends MutableLiveData<T> {

    public Map<String, Object> valuesByTag = new HashMap<>();
    public boolean hasNewValue;
    public boolean singleDelivery;

    public void postEvent(T value) {
        // Set before the value goes out. From a background thread, postValue delivers later on the
        // main thread, and several posts before that delivery collapse into the last one.
        hasNewValue = true;
        if (isMainThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }

    }


    // Also keeps the event by its tag so that later observers get it replayed.
    public void postStickyEvent(T value) {
        // hasNewValue is not set here, so wrappers take the singleDelivery branch and get just
        // this value. The map entry is written only after dispatch, so an observer running inside
        // setValue gets the value once.
        singleDelivery = true;
        if (isMainThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
        // A later event with the same tag replaces the stored one. Replay therefore yields at most
        // one event per tag, in HashMap order rather than posting order.
        valuesByTag.put(value.tag, value);
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new EventObserverWrapper(observer));
        // After this reset, the next delivery without a fresh postEvent replays all stored events;
        // that includes the current value LiveData hands to this new observer. For example, after
        // sticky wallet and userinfo events, a new observer receives both.
        singleDelivery = false;
    }

    public class EventObserverWrapper<T> implements Observer<T> {

        public Observer<T> delegate;

        public EventObserverWrapper(Observer<T> delegate) {
            this.delegate = delegate;

        }

        // A freshly posted value is delivered once; otherwise the stored events are replayed.
        @Override
        public void onChanged(T t) {
            if (hasNewValue) {
                if (delegate != null)
                    delegate.onChanged(t);
                hasNewValue = false;
            } else {
                if (delegate != null) {
                    if (singleDelivery) {
                        delegate.onChanged(t);
                    } else {
                        if (valuesByTag != null && valuesByTag.size() > 0) {
                            Iterator<Map.Entry<String, Object>> iterator = valuesByTag.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, Object> entry = iterator.next();
                                delegate.onChanged((T) entry.getValue());
                            }
                        }
                    }
                }

            }
        }
    }

}
