/*
 * Lets a merchant refuse a refund request by choosing a reason, writing a description and
 * attaching up to three photos, then posting the refusal. initData reads the refund id, wires the
 * photo grid and requests the list of refuse reasons. onClick routes the reason, photo and submit
 * taps. Photos from the camera, the picker or the gallery screen all land in selectedFiles, which
 * the grid adapter shares. On submit, the form is checked, the photos are uploaded, and
 * submitRefund posts their joined URLs. OnMessageResponse then closes the screen with RESULT_OK
 * once the post succeeds.
 */
package com.shop.app.merchants.merchants.ui;

import app.modules.merchants.base.DialogStyles;
import app.modules.merchants.base.IdRes;
import app.modules.merchants.base.LayoutRes;
import app.modules.merchants.base.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.PublishedGridAdapter;
import app.merchants.adapter.RefuseAdapter;
import app.util.media.ImagePicker;
import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;
import app.share.DialogHolder;

import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.RefuseBean;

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
import java.util.List;

/**
 * Every network reply arrives in OnMessageResponse as an int tag: 3 for the reason list and 2 for
 * the refusal post.
 */
@SuppressWarnings("ALL")
public class Refuse extends BaseActivity implements OnClickListener,
        BusinessResponse {
    public NoScrollGridView gridView;
    public TitleBarView titleBar;
    public EditText descriptionEdit;
    public PopupWindow popupWindow;
    /**
     * These are requested at runtime before the camera/album popup opens; a denial leaves the
     * popup closed.
     */
    public String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PublishedGridAdapter imageAdapter = null;
    /**
     * The grid adapter holds this same list instance, so every add, clear or replace must be
     * followed by notifyDataSetChanged. The three-photo cap is enforced by the tap handlers, not
     * by the list.
     */
    public List<LocalFile> selectedFiles = new ArrayList<LocalFile>();
    public OkHttps okHttps;
    /**
     * This is required; initData finishes the activity when the extra is missing or empty.
     */
    public String refundId;
    public Intent refundIntent;
    public TextView reasonText;
    /**
     * This stays empty until a reason is picked in showReasonPicker, and validateForm refuses to
     * submit while it is empty.
     */
    public String reasonId = "";
    /**
     * This is null until the tag 3 reply is parsed, and taps on the reason text are ignored until
     * then.
     */
    public List<RefuseBean> refuseBeans;
    /**
     * This chooses which refusal endpoint submitRefund posts to.
     */
    public boolean hasGoodsReturn;

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(IdRes.title_bar);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {
            }

            @Override
            public void leftClick() {
                finish();
            }
        });
        gridView = (NoScrollGridView) findViewById(IdRes.gridviewimg);
        findViewById(IdRes.tijiaoButton).setOnClickListener(this);
        reasonText = (TextView) findViewById(IdRes.yuanyinTextView);
        descriptionEdit = (EditText) findViewById(IdRes.shuomingEditText);
        reasonText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        refundIntent = getIntent();
        refundId = refundIntent.getStringExtra("refundid");
        hasGoodsReturn = refundIntent.getBooleanExtra("has_goods_return", false);
        // Finishing early skips the adapter, listener and network setup, so nothing below runs
        // without a refund id.
        if (TextUtils.isEmpty(refundId)){
            finish();
            return;
        }
        // initData uses gridView here, so initViews must already have found it.
        imageAdapter = new PublishedGridAdapter(this, selectedFiles);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    final int position, long arg3) {
                // An index equal to the list size is the cell after the last photo, treated as
                // "add". For example, with two photos, position 2 asks for permissions and opens
                // the popup, while positions 0 and 1 open the gallery screen.
                if (position == selectedFiles.size()) {
                    requestRuntimePermisssions(permissions,new PermissionCallback(){

                        @Override
                        public void onGranted() {
                            // The cap is checked again after permission, because the grant
                            // callback runs later than the tap.
                            if (selectedFiles.size() >= 3) {
                                showMessage(getString(StringRes.merchants_string_5));
                            } else {
                                showPhotoPopup();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {

                        }
                    });

                } else {
                    // This opens the gallery with the whole list and the tapped index under
                    // request code 6. The list it returns replaces selectedFiles in
                    // onActivityResult.
                    refundIntent = ActivityRouter.getIntent(Refuse.this,
                            "common.app.my.GalleryActivity");
                    refundIntent.putExtra("position", "1");
                    refundIntent.putExtra("ID", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) selectedFiles);
                    refundIntent.putExtras(bundle);
                    startActivityForResult(refundIntent, 6);
                }

            }
        });
        okHttps = new OkHttps(this);
        // The listener is registered before the first request so that the reason-list reply
        // reaches OnMessageResponse.
        okHttps.addResponseListener(Refuse.this);
        loadRefuseReasons();
    }

    public final void loadRefuseReasons(){
        String[] names=new String[] { "step"};
        String[] values=new String[] { "refuse_refund"};
        // Tag 3 marks this reply as the reason list, so OnMessageResponse parses it into
        // refuseBeans.
        okHttps.httppost(ApiUrls.refundRefuseReasonUrl, okHttps.getCanshuPaixu(names, values), true, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    final Intent data) {
        // Request codes: 4 is the camera capture, 2 is the media picker, and 6 is the gallery
        // screen.
        switch (requestCode) {
            case 4:
                if (selectedFiles.size() <= 3) {
                    if (resultCode == RESULT_OK) {
                        String time = String.valueOf(System
                                .currentTimeMillis());
                        Bundle mExtras = data.getExtras();
                        // The camera returns only a bitmap in the "data" extra. It is saved as a
                        // JPEG named by the current millis, and the stored path is rebuilt from
                        // that same timestamp.
                        Bitmap mImageBitmap = (Bitmap) mExtras.get("data");
                        ImageFiles.saveJpegNamed(mImageBitmap, time);
                        LocalFile item = new LocalFile();
                        item.setOriginalUri(ImageFiles.saveDir + time + ".jpg");
                        item.setIshttp(false);
                        File file = new File(item.getOriginalUri());
                        // The size is kept as a string of the saved file's byte length.
                        item.setSize("" + file.length());
                        selectedFiles.add(item);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:// 相册
                // A null intent means the picker was cancelled. Each chosen Uri is resolved to a
                // file path, which serves as both the original and the thumbnail.
                if (data != null) {
                    List<Uri> result = Matisse.obtainResult(data);
                    for (int i = 0; i < result.size(); i++) {
                        Uri uri = result.get(i);
                        LocalFile item = new LocalFile();
                        item.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
                        item.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
                        selectedFiles.add(item);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    selectedFiles.clear();
                    // The gallery screen may have removed photos, so its returned list replaces
                    // the current one entirely instead of being merged in.
                    selectedFiles.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_refuse);
    }


    public final boolean validateForm() {
        // The description is trimmed first, so whitespace-only text counts as empty. The
        // description is checked before the reason, so only the first problem is shown.
        if (TextUtils.isEmpty(descriptionEdit.getText().toString().trim())) {
            showMessage("说明不能为空！");
            return false;
        }
        if (TextUtils.isEmpty(reasonId)){
            showMessage("请选择原因！");
            return false;
        }
        return true;
    }

    public final void submitRefund(String imgs) {
        // Names and values are parallel arrays, so their order must match. pics is either a
        // comma-joined list of uploaded URLs or an empty string.
        String[] names = new String[]{"refund_id", "reason", "remark", "pics"};
        String[] values = new String[]{refundId, reasonId, descriptionEdit.getText().toString(), imgs};
        // When goods are returned, the refusal goes to refundRefuseUrl; otherwise it goes to
        // refundRefuseConfirmUrl. Both replies use tag 2.
        if (hasGoodsReturn){
            okHttps.httppost(ApiUrls.refundRefuseUrl, okHttps.getCanshuPaixu(names, values), true, 2);
        }else {
            okHttps.httppost(ApiUrls.refundRefuseConfirmUrl, okHttps.getCanshuPaixu(names, values), true, 2);
        }
    }

    @Override
    public void OnMessageResponse(int url, String jo) {
        // The int passed here is the request tag given to httppost, not a URL. Empty replies are
        // ignored in every case.
        switch (url) {
            case 1:
                if (!TextUtils.isEmpty(jo)) {
                    List<String> files= okHttps.getGson().fromJson(jo, new TypeToken<List<String>>() {
                    }.getType());
                    String imgs="";
                    for (int i=0;i<files.size();i++){
                        imgs=imgs+files.get(i)+",";
                    }
                    // The trailing comma is cut off. For example, ["a","b"] builds "a,b," and
                    // becomes "a,b".
                    imgs=imgs.substring(0,imgs.length()-1);
                    submitRefund(imgs);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(jo)) {
                    showMessage("操作成功！");
                    // RESULT_OK with an empty intent tells the opening screen that the refusal
                    // went through.
                    setResult(RESULT_OK,new Intent());
                    finish();
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(jo)) {
                    // The parsed list is kept for showReasonPicker, which marks the selected item
                    // on these same objects.
                    refuseBeans = okHttps.getGson().fromJson(jo, new TypeToken<List<RefuseBean>>() {
                    }.getType());
                }
                break;
        }
    }

    public final void showPhotoPopup() {
        View view = LayoutInflater.from(this).inflate(
                LayoutRes.personaldata_pop, null);
        View btnBack = view.findViewById(IdRes.btn_cancel);
        View btn1 = view.findViewById(IdRes.btn1);
        View btn2 = view.findViewById(IdRes.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The true argument makes the
        // popup focusable.
        popupWindow = new PopupWindow(view, -1, -2, true);
        popupWindow.setAnimationStyle(DialogStyles.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#00000000")));
        // The activity window is dimmed to half alpha while the popup is shown, and the dismiss
        // listener restores it to 1.
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1f, getWindow());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.btn1) {
            // No more than three photos are allowed, so a fourth camera shot is refused before the
            // camera opens.
            if (selectedFiles.size() >= 3) {
                showMessage(getString(StringRes.merchants_string_6));
            } else {
                Intent captureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(captureIntent, 4);
                popupWindow.dismiss();
            }

        } else if (id == IdRes.btn2) {
            if (selectedFiles.size() >= 3) {
                showMessage(getString(StringRes.merchants_string_7));
            } else {
                popupWindow.dismiss();
                // Only the remaining slots are offered. For example, with one photo already
                // chosen, the picker allows up to 2 more, and its result comes back under request
                // code 2.
                ImagePicker.from(this)
                        .pickAllMedia(2, 3 - selectedFiles.size());
            }
        } else if (id == IdRes.btn_cancel) {
            popupWindow.dismiss();
        }  else if (id == IdRes.tijiaoButton) {
            if (validateForm()) {
                // Nothing is uploaded unless both the description and the reason are present.
                uploadImagesAndSubmit();
            }
        }else if (id==IdRes.yuanyinTextView){
            // Taps before the reason list has loaded do nothing.
            if (refuseBeans!=null){
                showReasonPicker();
            }
        }

    }
    public final void uploadImagesAndSubmit(){
        // Only the original paths are sent, in list order.
        List<String> filePaths=new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            filePaths.add(selectedFiles.get(i).getOriginalUri());
        }
        // With no photos, the upload is skipped and the refusal is posted with an empty pics
        // value.
        if (filePaths.size()>0){
            ImageFiles.uploadFiles(this, "reject", filePaths, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> jsonArray) {
                    String imgs="";
                    for (int i=0;i<jsonArray.size();i++){
                        imgs=imgs+jsonArray.get(i)+",";
                    }
                    // The returned URLs are joined with commas, as in OnMessageResponse, before
                    // they are handed to submitRefund.
                    imgs=imgs.substring(0,imgs.length()-1);
                    submitRefund(imgs);
                }
            });
        }else {
            submitRefund("");
        }
    }
    public final void showReasonPicker() {
        final View view = LayoutInflater.from(this).inflate(LayoutRes.money_hisoty_filter_list, null);
        final DialogHolder dialogHolder = new DialogHolder(this, view, "");
        dialogHolder.show();
        ListView lv_mo_history = (ListView) view.findViewById(IdRes.listview);
        RefuseAdapter refuseAdapter = new RefuseAdapter(this, refuseBeans);
        lv_mo_history.setAdapter(refuseAdapter);
        lv_mo_history.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Selection is single: every flag is cleared before the tapped item is marked, so
                // the adapter shows one chosen reason.
                for (int i = 0; i < refuseBeans.size(); i++) {
                    refuseBeans.get(i).setSelect(false);
                }
                refuseBeans.get(position).setSelect(true);
                reasonText.setText(refuseBeans.get(position).getItem());
                // This id is what submitRefund sends as "reason", and setting it also lets
                // validateForm pass.
                reasonId=refuseBeans.get(position).getId();
                dialogHolder.dismiss();
            }
        });

    }
}
