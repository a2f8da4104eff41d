/*
 * Groups image rows under a folder name and path. The list starts empty rather than null.
 */
package common.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹
 */
public class FolderInfo {

    public String name;
    public String path;
    public List<FileInfo> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<FileInfo> getImages() {
        return images;
    }

    public void setImages(List<FileInfo> images) {
        // Keeps the given list itself, so later changes made by the caller show up here.
        this.images = images;
    }

}
