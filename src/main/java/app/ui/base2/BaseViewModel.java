/*
 * View model that sends UI requests to its screen as LiveData values: a dialog, toast text,
 * loading text or a dismiss signal. The screen must call setLifecyleOwner before observe, because
 * observe registers against that owner.
 */
package app.ui.base2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 页面的 ViewModel：对话框、提示、加载框通过这些 LiveData 交给页面显示
 */
public class BaseViewModel extends AndroidViewModel {

    public final MutableLiveData<DialogEvent> showDialogEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> dismissDialogEvent = new MutableLiveData<>();
    public final MutableLiveData<String> showToastEvent = new MutableLiveData<>();
    public final MutableLiveData<String> showLoadingEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> dismissLoadingEvent = new MutableLiveData<>();

    public LifecycleProvider lifecycleProvider;
    public LifecycleOwner lifecycleOwner;

    public BaseViewModel(Application application) {
        super(application);
    }

    public void injectLifecycleProvider(LifecycleProvider provider, boolean isFragment) {
        this.lifecycleProvider = provider;
    }

    public void setLifecyleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public void showLoadingDialog(String msg) {
        // LiveData's setValue must be called on the main thread, so these helpers are for
        // main-thread callers only.
        showLoadingEvent.setValue(msg);
    }

    public void dismissLoadingDialog() {
        // Posts null, so observers of dismiss events should react to the change itself, not to the
        // value.
        dismissLoadingEvent.setValue(null);
    }

    public <T> void observe(LiveData<T> liveData, Observer<T> observer) {
        liveData.observe(lifecycleOwner, observer);
    }
}
