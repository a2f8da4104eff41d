/*
 * Shows one refund request to the seller and runs the seller's side of it. initData reads the
 * refund id and asks for its details with request code 1. OnMessageResponse parses the reply into
 * bean, and updateStatusView then rebuilds the hint text and action buttons for the refund status
 * and customer-service sub-status. Each button either opens a confirm dialog that posts an action
 * (codes 3, 4, 5; a successful reply finishes with RESULT_OK) or starts a child screen with
 * request code 3, whose return reloads the details. Up to three evidence images are gathered from
 * the camera or album into selectedFiles and uploaded before they are submitted.
 */
package com.shop.app.merchants.merchants.ui;

import app.ui.base.PermissionCallback;
import app.bus.ui.helper.ActivityHelper;
import app.bus.util2.loader.UploadCallback;
import app.share.ConfirmDialog;
import app.util2.CommonUtils;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.ui.widget.CallPhoneDialog;
import app.util.ToastUtil;
import app.util.media.ImagePicker;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.merchant.module.core.ColorRes;
import com.merchant.module.core.DialogStyles;
import com.merchant.module.core.DrawableIds;
import com.merchant.module.core.IdRes;
import com.merchant.module.core.LayoutRes;
import com.merchant.module.core.MipmapRes;
import com.merchant.module.core.StringRes;
import app.merchants.api.ApiUrls;
import app.merchants.adapter.PublishedGridAdapter;
import merchants.refund.dialog.RefundDialog;
import com.zhihu.matisse.Matisse;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.AuditingBean;

import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.mall.BaseActivity;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 审核
 */
public class Auditing extends BaseActivity implements View.OnClickListener,
		BusinessResponse {
	/**
	 * Hint area; updateStatusView fills it with HTML text chosen per status.
	 */
	public TextView tishiTextView;
	public TextView alltimeTextView;
	/**
	 * Created by showActionPopup; onClick dismisses it for btn1, btn2 and btn_cancel, which exist
	 * only inside that popup's view.
	 */
	public PopupWindow popupWindow;
	/**
	 * Created in initData; each reply comes back to OnMessageResponse with the code passed as the
	 * last httppost argument.
	 */
	public OkHttps okHttps;
	/**
	 * Comes from the "refundid" intent extra; every request and most child screens carry it.
	 */
	public String refundId;
	public TextView kuaidiTextView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.activity_auditing);
	}

	/**
	 * Stays null until the first detail reply; onClick returns early while it is null, so the
	 * listeners set in initViews do nothing before loading ends.
	 */
	public AuditingBean bean;
	// 传给拒绝页面的 has_goods_return
	public boolean goodsReturnable = true;
	
	/**
	 * Dispatches on the request code: 1 is the detail load, and 3, 4 and 5 are seller actions. An
	 * empty body is ignored in every case, so the screen stays open with no message.
	 */
	@Override
	public void OnMessageResponse(int responseCode, String responseJson) {
		switch (responseCode) {
		// 退款单详情页
		case 1:
			if (TextUtils.isEmpty(responseJson) == false) {
				// Each reply replaces bean completely, and updateStatusView rebuilds the screen
				// from it; the reload after a child screen returns also comes through here.
				bean = okHttps.getGson().fromJson(responseJson,
						new TypeToken<AuditingBean>() {
						}.getType());
				updateStatusView();
			}
			break;
		case 2:
			if (TextUtils.isEmpty(responseJson) == false) {
				// Code 2 passes the reply body unchanged as the pics value of a new submission.
				submitAudit(responseJson);
			}
			break;
		case 3:// 提交商家凭证
			if (TextUtils.isEmpty(responseJson) == false) {
				// The success branches for codes 3, 4 and 5 are identical: show a toast, set
				// RESULT_OK so the opening screen can tell something changed, and close.
				showMessage(getString(StringRes.caozuo_success));
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 4: // 仅退款
			if (TextUtils.isEmpty(responseJson) == false) {
				showMessage(getString(StringRes.caozuo_success));
				setResult(RESULT_OK);
				finish();
			}
			break;
		case 5:// 确认收货退款
			if (TextUtils.isEmpty(responseJson) == false) {
				showMessage(getString(StringRes.caozuo_success));
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// On every API level except 22, the status bar is made transparent and top_view is padded
		// by the status bar height, so the title row is not drawn under it.
		if (Build.VERSION.SDK_INT!=Build.VERSION_CODES.LOLLIPOP_MR1) {
			ActivityHelper.setTransparentStatusBar(this);
			int h = ActivityHelper.getStatusBarHeight(this);
			findViewById(IdRes.top_view).setPadding(0, h, 0, 0);
		}
		// The grid is looked up here, but its adapter is attached in initData.
		gridView = (NoScrollGridView) findViewById(IdRes.gridviewimg);
		findViewById(IdRes.lishiLinearLayout).setOnClickListener(this);
		
		findViewById(IdRes.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		statusTextView = (TextView) findViewById(IdRes.biaotiTextView);
		alltimeTextView = (TextView) findViewById(IdRes.alltimeTextView);
		imgImageView = (ImageView) findViewById(IdRes.imgImageView);
		titleTextView = (TextView) findViewById(IdRes.titleTextView);
		moneyTextView = (TextView) findViewById(IdRes.moneyTextView);
		numTextView = (TextView) findViewById(IdRes.numTextView);
		maijiaTextView = (TextView) findViewById(IdRes.maijiaTextView);
		dingdanbianhaoTextView = (TextView) findViewById(IdRes.dingdanbianhaoTextView);
		chengjiaoshijianTextView = (TextView) findViewById(IdRes.chengjiaoshijianTextView);
		timeLinearLayout = (LinearLayout) findViewById(IdRes.timeLinearLayout);

		findViewById(IdRes.lianximaijiaLinearLayout).setOnClickListener(this);
		findViewById(IdRes.dianhuaLinearLayout).setOnClickListener(this);
		imgview = findViewById(IdRes.imgview);
		btLinearLayout = (LinearLayout) findViewById(IdRes.btLinearLayout);
		tishiTextView = (TextView) findViewById(IdRes.tishiTextView);
		
		tuikuanbianhaoTextView = (TextView) findViewById(IdRes.tuikuanbianhaoTextView);
		tuikuanleixingTextView = (TextView) findViewById(IdRes.tuikuanleixingTextView);
		huowuzhuangtaiTextView = (TextView) findViewById(IdRes.huowuzhuangtaiTextView);
		tuikuanxianjinTextView = (TextView) findViewById(IdRes.tuikuanxianjinTextView);
		shenqingshijianTextView = (TextView) findViewById(IdRes.shenqingshijianTextView);
		tuikuanyuanyinTextView = (TextView) findViewById(IdRes.tuikuanyuanyinTextView);
		tuikuanshuomingTextView = (TextView) findViewById(IdRes.tuikuanshuomingTextView);
		descTextView = (TextView) findViewById(IdRes.descTextView);
		// 复制订单号
		findViewById(IdRes.fuzhiTextView1).setOnClickListener(this);
		// 复制退款编号
		findViewById(IdRes.fuzhiTextView2).setOnClickListener(this);
		miaoshuEditText = (EditText) findViewById(IdRes.miaoshuEditText);
		tuihuoLinearLayout = (LinearLayout) findViewById(IdRes.tuihuoLinearLayout);
		tuikuanLinearLayout = (LinearLayout) findViewById(IdRes.tuikuanLinearLayout);
		caozuoLinearLayout = (LinearLayout) findViewById(IdRes.caozuoLinearLayout);
		shizhongImageView = (ImageView) findViewById(IdRes.shizhongImageView);
		tuikuanjineTextView = (TextView) findViewById(IdRes.tuikuanjineTextView);
		kuaidiTextView = (TextView) findViewById(IdRes.kuaidiTextView);
		// Built once and reused. Its confirm opens DeliverGoods, and the AUDITING_DELIVER button
		// only shows it.
		deliverSheet = new RefundDialog(Auditing.this);
		deliverSheet.setConfirmListener(new RefundDialog.ConfirmListener() {

			@Override
			public void onClick() {
				openDeliverGoods();
			}
		});

	}

	@Override
	public void initData() {
		super.initData();
		intent = getIntent();
		refundId = intent.getStringExtra("refundid");
		// Without a refund id nothing can be loaded. The return is needed because finish() does
		// not end this method; it stops the grid and OkHttps setup below.
		if (TextUtils.isEmpty(refundId)) {
			finish();
			return;
		}
		// The adapter gets the same selectedFiles list, so any change followed by
		// notifyDataSetChanged redraws the grid.
		imageAdapter = new PublishedGridAdapter(this, selectedFiles);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position equal to the list size is taken as the add cell after the images. For
				// example, with two images, position 2 asks for a new picture.
				if (position == selectedFiles.size()) {
					requestRuntimePermisssions(permissions,
							new PermissionCallback() {
								@Override
								public void onGranted() {
									// More than two means three images are already chosen, which
									// is the limit; a denied permission does nothing.
									if (selectedFiles.size() > 2) {
										ToastUtil.showToast(getString(StringRes.bussiness_morethree));
									} else {
										showActionPopup();
									}
								}

								@Override
								public void onDenied(List<String> list) {

								}
							});
				} else {
					// Tapping an image opens the gallery with the whole list serialized. Its
					// result (code 6) replaces selectedFiles, for example after an image was
					// removed there.
					intent = ActivityRouter.getIntent(Auditing.this,
							"common.app.my.GalleryActivity");
					intent.putExtra("position", "1");
					intent.putExtra("ID", position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list",
							(Serializable) selectedFiles);
					intent.putExtras(bundle);
					startActivityForResult(intent, 6);

				}
			}
		});
		// The listener must be registered before loadRefundDetail, or the code 1 reply would have
		// nowhere to go.
		okHttps = new OkHttps(this);
		okHttps.addResponseListener(this);
		loadRefundDetail();
	}

	public RefundDialog deliverSheet;
	public TextView maijiaTextView,
			tuikuanxianjinTextView, dingdanbianhaoTextView,
			chengjiaoshijianTextView, tuikuanshuomingTextView;
	public EditText miaoshuEditText;

	public TextView numTextView;

	public TextView moneyTextView;

	public TextView titleTextView;

	public TextView descTextView;

	public ImageView imgImageView;

	public LinearLayout timeLinearLayout;

	public View imgview;

	public LinearLayout btLinearLayout;

	public TextView tuikuanbianhaoTextView;

	public TextView tuikuanleixingTextView;

	public TextView huowuzhuangtaiTextView;

	public TextView tuikuanyuanyinTextView;

	public TextView shenqingshijianTextView;

	// 退货模块
	public LinearLayout tuihuoLinearLayout;
	public LinearLayout tuikuanLinearLayout;
	public LinearLayout caozuoLinearLayout;

	public ImageView shizhongImageView;
	public TextView tuikuanjineTextView;
	public TextView statusTextView;
	public Intent intent;
	public NoScrollGridView gridView;
	public PublishedGridAdapter imageAdapter = null;
	/**
	 * Evidence images. The camera, album and add-cell paths each refuse to add when three are
	 * already present.
	 */
	public List<LocalFile> selectedFiles = new ArrayList<>();

	/**
	 * Request codes: 2 is the album picker, 3 is any child screen (this reloads the details
	 * whatever the result), 4 is the camera and 6 is the gallery.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			if (data != null) {
				// Each picked Uri becomes a file path, which is used for both the original and the
				// thumbnail.
				List<Uri> list = Matisse.obtainResult(data);
				for (int i = 0; i < list.size(); i++) {
					Uri uri = list.get(i);
					LocalFile file = new LocalFile();
					file.setOriginalUri(ImagePicker.getRealPathFromUri(uri));
					file.setThumbnailUri(ImagePicker.getRealPathFromUri(uri));
					selectedFiles.add(file);
				}
				imageAdapter.notifyDataSetChanged();
			}
			break;
		case 3:// 其他页面操作返回
			loadRefundDetail();
			break;
		case 4:// 拍照返回
			// 图片大于3张不添加
			if (selectedFiles.size() > 3) {
				return;
			}
			if (resultCode == Activity.RESULT_OK) {
				// The image is named by the current millisecond time and saved as JPEG. Its path
				// is rebuilt as saveDir + name + ".jpg", so it must match how saveJpegNamed builds
				// the file name. The "data" extra is the small bitmap that ACTION_IMAGE_CAPTURE
				// returns when no output Uri is given.
				String img_name = String.valueOf(System.currentTimeMillis());
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				ImageFiles.saveJpegNamed(bitmap, img_name);
				LocalFile file = new LocalFile();
				file.setOriginalUri(ImageFiles.saveDir + img_name + ".jpg");
				file.setIshttp(false);
				// The size is stored as the saved file's length in bytes, as a string.
				file.setSize(String.valueOf(new File(file.getOriginalUri())
						.length()));
				selectedFiles.add(file);
				imageAdapter.notifyDataSetChanged();
			}
			break;
		case 6:
			if (Activity.RESULT_OK == resultCode) {
				// The gallery's list replaces the current one instead of being appended, so
				// removals made there take effect.
				selectedFiles.clear();
				selectedFiles.addAll((List<LocalFile>) data
						.getSerializableExtra("list"));
				imageAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Asked for before the picker popup opens from the grid's add cell.
	 */
	public String[] permissions = new String[] { Manifest.permission.CAMERA,
											Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/** 打开发货页面 */
	public final void openDeliverGoods() {
		Intent intent = new Intent(this, DeliverGoods.class);
		intent.putExtra("id", bean.getOrder_id());
		startActivityForResult(intent, 3);
	}

	// 加载退款详情页
	public final void loadRefundDetail() {
		String[] key = { "refund_id" };
		String[] values = { refundId };
		okHttps.httppost(ApiUrls.refundViewUrl,
				okHttps.getCanshuPaixu(key, values), true, 1);
	}

	/** 提交确认框 */
	public final void showConfirmSubmitDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this, "确定提交？");
		dialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				dialog.dismiss();
				List<String> paths=new ArrayList<>();
				for (int i=0;i<selectedFiles.size();i++){
					paths.add(selectedFiles.get(i).getOriginalUri());
				}
				if (paths.size()>0){
					ImageFiles.uploadFiles(Auditing.this, "reject", paths, new UploadCallback() {
						@Override
						public void onAllSuccess(List<String> urls) {
							// If the upload reports no URLs, nothing is submitted and the screen
							// stays open.
							if (urls!=null&&urls.size()>0){
								String json=new GsonBuilder().create().toJson(urls);
								submitAudit(json);
							}
						}
					});
				}else {
					submitAudit("");
				}
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	// 提交商家凭证
	public final void submitAudit(String json) {
		String[] key = { "refund_id", "pics", "remark" };
		String[] values = { refundId, json,
				miaoshuEditText.getText().toString().trim() };
		okHttps.httppost(ApiUrls.refundSellerSayUrl,
				okHttps.getCanshuPaixu(key, values), true, 3);
	}

	/**
	 * 仅退款确认
	 */
	public final void showRefundConfirmDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this, "确定退款？");
		dialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				dialog.dismiss();
				String[] key = { "refund_id" };
				String[] values = { refundId };
				okHttps.httppost(ApiUrls.refundAgreeOnlyUrl,
						okHttps.getCanshuPaixu(key, values), true, 4);
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * 商家操作图片上传
	 */
	public final void showActionPopup() {
		View view = LayoutInflater.from(this).inflate(LayoutRes.personaldata_pop, null);
		view.findViewById(IdRes.btn1).setOnClickListener(this);
		view.findViewById(IdRes.btn2).setOnClickListener(this);
		view.findViewById(IdRes.btn_cancel).setOnClickListener(this);
		popupWindow = new PopupWindow(view, -1, -2, true);
		popupWindow.setAnimationStyle(DialogStyles.dialogAnim);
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
	 * Confirm-receipt-and-refund action; the confirmed post uses reply code 5.
	 */
	public final void showReceiveRefundDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this, "确定收货并退款？");
		dialog.setListener(new ConfirmDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				dialog.dismiss();
				String[] key = { "refund_id" };
				String[] values = { refundId };
				okHttps.httppost(ApiUrls.refundConfirmUrl,
						okHttps.getCanshuPaixu(key, values), true, 5);
			}

			@Override
			public void onCancel() {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** 退款单详情更新状态 */
	public final void updateStatusView() {
		btLinearLayout.removeAllViews();
		String status = bean.getRefund_status_en();
		String order_status = bean.getOrder_status_en();
		boolean has_goods_return = bean.getHas_goods_return();
		switch (status) {
			case "waitAgree":// 商家审核中
				caozuoLinearLayout.setVisibility(View.VISIBLE);
				timeLinearLayout.setVisibility(View.VISIBLE);
				alltimeTextView.setText(getString(StringRes.app_string_258)
						+ bean.getFormat_remain_time());
				statusTextView.setText(getString(StringRes.app_string_259));
				// Not yet shipped: the seller can ship or agree to refund. For waitConfirm or
				// success order states, the agree button depends on whether goods are returned,
				// and a refuse button is added. Any other order state adds no buttons.
				if ("waitSend".equals(order_status)) {// 待卖家发货
					tishiTextView
							.setText(Html
									.fromHtml("*如果未发货，请点击同意退款给买家<br/>*如果实际已发货，请主动与买家联系<br/>*如果您预期未响应申请，视作同意买家申请，系统会自动退款给买家"));
					createActionButton(getString(StringRes.app_string_261),
							AUDITING_DELIVER);// 发货
					createActionButton(getString(StringRes.app_string_260),
							AUDITING_COMMIT);// 同意退款
				} else if ("waitConfirm".equals(order_status) || "success".equals(order_status)) {
					if (has_goods_return) {
						tishiTextView
								.setText(Html
										.fromHtml("*如果您同意，请点击'同意退货'，将正确退货地址给买家<br/>*如果您拒绝，买家可以申请客服介入处理<br/>*如果您预期未响应申请，视作同意买家申请，系统会自动将当期交易的退货地址发给买家"));
						createActionButton(
								getString(StringRes.app_string_262),
								AUDITING_TUIHUO);// 同意退货
					} else {
						tishiTextView
								.setText(Html
										.fromHtml("*如果您同意，将直接退款给买家<br/>*如果您拒绝，买家可以申请客服介入处理<br/>*如果您预期未响应申请，视作同意买家申请，系统会自动退款给买家"));
						createActionButton(
								getString(StringRes.app_string_263),
								AUDITING_COMMIT);// 同意退款
					}
					// goodsReturnable goes to Refuse as has_goods_return. It is set here and in
					// waitConfirm rather than taken from bean, so it must be set before the refuse
					// button's click reads it.
					goodsReturnable = true;
					createActionButton(
							getString(StringRes.app_string_264),
							AUDITING_REFUSE);// 拒绝退款
				}
				break;
			case "waitConfirm":
				caozuoLinearLayout.setVisibility(View.VISIBLE);
				statusTextView
						.setText(getString(StringRes.app_string_276));
				tishiTextView
						.setText(Html
								.fromHtml("*买家已退货，收到买家退货时，请验收后同意退款<br/>*如果拒绝退款，买家可以申请客服介入处理<br/>*如果您逾期未处理，将自动退款给买家<br/>*同意退款后退款将立即返还买家账户"));
				timeLinearLayout.setVisibility(View.VISIBLE);
				alltimeTextView.setText(getString(StringRes.app_string_277)
						+ bean.getFormat_remain_time());
				tuihuoLinearLayout.setVisibility(View.VISIBLE);
				// Shows the carrier and the tracking number as "company(number)"; carrier X with
				// number 123 gives "X(123)".
				kuaidiTextView.setText(bean.getLogistics().getLogistics_com()
						+ "(" + bean.getLogistics().getLogistics_no() + ")");
				createActionButton(
						getString(StringRes.app_string_278),
						AUDITING_SRADE);// 查看物流
				createActionButton(
						getString(StringRes.app_string_279),
						AUDITING_CONFIRM);// 确认收到退货并退款
				// In this state the refuse screen is told there are no goods to return.
				goodsReturnable = false;
				createActionButton(
						getString(StringRes.app_string_280),
						AUDITING_REFUSE);// 拒绝退款
				break;
			case "waitBack":// 等待买家退货
				caozuoLinearLayout.setVisibility(View.VISIBLE);
				statusTextView.setText(getString(StringRes.app_string_273));
				timeLinearLayout.setVisibility(View.VISIBLE);
				alltimeTextView.setText(getString(StringRes.app_string_274)
						+ bean.getFormat_remain_time());
				tishiTextView
						.setText(Html.fromHtml("*收到买家退货时，请验货后同意退款<br/>*如果买家在超时结束前未退货，退货申请将自动关闭"));
				createActionButton(
						getString(StringRes.app_string_275),
						AUDITING_CONFIRM);// 确认收货并退款
				break;
			case "refuseApply": // 商家拒绝

				timeLinearLayout.setVisibility(View.VISIBLE);
				caozuoLinearLayout.setVisibility(View.VISIBLE);
				alltimeTextView.setText(getString(StringRes.app_string_265)
						+ bean.getFormat_remain_time());
				// Customer service needs evidence: the upload grid (imgview) is shown along with
				// an agree button and the evidence-submit button.
				if ("cs_wait_seller_say".equals(bean.getCs_status_en())) {
					imgview.setVisibility(View.VISIBLE);
					statusTextView.setText("买家已申请客服介入，请提供凭证");
					tishiTextView
							.setText(Html
									.fromHtml("*请上传凭证：【商品影响完好的实物图片聊天或记录截图】<br/>*上传完成后，请点击'举证并提交'，客服将根据您的凭证做出处理<br/>*逾期未提交，淘宝将作出退货退款处理"));
					// 包含退货
					if (has_goods_return) {
						createActionButton(
								getString(StringRes.app_string_266),
								AUDITING_TUIHUO);// 同意退货
					} else {
						// 仅退款
						createActionButton(
								getString(StringRes.app_string_267),
								AUDITING_COMMIT);// 同意退款
					}
					createActionButton(
							getString(StringRes.app_string_268),
							AUDITING_CONFMIT);// 举证并提交
				}
				else if("cs_wait_judge".equals(bean.getCs_status_en())){
					// While customer service is judging, no deadline is shown and only the agree
					// button is offered.
					timeLinearLayout.setVisibility(View.GONE);
					statusTextView.setText("买家已申请客服介入，请等待客服处理！");
					tishiTextView
							.setText(Html
									.fromHtml("*客服正在审核凭证，大约在4-6个工作日内给出处理意见，请耐心等待"));
					// 包含退货
					if (has_goods_return) {
						createActionButton(
								getString(StringRes.app_string_269),
								AUDITING_TUIHUO);// 同意退货
					} else {
						// 仅退款
						createActionButton(
								getString(StringRes.app_string_270),
								AUDITING_COMMIT);// 同意退款
					}
				}
				else {
					// Any other cs status means the refusal is waiting for the buyer, and only an
					// agree button is offered.
					statusTextView.setText("已拒绝退款申请，请等待买家响应！");
					tishiTextView
							.setText(Html.fromHtml("*如果买家超时未响应，退款申请将自动关闭"));
					// 包含退货
					if (has_goods_return) {
						createActionButton(
								getString(StringRes.app_string_271),
								AUDITING_TUIHUO);// 同意退货
					} else {
						// 仅退款
						createActionButton(
								getString(StringRes.app_string_272),
								AUDITING_COMMIT);// 同意退款
					}

				}

				break;
			case "refuseConfirm": // 商家不同意确认收货

				caozuoLinearLayout.setVisibility(View.VISIBLE);
				// Any cs status not listed here shows the operation area with no buttons and keeps
				// the previous hint text.
				switch (bean.getCs_status_en()) {
					case "cs_wait_seller_say":// 买家申请客服介入，请提供凭证
						statusTextView.setText("买家已申请客服介入，请提供凭证");
						timeLinearLayout.setVisibility(View.VISIBLE);
						alltimeTextView.setText(getString(StringRes.app_string_281)
								+ bean.getFormat_remain_time());
						imgview.setVisibility(View.VISIBLE);
						statusTextView.setText("买家已申请客服介入，请提供凭证");
						tishiTextView
								.setText(Html
										.fromHtml("*请上传凭证：【商品影响完好的实物图片聊天或记录截图】<br/>*上传完成后，请点击'举证并提交'，客服将根据您的凭证做出处理<br/>*逾期未提交，淘宝将作出退货退款处理"));

						// 包含退货
						if (has_goods_return) {
							// Confirming receipt is offered only when goods are being returned;
							// the evidence-submit button is always added.
							createActionButton(
									getString(StringRes.app_string_282),
									AUDITING_CONFIRM);// 确认收货并退款
						}
						createActionButton(
								getString(StringRes.app_string_283),
								AUDITING_CONFMIT);// 举证并提交
						break;
					case "cs_wait_judge":// 等待客服处理
						timeLinearLayout.setVisibility(View.GONE);
						statusTextView.setText("买家已申请客服介入，请等待客服处理！");
						tishiTextView
								.setText(Html
										.fromHtml("*客服正在审核凭证，大约在4-6个工作日内给出处理意见，请耐心等待"));

						if (has_goods_return) {// 包含退货
							createActionButton(
									getString(StringRes.app_string_284),
									AUDITING_CONFIRM);// 确认收货并退款
						}
						break;
					case "cs_not_need":
						statusTextView.setText(getString(StringRes.app_string_285));
						timeLinearLayout.setVisibility(View.VISIBLE);
						alltimeTextView.setText(getString(StringRes.app_string_286)
								+ bean.getFormat_remain_time());
						tuihuoLinearLayout.setVisibility(View.VISIBLE);
						kuaidiTextView.setText(bean.getLogistics()
								.getLogistics_com()
								+ "("
								+ bean.getLogistics().getLogistics_no() + ")");
						tishiTextView
								.setText(Html.fromHtml("*如果买家超时未响应，退款申请将自动关闭"));
						// 查看物流
						createActionButton(
								getString(StringRes.app_string_287),
								AUDITING_SRADE);
						createActionButton(
								getString(StringRes.app_string_288),
								AUDITING_COMMIT);// 仅退款
						break;
				}

				break;

			// The clock icon is hidden and the close time takes the place of the remaining time.
			case "closed":
				statusTextView.setText(getString(StringRes.app_string_289));
				timeLinearLayout.setVisibility(View.VISIBLE);
				shizhongImageView.setVisibility(View.GONE);
				alltimeTextView.setText(bean.getClose_time());
				if (TextUtils.isEmpty(bean.getClose_reason_en())) {
					// With no close reason, the operation area is hidden and the method returns
					// early, so the common product and order fields below are not filled.
					caozuoLinearLayout.setVisibility(View.GONE);
					return;
				}
				// With a known reason, only the button row is hidden. An unlisted reason leaves
				// the hint text as it was.
				btLinearLayout.setVisibility(View.GONE);
				switch (bean.getClose_reason_en()) {
					case "closed_by_cancel":
						tishiTextView.setText(Html.fromHtml("*买家撤销了退款申请"));
						break;
					case "closed_by_confirm":
						tishiTextView.setText(Html.fromHtml("*买家确认收货，退款申请关闭"));
						break;
					case "closed_by_pay":
						tishiTextView
								.setText(Html.fromHtml("*买家支付预售商品订单的尾款，退款申请关闭"));
						break;
					case "closed_by_timeout":
						tishiTextView
								.setText(Html.fromHtml("*因为买家超时未处理，退款申请关闭"));
						break;
					case "closed_by_cs":
						tishiTextView
								.setText(Html.fromHtml("*客服审核关闭了买家的退款申请"));
						break;
					case "closed_by_send":
						tishiTextView
								.setText(Html.fromHtml("*因为卖家发货，退款申请关闭"));
						break;
				}
				break;
			case "success":// 退款成功
				statusTextView.setText(getString(StringRes.app_string_290));
				shizhongImageView.setImageResource(MipmapRes.tuikuan_success);
				tuikuanLinearLayout.setVisibility(View.VISIBLE);
				// The refunded amount comes from the first refund_fee entry; the same entry is
				// read again below.
				tuikuanjineTextView.setText(bean.getRefund_fee().get(0)
						.getAmount());
				break;
		}
		// 通用数据
		ImageLoader.loadImageWithDefaults(this, bean.getImage(), imgImageView);
		titleTextView.setText(bean.getProduct_name());
		// Prefixes turn price 9.9 into "¥9.9" and quantity 2 into "x2".
		moneyTextView.setText("¥" + bean.getSell_price());
		numTextView.setText("x" + bean.getProduct_num());
		descTextView.setText(bean.getSpec_name());
		maijiaTextView.setText(bean.getBuyer_name());
		dingdanbianhaoTextView.setText(bean.getOrder_no());
		chengjiaoshijianTextView.setText(bean.getPay_time());
		tuikuanbianhaoTextView.setText(bean.getRefund_no());
		tuikuanleixingTextView.setText(bean.getRefund_type());
		huowuzhuangtaiTextView.setText(bean.getGoods_status_cn());
		tuikuanxianjinTextView.setText(bean.getRefund_fee().get(0).getAmount());
		shenqingshijianTextView.setText(bean.getW_time());
		tuikuanyuanyinTextView.setText(bean.getRefund_reason_cn());
		tuikuanshuomingTextView.setText(bean.getRefund_reason_desc());

	}

	// 添加操作按钮，status 为点击后的操作，AUDITING_COMMIT 按钮高亮显示
	public final TextView createActionButton(String label, int status) {
		TextView button = new TextView(this);
		button.setText(label);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(getResources().getColor(
				ColorRes.default_text_color));
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		button.setBackgroundResource(DrawableIds.lin_blue_bg3);
		// This second setTextColor overrides the first, so normal buttons use
		// default_stress_color.
		button.setTextColor(getResources().getColor(
				ColorRes.default_stress_color));
		// AUDITING_COMMIT is the only highlighted button.
		if (status == AUDITING_COMMIT) {
			button.setBackgroundResource(DrawableIds.lin_blue_bg2);
			button.setTextColor(getResources().getColor(ColorRes.white));
		}
		// The view is added before getLayoutParams is read, because addView gives it LinearLayout
		// params; read before adding, the value would be null.
		btLinearLayout.addView(button);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
				.getLayoutParams();
		// Sizes are in sp converted to pixels: 80 wide, 32 high and a 10 right margin.
		params.setMargins(0, 0, CommonUtils.spToPx(this, 10), 0);
		params.width = CommonUtils.spToPx(this, 80);
		params.height = CommonUtils.spToPx(this, 32);
		button.setLayoutParams(params);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (status) {
					case AUDITING_SRADE:// 查看物流（包含退货
						// The logistics screen gets the refund id under the key "orderId", plus
						// the product count and image.
						intent = ActivityRouter.getIntent(Auditing.this,
								"com.shop.app.my.Logistics");
						intent.putExtra("orderId",refundId);
						intent.putExtra("productNum", bean.getProduct_num());
						intent.putExtra("productImg", bean.getImage());
						startActivityForResult(intent, 3);
						break;
					case AUDITING_DELIVER:// 发货
						// Only shows the sheet. Its confirm listener, set in initViews, opens
						// DeliverGoods.
						deliverSheet.show();
						break;
					case AUDITING_TUIHUO:// 同意退货
						// Each child screen started here uses request code 3, so the details
						// reload when it returns.
						intent = new Intent(Auditing.this, Return.class);
						intent.putExtra("refundid", refundId);
						startActivityForResult(intent, 3);
						break;
					case AUDITING_REFUSE:// 拒绝退货
						intent = new Intent(Auditing.this, Refuse.class);
						intent.putExtra("refundid", refundId);
						intent.putExtra("has_goods_return", goodsReturnable);
						startActivityForResult(intent, 3);
						break;
					case AUDITING_CONFMIT:// 举证并提交
						showConfirmSubmitDialog();
						break;
					case AUDITING_COMMIT:// 同意退款
						showRefundConfirmDialog();
						break;
					case AUDITING_CONFIRM:// 确认收货退款
						showReceiveRefundDialog();
						break;
					case AUDITING_STAY_WORD:// 留言
						intent = new Intent(Auditing.this, StayWord.class);
						intent.putExtra("refundid", refundId);
						startActivityForResult(intent, 3);
						break;
				}
			}
		});
		return button;
	}

	/**
	 * The values only need to be distinct; createActionButton highlights AUDITING_COMMIT.
	 */
	private static final int AUDITING_COMMIT = 0;// 同意退款
	private static final int AUDITING_TUIHUO = 5; // 同意退货
	private static final int AUDITING_DELIVER = 1;// 发货
	private static final int AUDITING_REFUSE = 2;// 拒绝退货
	private static final int AUDITING_CONFIRM = 6;// 确认收货并退款
	private static final int AUDITING_CONFMIT = 3;// 提交证据
	private static final int AUDITING_SRADE = 4;// 查看物流
	private static final int AUDITING_STAY_WORD = 7;// 留言

	/**
	 * Every click handled here needs the loaded bean, including the copy and popup buttons; before
	 * the first reply they do nothing.
	 */
	@Override
	public void onClick(View view) {
		if (bean == null) {
			return;
		}
		int id = view.getId();
		if (id == IdRes.btn1) {// 相机
			// The camera is opened only below three images; the popup is dismissed only on that
			// path.
			if (selectedFiles.size() > 2) {
				ToastUtil.showToast(getString(StringRes.bussiness_morethree));
			} else {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 4);
				popupWindow.dismiss();
			}
		} else if (id == IdRes.btn2) {// 相册
			// With three images the album option shows a message and leaves the popup open.
			if (selectedFiles.size() >= 3) {
				showMessage(getString(StringRes.merchants_string_1));
				return;
			}
			popupWindow.dismiss();
			if (selectedFiles.size() > 2) {
				ToastUtil.showToast(getString(StringRes.bussiness_morethree));
			} else {
				// Requests only the remaining slots: with one image selected, up to 2 more can be
				// picked. The result arrives with request code 2.
				ImagePicker.from(this).pickAllMedia(2,
						(3 - selectedFiles.size()));
			}
		} else if (id == IdRes.btn_cancel) {
			popupWindow.dismiss();
		} else if (id == IdRes.lishiLinearLayout) {// 退款历史
			intent = new Intent(this, RetreatHistory.class);
			intent.putExtra("id", refundId);
			startActivity(intent);
		} else if (id == IdRes.lianximaijiaLinearLayout) {// 联系买家
			// Opens a chat with the buyer using the buyer id and name from bean.
			ActivityRouter.startPContentActivity(this, "messager.app.im.ui.fragment.conversion.ConversionFragment", new Chat(0, bean.getBuyer_id(), bean.getBuyer_name(), true));
		} else if (id == IdRes.dianhuaLinearLayout) {// 拨打电话
			// Offers to dial the buyer's phone number from bean.
			new CallPhoneDialog(this,bean.getBuyer_tel()).show();
		} else if (id == IdRes.fuzhiTextView1) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text currently shown in the view, which updateStatusView filled from
			// bean.
			clipboard.setText(dingdanbianhaoTextView.getText().toString());
			showMessage(getString(StringRes.app_string_255));
		} else if (id == IdRes.fuzhiTextView2) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(tuikuanbianhaoTextView.getText().toString());
			showMessage(getString(StringRes.app_string_256));
		}
	}

}
