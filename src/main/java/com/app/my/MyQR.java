/*
 * Shows the user's QR code and lets them save it to shared storage or share it as an image. The
 * bitmap comes either from an image at the qrPath intent extra or, when that is empty, from a code
 * generated for the signed-in account's inner account. It is kept in qrBitmap, which both save
 * paths read. The on-screen buttons and the buttons in a bottom popup opened from the title bar
 * lead to the same two actions, and each action first requests WRITE_EXTERNAL_STORAGE and runs
 * only when it is granted. Saving writes a JPEG through ImageFiles and asks the media scanner to
 * index it, while sharing writes a JPEG into DCIM and hands its path to a forward screen.
 */
package com.app.my;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.share.qr.QrCodeUtils;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyQR extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public ImageView qrImage;
    /**
     * Stays null until loadQrCode produces or receives a bitmap, and both save methods return
     * without writing while it is null.
     */
    public Bitmap qrBitmap;
    public ImageView headImage;
    public TextView nameText;
    public TextView suggestText;
    public Button shareButton;
    public Button saveButton;
    /**
     * Created on the first showSharePopup call and reused afterwards, together with popupView.
     */
    public PopupWindow popupWindow;
    public String qrPath;
    public View popupView;
    /**
     * The single permission that both the save and the share flows request before touching
     * storage.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Does nothing when no bitmap is loaded yet. The file location comes from ImageFiles, and the
     * scan broadcast for that file asks the media scanner to index it so it shows up in gallery
     * apps. The success toast appends the returned path to the localized message.
     */
    public final void saveToGallery() {
        if (qrBitmap == null) return;

        String path = ImageFiles.saveJpegToSaveDir(qrBitmap);

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        sendBroadcast(intent);
        showToast(getString(R.string.person_qr_save_success) + path);
    }

    /**
     * Reports through the callback and not by a return value, so callers act only inside onResult.
     * A null bitmap gives (false, null, null) with no toast, while an I/O failure shows the
     * failure toast and then gives the same result.
     */
    public final void saveBitmapToFile(final SaveCallback callback) {
        if (qrBitmap == null) {
            callback.onResult(false, null, null);
            return;
        }

        String filePath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath();
        // The file is named after the inner account, so an inner account of "u1" is written to
        // DCIM/u1.jpg.
        String account = AppContext.getInstance().getAccount().getInnerAccount();
        File file;
        try {
            file = new File(filePath, account + ".jpg");
            // Any earlier copy is removed first, so repeated shares overwrite one file per account
            // instead of adding new ones.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the top of Bitmap.compress's 0 to 100 range.
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            callback.onResult(true, file.getAbsolutePath(), account);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(getString(R.string.person_qr_save_fail));

            callback.onResult(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(getString(R.string.person_qr_save_fail));

            callback.onResult(false, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null or empty. loadQrCode uses this to choose between loading the given image and
        // generating the account's own code.
        qrPath = getIntent().getStringExtra("qrPath");
        initLayout(R.layout.activity_myqr);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        qrImage = (ImageView) findViewById(R.id.qrcode);
        nameText = (TextView) findViewById(R.id.name);
        suggestText = (TextView) findViewById(R.id.qr_suggest);
        headImage = (ImageView) findViewById(R.id.head);
        saveButton = (Button) findViewById(R.id.saveBtn);
        shareButton = (Button) findViewById(R.id.shareBtn);
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                showSharePopup();
            }
        });

        // Runs after the views are bound in initViews, because it writes into qrImage, nameText
        // and suggestText.
        loadQrCode();

        Account account = AppContext.getInstance().getAccount();
        if (account != null) {
            // The avatar is loaded only when an account exists, so otherwise headImage keeps its
            // layout default.
            ImageLoader.loadImageWithDefaults(this, account.ico, headImage);
        }

        saveButton.setOnClickListener(v -> {
            requestSavePermission();
        });
        shareButton.setOnClickListener(v -> {
            requestSharePermission();
        });
    }

    /**
     * Changes the whole activity window's alpha. showSharePopup dims it to 0.5 and the popup's
     * dismiss listener restores it to 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取窗口当前的属性
        p.alpha = alpha;    //设置透明度
        getWindow().setAttributes(p);     //设置生效
    }

    public final void loadQrCode() {
        // 该用户的二维码
        if (!TextUtils.isEmpty(qrPath)) {
            // The load is asynchronous and qrBitmap is set only in the callback, so a save or
            // share tapped before it finishes finds a null bitmap and does nothing. This branch
            // leaves nameText unchanged.
            ImageLoader.loadBitmapWithoutError(this, qrPath, qrImage, bitmap -> qrBitmap = bitmap);

            suggestText.setText(getString(R.string.person_qr_other));
        } else {
            // 系统分配的二维码
            Account account = AppContext.getInstance().getAccount();

            if (account != null) {
                // The name and the suggestion text are set only if generation returns a bitmap.
                // With no account or a null result, all three views keep their layout defaults.
                qrBitmap = QrCodeUtils.getInstance(this).buildUserQrBitmap(account.innerAccount);
                if (qrBitmap != null) {
                    qrImage.setImageBitmap(qrBitmap);

                    nameText.setText(account.getNickName());
                    suggestText.setText(getString(R.string.person_qr_suggest));
                }
            }
        }
    }

    public final void showSharePopup() {
        // The first call inflates the popup content, wires its three buttons to onClick, builds
        // the window and attaches the dismiss listener. Later calls only dim the window and show
        // the same popup again.
        if (null == popupWindow) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.myqr_pop, null);
                popupView.findViewById(R.id.save).setOnClickListener(this);
                popupView.findViewById(R.id.send).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }
            // The last argument makes the popup focusable, so it takes input ahead of the activity
            // while it is shown.
            popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        } else {
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void requestSavePermission() {
        // A denial is ignored, so nothing is shown to the user and nothing is saved.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                saveToGallery();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * On success, the first list entry tells the receiving screen that this is an image share and
     * the second gives the file path. The target screen is named by its class name string. On
     * failure nothing further happens here, and any toast comes from saveBitmapToFile. The name
     * argument is not used.
     */
    public final void shareQr() {
        saveBitmapToFile((success, filePath, name) -> {
            if (success) {
                ArrayList<String> params = new ArrayList<>();
                params.add("SHARETYPE_IMG");
                params.add(filePath);
                ActivityRouter.startArrayStrContentActivity(this, "messager.app.im.ui.fragment.conversion.forward.ForwardFragment", params);
            }
        });
    }

    public final void requestSharePermission() {
        // Same permission gate as requestSavePermission, leading to shareQr on grant and to
        // nothing on denial.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                shareQr();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Handles only the popup buttons, since the on-screen buttons have their own lambdas. Save and
     * send leave the popup open, while cancel dismisses it, which fires the dismiss listener and
     * undims the window.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                requestSavePermission();
                break;
            case R.id.send:
                requestSharePermission();
                break;
            case R.id.btn_cancel:
                // popupWindow is non-null here, because these listeners are attached only in the
                // same call that creates it.
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * When success is false, both filePath and name are null.
     */
    public interface SaveCallback {
        void onResult(boolean success, String filePath, String name);
    }
}
