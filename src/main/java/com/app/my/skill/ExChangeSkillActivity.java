/*
 * Collects a skill exchange offer and submits it in two stages. The chosen images are uploaded
 * first, and their returned URLs, joined with commas, are sent to exchangeAdd together with the
 * skill name and text. The skill grid is filled from the user's skill list fetched in initData,
 * and tapping a skill copies its name into selectedSkill. Images are kept in the images list,
 * which is also handed to the image grid's adapter. Picking appends to it in onActivityResult, the
 * delete callback removes by position, and notifyDataSetChanged follows every change.
 */
package com.app.my.skill;

import app.bus.util2.loader.UploadCallback;
import app.skill.center.SkillPermissionCallback;
import app.skill.center.adapter.SkillColorAdapter;
import app.skill.center.adapter.SkillPublishImageAdapter;
import app.util.ToastUtil;
import app.util.media.ImagePicker;
import app.util2.ImageFiles;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.app.my.skill.bean.SkillBean;
import com.app.my.skill.model.SkillDataRepository;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布技能交换：选一项自己的技能，写说明，最多 3 张图片；图片先上传，再提交（SkillDataRepository.exchangeAdd）
 */
public class ExChangeSkillActivity extends BaseActivity {

    /**
     * Passed to the image adapter and used to work out how many more images the picker may return.
     */
    public static final int MAX_IMAGES = 3;

    public TitleBarView titleBar;
    public TextView selectedSkillView;
    public EditText contentEdit;
    public NoScrollGridView skillsGrid;
    public NoScrollGridView imagesGrid;
    public SkillPublishImageAdapter imageAdapter;
    /**
     * The skill click handler indexes this list by grid position, so it must be the same list the
     * skill adapter was built from.
     */
    public List<String> skillNames = new ArrayList<>();
    public List<LocalFile> images = new ArrayList<>();
    /**
     * Null until a skill is tapped; submit() rejects an empty value.
     */
    public String selectedSkill;

    /** The album opens once the camera and storage permissions are granted (SkillPermissionCallback). */
    public static void onPermissionGranted(ExChangeSkillActivity activity) {
        // Asks the album for MAX_IMAGES minus the images already held; for example, 3 - 1 = 2 when
        // one image is chosen. onActivityResult accepts only request code 1.
        ImagePicker.from(activity).openAlbumWithOptions(1, MAX_IMAGES - activity.images.size());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_exchange_skill);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        selectedSkillView = (TextView) findViewById(R.id.selected_skill);
        contentEdit = (EditText) findViewById(R.id.exchange_content);
        skillsGrid = (NoScrollGridView) findViewById(R.id.skills_gv);
        imagesGrid = (NoScrollGridView) findViewById(R.id.img_gv);
        // The first callback deletes the tapped image by position. The second asks for camera and
        // storage permissions before the album can open.
        imageAdapter = new SkillPublishImageAdapter(this, position -> {
            images.remove(position);
            imageAdapter.notifyDataSetChanged();
        }, v -> requestRuntimePermisssions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new SkillPermissionCallback(this)), MAX_IMAGES, images);
        imagesGrid.setAdapter(imageAdapter);
        skillsGrid.setOnItemClickListener((parent, view, position, id) -> {
            selectedSkill = skillNames.get(position);
            selectedSkillView.setText(selectedSkill);
        });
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
                submit();
            }
        });
        // Only the user's own skills can be offered.
        SkillDataRepository.getInstance().getCanSkillLists(null, result -> {
            // On success the names are replaced rather than appended, and a fresh adapter is set.
            // A null result shows nothing.
            if (result != null && result.isSuccess() && result.getData() != null) {
                skillNames.clear();
                for (SkillBean skill : result.getData()) {
                    skillNames.add(skill.name);
                }
                skillsGrid.setAdapter(new SkillColorAdapter(this, skillNames, R.array.skill_colors));
            } else if (result != null) {
                showToast(result.getInfo());
            }
        });
    }

    /**
     * Checks the skill before the text, so the skill prompt wins when both are missing. With no
     * images it publishes at once with an empty img value.
     */
    public final void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(selectedSkill)) {
            showToast(getString(R.string.exchange_skill_choose));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.exchange_skill_content));
            return;
        }
        if (images.isEmpty()) {
            publish(content, "");
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalFile file : images) {
            // Uploads each LocalFile's original URI, which onActivityResult set to the photo's
            // path.
            paths.add(file.getOriginalUri());
        }
        progressDialog.show();
        ImageFiles.uploadFiles(this, "skill", paths, new UploadCallback() {
            @Override
            public void onAllSuccess(List<String> urls) {
                // URLs are joined with commas, so two uploads give "u1,u2". publish() shows the
                // dialog again and dismisses it when exchangeAdd answers.
                publish(content, TextUtils.join(",", urls));
            }

            @Override
            public void onFailure() {
                // On upload failure nothing is sent, and the entered data stays in place for a
                // retry.
                progressDialog.dismiss();
                ToastUtil.showToast(getString(R.string.upload_img));
            }
        });
    }

    public final void publish(String content, String imgs) {
        Map<String, Object> map = new HashMap<>();
        map.put("skill_name", selectedSkill);
        map.put("content", content);
        map.put("img", imgs);
        progressDialog.show();
        SkillDataRepository.getInstance().exchangeAdd(map, result -> {
            progressDialog.dismiss();
            // Only success closes the screen. A null result just hides the dialog and leaves the
            // form unchanged.
            if (result != null && result.isSuccess()) {
                showToast(getString(R.string.exchange_skill_success));
                finish();
            } else if (result != null) {
                showToast(result.getInfo());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // EasyPhotos returns the picked Photo list under this key. Each photo's path becomes
            // both the original and the thumbnail URI.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (photos != null) {
                for (Photo photo : photos) {
                    LocalFile file = new LocalFile();
                    file.setOriginalUri(photo.path);
                    file.setThumbnailUri(photo.path);
                    images.add(file);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
