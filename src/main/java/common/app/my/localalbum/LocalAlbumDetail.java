/*
 * Shows the images of one folder in a grid with checkboxes and keeps the user's picks in the
 * loader's recent-files list shared with LocalAlbum, up to the "num" limit. initData finishes at
 * once if the loader holds no images; otherwise it rescans on a worker thread and binds
 * LocalFileAdapter for the folder named by "local_folder_name". Each checkbox carries its
 * LocalFile as tag and reports to onCheckedChanged, which adds or removes the file and refreshes
 * the done button. Both title bar buttons set the taking-photo flag before finishing, which makes
 * LocalAlbum's onResume refresh its own button.
 */
package common.app.my.localalbum;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.album.loader.LocalAlbumLoader;
import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import common.app.mall.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.TitleBarView;

import java.util.List;

public class LocalAlbumDetail extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	/**
	 * 把图片显示到界面上来
	 */
	public GridView gridView;
	/** 包含了选择的图片地址 */
	public List<LocalFile> selectedFiles;
	public LocalAlbumLoader albumManager = LocalAlbumLoader.peekInstance();
	/** 最多选择图片的个数 */
	public int maxCount = 0;
	public String folderName;

	public TitleBarView titleBar;

	public Intent intent;

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBarView) this.findViewById(IdRes.title_bar);
		gridView = (GridView) this.findViewById(IdRes.gridview);

	}

	@Override
	public void initData() {
		super.initData();

		if (!LocalAlbumLoader.peekInstance().hasImages()) {
			this.finish();
			return;
		}
		intent = this.getIntent();

		maxCount = intent.getIntExtra("num", 9);
		titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

			@Override
			public void rightClick() {
				LocalAlbumLoader.peekInstance().setTakingPhoto(true);
				finish();
			}

			@Override
			public void leftClick() {
				LocalAlbumLoader.peekInstance().setTakingPhoto(true);
				finish();
			}
		});
		folderName = this.getIntent().getExtras().getString("local_folder_name");

		new Thread(new Runnable() {

			@Override
			public void run() {

				albumManager.scanImages();
				final List<LocalFile> files = albumManager
						.getAlbum(folderName);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// This runnable is posted from the worker thread, so it runs after
						// initData has returned and selectedFiles has been assigned; files is null
						// if the loader has no album by that name.
						if (files != null) {
							LocalFileAdapter adapter = new LocalFileAdapter(
									LocalAlbumDetail.this, files);
							titleBar.setText(folderName);
							gridView.setAdapter(adapter);
							if (selectedFiles.size() > 0) {
								titleBar.setRightText("完成("
										+ selectedFiles.size() + "/" + maxCount
										+ ")");
								titleBar.setRightTextOnclick(true);
							} else {
								titleBar.setRightText(getString(StringRes.common_string_45));
								titleBar.setRightTextOnclick(false);
							}
						}
					}
				});
			}
		}).start();
		selectedFiles = albumManager.getRecentFiles();
		// Cleared on entry and set again by either title bar button on exit.
		LocalAlbumLoader.peekInstance().setTakingPhoto(false);

	}

	/**
	 * Unchecking removes the file if present, and checking adds it unless it is already there or
	 * the limit is reached. At the limit, with 9 of 9 picked, a toast shows and setChecked(false)
	 * reverts the box. That call re-enters this method with isChecked false and finds nothing to
	 * remove.
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {

		if (!isChecked) {
			if (selectedFiles.contains(checkBox.getTag())) {
				selectedFiles.remove((LocalFile) checkBox.getTag());
			}
		} else {// 说明是选中了chexkBox
			if (!selectedFiles.contains(checkBox.getTag())) {
				if (selectedFiles.size() >= maxCount) {
					Toast.makeText(
							LocalAlbumDetail.this,
							this.getString(StringRes.common_string_46) + maxCount
									+ this.getString(StringRes.common_string_47),
							Toast.LENGTH_SHORT).show();
					checkBox.setChecked(false);

					return;
				}
				selectedFiles.add((LocalFile) checkBox.getTag());
			}
		}
		// The done button is refreshed after every change, including the revert at the limit.
		if (selectedFiles.size() > 0) {
			titleBar.setRightText("完成(" + selectedFiles.size() + "/" + maxCount
					+ ")");
			titleBar.setRightTextOnclick(true);
		} else {
			titleBar.setRightText(this
					.getString(StringRes.common_string_48));
			titleBar.setRightTextOnclick(false);
		}

	}

	public class LocalFileAdapter extends BaseAdapter {

		public Context context;
		public List<LocalFile> files;

		public LocalFileAdapter(Context context, List<LocalFile> files) {
			this.context = context;
			this.files = files;
		}

		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public LocalFile getItem(int position) {
			return files.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; nothing here uses row ids.
			return 0;
		}

		public class ViewHolder {
			public ImageView thumbnail;
			public CheckBox checkBox;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled view without a holder tag is treated as fresh and inflated again.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						LayoutRes.simple_list_item, null);
				holder.thumbnail = (ImageView) convertView
						.findViewById(IdRes.imageView);

				holder.checkBox = (CheckBox) convertView
						.findViewById(IdRes.checkbox);
				// 设置复选框的单击方法
				holder.checkBox
						.setOnCheckedChangeListener(LocalAlbumDetail.this);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final LocalFile f = files.get(position);
			ImageLoader.loadImageRaw(context, f.getThumbnailUri(),
					holder.thumbnail);
			final ViewHolder clickHolder = holder;
			// The tag must be set before setChecked, because a state change fires
			// onCheckedChanged, which reads the tag. The checked state matches the selection, so
			// that call finds the file already present or absent and changes nothing.
			holder.checkBox.setTag(f);
			holder.checkBox.setChecked(selectedFiles.contains(f));
			// Tapping the thumbnail toggles the checkbox, so it takes the same onCheckedChanged
			// path as tapping the box itself.
			holder.thumbnail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					clickHolder.checkBox.setChecked(!clickHolder.checkBox
							.isChecked());

				}
			});
			return convertView;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(LayoutRes.localalbumdetail_activity);

	}

}
