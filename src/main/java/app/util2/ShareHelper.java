/*
 * Builds ACTION_SEND intents to share text or an image, either with one target app named by
 * package and optional activity class or through the system chooser. shareToApp is the common
 * path: it checks the package with isAppInstalled, sets the MIME type and image stream from the
 * type code, adds subject, text and several extra keys, then starts the target or a chooser with
 * the stored context. The per-app methods only pass fixed package and component names to it.
 * shareImage and shareImageChooser skip the install check and always open a chooser.
 */
package app.util2;

import app.bus.AppContext;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class ShareHelper {

    /**
     * 分享类型 图片
     */
    public static int typeImage = 1;
    /**
     * 文本
     */
    public static int typeText;
    /**
     * Used for package queries, toasts and every startActivity call in this class.
     */
    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public boolean isAppInstalled(Context context, String packagename) {
        List<PackageInfo> pinfo = context.getPackageManager()
                .getInstalledPackages(0);
        // Linear scan over all installed packages, comparing names case-insensitively and
        // returning on the first match.
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packagename))
                return true;
        }
        return false;
    }

    /**
     * @param pkgName      app's package, empty means a chooser of all apps
     * @param componentNme app's component, empty means only the package is set
     * @param appName      app's name
     * @param title        title
     * @param text         text
     * @param type         typeText or typeImage
     * @param file         image's file path
     */
    @SuppressLint("NewApi")
    public final void shareToApp(String pkgName, String componentNme, String appName,
                                 String title, String text, int type, String file) {

        // An empty package skips this check and leads to the chooser below; a null package throws
        // NullPointerException from isEmpty.
        if ((!pkgName.isEmpty()) && (!isAppInstalled(context, pkgName))) {//目标应用未安装时提示
            Toast.makeText(context, "请先安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent cShareIntent = new Intent("android.intent.action.SEND");
        // typeText is compared first, so if both fields held the same value the text branch wins;
        // a type matching neither leaves the intent with no MIME type and no stream.
        if (type == typeText) {
            cShareIntent.setType("text/plain"); // mime MIME类型
        } else if (type == typeImage) {
            cShareIntent.setType("image/*"); // mime MIME类型
            // file is read only for the image type, so text shares may pass null.
            cShareIntent.putExtra(Intent.EXTRA_STREAM, FileUris.toUri(AppContext.getContext(), new File(file)));
        }

        cShareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        cShareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // These custom keys are not read anywhere in this class; each gets title and text joined
        // with no separator.
        cShareIntent.putExtra("concern_screen_name", title + text);
        cShareIntent.putExtra("edit_post", title + text);
        cShareIntent.putExtra("from_where", "share");

        cShareIntent.putExtra("Kdescription", title + text);
        cShareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!pkgName.isEmpty()) {

            // Without a component, setPackage lets the system pick a matching activity in that
            // package; with one, the intent targets that exact class, and startActivity throws
            // ActivityNotFoundException if it is absent.
            if (TextUtils.isEmpty(componentNme)) {
                cShareIntent.setPackage(pkgName);
            } else {
                cShareIntent.setComponent(new ComponentName(pkgName,
                        componentNme));
            }
            context.startActivity(cShareIntent);
        } else {
            // The chooser is titled with the share title.
            context.startActivity(Intent.createChooser(cShareIntent, title));
        }
    }


    public void shareToQQ(String title, String text, int type, String file) {
        shareToApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity",
                "QQ", title, text, type, file);
    }

    public void shareToNews(String title, String text, int type, String file) {
        // Only forwards to shareToToutiao with the same arguments.
        shareToToutiao(title, text, type, file);
    }

    public void shareToToutiao(String title, String text, int type, String file) {
        shareToApp("com.ss.android.article.news", "com.toutiao.sdk.action.SHARE_POST",
                "今日头条", title, text, type, file);
    }

    /**
     * @param title    标题
     * @param text     内容
     * @param filePath 图片本地路径
     */
    public void shareImage(String title, String text, String filePath) {

        Uri uri = FileUris.toUri(AppContext.getContext(), new File(filePath));
        Log.d("share", "uri:" + uri);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra("Kdescription", text);
        // The key gets the current millisecond time appended, so each call adds the text under a
        // differently named extra.
        intent.putExtra("Kdescription" + System.currentTimeMillis(), text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 微信分享
     *
     * @param title
     * @param text
     * @param type
     * @param file
     */
    public void shareToWeChat(String title, String text, int type, String file) {
        shareToApp("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI",
                "微信", title, text, type, file);
    }

    /**
     * 通过系统选择器分享图片
     *
     * @param title
     * @param text
     * @param file
     */
    public void shareImageChooser(String title, String text, String file) {

        // Only forwards to shareImage.
        shareImage(title, text, file);
    }
}
