package app.file.adapter;

import app.bus.ApplicationHolder;
import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;

import app.file.FileUtils;

import OooO0oo.OooO0o.OooO00o.OooOOOo.OooO00o.OooO00o_2;
import OooO0oo.OooO0o.OooO00o.OooOOOo.OooO00o.OooO0OO_2;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.SubItem;
import common.app.qq_file.view.CheckBox;

import java.util.List;

/**
 * Two row types: 0 is a group header backed by SubItem and 1 is a file row backed by FileInfo. The
 * case labels in OooOOO rely on these numbers.
 */
public class FileMultiAdapter extends OooO00o_2<MultiItemEntity, OooO0OO_2> {

    public boolean photoMode = false;
    public List<FileInfo> selectedFiles;

    public FileMultiAdapter(List<MultiItemEntity> data, boolean photoMode) {
        super(data);
        // Snapshot of the stored selection. Bound checkboxes read it, so it is reloaded after
        // every insert or delete.
        this.selectedFiles = FileDao.queryAll();
        this.photoMode = photoMode;
        Ooooo0o(0, LayoutRes.item_head);
        if (photoMode) {
            // Photo mode only swaps the row layout. The view type number stays 1.
            Ooooo0o(1, LayoutRes.item_content_photo);
        } else {
            Ooooo0o(1, LayoutRes.item_content);
        }
    }

    @Override
    public void OooOOO(final OooO0OO_2 holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case 1:
                // Every type 1 item must be a FileInfo, or this cast throws.
                final FileInfo fileInfo = (FileInfo) multiItemEntity;
                holder.OooO0oO(IdRes.tv_content, fileInfo.getFileName());
                holder.OooO0oO(IdRes.tv_size, FileUtils.formatSize(fileInfo.getFileSize()));
                holder.OooO0oO(IdRes.tv_time, fileInfo.getTime());
                if (photoMode) {
                    //显示图标
                   Glide.with(OooOo0O).OooOO0O(fileInfo.getFilePath()).o0ooOOo((ImageView) holder.getView(IdRes.iv_cover));
                } else {
                    //显示图标
                    Glide.with(OooOo0O).OooOO0(FileUtils.getFileIcon(OooOo0O, fileInfo.getFilePath())).OooOO0O().o0ooOOo((ImageView) holder.getView(IdRes.iv_cover));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (photoMode){
                            // In photo mode each tap flips isPhoto. Otherwise a tap always clears
                            // it before the record is saved.
                            boolean isPhoto=fileInfo.getIsPhoto();
                            fileInfo.setIsPhoto(!isPhoto);
                        }
                        else {
                            fileInfo.setIsPhoto(false);
                        }
                        // The checked flag is toggled first because the branch below reads the new
                        // value to decide whether to insert or delete.
                        boolean s = fileInfo.getIsCheck();
                        fileInfo.setIsCheck(!s);
                        if (fileInfo.getIsCheck()) {
                            FileDao.insertFile(fileInfo);
                            selectedFiles = FileDao.queryAll();
                            ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(true, true);
                        } else {
                            FileDao.deleteFile(fileInfo);
                            selectedFiles = FileDao.queryAll();
                            ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(false, true);
                        }

                        // Fires after every toggle so anything observing the FileDao update URI
                        // hears of the change.
                        notifyChanged();
                    }
                });
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(selectedFiles.contains(fileInfo), true);

                break;
            case 0:
                final SubItem subItem = (SubItem) multiItemEntity;
                // A null or empty sub-list shows a count of "0".
                if (subItem.getSubItems() == null || subItem.getSubItems().size() == 0) {
                    holder.OooO0oO(IdRes.tv_count, OooOo0O.getString(StringRes.count, "0"));
                } else {
                    holder.OooO0oO(IdRes.tv_count, OooOo0O.getString(StringRes.count, "" + subItem.getSubItems().size()));
                }
                holder.OooO0oO(IdRes.tv_title, subItem.getTitle());
                holder.OooO0o(IdRes.expanded_menu, subItem.isExpanded() ? DrawableRes.ic_arrow_drop_down_grey_700_24dp : DrawableRes.ic_arrow_drop_up_grey_700_24dp);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because expanding or collapsing
                        // shifts the rows below.
                        int pos = holder.getAdapterPosition();
                        if (subItem.isExpanded()) {
                            OooOO0o(pos);
                        } else {
                            OooOOo(pos);
                        }
                    }
                });
                break;
        }
    }


    public final void notifyChanged() {
        // Observers must register this same URI string to receive the notification.
        final Uri uri = Uri.parse("content://com.example.app.notify.provider/" + FileDao.FILEDAO_UPDATE);
        ApplicationHolder.getContext().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }
}
