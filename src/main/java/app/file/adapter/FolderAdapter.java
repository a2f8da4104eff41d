/*
 * Binds a folder browser list with two row types taken from FileItemEntity.getItemType: 1 is a
 * folder and 2 is a file. Every row shows the file name. Folder rows add only a fixed folder icon.
 * File rows also show size, time, a checkbox mirroring the FileInfo's isCheck flag, and an icon
 * FileUtils picks from the file name.
 */
package app.file.adapter;

import com.chadnew.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chadnew.library.adapter.base.BaseViewHolder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;

import app.file.FileUtils;

import common.app.qq_file.view.CheckBox;

import java.util.List;

public class FolderAdapter extends BaseMultiItemQuickAdapter<FileItemEntity, BaseViewHolder> {

    public FolderAdapter(List<FileItemEntity> data) {
        super(data);
        addItemType(1, LayoutRes.item_fold);
        addItemType(2, LayoutRes.item_file);
    }

    @Override
    public void convert(final BaseViewHolder holder, FileItemEntity fileItemEntity) {

        holder.setText(IdRes.tv_file_name, fileItemEntity.getFileInfo().getFileName());
        if (fileItemEntity.getItemType() == 1) {
            //加载目录图标
            Glide.with(mContext).load(DrawableRes.rc_ad_list_folder_icon).fitCenter().into((ImageView) holder.getView(IdRes.iv_file));
        } else {
            holder.setText(IdRes.tv_file_size, FileUtils.formatSize(fileItemEntity.getFileInfo().getFileSize()));
            holder.setText(IdRes.tv_file_time, fileItemEntity.getFileInfo().getTime());
            // The box is set on every bind, checked or not, since a recycled view keeps the
            // previous row's state.
            if (fileItemEntity.getFileInfo().getIsCheck()) {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(true, false);
            } else {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(false, false);
            }
            //加载文件图标
            Glide.with(mContext).load(FileUtils.getFileIcon(mContext, fileItemEntity.getFileInfo().getFileName())).fitCenter().into((ImageView) holder.getView(IdRes.iv_file));
        }
    }
}
