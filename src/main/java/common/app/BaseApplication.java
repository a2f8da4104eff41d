/*
 * Application class that applies the stored language before the base context is used, then, only
 * in the main process, publishes itself to app-wide holders and sets up the context, toast and
 * skin helpers.
 */
package common.app;

import app.bus.AppContext;
import app.bus.ApplicationHolder;
import app.util.ToastUtil;
import app.util2.LanguageUtils;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import common.app.base.skinloader.base.SkinBaseApplication;

public class BaseApplication extends MultiDexApplication {
    
    /**
     * Looks up this process's pid among the running processes; the main process is the one named
     * after the package, and a pid that is not listed counts as not main.
     */
    public boolean isMainProcess(){
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for( ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()){
            if(process.pid == pid){
                return getApplicationInfo().packageName.equals(process.processName);
            }
        }
        return false;
    }
    
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LanguageUtils.applyStoredLanguage(this);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip all of this setup.
        if(isMainProcess()){
            ApplicationHolder.application = this;
            AppContext.init(this);
            ToastUtil.init(this);
            SkinBaseApplication.initSkinLoader(this);
        }
    }
}
