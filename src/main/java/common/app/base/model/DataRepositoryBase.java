/*
 * Runs an Rx request on the io scheduler and delivers its items to callback on the main thread.
 */
package common.app.base.model;

import android.util.Log;

import common.app.base.model.http.bean.Result;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 请求：后台执行，结果在主线程交给 callback；请求失败时交给 callback 一个 status 0 的 Result
 */
public class DataRepositoryBase {

    @SuppressWarnings("unchecked")
    public void toSubscribe(Observable observable, Consumer callback) {
        // A failure becomes a Result with status 0 and the exception message, possibly null, as
        // info, and goes to the same callback. callback must therefore accept a Result as well as
        // the success type. The returned Disposable is discarded, so the request cannot be
        // cancelled through this method.
        Consumer<Throwable> onError = e -> {
            Log.w("DataRepositoryBase", e);
            Result result = new Result();
            result.setStatus(0);
            result.setInfo(e.getMessage());
            callback.accept(result);
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, onError);
    }
}
