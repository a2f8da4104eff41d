/*
 * Runs a form through which a merchant applies for an offline store: it collects text fields, an
 * industry, a province-city-county area plus a town, and up to five images, then posts everything
 * to ApiUrls.registerEnterAltUrl. On start it asks the server for earlier application data, and
 * when that data's getOffline_approve_supply value is 2 it refills the form, storing remote image
 * addresses in imagePaths. Picked images go through onActivityResult, either into cropping (slot
 * 0) or into JPEG saving and compression (slots 1 to 4), and land in imagePaths at the index held
 * in pickType. On submit, validateInput gates uploadImages, which uploads only local paths, merges
 * the returned addresses back in slot order and calls submitInfo. Server replies come back through
 * OnMessageResponse, keyed by the integer passed to http.httppost.
 */
package com.shop.app.merchants.merchants.ui;

import app.ui.base.PermissionCallback;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.IdCardValidator;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;
import app.util.media.ImagePicker;
import app.share.PersonalDataPopup;

import com.google.gson.reflect.TypeToken;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import shared.app.merchants.base.Strings;
import shared.app.merchants.base.Ids;
import shared.app.merchants.base.Layouts;
import app.merchants.api.ApiUrls;
import app.dialog2.BusinessJoinDialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import common.app.mall.bean.QuickOrderEntity;
import com.zxy.tiny.Tiny;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;
import common.app.mall.db.City;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.AreaSelectActivity;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens to its own views for clicks and to the OkHttps instance for replies. Two sets of codes
 * tie the flows together: request codes 1 to 7 for startActivityForResult, and reply codes 1 to 4
 * for OnMessageResponse.
 */
public class RequestOffLineStoreActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    public TitleBarView titleBar;
    public EditText shopNameEdit;
    public EditText trueNameEdit;
    public EditText idCardEdit;
    public EditText managerNameEdit;
    public EditText contactPhoneEdit;
    public EditText companyNameEdit;
    public EditText legalPersonEdit;
    public EditText legalPersonPhoneEdit;
    public EditText registrationNoEdit;
    public EditText addressDetailEdit;
    public CircularImage shopIcon;
    public TextView industryText;
    public TextView cityText;
    public TextView townText;
    public ImageView idCardFrontImage;
    public ImageView idCardBackImage;
    public ImageView licenseImage;
    public ImageView licenseBackImage;
    public TextView agreementText;
    public Button approveButton;
    public LinearLayout feeLayout;
    public TextView moneyText;
    public CheckBox agreeCheckBox;
    /**
     * Holds the last Intent built. initData reads the launch extras from it, and each navigation
     * in onClick and OnMessageResponse overwrites it, so the launch Intent is not kept after the
     * first navigation.
     */
    public Intent intent;

    public int pickType; // 选择的图片类型; 0 -> 店铺头像; 1 -> 身份证正面; 2 -> 身份证反面;
    // 3 -> 营业执照; 4 -> 其他证件
    public Uri photoUri;
    /**
     * Last image path handed to compressAndShowImage, replaced by the compressed output when
     * compression succeeds; the value stored in imagePaths is what gets uploaded.
     */
    public String logoPath;
    /**
     * Created in initData; every request in this class goes through it, and its replies reach
     * OnMessageResponse until onDestroy removes the listener.
     */
    public OkHttps http;
    /**
     * Both permissions are requested together before the picker popup is shown.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Null until the user picks an area (request 5) or fillEnterInfo rebuilds one. validateInput
     * refuses to submit while it is null, and submitInfo reads its province, city and district.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    /**
     * Holds only the town, in its street part; reset to null whenever a new area is picked so an
     * old town cannot pair with a new county.
     */
    public AreaSelectActivity.SelectedArea townArea = null;
    /**
     * Empty until chosen on the industry screen or restored by fillEnterInfo; validateInput checks
     * this id, not the shown text.
     */
    public String industryId = "";
    /**
     * 商家头像、身份证正反面、营业执照、其他证件
     */
    public List<String> imagePaths = new ArrayList<>(Arrays.asList("", "", "", "", ""));

    /**
     * Binds every view and registers this activity as click listener for the tappable ones; the
     * agreement text is built from a format string with the app name as its argument.
     */
    @Override
    public void initViews() {
        super.initViews();

        titleBar = (TitleBarView) findViewById(Ids.title_bar);
        findViewById(Ids.hangye).setOnClickListener(this);
        findViewById(Ids.dizhi).setOnClickListener(this);

        shopIcon = (CircularImage) findViewById(Ids.shopicon);
        shopIcon.setOnClickListener(this);
        approveButton = (Button) findViewById(Ids.approve);
        approveButton.setOnClickListener(this);
        shopNameEdit = (EditText) findViewById(Ids.shangjiamingcheng);
        industryText = (TextView) findViewById(Ids.hangyeTextView);
        agreementText = (TextView) findViewById(Ids.xieyiTextView);
        agreementText.setText(getString(Strings.register_rules_end, getString(Strings.app_name)));
        trueNameEdit = (EditText) findViewById(Ids.xingmingEditText);
        idCardEdit = (EditText) findViewById(Ids.shenfenzhengEditText);
        managerNameEdit = (EditText) findViewById(Ids.wangzhanfuzeren);
        contactPhoneEdit = (EditText) findViewById(Ids.lianxidianhua);
        companyNameEdit = (EditText) findViewById(Ids.gongsimingcheng);
        legalPersonEdit = (EditText) findViewById(Ids.qiyefaren);
        legalPersonPhoneEdit = (EditText) findViewById(Ids.farenphone);
        registrationNoEdit = (EditText) findViewById(Ids.zhucehao);
        idCardFrontImage = (ImageView) findViewById(Ids.shenfenzhengImg);
        idCardFrontImage.setOnClickListener(this);
        idCardBackImage = (ImageView) findViewById(Ids.shenfenzhengsImg);
        idCardBackImage.setOnClickListener(this);
        cityText = (TextView) findViewById(Ids.cityTextView);
        addressDetailEdit = (EditText) findViewById(Ids.addressEditText);
        licenseImage = (ImageView) findViewById(Ids.yingyezhizhaoImg);
        licenseImage.setOnClickListener(this);
        licenseBackImage = (ImageView) findViewById(Ids.yingyezhizhaosImg);
        licenseBackImage.setOnClickListener(this);
        findViewById(Ids.xieyiTextView).setOnClickListener(this);

        feeLayout = (LinearLayout) findViewById(Ids.feiyongLinearLayout);
        moneyText = (TextView) findViewById(Ids.moneyTextView);
        agreeCheckBox = (CheckBox) findViewById(Ids.okCheckBox);

        townText = findViewById(Ids.townTextView);
        townText.setOnClickListener(this);
    }

    /**
     * Depends on initViews having bound feeLayout, moneyText and titleBar. Shows the fee row with
     * the amount from the launch extras only when is_enter_pay is true, wires the left title
     * button to close the screen, and then requests earlier application data, whose reply arrives
     * as code 4.
     */
    @Override
    public void initData() {
        super.initData();

        intent = getIntent();
        if (intent.getBooleanExtra("is_enter_pay", false)) {
            feeLayout.setVisibility(View.VISIBLE);
            moneyText.setText(intent.getStringExtra("enter_pay_number"));
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Registered before loadEnterInfo so that its code 4 reply reaches OnMessageResponse.
        http = new OkHttps(this);
        http.addResponseListener(this);

        loadEnterInfo();
    }

    /**
     * Dispatches by view id. Navigation uses request codes 4 (industry), 5 (area) and 6 (town),
     * which onActivityResult matches. Image views only set pickType before the shared pickImage
     * flow, so the slot a picked image lands in is decided here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Ids.hangye) {
            intent = new Intent(RequestOffLineStoreActivity.this, IndustryActivity.class);
            intent.putExtra("name", industryText.getText().toString().trim());
            startActivityForResult(intent, 4);
        } else if (id == Ids.dizhi) {
            intent = new Intent(RequestOffLineStoreActivity.this, AreaSelectActivity.class);
            startActivityForResult(intent, 5);
        } else if (id == Ids.townTextView) {
            // A town can only be chosen inside a known county. Without an area a hint toast is
            // shown, and with an area whose district id is empty the tap does nothing.
            if (selectedArea != null) {
                String district = selectedArea.district.getId();
                if (!TextUtils.isEmpty(district)) {
                    intent = new Intent(RequestOffLineStoreActivity.this, AreaSelectActivity.class);
                    intent.putExtra("countryId", district);
                    startActivityForResult(intent, 6);
                }
            } else {
                showToast(getString(Strings.addr_set_town_suggest));
            }
        } else if (id == Ids.shopicon) {
            pickType = 0;
            pickImage();
        } else if (id == Ids.shenfenzhengImg) {
            pickType = 1;
            pickImage();
        } else if (id == Ids.shenfenzhengsImg) {
            pickType = 2;
            pickImage();
        } else if (id == Ids.yingyezhizhaoImg) {
            pickType = 3;
            pickImage();
        } else if (id == Ids.yingyezhizhaosImg) {
            pickType = 4;
            pickImage();
        } else if (id == Ids.approve) {
            if (validateInput()) {
                uploadImages();
            }
        } else if (id == Ids.xieyiTextView) {
            // The agreement screen is resolved by class name through ActivityRouter and opened
            // without waiting for a result.
            intent = ActivityRouter.getIntent(this, "common.app.my.agreement.AgreementWeb");
            intent.putExtra("title", getString(Strings.app_string_254));
            intent.putExtra("type", "supply");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(Layouts.activity_request_offline);
    }

    /**
     * Everything is skipped unless the result is RESULT_OK, so cancelled screens leave the form
     * untouched. Codes 1 and 2 come from the two picker actions, 4 to 6 from the selectors opened
     * in onClick, and 7 from payment. Code 3 is handled by reading photoUri, the file set by the
     * last cropPhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                    // Only the first photo is used; a null or empty list does nothing.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // The shop icon is cropped to 700 by 700 before use; the last argument is true
                    // only when the result came from request 1.
                    if (pickType == 0) {
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            Photo photo = resultPhotos.get(0);
                            cropPhoto(photo.uri, 700, 700, 3, requestCode == 1);
                        }
                    } else {
                        try {
                            if (resultPhotos != null && resultPhotos.size() > 0) {
                                Photo photo = resultPhotos.get(0);
                                // Other slots skip cropping. The picked image is decoded to a
                                // Bitmap and saved as a JPEG, and that file is compressed and
                                // shown only if it exists. An IOException is printed and the slot
                                // stays unchanged.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photo.uri);
                                String compressPath = ImageFiles.saveJpegToSaveDir(bitmap);
                                if (compressPath != null) {
                                    File file = new File(compressPath);
                                    if (file.exists()) {
                                        compressAndShowImage(compressPath);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 3:
                    handleCameraResult(data);
                    break;
                case 4:
                    // The industry screen returns both the display name and its id; only the id is
                    // checked by validateInput and sent by submitInfo.
                    Bundle b = data.getExtras();
                    String name = b.getString("name");
                    industryText.setText(name);
                    industryId = b.getString("id");
                    break;

                case 5: // 选择的是省市县
                    if (data != null) {
                        selectedArea = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
                        // Example: province A, city B and district C show as A-B-C.
                        String area = String.format("%s-%s-%s", selectedArea.province.getName(),
                                selectedArea.city.getName(), selectedArea.district.getName());
                        cityText.setText(area);
                        // A town picked for the old county no longer fits, so it is dropped, and
                        // validateInput will ask for a new one.
                        townArea = null;
                        townText.setText(Strings.addr_content_hint_town);
                    }
                    break;

                case 6: // 选择的是乡镇
                    if (data != null) {
                        // The town screen was opened with the county id, and only the street part
                        // of its result is used.
                        townArea = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
                        String area = String.format("%s", townArea.street.getName());
                        townText.setText(area);
                    }
                    break;

                case 7:
                    // Request 7 is the payment screen opened after an order reply; a successful
                    // payment closes this form with RESULT_OK for the caller.
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compresses a local image asynchronously and stores the output in imagePaths at the current
     * pickType. Empty paths and paths starting with http are ignored, so remote images are never
     * recompressed. The slot is read inside the callback, so pickType must still hold the intended
     * slot when compression ends.
     */
    public void compressAndShowImage(final String path) {
        if (TextUtils.isEmpty(path)) return;
        if (TextUtils.isEmpty(path) || path.startsWith("http")) return;
        logoPath = path;

        // ARGB_8888 keeps full colour depth for the compressed output.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Bitmap.Config.ARGB_8888;
        FileCompressEngine compressor = Tiny.getInstance().source(path).asFile();
        compressor.withOptions(options);
        compressor.compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // On failure nothing is stored, so the slot keeps its previous value and
                // validateInput may still report it missing.
                if (isSuccess && !TextUtils.isEmpty(outfile)) {
                    logoPath = outfile;
                    imagePaths.set(pickType, logoPath);

                    // Slot 0 has no case here because the shop icon takes the crop route and is
                    // shown by handleCameraResult.
                    switch (pickType) {
                        case 1:
                            ImageLoader.loadImageRaw(RequestOffLineStoreActivity.this, imagePaths.get(1), idCardFrontImage);
                            break;
                        case 2:
                            ImageLoader.loadImageRaw(RequestOffLineStoreActivity.this, imagePaths.get(2), idCardBackImage);
                            break;
                        case 3:
                            ImageLoader.loadImageRaw(RequestOffLineStoreActivity.this, imagePaths.get(3), licenseImage);
                            break;
                        case 4:
                            ImageLoader.loadImageRaw(RequestOffLineStoreActivity.this, imagePaths.get(4), licenseBackImage);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Takes the cropped file from photoUri rather than from the result Intent and puts it straight
     * into slot 0 without compression. From Android 10 (Q) the Uri path is not used directly; the
     * file is resolved through ImageFiles.getFileFromUri.
     */
    public void handleCameraResult(final Intent data) {
        String path = photoUri.getPath();
        // 高版本需要处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageFiles.getFileFromUri(RequestOffLineStoreActivity.this, photoUri).toString();
        }
        imagePaths.set(0, path);
        ImageLoader.loadImageRaw(RequestOffLineStoreActivity.this, imagePaths.get(0), shopIcon);
    }

    /**
     * Deletes the file of any earlier crop before starting a new one, so photoUri only ever points
     * at the latest crop. width, height, count and carema are passed to ImageCropper unchanged.
     */
    public final void cropPhoto(final Uri src, final int width, final int height, final int count, final boolean carema) {
        ImageFiles.deleteFile(this, photoUri);
        photoUri = ImageCropper.crop(this, src, width, height, count, carema);
        // 裁剪完成后会回调 onActivityResult.
    }

    /**
     * 验证输入的信息
     *
     * @return 全部通过返回 true，否则返回 false
     */
    public final boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time. Text fields come first, then images and area. Slot 4 of imagePaths is not
        // checked, so that image is not required.
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            showMessage(getString(Strings.bussiness_touxiang));
            return false;
        }
        if (TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) {
            showMessage(getString(Strings.app_string_1124) + "！");
            return false;
        }
        if (TextUtils.isEmpty(industryId)) {
            showMessage(getString(Strings.app_string_1167) + "！");
            return false;
        }
        if (TextUtils.isEmpty(trueNameEdit.getText().toString().trim())) {
            showMessage(getString(Strings.bussiness_name));
            return false;
        }

        if (TextUtils.isEmpty(managerNameEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.wangzhanfuzeren));
            return false;
        }

        if (TextUtils.isEmpty(contactPhoneEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.wzlianxidianhua));
            return false;
        }

        if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.gongsimingcheng));
            return false;
        }
        if (TextUtils.isEmpty(legalPersonEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.qiyefaren));
            return false;
        }
        if (TextUtils.isEmpty(legalPersonPhoneEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.farenphone));
            return false;
        }
        if (TextUtils.isEmpty(registrationNoEdit.getText().toString().trim())) {
            showMessage(getString(Strings.storesettings_qingshuru) + getString(Strings.qiyezhuce));
            return false;
        }

        String cardNumber = this.idCardEdit.getText().toString().trim();
        // The number must be 15 characters (14 digits plus one digit or letter) or 18 characters
        // (17 digits plus one digit or letter). For example, 14 digits followed by X passes, while
        // any 16-character value fails. IdCardValidator then applies its own check to the same
        // string.
        Pattern numberPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
        Matcher matcher = numberPattern.matcher(cardNumber);
        if (!matcher.matches()) {
            showToast(getString(Strings.user_approve_check_idcard));
            return false;
        }
        boolean validResult = IdCardValidator.isValidIdNumber(cardNumber);
        if (!validResult) {
            showToast(getString(Strings.user_approve_check_idcard));
            return false;
        }
        if (TextUtils.isEmpty(imagePaths.get(1))) {
            showMessage(getString(Strings.bussiness_card1));
            return false;
        }
        if (TextUtils.isEmpty(imagePaths.get(2))) {
            showMessage(getString(Strings.bussiness_card2));
            return false;
        }
        // Area and town must both be set; fillEnterInfo sets both, so a restored form passes these
        // checks.
        if (selectedArea == null) {
            showMessage(getString(Strings.bussiness_choosecity));
            return false;
        }
        if (townArea == null) {
            showMessage(getString(Strings.bussiness_towntishi));
            return false;
        }
        if (TextUtils.isEmpty(addressDetailEdit.getText().toString().trim())) {
            showMessage(getString(Strings.bussiness_detailadd));
            return false;
        }
        if (TextUtils.isEmpty(imagePaths.get(3))) {
            showMessage(getString(Strings.bussiness_zhizhao));
            return false;
        }
        // The agreement box is checked last, after all data checks.
        if (!agreeCheckBox.isChecked()) {
            showMessage(getString(Strings.bussiness_xieyi));
            return false;
        }

        return true;
    }

    /**
     * Shows the image source popup only after the camera and storage permissions are granted; a
     * denial is ignored. The two popup actions open ImagePicker with 1 and 2 as first argument,
     * matching cases 1 and 2 of onActivityResult, where pickType, set before this call, picks the
     * slot.
     */
    public final void pickImage() {
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                final PersonalDataPopup personalDataPopup = new PersonalDataPopup(RequestOffLineStoreActivity.this, getWindow());
                personalDataPopup.setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onFirstAction() {
                        ImagePicker.from(RequestOffLineStoreActivity.this)
                                .openAlbum(1);
                    }

                    @Override
                    public void onSecondAction() {
                        ImagePicker.from(RequestOffLineStoreActivity.this)
                                .openAlbumWithOptions(2, 1);
                    }
                });
            }

            @Override
            public void onDenied(List<String> list) {

            }
        });
    }

    /**
     * Handles replies by the code given to http.httppost: 2 for the submit sent by submitInfo, 4
     * for the data asked for by loadEnterInfo, 1 for a list of image paths and 3 for order data. A
     * null body is ignored for every code.
     */
    @Override
    public void OnMessageResponse(int what, String json) {
        if (json == null) {
            return;
        }
        switch (what) {

            case 1:
                // Merge rule: each slot that is empty or starts with http keeps its value, and
                // each local slot takes the next returned path in order. Example: slots [local,
                // remote, local, local, empty] with returned [a, b, c] give [a, remote, b, c,
                // empty]. The returned list needs one entry per local slot.
                List<String> paths = http.getGson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                List<String> allPolicy = new ArrayList<>(Arrays.asList("", "", "", "", "", ""));
                int oldSize = imagePaths.size();
                int p = 0;
                for (int i = 0; i < oldSize; i++) {
                    if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                        allPolicy.set(i, imagePaths.get(i));
                    } else {
                        allPolicy.set(i, paths.get(p));
                        p++;
                    }
                }
                submitInfo(allPolicy);
                break;
            case 2:
                // Dismisses the progress dialog; only the exact body true shows the join dialog.
                progressDialog.dismiss();
                if ("true".equals(json)) {
                    BusinessJoinDialog businessJoinDialog = new BusinessJoinDialog(this);
                    businessJoinDialog.show();
                }
                break;
            case 3:
                if (json == null) {
                    return;
                }
                // The order reply opens the payment screen with request code 7, whose successful
                // result closes this form.
                QuickOrderEntity entity = http.getGson().fromJson(json,
                        new TypeToken<QuickOrderEntity>() {
                        }.getType());
                // 返回数据之后跳转支付页面
                intent = ActivityRouter.getIntent(RequestOffLineStoreActivity.this,
                        "common.app.mall.PaymentOptions");
                intent.putExtra("id", entity.getOrder_id());
                intent.putExtra("orderType", entity.getTable_name());
                intent.putExtra("fromPage", "ordersPage");
                intent.putExtra("money", "money");
                startActivityForResult(intent, 7);
                break;
            case 4:
                // Earlier application data is handed to fillEnterInfo, which decides whether to
                // use it.
                EnterInfoBean bean = http.getGson().fromJson(json,
                        new TypeToken<EnterInfoBean>() {
                        }.getType());
                fillEnterInfo(bean);
                break;
        }
    }

    /**
     * Uploads only slots that hold a local path, meaning non-empty and not starting with http, so
     * images restored from the server are not uploaded again. With nothing local, imagePaths goes
     * straight to submitInfo. Example: in a restored form where only the licence was re-picked,
     * one file is uploaded and the other addresses are kept.
     */
    public final void uploadImages() {
        List<String> toUploadPolicy = new ArrayList<>();
        int oldSize = imagePaths.size();
        for (int i = 0; i < oldSize; i++) {
            if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).startsWith("http")) {
                toUploadPolicy.add(imagePaths.get(i));
            }
        }

        if (toUploadPolicy.size() > 0) {
            if (progressDialog != null) progressDialog.show();
            ImageFiles.uploadFiles(this, "product", toUploadPolicy, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> uploadedPaths) {
                    // Same slot-order merge as reply code 1, so uploadedPaths must match
                    // toUploadPolicy in order and size. imagePaths is then replaced by the merged
                    // list, so later reads see the uploaded values.
                    List<String> allPolicy = new ArrayList<>(Arrays.asList("", "", "", "", "", ""));
                    int oldSize = imagePaths.size();
                    int p = 0;
                    for (int i = 0; i < oldSize; i++) {
                        if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                            allPolicy.set(i, imagePaths.get(i));
                        } else {
                            allPolicy.set(i, uploadedPaths.get(p));
                            p++;
                        }
                    }
                    imagePaths = allPolicy;

                    // 删除照片
                    ImageFiles.deleteFile(RequestOffLineStoreActivity.this, photoUri);

                    submitInfo(allPolicy);

                    if (progressDialog != null) progressDialog.dismiss();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    if (progressDialog != null) progressDialog.dismiss();
                }
            });
        } else {
            submitInfo(imagePaths);
        }
    }

    /**
     * pKey and pValue are parallel arrays of 23 entries and must stay aligned one to one when
     * passed to getCanshuPaixu. Only slots 0 to 3 of imagePolicy are read: the logo, the two ID
     * images joined by a comma into img_card, and the licence. selectedArea and townArea must
     * already be set, by a pick or by fillEnterInfo. The reply comes back as code 2.
     */
    public final void submitInfo(List<String> imagePolicy) {
        String[] pKey = new String[]{"agreement", "name", "industry_id", "logo",
                "truename", "card_no", "img_card", "business_licence_img",
                "province", "city", "county", "town",
                "province_code", "city_code", "county_code", "town_code", // code
                "address_detail", "fuzeren_name", "fuzeren_mobile", "business_name",
                "business_entity", "business_entity_mobile", "business_licence_no"};
        // agreement is sent as the constant 1; validateInput has already required agreeCheckBox to
        // be checked. Name and code of each of the four area levels go under separate keys.
        String[] pValue = new String[]{"1", shopNameEdit.getText().toString().trim(), industryId, imagePolicy.get(0),
                trueNameEdit.getText().toString().trim(), idCardEdit.getText().toString().trim(), imagePolicy.get(1) + "," + imagePolicy.get(2), imagePolicy.get(3),
                selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName(), townArea.street.getName(), // name
                selectedArea.province.getId(), selectedArea.city.getId(), selectedArea.district.getId(), townArea.street.getId(), // code
                addressDetailEdit.getText().toString().trim(), managerNameEdit.getText().toString().trim(), contactPhoneEdit.getText().toString().trim(),
                companyNameEdit.getText().toString().trim(), legalPersonEdit.getText().toString().trim(), legalPersonPhoneEdit.getText().toString().trim(), registrationNoEdit.getText().toString().trim()};
        http.httppost(ApiUrls.registerEnterAltUrl,
                http.getCanshuPaixu(pKey, pValue), true, 2);
    }

    /**
     * Posts with no extra parameters; the reply arrives as code 4 and feeds fillEnterInfo.
     */
    public final void loadEnterInfo() {
        http.httppost(ApiUrls.registerEnterInfoUrl,
                http.getCanshuPaixu(), true, 4);
    }

    /**
     * Refills the form only when getOffline_approve_supply, trimmed, parses to 2; any other number
     * leaves the form empty, and a non-numeric value makes parseInt throw NumberFormatException.
     * Image slots 0 to 3 receive the server addresses, which uploadImages skips as long as they
     * start with http.
     */
    public final void fillEnterInfo(EnterInfoBean bean) {
        if (Integer.parseInt(bean.getOffline_approve_supply().trim()) != 2){
            return;
        }
        ImageLoader.loadImageWithDefaults(this, bean.getLogo(), shopIcon);
        imagePaths.set(0, bean.getLogo());
        shopNameEdit.setText(bean.getSname());

        // The stored industry id is matched against the offered list to find its name. If several
        // match, the last one wins; with no match the text is empty and industryId keeps its
        // previous value.
        int cnt = bean.getIndustry().size();
        String industry = "";
        for (int i = 0; i < cnt; i++) {
            if (bean.getIndustry_id().equals(bean.getIndustry().get(i).getIid())) {
                industry = bean.getIndustry().get(i).getIname();
                industryId = bean.getIndustry().get(i).getIid();
            }
        }
        industryText.setText(industry);

        trueNameEdit.setText(bean.getTruename());
        idCardEdit.setText(bean.getCard_no());
        managerNameEdit.setText(bean.getFuzeren_name());
        contactPhoneEdit.setText(bean.getFuzeren_mobile());
        companyNameEdit.setText(bean.getBusiness_name());
        legalPersonEdit.setText(bean.getBusiness_entity());
        legalPersonPhoneEdit.setText(bean.getBusiness_entity_mobile());
        registrationNoEdit.setText(bean.getBusiness_licence_no());

        // getImg_card is read as front at index 0 and back at index 1, matching slots 1 and 2.
        ImageLoader.loadImageWithDefaults(this, bean.getImg_card().get(0), idCardFrontImage);
        imagePaths.set(1, bean.getImg_card().get(0));
        ImageLoader.loadImageWithDefaults(this, bean.getImg_card().get(1), idCardBackImage);
        imagePaths.set(2, bean.getImg_card().get(1));

        // The area is rebuilt from plain names and codes, so the text views, validateInput and
        // submitInfo treat it like a picked area; the town again lives only in the street part of
        // townArea.
        selectedArea = new AreaSelectActivity.SelectedArea();
        townArea = new AreaSelectActivity.SelectedArea();
        City province = new City();
        province.setName(bean.getProvince());
        province.setId(bean.getProvince_code());
        selectedArea.province = province;

        City city = new City();
        city.setName(bean.getCity());
        city.setId(bean.getCity_code());
        selectedArea.city = city;

        City county = new City();
        county.setName(bean.getCounty());
        county.setId(bean.getCounty_code());
        selectedArea.district = county;

        City town = new City();
        town.setName(bean.getTown());
        town.setId(bean.getTown_code());
        townArea.street = town;

        // Uses the same A-B-C format as a picked area, so restored and picked areas look alike.
        String area = String.format("%s-%s-%s", province.getName(), city.getName(), county.getName());
        cityText.setText(area);
        String tn = String.format("%s", town.getName());
        townText.setText(tn);

        addressDetailEdit.setText(bean.getAddress_detail());
        ImageLoader.loadImageWithDefaults(this, bean.getBusiness_licence_img(), licenseImage);
        imagePaths.set(3, bean.getBusiness_licence_img());
    }

    /**
     * Removes the response listener so replies that arrive after the screen closes no longer reach
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        http.removeResponseListener(this);
    }
}
