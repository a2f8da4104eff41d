/*
 * Lists the device's image folders so the user can pick photos or take a new one with the camera,
 * up to a limit read from the "num" extra. initViews asks for write-storage permission and
 * initializes the shared LocalAlbumLoader only on grant. initData then scans images on a worker
 * thread and fills the folder list, sorted by image count. Selections live in the loader's
 * recent-files list, which LocalAlbumDetail shares. onResume rebuilds the done button from that
 * list when the loader's taking-photo flag is set. initData uses titleBar and albumList found in
 * initViews, so initViews must run first.
 */
package common.app.my.localalbum;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.album.folder.FolderAdapter;
import app.album.loader.LocalAlbumLoader;
import app.album.loader.StringUtil;
import app.ui.base.PermissionCallback;
import app.ui.widget.LoadingDialog;

import android.Manifest;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import common.app.mall.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.TitleBarView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LocalAlbum extends BaseActivity {

	public TitleBarView titleBar;
	public ListView albumList;
	public LocalAlbumLoader albumManager;
	public List<String> folderNames;
	public Intent intent;
	/**
	 * Selection limit from the "num" extra, 9 when absent; a value of 0 makes initData close the
	 * screen at once.
	 */
	public int maxCount = 0;
	public LoadingDialog loadingDialog;

	@Override
	public void initViews() {
		super.initViews();

		// If the user denies permission the screen finishes, so the loader is initialized only on
		// the granted path.
		this.requestRuntimePermisssions(permissions, new PermissionCallback() {
			@Override
			public void onGranted() {
				LocalAlbumLoader.init(LocalAlbum.this);
			}

			@Override
			public void onDenied(List<String> permissions) {
				finish();
			}
		});

		titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		albumList = (ListView) this.findViewById(IdRes.local_album_list);

		// 侦听点击事件，相机拍照
		this.findViewById(IdRes.itemLinearLayout).setOnClickListener(
				new View.OnClickListener() {

					// The camera is refused once the shared selection already holds maxCount
					// files; with maxCount 9 and 9 picked, a toast shows and no capture starts.
					@Override
					public void onClick(View v) {
						// 判断是拍照还是选择了图片超过总数
						if (LocalAlbumLoader.peekInstance().getRecentFiles()
								.size() >= maxCount) {
							Toast.makeText(
									LocalAlbum.this,
									getString(StringRes.common_string_40)
											+ maxCount
											+ getString(StringRes.common_string_41),
									Toast.LENGTH_SHORT).show();
							return;
						}
						// The camera writes the full image to the path from createPhotoPath;
						// request code 1 is what onActivityResult matches, reading the path back
						// through getCurrentPhotoPath.
						Intent intent = new Intent(
								"android.media.action.IMAGE_CAPTURE");
						String path = LocalAlbumLoader.peekInstance()
								.createPhotoPath();
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(new File(path)));
						startActivityForResult(intent, 1);
					}
				});
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90, 180 and 270 give 90, 180 and
	 * 270. Any other tag value, or an IOException while reading the file, yields 0.
	 */
	public final int getExifRotation(String photoPath) {
		int orientation = ExifInterface.ORIENTATION_NORMAL;
		int rotation = 0;
		try {
			orientation = new ExifInterface(photoPath).getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			e.printStackTrace();
		}

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;
		default:
			break;
		}
		return rotation;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful camera capture is handled; a cancelled capture adds nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {

				String path = LocalAlbumLoader.peekInstance()
						.getCurrentPhotoPath();
				if (StringUtil.isEmpty(path)) {
					Toast.makeText(LocalAlbum.this,
							getString(StringRes.common_string_43),
							Toast.LENGTH_SHORT).show();
					return;
				}

				File file = new File(path);

				// The same file URI serves as both thumbnail and original. The taking-photo flag
				// lets the caller's onResume know the selection changed.
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					LocalFile localFile = new LocalFile();
					localFile.setThumbnailUri(uri.toString());
					localFile.setOriginalUri(uri.toString());
					localFile.setOrientation(getExifRotation(path));
					LocalAlbumLoader.peekInstance().getRecentFiles()
							.add(localFile);
					LocalAlbumLoader.peekInstance().setTakingPhoto(true);

					// The screen closes one second after the photo is added, on the UI thread's
					// Handler.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							finish();
						}
					}, 1000);
				} else {
					this.showMessage(getString(StringRes.common_string_44));
				}

			}

		}
	}

	@Override
	public void initData() {
		super.initData();
		intent = this.getIntent();
		maxCount = intent.getIntExtra("num", 9);
		if (maxCount == 0) {
			this.showMessage("图片选择已达上限！");
			this.finish();
			return;
		}

		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

			@Override
			public void rightClick() {
				// The picks are not put in the result intent; they remain in the loader's
				// recent-files list.
				intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}

			@Override
			public void leftClick() {
				// Back clears the shared selection before leaving, discarding every pick,
				// including ones made in LocalAlbumDetail.
				albumManager.getRecentFiles().clear();
				finish();
			}
		});
		// Kept hidden until the background scan has finished and the folders are shown.
		titleBar.setRightTextVisable(false);

		albumManager = LocalAlbumLoader.peekInstance();

		loadingDialog = new LoadingDialog(this, this.getResources().getString(
				StringRes.hold_on));
		loadingDialog.show();

		// The scan runs off the UI thread. Its result is applied only if onDestroy has not run
		// meanwhile, because the screen may finish during the scan.
		new Thread(new Runnable() {
			@Override
			public void run() {
				LocalAlbumLoader.peekInstance().scanImages();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!destroyed) {
							showFolders();
							loadingDialog.dismiss();
							titleBar.setRightTextVisable(true);
						}

					}
				});
			}
		}).start();

		albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With FLAG_ACTIVITY_FORWARD_RESULT, any result LocalAlbumDetail sets goes to this
				// screen's caller. Positions index folderNames, which showFolders keeps in the
				// same order as the adapter.
				intent = new Intent(LocalAlbum.this,
						LocalAlbumDetail.class);
				intent.putExtra("local_folder_name",
						folderNames.get(position));
				intent.putExtra("num", maxCount);
				intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				startActivity(intent);
			}

		});
	}

	/**
	 * Set in onDestroy and read by the scan callback to skip UI updates on a dead screen.
	 */
	public boolean destroyed = false;

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;

	}

	/**
	 * Collects folder names from the loader's album map and sorts them by image count, largest
	 * first: folders holding 3, 10 and 5 images come out in the order 10, 5, 3. The adapter
	 * receives both the map and this ordered list, so list positions line up with folderNames.
	 */
	public void showFolders() {
		folderNames = new ArrayList<String>();
		for (Map.Entry<String, List<LocalFile>> entry : albumManager.getAlbums()
				.entrySet()) {
			String folder = entry.getKey();
			folderNames.add(folder);
		}

		// 按文件夹内图片数量从多到少排序
		Collections.sort(folderNames, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				final Integer lhsCount = albumManager.getAlbum(lhs).size();
				final Integer rhsCount = albumManager.getAlbum(rhs).size();
				return rhsCount.compareTo(lhsCount);
			}
		});

		FolderAdapter adapter = new FolderAdapter(LocalAlbum.this,
				albumManager.getAlbums(), folderNames);
		albumList.setAdapter(adapter);
	}

	public String[] permissions = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.localalbum_activity);

	}

	@Override
	public void onResume() {
		super.onResume();
		// When the flag is set and, say, 3 of 9 are picked, the button reads "完成(3/9)" and is
		// clickable; with none picked it shows the default text and is disabled.
		if (LocalAlbumLoader.peekInstance().isTakingPhoto()) {
			if (LocalAlbumLoader.peekInstance().getRecentFiles().size() > 0) {
				titleBar.setRightText("完成("
						+ LocalAlbumLoader.peekInstance().getRecentFiles()
								.size() + "/" + maxCount + ")");
				titleBar.setRightTextOnclick(true);
			} else {
				titleBar.setRightText(getString(StringRes.common_string_42));
				titleBar.setRightTextOnclick(false);
			}
		}

	}
}
