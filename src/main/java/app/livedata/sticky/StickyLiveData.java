/*
 * MutableLiveData whose observers are wrapped. A version counter makes a value set through
 * setStickyValue reach each wrapper once, while other deliveries replay the entries of
 * pendingValues instead of passing on the current value.
 */
package app.livedata.sticky;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StickyLiveData<T extends EventPayload> extends MutableLiveData<T> {

    public Map<String, Object> pendingValues = new HashMap<>();
    public boolean hasNewValue;
    public boolean singleDelivery;
    private int stickyVersion;


    public void setStickyValue(T value) {
        // Bumping the version marks every existing wrapper as behind. A plain inherited setValue
        // skips this step and so goes down the replay path. Like setValue, this must run on the
        // main thread.
        hasNewValue = true;
        stickyVersion++;
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new StickyObserverWrapper(observer));
        // The flag is shared, so each new registration switches replay mode back on for all
        // wrappers.
        singleDelivery = false;
    }

    public class StickyObserverWrapper<T> implements Observer<T> {

        public Observer<T> delegate;
        /**
         * Read from the outer field when the wrapper is built. A wrapper created at version 3
         * stays on the replay path until the next setStickyValue moves the version to 4.
         */
        private int seenStickyVersion = stickyVersion;

        public StickyObserverWrapper(Observer<T> delegate) {
            this.delegate = delegate;

        }

        // A freshly set value is delivered once; otherwise the stored values are replayed.
        @Override
        public void onChanged(T t) {
            if (hasNewValue || seenStickyVersion != stickyVersion) {
                if (delegate != null)
                    delegate.onChanged(t);
                // hasNewValue is shared, so the first wrapper to get here clears it for the rest.
                // The others then rely on their own version check.
                hasNewValue = false;
                seenStickyVersion = stickyVersion;
            } else {
                if (delegate != null) {
                    if (singleDelivery) {
                        delegate.onChanged(t);
                    } else {
                        if (pendingValues != null && pendingValues.size() > 0) {
                            Iterator<Map.Entry<String, Object>> iterator = pendingValues.entrySet().iterator();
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
