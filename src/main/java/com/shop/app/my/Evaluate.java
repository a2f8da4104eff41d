/*
 * Runs the review screen for one order. It gathers a shared text comment, four star ratings, a
 * private flag and up to nine photos, then sends one evaluation entry per product id in a single
 * request. A tap on the submit button first runs fillEvaluation, which checks the input and builds
 * the evaluation object. Only after that does submitEvaluation run, which uploads the photos and
 * then posts the evaluation. Photos come from the camera (request 1), the media picker (request 2)
 * or a gallery editor (request 6), and all three update the shared localFiles list.
 */
package com.shop.app.my;

import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.ImageCompressor;
import app.util2.ImageFiles;
import app.bus.util2.loader.UploadCallback;
import app.ui.widget.LoadingDialog;
import app.util.media.ImagePicker;
import app.region.adapter.ImageGridAdapter;
import app.history.adapter.OrderProductAdapter;

import lib.mall.main.IdRes;
import lib.mall.main.StyleRes;
import lib.mall.main.LayoutRes;
import lib.mall.main.StringRes;
import com.zhihu.matisse.Matisse;

import android.Manifest;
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.app.model.MallDataRepository;
import com.shop.app.pojo.Evaluation;
import com.shop.app.pojo.Order;

import common.app.mall.BaseActivity;
import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Evaluate extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra keys the caller must fill. onCreate closes the screen if either value is
	 * missing or empty.
	 */
	public static String productIdsKey = "productIds", orderIdKey = "orderId";

	/**
	 * Requested before the camera/picker popup opens; the popup only appears once both are
	 * granted.
	 */
	public String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE };
	public TitleBarView titleBar;
	public ImageGridAdapter imageAdapter = null;
	public NoScrollGridView imageGrid;
	public EditText commentEdit;
	public TextView wordCountView;
	public List<Order.OrderProduct> products = new ArrayList<Order.OrderProduct>();
	public Stars logisticsStars, descriptionStars, shippingStars, serviceStars;
	public PopupWindow popupWindow;
	public CheckBox privateCheckBox;
	/**
	 * The same list instance is handed to ImageGridAdapter, so every change here must be followed
	 * by notifyDataSetChanged.
	 */
	public List<LocalFile> localFiles = new ArrayList<LocalFile>();
	public MallDataRepository dataRepository = MallDataRepository.getInstance();
	public LoadingDialog loadingDialog;
	public String orderId;
	public List<String> productIds;
	/**
	 * Set by fillEvaluation and read by submitEvaluation, so fillEvaluation must succeed first.
	 */
	public Evaluation evaluation;

	/**
	 * Returns false and shows a toast when the trimmed comment is empty or there are no product
	 * ids. Otherwise it replaces evaluation with a fresh object.
	 */
	public final boolean fillEvaluation() {
		String str = commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(str)) {
			showToast(getString(StringRes.evaluate_check_null));
			return false;
		}
		if (productIds == null || productIds.size() == 0) {
			showToast(getString(StringRes.evaluate_check_order));
			return false;
		}
		evaluation = new Evaluation();
		evaluation.eva = new ArrayList<Evaluation.EvaluateContent>();
		evaluation.id = orderId;
		// Every product gets the same comment, ratings and privacy flag; only oeid differs.
		for (String oeid : productIds) {
			Evaluation.EvaluateContent content = new Evaluation.EvaluateContent();
			content.oeid = oeid;
			content.comments = str;
			// The int cast truncates a fractional mark, so a mark of 4.5 is sent as "4".
			content.wl_lev = String.valueOf((int) logisticsStars.getStarMark());
			content.ms_lev = String.valueOf((int) descriptionStars.getStarMark());
			content.fh_lev = String.valueOf((int) shippingStars.getStarMark());
			content.fw_lev = String.valueOf((int) serviceStars.getStarMark());
			if (privateCheckBox.isChecked()) {
				content.is_private = "1";
			} else {
				content.is_private = "0";
			}
			evaluation.eva.add(content);
		}
		return true;
	}

	public final void submitEvaluation() {
		// Images are uploaded before the evaluation is posted, so their URLs can be attached to
		// every entry.
		uploadImages(new SuccessCallback() {

			@Override
			public void onSuccess(List<String> files) {
				// uploadImages always passes a list, so when there are no photos each entry gets
				// an empty img list.
				if (files != null) {
					for (Evaluation.EvaluateContent content : evaluation.eva) {
						content.img = files;
					}
				}
				loadingDialog.show();
				dataRepository.addEvaluation(evaluation, result -> {
					loadingDialog.dismiss();
					if (result != null && result.isSuccess()) {
						showToast(getString(StringRes.evaluate_success));
						// RESULT_OK lets the opening screen know the review went through; on
						// failure the screen stays open.
						setResult(RESULT_OK);
						finish();
					} else {
						showResult(result);
					}
				});
			}
		});
	}

	public final void showPhotoPopup() {
		View view = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
		View btn1 = view.findViewById(IdRes.btn1), btn2 = view.findViewById(IdRes.btn2), btn3 = view.findViewById(IdRes.btn_cancel);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		// The final true makes the popup focusable. Its three buttons are routed to this
		// activity's onClick.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(StyleRes.dialogAnim);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		// Dims the activity to half opacity while the popup is showing; the dismiss listener
		// restores full opacity.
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
	 * Builds a list of local paths, uploads them under the "evaluation" tag and passes the
	 * returned URLs to the callback. With no photos, the callback runs at once with an empty list
	 * and no dialog is shown.
	 */
	public final void uploadImages(final SuccessCallback callback) {
		final List<String> files = new ArrayList<String>();
		if (localFiles != null && localFiles.size() > 0) {
			for (int i = 0; i < localFiles.size(); i++) {
				LocalFile file = localFiles.get(i);
				// Files under 2 MB are uploaded as they are, others are compressed first
				if (file != null && !TextUtils.isEmpty(file.getSize()) && Integer.parseInt(file.getSize()) < 2 * 1024 * 1024) {
					files.add(file.getOriginalUri());
					continue;
				}
				// Adding the index keeps the names apart when several files are compressed in the
				// same millisecond.
				String fileName = CommonUtils.getCurrentTimestamp() + i;
				Bitmap bitmap = file.getBitmap();
				ImageFiles.saveJpegNamed(ImageCompressor.compressToLimit(bitmap), fileName);
				files.add(ImageFiles.saveDir + fileName + ".jpg");
			}
		}
		final List<String> uploaded = new ArrayList<String>();
		if (files.size() > 0) {
			loadingDialog.show();
			ImageFiles.uploadFiles(this, "evaluation", files, new UploadCallback() {

				@Override
				public void onAllSuccess(List<String> files) {
					loadingDialog.dismiss();
					if (files != null && files.size() > 0) {
						uploaded.addAll(files);
					}
					// Runs after the dialog is dismissed; the list holds the URLs the upload
					// returned, in the order given.
					callback.onSuccess(uploaded);
				}
			});
		} else {
			callback.onSuccess(uploaded);
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView) findViewById(IdRes.title_bar);
		commentEdit = (EditText) findViewById(IdRes.ganshoutext);
		wordCountView = (TextView) findViewById(IdRes.text);
		imageGrid = (NoScrollGridView) findViewById(IdRes.gridviewimg);
		logisticsStars = (Stars) findViewById(IdRes.stars1);
		descriptionStars = (Stars) findViewById(IdRes.stars2);
		shippingStars = (Stars) findViewById(IdRes.stars3);
		serviceStars = (Stars) findViewById(IdRes.stars4);
		privateCheckBox = (CheckBox) findViewById(IdRes.is_private);
		findViewById(IdRes.evaluatebtn).setOnClickListener(this);
		// Must exist before any upload or submit, since both show it without checking for null.
		loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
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
			}
		});
		commentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int length = s.length();
				String prefix = getString(StringRes.mall_398);
				String suffix = getString(StringRes.mall_399);
				// Shows 45 minus the current length between two text resources; typing 10
				// characters displays 35.
				wordCountView.setText(prefix + String.valueOf(45 - length) + suffix);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(this, localFiles);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to the file count is the grid cell one past the last photo. It
				// opens the photo source popup instead of the gallery.
				if (position == localFiles.size()) {
					requestRuntimePermisssions(permissions, new PermissionCallback() {
						@Override
						public void onGranted() {
							showPhotoPopup();
						}

						@Override
						public void onDenied(List<String> denied) {

						}
					});

				} else {
					//查看大图
					Intent intent = new Intent(Evaluate.this, GalleryActivity.class);
					intent.putExtra("position", "1");
					// The gallery gets the whole list plus the tapped index, and its result under
					// request 6 replaces localFiles.
					intent.putExtra("ID", position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", (Serializable) localFiles);
					intent.putExtras(bundle);
					startActivityForResult(intent, 6);
				}
			}
		});
		// Every rating starts at five stars, so a user who never touches them submits 5 for each.
		logisticsStars.setStarMark(5.0F);
		descriptionStars.setStarMark(5.0F);
		shippingStars.setStarMark(5.0F);
		serviceStars.setStarMark(5.0F);
		new OrderProductAdapter(this, products);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Camera results are ignored once nine photos exist. The bitmap in the "data" extra is
			// saved as a JPEG named after the current time.
			if (localFiles.size() < 9 && resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				ImageFiles.saveJpegNamed(bm, fileName);
				LocalFile localFile = new LocalFile();
				localFile.setOriginalUri(ImageFiles.saveDir + fileName + ".jpg");
				File file = new File(localFile.getOriginalUri());
				// The size is recorded from the saved file so uploadImages can skip compression
				// when it is under 2 MB.
				String size = String.valueOf(file.length());
				localFile.setSize(size);
				localFiles.add(localFile);
				imageAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			// Only a null data intent is filtered out here. The count limit was already applied
			// when the picker was opened.
			if (data == null) {
				return;
			}
			List<Uri> uris = Matisse.obtainResult(data);
			for (int i = 0; i < uris.size(); i++) {
				Uri uri = uris.get(i);
				LocalFile localFile = new LocalFile();
				localFile.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
				localFile.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
				localFiles.add(localFile);
			}
			imageAdapter.notifyDataSetChanged();
			break;
		case 6:
			// The gallery's returned list fully replaces the current photos, which can remove
			// entries.
			if (RESULT_OK == resultCode) {
				localFiles.clear();
				List<LocalFile> list = (List<LocalFile>) data.getSerializableExtra("list");
				localFiles.addAll(list);
				imageAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.btn1) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
			popupWindow.dismiss();
		} else if (id == IdRes.btn2) {
			popupWindow.dismiss();
			// The picker is limited to the remaining slots; with 3 photos already chosen it allows
			// up to 6 more.
			ImagePicker.from(this).pickAllMedia(2, 9 - localFiles.size());
		} else if (id == IdRes.btn_cancel) {
			popupWindow.dismiss();
		} else if (id == IdRes.evaluatebtn) {
			if (fillEvaluation()) {
				submitEvaluation();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getStringExtra(orderIdKey);
		productIds = getIntent().getStringArrayListExtra(productIdsKey);
		// Both the order id and a non-empty product id list are required. Returning before
		// initLayout means the layout is never set up for a bad launch.
		if (TextUtils.isEmpty(orderId) || productIds == null || productIds.size() == 0) {
			showToast(getString(StringRes.order_info_null));
			finish();
			return;
		}
		initLayout(LayoutRes.activity_evaluate);
	}

	/**
	 * Receives the uploaded image URLs; the list is empty when there were no photos.
	 */
	public interface SuccessCallback {
		void onSuccess(List<String> pictureUrls);
	}

}
