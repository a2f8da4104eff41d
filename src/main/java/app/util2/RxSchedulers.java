package app.util2;

import OooOo0O.OooO00o.o00O0O;
import OooOo0O.OooO00o.o0ooOoO.OooO0O0.OooO00o_2;

public class RxSchedulers {


    /**
     * 1、subscribeOn()：指定subscribe()所发生的线程，即 Observable.OnSubscribe 被激活时所处的线程。或者叫做事件产生的线程。
     * <p>
     * 2、observerOn()：指定Subscriber所运行在的线程。或者叫做事件消费的线程。
     */
    public static <T> o00O0O<T, T> applySchedulers() {
        // Item type passes through unchanged. Only the threads used for subscribing and for
        // downstream delivery change.
        return upstream -> upstream.subscribeOn(OooOo0O.OooO00o.o00000.OooO00o_2.OooO0O0()).observeOn(OooO00o_2.OooO00o());
    }

}
