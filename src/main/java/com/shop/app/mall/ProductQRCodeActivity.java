/*
 * Displays a product's logo, name, price and seller beside a QR code built from a URL passed in
 * the intent, and lets the user save or share that code. onCreate copies the intent extras into
 * fields, and initData renders them and generates qrBitmap. The title bar's right button opens a
 * bottom popup with save, send and cancel actions. Save and send both request storage-write
 * permission and then write qrBitmap as a JPEG in the public DCIM directory through saveQrBitmap.
 * Save then registers the file with the media store, while send passes its path to the activity
 * router with a forwarding fragment's class name.
 */
package com.shop.app.mall;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util2.ImageLoader;
import app.share.qr.QrCodeUtils;

import module.mall.main.R;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

public class ProductQRCodeActivity extends BaseActivity implements View.OnClickListener {
    public ImageView logoView;
    public ImageView qrCodeView;
    public TextView nameView;
    public TextView priceView;
    public TextView businessView;
    public TitleBarView titleBar;
    /**
     * Built in initData. A null value makes saveQrBitmap report failure without writing anything.
     */
    public Bitmap qrBitmap;

    public PopupWindow popupWindow;
    public View popupView;

    public String logoUrl="";
    public String qrcodeUrl="";
    public String productName="";
    public String productPrice="";
    /**
     * A value of 2 selects the score display in initData. Any other value, including the default 0
     * when the extra is absent, shows the price.
     */
    public int sellType;
    public String score;
    public String businessName="";

    /**
     * Requested before each save or send, and a denial ends the action without any message.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Saves the code first and, only on success, routes a two-item list (an image share marker,
     * then the saved path) to the forwarding screen.
     */
    public final void shareQrCode() {
        saveQrBitmap((success, filepath,fileName) -> {
            if (success) {
                ArrayList<String> list = new ArrayList<>();
                list.add("SHARETYPE_IMG");
                list.add(filepath);
                ActivityRouter.startArrayStrContentActivity(ProductQRCodeActivity.this, "messager.app.im.ui.fragment.conversion.forward.ForwardFragment", list);
            }
        });
    }

    /**
     * 将二维码图片保存到相册目录
     */
    public final void saveQrBitmap(SaveResultCallback callback) {
        // Results go to the callback rather than a return value, and each failure calls it with
        // false and a null path and name.
        if (qrBitmap == null) {
            callback.onResult(false, null,null);
            return;
        }
        String SDPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

        Account account = AppContext.getInstance().getAccount();
        // The file is named after the account's inner account, with a fixed default name when
        // there is no account, so each account reuses one file. For example, inner account A1
        // writes A1.jpg.
        String fileName = "xsy";
        if(account!=null){
            fileName = account.getInnerAccount();
        }

        try {
            File file = new File(SDPath, fileName+ ".jpg");
            // Any earlier file with that name is deleted so the new image replaces it.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 100, the highest setting.
            qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            callback.onResult(true, file.getAbsolutePath(), fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(getString(R.string.person_qr_save_fail));
            callback.onResult(false, null ,null);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(getString(R.string.person_qr_save_fail));
            callback.onResult(false, null ,null);
        }
    }

    /**
     * Receives the outcome of saveQrBitmap: a success flag, the absolute path, and the base file
     * name without its extension.
     */
    public interface SaveResultCallback {
        void onResult(boolean success, String filepath, String fileName);
    }


    /**
     * Dims or restores the whole activity window: 0.5 while the popup shows and 1 after it closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public final void showPopup() {
        // The popup and its view are created on first use and reused afterwards. The dismiss
        // listener set at that point restores full opacity after every close.
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.myqr_pop, null);
                popupView.findViewById(R.id.save).setOnClickListener(this);
                popupView.findViewById(R.id.send).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }

            // The popup is focusable (last argument true), full width and as tall as its content,
            // and is anchored to the bottom.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.dialogAnim);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            setWindowAlpha(0.5f);
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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

    public final void saveQrCode() {
        saveQrBitmap((success, filepath,fileName) -> {
            if (success) {
                //保存到本地
                try {
                    // The saved file is also inserted into the media store under the file name. A
                    // failure there is only logged, and the scan broadcast and toast still follow.
                    MediaStore.Images.Media.insertImage(getContentResolver(), filepath, fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filepath)));
                // The toast shows the success message followed by the saved path.
                showToast(getString(R.string.person_qr_save_success) + filepath);
            }
        });
    }


    /**
     * 初始化views
     */
    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        logoView = (ImageView) findViewById(R.id.product_logo);
        nameView = (TextView) findViewById(R.id.product_name);
        priceView = (TextView) findViewById(R.id.product_price);
        businessView = (TextView) findViewById(R.id.product_suuper_name);
        qrCodeView = (ImageView) findViewById(R.id.qrcode);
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
                showPopup();
            }
        });
        titleBar.setRightImgVisable(true);

        ImageLoader.loadImageWithDefaults(ProductQRCodeActivity.this,logoUrl,logoView);
        // The QR image is rebuilt from qrcodeUrl each time initData runs and is kept for saving
        // and sharing.
        qrBitmap = QrCodeUtils.buildDefaultQrBitmap(qrcodeUrl);
        qrCodeView.setImageBitmap(qrBitmap);
        nameView.setText(productName);
        // Example: sellType 2 with score "30" shows the score label, a colon and 30. Otherwise a
        // currency sign is placed before productPrice.
        if(sellType==2){
            priceView.setText(getString(R.string.mall_sorce)+":"+score);
        }else{
            priceView.setText("\u00a5"+productPrice);
        }
        businessView.setText(businessName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Extras are read before initLayout. A missing string extra sets the field to null,
            // replacing its empty default.
            logoUrl = getIntent().getStringExtra("logoUrl");
            sellType = getIntent().getIntExtra("sell_type",0);
            score = getIntent().getStringExtra("score");
            qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");
            productName = getIntent().getStringExtra("productName");
            productPrice = getIntent().getStringExtra("productPrice");
            businessName = getIntent().getStringExtra("businessName");
            Log.d("ProductQRCodeActivity","logoUrl="+logoUrl+",qrcodeUrl="+qrcodeUrl);
        }catch(Exception e){
        }
        initLayout(R.layout.activity_qr_code);
    }

    @Override
    public void onClick(View v) {
        // Save and send share the same permission check, and only the granted branch does any
        // work.
        if (v.getId() == R.id.save) {
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    saveQrCode();
                }

                @Override
                public void onDenied(List<String> denyPermissions) {
                }
            });
        } else if (v.getId() == R.id.send) {
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    shareQrCode();
                }

                @Override
                public void onDenied(List<String> denyPermissions) {
                }
            });
        } else if (v.getId() == R.id.btn_cancel) {
            // popupWindow is always set when these buttons exist, since they belong to the popup's
            // own view.
            popupWindow.dismiss();
        }
    }
}
