package core.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A view model's observable value: observers registered with observe(owner, ...) get each value set.
 */
public class LiveDataHolder<T> extends MutableLiveData<T> {
}
