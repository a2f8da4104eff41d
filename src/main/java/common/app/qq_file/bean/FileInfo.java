/*
 * One file row of the picker. Equality and hash depend only on the path, so a row from a fresh
 * scan matches an earlier stored row in List.contains. It is Serializable, so lists of rows can
 * travel as a single intent extra. Item type 1 separates it from SubItem headers (0) in a
 * multi-type adapter.
 */
package common.app.qq_file.bean;

import com.chadnew.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 文件（选择文件的一行）
 */
public class FileInfo implements MultiItemEntity, Serializable {

    public String fileName;
    public String filePath;
    public long fileSize;
    public String time;
    public String suffix;
    /**
     * Ticked flag; LocalMainFragment rewrites it from FileDao on each show and resume, so FileDao
     * holds the real selection.
     */
    public boolean isCheck;
    public boolean isPhoto;
    public boolean isDirectory;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public void setDirectory(boolean directory) {
        this.isDirectory = directory;
    }

    /**
     * 同一路径即同一文件
     */
    @Override
    public boolean equals(Object o) {
        // A null path equals nothing, not even itself, so such a row is never counted as selected
        // by a contains check.
        return o instanceof FileInfo && filePath != null && filePath.equals(((FileInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal rows share a hash; a null path hashes to 0.
        return filePath == null ? 0 : filePath.hashCode();
    }

    @Override
    public int getItemType() {
        // 1 marks a file row; SubItem returns 0 for its headers.
        return 1;
    }

}
