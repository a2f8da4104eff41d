/*
 * Base HTTP repository that reports results through two LiveBusData channels, one carrying
 * ErrorModel values and one carrying caller-tagged ResponseModel values. It also collects Rx
 * disposables so that unDisposable can clear them together.
 */
package app.ui.base3;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.shop.app.taobaoke.model.ErrorModel;
import com.shop.app.taobaoke.model.ResponseModel;
import com.shop.app.taobaoke.viewmodel.LiveBusData;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.Request;
import common.app.base.model.http.config.HttpMethods;

public class DataRepository2 extends HttpDataRepositoryBase {

    public LiveBusData<ErrorModel> errorModel;

    public LiveBusData<ResponseModel> response;
    public ErrorModel error;
    public CompositeDisposable mCompositeDisposable;
    public DataRepository2() {
        // Both channels exist from construction, before any send call.
        errorModel = new LiveBusData();
        response = new LiveBusData();
    }
    public void addDisposable(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * The three sendError overloads differ only in the ErrorModel constructor they use; each
     * stores the new error in the error field before posting it with postSingleData.
     */
    public void sendError(int code, String msg) {
        error = new ErrorModel(code, msg);
        getErrorModel().postSingleData(error);
    }

    public void sendError(String tag, String msg) {
        error = new ErrorModel(tag, msg);
        getErrorModel().postSingleData(error);
    }

    public void sendError(String msg, String from, String tag) {
        error = new ErrorModel(msg, from, tag);
        getErrorModel().postSingleData(error);
    }

    /**
     * sendData posts with postData, while sendSingleData uses postSingleData; the tag lets
     * observers tell responses apart.
     */
    public void sendData(String tag, Object obj) {
        getResponse().postData(new ResponseModel(tag, obj));
    }

    public void sendSingleData(String tag, Object obj) {
        getResponse().postSingleData(new ResponseModel(tag, obj));
    }
    public void unDisposable() {
        // clear disposes the collected items but leaves the container open for later addDisposable
        // calls.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
        }
    }
    public LiveBusData<ErrorModel> getErrorModel() {
        return errorModel;
    }

    public LiveBusData<ResponseModel> getResponse() {
        return response;
    }
    public Request getRequest(String[] queryKeys, String[] queryValues) {
        return HttpMethods.getInstance().getRequest(queryKeys, queryValues);
    }
}
