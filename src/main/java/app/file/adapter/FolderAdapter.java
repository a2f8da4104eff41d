package app.file.adapter;

import OooO0oo.OooO0o.OooO00o.OooOOOo.OooO00o.OooO00o_2;
import OooO0oo.OooO0o.OooO00o.OooOOOo.OooO00o.OooO0OO_2;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;

import app.file.FileUtils;

import common.app.qq_file.view.CheckBox;

import java.util.List;

/**
 * Type 1 is a folder row and type 2 is a file row, matching FileItemEntity.itemType.
 */
public class FolderAdapter extends OooO00o_2<FileItemEntity, OooO0OO_2> {

    public FolderAdapter(List<FileItemEntity> data) {
        super(data);
        Ooooo0o(1, LayoutRes.item_fold);
        Ooooo0o(2, LayoutRes.item_file);
    }

    @Override
    public void OooOOO(final OooO0OO_2 holder, FileItemEntity fileItemEntity) {

        holder.OooO0oO(IdRes.tv_file_name, fileItemEntity.getFileInfo().getFileName());
        if (fileItemEntity.getItemType() == 1) {
            //加载目录图标
            Glide.with(OooOo0O).OooOO0(DrawableRes.rc_ad_list_folder_icon).OooOO0O().o0ooOOo((ImageView) holder.getView(IdRes.iv_file));
        } else {
            // Size, time and checkbox are bound only for file rows. Folder rows get just a name
            // and the folder icon.
            holder.OooO0oO(IdRes.tv_file_size, FileUtils.formatSize(fileItemEntity.getFileInfo().getFileSize()));
            holder.OooO0oO(IdRes.tv_file_time, fileItemEntity.getFileInfo().getTime());
            // The checkbox state comes from the entity's own getIsCheck(), not from FileDao.
            if (fileItemEntity.getFileInfo().getIsCheck()) {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(true, false);
            } else {
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(false, false);
            }
            //加载文件图标
            Glide.with(OooOo0O).OooOO0(FileUtils.getFileIcon(OooOo0O, fileItemEntity.getFileInfo().getFileName())).OooOO0O().o0ooOOo((ImageView) holder.getView(IdRes.iv_file));
        }
    }
}
