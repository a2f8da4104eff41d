/*
 * Lets the user write a remark and attach up to three images, then posts them as a guestbook
 * message for the refund id passed in under the extra "refundid". Tapping the grid cell after the
 * last image asks for camera and storage permission and opens a camera/album popup. Tapping an
 * image opens a gallery screen that can return an edited list. Results arrive in onActivityResult
 * under request codes 2 (album), 4 (camera) and 6 (gallery), each updating selectedFiles, the
 * adapter and the count label. Submitting checks the remark, uploads any images, joins their URLs
 * and posts with request code 2. OnMessageResponse then closes the screen with RESULT_OK.
 */
package com.shop.app.merchants.merchants.ui;

import app.util.media.ImagePicker;
import app.util2.CommonUtils;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;
import app.merchants.adapter.PublishedGridAdapter;
import app.merchants.api.ApiUrls;

import app.ui.base.PermissionCallback;
import com.zhihu.matisse.Matisse;
import mall.module.shop.merchants.DialogStyles;
import mall.module.shop.merchants.IdRes;
import mall.module.shop.merchants.LayoutRes;
import mall.module.shop.merchants.StringRes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 留言描述
 */
public class StayWord extends BaseActivity implements View.OnClickListener, BusinessResponse {

    /**
     * Requested before the photo popup opens, since both the camera and saving the captured JPEG
     * need them.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public PopupWindow popupWindow;
    /**
     * Holds the launching intent while initData reads the refund id, then is reused for each
     * gallery intent.
     */
    public Intent galleryIntent;
    public PublishedGridAdapter adapter = null;
    public NoScrollGridView gridView;
    public EditText remarkEditText;
    /**
     * The adapter is built on this same list, so every add, clear or replace here must be followed
     * by notifyDataSetChanged to refresh the grid.
     */
    public List<LocalFile> selectedFiles = new ArrayList<LocalFile>();
    public TextView imgNumView;
    public TextView contentNumView;
    public OkHttps okHttps;
    /**
     * Sent as refund_id with the message; without it the activity finishes in initData.
     */
    public String refundId;

	@Override
	public void initViews() {
		super.initViews();
		
        TitleBarView titleBarView = (TitleBarView) findViewById(IdRes.title_bar);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        gridView = (NoScrollGridView) findViewById(IdRes.gridviewimg);
        findViewById(IdRes.tijiaoButton).setOnClickListener(this);
        remarkEditText = (EditText) findViewById(IdRes.shuomingEditText);
        contentNumView = (TextView) findViewById(IdRes.content_num);
        imgNumView = (TextView) findViewById(IdRes.img_num);
        remarkEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so leading and trailing spaces are not shown; for
                // example, "  ab " displays 2/200.
                String text = remarkEditText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    contentNumView.setText("0/200");
                } else {
                    contentNumView.setText(text.trim().length() + "/200");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

	@Override
	public void initData() {
		super.initData();
		
		galleryIntent = getIntent();
		refundId = galleryIntent.getStringExtra("refundid");
		
		// Returns before the adapter and okHttps are created, so none of the later handlers run
		// for a missing id.
		if(TextUtils.isEmpty(refundId)){
			finish();
			return;
		}
		adapter = new PublishedGridAdapter(this, selectedFiles);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// A position equal to the list size is the cell after the last image and is
				// treated as the add action; any smaller position is an existing image.
				if (position == selectedFiles.size()) {
					requestRuntimePermisssions(permissions, new PermissionCallback() {
						@Override
						public void onGranted() {
							// The three-image limit is checked again after permission is granted,
							// because the popup itself does not check it.
							if (selectedFiles.size() >= 3) {
								showMessage(getString(StringRes.merchants_string_8));
								return;
							}
							showPhotoPopupWindow();
						}

						@Override
						public void onDenied(List<String> deniedPermission) {

						}
					});
				} else {
					// Opens the gallery on the tapped image with the whole list; on RESULT_OK,
					// request code 6 replaces selectedFiles with the list it returns.
					galleryIntent = ActivityRouter.getIntent(StayWord.this,
							"common.app.my.GalleryActivity");
					galleryIntent.putExtra("position", "1");
					galleryIntent.putExtra("ID", position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", (Serializable) selectedFiles);
					galleryIntent.putExtras(bundle);
					startActivityForResult(galleryIntent, 6);
				}
			}
		});
        // Created only after the refund id check, and registered so that post responses reach
        // OnMessageResponse.
        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
        			
	}

	@Override
    public void OnMessageResponse(int resquestCode, String json) {
        // Code 2 matches the request code passed to httppost in submitRefund; any non-empty body
        // is treated as success.
        if (resquestCode == 2) {
            if(!TextUtils.isEmpty(json)){
                showMessage("操作成功！");
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_stayword);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 2 from ImagePicker's pickAllMedia, 4 from the camera intent, 6 from the
        // gallery screen.
        switch (requestCode) {
            case 2:
                // 相册图片返回
                if (data != null) {
                    // Each picked Uri is resolved to a file path, and that path is used as both
                    // the original and the thumbnail.
                    List<Uri> resultList = Matisse.obtainResult(data);
                    for (int i = 0; i < resultList.size(); i++) {
                        Uri uri = resultList.get(i);
                        LocalFile file = new LocalFile();
                        file.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
                        file.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
                        selectedFiles.add(file);
                    }
                    imgNumView.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;
            case 4:
                // 相机图片返回
                if (selectedFiles.size() <= 3 && resultCode == RESULT_OK) {
                    String filename = String.valueOf(System.currentTimeMillis());
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    ImageFiles.saveJpegNamed(bitmap, filename);
                    LocalFile file = new LocalFile();
                    file.setOriginalUri(ImageFiles.saveDir + filename + ".jpg");
                    file.setIshttp(false);
                    // The saved file's length in bytes is stored as a string size.
                    long fileLength = new File(file.getOriginalUri()).length();
                    file.setSize(String.valueOf(fileLength));
                    selectedFiles.add(file);
                    imgNumView.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;
            case 6:
                // The gallery may have removed images, so the list is cleared and refilled rather
                // than appended to.
                if (RESULT_OK == resultCode) {
                    selectedFiles.clear();
                    selectedFiles.addAll((Collection<? extends LocalFile>) data.getSerializableExtra("list"));
                    imgNumView.setText(selectedFiles.size() + "/3");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Camera button: refuses at three images, otherwise launches the capture intent with code
        // 4 and closes the popup.
        if (id == IdRes.btn1) {
            if (selectedFiles.size() >= 3) {
                showMessage(getString(StringRes.merchants_string_9));
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 4);
            popupWindow.dismiss();

        } else if (id == IdRes.btn2) {
            if (selectedFiles.size() >= 3) {
                showMessage(getString(StringRes.merchants_string_10));
                return;
            }
            popupWindow.dismiss();
            // Asks for only the remaining slots; for example, with one image selected, up to two
            // more can be picked.
            ImagePicker.from(this)
                    .pickAllMedia(2, 3 - selectedFiles.size());

        } else if (id == IdRes.btn_cancel) {
            popupWindow.dismiss();
        } else if (id == IdRes.tijiaoButton) {
            if(validateRemark()){
                uploadPicturesAndSubmit();
            }
        }
    }

    /**
     * Posts the remark with request code 2; when pictures is empty or null, the pics parameter is
     * left out entirely.
     */
    public final void submitRefund(String pictures){
        if(TextUtils.isEmpty(pictures)){
            String[] paramNames = {"refund_id","remark"};
            String[] paramValue = {refundId,remarkEditText.getText().toString()};

            okHttps.httppost(ApiUrls.refundGuestbookUrl,
                    okHttps.getCanshuPaixu(paramNames, paramValue), true, 2);
        }else{
            String[] paramNames = {"refund_id","remark", "pics"};
            String[] paramValue = {refundId,remarkEditText.getText().toString(), pictures};

            okHttps.httppost(ApiUrls.refundGuestbookUrl,
                    okHttps.getCanshuPaixu(paramNames, paramValue), true, 2);
        }
    }

    /**
     * Rejects a remark that is blank after trimming and shows a message; only a true result lets
     * submission proceed.
     */
    public final boolean validateRemark() {
        if (TextUtils.isEmpty(remarkEditText.getText().toString().trim())) {
            showMessage("说明不能为空！");
            return false;
        }
        return true;
    }

    /**
     * Dims the activity window to half alpha while the bottom popup is shown; the dismiss listener
     * restores full alpha. A transparent background is set on the popup.
     */
    public final void showPhotoPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                LayoutRes.personaldata_pop, null);

        contentView.findViewById(IdRes.btn1).setOnClickListener(this);

        contentView.findViewById(IdRes.btn2).setOnClickListener(this);

        contentView.findViewById(IdRes.btn_cancel).setOnClickListener(this);

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(DialogStyles.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CommonUtils.setWindowAlpha(1f, getWindow());
                    }
                });
    }

    //上传图片后提交留言
    public final void uploadPicturesAndSubmit(){
        // Collects each selected image's original path for upload.
        final List<String> fileList = new ArrayList<String>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            fileList.add(selectedFiles.get(i).getOriginalUri());
        }
        if(fileList.size()>0){
            ImageFiles.uploadFiles(this, "feedback",fileList ,new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> fileUrlList) {
                    // Joins the uploaded URLs with commas and then cuts the trailing one; for
                    // example, ["a","b"] gives "a,b," and then "a,b".
                    String fileUrls = "";
                    for(int i=0;i<fileUrlList.size();i++){
                        fileUrls += fileUrlList.get(i) + ",";
                    }
                    fileUrls = fileUrls.substring(0,fileUrls.length()-1);
                    submitRefund(fileUrls);
                }
            });

        } else {
            // With no images there is nothing to upload, so the remark is posted straight away
            // without pics.
            submitRefund(null);
        }
    }
}
