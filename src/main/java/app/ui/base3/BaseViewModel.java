/*
 * View model that creates its repository in the constructor and exposes that repository's error
 * and response streams; onCleared calls unDisposable on it when the model is dropped.
 */
package app.ui.base3;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.shop.app.taobaoke.model.ErrorModel;
import com.shop.app.taobaoke.model.ResponseModel;
import com.shop.app.taobaoke.viewmodel.LiveBusData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * View model holding one repository, made from the subclass's type argument (a plain
 * DataRepository2 without one); screens observe the repository's errors and responses through it.
 */
public class BaseViewModel<T extends DataRepository2> extends AndroidViewModel {
    public T mRespository;

    public BaseViewModel(Application application) {
        super(application);
        mRespository = createRepository();
    }

    public T getmRespository() {
        return mRespository;
    }

    public LiveBusData<ErrorModel> observeErrorData() {
        return mRespository.getErrorModel();
    }

    public LiveBusData<ResponseModel> observeResponse() {
        return mRespository.getResponse();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRespository.unDisposable();
    }

    /**
     * Reads the direct superclass's first type argument, so a subclass declared as extends
     * BaseViewModel<MyRepo> gets a new MyRepo. That class needs a public no-argument constructor,
     * or construction fails with IllegalStateException. Without a type argument, a plain
     * DataRepository2 is used.
     */
    public T createRepository() {
        Type type = getClass().getGenericSuperclass();
        try {
            if (type instanceof ParameterizedType) {
                return (T) ((Class) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
            }
            return (T) new DataRepository2();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
