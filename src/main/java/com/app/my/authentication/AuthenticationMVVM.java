/*
 * Drives an identity-verification screen where the user enters a name and ID card number and
 * supplies front and back card photos. On start it asks the view model for the current approval
 * state, and the approval-state observer fills the form, step indicator, overlays and field states
 * from the returned status. Each card side is held either as a server URL or as a newly picked
 * local path. On submit, local paths are compressed and uploaded, and the upload observers swap
 * each path for its URL and call submitApprove once both sides have one. A successful submit posts
 * an RxBus event and shows a dialog that closes the screen.
 */
package com.app.my.authentication;

import androidx.lifecycle.Observer;
import app.util.media.ImagePicker;
import app.util2.ImageLoader;
import app.util2.IdCardValidator;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.share.PersonalDataPopup;
import app.util.ToastUtil;
import app.bus.RxBus;
import app.ui.base.PermissionCallback;
import app.auth.viewmodel.AuthenticationViewModel;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import common.app.mall.db.City;
import common.app.mvvm.base.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.ui.view.LeanTextView;
import common.app.ui.view.StepProgressView;
import common.app.ui.view.TitleBarView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The view model is reached through getViewModel() and reports back only through the LiveData
 * observers registered in observeViewModel2, so every network result lands in one of those
 * callbacks.
 */
public class AuthenticationMVVM extends BaseActivity<AuthenticationViewModel> {

    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;

    @BindView(R.id.stepProgressView)
    public StepProgressView mStepProgressView;

    @BindView(R.id.zimg)
    public ImageView zimg;

    @BindView(R.id.bimg)
    public ImageView bimg;

    @BindView(R.id.area)
    public TextView area;

    @BindView(R.id.town)
    public TextView town;

    @BindView(R.id.name)
    public EditText name;

    @BindView(R.id.cardno)
    public EditText cardno;

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.approve)
    public Button approve;

    @BindView(R.id.comments)
    public TextView comments;


    @BindView(R.id.zimgzhezhao)
    public LeanTextView zimgZhezhao;


    @BindView(R.id.bimgzhezhao)
    public LeanTextView bimgZhezhao;

    /**
     * Both permissions must be granted before the photo picker is set up for either card side.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Filled from the approval state only when a town id exists, or from a request-code 200
     * result.
     */
    public AreaSelectActivity.SelectedArea townArea;

    /**
     * Built from the approval state only when all three ids are present, so the area text can be
     * shown while this stays null.
     */
    public AreaSelectActivity.SelectedArea residenceArea;

    /**
     * For each side, a URL and a local path are kept in step: picking a photo sets the path and
     * clears the URL, and a returned upload URL sets the URL and clears the path.
     */
    public String frontImageUrl;
    public String backImageUrl;

    /**
     * Set just before the picker is prepared and read by onPhotoSelected to decide which side the
     * chosen photo replaces.
     */
    public boolean isFrontSide;

    /**
     * Replaced on each approval-state emission; init reads it without a null check, so init must
     * run only after it is set.
     */
    public ApproveState approveState;
    public PersonalDataPopup photoPicker;

    /**
     * Non-null means a newly picked photo still waits to be uploaded; validateInput and
     * uploadImages both branch on this.
     */
    public String frontImagePath;
    public String backImagePath;


    /**
     * Re-runs on every approval-state emission, so any status outside -1 to 2, or a status that
     * fails to parse, leaves the step and field states as they were and still copies the text
     * fields and images. For example, status "2" selects step 4, enables editing, shows the
     * approve button and shows the reviewer comment when one is present.
     */
    public final void init() {
        // status -1, 0, 1, 2 selects progress step 1, 2, 3, 4
        if (!TextUtils.isEmpty(approveState.status)) {
            try {
                // NumberFormat parses the leading number of the string, so "1" gives 1; a
                // ParseException is only logged and skips the switch.
                int status = NumberFormat.getInstance().parse(approveState.status).intValue();
                switch (status) {
                    case -1:
                        mStepProgressView.setCurrentStep(1);
                        approve.setVisibility(View.VISIBLE);
                        enableFields();
                        break;
                    case 0:
                        mStepProgressView.setCurrentStep(2);
                        disableFields();
                        approve.setVisibility(View.GONE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mStepProgressView.setCurrentStep(3);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        approve.setVisibility(View.GONE);
                        disableFields();
                        break;
                    // Status 2 keeps the overlays visible like statuses 0 and 1, but re-enables
                    // editing and the approve button so the user can submit again.
                    case 2:
                        enableFields();
                        approve.setVisibility(View.VISIBLE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);

                        mStepProgressView.setCurrentStep(4);
                        if (!TextUtils.isEmpty(approveState.comment)) {
                            comments.setVisibility(View.VISIBLE);
                            comments.setText(String.format(getString(R.string.user_approve_comments), approveState.comment));
                        } else {
                            comments.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(approveState.truename))
            name.setText(approveState.truename);

        if (!TextUtils.isEmpty(approveState.cardNo))
            cardno.setText(approveState.cardNo);

        // The area text needs all three names; the selectable residence area additionally needs
        // all three ids.
        if (!TextUtils.isEmpty(approveState.province) && !TextUtils.isEmpty(approveState.city)
                && !TextUtils.isEmpty(approveState.county)) {
            area.setText(String.format(getString(R.string.user_approve_area_detail), approveState.province, approveState.city, approveState.county));
            if (!TextUtils.isEmpty(approveState.provinceId) && !TextUtils.isEmpty(approveState.cityId)
                    && !TextUtils.isEmpty(approveState.countyId)) {
                residenceArea = new AreaSelectActivity.SelectedArea();
                residenceArea.province = new City(approveState.provinceId, approveState.province);
                residenceArea.city = new City(approveState.cityId, approveState.city);
                residenceArea.district = new City(approveState.countyId, approveState.county);
            }
        }

        if (!TextUtils.isEmpty(approveState.town)) {
            town.setText(approveState.town);
            if (!TextUtils.isEmpty(approveState.townId)) {
                townArea = new AreaSelectActivity.SelectedArea();
                townArea.street = new City(approveState.townId, approveState.town);
            }
        }


        if (!TextUtils.isEmpty(approveState.detail))
            address.setText(approveState.detail);

        // The list is used only when it has exactly two entries: index 0 is the front side and
        // index 1 the back side; an empty entry leaves that side without a URL.
        List<String> imgCard = approveState.imgCard;

        if (imgCard != null && imgCard != null && imgCard.size() == 2) {
            String zimgUrl = imgCard.get(0);
            if (!TextUtils.isEmpty(zimgUrl)) {
                frontImageUrl = zimgUrl;
                ImageLoader.loadImageWithDefaults(this, zimgUrl, zimg);
            }

            String bimgUrl = imgCard.get(1);
            if (!TextUtils.isEmpty(bimgUrl)) {
                backImageUrl = bimgUrl;
                ImageLoader.loadImageWithDefaults(this, bimgUrl, bimg);
            }

        }

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // Both overlays get the same text, two string resources joined with no separator.
        zimgZhezhao.setText(getString(R.string.only_appname) + getString(com.mobile.auth.R.string.app_name));
        bimgZhezhao.setText(getString(R.string.only_appname) + getString(com.mobile.auth.R.string.app_name));

        // Observers are registered here, before initData starts the first fetch, so the first
        // approval-state result has a listener.
        observeViewModel2();

    }

    @Override
    public void initData() {
        super.initData();

        // The request sends an empty parameter map; the response arrives through the approveState
        // observer.
        getViewModel().fetchApproveState(new HashMap<>());

    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_authentication_mvvm;
    }

    /**
     * Both image views run the same flow and differ only in the side flag set after permission is
     * granted.
     */
    @OnClick({R.id.bimg, R.id.zimg, R.id.approve})
    public void onClick(View view) {

        if (view.getId() == R.id.zimg) {

            // If permission is denied nothing happens, so the side flag and picker stay as they
            // were.
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    AuthenticationMVVM.this.isFrontSide = true;
                    initPhotoPicker();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });

        } else if (view.getId() == R.id.bimg) {

            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    AuthenticationMVVM.this.isFrontSide = false;

                    initPhotoPicker();
                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }
            });

        } else if (view.getId() == R.id.approve) {
            // Uploads start only after validation; the actual submit follows from uploadImages or
            // the upload observers.
            if (validateInput()) {
                uploadImages();
            }
        }
    }

    /**
     * Sends the trimmed name, the trimmed card number and both image URLs joined by a comma, e.g.
     * "u1" and "u2" become "u1,u2".
     */
    public final void submitApprove() {

        ApproveInfo approveInfo = new ApproveInfo();

        String isFrontSide = name.getText().toString().trim();

        String cardno2 = cardno.getText().toString().trim();

        String imgCard = frontImageUrl + "," + backImageUrl;

        approveInfo.setTrueName(isFrontSide);
        approveInfo.setCardNo(cardno2);
        approveInfo.setImgCard(imgCard);

        postApproveInfo(approveInfo);

    }

    /**
     * Each side with a pending local path is compressed and uploaded on its own, so the two
     * uploads may finish in either order.
     */
    public final void uploadImages() {

        if (frontImagePath != null) {

            try {
                Tiny.FileCompressOptions bitmapOptions = new Tiny.FileCompressOptions();
                bitmapOptions.config = Bitmap.Config.ARGB_8888;

                FileCompressEngine compressEngine = Tiny.getInstance().source(frontImagePath).asFile();
                compressEngine.withOptions(bitmapOptions);
                // The upload runs whether compression succeeds or not; on failure the original
                // path is kept and uploaded as is.
                compressEngine.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            frontImagePath = outfile;
                        }
                        getViewModel().uploadFrontImage("idcard", frontImagePath);
                    }
                });
            } catch (Exception ex) {
                // If building or starting the compression throws, the uncompressed file is
                // uploaded instead.
                ex.printStackTrace();
                getViewModel().uploadFrontImage("idcard", frontImagePath);
            }


        }


        if (backImagePath != null) {

            try {
                Tiny.FileCompressOptions bitmapOptions = new Tiny.FileCompressOptions();
                bitmapOptions.config = Bitmap.Config.ARGB_8888;

                FileCompressEngine compressEngine = Tiny.getInstance().source(backImagePath).asFile();
                compressEngine.withOptions(bitmapOptions);
                compressEngine.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            backImagePath = outfile;
                        }
                        getViewModel().uploadBackImage("idcard", backImagePath);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                getViewModel().uploadBackImage("idcard", backImagePath);
            }
        }

        // Direct submit happens only when both URLs came from the server and no new photo was
        // picked. A path is cleared once its upload returns a URL, so a later submit reuses that
        // URL instead of uploading again.
        if (!TextUtils.isEmpty(frontImageUrl) && !TextUtils.isEmpty(backImageUrl)) {
            if (frontImagePath == null && backImagePath == null) {
                submitApprove();
            }
        }

    }

    /**
     * The result is delivered through the approveResult observer, not returned here.
     */
    public final void postApproveInfo(ApproveInfo approveInfo) {

        getViewModel().submitApprove(approveInfo);


    }

    /**
     * Creates a new popup each time a side is chosen; its two actions open the album, and
     * onActivityResult treats request codes 1 and 2 as album results.
     */
    public final void initPhotoPicker() {
        photoPicker = new PersonalDataPopup(this, getWindow());
        photoPicker.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onFirstAction() {
                ImagePicker.from(AuthenticationMVVM.this).openAlbum(1);
            }

            @Override
            public void onSecondAction() {
                ImagePicker.from(AuthenticationMVVM.this).openAlbumWithOptions(2, 1);
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure, each showing its own toast: non-empty
     * name and card number, card images, the card number pattern, then IdCardValidator.
     */
    public final boolean validateInput() {

        String isFrontSide = name.getText().toString().trim();

        String cardno2 = cardno.getText().toString().trim();

        if (TextUtils.isEmpty(isFrontSide) || TextUtils.isEmpty(cardno2)) {
            ToastUtil.showToast(getString(R.string.user_approve_check));
            return false;
        }

        // With neither URL, both sides need a new photo; with only one URL, just the missing side
        // needs a photo; with both URLs no image check is made.
        if (TextUtils.isEmpty(frontImageUrl) && TextUtils.isEmpty(backImageUrl)) {
            if (frontImagePath == null || backImagePath == null) {
                ToastUtil.showToast(getString(R.string.user_approve_check_card));
                return false;
            }
        } else if (TextUtils.isEmpty(frontImageUrl)) {
            if (frontImagePath == null) {
                ToastUtil.showToast(getString(R.string.user_approve_check_card));
                return false;
            }
        } else if (TextUtils.isEmpty(backImageUrl)) {
            if (backImagePath == null) {
                ToastUtil.showToast(getString(R.string.user_approve_check_card));
                return false;
            }
        }

        // Accepts 15 characters (14 digits plus one letter or digit) or 18 characters (17 digits
        // plus one letter or digit); for example "11010519491231002X" matches the second form.
        String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

        Matcher matcher = Pattern.compile(regex).matcher(cardno2);
        if (!matcher.matches()) {
            ToastUtil.showToast(getString(R.string.user_approve_check_idcard));
            return false;
        } else {

            // Runs only once the pattern has matched, so the validator always gets a 15- or
            // 18-character string.
            if (!IdCardValidator.isValidIdNumber(cardno2)) {
                ToastUtil.showToast(getString(R.string.user_approve_check_idcard));
                return false;
            }
        }

        return true;

    }

    /**
     * Disables the same eight views that enableFields enables, including the two image views, so
     * no new photo can be picked.
     */
    public final void disableFields() {
        approve.setEnabled(false);
        name.setEnabled(false);
        cardno.setEnabled(false);
        area.setEnabled(false);
        town.setEnabled(false);
        address.setEnabled(false);
        zimg.setEnabled(false);
        bimg.setEnabled(false);

    }

    public final void enableFields() {

        approve.setEnabled(true);
        name.setEnabled(true);
        cardno.setEnabled(true);
        area.setEnabled(true);
        town.setEnabled(true);
        address.setEnabled(true);
        zimg.setEnabled(true);
        bimg.setEnabled(true);

    }

    /**
     * Four observers: approval state refreshes the form, the two upload URLs feed the submit step,
     * and the approve result ends the flow.
     */
    public final void observeViewModel2() {

        getViewModel().observe(getViewModel().approveState, new Observer<ApproveState>() {
            @Override
            public void onChanged(ApproveState approveState) {

                AuthenticationMVVM.this.approveState = approveState;

                init();

            }
        });

        // A null URL is ignored, leaving the path pending so the side is uploaded again on the
        // next submit.
        getViewModel().observe(getViewModel().uploadedFrontUrl, new Observer<String>() {
            @Override
            public void onChanged(String url) {

                if (url != null) {

                    frontImageUrl = url;
                    frontImagePath = null;

                    // When both sides were newly picked, both URLs were cleared, so only the
                    // second upload to finish finds the other URL set and submits.
                    if (backImageUrl != null) {
                        submitApprove();
                    }

                }

            }
        });

        getViewModel().observe(getViewModel().uploadedBackUrl, new Observer<String>() {
            @Override
            public void onChanged(String url) {

                if (url != null) {

                    backImageUrl = url;
                    backImagePath = null;

                    // Mirrors the front-side check, so exactly one of the two callbacks triggers
                    // the submit when both sides are uploaded.
                    if (frontImageUrl != null) {
                        submitApprove();
                    }

                }

            }
        });


        // Any emitted value counts as success; the value itself is not read.
        getViewModel().observe(getViewModel().approveResult, new Observer<Object>() {
            @Override
            public void onChanged(Object approveinfo) {

                // Posts an IdHolder with value 4 on the global bus before the dialog is shown.
                RxBus.getInstance().post(new IdHolder(4));

                // A message-style dialog with only the yes button, so confirming is the only way
                // it finishes the activity.
                ConfirmDialog dialog = new ConfirmDialog(AuthenticationMVVM.this, "资料提交成功，我们将在2个工作\n日内进行审核，请耐心等待");
                dialog.hideNoButton();
                dialog.styleAsMessage();
                dialog.setYesColor(R.color.default_theme_color);

                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        finish();

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                if (!dialog.isShowing())
                    dialog.show();

            }
        });

    }


    /**
     * Replacing a side clears its URL, which forces validateInput to require this path and
     * uploadImages to upload it.
     */
    public final void onPhotoSelected(String path) {

        if (isFrontSide) {
            frontImagePath = path;
            frontImageUrl = null;
            ImageLoader.loadImageRaw(this, path, zimg);
        } else {
            backImagePath = path;
            backImageUrl = null;
            ImageLoader.loadImageRaw(this, path, bimg);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the first selected photo is used; a cancelled pick or an empty list changes
        // nothing.
        if (requestCode == 1 || requestCode == 2) {
            ArrayList<Photo> photos;
            if (resultCode == RESULT_OK) {
                // Reads the photo list from the "keyOfEasyPhotosResult" extra, which is the key
                // the EasyPhotos album result uses.
                photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (null != photos && photos.size() > 0) {
                    onPhotoSelected(photos.get(0).path);
                }
            }
        }

        // A residence result replaces residenceArea and shows the names joined by hyphens, e.g.
        // "A", "B" and "C" give "A-B-C".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            residenceArea = data.getParcelableExtra("addressInfo");
            String city = String.format("%s-%s-%s",
                    residenceArea.province.getName(),
                    residenceArea.city.getName(),
                    residenceArea.district.getName());
            area.setText(city);
        }

        // A town result uses only the street part of the returned area.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            townArea = data.getParcelableExtra("addressInfo");
            String city = String.format("%s",
                    townArea.street.getName());
            town.setText(city);
        }


    }
}
