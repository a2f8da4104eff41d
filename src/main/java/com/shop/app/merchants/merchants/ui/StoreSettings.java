/*
 * Loads the current merchant's store profile from the server, shows it in an editable form, and
 * saves it back. The editable parts are name, phone, intro, map location, logo, background image
 * and banner images. initData registers this activity as the response listener and calls
 * requestSettings (code 1), and the reply fills the form through fillForm. Saving validates the
 * input, then uploads in a fixed chain: background, then logo, then banners, then submitSettings
 * (code 4). Each upload step runs only when there is a new local image for it, and a success reply
 * closes the screen. Picked, captured and cropped images return through onActivityResult request
 * codes. The images list is shared with the grid adapter and the gallery screen.
 */
package com.shop.app.merchants.merchants.ui;

import app.bus.AppContext;
import app.util.media.ImagePicker;
import app.ui.base.PermissionCallback;
import app.share.PersonalDataPopup;
import app.util2.CommonUtils;
import app.util2.FileUris;
import app.util2.ImageCompressor;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;

import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import base.shop.merchant.module.DialogStyles;
import base.shop.merchant.module.IdRes;
import base.shop.merchant.module.LayoutRes;
import base.shop.merchant.module.StringRes;
import app.merchants.adapter.PublishedGridAdapter;
import app.merchants.api.ApiUrls;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.StoreSettingsBean;
import com.zhihu.matisse.MimeType;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;
import common.app.mall.MapActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.CircularImage;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺设置
 */

public class StoreSettings extends BaseActivity implements View.OnClickListener, BusinessResponse {

    public TitleBarView titleBar;
    public NoScrollGridView imageGridView;
    public CircularImage headImage;
    public EditText nameEditText, phoneEditText, introEditText;
    /**
     * Reused for every launched intent; each launcher overwrites it before starting an activity.
     */
    public Intent intent;
    public PopupWindow popupWindow;
    public TextView addressTextView, industryTextView, mapTextView;
    /**
     * Set by cropImage and read later by handleCropResult, so a crop must be started before its
     * result code arrives.
     */
    public Uri imageUri;
    public OkHttps httpClient;
    /**
     * The URL fields hold server addresses that submitSettings sends. A non-empty local path means
     * the user picked a new image that must be uploaded, and its URL replaced, before submitting.
     */
    public String logoUrl = "", localLogoPath = "", localBackgroundPath = "", backgroundUrl = "";
    public ImageView backgroundImage;
    // 轮播图
    public String bannerUrls = "";
    public PublishedGridAdapter imageAdapter = null;
    /**
     * Requested at runtime before any camera or gallery chooser is shown; a denial leaves the
     * screen unchanged.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //经纬度
    public String latitude = "", longitude = "";
    /**
     * Banner images backing the grid adapter. Entries marked ishttp already live on the server
     * (loaded by fillForm); the others are local files that uploadBanners must send first.
     */
    public List<LocalFile> images = new ArrayList<>();

    /**
     * Dispatches server replies by the request code passed to httppost: 1 for the settings fetch,
     * 4 for the save. The progress dialog is dismissed before checking for a null reply, so a
     * failed request never leaves it showing.
     */
    @Override
    public void OnMessageResponse(int what, String res) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (res != null) {
            switch (what) {
                case 1://获取店铺信息
                    // A TypeToken is used to obtain the bean's Type for Gson.
                    StoreSettingsBean bean = httpClient.getGson().fromJson(res, new TypeToken<StoreSettingsBean>() {
                    }.getType());
                    fillForm(bean);
                    break;

                // Save accepted; the activity is finished first, and then the message from that
                // string resource is shown.
                case 4:
                    finish();
                    showMessage(getResources().getString(StringRes.reset_pwd_success));
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * keys and vales are paired by index (eight each), so adding a field means inserting into both
     * arrays at the same position. The key strings must match what the server expects, including
     * "backgroud".
     */
    private void submitSettings() {
        String[] keys = new String[]{"shop_name", "logo_img", "backgroud", "mobileshophome_images", "longitude", "latitude", "tel", "desc",};
        String[] vales = new String[]{nameEditText.getText().toString().trim(), logoUrl,
                backgroundUrl, bannerUrls, longitude, latitude,
                phoneEditText.getText().toString().trim(), introEditText.getText().toString().trim()};
        httpClient.httppost(ApiUrls.setSupplyInfoUrl,
                httpClient.getCanshuPaixu(keys, vales),
                true, 4);
    }

    /**
     * On success, stores the returned URL and continues the chain to the banners. On failure, it
     * dismisses the dialog and stops, so nothing is submitted.
     */
    private void uploadLogo() {
        ImageFiles.uploadImage(this, "logo", localLogoPath, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                logoUrl = url;
                uploadBanners();
            }

            @Override
            public void onFailure() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                showMessage(getResources().getString(StringRes.caozuo_fail));
            }
        });
    }
    /**
     * First link of the save chain. On success it continues with the logo only if a new one was
     * picked, otherwise straight to the banners, so each upload runs at most once per save.
     */
    private void uploadBackground() {
        ImageFiles.uploadImage(this, "logo", localBackgroundPath, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                backgroundUrl = url;
                if (!TextUtils.isEmpty(localLogoPath))
                    uploadLogo();
                else uploadBanners();
            }

            @Override
            public void onFailure() {
                if (progressDialog != null)
                    progressDialog.dismiss();
                showMessage(getResources().getString(StringRes.caozuo_fail));
            }
        });
    }

    /**
     * Rebuilds bannerUrls from scratch on every save. Remote entries are appended as-is; local
     * entries are queued for upload and their returned names are appended afterwards.
     */
    private void uploadBanners() {
        List<String> uploadList = new ArrayList<>();
        // Cleared so that a retried save does not append to the URLs left by an earlier attempt.
        bannerUrls = "";
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).ishttp()) {
                LocalFile img = images.get(i);
                // A local image whose size is unknown, or at least 2 * 1024 * 1024 = 2097152
                // bytes, is recompressed and re-saved as a new JPEG. Smaller images are uploaded
                // from their original path.
                if (img == null || TextUtils.isEmpty(img.getSize())
                        || Integer.parseInt(img.getSize()) >= 2 * 1024 * 1024) {
                    if (img != null) {
                        // Including the loop index keeps names distinct for images compressed in
                        // the same pass.
                        String name = CommonUtils.getCurrentTimestamp() + i;
                        Bitmap bmp = ImageCompressor.compressToLimit(img.getBitmap());
                        ImageFiles.saveJpegNamed(bmp, name);
                        // Must match the location where saveJpegNamed writes: saveDir + name +
                        // ".jpg".
                        String imagePath = ImageFiles.saveDir + name + ".jpg";
                        uploadList.add(imagePath);
                    }
                } else {
                    uploadList.add(img.getOriginalUri());
                }
            } else {
                bannerUrls += images.get(i).getOriginalUri() + ",";
            }
        }
        // Uploaded names are appended after the remote URLs, so existing banners come first. For
        // example, remote "a" and "b" plus uploaded "c" builds "a,b,c," and trimming gives
        // "a,b,c".
        if (uploadList.size() > 0) {
            ImageFiles.uploadFiles(this, "banner_pc", uploadList, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> names) {
                    for (int i = 0; i < names.size(); i++) {
                        bannerUrls += names.get(i) + ",";
                    }
                    if (bannerUrls.length() > 0)
                        bannerUrls = bannerUrls.substring(0, bannerUrls.length() - 1);
                    submitSettings();
                }

                // Upload failure only shows a message; submitSettings is not reached, and onFinish
                // still dismisses the dialog.
                @Override
                public void onFailure() {
                    showMessage(getResources().getString(StringRes.caozuo_fail));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } else {
            // With nothing to upload, only the trailing comma from the remote entries needs
            // trimming; a length check guards the empty case.
            if (bannerUrls.length() > 0)
                bannerUrls = bannerUrls.substring(0, bannerUrls.length() - 1);
            submitSettings();
        }
    }

    /**
     * The requestCode decides which onActivityResult case receives the cropped image: 5 for the
     * logo, 21 for the background.
     */
    public void cropImage(Uri uri, int requestCode, int width, int height, boolean isCapture) {
        imageUri = ImageCropper.crop(this, uri, width, height, requestCode, isCapture);
    }


    /**
     * Checks run in order, and the first failure shows its message and returns false. Images are
     * required, so a save always has at least one banner.
     */
    private boolean validateInput(){
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            showMessage(getResources().getString(StringRes.storesettings_dianpufeikong));
            return false;
        }
        if (TextUtils.isEmpty(introEditText.getText().toString().trim())) {
            showMessage(getResources().getString(StringRes.storesettings_dianpujieshaofeikong));
            return false;
        }
        if (images.size() == 0) {
            showMessage(getResources().getString(StringRes.storesettings_dianpuhuandengpian));
            return false;
        }
        if (TextUtils.isEmpty(phoneEditText.getText().toString().trim())) {
            showMessage(getResources().getString(StringRes.storesettings_dianhuano));
            return false;
        }
        // The map label still showing the prompt text means no location was picked.
        if (getResources().getString(StringRes.storesettings_jieshaono).equals(mapTextView.getText().toString().trim())) {
            showMessage(getResources().getString(StringRes.storesettings_jieshaono));
            return false;
        }
        if (TextUtils.isEmpty(longitude)) {
            showMessage(getResources().getString(StringRes.storesettings_jieshaono));
            return false;
        }
        return true;
    }

    /**
     * Code 1 routes the reply to fillForm; the account's inner account is sent as uid.
     */
    private void requestSettings() {
        String[] keys = new String[]{"uid"};
        String[] vales = new String[]{AppContext.getInstance().getAccount().getInnerAccount()};
        httpClient.httppost(ApiUrls.supplyInfoUrl,
                httpClient.getCanshuPaixu(keys, vales),
                true, 1);
    }

    /**
     * Bottom popup for adding banners. Its three buttons are handled in onClick: btn1 opens the
     * camera, btn2 opens the multi-picker, btn_cancel closes it. The window is dimmed to 0.5 alpha
     * while it shows and restored on dismiss.
     */
    private void showPhotoPopup() {
        View view = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
        view.findViewById(IdRes.btn1).setOnClickListener(this);
        view.findViewById(IdRes.btn2).setOnClickListener(this);
        view.findViewById(IdRes.btn_cancel).setOnClickListener(this);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        popupWindow.setAnimationStyle(DialogStyles.dialogAnim);
        // A transparent background drawable is set on the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1f, getWindow());
            }
        });
    }

    /**
     * Logo source chooser. Camera uses code 3 and gallery uses code 4, and both lead to an 800x800
     * crop returning on code 5.
     */
    private void showHeadImagePicker() {
        new PersonalDataPopup(this, getWindow())
                .setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onFirstAction() {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 3);
                    }

                    @Override
                    public void onSecondAction() {
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 4);
                    }
                });
    }

    /**
     * Same chooser for the background, using codes 19 and 20. Both lead to an 800x400 crop
     * returning on code 21.
     */
    private void showBackgroundPicker(){
        new PersonalDataPopup(this, getWindow())
                .setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onFirstAction() {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 19);
                    }

                    @Override
                    public void onSecondAction() {
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 20);
                    }
                });
    }

    /**
     * Reads the crop output from imageUri. On Android 10 (Q) and newer, the path is resolved
     * through a File from ImageFiles instead of the Uri path. The target is decided by comparing
     * with backgroundImage; any other view is treated as the logo.
     */
    public void handleCropResult(Intent data, ImageView imageView){
        String path = imageUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = ImageFiles.getFileFromUri(this, imageUri);
            path = file.toString();
        }
        if(imageView == backgroundImage){
            localBackgroundPath = path;
            ImageLoader.loadImageRaw(this, localBackgroundPath, imageView);
        }else {
            localLogoPath = path;
            ImageLoader.loadImageRaw(this, localLogoPath, imageView);
        }
    }

    //填充表单
    private void fillForm(StoreSettingsBean bean) {
        // Remote URLs are kept so that a save without new images resubmits the current ones
        // unchanged.
        logoUrl = bean.getLogo();
        backgroundUrl = bean.getBackgroud();
        ImageLoader.loadImageWithDefaults(this, bean.getLogo(), headImage);
        ImageLoader.loadImageWithDefaults(this, bean.getBackgroud(), backgroundImage);
        if (!TextUtils.isEmpty(bean.getBanner_wap())) {
            // Comma-separated banner URLs become ishttp entries that uploadBanners passes through;
            // empty pieces such as one after a trailing comma are skipped.
            String[] imageStringArray = bean.getBanner_wap().split(",");
            for (String s : imageStringArray) {
                if (s.length() > 0) {
                    LocalFile localFile = new LocalFile();
                    localFile.setIshttp(true);
                    localFile.setOriginalUri(s);
                    images.add(localFile);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }

        nameEditText.setText(bean.getName());
        addressTextView.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getCounty() + " " + bean.getTown());
        // Falls back to the account mobile number when no store phone is set.
        if (TextUtils.isEmpty(bean.getTel())) {
            phoneEditText.setText(bean.getMobile());
        } else {
            phoneEditText.setText(bean.getTel());
        }
        industryTextView.setText(bean.getIname());
        introEditText.setText(bean.getDesc());
        latitude = bean.getLatitude();
        longitude = bean.getLongitude();
        // Setting the label away from the prompt lets validateInput accept a location already
        // stored on the server.
        if (!TextUtils.isEmpty(longitude)) {
            mapTextView.setText(getString(StringRes.app_string_359));
        }
    }

    /**
     * Binds form views and routes logo, map and background taps to onClick.
     */
    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        imageGridView = (NoScrollGridView) findViewById(IdRes.gridviewimg);
        headImage = (CircularImage) findViewById(IdRes.headCircularImage);
        nameEditText = (EditText) findViewById(IdRes.nameEditText);
        addressTextView = (TextView) findViewById(IdRes.dizhiTextView);
        phoneEditText = (EditText) findViewById(IdRes.phoneEditText);
        introEditText = (EditText) findViewById(IdRes.jieshaoEditText);
        headImage.setOnClickListener(this);
        mapTextView = (TextView) findViewById(IdRes.dituTextView);
        mapTextView.setOnClickListener(this);
        industryTextView = (TextView) findViewById(IdRes.hangyeTextView);
        backgroundImage = (ImageView) findViewById(IdRes.img_back_main);
        backgroundImage.setOnClickListener(this);
    }

    /**
     * The adapter is created before requestSettings runs, because fillForm calls
     * notifyDataSetChanged on it when the reply arrives.
     */
    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            // The dialog shown here is dismissed by an upload failure, by the banner upload
            // finishing, or by the server reply in OnMessageResponse.
            @Override
            public void rightClick() {
                if (validateInput()) {
                    progressDialog.show();
                    if(!TextUtils.isEmpty(localBackgroundPath))
                        uploadBackground();
                    else if (!TextUtils.isEmpty(localLogoPath))
                        uploadLogo();
                    else uploadBanners();
                }
            }
        });
        imageAdapter = new PublishedGridAdapter(this, images);
        // The adapter is capped at five images, which matches the 5 - images.size() remaining
        // count used by the picker in onClick.
        imageAdapter.setMaxCount(5);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the cell after the last image asks for permissions and opens the add
                // popup. Any other cell opens the gallery screen with the full list on code 7.
                if (position == images.size()) {
                    requestRuntimePermisssions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            showPhotoPopup();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });
                } else {
                    intent = ActivityRouter.getIntent(StoreSettings.this, "common.app.my.GalleryActivity");
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) images);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 7);
                }
            }
        });
        // Created last, after the adapter, and before requestSettings, which needs it.
        httpClient = new OkHttps(this);
        httpClient.addResponseListener(this);
        requestSettings();
    }

    /**
     * Routes every launched activity's result by request code; each case ignores cancelled
     * results.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picker results become local entries with the resolved file path as both original and
            // thumbnail. No size is recorded here.
            case 1://相册选图回来
                if (data != null) {
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    LocalFile file;
                    for (int i = 0; i < mSelected.size(); i++) {
                        Uri imgUri = mSelected.get(i);
                        file = new LocalFile();
                        file.setOriginalUri(ImagePicker.getRealPathFromUri(imgUri));
                        file.setThumbnailUri(ImagePicker.getRealPathFromUri(imgUri));
                        images.add(file);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // The camera's thumbnail bitmap from the "data" extra is saved under the current
                // millis as its name. Its file length is stored as the size that uploadBanners
                // compares with the 2 MB limit.
                if (resultCode == RESULT_OK) {
                    if (images.size() < 9) {
                        if (resultCode == RESULT_OK) {
                            String name = String.valueOf(System.currentTimeMillis());
                            Bitmap bmp = (Bitmap) data.getExtras().get("data");
                            ImageFiles.saveJpegNamed(bmp, name);
                            LocalFile localFile = new LocalFile();
                            localFile.setOriginalUri(ImageFiles.saveDir + name + ".jpg");
                            File file = new File(localFile.getOriginalUri());
                            localFile.setSize(String.valueOf(file.length()));
                            images.add(localFile);
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // The logo photo is saved first so that the crop tool can be given a file Uri.
            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    String imgPath = ImageFiles.saveJpegToSaveDir(bitmap);
                    if (imgPath != null) {
                        File file = new File(imgPath);
                        if (file.exists()) {
                            cropImage(FileUris.toUri(this, file), 5, 800, 800, true);
                        }
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData(), 5, 800, 800, false);
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    handleCropResult(data, headImage);
                }
                break;
            // Coordinates arrive as doubles and are stored as strings through concatenation with
            // "", so a missing extra becomes "0.0".
            case 6:
                if (resultCode == RESULT_OK) {
                    latitude = data.getDoubleExtra("latitude", 0) + "";
                    longitude = data.getDoubleExtra("longitude", 0) + "";
                    if (!TextUtils.isEmpty(longitude)) {
                        mapTextView.setText(data.getStringExtra("address"));
                    }
                }
                break;
            // The gallery screen may have removed images, so the whole list is replaced with the
            // one it returns.
            case 7://回来了
                if (RESULT_OK == resultCode) {
                    images.clear();
                    images.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 19://背景——拍摄
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    String imgPath = ImageFiles.saveJpegToSaveDir(bitmap);
                    if (imgPath != null) {
                        File file = new File(imgPath);
                        if (file.exists()) {
                            cropImage(FileUris.toUri(this, file), 21, 800, 400, true);
                        }
                    }
                }
                break;
            case 20://背景——相册
                if (resultCode == RESULT_OK) {
                    cropImage(data.getData(), 21, 800, 400, false);
                }
                break;
            case 21://背景——裁剪完成
                if (resultCode == RESULT_OK) {
                    handleCropResult(data, backgroundImage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on the popup buttons and on the form views registered in initViews and
     * showPhotoPopup.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.btn1) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 2);
            popupWindow.dismiss();
        } else if (view.getId() == IdRes.btn2) {
            popupWindow.dismiss();
            // Only the free slots are requested: with 3 banners, 5 - 3 = 2 more can be picked.
            // Results return on case 1.
            ImagePicker.from(this).pickImages(1, 5 - images.size(), MimeType.ofImage());
        } else if (view.getId() == IdRes.btn_cancel) {
            popupWindow.dismiss();
        } else if (view.getId() == IdRes.headCircularImage) {
            // The logo and background choosers open only after camera and storage permissions are
            // granted; a denial does nothing.
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    showHeadImagePicker();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });
        } else if (view.getId() == IdRes.dituTextView) {
            // The map screen returns latitude, longitude and address on code 6.
            intent = new Intent(this, MapActivity.class);
            startActivityForResult(intent, 6);
        } else if (view.getId() == IdRes.img_back_main){//修改主页大背景
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    showBackgroundPicker();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {

                }
            });
        }
    }

    /**
     * Sets the store-settings layout through the base class's initLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_storesettings);
    }
}
