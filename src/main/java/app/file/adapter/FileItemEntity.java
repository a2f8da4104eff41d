/*
 * Wraps a FileInfo with the row type that a multi-type list adapter uses to pick its layout;
 * getItemType returns the value given at construction.
 */
package app.file.adapter;

import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileInfo;

public class FileItemEntity implements MultiItemEntity {


    public FileInfo fileInfo;
    public int itemType;

    public FileItemEntity(int itemType,FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        this.itemType=itemType;

    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
