/*
 * Callback that reports an item at a position being checked or unchecked, with its chat bean.
 */
package app.ui.callback;

import common.app.my.beans.FriendCircleChatBean;

public interface BeanCallback {

    void onBeanChecked(int pos, boolean isChecked, FriendCircleChatBean bean);
}
