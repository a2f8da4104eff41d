/*
 * Runs a screen for writing a new article or editing an existing one, with a cover image, a title
 * and an HTML body. Intent extras "id" and "groupId" decide the mode: an id loads the article
 * through ArticleRepository and switches the title to edit mode, and a group id picks the group
 * variant of each submit call. The cover comes from the camera or the gallery, is cropped, then
 * uploaded, and its URL is kept in coverUrl. The body is edited in RichEditorActivity, returned as
 * HTML, kept in articleHtml and shown in the WebView. The submit button checks all three values
 * and then calls one of four submit methods, guarded by canSubmit.
 */
package common.app.article.postarticle;

import app.bus.ApplicationHolder;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.R2;
import app.bus.StringRes;
import app.article.api.ArticleRepository;
import app.net.error.ErrorObserver;
import app.ui.base.PermissionCallback;
import app.util.ToastUtil;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.bus.util2.loader.UploadCallback;
import app.share.PersonalDataPopup;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.view.RoundImageView;
import common.app.mall.BaseActivity;
import common.app.pojo.PostArticleListBean;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each request sends coverUrl, the title text and articleHtml; the activity finishes with
 * RESULT_OK only when the server status is 1.
 */
public class PostArticleActivity extends BaseActivity {
    private static final int RC_CROP_AVATAR = 3;
    /**
     * 1 << 12 | 1 << 1 is 4096 + 2 = 4098, so this code differs from RC_PICTURE (4097),
     * RC_RICH_IMAGE (4100) and RC_CROP_AVATAR (3), and onActivityResult can tell each result
     * apart.
     */
    private static final int RC_CAMERA = 1 << 12 | 1 << 1;
    private static final int RC_PICTURE = 1 << 12 | 1;
    private static final int RC_RICH_IMAGE = 1 << 12 | 1 << 2;
    /**
     * Read from the intent in onCreate; when it is non-empty, each submit sends it as "group_id".
     */
    public String groupId;

    /**
     * Read from the intent in onCreate; when it is non-null, the screen loads and edits that
     * article.
     */
    public String articleId;
    /**
     * Filled only by initData from the server reply in edit mode.
     */
    public PostArticleListBean article;
    public Gson jsonHelper = new Gson();
    public ArticleRepository articleRepository = new ArticleRepository();
    public CompositeDisposable subscribeCallback = new CompositeDisposable();
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_action)
    public TextView tvAction;
    @BindView(R2.id.article_logo)
    public RoundImageView articleLogo;
    @BindView(R2.id.article_logo_rel)
    public RelativeLayout articleLogoRel;
    @BindView(R2.id.article_title)
    public EditText articleTitle;
    @BindView(R2.id.article_content)
    public TextView articleContent;
    @BindView(R2.id.del_img)
    public ImageView delImg;
    @BindView(R2.id.content)
    public WebView content;

    /**
     * Remote URL of the cover, set after a successful upload or from the loaded article; an empty
     * value stops submission.
     */
    public String coverUrl;
    /**
     * Starts empty, so submission is blocked until the rich editor returns HTML or an existing
     * article is loaded.
     */
    public String articleHtml = "";
    /**
     * Set by cropImage and read by handleCropResult, so the crop result knows which file to
     * upload.
     */
    public Uri croppedUri;
    /**
     * Kept in a field because the camera writes to this URI and onActivityResult reads it from
     * here, not from the result intent.
     */
    public Uri cameraUri;
    public Intent routeIntent;
    /**
     * Blocks a second submit while a request is pending; it is reset to true on a failed status or
     * an error.
     */
    public boolean canSubmit = true;

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        tvTitle.setText(getString(StringRes.post_article));
        tvAction.setText(getString(StringRes.submit));
        // ARGB value with full alpha, so the action text is opaque.
        tvAction.setTextColor(0xFF4E569C);
        tvAction.setVisibility(View.VISIBLE);

        WebSettings webSettings = content.getSettings();

        //文章内容只作展示，WebView不执行JS，参数设为false意味着不支持
        webSettings.setJavaScriptEnabled(false);

        //设置WebChromeClient类
        content.setWebChromeClient(new WebChromeClient());
        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With the wide viewport off, the page is laid out at the view's own width.
        webSettings.setUseWideViewPort(false);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);

        // Network images and loads stay enabled so remote images in the article HTML can be
        // fetched.
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // When an id came in the intent, the screen shows the edit title and swaps the placeholder
        // text for the WebView that will show the loaded HTML.
        if (articleId != null || !TextUtils.isEmpty(articleId)) {
            tvTitle.setText(getString(StringRes.edit_article));
            articleContent.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Only edit mode needs data from the server; a new article starts empty.
        if (articleId != null || !TextUtils.isEmpty(articleId)) {
            Map<String, Object> params = new TreeMap<>();
            params.put("id", articleId);
            // The reply is delivered on the main thread because handleNext writes to views.
            articleRepository.getUserArticleInfo(params).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorObserver<BaseEntity>(this, subscribeCallback) {
                        @Override
                        public void handleNext(BaseEntity object) {
                            if (object.getStatus() == 1) {
                                // getData() is a generic object, so it is written to JSON and
                                // parsed again to get a typed PostArticleListBean.
                                article = jsonHelper.fromJson(jsonHelper.toJson(object.getData()), PostArticleListBean.class);
                                articleTitle.setText(article.getTitle());
                                ImageLoader.loadImageWithDefaults(PostArticleActivity.this, article.getCover(), articleLogo);
                                coverUrl = article.getCover();
                                articleHtml = article.getContent();
                                // The empty base URL means relative links in the HTML have no
                                // base; the content is loaded as UTF-8 HTML.
                                content.loadDataWithBaseURL("", articleHtml, "text/html", "UTF-8", null);
                                // The delete icon is shown because a cover now exists.
                                delImg.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showToast(object.getInfo());
                            }
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These extras set the mode for the whole screen; either may be null.
        articleId = getIntent().getStringExtra("id");
        groupId = getIntent().getStringExtra("groupId");
        initLayout(LayoutRes.activity_post_article);
    }

    @OnClick({R2.id.tv_back, R2.id.article_logo, R2.id.article_content, R2.id.del_img, R2.id.tv_action,
            R2.id.content_view})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == IdRes.tv_back) {
            finish();
        } else if (id == IdRes.article_logo) {
            showImagePicker();
        } else if (id == IdRes.tv_action) {
            // Checks run in order cover, title, then body, and the first one that fails shows its
            // toast and stops the submit.
            if (coverUrl == null || TextUtils.isEmpty(coverUrl)) {
                ToastUtil.showToast(StringRes.please_add_a_cover);
                return;
            }
            String title = articleTitle.getText().toString();
            if (title == null || TextUtils.isEmpty(title)) {
                ToastUtil.showToast(StringRes.please_enter_title);
                return;
            }

            if (articleHtml == null || TextUtils.isEmpty(articleHtml)) {
                ToastUtil.showToast(StringRes.please_enter_the_body_of_the_article);
                return;
            }

            // A second tap while a request is pending is ignored.
            if (!canSubmit) {
                return;
            }
            canSubmit = false;
            // Four routes: no id and a group id go to submitGroupArticle, no id and no group id go
            // to submitArticle, an id and a group id go to submitEditGroupArticle, and an id alone
            // goes to submitEditArticle.
            if (articleId == null || TextUtils.isEmpty(articleId)) {
                if (!TextUtils.isEmpty(groupId)) {
                    submitGroupArticle(title);
                } else {
                    submitArticle(title);
                }
            } else {
                if (!TextUtils.isEmpty(groupId)) {
                    submitEditGroupArticle(title);
                } else {
                    submitEditArticle(title);
                }
            }
        } else if (id == IdRes.del_img) {
            delImg.setVisibility(View.GONE);
            articleLogo.setImageResource(0);
            // An empty coverUrl makes the next submit stop at the cover check.
            coverUrl = "";
        } else if (id == IdRes.article_content) {
            try {
                // If building or starting this intent throws, the tap has no effect.
                routeIntent = ActivityRouter.getIntent(this, "common.app.mall.RichEditorActivity");
                // The current HTML is wrapped in a paragraph tag for the editor, and type 2 is
                // passed along with it.
                routeIntent.putExtra("desc", "<p>" + articleHtml + "</p>");
                routeIntent.putExtra("type", 2);
                startActivityForResult(routeIntent, RC_RICH_IMAGE);
            } catch (Exception e) {

            }
        } else if (id == IdRes.content_view) {
            try {
                // Same action as tapping the placeholder text, so either view opens the editor.
                routeIntent = ActivityRouter.getIntent(this, "common.app.mall.RichEditorActivity");
                routeIntent.putExtra("desc", "<p>" + articleHtml + "</p>");
                routeIntent.putExtra("type", 2);
                startActivityForResult(routeIntent, RC_RICH_IMAGE);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK go on, so a cancelled camera, gallery or editor leaves the
        // state unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码不是 RESULT_OK 时不执行任何操作
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RC_CAMERA) {
            if (cameraUri != null) {
                // The camera result intent is not read; the photo is taken from the URI given as
                // EXTRA_OUTPUT.
                cropImage(cameraUri, 500, 360, 3, true);
            }
        } else if (requestCode == RC_PICTURE) {
            if (data != null) {
                // The gallery returns the chosen image URI in the result intent.
                cropImage(data.getData(), 500, 360, 3, false);
            }
        } else if (requestCode == RC_CROP_AVATAR) {
            handleCropResult(data);
        } else if (requestCode == RC_RICH_IMAGE) {
            // The editor returns its HTML in the "html" extra.
            Bundle bundle = data.getExtras();
            articleHtml = bundle.getString("html");
            // Empty HTML brings back the placeholder text; otherwise the WebView shows the new
            // body.
            if (TextUtils.isEmpty(articleHtml)) {
                articleContent.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            } else {
                articleContent.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                content.loadDataWithBaseURL("", articleHtml, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the container given to each ErrorObserver stops pending replies from reaching
        // the views after destroy.
        if (subscribeCallback != null) {
            subscribeCallback.dispose();
        }
    }

    /**
     * 处理裁剪结果
     */
    public void handleCropResult(Intent data) {
        // Before Android Q the URI path is used as a file path; from Q on, ImageFiles resolves the
        // URI to a file.
        String path = croppedUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = ImageFiles.getFileFromUri(this, croppedUri).toString();
        }
        // The dialog from BaseActivity is shown here and dismissed in onSuccess.
        progressDialog.show();
        ImageFiles.uploadImage(this, "article", path, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                progressDialog.dismiss();
                // After the upload, the local cropped file is deleted and only the remote URL is
                // kept.
                ImageFiles.deleteFile(PostArticleActivity.this, croppedUri);
                coverUrl = url;
                ImageLoader.loadImageWithDefaults(PostArticleActivity.this, coverUrl, articleLogo);
                delImg.setVisibility(View.VISIBLE);
            }
        });
    }

    public final Uri createCameraUri() {
        // Each photo gets a file named by the current time in milliseconds, inside a folder under
        // the app's external files directory.
        File dir = new File(getExternalFilesDir(null), "/Photo_LJ/");

        File imageFile = new File(dir, System.currentTimeMillis() + ".jpg");
        // mkdirs creates the folder the first time; later calls find it already there.
        imageFile.getParentFile().mkdirs();
        // Below API 24 a plain file URI is returned; from 24 on, a FileProvider content URI is
        // used so the camera app can be granted access.
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(imageFile);
        } else {
            return FileProvider.getUriForFile(ApplicationHolder.getContext(), "com.jinxiufeiyi.app.fileprovider", imageFile);
        }
    }

    public final void cropImage(Uri inputUri, int x, int y, int ratio, boolean isCamera) {
        // The returned URI is stored so handleCropResult can find the cropped image later.
        croppedUri = ImageCropper.crop(PostArticleActivity.this,
                inputUri, x, y, ratio, isCamera);
    }

    public final void submitArticle(String title) {
        Map<String, Object> params = new TreeMap<>();
        params.put("cover", coverUrl);
        params.put("title", title);
        params.put("content", articleHtml);
        // The new-article params go through listMyGroupArticles; the same reply handling appears
        // in all four submit methods.
        articleRepository.listMyGroupArticles(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscribeCallback) {
                    @Override
                    public void handleNext(BaseEntity object) {
                        if (object.getStatus() == 1) {
                            ToastUtil.showToast(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(object.getInfo());
                            // canSubmit is reset so the user can try again after a rejected
                            // request.
                            canSubmit = true;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the submit guard is
                        // released.
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    public final void submitGroupArticle(String title) {
        Map<String, Object> params = new TreeMap<>();
        params.put("cover", coverUrl);
        params.put("title", title);
        params.put("content", articleHtml);
        // group_id is sent only by the group variants.
        params.put("group_id", groupId);
        articleRepository.deleteArticleRemark(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscribeCallback) {
                    @Override
                    public void handleNext(BaseEntity object) {
                        if (object.getStatus() == 1) {
                            ToastUtil.showToast(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(object.getInfo());
                            canSubmit = true;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    public final void submitEditArticle(String title) {
        Map<String, Object> params = new TreeMap<>();
        // The edit variants also send the article id.
        params.put("id", articleId);
        params.put("cover", coverUrl);
        params.put("title", title);
        params.put("content", articleHtml);
        articleRepository.listUserArticles(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscribeCallback) {
                    @Override
                    public void handleNext(BaseEntity object) {
                        if (object.getStatus() == 1) {
                            ToastUtil.showToast(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(object.getInfo());
                            canSubmit = true;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    public final void submitEditGroupArticle(String title) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", articleId);
        params.put("cover", coverUrl);
        params.put("title", title);
        params.put("content", articleHtml);
        params.put("group_id", groupId);
        // Group edits go through deleteArticle, with both id and group_id set.
        articleRepository.deleteArticle(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorObserver<BaseEntity>(this, subscribeCallback) {
                    @Override
                    public void handleNext(BaseEntity object) {
                        if (object.getStatus() == 1) {
                            ToastUtil.showToast(StringRes.caozuo_success);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(object.getInfo());
                            canSubmit = true;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        canSubmit = true;
                    }
                });
    }

    /**
     * Recreated on each tap of the cover image; it is held in a field so it stays referenced while
     * it is open.
     */
    public PersonalDataPopup popup;

    public final void showImagePicker() {
        popup = new PersonalDataPopup(PostArticleActivity.this, getWindow());
        popup.setListener(new PersonalDataPopup.PersonalDataListener() {
            @Override
            public void onFirstAction() {
                // The first action needs the camera and storage permissions; the capture starts
                // only once all of them are granted.
                requestRuntimePermisssions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // A new URI is made for each capture, so an earlier photo is not
                        // overwritten.
                        cameraUri = createCameraUri();
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The read grant lets the camera app use the content URI passed below.
                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(cameraIntent, RC_CAMERA);
                    }

                    @Override
                    public void onDenied(List<String> deninedPermissionList) {
                        ToastUtil.showToast(StringRes.permission_deny);
                    }
                });
            }

            @Override
            public void onSecondAction() {
                // The second action asks only for write storage before opening the gallery.
                requestRuntimePermisssions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                // Picks from external image media, limited to image MIME types.
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, RC_PICTURE);
                            }

                            @Override
                            public void onDenied(List<String> deninedPermissionList) {
                                ToastUtil.showToast(StringRes.permission_deny);
                            }
                        });
            }
        });
    }
}
