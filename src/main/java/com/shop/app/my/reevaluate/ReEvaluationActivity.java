/*
 * Lets the user add a follow-up review, with optional photos, to each product of an order. The
 * product list comes from the Intent, and ReEvaluationAdapter keeps a text draft and images per
 * row. When the adapter asks for images, this activity gets them from the camera or a local album
 * after a permission request. On submit, collectEvaluations builds one item per draft,
 * uploadHandler uploads each product's images one task at a time and writes the returned list into
 * the items, and submitEvaluations sends them through the ReEvaluateAction presenter.
 */
package com.shop.app.my.reevaluate;

import app.ui.base.PermissionCallback;
import app.util2.ImageFiles;
import app.util2.Logger;
import app.util2.CommonUtils;
import app.ui.widget.LoadingDialog;
import app.share.ConfirmDialog;
import app.album.loader.LocalAlbumLoader;

import shop.mall.app.R;
import app.my.reevaluate.ReEvaluateAction;
import app.my.reevaluate.ReEvaluatePresenter;
import app.my.reevaluate.ReEvaluateView;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.my.reevaluate.adapter.ReEvaluationAdapter;
import com.shop.app.pojo.Order;
import com.shop.app.pojo.ReEvaluationData;

import common.app.base.model.http.bean.Result;
import common.app.mall.BaseActivity;
import common.app.my.localalbum.LocalAlbum;
import common.app.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReEvaluationActivity extends BaseActivity
        implements ReEvaluateView {

    /**
     * Intent key under which the caller passes the Parcelable list of order products.
     */
    public static String EXTRA_ORDER_PRODUCTS = "orderProducts";
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.listview)
    public ListView mListview;

    public List<Order.OrderProduct> orderProducts;
    public ReEvaluationAdapter adapter;

    public ReEvaluateAction presenter;

    public LoadingDialog loadingDialog;

    /**
     * Review items keyed by eval_id. collectEvaluations fills this map before any upload starts,
     * because ImageUploadTask looks up its item here to store the uploaded image list.
     */
    public Map<String, ReEvaluationData.ReEvluateItem> evaluateItems = new HashMap<>();
    /**
     * First-in, first-out queue of per-product image uploads; the head task is removed only when
     * its upload reports success.
     */
    public List<ImageUploadTask> uploadTasks = new ArrayList<>();


    //启动picker
    public ReEvaluationAdapter.OnImagesChosenListener pendingImageCallback;
    /**
     * Kept in a field so the button handlers, which are created before the popup exists, can
     * dismiss it when clicked.
     */
    public PopupWindow popupWindow;

    //逐个上传图片，全部完成后提交评价
    public Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the only code handled. It uploads the head task, and that task's
            // success callback removes it and posts 100 again, so tasks run strictly one after
            // another. For example, with two tasks it uploads A, removes A, uploads B, removes B,
            // then submits once the queue is empty.
            if (msg.what == 100) {
                if (uploadTasks != null && uploadTasks.size() > 0) {
                    Logger.logMessage("log", "handMSG_UPLOAD_NEXTIMG" + uploadTasks.size());
                    // If the presenter never calls back, the head task stays queued and the chain
                    // stops without submitting.
                    uploadTasks.get(0).uploadImages(new UploadCallback() {
                        @Override
                        public void onSuccess() {
                            uploadTasks.remove(0);
                            // Dropping any pending 100 before posting keeps a single upload step
                            // queued, so duplicate messages do not start two uploads.
                            if (uploadHandler.hasMessages(100)) {
                                uploadHandler.removeMessages(100);
                            }
                            uploadHandler.sendEmptyMessage(100);
                        }
                    });
                } else {
                    Logger.logMessage("log", "handMSG_UPLOAD_NEXTIMG 0");
                    submitEvaluations();
                }

            }

        }

    };

    /**
     * Requested together before the image picker opens; when onDenied runs it does nothing, so no
     * picker appears.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void showError(Result result, String message) {
        // Prefers the server's info text, falls back to the caller's message, and shows nothing if
        // both are empty.
        if (result != null && !TextUtils.isEmpty(result.getInfo())) {
            showToast(result.getInfo());
        } else if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void onSubmitSuccess() {
        showToast(getString(R.string.mall_430));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String message) {
        // The dialog is built once and reused. Later calls replace its text only when a non-empty
        // message is given, so an empty message keeps the previous text instead of resetting to
        // the default.
        if (loadingDialog == null) {
            if (TextUtils.isEmpty(message)) {
                loadingDialog = new LoadingDialog(ReEvaluationActivity.this, getString(R.string.hold_on));
            } else {
                loadingDialog = new LoadingDialog(ReEvaluationActivity.this, message);
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            }
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Asks before leaving; only the confirm button finishes the activity, so the drafts stay when
     * the user cancels.
     */
    public final void showCancelConfirm() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(ReEvaluationActivity.this, getString(R.string.exchange_cancel_alert));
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


    /**
     * Runs when the title bar's right button is pressed. Drafts are keyed by row position in
     * orderProducts: a null draft is skipped, and any draft with empty content stops the whole
     * submit with a toast.
     */
    public final void collectEvaluations() {
        if (adapter == null) return;
        Map<Integer, ReEvaluationAdapter.EvaluationDraft> drafts = adapter.getDrafts();
        if (drafts == null || drafts.size() == 0) {
            showToast(getString(R.string.mall_428));
        } else {
            // Queued tasks mean images from an earlier attempt are still uploading, unless their
            // loading dialog was closed after a failed upload; then they are dropped.
            if (uploadTasks.size() > 0 && loadingDialog != null && loadingDialog.isShowing()) return;
            // Each attempt rebuilds both collections from the current drafts, so items and tasks
            // from an earlier, aborted attempt are not carried into this one.
            uploadTasks.clear();
            evaluateItems.clear();
            for (Map.Entry<Integer, ReEvaluationAdapter.EvaluationDraft> entry : drafts.entrySet()) {
                int position = entry.getKey();
                ReEvaluationAdapter.EvaluationDraft draft = entry.getValue();
                if (draft == null) continue;
                if (TextUtils.isEmpty(draft.content)) {
                    showToast(getString(R.string.mall_429));
                    // Rows handled before the empty one remain in evaluateItems until the next
                    // attempt clears them.
                    uploadTasks.clear();
                    return;

                }
                //无需校验图像
                String evalId = orderProducts.get(position).eval_id;
                ReEvaluationData.ReEvluateItem reEvluateItem = new ReEvaluationData.ReEvluateItem();
                reEvluateItem.eval_id = evalId;
                reEvluateItem.zhui_content = draft.content;
                evaluateItems.put(evalId, reEvluateItem);

                // Only rows with images get an upload task; for example, three drafts where one
                // has photos give three items but one task.
                if (draft.images != null && draft.images.size() > 0) {
                    uploadTasks.add(new ImageUploadTask(evalId, draft.images));
                }
            }

            // 主动上传图像
            if (uploadTasks != null && uploadTasks.size() > 0) {
                // Images start the upload chain and submission waits until it empties; without
                // images the else branch submits at once.
                uploadHandler.sendEmptyMessage(100);
            } else {
                submitEvaluations();
            }
        }
    }

    /**
     * Sends nothing when evaluateItems is empty. The list follows HashMap iteration order, not row
     * order. A single item goes through submitOne, and two or more go through submitAll.
     */
    public final void submitEvaluations() {
        if (evaluateItems.size() > 0) {
            List<ReEvaluationData.ReEvluateItem> reEvluateItems = new ArrayList<>();
            for (Map.Entry<String, ReEvaluationData.ReEvluateItem> entry : evaluateItems.entrySet()) {
                reEvluateItems.add(entry.getValue());
            }
            if (reEvluateItems.size() == 1) {
                //重新评价1件商品
                presenter.submitOne(reEvluateItems.get(0));
            } else {
                presenter.submitAll(reEvluateItems);
            }
        }
    }

    /**
     * Builds a bottom popup with camera, album and cancel buttons; the window is dimmed to half
     * opacity while it shows and restored when it is dismissed.
     */
    public final void showImagePicker(final int maxCount) {
        //手机拍照 相册
        View view = LayoutInflater.from(ReEvaluationActivity.this).inflate(R.layout.personaldata_pop, null);
        view.findViewById(R.id.btn1).setOnClickListener(clicked -> {
            // Request code 100 marks a camera result in onActivityResult.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, 100);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.btn2).setOnClickListener(clicked -> {
            // Clearing the loader's recent files first means the list read back under request 200
            // holds only this selection.
            if (LocalAlbumLoader.peekInstance() != null && LocalAlbumLoader.peekInstance().getRecentFiles() != null) {
                LocalAlbumLoader.peekInstance().getRecentFiles().clear();
            }
            Intent gallery = new Intent(ReEvaluationActivity.this, LocalAlbum.class);
            // maxCount is passed as "num" so the album can limit how many images are picked.
            gallery.putExtra("num", maxCount);
            startActivityForResult(gallery, 200);
            popupWindow.dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(clicked -> popupWindow.dismiss());
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    /**
     * Adapter hook for picking images. The row's callback is stored in pendingImageCallback, and
     * since there is only one slot, the most recent request receives the result.
     */
    public ReEvaluationAdapter.ImagePicker imageClickListener = new ReEvaluationAdapter.ImagePicker() {
        @Override
        public void pickImages(int position, int maxCount, ReEvaluationAdapter.OnImagesChosenListener callback) {
            //需要启动图像选择器

            pendingImageCallback = callback;
            ReEvaluationActivity.this.requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    showImagePicker(maxCount);
                }

                @Override
                public void onDenied(List<String> list) {

                }
            });


        }


    };

    @Override
    public void initViews() {
        // Without products there is nothing to review, so the activity closes before views are
        // bound or the presenter is created.
        orderProducts = getIntent().getParcelableArrayListExtra(EXTRA_ORDER_PRODUCTS);
        if (orderProducts == null || orderProducts.size() == 0) {
            showToast(getString(R.string.order_info_null));
            finish();
            return;
        }
        ButterKnife.bind(this);
        presenter = new ReEvaluatePresenter(this);
    }

    @Override
    public void initData() {
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {
                collectEvaluations();
            }

            @Override
            public void leftClick() {
                showCancelConfirm();
            }
        });
        // collectEvaluations returns early while adapter is null, so it must be set up here before
        // submitting can work.
        adapter = new ReEvaluationAdapter(ReEvaluationActivity.this, orderProducts);
        adapter.setImagePicker(imageClickListener);
        mListview.setAdapter(adapter);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is a camera result and code 200 an album result; both deliver a list of paths
        // to the callback stored by pickImages.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                // 调用照相机返回图像文件
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                // The camera's "data" extra is read as a Bitmap and saved as a JPEG named after
                // the current millisecond time; for example, name 12345 gives ImageFiles.saveDir +
                // "12345.jpg", matching the name passed to saveJpegNamed.
                String name = String.valueOf(System.currentTimeMillis());
                ImageFiles.saveJpegNamed(bitmap, name);
                String imagePath = ImageFiles.saveDir + name + ".jpg";
                List<String> paths = new ArrayList<>();
                paths.add(imagePath);
                if (pendingImageCallback != null) {
                    pendingImageCallback.onImagesChosen(paths);
                }
            }

        } else if (requestCode == 200) {
            final List<String> paths = new ArrayList<>();
            // The album result is read from the shared loader's recent files rather than from the
            // Intent, and resultCode is not checked; an empty selection calls nothing.
            if (LocalAlbumLoader.peekInstance() != null && LocalAlbumLoader.peekInstance().getRecentFiles() != null) {
                Logger.logMessage("log", "local img:" + LocalAlbumLoader.peekInstance().getRecentFiles().size());
                if (LocalAlbumLoader.peekInstance().getRecentFiles().size() > 0) {
                    for (int k = 0; k < LocalAlbumLoader.peekInstance().getRecentFiles().size(); k++) {
                        paths.add(LocalAlbumLoader.peekInstance().getRecentFiles().get(k).getOriginalUri());
                    }
                    if (pendingImageCallback != null) {
                        if (paths.size() > 0) {
                            pendingImageCallback.onImagesChosen(paths);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar's left button.
        showCancelConfirm();
    }

    /**
     * One product's images waiting to be uploaded, tied to the eval_id whose item receives the
     * result.
     */
    public class ImageUploadTask {
        public String evalId;
        public List<String> imagePaths;

        public ImageUploadTask(String evalId, List<String> imagePaths) {
            this.evalId = evalId;
            this.imagePaths = imagePaths;
        }

        public void uploadImages(final UploadCallback callback) {
            // The uploaded images are joined with commas into zhui_img (for example, ["a","b"]
            // becomes "a,b"), and then the callback moves the queue forward.
            presenter.uploadImages(ReEvaluationActivity.this, imagePaths, uploadedImages -> {
                evaluateItems.get(evalId).zhui_img = TextUtils.join(",", uploadedImages);
                callback.onSuccess();
            });
        }
    }

    /**
     * Only success is reported, so uploadHandler moves on only after a successful upload.
     */
    public interface UploadCallback {
        void onSuccess();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_order_reevaluation);
    }
}
