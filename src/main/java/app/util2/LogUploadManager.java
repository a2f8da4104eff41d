/*
 * Uploads locally stored log files when the server asks for them. checkAndUpload flushes LogStore,
 * requires an account with a user name and access token, and proceeds only when the stored Xsy
 * config JSON has is_open_appupload equal to 1. It then asks CommonDataRepository whether an
 * upload is needed and for which dates. uploadLogFiles collects the files for those dates, sends
 * them through ImageFiles.upload under the given directory name, and deletes them only after every
 * upload succeeds.
 */
package app.util2;

import app.bus.AppContext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.pojo.LogUploadConfig;
import common.app.pojo.XsyConfigBean;

import app.bus.util2.loader.UploadCallback;
import com.logstore.core.LogStore;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LogUploadManager {

    public static LogUploadManager instance;

    /**
     * Creates the single instance on first use; synchronized keeps two threads from each creating
     * one.
     */
    public static synchronized LogUploadManager getInstance() {
        if (instance == null) {
            instance = new LogUploadManager();
        }
        return instance;
    }

    public static void init(Context context) {
        LogStore.init(context);
    }

    public void checkAndUpload() {
        // Flushes first so pending entries reach the files before any are picked, even when the
        // account check then ends the run.
        LogStore.flush();
        Account userInfo = AppContext.getInstance().getAccount();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserName()) || TextUtils.isEmpty(userInfo.getAccessToken())) {
            Log.e("LogManager", "account is not login");
            return;
        }

        if (HttpMethods.DEBUG) Log.i("LogManager", "start check log state");
        String xsyConfigInfo = AppSettings.getXsyConfig();
        if (!TextUtils.isEmpty(xsyConfigInfo)) {
            XsyConfigBean xsyConfig = HttpMethods.getInstance()
                    .getGson().fromJson(xsyConfigInfo, XsyConfigBean.class);
            // An empty config string or a flag other than 1 ends the run without contacting the
            // server.
            if (xsyConfig != null && xsyConfig.getIs_open_appupload() == 1) {
                CommonDataRepository.getInstance().checkLogUpload(new Consumer<Result<LogUploadConfig>>() {
                    @Override
                    public void accept(Result<LogUploadConfig> data) throws Exception {
                        if (data != null && data.isSuccess() && data.getData() != null) {
                            LogUploadConfig dataInfo = data.getData();
                            // Uploading starts only when is_need_upload is 1 and date_array holds
                            // at least one entry.
                            if (dataInfo == null || dataInfo.is_need_upload != 1) {
                                return;
                            }
                            List<Long> timsList = dataInfo.date_array;
                            if (timsList != null && timsList.size() > 0) {
                                LogUploadManager.this.uploadLogFiles(dataInfo.date_array, dataInfo.dir_name);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * dates are timestamps in seconds, matching the TimeUnit passed to LogStore. A null or empty
     * list only logs a warning and is still handed to LogStore, so the file lookup decides whether
     * anything is uploaded.
     */
    public final void uploadLogFiles(List<Long> dates, String dirname) {
        if (dates == null || dates.size() == 0) {
            Log.w("LogManager", "timsList = null");
        }

        List logFiles = LogStore.getLogFiles(dates, TimeUnit.SECONDS);
        if (logFiles == null || logFiles.size() == 0) {
            Log.w("LogManager", "logfiles is no found");
            return;
        }
        if (HttpMethods.DEBUG) Log.d("LogManager", "开始上传日志：" + Arrays.toString(logFiles.toArray()));

        Account user = AppContext.getInstance().getAccount();
        // Falls back to "app" when there is no account or its user name is empty.
        String userName = "app";
        if (user != null && !TextUtils.isEmpty(user.getUserName())) {
            userName = user.getUserName();
        }
        ImageFiles.upload(AppContext.getContext(), dirname, logFiles, userName, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if (HttpMethods.DEBUG) Log.d("LogManager", "日志上传成功" + url);
            }

            @Override
            public void onAllSuccess(List<String> urls) {
                if (HttpMethods.DEBUG) Log.d("LogManager", "日志上传成功" + Arrays.toString(urls.toArray()));
                // Files are deleted only here, after all uploads succeed; onSuccess and onFailure
                // keep them, so a failed run leaves them for a later check.
                LogStore.deleteLogFiles(dates, TimeUnit.SECONDS);
            }

            @Override
            public void onFailure() {
                if (HttpMethods.DEBUG) Log.d("LogManager", "日志上传失败");
            }
        });
    }
}
