/*
 * Composes and publishes a post that is either a shared link, one video, a set of images or plain
 * text. initData reads the launch extras to pick the mode, and the title bar's right click sends
 * the post down the matching path. A share goes straight to submitDynamic. A video is uploaded
 * through OkHttps, and its reply arrives in OnMessageResponse before publishVideo runs. Images are
 * compressed when needed, uploaded, and then passed to publishVideo. The request codes in
 * onActivityResult fill the shared fields for location, reminders, visibility and media that every
 * path sends, and observePublishResult closes the page on success.
 */
package com.app.my.publishdynamic;

import app.share.ConfirmDialog;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.util.media.ImagePicker;
import app.util2.CommonUtils;
import app.util2.ImageCompressor;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;
import app.region.adapter.ImageGridAdapter;
import app.file.FileUtils;
import app.share.qr.QrCodeUtils;

import androidx.lifecycle.Observer;
import app.emoji.EmojiUtils;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.my.FriendData;
import com.app.my.Whosee;
import com.app.my.beans.VideoBean;
import com.app.my.dynamic.MyDynamic;
import com.app.my.publishdynamic.viewmodel.PublicDynamicViewModel;
import com.app.my.recording.VideoPreviewActivity;
import com.app.my.view.EmojiEditText;
import com.jinxiufeiyi.app.R;

import common.app.mall.MapActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.Common;
import common.app.model.net.okhttps.OkHttps;
import common.app.mvvm.base.BaseActivity;
import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Publish extends BaseActivity<PublicDynamicViewModel> implements BusinessResponse, View.OnClickListener{
    public TitleBarView titleBar;
    public NoScrollGridView imageGrid;

    //添加图片
    public ImageGridAdapter imageAdapter = null;
    public RelativeLayout videoLayout;

    //添加相册，拍照的pop
    public PopupWindow popupWindow;
    public ImageView previewImage;
    public Intent intent;
    public String videoPath = "";
    public EmojiEditText contentEdit;
    public File videoFile;
    public TextView locationText,reminderText,whoText,optionText,shareText;
    public String shareContent = "";   //分享出来的内容
    public List<String> imageList;     //分享出来的图片  
    public RelativeLayout shareLayout;
    public ImageView shareImage;
    public String shareUrl;    //分享出来的连接

    /**
     * Set only by the visibility result (request code 5): choice 1 maps to "0", 2 to "1", 3 to "2"
     * and 4 to "3".
     */
    public String publishType = "0";  //谁可以看的类型
    /**
     * "0" means no location; it is restored whenever the map screen returns without an OK result.
     */
    public String location = "0";      //位置分享
    /**
     * "0" means nobody is reminded; otherwise it holds the comma-separated list returned for
     * request code 3.
     */
    public String reminderData = "0";    //提醒谁看
    /**
     * Comma-separated list from the visibility screen, updated only for choices 3 and 4 and only
     * when that list is non-empty.
     */
    public String whoData = "";     //谁可以看
    public String[] permissions = {"android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE"};
    public OkHttps okHttps;
    /**
     * In share mode this holds the first share image with the Common.IMGURl prefix stripped. In
     * image mode the upload callback rebuilds it as a comma-joined URL list.
     */
    public String imageUrls = "";
    /**
     * The same list instance is given to ImageGridAdapter and to GalleryActivity, so every change
     * is followed by notifyDataSetChanged.
     */
    public List<LocalFile> selectedFiles = new ArrayList<>();
    /**
     * Set by the title bar's right click. It is cleared by the video reply, by the image upload's
     * onFinish, and by any publish result.
     */
    public boolean submitting = false; // 防重复提交标志

    @Override
    public void OnMessageResponse(int taskId, String result) {
        switch (taskId) {
            case 1:   //上传视频
                submitting = false;
                if(result!=null){
                    // The upload reply is mapped to a VideoBean, and publishVideo takes the video
                    // URL and cover image from it.
                    VideoBean videoBean = okHttps.getGson().fromJson(result,new TypeToken<VideoBean>(){}.getType());
                    publishVideo(EmojiUtils.encodeEmojis(contentEdit.getText().toString()),"",videoBean);
                }
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_publishs;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        imageGrid = (NoScrollGridView) findViewById(R.id.gridviewimg);
        findViewById(R.id.shuikeyikan).setOnClickListener(this);
        findViewById(R.id.suozaiweizhi).setOnClickListener(this);
        findViewById(R.id.tixingshuikan).setOnClickListener(this);
        videoLayout = (RelativeLayout) findViewById(R.id.voidview);
        previewImage = (ImageView) findViewById(R.id.imageView_show);
        contentEdit = (EmojiEditText) findViewById(com.mobile.auth.R.id.content);
        locationText = (TextView) findViewById(R.id.weizhi);
        reminderText = (TextView) findViewById(R.id.tixing);
        whoText = (TextView) findViewById(R.id.who);
        optionText = (TextView) findViewById(R.id.xuanxiang);
        shareLayout = (RelativeLayout) findViewById(R.id.shareview);
        shareImage = (ImageView) findViewById(R.id.shareimg);
        shareText = (TextView) findViewById(R.id.sharetext);
    }

    /**
     * 发表分享类动态（类型 "1"）
     * @param content   编码后的动态内容
     * @param image     图片 URL 列表（逗号分隔）
     * @param video     视频 URL
     * @param shareInfo 分享信息（JSON）
     */
    public final void submitDynamic(String content, String image, String video, String shareInfo) {
        // Share posts use type "1" and pass the location, visibility and reminder fields as they
        // stand at the moment of submission.
        getViewModel().publishDynamic("1", content, image, video, shareInfo,
                location, publishType, whoData, reminderData);
    }

    @Override
    public void initData() {
        super.initData();
        observePublishResult();
        intent = getIntent();
        if(intent!=null){
            videoPath = intent.getExtras().getString("path","");
            shareContent = intent.getExtras().getString("sharetext","");
            shareUrl = intent.getExtras().getString("shareurl","");
            imageList = intent.getStringArrayListExtra("imglist");
        }

        //判断是分享还是视频还是图片
        if ("".equals(shareContent)){
            if (!"".equals(videoPath)){
                showVideoPreview();
            }else {

                imageGrid.setVisibility(View.VISIBLE);
                imageAdapter = new ImageGridAdapter(this,selectedFiles);
                imageGrid.setAdapter(imageAdapter);
                imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap on the position equal to the list size, the cell after the last
                        // file, asks for camera and storage permissions and then opens the picker
                        // popup. A denial does nothing.
                        if (position == selectedFiles.size()){
                            requestRuntimePermisssions(permissions, new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    showPopupWindow();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {

                                }
                            });
                        }else {

                            // Any other cell opens GalleryActivity on that index with the whole
                            // list; its result under request code 6 replaces selectedFiles.
                            Intent intent = new Intent(Publish.this, GalleryActivity.class);
                            intent.putExtra("position", "1");
                            intent.putExtra("ID", position);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", (Serializable) selectedFiles);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 6);
                        }
                    }
                });
            }
        }else {
            shareLayout.setVisibility(View.VISIBLE);
            showShareView(shareContent,imageList);
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                // The back arrow asks for confirmation in the same way as the system back key.
                showExitDialog();

            }
            @Override
            public void rightClick() {
                //防重复提交
                if (submitting) return;
                submitting = true;
                //判断是分享还是视频还是图片
                if (!"".equals(shareContent)){
                    // The share payload carries the stripped image path, the shared text and the
                    // link under the keys image_url, head and url.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("image_url",imageUrls);
                        object.put("head",shareContent);
                        object.put("url",shareUrl);
                    } catch (JSONException e) {
                        // A JSONException is only logged; whatever keys were already written are
                        // still submitted.
                        e.printStackTrace();
                    }
                    submitDynamic(EmojiUtils.encodeEmojis(contentEdit.getText().toString()),
                            "", "", object.toString());
                }else {
                    if (!"".equals(videoPath)){//视频
                        // Video publishing is asynchronous: the upload result comes back through
                        // OnMessageResponse, which then calls publishVideo.
                        uploadVideo();

                    }else {//图片

                        if (selectedFiles.size() > 0) {
                            uploadImages();

                        } else {//文字
                            // With no media, a plain text post goes through publishVideo with an
                            // empty image string and no video bean.
                            publishVideo(EmojiUtils.encodeEmojis(contentEdit.getText().toString()),
                                    "", null);
                        }
                    }
                }
            }
        });

        // The client is created at the end of initData and registered with this activity as
        // listener; uploadVideo depends on it already existing when the user taps submit.
        okHttps = new OkHttps(this);
        okHttps.addResponseListener(this);
    }

    /**
     * 发表动态（类型 "0"），可带图片或视频
     * @param content 编码后的动态内容
     * @param image   图片 URL 列表（逗号分隔）
     * @param bean    上传后的视频信息，可为 null
     */
    public final void publishVideo(String content, String image, VideoBean bean) {
        // Posts use type "0". A null bean sends empty video and cover values; otherwise the cover
        // image path is expanded by ImageLoader.toFullUrlSafe.
        getViewModel().publishDynamic("0",
                content,
                image,
                bean == null ? "" : bean.getVideo(),
                bean == null ? "" : ImageLoader.toFullUrlSafe(bean.getImage()),
                location, publishType, whoData, reminderData);
    }

    /**
     * 上传视频文件到服务器，成功后自动调用后续发表逻辑
     */
    public final void uploadVideo() {
        // The form fields are sent as formname=file and type=v_collect. Task id 1 routes the reply
        // to OnMessageResponse, and videoFile must already have been set by showVideoPreview.
        String[] formnames = {"formname", "type"};
        String[] values = {"file", "v_collect"};
        okHttps.setProgressDialogTitle("视频上传中...");
        okHttps.postAsynFile(Common.UPLOADVIDEO,
                okHttps.getCanshuPaixu(formnames, values), videoFile, true, 1);
    }

    /**
     * 若选本地图片过大（>2MB）则压缩后上传，成功后触发发表
     */
    public final void uploadImages() {
        // A file whose recorded size is under 2 * 1024 * 1024 = 2,097,152 bytes is uploaded from
        // its original path. Everything else, including files with no size such as gallery picks,
        // is compressed and saved as a JPEG. For example, index 2 becomes the current timestamp
        // followed by "2.jpg" in ImageFiles.saveDir.
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            LocalFile localFile = selectedFiles.get(i);
            if (localFile != null
                    && !TextUtils.isEmpty(localFile.getSize())
                    && Integer.parseInt(localFile.getSize()) < 2 * 1024 * 1024) {
                imagePaths.add(localFile.getOriginalUri());
            } else {
                String fileName = CommonUtils.getCurrentTimestamp() + i;
                ImageFiles.saveJpegNamed(
                        ImageCompressor.compressToLimit(localFile.getBitmap()), fileName);
                imagePaths.add(ImageFiles.saveDir + fileName + ".jpg");
            }
        }
        if (!imagePaths.isEmpty()) {
            ImageFiles.uploadFiles(this, "product", imagePaths, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> imageUrlResults) {
                    // URLs are joined with a trailing comma, and the last character is then cut.
                    // For example, ["a","b"] becomes "a,b," and then "a,b".
                    imageUrls = "";
                    for (int i = 0; i < imageUrlResults.size(); i++) {
                        imageUrls += imageUrlResults.get(i) + ",";
                    }
                    String formattedUrls = imageUrls.substring(0, imageUrls.length() - 1);
                    publishVideo(EmojiUtils.encodeEmojis(contentEdit.getText().toString()), formattedUrls, null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish clears the flag whatever the upload outcome, so a failed upload
                    // lets the user submit again.
                    submitting = false;
                }
            });
        }
    }

    public void observePublishResult() {
        // Any emitted value clears the submit flag. True shows a toast, tells MyDynamic to refresh
        // when it resumes and closes this page; false keeps the page open for another try.
        getViewModel().observe(getViewModel().publishDynamicLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                submitting = false;
                if (aBoolean) {
                    ToastUtil.showToast("发表成功！");
                    MyDynamic.refreshOnResume = true;
                    finish();
                }
            }
        });
    }

    public final void showVideoPreview() {
        // Does nothing for an empty path. getFrameAtTime with no time argument lets the retriever
        // pick a representative frame for the thumbnail. Tapping the thumbnail opens the player,
        // and videoFile is set here for uploadVideo.
        if(TextUtils.isEmpty(videoPath))
            return;
        videoLayout.setVisibility(View.VISIBLE);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();  //根据文件路径获取缩略图
        mmr.setDataSource(videoPath);
        Bitmap bitmap = mmr.getFrameAtTime();
        previewImage.setImageBitmap(bitmap);
        previewImage.setOnClickListener(this);
        videoFile = new File(videoPath);

    }

    public final void showPopupWindow(){
        // The three popup buttons are handled in onClick. The window is dimmed to half opacity
        // while the popup shows, and the dismiss listener restores full opacity.
        View view = LayoutInflater.from(Publish.this).inflate(R.layout.personaldata_pop,null);
        View btn1 = view.findViewById(R.id.btn1);
        View btn2 = view.findViewById(R.id.btn2);
        View btnCancel = view.findViewById(R.id.btn_cancel);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f,getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f,getWindow());
            }
        });

    }

    public final void showShareView(String content, List<String> list){
        // Only the first image is shown and sent. Removing the Common.IMGURl prefix sends a
        // relative path. With an empty list, imageUrls stays as it was.
        shareText.setText(content);
        if (list.size() >0){
            ImageLoader.loadImageWithDefaults(this, list.get(0), shareImage);
            imageUrls = list.get(0);
        }
        imageUrls = imageUrls.replace(Common.IMGURl,"");
        shareLayout.setOnClickListener(this);
    }

    public final void showExitDialog() {
        // Confirming discards the draft by finishing the activity; cancelling only closes the
        // dialog.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.exchange_cancel_alert));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                Publish.this.finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1://位置分享
                // Any non-OK return clears a previously chosen location.
                if (-1 == resultCode && data != null) {
                    location = data.getStringExtra("address");
                    locationText.setText(location);
                } else {
                    location = "0";
                    locationText.setText("");
                }
                break;
            case 2:
                if(data!=null){
                    // Picked files are split by suffix into videos and images. A pick that mixes
                    // both, or that adds a video to existing images or images to an existing
                    // video, is rejected with a toast.
                    List<Uri> list = Matisse.obtainResult(data);
                    List<LocalFile> localFiles = new ArrayList();
                    List<String> videoFiles =new ArrayList();
                    for (int i=0;i<list.size();i++){
                        Uri uri = list.get(i);
                        try {
                            String path = ImagePicker.getRealPathFromUri(uri);
                            if(FileUtils.hasSuffix(path,new String[]{"wmv","rmvb","avi","mp4"})){
                                videoFiles.add(path);
                            }else {
                                LocalFile localFile = new LocalFile();
                                localFile.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
                                localFile.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
                                localFiles.add(localFile);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if(videoFiles.size()>0&&localFiles.size()>0){
                        ToastUtil.showToast("不支持视频和图片同时发布");
                        return;
                    }
                    if(videoFiles.size()>0){
                        if(selectedFiles.size()>0){
                            ToastUtil.showToast("不支持视频和图片同时发布");
                            return;
                        }
                        if(videoFiles.size()==1){
                            // Integer division truncates. A file of 11,000,000 bytes gives 10742
                            // KB and then 10 MB, so it passes; only a file of 11 MB or more is
                            // rejected.
                            if(new File(videoFiles.get(0)).length()/1024/1024>10){
                                ToastUtil.showToast("视频文件不能超过10M大小");
                                return;
                            }
                            videoPath = videoFiles.get(0);
                            // The grid is hidden so the single video replaces the image picker.
                            imageGrid.setVisibility(View.GONE);
                            showVideoPreview();
                        }else {
                            ToastUtil.showToast("只能选择一个视频");
                        }
                        return;
                    }
                    if(localFiles.size()>0){
                        if(!TextUtils.isEmpty(videoPath)){
                            ToastUtil.showToast("不支持视频和图片同时发布");
                            return;
                        }
                        // Images are appended without a count check here; the picker call in
                        // onClick already limits the pick to the remaining slots.
                        selectedFiles.addAll(localFiles);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 3://提醒谁看
                if (-1 == resultCode) {
                    if (data != null) {
                        // An empty list keeps the earlier reminder. A list such as "a,b,c" shows a
                        // count of 3 between two string resources.
                        if (data.getStringExtra("data").length() > 0) {
                            String[] n = data.getStringExtra("data").split(",");
                            reminderText.setText(getString(R.string.app_string_415)+n.length+getString(R.string.app_string_416));
                            reminderData = data.getStringExtra("data");
                        }

                    }
                } else {
                    // Any non-OK return clears the reminder back to "0".
                    reminderText.setText("");
                    reminderData = "0";
                }
                break;
            case 4://弹出照相
                // The camera returns a small bitmap in the "data" extra. It is accepted only while
                // fewer than 9 files are selected and is saved as a timestamp-named JPEG.
                if (selectedFiles.size() < 9 && data != null && data.getExtras() != null) {
                    String filename = String.valueOf(System.currentTimeMillis());
                    ImageFiles.saveJpegNamed((Bitmap) data.getExtras().get("data"),filename);
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(ImageFiles.saveDir + filename + ".jpg");
                    localFile.setIshttp(false);
                    // Records the saved file's byte size so uploadImages can skip compression for
                    // files under 2 MB.
                    localFile.setSize(String.valueOf(new File(localFile.getOriginalUri()).length()));
                    selectedFiles.add(localFile);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 5://谁可以看
                if (-1 == resultCode && data != null) {
                    // A missing "pd" extra counts as choice 1.
                    final int pd = data.getIntExtra("pd",1);
                    switch (pd){
                        case 1:
                            optionText.setText(getString(R.string.app_string_417));
                            whoText.setText(getString(R.string.app_string_418));
                            publishType = "0";
                            break;
                        case 2:
                            optionText.setText(getString(R.string.app_string_419));
                            whoText.setText(getString(R.string.app_string_420));
                            publishType = "1";
                            break;
                        case 3:
                            publishType = "2";
                            if(data.getStringExtra("data").length()>0){
                                String[] n = data.getStringExtra("data").split(",");
                                whoText.setText(n.length+getString(R.string.app_string_421));
                                optionText.setText(getString(R.string.app_string_422));
                                whoData = data.getStringExtra("data");
                            }
                            break;
                        case 4:
                            publishType = "3";
                            if(data.getStringExtra("data").length()>0){
                                String[] n = data.getStringExtra("data").split(",");
                                whoText.setText(n.length+getString(R.string.app_string_423));
                                optionText.setText(getString(R.string.app_string_424));
                                whoData = data.getStringExtra("data");
                            }
                            break;
                    }
                } else {
                    // A non-OK return only resets the label; publishType and whoData keep their
                    // earlier values.
                    whoText.setText(getString(R.string.app_string_425));
                }
                break;
            case 6://编辑图片
                if (-1 == resultCode) {
                    if (data != null) {
                        // The list from the gallery editor replaces the current selection
                        // entirely, so removals made there take effect.
                        selectedFiles.clear();
                        selectedFiles.addAll((List<LocalFile>)data.getSerializableExtra("list"));
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation instead of closing directly.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn1:
                // The camera result returns under request code 4.
                Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                startActivityForResult(captureIntent,4);
                popupWindow.dismiss();
                break;
            case R.id.btn2:
                popupWindow.dismiss();
                // At most 5 files come from the picker. With 3 selected, up to 2 more can be
                // chosen; at 5 or more the picker is not opened.
                if (5 - selectedFiles.size() <= 0) {
                    break;
                }
                ImagePicker.from(this).pickAllMedia(2, 5-selectedFiles.size());
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
            case R.id.imageView_show:
                // The shared intent field is overwritten on each navigation; only the path extra
                // is passed to the player.
                intent = new Intent(this,VideoPreviewActivity.class);
                intent.putExtra("path",videoPath);
                startActivity(intent);
                break;
            case R.id.shuikeyikan:
                intent = new Intent(this,Whosee.class);
                startActivityForResult(intent,5);
                break;
            case R.id.suozaiweizhi:
                intent = new Intent(this,MapActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.tixingshuikan:
                intent = new Intent(this,FriendData.class);
                startActivityForResult(intent,3);
                break;
            case R.id.shareview:
                // Tapping the share card passes the share URL to the QR code handler's scan-result
                // logic.
                QrCodeUtils.getInstance(this).handleScanResult(shareUrl);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
