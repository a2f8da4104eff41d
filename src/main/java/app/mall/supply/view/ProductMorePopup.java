/*
 * Drop-down menu built from a four-button layout. Each button reports a fixed position to a single
 * MenuItemListener: 0 for goHomeButton, 1 for cartButton, 2 for qrCodeButton and 3 for
 * shareButton. toggle shows the popup below an anchor view, or dismisses it if it is already
 * showing.
 */
package app.mall.supply.view;

import app.util2.CommonUtils;

import app.mall.supply.IdRes;
import app.mall.supply.StyleRes;
import app.mall.supply.LayoutRes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class ProductMorePopup extends PopupWindow {
    public Context context;
    public View contentView;

    public LinearLayout goHomeButton;
    public LinearLayout cartButton;
    public LinearLayout qrCodeButton;
    public LinearLayout shareButton;

    /**
     * May be null; every click checks it, so clicks made before setItemListener are ignored.
     */
    public MenuItemListener itemListener;

    public interface MenuItemListener {
        void onItemSelected(int position);
    }

    public ProductMorePopup(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(LayoutRes.commditydetails_top_pop, null);
        setContentView(contentView);

        // Width is fixed at 120dp, converted to pixels; height follows the content.
        setWidth(CommonUtils.dpToPx(context, 120F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the popup closes it; the transparent
        // background leaves the layout's own look unchanged.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(StyleRes.AnimationPreview);

        goHomeButton = contentView.findViewById(IdRes.product_gohome);
        cartButton = contentView.findViewById(IdRes.gouwuche);
        qrCodeButton = contentView.findViewById(IdRes.product_qr_code);
        shareButton = contentView.findViewById(IdRes.product_share);

        // The listener receives only these fixed indices and must map them back to buttons itself.
        goHomeButton.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemSelected(0);
            }
        });
        cartButton.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemSelected(1);
            }
        });
        qrCodeButton.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemSelected(2);
            }
        });
        shareButton.setOnClickListener(view -> {
            if (itemListener != null) {
                itemListener.onItemSelected(3);
            }
        });
    }

    public void toggle(View parent) {
        if (!isShowing()) {
            // Shifts the popup 80dp left of the anchor's left edge and 20 up; the y offset is raw
            // pixels, not dp.
            showAsDropDown(parent, -CommonUtils.dpToPx(context, 80F), -20);
        } else {
            dismiss();
        }
    }

    public void setItemListener(MenuItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
