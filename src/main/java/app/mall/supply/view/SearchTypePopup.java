/*
 * Shows a small drop-down popup, 60 dp wide and as tall as its content, with two buttons that
 * report a choice to an OnTypeSelectedListener: index 0 for the gotoHome button and 1 for the cart
 * button. Callers attach the listener with setItemListener and open or close the popup with
 * toggle.
 */
package app.mall.supply.view;

import app.util2.CommonUtils;

import app.mall.supply.IdRes;
import app.mall.supply.StyleRes;
import app.mall.supply.LayoutRes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 搜索类型弹出框
 */
public class SearchTypePopup extends PopupWindow {
    public Context context;
    public LinearLayout gotoHomeButton;
    public LinearLayout cartButton;
    public OnTypeSelectedListener listener;

    public View contentView;

    public SearchTypePopup(Context context) {
        this.context = context;
        LayoutInflater inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(LayoutRes.seach_type_pop, null);
        setContentView(contentView);
        setWidth(CommonUtils.dpToPx(context, 60.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent drawable keeps the layout's own look while still giving the
        // PopupWindow a background.
        setBackgroundDrawable(new ColorDrawable(0x0));
        setAnimationStyle(StyleRes.AnimationPreview);
        gotoHomeButton = (LinearLayout) contentView.findViewById(IdRes.product_gohome);
        cartButton = (LinearLayout) contentView.findViewById(IdRes.gouwuche);
        gotoHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clicks call the listener directly, so setItemListener must be called before
                // either button can be pressed.
                listener.onTypeSelected(0);
            }
        });
        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.onTypeSelected(1);
            }
        });
    }

    public void toggle(View view) {
        if (!isShowing()) {
            // Anchored below the view and shifted 10 dp to the left. A second call while the popup
            // is showing dismisses it instead.
            showAsDropDown(view, -CommonUtils.dpToPx(context, 10.0F), 0);
        } else {
            dismiss();
        }
    }

    public void setItemListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int index);
    }
}
