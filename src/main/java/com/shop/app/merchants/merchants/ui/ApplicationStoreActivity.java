/*
 * Runs a store-entry application screen. On start it fetches the account's entry record, then
 * either shows the review status or reopens the form with the saved values filled in. The form
 * collects a logo, shop name, phone, region, address, a license image and an agreement tick.
 * Images come from a picker that needs permissions: the logo goes through a crop, and the license
 * is saved as a JPEG and compressed; both end up in imagePaths. Submitting checks the form,
 * uploads only local images and then posts the form. Every server reply comes back through
 * OnMessageResponse, keyed by request type: 2 for the form post, 3 for the fee order and 4 for the
 * entry record.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;
import app.ui.base.PermissionCallback;
import app.bus.ui.helper.ActivityHelper;
import app.util.media.ImagePicker;
import app.share.ConfirmDialog;
import app.share.PersonalDataPopup;

import com.google.gson.reflect.TypeToken;
import com.store.merchant.base.R;
import app.merchants.api.ApiUrls;
import app.dialog2.BusinessJoinDialog;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import common.app.mall.bean.QuickOrderEntity;
import com.zxy.tiny.Tiny;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;
import common.app.mall.PaymentOptions;
import common.app.mall.db.City;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.AreaSelectActivity;
import common.app.my.view.CircularImage;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationStoreActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
    public CircularImage shopIconView;
    public CheckBox agreementCheck;
    public EditText shopNameInput;
    public EditText phoneInput;
    public TextView industryText;
    public TextView agreementText;
    public TextView statusText;
    public TextView failText;
    public EditText realNameInput;
    public EditText idCardInput;
    public ImageView idCardFrontImage;
    public ImageView idCardBackImage;
    public TextView cityText;
    public TextView townText;
    public EditText addressInput;
    public ImageView licenseImage;
    public ImageView licenseExtraImage;
    public ImageView backButton;
    public Button approveButton;
    public Button payButton;
    public LinearLayout feeLayout;
    public LinearLayout submittedLayout;
    public TextView moneyText;
    public ScrollView formScroll;
    public Intent currentIntent;
    public RelativeLayout topLayout;
    public ConfirmDialog confirmDialog;
    public EnterInfoBean enterInfo;
    /**
     * Both permissions must be granted before pickImage opens the image source popup.
     */
    public String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Output of the most recent crop. cropPhoto deletes the previous file before replacing it, and
     * a successful upload deletes it again.
     */
    public Uri photoUri;
    /**
     * Created in initData, so no click handler or network call may run before initData.
     */
    public OkHttps httpClient;
    /**
     * Null until the user picks a region or showEnterInfo fills it from the server. The town
     * picker and validateForm both depend on it.
     */
    public AreaSelectActivity.SelectedArea selectedArea = null;
    public AreaSelectActivity.SelectedArea townArea = null;
    public String industryId = "";
    /**
     * Slot 0 holds the logo and slot 1 holds the license. An empty string means not chosen, and an
     * "http" prefix means the image is already on the server, so the upload step skips it.
     */
    public List<String> imagePaths = new ArrayList<>(Arrays.asList("", "", "", "", ""));
    public String compressedPath;//压缩文件路径
    public int uploadTarget; // 0: 店铺头像 1: 营业执照

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_applicationstore);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Leaves at once when nothing has been entered. Otherwise it asks first, creating the dialog
     * on the first call and reusing it afterwards.
     */
    public final void confirmExit() {
        if (isFormEmpty()) {
            finish();
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, "返回将清空所有已填数据");
            confirmDialog.styleAsMessage();
            confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    /**
     * Returns false at the first filled field it finds. Server-prefilled values also count as
     * filled, so a reopened rejected application always asks before leaving.
     */
    public final boolean isFormEmpty() {
        if (!TextUtils.isEmpty(imagePaths.get(0))) return false;
        if (!TextUtils.isEmpty(shopNameInput.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(industryId)) return false;
        if (!TextUtils.isEmpty(realNameInput.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(idCardInput.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(imagePaths.get(1))) return false;
        if (!TextUtils.isEmpty(imagePaths.get(2))) return false;
        if (selectedArea != null) return false;
        if (!TextUtils.isEmpty(addressInput.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(imagePaths.get(3))) return false;
        return true;
    }

    @Override
    public void onClick(View view) {
        // Request codes 4, 5 and 6 started here are matched by the cases of the same number in
        // onActivityResult.
        int id = view.getId();
        if (id == R.id.hangye) {
            currentIntent = new Intent(this, IndustryActivity.class);
            currentIntent.putExtra("name", industryText.getText().toString().trim());
            startActivityForResult(currentIntent, 4);
        } else if (id == R.id.dizhi) {
            currentIntent = new Intent(this, AreaSelectActivity.class);
            startActivityForResult(currentIntent, 5);
        } else if (id == R.id.townTextView) {
            // The town list is scoped to the chosen district, so a region must be picked first. A
            // district with an empty id quietly opens nothing.
            if (selectedArea == null) {
                showToast(getString(R.string.addr_set_town_suggest));
                return;
            }
            String districtId = selectedArea.district.getId();
            if (!TextUtils.isEmpty(districtId)) {
                currentIntent = new Intent(this, AreaSelectActivity.class);
                currentIntent.putExtra("countryId", districtId);
                startActivityForResult(currentIntent, 6);
            }
        } else if (id == R.id.shopicon) {
            // uploadTarget records which image slot the picker result will fill. It is read later
            // in onActivityResult and in the compression callback.
            uploadTarget = 0;
            pickImage();
        } else if (id == R.id.yingyezhizhaoImg) {
            uploadTarget = 1;
            pickImage();
        } else if (id == R.id.approve) {
            // Uploading happens only after validation passes, so submitShopInfo can assume that
            // selectedArea and slots 0 and 1 are set.
            if (validateForm()) {
                uploadImagesThenSubmit();
            }
        } else if (id == R.id.btJiaoFei) {
            createEnterOrder();
        } else if (id == R.id.ivBack) {
            confirmExit();
        } else if (id == R.id.xieyiTextView) {
            currentIntent = ActivityRouter.getIntent(this, "common.app.my.agreement.AgreementWeb");
            currentIntent.putExtra("title", getString(R.string.app_string_254));
            currentIntent.putExtra("type", "supply");
            startActivity(currentIntent);
        }
    }

    /**
     * Checks run in order and the first missing item shows its message and stops, for example a
     * missing logo is reported before an empty shop name.
     */
    public final boolean validateForm() {
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            showMessage(getString(R.string.bussiness_touxiang));
            return false;
        }
        if (TextUtils.isEmpty(shopNameInput.getText().toString().trim())) {
            showMessage("请输入店铺名称！");
            return false;
        }
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            showMessage("请输入联系方式！");
            return false;
        }
        if (selectedArea == null) {
            showMessage(getString(R.string.bussiness_choosecity));
            return false;
        }
        if (TextUtils.isEmpty(addressInput.getText().toString().trim())) {
            showMessage(getString(R.string.bussiness_detailadd));
            return false;
        }
        if (TextUtils.isEmpty(imagePaths.get(1))) {
            showMessage(getString(R.string.bussiness_zhizhao));
            return false;
        }
        if (!agreementCheck.isChecked()) {
            showMessage(getString(R.string.bussiness_xieyi));
            return false;
        }
        return true;
    }

    public final void submitShopInfo(List<String> uploadedPaths) {
        // The keys and values are parallel arrays, so an entry added to one must go at the same
        // index in the other. The agreement value is always "1" because validation already
        // required the tick.
        String[] params = new String[]{"agreement", "name", "logo", "img_license", "province", "city", "county", "province_code", "city_code", "county_code", "detail", "phone"};
        // uploadedPaths must already hold server keys or URLs in slots 0 and 1, and selectedArea
        // must be non-null or the name and id lookups fail.
        String[] values = new String[]{"1", shopNameInput.getText().toString().trim(), uploadedPaths.get(0), uploadedPaths.get(1), selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName(), selectedArea.province.getId(), selectedArea.city.getId(), selectedArea.district.getId(), addressInput.getText().toString().trim(), phoneInput.getText().toString().trim()};
        // Request type 2 sends the reply to case 2 of OnMessageResponse.
        httpClient.httppost(ApiUrls.registerEnterUrl, httpClient.getCanshuPaixu(params, values), true, 2);
    }

    public final void createEnterOrder() {
        String url = ApiUrls.baseUrl + "user/register/CreateEnterOrder";
        // Request type 3. The reply is the fee order that opens the payment screen.
        httpClient.httppost(url, httpClient.getCanshuPaixu(), true, 3);
    }

    public final void cropPhoto(Uri uri, int width, int height, int ratio, boolean isFromCamera) {
        // Deletes the previous crop output first, so only one temporary crop file exists at a
        // time.
        ImageFiles.deleteFile(this, photoUri);
        photoUri = ImageCropper.crop(this, uri, width, height, ratio, isFromCamera);
    }

    public final void requestEnterInfo() {
        String url = ApiUrls.baseUrl + "user/register/EnterInfo";
        // Request type 4. It is called from initData, and called again from case 2 when the record
        // has not arrived before a submission succeeds.
        httpClient.httppost(url, httpClient.getCanshuPaixu(), true, 4);
    }

    @Override
    public void OnMessageResponse(int requestType, String response) {
        // A null reply is dropped for every request type, so nothing is shown and a pending
        // progress dialog stays as it is.
        if (response == null) return;

        switch (requestType) {
            case 2:
                // Reads enterInfo from request 4; if it has not loaded yet, it is requested again
                // and its reply shows the status. BigDecimal.intValue truncates, so a fee of "0.50"
                // gives 0 and is treated as no fee; the join dialog opens directly.
                if ("true".equals(response)) {
                    if (enterInfo == null) {
                        requestEnterInfo();
                    } else if ("true".equals(enterInfo.getIs_enter_pay()) && new BigDecimal(enterInfo.getEnter_pay_number()).intValue() > 0) {
                        createEnterOrder();
                    } else {
                        new BusinessJoinDialog(this).show();
                    }
                }
                break;
            case 3:
                if (response != null) {
                    // The payment screen opens with request code 7; coming back from it with
                    // RESULT_OK shows the join dialog.
                    QuickOrderEntity quickOrder = httpClient.getGson().fromJson(response, new TypeToken<QuickOrderEntity>() {
                    }.getType());
                    currentIntent = ActivityRouter.getIntent(this, "common.app.mall.PaymentOptions");
                    currentIntent.putExtra("id", quickOrder.getOrder_id());//商家入住订单号
                    currentIntent.putExtra("orderType", quickOrder.getTable_name());
                    currentIntent.putExtra("fromPage", PaymentOptions.PAGE_RUZHU);
                    currentIntent.putExtra("money", "money");
                    startActivityForResult(currentIntent, 7);
                }
                break;
            case 4:
                // Stores the record so that case 2 can later decide between the fee order and the
                // join dialog without fetching it again.
                enterInfo = httpClient.getGson().fromJson(response, new TypeToken<EnterInfoBean>() {
                }.getType());
                showEnterInfo(enterInfo);
                break;
        }
    }

    public final void showEnterInfo(EnterInfoBean info) {
        // approve_supply must be an integer string, otherwise parseInt throws. 0 means under
        // review, 1 means approved, 2 means rejected, and a negative value shows an empty form.
        int approveStatus = Integer.parseInt(info.getApprove_supply().trim());
        payButton.setVisibility(View.GONE);
        // The fee row and the "next step" label depend only on the fee flag, whatever the review
        // status.
        if ("true".equals(info.getIs_enter_pay())) {
            feeLayout.setVisibility(View.VISIBLE);
            moneyText.setText("" + info.getEnter_pay_number());
            approveButton.setText("下一步");
        }
        // Under review with no fee: only the waiting status is shown.
        if (approveStatus == 0 && !"true".equals(info.getIs_enter_pay())) {
            formScroll.setVisibility(View.GONE);
            submittedLayout.setVisibility(View.VISIBLE);
            statusText.setText("认证中，等待后台审核");
        } else if (approveStatus == 0 && "true".equals(info.getIs_enter_pay()) && new BigDecimal(info.getEnter_pay_number()).intValue() > 0) {
            formScroll.setVisibility(View.GONE);
            submittedLayout.setVisibility(View.VISIBLE);
            statusText.setText("认证中，待缴费");
            payButton.setVisibility(View.VISIBLE);
        } else if (approveStatus == 1) {
            formScroll.setVisibility(View.GONE);
            submittedLayout.setVisibility(View.VISIBLE);
            statusText.setText("您已通过店铺认证");
        } else {
            // Reached for a rejection, for any status above 2, and for status 0 whose fee
            // truncates to zero. All of these except a negative status refill the form.
            formScroll.setVisibility(View.VISIBLE);
            submittedLayout.setVisibility(View.GONE);
            if (approveStatus == 2) {
                failText.setVisibility(View.VISIBLE);
                failText.setText("认证失败：" + info.getComment());
            }
            // A negative status keeps the form blank and skips the prefill below.
            if (approveStatus < 0) return;
            ImageLoader.loadImageWithDefaults(this, info.getLogo(), shopIconView);
            // The server returns a URL here, so uploadImagesThenSubmit leaves this slot as it is
            // and submits it unchanged.
            imagePaths.set(0, info.getLogo());
            shopNameInput.setText(info.getSname());
            phoneInput.setText(info.getPhone());
            // A new town selection is created but never filled, so the town text keeps its hint
            // until the user picks a town.
            selectedArea = new AreaSelectActivity.SelectedArea();
            townArea = new AreaSelectActivity.SelectedArea();
            City province = new City();
            province.setName(info.getProvince());
            province.setId(info.getProvince_code());
            selectedArea.province = province;
            City city = new City();
            city.setName(info.getCity());
            city.setId(info.getCity_code());
            selectedArea.city = city;
            City district = new City();
            district.setName(info.getCounty());
            district.setId(info.getCounty_code());
            selectedArea.district = district;
            String areaText = String.format("%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName());
            cityText.setText(areaText);
            addressInput.setText(info.getDetail());
            ImageLoader.loadImageWithDefaults(this, info.getImg_license(), licenseImage);
            imagePaths.set(1, info.getImg_license());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the previous selections stay.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // The image is read from photoUri, which cropPhoto set, not from the returned
                    // intent.
                    handleCapturedImage(data);
                    break;
                case 4:
                    String industryName = data.getExtras().getString("name");
                    industryText.setText(industryName);
                    industryId = data.getExtras().getString("id");
                    break;
                case 5:
                    if (data != null) {
                        // A new district makes the old town invalid, so the town selection and its
                        // label are reset.
                        selectedArea = data.getParcelableExtra("addressInfo");
                        String areaInfo = String.format("%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName());
                        cityText.setText(areaInfo);
                        townArea = null;
                        townText.setText(R.string.addr_content_hint_town);
                    }
                    break;
                case 6:
                    if (data != null) {
                        townArea = data.getParcelableExtra("addressInfo");
                        // The town picker returns its choice in the street field of the selection.
                        String townInfo = String.format("%s", townArea.street.getName());
                        townText.setText(townInfo);
                    }
                    break;
                case 7:
                    BusinessJoinDialog joinDialog = new BusinessJoinDialog(this);
                    joinDialog.show();
                    break;
                case 1:
                case 2:
                    // 获取选好的图片
                    List<Photo> photoList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (uploadTarget == 0) {
                        if (photoList != null && photoList.size() > 0) {
                            // The logo is cropped to 700 by 700 and reaches slot 0 through
                            // handleCapturedImage after the crop returns.
                            cropPhoto(photoList.get(0).uri, 700, 700, 3, requestCode == 1);
                        }
                    } else {
                        try {
                            if (photoList != null && photoList.size() > 0) {
                                // The license is decoded to a bitmap, saved as a JPEG and then
                                // compressed. The compression callback writes slot uploadTarget
                                // and refreshes the preview.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoList.get(0).uri);
                                String path = ImageFiles.saveJpegToSaveDir(bitmap);
                                if (path != null && new File(path).exists()) {
                                    compressImage(path);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    public final void pickImage() {
        // If a permission is denied, nothing happens and no message is shown.
        requestRuntimePermisssions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                new PersonalDataPopup(ApplicationStoreActivity.this, getWindow()).setListener(new PersonalDataPopup.PersonalDataListener() {
                    @Override
                    public void onFirstAction() {
                        // Each action passes a request code that onActivityResult matches in cases
                        // 1 and 2.
                        ImagePicker.from(ApplicationStoreActivity.this).openAlbum(1);
                    }

                    @Override
                    public void onSecondAction() {
                        ImagePicker.from(ApplicationStoreActivity.this).openAlbumWithOptions(2, 1);
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
            }
        });
    }

    public final void uploadImagesThenSubmit() {
        List<String> uploadPaths = new ArrayList<>();
        // Collects local paths in slot order. That order is what lets onAllSuccess match each
        // returned key to its slot.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!TextUtils.isEmpty(imagePaths.get(i)) && !imagePaths.get(i).startsWith("http")) {
                uploadPaths.add(imagePaths.get(i));
            }
        }
        if (uploadPaths.size() > 0) {
            if (progressDialog != null) {
                progressDialog.show();
            }
            ImageFiles.uploadFiles(this, "product", uploadPaths, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> resultKeys) {
                    List<String> finalPaths = new ArrayList<>(Arrays.asList("", "", "", "", "", ""));
                    int counter = 0;
                    // 本地图片按顺序替换为上传结果，网络地址和空项保持不变
                    for (int i = 0; i < imagePaths.size(); i++) {
                        if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                            finalPaths.set(i, imagePaths.get(i));
                        } else {
                            finalPaths.set(i, resultKeys.get(counter));
                            counter++;
                        }
                    }
                    // After this, every image slot holds a remote value, so submitting again
                    // uploads nothing unless a new image is picked.
                    imagePaths = finalPaths;
                    ImageFiles.deleteFile(ApplicationStoreActivity.this, photoUri);
                    // The form is posted only after all uploads succeed. Its reply comes back as
                    // request type 2.
                    submitShopInfo(imagePaths);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // When every image is already remote, as after a prefill, the form posts directly
            // without showing the progress dialog.
            submitShopInfo(imagePaths);
        }
    }

    public void compressImage(final String path) {
        // Empty paths and remote URLs are skipped, so only local files are compressed.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(path) || path.startsWith("http")) return;
        // Holds the source path until compression succeeds, then holds the compressed output.
        compressedPath = path;
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Bitmap.Config.ARGB_8888;
        FileCompressEngine compressor = Tiny.getInstance().source(path).asFile();
        compressor.withOptions(options);
        compressor.compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outputPath, Throwable error) {
                if (isSuccess && !TextUtils.isEmpty(outputPath)) {
                    compressedPath = outputPath;
                    // uploadTarget is read when the callback runs, not when compression started.
                    imagePaths.set(uploadTarget, compressedPath);
                    if (uploadTarget == 1) {
                        ImageLoader.loadImageRaw(ApplicationStoreActivity.this, imagePaths.get(1), licenseImage);
                    }
                }
            }
        });
    }

    public void handleCapturedImage(Intent data) {
        // Uses the crop output in photoUri; the intent argument is not read.
        String imagePath = photoUri.getPath();
        // From Android 10, the file is resolved through the content resolver helper instead of
        // taking the Uri's path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = ImageFiles.getFileFromUri(this, photoUri);
            imagePath = file.toString();
        }
        imagePaths.set(0, imagePath);
        // Shows the local crop at once; it is uploaded only when the form is submitted.
        ImageLoader.loadImageRaw(this, imagePaths.get(0), shopIconView);
    }

    @Override
    public void initViews() {
        super.initViews();
        findViewById(R.id.hangye).setOnClickListener(this);
        findViewById(R.id.dizhi).setOnClickListener(this);
        shopIconView = findViewById(R.id.shopicon);
        shopIconView.setOnClickListener(this);
        approveButton = findViewById(R.id.approve);
        payButton = findViewById(R.id.btJiaoFei);
        formScroll = findViewById(R.id.sRenZheng);
        approveButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        shopNameInput = findViewById(R.id.shangjiamingcheng);
        phoneInput = findViewById(R.id.etMobile);
        industryText = findViewById(R.id.hangyeTextView);
        agreementText = findViewById(R.id.xieyiTextView);
        statusText = findViewById(R.id.tvDes);
        failText = findViewById(R.id.tvFailDes);
        realNameInput = findViewById(R.id.xingmingEditText);
        idCardInput = findViewById(R.id.shenfenzhengEditText);
        idCardFrontImage = findViewById(R.id.shenfenzhengImg);
        idCardFrontImage.setOnClickListener(this);
        idCardBackImage = findViewById(R.id.shenfenzhengsImg);
        idCardBackImage.setOnClickListener(this);
        cityText = findViewById(R.id.cityTextView);
        addressInput = findViewById(R.id.addressEditText);
        licenseImage = findViewById(R.id.yingyezhizhaoImg);
        licenseImage.setOnClickListener(this);
        licenseExtraImage = findViewById(R.id.yingyezhizhaosImg);
        backButton = findViewById(R.id.ivBack);
        licenseExtraImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        feeLayout = findViewById(R.id.feiyongLinearLayout);
        submittedLayout = findViewById(R.id.lHasSubmit);
        moneyText = findViewById(R.id.moneyTextView);
        agreementCheck = findViewById(R.id.okCheckBox);
        topLayout = findViewById(R.id.rlTop);
        townText = findViewById(R.id.townTextView);
        townText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Content is drawn under a transparent status bar, so the top bar is padded by that bar's
        // height.
        ActivityHelper.setTransparentStatusBar(this);
        topLayout.setPadding(0, ActivityHelper.getStatusBarHeight(this), 0, 0);
        currentIntent = getIntent();
        httpClient = new OkHttps(this);
        // The listener must be registered before requestEnterInfo so that its reply reaches
        // OnMessageResponse.
        httpClient.addResponseListener(this);
        requestEnterInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity so that replies arriving after destroy are not delivered to
        // it.
        httpClient.removeResponseListener(this);
    }
}
