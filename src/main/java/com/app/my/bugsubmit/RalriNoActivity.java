/*
 * Lets the user write a feedback note, attach at most one picked photo, upload that photo and send
 * the note through BugSubmitModel. initView binds views and wires the counters, the image grid and
 * the submit button. initData subscribes to events and to addFeedBackResult. submitNote checks the
 * text, picks or compresses the image, uploads it, and then calls submitFeedback with the returned
 * URL. A non-null result shows a toast and closes the screen. onActivityResult adds picked photos
 * to selectedFiles, the list shared with the grid adapter.
 */
package com.app.my.bugsubmit;

import app.ui.adapter.ImageGridAdapter;
import app.ralrino.listener.RalriNoPermissionCallback;
import app.bus.AppContext;
import app.share.ConfirmDialog;
import app.util.media.ImagePicker;
import app.util2.CommonUtils;
import app.util2.ImageCompressor;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;
import app.util.ToastUtil;
import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.my.bugsubmit.viewmodel.BugSubmitModel;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RalriNoActivity extends BaseActivity<BugSubmitModel> {

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.note_ev)
    public EditText mNoteEv;
    @BindView(R.id.note_num_tv)
    public TextView mNoteNumTv;
    @BindView(R.id.img_gv)
    public NoScrollGridView mImgGv;
    @BindView(R.id.img_num_tv)
    public TextView mImgNumTv;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    public ImageGridAdapter imageAdapter;
    /**
     * Passed to requestRuntimePermisssions when the grid's add cell is tapped.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public PopupWindow popupWindow;
    public Unbinder unbinder5;

    /**
     * The same list instance is given to ImageGridAdapter, so adding or removing here changes what
     * the grid shows once notifyDataSetChanged is called.
     */
    public List<LocalFile> selectedFiles = new ArrayList<>();
    /**
     * Read once when the activity object is created, not at submit time.
     */
    public Account account = AppContext.getInstance().getAccount();
    /**
     * Set by submitNote just before upload, and read later by submitFeedback from the upload
     * callback.
     */
    public String feedbackContent = "";

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        unbinder5 = ButterKnife.bind(RalriNoActivity.this);
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                showExitDialog();
            }

            @Override
            public void rightClick() {
            }
        });

        btnSubmit.setOnClickListener(v -> submitNote());

        mNoteEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a fixed 100. For example, typing "hello"
                // formats the string with "5" and "100".
                mNoteNumTv.setText(String.format(getString(R.string.skill_exchange_num),
                        String.valueOf(s.toString().length()), String.valueOf(100)));
            }
        });

        // The first callback removes the tapped image, then refreshes both the grid and the count
        // label. The 1 passed below sits beside the one-image limit used elsewhere on this screen.
        imageAdapter = new ImageGridAdapter(this, position -> {
            selectedFiles.remove(position);
            imageAdapter.notifyDataSetChanged();
            refreshImageCount();
        }, v -> {
            requestRuntimePermisssions(permissions,
                    new RalriNoPermissionCallback(RalriNoActivity.this));
        }, 1, selectedFiles);
        mImgGv.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        addSubscription(subscribeEvents());
        observeFeedbackResult();
    }

    /**
     * Called with the uploaded image URL, or with "" when there is no upload path; a null account
     * number is sent as an empty phone.
     */
    public final void submitFeedback(String imgStr) {
        String phone = account.account;
        if (phone == null) {
            phone = "";
        }
        getViewModel().addFeedBack(feedbackContent, phone, imgStr, true);
    }

    public final void showExitDialog() {
        // Used by both the title-bar back arrow and the system back key. Confirm closes the
        // activity, and cancel only dismisses the dialog.
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.exchange_cancel_alert));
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
        confirmDialog.show();
    }

    public final void handleAddPhotoClick() {
        // Bottom sheet with three actions. Album request code 100 opens the plain album, and 200
        // opens it with a limit of 1 - selectedFiles.size(). For example, 0 selected gives a limit
        // of 1.
        View view = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
        View btn1 = view.findViewById(R.id.btn1);
        btn1.setOnClickListener(v -> {
            ImagePicker.from(this).openAlbum(100);
            popupWindow.dismiss();
        });
        View btn2 = view.findViewById(R.id.btn2);
        btn2.setOnClickListener(v -> {
            ImagePicker.from(this).openAlbumWithOptions(200, 1 - selectedFiles.size());
            popupWindow.dismiss();
        });
        View btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // The window is dimmed to half alpha while the popup shows, and the dismiss listener below
        // restores it to 1.0 whichever button closed it.
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    public final void refreshImageCount() {
        if (selectedFiles != null) {
            int imgCount = selectedFiles.size();
            // Formats the count against a fixed "1". For example, one selected image gives "1" and
            // "1".
            mImgNumTv.setText(String.format(getString(R.string.bug_submit_img_count),
                    "" + imgCount, "1"));
        }
    }

    /**
     * 提交笔记
     */
    public final void submitNote() {
        // The text is trimmed before checking, so leading and trailing spaces count toward neither
        // the empty check nor the 10-character minimum.
        feedbackContent = mNoteEv.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtil.showToast(getString(R.string.question_no_null));
            return;
        }
        // A 9-character note is rejected here; 10 or more goes on to the image step.
        if (feedbackContent.length() < 10) {
            ToastUtil.showToast(getString(R.string.question_length_low));
            return;
        }

        if (selectedFiles.size() > 0) {
            //判断图片是否需要压缩
            LocalFile localFile = selectedFiles.get(0);
            String uploadPath;
            // Files under 2 * 1024 * 1024 = 2097152 bytes are uploaded from their original path.
            // For example, a size of "1500000" is used as is, while "3000000" or an empty size
            // goes to the compress branch.
            if (localFile != null && !TextUtils.isEmpty(localFile.getSize()) && Integer.parseInt(localFile.getSize()) < 2 * 1024 * 1024) {
                uploadPath = localFile.getOriginalUri();
            } else {
                //压缩并保存
                String photoFileName = CommonUtils.getCurrentTimestamp() + "0";
                ImageFiles.saveJpegNamed(ImageCompressor.compressToLimit(localFile.getBitmap()), photoFileName);
                uploadPath = ImageFiles.saveDir + photoFileName + ".jpg";
            }

            if (!TextUtils.isEmpty(uploadPath)) {
                //上传图片并提交
                ImageFiles.uploadImage(RalriNoActivity.this, "feedback", uploadPath, new UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                        submitFeedback(url);
                    }
                });
            } else {
                //直接提交
                submitFeedback("");
            }

        } else
            ToastUtil.showToast(getString(R.string.upload_img));
    }

    public void observeFeedbackResult() {
        // Any non-null value posted to addFeedBackResult counts as success, and a null value is
        // ignored.
        getViewModel().observe(getViewModel().addFeedBackResult, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    ToastUtil.showToast(getString(R.string.fankui_success));
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album pick under code 100 or 200 returns before the count is refreshed.
        if ((requestCode == 100 || requestCode == 200) && resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100 || requestCode == 200) {
            // EasyPhotos returns the chosen photos under this extra key. Each photo becomes a
            // LocalFile whose original and thumbnail both point to the photo's path, and whose
            // size is the file length in bytes as a string.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (null != photos && photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(photos.get(i).path);
                    localFile.setThumbnailUri(photos.get(i).path);
                    localFile.setSize(String.valueOf(new File(photos.get(i).path).length()));
                    selectedFiles.add(localFile);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
        // Runs for every request code that passes the cancel check, so the label also updates
        // after results unrelated to the album.
        refreshImageCount();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bug_submit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because unbind() throws if the bindings were already cleared or never made.
        if (unbinder5 != null) {
            unbinder5.unbind();
        }
        // Clearing empties the list shared with the image adapter.
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.clear();
        }
    }
}
