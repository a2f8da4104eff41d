/*
 * Gathers one ShareData item's text, link and logo, and sends it through the QqShare or
 * WeChatShare objects, shareSender fallbacks, in-app forwarding or chat, or a QR-code dialog. The
 * constructor fills in default values, starts a logo load that does not block, and creates each
 * SDK share object only when its AppSettings value is non-empty. showShareDialog builds a bottom
 * sheet whose buttons route through onClick, so it must run before any click. The image paths
 * download on the compute pool and return to the UI thread, which requires context to be an
 * Activity.
 */
package app.share;

import app.bus.AppContext;
import app.bus.AppStyles;
import app.bus.DrawableResIds;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import share.sdk.QqShare;
import share.sdk.ShareListener;
import share.sdk.WeChatShare;
import app.share.qr.QrCodeUtils;
import app.util.BitmapUtils;
import app.util2.AppSettings;
import app.util2.ImageLoader;
import app.util2.ThreadPools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.base.share.bean.ShareData;
import common.app.im.pojo.Share2Con;
import common.app.my.view.ShareQrCodeDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ShareHelper implements View.OnClickListener {
    public Context context;
    public String content;
    public String url;
    public String title;
    public String dataTable;
    public String dataId;
    public String logoUrl;
    /**
     * Kept alongside the copied fields because the fallback paths read its raw title, content and
     * bg_app_share rather than the defaulted values.
     */
    public ShareData shareData;


    /**
     * Set by showShareDialog. onClick dismisses it, so it is null until that method has run.
     */
    public Dialog shareDialog;
    public ShareListener shareCallback;

    public Intent chatIntent;
    /**
     * Starts as the launcher icon and is later replaced by the loaded logo scaled to 48 by 48.
     * shareViaQq passes whatever value it holds at call time.
     */
    public Bitmap logoBitmap;
    public app.util2.ShareHelper shareSender;
    /**
     * Stays null unless AppSettings.getShareQq() was non-empty when initShareTools ran. In the
     * same way, qqShare depends on getShareWx().
     */
    public QqShare wxShare;
    public WeChatShare qqShare;

    public ShareHelper(Context context, ShareData shareData) {

        this.context = context;
        this.content = shareData.content;
        this.url = shareData.getUrl();
        this.title = shareData.title;
        this.logoUrl = shareData.logo;
        final String qrUrl = shareData.qrcode;
        this.dataTable = shareData.data_table;
        this.dataId = shareData.data_id;
        this.shareData = shareData;
        shareSender = new app.util2.ShareHelper(this.context);

        // Relative logo paths are made absolute against the site root, so "/img/a.png" becomes
        // HttpMethods.BASE_SITE + "/img/a.png". Full http(s) URLs and inline data:image URIs pass
        // through unchanged.
        if (!TextUtils.isEmpty(logoUrl) && !logoUrl.startsWith("http")
                && !logoUrl.startsWith("data:image")) {
            logoUrl = HttpMethods.BASE_SITE + logoUrl;
        }
        if (TextUtils.isEmpty(title)) {
            title = this.context.getString(StringRes.app_name);
        }
        if (TextUtils.isEmpty(content)) {
            content = this.context.getString(StringRes.app_name);
        }
        // The field is still null here, so the launcher icon is decoded as a placeholder until the
        // load below finishes.
        if (logoBitmap == null) {
            logoBitmap = BitmapFactory.decodeResource(this.context.getResources(),
                    DrawableResIds.ic_launcher);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            // A null load result keeps the placeholder, which is still scaled to 48 by 48.
            ImageLoader.loadBitmapWithoutError(context, logoUrl, null, bm -> {
                if (null != bm) {
                    logoBitmap = bm;
                }
                if (null != logoBitmap && logoBitmap.getByteCount() > 0) {
                    logoBitmap = BitmapUtils.resizeBitmap(logoBitmap, 48, 48);
                }
            });
        }
        initShareTools();
    }

    public final void initShareTools() {
        // Fills a share object only when its setting is non-empty. shareViaWx and shareViaQq test
        // the same settings before they use these fields.
        if (AppSettings.getShareQq() != null && !TextUtils.isEmpty(AppSettings.getShareQq())) {
            wxShare = new QqShare(context, AppSettings.getShareQq());
        }
        if (AppSettings.getShareWx() != null && !TextUtils.isEmpty(AppSettings.getShareWx())) {
            qqShare = new WeChatShare(context, AppSettings.getShareWx());
        }
    }

    public void setShareCallback(ShareListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * A blocking network fetch, so callers run it on the compute pool. It returns null when the
     * URL is malformed, the connection fails or the bytes do not decode as an image.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        URL picture = null;
        try {
            picture = new URL(url);
            URLConnection connection = picture.openConnection();
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bm = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bm;
    }

    // Draws the watermark centred on top of a copy of the background bitmap
    public static Bitmap overlayBitmap(Bitmap android, Bitmap watermark) {
        int bgWidth = android.getWidth();
        int bgHeight = android.getHeight();

        int fgWidth = watermark.getWidth();
        // Both offsets use the watermark's width. A 600x800 background with a 200-wide watermark
        // gives x=200 and y=300, and a negative offset is clamped to 0.
        int xPos = (bgWidth - fgWidth) / 2;
        xPos = xPos >= 0 ? xPos : 0;
        int yPos = (bgHeight - fgWidth) / 2;
        yPos = yPos >= 0 ? yPos : 0;
        Bitmap newAndroid = Bitmap.createBitmap(bgWidth, bgHeight, android.getConfig());
        Canvas canvas = new Canvas(newAndroid);
        canvas.drawBitmap(android, new Matrix(), null);
        canvas.drawBitmap(watermark, xPos, yPos, null);
        return newAndroid;
    }

    public static String saveBitmap(Bitmap bm, String picName) {
        Context context = AppContext.getContext();
        FileOutputStream fos = null;
        // Writes to <app external files>/DCIM/Camera/<picName>.jpg at JPEG quality 90. Callers
        // pass the fixed name "shareapp", so each save overwrites the previous image.
        String savePath = context.getExternalFilesDir(null) + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File imageFile = null;
        try {
            imageFile = new File(savePath, picName + ".jpg");
            imageFile.getParentFile().mkdirs();

            fos = new FileOutputStream(imageFile.toString());
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (null != fos)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return imageFile.getPath();
    }

    public void shareViaWx(int shareType) {

        // With an empty getShareQq() setting, wxShare was never created, so a plain-text share
        // goes through shareSender using the raw ShareData title and content.
        if (AppSettings.getShareQq() == null || TextUtils.isEmpty(AppSettings.getShareQq())) {
            shareSender.shareToQQ(shareData.title + shareData.content, url, app.util2.ShareHelper.typeText,
                    null);
            return;
        }
        // With no link there is no web page to share. The logo is downloaded and saved as a file
        // on the compute pool, then handed to shareImageToQq on the UI thread.
        if (TextUtils.isEmpty(url)) {
            ThreadPools.getComputePool().execute(new Runnable() {
                @Override
                public void run() {
                    final String imgPath = saveBitmap(downloadBitmap(logoUrl), "shareapp");

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            wxShare.shareImageToQq(shareType, imgPath, title,
                                    content, url, context, shareCallback);
                        }
                    });
                }
            });

        } else {
            wxShare.shareWebToQq(shareType, title, content, url, logoUrl, context,
                    shareCallback);
        }

    }

    public final void shareViaQq(int shareType) {

        // With an empty getShareWx() setting, qqShare is null, so shareSender is used instead.
        // Type 4 builds a poster image, and any other type sends plain text with the logo URL.
        if (AppSettings.getShareWx() == null || TextUtils.isEmpty(AppSettings.getShareWx())) {
            if (shareType == 4) {
                ThreadPools.getComputePool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The poster needs a background image. When bg_app_share is null or fails
                        // to download, the share silently does nothing.
                        if (shareData.bg_app_share != null) {
                            Bitmap shareBitmap = downloadBitmap(shareData.bg_app_share);
                            if (shareBitmap == null) {
                                return;
                            }

                            String imgPath;
                            // A QR code of the link is drawn over the background, so the saved
                            // poster carries the link. With no link, the background is saved as it
                            // is.
                            if (url != null && !TextUtils.isEmpty(url)) {
                                Bitmap qrcodeMap = QrCodeUtils.buildDefaultQrBitmap(url);
                                Bitmap finalshareBitmap = overlayBitmap(shareBitmap, qrcodeMap);
                                imgPath = saveBitmap(finalshareBitmap, "shareapp");
                            } else {
                                Bitmap finalshareBitmap = shareBitmap;
                                imgPath = saveBitmap(finalshareBitmap, "shareapp");

                            }

                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // imgPath is the bitmap path
                                    shareSender.shareImageChooser(
                                            shareData.title + shareData.content, url, imgPath);

                                }
                            });
                        }
                    }
                });

            } else {
                shareSender.shareToWeChat(shareData.title + shareData.content, url, app.util2.ShareHelper.typeText, logoUrl);
            }
            return;
        }
        // Uses logoBitmap as it stands at this moment, which may still be the launcher placeholder
        // if the constructor's load has not finished.
        qqShare.shareWebpage(shareType, title, content, url, logoBitmap, context, shareCallback);

    }

    public void shareWithLogo(int shareType) {

        // Reloads the logo first so the web-page share gets the downloaded image rather than the
        // placeholder. The share itself runs inside the load callback.
        if (!TextUtils.isEmpty(logoUrl)) {
            ImageLoader.loadBitmap(context, logoUrl, null, bm -> {
                if (null != bm) {
                    logoBitmap = bm;
                }
                if (null != logoBitmap && logoBitmap.getByteCount() > 0) {
                    logoBitmap = BitmapUtils.resizeBitmap(logoBitmap, 48, 48);
                }
                shareViaQq(shareType);
            });
        } else {
            shareViaQq(shareType);
        }
    }

    public void shareToChat() {
        String text = title + " " + content;
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(logoUrl)) {
            list.add(logoUrl);
        }
        // share to chat
        Class<?> cls;
        // The chat screen is resolved by class name at run time. Any exception, such as the class
        // being absent or url being null, is swallowed and nothing opens.
        try {
            cls = Class.forName("com.newsc.app.im.ui.fragment.new_chat.GroupChat");
            Intent intent = new Intent(this.context, cls);
            intent.putExtra("sharetext", text.trim());
            intent.putExtra("shareurl", url.trim() + "/inapp");
            intent.putStringArrayListExtra("imglist", list);

            context.startActivity(intent);

        } catch (Exception e) {

        }
    }

    public void showShareDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(LayoutRes.fenxiang3, null);
        contentView.findViewById(IdRes.cancle).setOnClickListener(this);

        // Type 1 hides the QR button, and other types hide both in-app buttons. share_my_friends
        // is hidden again below, so it stays hidden for every type.
        if (shareData.type == 1) {
            contentView.findViewById(IdRes.qrcode).setVisibility(View.GONE);
        } else {
            contentView.findViewById(IdRes.share_my_friends).setVisibility(View.GONE);
            contentView.findViewById(IdRes.share_my_circle).setVisibility(View.GONE);
        }

        contentView.findViewById(IdRes.qrcode).setOnClickListener(this);
        contentView.findViewById(IdRes.share_weixin).setVisibility(View.VISIBLE);
        contentView.findViewById(IdRes.share_weixin).setOnClickListener(this);

        contentView.findViewById(IdRes.share_f_circle).setOnClickListener(this);
        contentView.findViewById(IdRes.share_qq).setOnClickListener(this);
        contentView.findViewById(IdRes.share_qq_circle).setOnClickListener(this);

        contentView.findViewById(IdRes.share_my_friends).setVisibility(View.GONE);
        contentView.findViewById(IdRes.share_my_friends).setOnClickListener(this);
        contentView.findViewById(IdRes.share_my_circle).setOnClickListener(this);

        Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because the platform throws
        // if it is requested afterwards.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        // set onWindow size
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        decor.setBackgroundColor(Color.TRANSPARENT);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = AppStyles.dialogAnim;
        window.setAttributes(params);
        dialog.show();
        shareDialog = dialog;
    }

    public void shareToForward() {

        // Live-room items forward the bare link plus their table and id. All other items forward
        // the link with "/inapp" appended and no table or id.
        if (dataTable != null && dataTable.equals("live_video_rooms")) {
            Share2Con share2Con = new Share2Con(logoUrl, url, title, content, dataTable,
                    dataId);
            ActivityRouter.startPContentActivity(context,
                    "messager.app.im.ui.fragment.conversion.forward.ForwardFragment", share2Con);

        } else {
            Share2Con share2Con = new Share2Con(logoUrl, url + "/inapp", title, content);
            ActivityRouter.startPContentActivity(context,
                    "messager.app.im.ui.fragment.conversion.forward.ForwardFragment", share2Con);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button dismisses the sheet first. share_weixin and share_f_circle pass types 3 and
        // 4 to shareWithLogo, and share_qq and share_qq_circle pass types 1 and 2 to shareViaWx.
        int id = v.getId();
        if (id == IdRes.share_weixin) {
            shareDialog.dismiss();
            shareWithLogo(3);
        } else if (id == IdRes.share_f_circle) {
            shareDialog.dismiss();
            shareWithLogo(4);
        } else if (id == IdRes.share_qq) {
            shareDialog.dismiss();
            shareViaWx(1);
        } else if (id == IdRes.share_qq_circle) {
            shareDialog.dismiss();
            shareViaWx(2);
        } else if (id == IdRes.share_my_friends) {
            shareDialog.dismiss();
            shareToForward();
        } else if (id == IdRes.share_my_circle) {
            shareDialog.dismiss();
            shareToChat();
        } else if (id == IdRes.qrcode) {
            shareDialog.dismiss();
            // Casts context to Activity, so the QR option needs an Activity context.
            ShareQrCodeDialog qrCodeDialog = new ShareQrCodeDialog((Activity) context);
            qrCodeDialog.showQrCode(1, url);
        } else if (id == IdRes.cancle) {
            shareDialog.dismiss();
        }

    }

}
