/*
 * Runs the screen where a merchant creates a new product or edits an existing one, collecting up
 * to five images, a name, a category, a sell type, spec prices, a rich-text description, a freight
 * template, a store category and an optional video. Child screens are started for result under
 * request codes 2 to 8, and onActivityResult writes their answers into the activity's string
 * fields. Those fields are the form state read by isFormEmpty, validateForm and the submit
 * methods. The view model supplies the release configuration, the description text, the freight
 * list and the submit outcomes through observers registered in initData. On the confirm button the
 * flow is validateForm, then uploadImagesAndSubmit, then uploadVideoFile when a video path is set,
 * then saveProduct, which picks the request by whether productId is empty.
 */
package com.shop.app.merchants.merchants.ui.releases;

import app.bus.RxBus;
import app.region.IdHolder;
import app.share.ConfirmDialog;
import app.share.DialogHolder;
import app.ui.base.PermissionCallback;
import app.ui.callback.ItemActionCallback;
import app.util.ToastUtil;
import app.util.media.ImagePicker;
import app.util2.CommonUtils;
import app.util2.ImageCompressor;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.util2.Logger;
import app.bus.util2.loader.UploadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import modules.shop.app.merchants.ColorRes;
import modules.shop.app.merchants.DialogStyles;
import modules.shop.app.merchants.IdRes;
import modules.shop.app.merchants.LayoutRes;
import modules.shop.app.merchants.StringRes;
import merchants.logistics.release.ReleaseConfigViewModel;
import app.merchants.adapter.LogisticsCostAdapter2;
import app.merchants.adapter.PublishedGridAdapter;
import app.merchants.adapter.ReleasesTypeAdapter;
import com.zhihu.matisse.Matisse;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.CommodityManagementFragmentDataBean;
import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.beans.ReleasesPeiZhiBean;
import com.shop.app.merchants.merchants.beans.ReleasesPeiZhiTypeBean;
import com.shop.app.merchants.merchants.beans.SpecAttributeBean;
import com.shop.app.merchants.merchants.ui.Classification;
import com.shop.app.merchants.merchants.ui.ProductCategory;
import com.shop.app.merchants.merchants.ui.Specifications;
import com.shop.app.merchants.merchants.ui.addlogisticscost.AddLogisticsCost;
import com.zhihu.matisse.MimeType;

import common.app.ActivityRouter;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.config.HttpMethods;
import common.app.mall.RichEditorActivity;
import common.app.mvvm.base.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * Keeps all form state in public fields. An empty productId means a new product, and a non-empty
 * one, set from the "data" extra, means editing. Also serves as the click listener shared by the
 * form rows and the photo popup buttons.
 */
public class Releases extends BaseActivity<ReleaseConfigViewModel> implements View.OnClickListener {

    public TitleBarView titleBarView;
    public NoScrollGridView imageGridView;
    /**
     * Reused for every child-screen launch and also to read the launching intent in initData, so
     * it only ever holds whatever was built last.
     */
    public Intent pendingIntent;
    public PublishedGridAdapter imageAdapter = null;
    public TextView productCategoryView, specTextView, freightTextView, categoryTextView, descTextView, videoTextView, regionTextView;
    public EditText nameEditText;
    /**
     * Empty strings mean "not chosen yet". isFormEmpty, validateForm and the spec row test these
     * fields with TextUtils.isEmpty, so a null read from an extra also counts as unset.
     */
    public String categoryId = "";
    public ImageView topImageView;
    public PopupWindow photoPopup;
    /**
     * Image URLs sent as the image field. uploadImagesAndSubmit replaces it with a fresh array on
     * each attempt, so a repeated submit does not add the same URLs twice.
     */
    public JSONArray imageUrls = new JSONArray();
    public String sellType = "";
    public String description = "";
    /**
     * JSON of spec prices, taken either from the spec screen (code 4) or rebuilt from
     * specAttributes when the config arrives. It is cleared whenever the category or sell type
     * changes.
     */
    public String specPrice = "";
    public String freightId = "";
    public String categorySupplyId = "";
    /**
     * Set from the edited product in fillFormFromBean, but submitProduct overwrites it with the
     * first logistics type of the loaded config before a new product is sent.
     */
    public String logisticsTypeId;
    /**
     * Release configuration from the view model, null until it arrives. validateForm refuses to
     * submit while it is null because submitProduct and the sell-type popup read from it.
     */
    public ReleasesPeiZhiBean productBean;
    public String productId = "";
    /**
     * Local path of a recorded video until uploadVideoFile replaces it with the uploaded URL.
     * Empty or null means the video step is skipped.
     */
    public String videoPath;
    public ConfirmDialog leaveConfirmDialog;

    /**
     * Camera and storage-write permissions, requested before opening the photo popup or the video
     * recorder.
     */
    public String[] permissions = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Images shown in the grid. Entries flagged ishttp are already remote URLs and skip upload,
     * and the others are local paths. It is changed in place and followed by notifyDataSetChanged
     * so the grid redraws.
     */
    public List<LocalFile> selectedFiles = new ArrayList<>();
    /**
     * Gson instance used to parse and serialise spec data and to log request values.
     */
    public Gson presenter = new Gson();
    /**
     * True only after spec data from the server has been parsed into specAttributes. It is passed
     * to the spec screen as isEdit.
     */
    public boolean editMode = false;
    public ArrayList<SpecAttributeBean> specAttributes = new ArrayList<>();

    // ── 退出前确认弹窗 ────────────────────────────────────────────────

    public final void confirmExit() {
        // Closes at once when nothing was entered, and otherwise asks first. The dialog is built
        // on the first need and reused on later back presses.
        if (isFormEmpty()) {
            finish();
        } else {
            if (leaveConfirmDialog == null) {
                leaveConfirmDialog = new ConfirmDialog(this, "返回将清空所有已填数据");
                leaveConfirmDialog.styleAsMessage();
                leaveConfirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        leaveConfirmDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        leaveConfirmDialog.dismiss();
                    }
                });
            }
            leaveConfirmDialog.show();
        }
    }

    // ── View 初始化 ─────────────────────────────────────────────────

    @Override
    public void initView(View rootView) {
        // Binds the form rows. Each clickable row routes into onClick, which dispatches on the
        // view id.
        super.initView(rootView);
        titleBarView = findViewById(IdRes.title_bar);
        imageGridView = findViewById(IdRes.gridviewimg);
        findViewById(IdRes.leimu).setOnClickListener(this);
        findViewById(IdRes.dianneifenlei).setOnClickListener(this);
        findViewById(IdRes.yunfei).setOnClickListener(this);
        findViewById(IdRes.shangpinmiaoshu).setOnClickListener(this);
        findViewById(IdRes.guige).setOnClickListener(this);
        findViewById(IdRes.imgRelativeLayout).setOnClickListener(this);
        nameEditText = findViewById(IdRes.nameEditText);
        findViewById(IdRes.okButton).setOnClickListener(this);
        productCategoryView = findViewById(IdRes.leimuTextView);
        specTextView = findViewById(IdRes.guigeTextView);
        freightTextView = findViewById(IdRes.yunfeiTextView);
        categoryTextView = findViewById(IdRes.fenleiTextView);
        descTextView = findViewById(IdRes.miaoshuTextView);
        topImageView = findViewById(IdRes.topimgImageView);
        videoTextView = findViewById(IdRes.addvoide);
        videoTextView.setOnClickListener(this);
        regionTextView = findViewById(IdRes.quyuTextView);
        regionTextView.setOnClickListener(this);
    }

    // ── 页面初始化 ─────────────────────────────────────────────────

    @Override
    public void initData() {
        super.initData();
        titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                confirmExit();
            }

            @Override
            public void rightClick() {

            }
        });
        // The cap of 5 here matches the picker limit of 5 - selectedFiles.size() in onClick and
        // the fewer-than-5 check for camera shots in onActivityResult.
        imageAdapter = new PublishedGridAdapter(Releases.this, selectedFiles);
        imageAdapter.setMaxCount(5);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap at position selectedFiles.size() is the cell after the last image and
                // starts adding. Any other position opens the gallery screen on that image with
                // the whole list, and the edited list comes back under request code 6.
                if (i == selectedFiles.size()) {
                    // The photo popup opens only while the adapter count is at most 5 and the
                    // permissions are granted. Otherwise a toast is shown, and a denial does
                    // nothing.
                    if (imageAdapter.getCount() <= 5) {
                        requestRuntimePermisssions(permissions, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                showPhotoPopup();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                            }
                        });
                    } else {
                        ToastUtil.showToast(getString(StringRes.pic_countall));
                    }
                } else {
                    pendingIntent = ActivityRouter.getIntent(Releases.this,
                            "common.app.my.GalleryActivity");
                    pendingIntent.putExtra("position", "1");
                    pendingIntent.putExtra("ID", i);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) selectedFiles);
                    pendingIntent.putExtras(bundle);
                    startActivityForResult(pendingIntent, 6);
                }
            }
        });
        // Each freight list result opens a new bottom dialog, so every call to loadFreightList
        // shows one.
        getViewModel().observe(getViewModel().costList, listPageData -> showLogisticsCostDialog(listPageData.getData()));
        // Both submit outcomes end the same way: a success toast, an IdHolder(14) event posted on
        // the RxBus, and closing the screen.
        getViewModel().observe(getViewModel().updateResult, o -> {
            ToastUtil.showToast(StringRes.caozuo_success);
            RxBus.getInstance().post(new IdHolder(14));
            finish();
        });
        getViewModel().observe(getViewModel().submitResult, o -> {
            ToastUtil.showToast(StringRes.caozuo_success);
            RxBus.getInstance().post(new IdHolder(14));
            finish();
        });
        // Fills the form from the release configuration. The sell type and its label are taken
        // only when the product already has a description. For example, a product with a
        // description and sell_type "2" marks the sell-type entry with id "2" as selected and
        // shows its name.
        getViewModel().observe(getViewModel().releaseConfig, product -> {
            productBean = product;
            if (!TextUtils.isEmpty(productBean.getProduct().getDesc())) {
                description = productBean.getProduct().getDesc();
                descTextView.setVisibility(View.VISIBLE);
                sellType = productBean.getProduct().getSell_type();
                if (productBean.getSell_type() != null) {
                    for (int i = 0; i < productBean.getSell_type().size(); i++) {
                        if (sellType.equals(productBean.getSell_type().get(i).getId())) {
                            regionTextView.setText(productBean.getSell_type().get(i).getName());
                            productBean.getSell_type().get(i).setSelect(true);
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(productBean.getEdit_spec_price())) {
                specTextView.setText(getString(StringRes.app_string_339));
                specTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                // Server spec data is parsed only when specAttributes is still empty, so specs
                // just brought back from the spec screen are not replaced. The JSON is a map keyed
                // by strings; its values become the list and the keys are dropped.
                if (specAttributes.size() <= 0) {
                    editMode = true;
                    Map<String, SpecAttributeBean> specMap = presenter.fromJson(productBean.getEdit_spec_price(), new TypeToken<HashMap<String, SpecAttributeBean>>() {
                    }.getType());
                    for (Map.Entry<String, SpecAttributeBean> entry : specMap.entrySet()) {
                        specAttributes.add(entry.getValue());
                    }
                }
                // Copies each attribute's spec_value into spec_group before the list is serialised
                // into specPrice.
                for (int i = 0; i < specAttributes.size(); i++) {

                    specAttributes.get(i).setSpec_group(specAttributes.get(i).getSpec_value());

                }
                specPrice = presenter.toJson(specAttributes);
            }
            // These checks only switch a row's label to red "filled" text when the product already
            // has that value. The ids themselves are not copied from the config here.
            if (!TextUtils.isEmpty(productBean.getProduct().getCategory_supply_id())) {
                categoryTextView.setText(getString(StringRes.app_string_339));
                categoryTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
            }
            if (!TextUtils.isEmpty(productBean.getProduct().getVideo())) {

                videoTextView.setText(getString(StringRes.app_string_339));
                videoTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
            }
            if (!TextUtils.isEmpty(productBean.getProduct().getLogistics_type())) {
                freightTextView.setText(getString(StringRes.app_string_339));
                freightTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
            }
            if (!TextUtils.isEmpty(productBean.getProduct().getDesc())) {
                descTextView.setText(getString(StringRes.app_string_339));
                descTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
            }
        });

        // The text from loadMessage, requested by loadProductSpecs in edit mode, becomes the
        // description, and the description row is shown.
        getViewModel().observe(getViewModel().message, s -> {
            description = s;
            descTextView.setVisibility(View.VISIBLE);
        });

        // fillFormFromBean must run before loadProductDetail so productId is set when the config
        // is requested. For a new product productId stays empty and the config is fetched with id
        // "".
        pendingIntent = getIntent();
        CommodityManagementFragmentDataBean bean = (CommodityManagementFragmentDataBean) pendingIntent.getSerializableExtra("data");
        if (bean != null) {
            fillFormFromBean(bean);
        }
        loadProductDetail();
    }

    // ── 提交 / 更新 ─────────────────────────────────────────────────

    public final void submitProduct() {

        // Runs only when productId is empty. The logistics type sent is always the first one in
        // the config, replacing any value taken from the edited bean.
        logisticsTypeId = productBean.getLogistics_type().get(0).getId().toString();

        String[] keys = {"product_name", "desc", "image", "category_id", "category_supply_id", "sell_type", "logistics_type", "spec_price", "freight_id", "video"};
        String[] values = {nameEditText.getText().toString().trim(), description, imageUrls.toString(), categoryId, categorySupplyId, sellType, logisticsTypeId, specPrice, freightId, videoPath};
        // Keys and values are paired by index, so both arrays must keep the same order and length.
        // The map for a new product goes to updateRelease, and the updateResult observer handles
        // the outcome.
        Map<String, String> map = HttpMethods.getInstance().convertToMap(keys, values);
        getViewModel().updateRelease(map);
    }

    public final void updateProduct() {
        // Runs when productId is set; the id is the extra first key. The map goes to
        // submitRelease, and the submitResult observer handles the outcome.
        String[] keys = {"id", "product_name", "desc", "image", "category_id", "category_supply_id", "sell_type", "logistics_type", "spec_price", "freight_id", "video"};
        String[] values = {productId, nameEditText.getText().toString().trim(), description, imageUrls.toString(), categoryId, categorySupplyId, sellType, logisticsTypeId, specPrice, freightId, videoPath};
        Logger.logMessage("xsy", presenter.toJson(values));
        Map<String, String> map = HttpMethods.getInstance().convertToMap(keys, values);
        getViewModel().submitRelease(map);
    }

    // ── 物流弹窗 ─────────────────────────────────────────────────────────────

    public final void showLogisticsCostDialog(List<LogisticsCostListBean> costs) {
        // Builds a bottom-anchored, full-width dialog listing freight templates. Picking a row
        // stores its id in freightId and shows its name. The new-template button closes the dialog
        // and opens AddLogisticsCost without waiting for a result, so a new template appears only
        // when the freight row fetches the list again.
        Dialog freightDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutRes.releasefenlei, null);
        ((TextView) view.findViewById(IdRes.titleTextView)).setText(getString(StringRes.app_string_337));
        ((TextView) view.findViewById(IdRes.addTextView)).setText(getString(StringRes.app_string_338));
        view.findViewById(IdRes.xinjian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freightDialog.dismiss();
                pendingIntent = new Intent(Releases.this, AddLogisticsCost.class);
                startActivity(pendingIntent);
            }
        });
        ListView freightListView = view.findViewById(IdRes.listview);
        LogisticsCostAdapter2 freightAdapter = new LogisticsCostAdapter2(this, costs);
        freightAdapter.setListener(new ItemActionCallback() {
            @Override
            public void setEdit(int position) {
                freightId = costs.get(position).getId();
                freightTextView.setText(costs.get(position).getFreight_name());
                freightDialog.dismiss();
            }

            @Override
            public void setChecked(int position) {

            }

            @Override
            public void setDelete(int position) {

            }
        });
        freightListView.setAdapter(freightAdapter);
        // The no-title feature must be requested before setContentView. The decor padding and
        // background are then cleared so the layout spans the full width.
        freightDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        freightDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = freightDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = DialogStyles.dialogAnim;
        window.setAttributes(params);
        freightDialog.show();
        view.findViewById(IdRes.close).setOnClickListener(v -> freightDialog.dismiss());
    }

    // ── 数据加载 ─────────────────────────────────────────────────

    public final void loadProductDetail() {
        // The config request carries the product id, which is empty for a new product.
        Map<String, String> map = new TreeMap<>();
        map.put("id", productId);
        getViewModel().loadReleaseConfig(map);
    }

    public final void uploadImagesAndSubmit() {
        // Remote images go straight into imageUrls, while local ones are collected in imagePaths
        // and uploaded together. The uploaded URLs are appended afterwards, so remote URLs come
        // first in the array. For example, [remote A, local B, remote C] is sent as [A, C, url of
        // B].
        imageUrls = new JSONArray();
        List<String> imagePaths = new ArrayList<>();
        for (int index = 0; index < selectedFiles.size(); index++) {
            if (!selectedFiles.get(index).ishttp()) {
                LocalFile localFile = selectedFiles.get(index);
                // Files under 2 MB are uploaded as they are, larger bitmaps are compressed first
                if (localFile == null || TextUtils.isEmpty(localFile.getSize()) || Integer.parseInt(localFile.getSize()) >= 2097152) {
                    // Covers files at or over 2097152 bytes and files of unknown size. Without a
                    // bitmap the original path is used. With a bitmap, it is compressed and saved
                    // as a JPEG named from getCurrentTimestamp() and the index, and that saved
                    // path is uploaded.
                    if (localFile.getBitmap() == null) {
                        imagePaths.add(localFile.getOriginalUri());
                    } else {
                        String currentTimeStr = CommonUtils.getCurrentTimestamp() + index;
                        Bitmap compressWithQualitySearch = ImageCompressor.compressToLimit(localFile.getBitmap());
                        ImageFiles.saveJpegNamed(compressWithQualitySearch, currentTimeStr);
                        imagePaths.add(ImageFiles.saveDir + currentTimeStr + ".jpg");
                    }
                } else {
                    imagePaths.add(localFile.getOriginalUri());
                }
            } else {
                imageUrls.put(selectedFiles.get(index).getOriginalUri());
            }
        }
        // With no local images the upload is skipped and the method goes straight to the video
        // step or the save.
        if (imagePaths.size() > 0) {
            showLoadingDialog("");
            ImageFiles.uploadFiles(this, "product", imagePaths, new UploadCallback() {
                @Override
                public void onAllSuccess(List<String> url) {
                    super.onAllSuccess(url);
                    // Only after every image is uploaded and appended does the chain move on to
                    // the video upload or the save. An upload failure only hides the loading
                    // dialog, so the form stays as it was for another try.
                    if (url == null) {
                        return;
                    }
                    for (int i = 0; i < url.size(); i++) {
                        imageUrls.put(url.get(i));
                    }
                    if (TextUtils.isEmpty(videoPath)) {
                        saveProduct();
                    } else {
                        uploadVideoFile();
                    }
                    dismissLoadingDialog();
                }

                @Override
                public void onFailure() {
                    super.onFailure();
                    dismissLoadingDialog();
                }
            });
        } else {
            if (TextUtils.isEmpty(videoPath)) {
                saveProduct();
            } else {
                uploadVideoFile();
            }
        }
    }

    /**
     * Uploads the recorded video under "v_product", swaps videoPath for the returned URL, then
     * saves. A failure only hides the loading dialog.
     */
    public final void uploadVideoFile() {
        showLoadingDialog("");
        ImageFiles.uploadImage(this, "v_product", videoPath, new UploadCallback() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                videoPath = url;
                saveProduct();
                dismissLoadingDialog();
            }

            @Override
            public void onFailure() {
                super.onFailure();
                dismissLoadingDialog();
            }
        });
    }

    // ── 弹窗 ─────────────────────────────────────────────────

    public final void showSellTypePopup() {
        // The choices come from productBean's sell types, so the popup cannot open before the
        // config arrives.
        if (productBean == null) {
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(LayoutRes.money_hisoty_filter_list, null);
        DialogHolder dialog = new DialogHolder(this, dialogView, "");
        dialog.show();
        dialogView.findViewById(IdRes.title).setOnClickListener(v -> dialog.dismiss());
        ListView listView = dialogView.findViewById(IdRes.listview);
        ReleasesTypeAdapter adapter = new ReleasesTypeAdapter(this, productBean.getSell_type());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag first so that only the tapped entry is marked. A new sell type
                // clears specPrice and the spec label, because the spec screen is opened for a
                // category and sell type pair and its prices must be chosen again.
                dialog.dismiss();
                for (int i = 0, count = productBean.getSell_type().size(); i < count; i++) {
                    productBean.getSell_type().get(i).setSelect(false);
                }
                productBean.getSell_type().get(position).setSelect(true);
                sellType = productBean.getSell_type().get(position).getId();
                regionTextView.setText(productBean.getSell_type().get(position).getName());
                specTextView.setText("");
                specTextView.setTextColor(getResources().getColor(ColorRes.default_text_two_color));
                specPrice = "";
            }
        });
    }

    public final void loadProductSpecs() {
        // Requests the edited product's text through loadMessage; the message observer stores the
        // reply as the description.
        String[] keys = {"product_id"};
        String[] values = {productId};
        Map<String, String> map = HttpMethods.getInstance().convertToMap(keys, values);
        getViewModel().loadMessage(map);
    }

    public final void loadFreightList() {
        // Only page 1 of the freight templates is ever requested.
        String[] keys = {"page"};
        String[] values = {"1"};
        Map<String, String> map = HttpMethods.getInstance().convertToMap(keys, values);
        getViewModel().loadCostList(map);
    }

    public final boolean isFormEmpty() {
        // Only images, name, category, sell type, specs and description count as entered data. A
        // freight template, store category or video on its own does not trigger the leave
        // confirmation.
        if (selectedFiles.size() > 0) {
            return false;
        }

        if (!TextUtils.isEmpty(nameEditText.getText().toString())) {
            return false;
        }

        if (!TextUtils.isEmpty(categoryId)) {
            return false;
        }

        if (!TextUtils.isEmpty(sellType)) {
            return false;
        }
        if (!TextUtils.isEmpty(specPrice)) {
            return false;
        }
        if (!TextUtils.isEmpty(description)) {
            return false;
        }

        return true;
    }

    // ── 提交验证 / 保存 ─────────────────────────────────────────────────

    public final boolean validateForm() {
        // Checks run in form order and stop at the first gap with its toast. The config check
        // comes last because submitProduct and the sell-type popup depend on productBean.
        if (selectedFiles.size() == 0) {
            ToastUtil.showToast(getString(StringRes.choose_product_img));
            return false;
        }
        if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
            ToastUtil.showToast(getString(StringRes.choose_product_name));
            return false;
        }
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.showToast(getString(StringRes.choose_product_leimu));
            return false;
        }
        if (TextUtils.isEmpty(sellType)) {
            ToastUtil.showToast(getString(StringRes.choose_quyu));
            return false;
        }
        if (TextUtils.isEmpty(specPrice)) {
            ToastUtil.showToast(getString(StringRes.edit_product_guige));
            return false;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtil.showToast(getString(StringRes.edit_product_miaoshu));
            return false;
        }
        if (productBean == null) {

            ToastUtil.showToast(getString(StringRes.check_emport));
            return false;
        }
        return true;
    }

    public final void saveProduct() {
        // An empty productId means a new product.
        if (TextUtils.isEmpty(productId)) {
            submitProduct();
        } else {
            updateProduct();
        }
    }

    // ── 编辑模式：填充表单 ─────────────────────────────────────

    public final void fillFormFromBean(CommodityManagementFragmentDataBean bean) {
        // Entry to edit mode: sets the title and the id, then requests the description. Image URLs
        // arrive as one comma-separated string, and empty pieces are skipped, so "a.jpg,,b.jpg"
        // gives two entries. Each is flagged ishttp so it is not uploaded again, and the first one
        // becomes the top image.
        titleBarView.setText(getString(StringRes.app_string_1282));
        productId = bean.getProduct_id();
        loadProductSpecs();
        if (!TextUtils.isEmpty(bean.getImage_list())) {
            String[] imgList = bean.getImage_list().split(",");
            for (String uri : imgList) {
                if (uri.length() > 0) {
                    LocalFile localFile = new LocalFile();
                    localFile.setIshttp(true);
                    localFile.setOriginalUri(uri);
                    selectedFiles.add(localFile);
                }
            }
            imageAdapter.notifyDataSetChanged();
            ImageLoader.loadImageWithDefaults(this, selectedFiles.get(0).getOriginalUri(), topImageView);
        }
        nameEditText.setText(bean.getProduct_name());
        productCategoryView.setText(getString(StringRes.app_string_331));
        productCategoryView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
        categoryId = bean.getCategory_id();
        logisticsTypeId = bean.getLogistics_type();
        freightId = bean.getFreight_id();
        // A freight id of "0" counts as no template and leaves the row label unchanged.
        if (!"0".equals(freightId)) {
            freightTextView.setText(getString(StringRes.app_string_332));
        }
        categorySupplyId = bean.getCategory_supply_id();
        if (!TextUtils.isEmpty(categorySupplyId)) {
            categoryTextView.setText(getString(StringRes.app_string_333));
        }
    }

    // ── 照片弹窗 ─────────────────────────────────────────────────

    public final void showPhotoPopup() {
        // Bottom popup whose camera, album and cancel buttons are handled in onClick. The window
        // is dimmed to half alpha while it shows and restored to full alpha on dismiss.
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(LayoutRes.personaldata_pop, null);
        popupView.findViewById(IdRes.btn1).setOnClickListener(this);
        popupView.findViewById(IdRes.btn2).setOnClickListener(this);
        popupView.findViewById(IdRes.btn_cancel).setOnClickListener(this);
        photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        photoPopup.setAnimationStyle(DialogStyles.dialogAnim);
        photoPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        CommonUtils.setWindowAlpha(0.5f, getWindow());
        photoPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, getWindow());
            }
        });
    }

    // ── onActivityResult ─────────────────────────────────────────────────

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 picked album images read through Matisse, 2 camera, 3 product category,
        // 4 specs, 5 description editor, 6 gallery, 7 store category, 8 video recorder. Code 1
        // checks only that data is present, and codes 6 and 7 compare against -1, the value of
        // RESULT_OK.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    List<Uri> uriList = Matisse.obtainResult(data);
                    for (int index = 0; index < uriList.size(); index++) {
                        Uri uri = uriList.get(index);
                        LocalFile localFile = new LocalFile();
                        localFile.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
                        localFile.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
                        selectedFiles.add(localFile);
                    }
                    // Picked images are appended after the existing ones, and the first image of
                    // the whole list is shown on top.
                    if (selectedFiles.size() > 0) {
                        ImageLoader.loadImageRaw(this, selectedFiles.get(0).getOriginalUri(), topImageView);
                        imageAdapter.notifyDataSetChanged();
                    } else {
                        topImageView.setImageDrawable(null);
                    }
                }
                break;
            case 2:
                // A camera shot is added only while fewer than 5 images exist. The picture comes
                // as the "data" bitmap extra, which is saved to a file whose length is stored as
                // its size for the 2 MB check on upload.
                if (resultCode == RESULT_OK && selectedFiles.size() < 5) {
                    Bundle bundle = data.getExtras();
                    Bitmap cameraBitmap = (Bitmap) bundle.get("data");
                    String fileName = String.valueOf(System.currentTimeMillis());
                    ImageFiles.saveJpegNamed(cameraBitmap, fileName);
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(ImageFiles.saveDir + fileName + ".jpg");
                    localFile.setSize(String.valueOf(new File(localFile.getOriginalUri()).length()));
                    selectedFiles.add(localFile);
                    imageAdapter.notifyDataSetChanged();
                    if (selectedFiles.size() > 0) {
                        ImageLoader.loadImageRaw(this, selectedFiles.get(0).getOriginalUri(), topImageView);
                    } else {
                        topImageView.setImageDrawable(null);
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    productCategoryView.setText(getString(StringRes.app_string_334));
                    productCategoryView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                    // A new category makes the chosen specs invalid, so specPrice and the spec
                    // label are reset.
                    categoryId = extras.getString("id");
                    specTextView.setText("");
                    specTextView.setTextColor(getResources().getColor(ColorRes.default_text_two_color));
                    specPrice = "";
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    specTextView.setText(getString(StringRes.app_string_335));
                    specTextView.setTextColor(getResources().getColor(ColorRes.red_FC4343));
                    specPrice = extras.getString("spec_price");
                    // The list is replaced by the one the spec screen returns, and that list is
                    // passed back on the next spec edit.
                    specAttributes.clear();
                    specAttributes = extras.getParcelableArrayList("spec_price_value");
                    Log.d("fbx==", specAttributes.size() + "==");
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // An empty html hides the description row.
                    description = extras.getString("html");
                    if (TextUtils.isEmpty(description)) {
                        descTextView.setVisibility(View.GONE);
                    } else {
                        descTextView.setVisibility(View.VISIBLE);
                        descTextView.setText(getString(StringRes.app_string_335));
                    }
                }
                break;
            case 6:
                if (-1 == resultCode) {
                    // The gallery returns the full edited list, which replaces the contents of
                    // selectedFiles in place. The top image is cleared when no images remain.
                    selectedFiles.clear();
                    selectedFiles.addAll((List<LocalFile>) data.getSerializableExtra("list"));
                    imageAdapter.notifyDataSetChanged();
                    if (selectedFiles.size() == 0) {
                        topImageView.setImageDrawable(null);
                    }
                }
                break;
            case 7:
                if (-1 == resultCode) {
                    Bundle extras = data.getExtras();
                    // The store category's parent_id is stored as categorySupplyId, and its name
                    // is shown on the row.
                    categorySupplyId = extras.getString("parent_id");

                    categoryTextView.setText(extras.getString("name"));

                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    videoTextView.setText(getString(StringRes.app_string_336));
                    // Only the local path is kept here; the video is uploaded during submit.
                    videoPath = data.getStringExtra("path");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A back press goes through the same confirmation as the title bar's back button.
        confirmExit();
    }

    // ── 点击事件 ─────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        final int clickId = view.getId();
        if (clickId == IdRes.leimu) {
            pendingIntent = new Intent(this, ProductCategory.class);
            startActivityForResult(pendingIntent, 3);
        } else if (clickId == IdRes.dianneifenlei) {
            pendingIntent = new Intent(this, Classification.class);
            pendingIntent.putExtra("pd", true);
            startActivityForResult(pendingIntent, 7);

        } else if (clickId == IdRes.yunfei) {
            loadFreightList();
        } else if (clickId == IdRes.btn1) {
            pendingIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(pendingIntent, 2);
            photoPopup.dismiss();
        } else if (clickId == IdRes.btn2) {
            photoPopup.dismiss();
            // The picker limit is the room left, so 3 images already chosen allow 2 more.
            ImagePicker.from(this).pickImages(1, 5 - selectedFiles.size(), MimeType.ofImage());
        } else if (clickId == IdRes.btn_cancel) {
            photoPopup.dismiss();
        } else if (clickId == IdRes.shangpinmiaoshu) {
            pendingIntent = new Intent(this, RichEditorActivity.class);
            pendingIntent.putExtra("desc", description);
            startActivityForResult(pendingIntent, 5);
        } else if (clickId == IdRes.guige) {
            // Specs need both a category and a sell type. The spec screen receives both, plus
            // editMode and the current attributes.
            if (TextUtils.isEmpty(categoryId)) {
                ToastUtil.showToast(getString(StringRes.choose_leimu));
                return;
            }
            if (TextUtils.isEmpty(sellType)) {
                ToastUtil.showToast(getString(StringRes.choose_quyu));
                return;
            }
            pendingIntent = new Intent(this, Specifications.class);
            pendingIntent.putExtra("id", categoryId);
            pendingIntent.putExtra("sell_type", sellType);
            pendingIntent.putExtra("isEdit", editMode);
            pendingIntent.putParcelableArrayListExtra("edit_spec_price", specAttributes);
            startActivityForResult(pendingIntent, 4);
        } else if (clickId == IdRes.imgRelativeLayout) {
            requestRuntimePermisssions(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    showPhotoPopup();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        } else if (clickId == IdRes.okButton) {
            // Upload and submit start only after validation passes.
            if (validateForm()) {
                uploadImagesAndSubmit();
            }
        } else if (clickId == IdRes.addvoide) {
            // Recording needs getAvailableStorage to report at least 1024 * 5 * 1024 = 5,242,880,
            // and then the permissions.
            if (CommonUtils.getAvailableStorage() >= 1024 * 5 * 1024) {
                requestRuntimePermisssions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pendingIntent = ActivityRouter.getIntent(Releases.this, "com.app.my.recording.RecordVideo");
                        startActivityForResult(pendingIntent, 8);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                    }
                });

            } else {
                ToastUtil.showToast(getString(StringRes.kongjianbuzu));
            }
        } else if (clickId == IdRes.quyuTextView) {
            showSellTypePopup();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_releases;
    }

}
