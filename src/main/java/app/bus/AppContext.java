/*
 * Keeps application-wide state: static fields that init fills with the Application, resource and
 * cache-directory helpers that read them, a synchronized list of running activities that
 * finishAllActivities empties, and a lazily created instance whose account falls back to
 * CurrentAccountStore when unset. The static fields are shared by all callers, while the account
 * belongs to the instance returned by getInstance.
 */
package app.bus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import common.app.lg4e.entity.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppContext {
    public static AppContext instance;
    public static Context appContext;
    public static Application application;
    public Account account=null;

    public static List<Activity> activities = new ArrayList<Activity>();
    /**
     * Wrapped by Collections.synchronizedList so that single add, remove and clear calls from
     * different threads are serialized.
     */
    public static List<Activity> runningActivities = Collections.synchronizedList(new LinkedList<Activity>());

    public static void finishAllActivities() {
        if (null == runningActivities) {
            return;
        }
        // Finishes each activity, then clears the list so that a repeat call finishes none of them
        // twice.
        for (Activity activity : runningActivities) {
            activity.finish();
        }
        runningActivities.clear();
    }

    public final String getString(int resId){
        return  application.getResources().getString(resId);
    }

    /**
     * Must run before getString, getResources and getCacheDirPath, which read the static
     * application field without a null check.
     */
    public static void init(Application application) {
        AppContext.application=application;
        AppContext.appContext=application;
    }

    public void clearAccount(){
        this.account=null;
    }

    public void setAccount(Account account){
        this.account=account;
    }

    public Account getAccount(){
        // When the field is unset, the account is read from the store; a null result leaves the
        // field null, so the next call queries again.
        if(this.account==null){
            account=CurrentAccountStore.getInstance().getCurrentAccount();
        }
        return this.account;
    }

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();

        }
        return instance;
    }

    public AppContext() {
    }

    public static Context getContext() {
        return appContext;
    }

    public Context getApplicationContext() {
        if (application == null) {
            return null;
        }
        return application.getApplicationContext();

    }

    public String getCacheDirPath() {
        File imageCacheDir;
        // Uses the external cache directory only when external storage reports MEDIA_MOUNTED and
        // the internal one otherwise, and creates the directory if it is absent before returning
        // its absolute path.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            imageCacheDir = application.getExternalCacheDir();
        } else {
            imageCacheDir = application.getCacheDir();
        }
        if (!imageCacheDir.exists()) {
            imageCacheDir.mkdirs();
        }

        return imageCacheDir.getAbsolutePath();
    }

    public Resources getResources() {
        return application.getResources();
    }
}
