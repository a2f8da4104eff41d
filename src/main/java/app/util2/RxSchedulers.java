/*
 * Supplies a transformer for compose() that subscribes upstream on RxJava's io scheduler and
 * delivers every emission and terminal event on the Android main thread.
 */
package app.util2;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxSchedulers {


    /**
     * 1、subscribeOn()：指定subscribe()所发生的线程，即 Observable.OnSubscribe 被激活时所处的线程。或者叫做事件产生的线程。
     * <p>
     * 2、observerOn()：指定Subscriber所运行在的线程。或者叫做事件消费的线程。
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
