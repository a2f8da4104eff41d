/*
 * Shows the signed-in account's profile and lets the user edit it one field at a time. Each editor
 * builds an Account holding only the changed fields and passes it to updateUserInfo: the gender
 * radio buttons, the nickname, birthday and detail-address dialogs, the area-picker result and the
 * avatar upload. On success, mergeAccount copies those fields into the cached AppContext account
 * and loadAccountInfo redraws the views from it. An avatar change is a chain of activity results:
 * granted permissions open the popup, the camera or gallery result is cropped, and the crop result
 * starts the upload.
 */
package com.app.my;

import app.bus.AppContext;
import app.ui.base.PermissionCallback;
import app.util2.CommonUtils;
import app.util2.FileUris;
import app.util2.ImageCropper;
import app.util2.ImageFiles;
import app.util2.ImageLoader;
import app.ui.widget.LoadingDialog;
import app.dialog.SettingDialog;
import app.emoji.InputChecker;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.model.DataRepository;
import com.jinxiufeiyi.app.R;

import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.my.GalleryActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All clicks, including those on the popup's buttons, arrive at onClick and are dispatched on the
 * view id.
 */
public class PersonalData  extends BaseActivity implements View.OnClickListener{

	public TitleBarView titleBarView;
	public CircularImage avatarImage;
	public TextView nickNameView;
	public RadioGroup genderGroup;
	public TextView userNoView;
	public TextView mobileView;
	public TextView addressDetailView;
	public TextView birthdayView;
	public TextView selectAddressView;
	/**
	 * Reused by onClick for each plain navigation; it holds no state between clicks.
	 */
	public Intent intent;
	/**
	 * Filled from the result for request code 100 and read straight away to build the address
	 * update.
	 */
	public AreaSelectActivity.SelectedArea selectedArea = null;
	/**
	 * The "province-city-district-street" text built from selectedArea and shown in
	 * selectAddressView.
	 */
	public String addressText;
	
	/**
	 * Shown by updateUserInfo and dismissed in its callback, and again in the upload success
	 * callback.
	 */
	public LoadingDialog loadingDialog;

	/**
	 * Inflated once by showPopup and kept, so the popup's button listeners are set only once.
	 */
	public View contentView;
	/**
	 * Created lazily on the first showPopup; later calls reuse it and only show it again.
	 */
	public PopupWindow popupWindow;

	// 请求码
	private static final int TAKE_PICTURE = 1;
	/**
	 * TAKE_PICTURE and SELECT_PICTURE start the two avatar sources; both results lead to a crop.
	 */
	private static final int SELECT_PICTURE = 2;
    /**
     * Both camera and gallery results start the crop with UPLOAD_CODE as its request code, so
     * the crop result comes back here as UPLOAD_CODE and starts the avatar upload.
     */
    private static final int UPLOAD_CODE = 3;

	// 打开相机，相册需要申请的权限
	public String[] permissions = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * The file the camera writes into. It is set just before the camera starts and read back when
	 * the TAKE_PICTURE result arrives.
	 */
	public Uri cameraUri;
	/**
	 * Output of the latest crop, returned by ImageCropper.crop. uploadAvatar reads it, and it is
	 * deleted after a successful upload.
	 */
	public Uri imageUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_personaldata);
	}

	@Override
	public void initViews() {
		super.initViews();

		titleBarView = (TitleBarView) findViewById(R.id.title_bar);
		
		// This row asks for the camera and storage permissions before showing the photo-source
		// popup.
		findViewById(R.id.gerenziliao).setOnClickListener(this);
		// The avatar view is clickable and is also cast to avatarImage below; a click opens the
		// current avatar full screen.
		findViewById(R.id.head).setOnClickListener(this);
		findViewById(R.id.nicheng).setOnClickListener(this);
		findViewById(R.id.erweima).setOnClickListener(this);
		addressDetailView = (TextView) findViewById(R.id.addressdetil);
		selectAddressView = (TextView) findViewById(R.id.select_address);

		// Same view as the head click target; loadAccountInfo draws the account icon into it.
		avatarImage = (CircularImage) findViewById(R.id.head);
		nickNameView = (TextView) findViewById(R.id.nick);
		genderGroup = (RadioGroup) findViewById(R.id.sex_rg);
		mobileView = (TextView) findViewById(R.id.mobile);
		birthdayView = (TextView) findViewById(R.id.birthdaynum);
		userNoView = (TextView) findViewById(R.id.userno);
		findViewById(R.id.shouhuodizhi).setOnClickListener(this);
		loadingDialog = new LoadingDialog(this, getString(R.string.hold_on));

		addressDetailView.setOnClickListener(this);
		birthdayView.setOnClickListener(this);

	}

	@Override
	public void initData() {
		super.initData();

		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
			
			@Override
			public void rightClick() {
			}
			
			@Override
			public void leftClick() {
				PersonalData.this.finish();
			}
		});

		// Runs before the gender listener exists, so the first check of the stored gender sends
		// nothing.
		loadAccountInfo();

		// This is registered after the first loadAccountInfo, so checking the stored gender does
		// not send an update. Later reloads set reloading while they check, so they send none
		// either.
		genderGroup.setOnCheckedChangeListener((group, checkedId) -> changeGender(checkedId));
	}
	
	/**
	 * Maps man_rb to "0" and woman_rb to "1"; any other id sends no update. It returns at once
	 * while loadAccountInfo is checking the stored gender.
	 */
	public final void changeGender(int checkedId) {
		if (reloading) return;
		// Only gender is set, so mergeAccount later changes nothing else in the cached account.
		Account account = new Account();
		switch (checkedId) {

		case R.id.man_rb:
			account.setGender("0");
			updateUserInfo(account);
			break;
		case R.id.woman_rb:
			account.setGender("1");
			updateUserInfo(account);
		default:
			break;
		}
	}

	/**
	 * Every save goes through updateUserInfo, so it shows the loading dialog and reloads the
	 * views on success.
	 */
	public static void saveAccount(PersonalData view, Account account) {
		view.updateUserInfo(account);
	}

    /**
     * Keeps the crop output in imageUri, because the UPLOAD_CODE result is handled by reading that
     * field rather than the returned intent.
     */
    public final void cropImage(Uri originalUri, int width, int height, int requestCode, boolean isTakePic) {
        imageUri = ImageCropper.crop(this, originalUri, width, height, requestCode, isTakePic);
    }


	/**
	 * True while loadAccountInfo checks the stored gender. RadioGroup.check fires the listener for
	 * each button it changes, and those calls must not send updates.
	 */
	public boolean reloading;

	/**
	 * 加载个人资料
	 */
	public final void loadAccountInfo() {
		// Reads from the cached account, which mergeAccount updates after each successful save.
		Account account = AppContext.getInstance().getAccount();
		ImageLoader.loadImageWithDefaults(this, account.getIco(), avatarImage);
		nickNameView.setText(account.getNickName());
		reloading = true;
		// A gender other than "0" or "1" leaves the group's checked button as it was.
		if (account.getGender().equals("0")) {
			genderGroup.check(R.id.man_rb);
		} else if (account.getGender().equals("1")) {
			genderGroup.check(R.id.woman_rb);
		}
		reloading = false;

		mobileView.setText(account.getAccount());
		userNoView.setText(account.getUserName());

		// A null or empty address leaves whatever text the view already shows.
		if (account.getAddress() != null && !"".equals(account.getAddress())) {
			addressDetailView.setText(account.getAddress());
		}

		// The area line is drawn only when a province is present; for example, province P, city C,
		// county D and town T give "P-C-D-T".
		if (account.getProvince() != null && !"".equals(account.getProvince())) {
			selectAddressView.setText(String.format("%s-%s-%s-%s", account.getProvince(), account.getCity(), account.getCounty(), account.getTown()));
		}
		
		birthdayView.setText(account.getBirthday());

	}

	/**
	 * Builds a .jpg path under ImageFiles.saveDir named with the current milliseconds, for example
	 * 12345 gives saveDir + "12345.jpg". It creates the directory if needed and converts the path
	 * through FileUris.toUri; the file itself is left for the camera to write.
	 */
	public final Uri createCaptureUri() {

        final String filename = ImageFiles.saveDir + System.currentTimeMillis() + ".jpg";
        final String dirPath = ImageFiles.saveDir;
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        
        return FileUris.toUri(this, new File(filename));

    }
	
	/**
	 * 弹出pop
	 */
	public final void showPopup() {
		// The first call inflates the content, wires the three buttons, creates the window and
		// sets the dismiss listener. Later calls only dim the screen and show the same window
		// again.
		if (popupWindow == null) {
			if (contentView == null) {
				contentView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
				contentView.findViewById(R.id.btn1).setOnClickListener(this);
				contentView.findViewById(R.id.btn2).setOnClickListener(this);
			    contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
			}

			// Created focusable, and with a background drawable set, so touching outside or
			// pressing back dismisses it, which runs the dismiss listener that restores alpha.
			popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setAnimationStyle(R.style.dialogAnim);
			popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
			// Dims the activity to half alpha while the popup is up; the dismiss listener sets it
			// back to 1.0.
			CommonUtils.setWindowAlpha(0.5f, getWindow());
			popupWindow.showAtLocation( contentView, Gravity.BOTTOM, 0, 0);
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					CommonUtils.setWindowAlpha(1.0f, getWindow());
				}
			});
		} else {
			CommonUtils.setWindowAlpha(0.5f, getWindow());
			popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
		}

	}

	/**
	 * Turns imageUri into a file path. From Android Q on, it resolves the path through
	 * ImageFiles.getFileFromUri instead of the raw URI path. It uploads the file under "avatar"
	 * and, on success, saves the returned string as the account icon.
	 */
	public void uploadAvatar(Intent data){
        String imgPath = imageUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imgPath = ImageFiles.getFileFromUri(this, imageUri).toString();
        }
        ImageFiles.uploadImage(this, "avatar", imgPath, new app.bus.util2.loader.UploadCallback() {
            @Override
            public void onSuccess(String message) {
                loadingDialog.dismiss();
                // The cropped file is deleted once the upload has succeeded.
                ImageFiles.deleteFile(PersonalData.this, imageUri);
                if (!TextUtils.isEmpty(message)) {
                    // mergeAccount copies no ico, so the cached icon is set here directly, letting
                    // the reload after the save show the new avatar.
                    AppContext.getInstance().getAccount().setIco(message);

                    Account account = new Account();
                    account.setIco(message);
                    saveAccount(PersonalData.this, account);
                }

            }
        });
    }
	
	/**
	 * Shows the loading dialog and sends the partial account. A null result only dismisses the
	 * dialog. Success toasts, merges the sent fields into the cache, then redraws. Failure shows
	 * the server's info text and leaves the cache unchanged.
	 */
	public final void updateUserInfo(Account account) {
		loadingDialog.show();
		DataRepository.getInstance().updateUserInfo(account, result -> {
			loadingDialog.dismiss();
			if (result != null) {

				if (result.isSuccess()) {

					showToast(getString(R.string.person_info_update_success));

					// The merge must come before loadAccountInfo, because the reload reads only
					// the cached account.
					mergeAccount(AppContext.getInstance().getAccount(), account);
					loadAccountInfo();

				} else {

					showToast(result.getInfo());

				}
			}
		});
	}
	
	/**
	 * Copies the fields that were sent into the cached account, so the reload shows them.
	 */
	private static void mergeAccount(Account cached, Account update) {
		// A null field in update means "not sent", so only non-null fields overwrite. For example,
		// an update holding only a nickname changes just the nickname. The *_code fields and ico
		// are not copied here.
		if (cached == null) return;
		if (update.getGender() != null) cached.setGender(update.getGender());
		if (update.getNickName() != null) cached.setNickName(update.getNickName());
		if (update.getBirthday() != null) cached.setBirthday(update.getBirthday());
		if (update.getAddress() != null) cached.setAddress(update.getAddress());
		if (update.getProvince() != null) cached.setProvince(update.getProvince());
		if (update.getCity() != null) cached.setCity(update.getCity());
		if (update.getCounty() != null) cached.setCounty(update.getCounty());
		if (update.getTown() != null) cached.setTown(update.getTown());
	}

	/**
	 * Prefills the dialog with the shown nickname. Empty input closes the dialog without an
	 * update, and emoji input shows a toast and leaves the dialog open.
	 */
	public final void showNicknameDialog() {
		SettingDialog dialog = new SettingDialog(this, "");
		String nickname = nickNameView.getText().toString();
    	if(!TextUtils.isEmpty(nickname)) {
    		dialog.setInputText(nickname);
    	}
    	dialog.setPositiveListnner(v -> {
			String newNickname = dialog.getInput();
			if(!TextUtils.isEmpty(newNickname)) {
				if(InputChecker.containsEmoji(newNickname)) {
					showToast(getString(R.string.nicename_emoji));
					// Returning before dismiss keeps the dialog open so the user can correct the
					// text.
					return;
				}
				Account account = new Account();
				account.setNickName(newNickname);
				updateUserInfo(account);
			}
			dialog.dismiss();
		});
    	dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case UPLOAD_CODE:

                // The crop was started with UPLOAD_CODE, so this result means imageUri now holds
                // the cropped image.
                uploadAvatar(data);

				break;
			case TAKE_PICTURE:
				// Guards a result that arrives without a capture URI having been set.
				if (cameraUri != null) {
					// Square 700x700 crop; its result comes back as UPLOAD_CODE.
					cropImage(cameraUri, 700, 700, UPLOAD_CODE, true);
				}
				break;

			case SELECT_PICTURE:
				// The gallery picker returns the chosen image's URI in the result intent's data.
				cropImage(data.getData(), 700, 700, UPLOAD_CODE, false);
				break;
			// This result carries a SelectedArea parcel under "addressInfo".
			case 100:
				selectedArea = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");

				addressText = String.format("%s-%s-%s-%s",
                        selectedArea.province.getName(),
                        selectedArea.city.getName(),
                        selectedArea.district.getName(),
                        selectedArea.street.getName());
				
				// The view is updated at once, before the server replies to the update below.
				selectAddressView.setText(addressText);
				
				// Sends both names and ids for each of the four levels; only the names are merged
				// into the cache on success.
				Account account = new Account();
				account.setProvince(selectedArea.province.getName());
				account.setProvince_code(selectedArea.province.getId());
				account.setCity(selectedArea.city.getName());
				account.setCity_code(selectedArea.city.getId());
				account.setCounty(selectedArea.district.getName());
				account.setCounty_code(selectedArea.district.getId());
				account.setTown(selectedArea.street.getName());
				account.setTown_code(selectedArea.street.getId());
				
				updateUserInfo(account);
				
				break;
			}
		}

	}

	@Override
	public boolean isLoginRequired() {
		// The screen edits the signed-in account, so it requires a login.
		return true;
	}

	/**
	 * Filled by onResume from the launching intent's data URI, if it has one.
	 */
	public String host;
	public String id;
	public String path;
    public String path1;
	public String queryString;
	public String dataString;

	/**
	 * When the launching intent has a data URI, splits it into host, query parameter "d", decoded
	 * and encoded path and raw query, stores them in the fields above and logs them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Intent intent = getIntent();
		intent.getScheme();
		Uri data = intent.getData();
		if (data != null) {
			host = data.getHost();
			dataString = intent.getDataString();
			id = data.getQueryParameter("d");
			path = data.getPath();
            path1 = data.getEncodedPath();
			queryString = data.getQuery();
			System.out.println("host:" + host);
			System.out.println("dataString:" + dataString);
			System.out.println("id:" + id);
			System.out.println("path:" + path);
            System.out.println("path1:" + path1);
			System.out.println("queryString:" + queryString);
		}
		Log.i("DBG+++", String.valueOf(dataString));
        Log.i("DBG+++", String.valueOf(queryString));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.shouhuodizhi:
			intent = new Intent(this, Address.class);
			startActivity(intent);
			break;
		case R.id.erweima:
			intent = new Intent(this, MyQR.class);
			startActivity(intent);
			break;
		case R.id.nicheng:
			showNicknameDialog();
			break;
		case R.id.birthdaynum:
			SettingDialog birthdayDialog = new SettingDialog(this, getString(R.string.shengri));
			// Same rules as the nickname dialog: empty input just closes, and emoji input keeps
			// the dialog open with a toast.
			birthdayDialog.setPositiveListnner(clicked -> {
				String info = birthdayDialog.getInput();
				if(!TextUtils.isEmpty(info)) {
					if(InputChecker.containsEmoji(info)) {
						showToast(getString(R.string.nicename_emoji));
						return;
					}
					Account account = new Account();
					account.setBirthday(info);
					saveAccount(PersonalData.this, account);
				}
				birthdayDialog.dismiss();
			});
			birthdayDialog.show();
			
			break;
		case R.id.addressdetil:
			// Edits the free-text detail address, with the same empty and emoji handling as the
			// birthday dialog.
			SettingDialog addressDialog = new SettingDialog(this, getString(R.string.detail_addr));
			addressDialog.setPositiveListnner(clicked -> {
				String addressdetil = addressDialog.getInput();
				if(!TextUtils.isEmpty(addressdetil)) {
					if(InputChecker.containsEmoji(addressdetil)) {
						showToast(getString(R.string.nicename_emoji));
						return;
					}
					Account account = new Account();
					account.setAddress(addressdetil);
					saveAccount(PersonalData.this, account);
				}
				addressDialog.dismiss();
			});
			addressDialog.show();
			
			break;
		case R.id.gerenziliao:
			// 申请打开相册和相机所需要的权限
			requestRuntimePermisssions(permissions, new PermissionCallback() {
				@Override
				public void onGranted() {
					showPopup();// 显示pop
				}

				@Override
				public void onDenied(List<String> deniedPermissions) {
				}
			});

			break;
		case R.id.head:
			String headUrl;
			// With no account or an empty icon address, the avatar click does nothing.
			Account current = AppContext.getInstance().getAccount();
			if (current == null) {
				headUrl = "";
			} else {
				headUrl = current.ico;
			}

			if (!TextUtils.isEmpty(headUrl)) {
				// Opens GalleryActivity on a one-item list marked as a web image, at position "1",
				// with the delete button hidden.
				ArrayList<LocalFile> list = new ArrayList<>();
				LocalFile file = new LocalFile();
				file.setIshttp(true);
				file.setOriginalUri(headUrl);
				list.add(file);
				Intent intent = new Intent(PersonalData.this, GalleryActivity.class);
				intent.putExtra("position", "1");
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("list", list);
				intent.putExtras(bundle);
				intent.putExtra("showDelBtn", false);
				startActivity(intent);
			}
			break;
		case R.id.btn1: // 拍照
			// A fresh URI for each capture; the camera writes the photo to it through
			// EXTRA_OUTPUT.
			cameraUri = createCaptureUri();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			startActivityForResult(intent, TAKE_PICTURE);
			// btn1, btn2 and btn_cancel exist only in the popup content, so popupWindow is already
			// created when they are clicked.
			popupWindow.dismiss();

			break;
		case R.id.btn2: // 选择相册图片
			Intent pickIntent = new Intent(Intent.ACTION_PICK);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(pickIntent, SELECT_PICTURE);
			popupWindow.dismiss();
			break;
			
		case R.id.btn_cancel:
			popupWindow.dismiss();
			break;


		default:
			break;
		}
	}
}
