package common.library.view.callback;

/**
 * 列表项的编辑、删除
 */
public interface ItemActionListener {

    void setEdit(int position);

    void setDelete(int id);
}
