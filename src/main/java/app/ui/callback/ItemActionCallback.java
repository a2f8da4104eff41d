/*
 * Callback for per-item check, delete and edit actions, each given the item's position.
 */
package app.ui.callback;

public interface ItemActionCallback {

    void setChecked(int pos);

    void setDelete(int pos);

    void setEdit(int pos);

}
