/*
 * A PopupWindow subclass that adds nothing beyond the no-argument constructor.
 */
package shop.popup;

import android.widget.PopupWindow;

/**
 * Base of the shop-list filter popups; each sets its own content view, size and animation.
 */
public class BasePopup extends PopupWindow {

    public BasePopup() {
        super();
    }
}
