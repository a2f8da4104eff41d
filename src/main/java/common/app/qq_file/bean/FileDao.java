/*
 * Keeps the picked files in one static list shared by every picker screen, with at most one entry
 * per path. All access is synchronized, and queryAll returns a copy.
 */
package common.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选中的文件（按路径去重）；选择变化后以 FILEDAO_UPDATE 通知
 */
public class FileDao {

    public static final String FILEDAO_UPDATE = "filedao_update";

    private static final List<FileInfo> selected = new ArrayList<>();

    public static synchronized void insertFile(FileInfo fileInfo) {
        // Removing same-path entries first turns a repeat insert into a replace that moves the
        // entry to the end.
        deleteFile(fileInfo);
        selected.add(fileInfo);
    }

    public static synchronized void deleteFile(FileInfo fileInfo) {
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i).getFilePath().equals(fileInfo.getFilePath())) selected.remove(i);
        }
    }

    public static synchronized List<FileInfo> queryAll() {
        return new ArrayList<>(selected);
    }
}
