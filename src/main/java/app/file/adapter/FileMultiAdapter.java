/*
 * Binds a grouped, expandable file list. Header rows show a group's title, child count and expand
 * arrow. File rows show name, size, time, an icon or photo thumbnail, and a checkbox. The
 * selection is stored in FileDao: clicking a file row toggles its check flag, writes the change to
 * FileDao, reloads selectedFiles and then broadcasts a content change. On each bind the checkbox
 * state comes from selectedFiles, not from the row's own flag.
 */
package app.file.adapter;

import app.bus.ApplicationHolder;
import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;

import app.file.FileUtils;

import com.chadnew.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chadnew.library.adapter.base.BaseViewHolder;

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
 * case labels in convert rely on these numbers.
 */
public class FileMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public boolean photoMode = false;
    /**
     * Snapshot of the stored selection, read again from FileDao after each insert or delete made
     * by a click.
     */
    public List<FileInfo> selectedFiles;

    /**
     * The file-row layout is registered once here, so photoMode must be decided at construction;
     * changing the field later alters click and icon handling but not the layout.
     */
    public FileMultiAdapter(List<MultiItemEntity> data, boolean photoMode) {
        super(data);
        this.selectedFiles = FileDao.queryAll();
        this.photoMode = photoMode;
        addItemType(0, LayoutRes.item_head);
        if (photoMode) {
            addItemType(1, LayoutRes.item_content_photo);
        } else {
            addItemType(1, LayoutRes.item_content);
        }
    }

    @Override
    public void convert(final BaseViewHolder holder, MultiItemEntity multiItemEntity) {
        switch (holder.getItemViewType()) {
            case 1:
                final FileInfo fileInfo = (FileInfo) multiItemEntity;
                holder.setText(IdRes.tv_content, fileInfo.getFileName());
                holder.setText(IdRes.tv_size, FileUtils.formatSize(fileInfo.getFileSize()));
                holder.setText(IdRes.tv_time, fileInfo.getTime());
                // In photo mode Glide loads the file itself as the image; otherwise it loads the
                // icon FileUtils picks for the path.
                if (photoMode) {
                    //显示图标
                   Glide.with(mContext).load(fileInfo.getFilePath()).into((ImageView) holder.getView(IdRes.iv_cover));
                } else {
                    //显示图标
                    Glide.with(mContext).load(FileUtils.getFileIcon(mContext, fileInfo.getFilePath())).fitCenter().into((ImageView) holder.getView(IdRes.iv_cover));
                }
                // The listener captures this row's FileInfo. In photo mode isPhoto is toggled
                // alongside isCheck; otherwise it is forced to false. A row that becomes checked
                // is inserted into FileDao and one that becomes unchecked is deleted, then
                // selectedFiles is reread so later binds match storage.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (photoMode){
                            boolean isPhoto=fileInfo.getIsPhoto();
                            fileInfo.setIsPhoto(!isPhoto);
                        }
                        else {
                            fileInfo.setIsPhoto(false);
                        }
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

                        // Runs after every toggle, whichever way it went.
                        notifyChanged();
                    }
                });
                ((CheckBox) holder.getView(IdRes.cb_file)).setChecked(selectedFiles.contains(fileInfo), true);

                break;
            case 0:
                final SubItem subItem = (SubItem) multiItemEntity;
                // A null child list and an empty one both show a count of 0; a group with 3
                // children passes "3" to the count string.
                if (subItem.getSubItems() == null || subItem.getSubItems().size() == 0) {
                    holder.setText(IdRes.tv_count, mContext.getString(StringRes.count, "0"));
                } else {
                    holder.setText(IdRes.tv_count, mContext.getString(StringRes.count, "" + subItem.getSubItems().size()));
                }
                holder.setText(IdRes.tv_title, subItem.getTitle());
                holder.setImageResource(IdRes.expanded_menu, subItem.isExpanded() ? DrawableRes.ic_arrow_drop_down_grey_700_24dp : DrawableRes.ic_arrow_drop_up_grey_700_24dp);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time because expanding or collapsing
                        // groups above shifts rows, so a position captured at bind time could
                        // point at another row.
                        int pos = holder.getAdapterPosition();
                        if (subItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Calls notifyChange on the application's ContentResolver for a content URI whose last segment
     * is FileDao.FILEDAO_UPDATE; observers registered for that URI get the callback.
     */
    public final void notifyChanged() {
        final Uri uri = Uri.parse("content://com.example.app.notify.provider/" + FileDao.FILEDAO_UPDATE);
        ApplicationHolder.getContext().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }
}
