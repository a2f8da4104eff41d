/*
 * Process-wide event bus: post pushes any object into one PublishSubject, and getObservable
 * exposes that subject. Subscribers therefore receive only events posted after they subscribe.
 */
package app.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 类描述：一个支持RxJava版本的EventBus
 */
public class RxBus {

    /**
     * Volatile lets the double-checked lock in getInstance publish a fully constructed bus to
     * other threads.
     */
    public volatile static RxBus instance;

    public PublishSubject<Object> subject = PublishSubject.create();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }

            }
        }
        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

}
