/*
 * Expandable group header with a title, whose child rows are FileInfo entries; item type 0 keeps
 * it apart from file rows (1) in a multi-type adapter.
 */
package common.app.qq_file.bean;

import com.chadnew.library.adapter.base.entity.AbstractExpandableItem;
import com.chadnew.library.adapter.base.entity.MultiItemEntity;

/**
 * 文件分组（可展开，子项为文件）
 */
public class SubItem extends AbstractExpandableItem<FileInfo> implements MultiItemEntity {

    public String title;

    public SubItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
