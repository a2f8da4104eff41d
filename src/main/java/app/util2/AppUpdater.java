/*
 * Asks the server for the latest release and compares it with the installed versionName; when it
 * is newer and downloadable, UpdateDialog is shown. The dialog's mode callback either asks for
 * confirmation off Wi-Fi or starts a DownloadTask on a background thread. That task's Handler
 * relays progress and failure to the dialog and finally launches the package installer. State is
 * shared through latestVersion, updateDialog, downloadTask and the static
 * FileDownloader.downloading flag. Call release() when the owner goes away, so the request and
 * queued download messages are dropped.
 */
package app.util2;

import app.bus.AppContext;
import app.bus.StringRes;
import app.util.FileDownloader;
import app.util.ToastUtil;
import app.net.error.ErrorObserver;
import app.mall.api.VersionRepository;
import app.share.ConfirmDialog;
import app.update.dialog.UpdateDialog;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.VersionBean;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class AppUpdater {

    /**
     * Replaced by each successful response and read later by the dialog callbacks.
     */
    private VersionBean latestVersion = new VersionBean();
    private UpdateDialog updateDialog;

    private Context context;
    /**
     * 0 offers any newer downloadable version; only the two-argument constructor changes it.
     */
    private int mode = 0;
    /**
     * The single current download; downloadApk cancels it before creating the next one.
     */
    private DownloadTask downloadTask;

    /**
     * Collects the version request's Disposable from onSubscribe so release() can dispose it.
     */
    private CompositeDisposable subscription;

    /**
     * Called on every path that ends without an install attempt: offline, server error, nothing
     * newer, download disabled, a non-forced update in mode 1, or the user declining or dismissing
     * the dialog.
     */
    public interface CancelListener {
        void onCancel();
    }


    public AppUpdater(Context context) {
        this.context = context;
        subscription = new CompositeDisposable();
    }

    public AppUpdater(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        subscription = new CompositeDisposable();
    }

    /**
     * Disposes a pending version request and cancels the current DownloadTask; the dialog is left
     * as it is.
     */
    public void release() {
        if (subscription != null) {
            subscription.dispose();
        }
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    // Compares dotted versions part by part as numbers, so "1.9" is lower than "1.10".
    static int compareVersions(String a, String b) {
        // split takes a regex, hence the escaped dot. Example: "1.2.3" against "1.2" compares 1
        // with 1, 2 with 2, then 3 with the missing part 0, giving a positive result.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Non-digits are stripped first, and a missing or digitless part counts as 0, so "1.0" equals
     * "1" and "2rc" reads as 2.
     */
    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Returns null when the package manager does not know this package name.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }


    public void checkUpdate(final CancelListener listener) {

        // Without a connection no request is made, and the listener is told at once.
        if(!NetworkUtils.isNetworkConnected(context)){
            if(listener != null){
                listener.onCancel();
            }
            return;
        }


        VersionRepository api = new VersionRepository();
        Map<String, Object> map = new TreeMap<>();
        map.put("type", "android");
        // Results arrive on the main thread because the handler shows toasts and dialogs.
        api.getVersion(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorObserver<BaseEntity>(context, null) {

            @Override
            public void handleNext(BaseEntity data) throws Exception {
                Gson jsonHelper = new Gson();
                if (data.getStatus() == 1) {
                    // data.getData() is written back to JSON and parsed as VersionBean, which
                    // turns the generic payload into the typed bean.
                    latestVersion = jsonHelper.fromJson(jsonHelper.toJson(data.getData()), VersionBean.class);
                    if (latestVersion != null) {
                        String lastVersion = latestVersion.getClient_version();
                        String currentVersion = getPackageInfo().versionName;
                        // Only a strictly lower installed version goes on. Installed "1.9" against
                        // "1.10" gives -1 and continues, while "2.0" against "1.10" falls to the
                        // else branch.
                        if (!currentVersion.equals(lastVersion) && (compareVersions(currentVersion, lastVersion) < 0)) {

                            // A download status other than 1 means nothing is offered; with no
                            // listener, the user sees the latest-version toast.
                            if(latestVersion.getClient_download_status() != 1){
                                if(listener != null){
                                    listener.onCancel();
                                }else{
                                    ToastUtil.showToast(StringRes.was_latest_version);
                                }

                                return;
                            }

                            // In mode 1 only forced updates are shown
                            if(mode == 1){
                                if(latestVersion.getClient_force_update() == 0){
                                    if(listener != null){
                                        listener.onCancel();
                                    }
                                    return;
                                }
                            }

                            updateDialog = new UpdateDialog(context, latestVersion);
                            updateDialog.show();
                            // The callback's mode parameter shadows the field. 0 starts a download
                            // and 1 reports a decline. Any other value stops the download, keeping
                            // the dialog in state 1 for a forced update and closing it otherwise.
                            updateDialog.setListener(new UpdateDialog.OnModeChangeListener() {
                                @Override
                                public void onModeChange(int mode) {
                                    if (mode == 0) {
                                        NetworkState networkState = new NetworkState();

                                        // Ask before downloading when not on Wi-Fi
                                        if (networkState.getNetworkType() != NetworkState.TYPE_WIFI) {
                                            // Off Wi-Fi the download waits for confirmDownload,
                                            // which sets the dialog state itself on confirm.
                                            confirmDownload(latestVersion);
                                        } else {
                                            downloadApk(latestVersion);
                                            updateDialog.setDownloadState(0);
                                        }

                                    } else if (mode == 1) {
                                        if (listener != null) {
                                            listener.onCancel();
                                        }
                                    } else {

                                        // Clears the static flag that FileDownloader and
                                        // DownloadTask also write.
                                        FileDownloader.downloading = false;

                                        if (latestVersion.getClient_force_update() == 1) {
                                            updateDialog.setDownloadState(1);
                                        } else {
                                            updateDialog.dismiss();
                                            if (listener != null) {
                                                listener.onCancel();
                                            }

                                        }
                                    }

                                }
                            });
                        } else {

                            if (listener != null) {
                                listener.onCancel();
                            } else {
                                ToastUtil.showToast(StringRes.was_latest_version);
                            }

                        }


                    }


                } else {
                    // A status other than 1 shows the server's info text.
                    Toast.makeText(context, data.getInfo(), Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first; the listener is then notified so the
                // caller can carry on.
                super.onError(e);
                if (listener != null) {
                    listener.onCancel();
                }
                Logger.logMessage("logN", e.toString());
            }

            @Override
            public void onSubscribe(Disposable v) {
                super.onSubscribe(v);

                subscription.add(v);
            }


        });
    }


    /**
     * Runs on the handler's thread after a successful download and dismisses the update dialog
     * before launching the installer view.
     */
    private void installApk(File f) {


        Intent intent = new Intent("android.intent.action.VIEW");

        Uri uri = FileUris.toUri(context, f);

        intent.addCategory("android.intent.category.DEFAULT");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open the file's Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        updateDialog.dismiss();

        context.startActivity(intent);
    }


    /**
     * Cancelling closes only this confirmation and leaves the update dialog open.
     */
    private void confirmDownload(final VersionBean versionBean) {
        final ConfirmDialog dialog = new ConfirmDialog(context, context.getString(StringRes.download_tips_network));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                downloadApk(versionBean);
                updateDialog.setDownloadState(0);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    private void downloadApk(VersionBean latestVersion) {

        String fileUrl = ImageLoader.toFullUrl(latestVersion.getClient_file());

        // A link that is not an apk is opened in the browser
        try {
            // A non-empty URL not ending in .apk opens in an external viewer. If starting that
            // activity throws, the method carries on and downloads the same URL as a file.
            if (!TextUtils.isEmpty(fileUrl) && (!fileUrl.endsWith(".apk"))) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(fileUrl);
                intent.setData(uri);
                context.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The name is fixed per package and any old file is deleted, so each download replaces the
        // previous copy in the app's external files directory.
        String fileName = "app_" + getPackageInfo().packageName + ".apk";

        String path = AppContext.getContext().getExternalFilesDir(null) + "/" + fileName;


        final File targetFile = new File(path);

        if (targetFile.isFile() && targetFile.exists()) {
            targetFile.delete();
        }

        if (downloadTask != null) {
            downloadTask.cancel();
        }

        downloadTask = new DownloadTask(fileUrl, targetFile);
        // The task runs on a plain thread; its handler carries results back to the thread that
        // created it.
        new Thread(downloadTask).start();
    }


    /**
     * An inner class, so it can reach updateDialog and installApk of the enclosing updater.
     */
    class DownloadTask implements Runnable {

        private String url;
        private File targetFile;

        /**
         * The no-argument Handler binds to the looper of the thread that builds the task, which is
         * the main thread when downloadApk is reached from dialog callbacks. what 0 carries an int
         * "progress" in its bundle, and what 102 marks a failure.
         */
        private Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == 0) {
                    int progress = msg.getData().getInt("progress");
                    if (updateDialog != null) {
                        updateDialog.setProgress(progress);
                    }
                } else if (msg.what == 102) {
                    FileDownloader.downloading = false;
                    if (updateDialog != null) {
                        updateDialog.setDownloadState(1);
                    }
                }


            }
        };

        DownloadTask(String url, File targetFile) {
            this.url = url;
            this.targetFile = targetFile;
        }

        /**
         * Clears the shared flag and discards progress and failure messages already queued.
         */
        void cancel() {
            if (progressHandler != null) {
                FileDownloader.downloading = false;
                progressHandler.removeMessages(0);
                progressHandler.removeMessages(102);
            }

        }


        @Override
        public void run() {

            try {
                // The flag is raised before the download starts, and FileDownloader receives the
                // handler for its progress messages.
                FileDownloader.downloading = true;
                File file = new FileDownloader(progressHandler).download(url, targetFile);

                // A null result ends the task with neither an install nor a failure message.
                if (file == null) {
                    return;
                }

                // Posting moves the install onto the handler's thread, where the dialog can be
                // touched.
                progressHandler.post(() -> installApk(targetFile));
            } catch (Exception e) {
                // Any exception becomes message 102, which clears the flag and puts the dialog in
                // state 1.
                progressHandler.obtainMessage(102).sendToTarget();
                e.printStackTrace();
            }

        }
    }

}
