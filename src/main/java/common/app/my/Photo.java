/*
 * Full-screen viewer for a list of image strings passed as the "images" extra, opened at a chosen
 * index. preInit reads the extras and picks the start index. initView finds and releases the
 * banner view, and initData fills it with MediaBannerItems and jumps to that index. A long press
 * on an item requests storage write permission. Once granted, it opens a bottom popup that saves
 * the bitmap as PNG and, when the bitmap holds a QR code, offers to read it.
 */
package common.app.my;

import app.bus.AppStyles;
import app.bus.ColorRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.ui.base.PermissionCallback;
import app.ui.dialog.pager.banner.MediaBannerItems;
import app.bus.ui.helper.ActivityHelper;
import app.share.qr.QrCodeUtils;
import app.util2.ImageFiles;
import app.util2.Logger;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import common.app.base.view.bannervew.ImageVideoBannerView;
import common.app.mvvm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Photo extends BaseActivity {
    public int mPosition;
    public List<String> splitImages = new ArrayList<>();
    public ImageVideoBannerView viewPager;

    /**
     * Requested before the save popup is shown.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void initView(View view) {
        ActivityHelper.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes.black));
        viewPager = findViewById(IdRes.viewpage);
        viewPager.release();
    }

    @Override
    public void preInit() {
        // -1 marks that no position extra was passed, so firstShowImg can choose the index
        // instead.
        mPosition = getIntent().getIntExtra("position", -1);
        // 获取图片
        splitImages = (ArrayList<String>) getIntent().getSerializableExtra("images");
        // A missing or empty image list shows an error toast and closes the screen.
        if (splitImages == null || splitImages.size() == 0) {
            showToastById(StringRes.data_check_error);
            finish();
            return;
        }
        int imagesCount = splitImages.size();
        String firstShowImg = getIntent().getStringExtra("firstShowImg");
        //如果跳过来的时候传了position，优先使用
        if(mPosition == -1 && !TextUtils.isEmpty(firstShowImg)){
            int position = splitImages.indexOf(firstShowImg);
            if (position != -1) {
                mPosition = position;
            }
        }

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_photo;
    }

    @Override
    public void initData() {
        super.initData();
        // The same list is given both as banner items and to MediaBannerItems, whose long-click
        // callback forwards the pressed media and its bitmap to requestSaveQr.
        viewPager.setItems(splitImages,new MediaBannerItems(this, viewPager, splitImages, new MediaBannerItems.OnMediaLongClickListener() {
            @Override
            public void onMediaLongClick(String media, Bitmap bitmap) {
                requestSaveQr(media,bitmap);
            }
        }), null);
        viewPager.setCurrentItem(mPosition);
    }

    public final void showQrPopup(final String media, final Bitmap bitmap) {
        View contentView = LayoutInflater.from(this).inflate(LayoutRes.myqr_pop, null);
        // The final true makes the popup focusable, so it takes touch and key input while shown.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView textView = contentView.findViewById(IdRes.save);
        TextView send = contentView.findViewById(IdRes.send);
        View xianView = contentView.findViewById(IdRes.xianView);
        // The send button and its divider stay hidden unless the bitmap is found to contain a QR
        // code below.
        send.setVisibility(View.GONE);
        xianView.setVisibility(View.GONE);

        textView.setText(getString(StringRes.mall_413));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = ImageFiles.saveBitmapPng(bitmap);
                popupWindow.dismiss();
                //发送广播
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                showToast(getString(StringRes.person_qr_save_success) + filePath);
            }
        });
        contentView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        if (QrCodeUtils.hasQrCode(this, bitmap)) {
            send.setVisibility(View.VISIBLE);
            xianView.setVisibility(View.VISIBLE);
            send.setText("识别图中二维码");
            send.setOnClickListener(v -> {
                // Decodes the QR text from the same bitmap, logs it, and passes it to the shared
                // QrCodeUtils instance to handle.
                String result = QrCodeUtils.decodeQrText(this, bitmap);
                Logger.logMessage("zzz",result);
                QrCodeUtils.getInstance(this).handleScanResult(result);
            });
        }

        popupWindow.setAnimationStyle(AppStyles.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public final void requestSaveQr(final String media, final Bitmap bitmap) {
        // The popup only opens after the storage permission is granted; a denial does nothing.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                showQrPopup(media, bitmap);
            }

            @Override
            public void onDenied(List<String> deniedPermisssions) {

            }
        });
    }
}
