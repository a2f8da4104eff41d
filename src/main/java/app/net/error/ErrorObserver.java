/*
 * Base RxJava observer for requests. Each subscription is added to a shared CompositeDisposable so
 * the owner can dispose them together, errors go to ErrorHandler.handle, and each item is passed
 * to the handleNext hook that subclasses override. A failure inside handleNext is reported with
 * the module and report fields, toasted, and may close the screen.
 */
package app.net.error;

import app.bus.AppUtils;
import app.bus.StringRes;
import app.util.ToastUtil;
import com.google.gson.Gson;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

public class ErrorObserver<T> implements Observer<T> {
    public Context context;

    public String moduleName;


    /**
     * 业务类型
     */
    public String businessType = "shop";//默认商城
    public String reportKey = "";
    public String reportValue = "";
    public CompositeDisposable disposables;

    public ErrorObserver(Context context, CompositeDisposable callback) {
        this.context = context;
        this.disposables = callback;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        ErrorHandler.handle(context, e);
    }

    @Override
    public void onNext(T object) {
        try {
            // Without a context no item is handled, since reporting and finishing both need one.
            if (context == null) {
                return;
            }
            handleNext(object);
        } catch (Exception e) {
            e.printStackTrace();
            if (object != null) {
                AppUtils.reportEvent(context, 1, moduleName, businessType,
                        "100", "200",
                        reportKey, reportValue, context.getString(StringRes.common_string_7)
                                + (new Gson()).toJson(object) + e.toString() + AppUtils.getStackTraceString(e));
            }
            ToastUtil.showToast(e.getMessage());
            // Reads the top activity of the current task and finishes the context, treated as an
            // Activity, unless that top activity's short class name ends in MainActivity.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            String shortName = cn.getShortClassName();
            if (!shortName.endsWith("MainActivity"))
                ((Activity) context).finish();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (disposables != null)
            disposables.add(disposable);
    }

    /**
     * 子类处理返回的数据
     */
    public void handleNext(T object) throws Exception {
    }

}
