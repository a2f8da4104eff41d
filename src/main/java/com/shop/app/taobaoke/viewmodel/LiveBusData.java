/*
 * Wraps MutableLiveData so that every observer passed to observe is wrapped and decides for each
 * value what to forward. postData marks a fresh send and caches the value by its tag.
 * postSingleData raises a version that every wrapper passes on once. While isSendData is false,
 * which observe causes, a wrapper replays all cached values instead of the one LiveData hands it.
 */
package com.shop.app.taobaoke.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import android.os.Looper;

import com.shop.app.taobaoke.model.BaseReponse;

import java.util.HashMap;
import java.util.Map;

public class LiveBusData<T extends BaseReponse> extends MutableLiveData<T> {

    public Map<String, Object> map = new HashMap<>();

    public boolean isSendData;

    public boolean isFirstSubscribe;

    private int singleVersion;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper<>(observer));
        // Cleared after registering. Until the next postData, any value a wrapper receives after
        // this point becomes a replay of the tag cache.
        isSendData = false;
    }

    public void postData(T t) {
        isSendData = true;
        if (isMainThread()
                ) {
            setValue(t);
        } else {
            postValue(t);
        }
        //按tag缓存，供之后订阅者重放
        map.put(t.tag,t);
    }

    public void postSingleData(T t){
        isFirstSubscribe = true;
        // This makes every existing wrapper's seenSingleVersion stale, so each wrapper forwards
        // the next value it receives once, whatever isSendData holds.
        singleVersion++;
        if (isMainThread()) {
            setValue(t);
        } else {
            postValue(t);
        }

    }


    public boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public class ObserverWrapper<T> implements Observer<T> {
        public Observer<T> observer;
        private int seenSingleVersion = singleVersion;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            // isFirstSubscribe is shared by all wrappers and the first one to receive a value after
            // postSingleData clears it; the others still pass that value on by singleVersion.
            if (!isFirstSubscribe && seenSingleVersion == singleVersion){
                if (observer != null) {
                    if (isSendData){
                        observer.onChanged(t);
                    } else {
                        //没有新数据时，把已缓存的数据全部重放给订阅者
                        if (map!=null&&map.size()>0){
                            // HashMap iteration order, so replayed values come in no fixed order,
                            // with one value per distinct tag.
                            for (Map.Entry<String, Object> entry : map.entrySet()) {
                                Object value = entry.getValue();
                                observer.onChanged((T) value);
                            }
                        }
                    }
                }
            } else {
                if (observer != null) {
                    observer.onChanged(t);
                }
                isFirstSubscribe = false;
                seenSingleVersion = singleVersion;
            }
        }
    }


}
