package app.mall.data2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.os.Looper;

import common.app.base.model.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * newValue, sticky and stickyValues belong to this instance and are shared by every observer, not
 * kept per observer.
 */
public class StickyLiveData<T extends EventData> extends MutableLiveData<T> {
    public boolean sticky;
    public boolean newValue;
    public Map<String, Object> stickyValues = new HashMap<>();
    private int valueVersion;

    public void dispatchValue(T t) {
        newValue = true;
        valueVersion++;
        if (isMainThread()) {
            setValue(t);
        } else {
            postValue(t);
        }
    }

    public void dispatchSticky(T t) {
        sticky = true;
        if (isMainThread()) {
            setValue(t);
        } else {
            postValue(t);
        }
        // Entries are keyed by tag, so a later sticky event with the same tag replaces the earlier
        // one.
        stickyValues.put(t.tag, t);
    }

    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }


    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // Clearing sticky here means the next delivery without newValue replays stickyValues
        // instead of passing t.
        super.observe(owner, new StickyObserver<>(observer));
        sticky = false;
    }

    public class StickyObserver<T> implements Observer<T> {
        public Observer<T> delegate;
        private int seenValueVersion = valueVersion;

        public StickyObserver(Observer<T> observer) {
            delegate = observer;
        }

        /**
         * After dispatchValue, every observer that has not yet seen that value takes the newValue
         * branch: the first one clears the shared flag, the others go by valueVersion. With
         * neither set, t itself is not delivered unless sticky is set; each stored sticky value is
         * replayed instead, in HashMap iteration order, and an empty map delivers nothing.
         */
        @Override
        public void onChanged(T t) {
            if (newValue || seenValueVersion != valueVersion) {
                if (delegate != null) {
                    delegate.onChanged(t);
                }
                newValue = false;
                seenValueVersion = valueVersion;
            } else {
                if (delegate != null) {
                    if (sticky){
                        delegate.onChanged(t);
                    }else {
                        if (stickyValues != null && stickyValues.size() > 0) {
                            for (Map.Entry<String, Object> entry : stickyValues.entrySet()) {
                                delegate.onChanged((T) entry.getValue());
                            }
                        }
                    }

                }
            }
        }
    }
}
