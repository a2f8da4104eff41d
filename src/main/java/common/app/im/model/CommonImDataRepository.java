/*
 * Fetches an IM group record for a group id and delivers it to a caller's observer. Callers reach
 * a single shared repository through getInstance. The Observable overload builds the request
 * through RequstData, and the observer overload adds io_main so the request runs on the IO
 * scheduler and its result arrives on the Android main thread.
 */
package common.app.im.model;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import common.app.im.model.base.RequstData;
import common.app.im.model.entity.ImGroup;

public class CommonImDataRepository {
    public static final String TAG = "ImDataRepository";

    public static CommonImDataRepository mDataRepository;

    public static CommonImDataRepository getInstance() {
        if (mDataRepository == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (CommonImDataRepository.class) {
                if (mDataRepository == null)
                    mDataRepository = new CommonImDataRepository();
            }
        }
        return mDataRepository;
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void groupQrInfo(String groupId, DisposableObserver<ImGroup> observer) {
        groupQrInfo(groupId).compose(io_main()).subscribe(observer);
    }

    public Observable<ImGroup> groupQrInfo(String groupId) {
        // The key and value arrays pair by index, so the group id is sent as the single "id"
        // field.
        return RequstData.getImResponseBody("group/chkUserInGroup", new String[]{"id"}, new String[]{groupId}, ImGroup.class);
    }
}
