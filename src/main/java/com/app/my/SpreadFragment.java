/*
 * Shows the signed-in user's share page in a WebView and lets the user save images from it or
 * share a screenshot of it. onCreateView inflates and binds the views. initViews and initEvents
 * set up the loading dialog, the title bar, the WebView settings and the long-press handler. Each
 * onResume rebuilds the page URL from the account token and the current language, reloads it, and
 * installs clients that keep same-host links inside the WebView. A long press on an image asks for
 * storage permission, then goes through showSavePopup and saveImage to write the image into the
 * gallery.
 */
package com.app.my;

import app.bus.AppContext;
import app.core.ui.base.BaseFragment;
import app.ui.base.PermissionCallback;
import app.ui.callback2.QrSaveCallback;
import app.bus.ui.helper.ActivityHelper;
import appkit.core.web.bridge.JsBridge;
import app.util.ToastUtil;
import app.util2.CommonUtils;
import app.util2.ImageFiles;
import app.ui.widget.LoadingDialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.base.activity.MainActivity;
import com.jinxiufeiyi.app.R;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.my.Web;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 推广
 */

public class SpreadFragment extends BaseFragment {
    /**
     * Inflated layout, built in onCreateView and returned to the framework.
     */
    public View rootView;
    /**
     * Binding handle from ButterKnife.bind; onDestroy releases it, which nulls the bound view
     * fields.
     */
    public Unbinder unbinder;
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.web)
    public WebView mWeb;
    /**
     * Created in initViews; the WebChromeClient set in onResume shows and dismisses it as page
     * progress changes.
     */
    public LoadingDialog loadingDialog;
    /**
     * Re-read from AppContext on every logged-in onResume.
     */
    public Account account;

    @BindView(R.id.topview)
    public View topview;
    @BindView(R.id.view_jianmnge)
    public View viewJianmnge;

    @Override
    public void onPause() {
        super.onPause();
        // Once set here, the flag stops later progress updates from showing the loading dialog.
        paused = true;
    }

    /**
     * Read only by onProgressChanged.
     */
    public boolean paused = false;

    @Override
    public void initViews() {
        super.initViews();

        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.hold_on));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The left button behaves like onBackPressed: it steps back through web history first and
        // finishes the activity only when there is none.
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                if (mWeb.canGoBack()) {
                    mWeb.goBack();
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void rightClick() {

            }
        });

        // JavaScript and DOM storage are enabled so the share page's script-driven content can
        // run.
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSettings.setSupportZoom(true);  //支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(true); //若上面是false，则该webview不可缩放，这个不管设置什么都不能缩放。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(getActivity().getApplicationContext().getCacheDir()
                .getAbsolutePath()); //设置  Application Caches 缓存目录
        webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources, such as images,
            // instead of blocking them all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // One-element arrays let the anonymous listener write to captured final locals; in the
        // shown code they are only written, on ACTION_DOWN.
        final float[] downX = {0};
        final float[] downY = {0};
        mWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX[0] = event.getX();
                    downY[0] = event.getY();
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls, and
                // long presses still fire.
                return false;

            }
        });
        // Exposes a JsBridge to page scripts as the global object "androidapp"; scripts can call
        // its JavaScript-interface methods.
        mWeb.addJavascriptInterface(new JsBridge(getActivity(), ""), "androidapp");
        mWeb.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The hit-test result describes the element under the last touch; for IMAGE_TYPE
                // its extra is the image source URL.
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                final String extra = result.getExtra();// 获取图片路径
                int type = result.getType();
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    // Asks for storage permission before the popup appears; on denial the press
                    // does nothing.
                    mActivity.requestRuntimePermisssions(storagePermissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showSavePopup(extra);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {

                        }
                    });

                }
                // Returning false lets the WebView's default long-press handling continue.
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any WebView is created, which happens during the inflate below; it lets
        // capturePicture draw the whole document rather than only the visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //should be placed before webview inflation
            WebView.enableSlowWholeDocumentDraw();
        }
        rootView = inflater.inflate(R.layout.activity_spread, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // When hosted in MainActivity, the back button is hidden and the root view is set up by
        // ActivityHelper.
        if (getActivity() instanceof MainActivity) {
            mTitleBar.setLeftBtnVisable(false);
            ActivityHelper.setupRootView(getActivity(), (ViewGroup) rootView, -1);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Not logged in: nothing is loaded, and the WebView keeps whatever it last showed.
        if (!isLogined()) {
            return;
        }
        account = AppContext.getInstance().getAccount();
        // "app" is sent in place of a token when the account or its token is missing.
        String accessToken = "app";
        if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
            accessToken = account.getAccessToken();
        }
        String linkUrl = HttpMethods.BASE_SITE + "/wap/#/download/share?device=" + accessToken;
        if (!android.text.TextUtils.isEmpty(linkUrl)) {
            String lang = HttpMethods.getNowSettingLanguage();
            // The built URL always contains "?", so the first branch is taken; both branches
            // append "&lang=".
            if (linkUrl.contains("?")) {
                linkUrl = linkUrl +"&lang="+lang ;
            } else {
                linkUrl = linkUrl + "&lang="+lang;
            }
        }

        mWeb.loadUrl(linkUrl);

        // Both clients are replaced on every resume. Every URL is consumed: same-site http(s)
        // links load in place, and anything else goes to an external ACTION_VIEW handler.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSiteUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 means the load finished; lower values reopen the dialog unless
                // paused is set.
                if (100 == newProgress) {
                    loadingDialog.dismiss();
                } else {
                    if (!paused)
                        loadingDialog.show();
                }
            }
        });
    }

    /**
     * Accepts only http or https URLs whose host equals BASE_SITE's host, ignoring case; port and
     * path are not compared.
     */
    private static boolean isSiteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(HttpMethods.BASE_SITE);
        String scheme = target.getScheme();
        if (scheme == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost());
    }

    /**
     * When an activity started with this request code returns RESULT_OK, onActivityResult reloads
     * the page.
     */
    public int activityRequestCode = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == activityRequestCode) {
            mWeb.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Renders the whole page content into a new bitmap the size of the document. At ARGB_8888 that
     * is 4 bytes per pixel, so a 1080×5000 page takes about 21.6 MB.
     */
    public static Bitmap captureWebView(WebView thiz) {
        thiz.setDrawingCacheEnabled(true);
        thiz.buildDrawingCache();
        Picture snapShot = thiz.capturePicture();

        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(), snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);
        canvas.save();
        canvas.restore();
        thiz.destroyDrawingCache();
        return bmp;
    }

    /**
     * Looks up the gallery row whose DATA column equals the path and builds a content URI from its
     * id. When no row matches, it inserts one holding only the path; the result is null if that
     * insert fails.
     */
    public static Uri findOrInsertImageUri(Context context, String imagePath) {
        ContentResolver cr = context.getContentResolver();
        Uri target = null;

        String filePath = imagePath;
        /***
         * 这里的_id是int类型的id，非long
         */
        Cursor cur = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);
        if (cur != null) {
            if (cur.moveToFirst()) {
                int _id = cur.getInt(cur.getColumnIndex(MediaStore.Images.Media._ID));
                target = Uri.withAppendedPath(
                        Uri.parse("content://media/external/images/media"),
                        "" + _id);
            }
            cur.close();
        }
        if (target == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            target = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return target;
    }

    /**
     * Opens this app's page in system settings. Request code 123 reaches onActivityResult, which
     * only acts on activityRequestCode.
     */
    public final void openAppSettings() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri mPackageUri = Uri.fromParts("package", getActivity().getPackageName(), null);
        mIntent.setData(mPackageUri);
        startActivityForResult(mIntent, 123);
    }

    public AlertDialog storageDialog;

    /**
     * Shown when storage permission was denied permanently. It cannot be cancelled, so the user
     * must choose: open settings or dismiss.
     */
    public final void showPermissionDeniedDialog() {
        storageDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.no_sdcard_power))
                .setMessage(getString(R.string.tuiguang_setting, getString(com.mobile.auth.R.string.app_name)))
                .setPositiveButton(getString(R.string.liji_open), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1347 is handled, and only the first permission's result is checked; a grant
        // goes straight to sharing the screenshot.
        if (requestCode == 1347) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // After a denial, a false rationale flag means the system will no longer prompt
                // ("don't ask again"), so the user is sent toward settings; otherwise a toast
                // explains the need.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDeniedDialog();
                } else {
                    ToastUtil.showToast(getString(R.string.tuiguang_setting, getString(com.mobile.auth.R.string.app_name)));
                }
            } else {
                shareScreenshot();
            }
        }
    }

    /**
     * Chain: capture the page, save it as a JPEG, get a MediaStore URI for the file, then open a
     * share chooser with it. Any exception along the way becomes a single failure toast.
     */
    public final void shareScreenshot() {
        Bitmap bitmap = null;
        try {
            bitmap = captureWebView(mWeb);
            if (bitmap == null) {
                return;
            }


            String path = ImageFiles.saveJpegToSaveDir(bitmap);
            String title = getResources().getString(R.string.spread_title);

            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            Uri uri = findOrInsertImageUri(getActivity(), path);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, title));

        } catch (Exception e) {
            ToastUtil.showToast(R.string.share_fail_try);
        }

    }

    public PopupWindow popupWindow;
    public View popupView;
    /**
     * Used by the long-press handler before showing the save popup.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final void showSavePopup(final String url) {

        // The popup view is inflated once and reused: the second button is hidden, and the first
        // becomes "save". Cancel dismisses whichever popupWindow the field holds at click time.
        if (popupView == null) {
            popupView = LayoutInflater.from(mActivity).inflate(R.layout.personaldata_pop, null);
            popupView.findViewById(R.id.btn2).setVisibility(View.GONE);
            Button btn = popupView.findViewById(R.id.btn1);
            btn.setText(getString(R.string.person_qr_save));
            popupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // rebound on every call so the save button uses the image just pressed
        popupView.findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showToast(getString(R.string.failed_to_download_file));
                }
                saveImage(url, new QrSaveCallback(SpreadFragment.this));
            }
        });

        // A new focusable window is built on every call; with a background drawable set, touches
        // outside it dismiss it. The activity window is dimmed to 50% while it shows and restored
        // to full in the dismiss listener.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f, mActivity.getWindow());
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1f, mActivity.getWindow());
            }
        });
    }

    /**
     * Asks for storage permission again, then saves the image from its source with a loading
     * dialog shown. On success it also adds the image to the gallery and broadcasts a media scan;
     * on failure it shows a result message.
     */
    public final void saveImage(final String imageUrl, final Web.ImageSaveCallback callback) {

        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted() {
                showLoading();

                ImageFiles.saveImageFromSource(mActivity, imageUrl, new ImageFiles.SaveCallback() {
                    @Override
                    public void onResult(boolean success, String path, String filename) {
                        hindeLoading();
                        if (success) {
                            try {
                                // insertImage adds the saved file to MediaStore as a gallery
                                // image; if the file is missing, the error is only logged and the
                                // scan broadcast still goes out.
                                MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), path, filename, null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }

                            // 最后通知图库更新
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            // From Android N (API 24) on, a FileProvider content URI is used. If
                            // the provider cannot map the path, the code falls back to a file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    Uri contentUri = FileProvider.getUriForFile(
                                            mActivity, "com.jinxiufeiyi.app.fileprovider", new File(path));
                                    intent.setData(contentUri);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Uri uri = Uri.fromFile(new File(path));
                                    intent.setData(uri);
                                }
                            } else {
                                Uri uri = Uri.fromFile(new File(path));
                                intent.setData(uri);
                            }
                            mActivity.sendBroadcast(intent);

                        } else {
                            showResult(getString(R.string.common_save_faile));
                        }
                        // The callback runs after both success and failure, receiving whatever
                        // path the saver reported.
                        if (callback != null) {
                            callback.onSaved(path);
                        }

                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        };
        mActivity.requestRuntimePermisssions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCallback);
    }
}
