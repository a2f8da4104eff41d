/*
 * Shows a popup from the bottom with two action buttons and a cancel button, and dims the given
 * window to half alpha until the popup is dismissed. The constructor inflates the views and shows
 * the popup at once, so a listener can only be attached while the popup is already visible. Each
 * action button calls the matching PersonalDataListener method and then dismisses. Cancel
 * dismisses through this class's own onClick.
 */
package app.share;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PersonalDataPopup implements View.OnClickListener {

    public View contentView;
    public PopupWindow popupWindow;
    public Context context;
    public Window window;
    public PersonalDataListener listener;

    public PersonalDataPopup(Context context, Window window) {

        this.context = context;
        this.window = window;

        // initViews must run first, because showPopup builds the PopupWindow around contentView.
        initViews();
        showPopup();

    }

    public final void showPopup() {
        popupWindow = new PopupWindow(
                contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(AppStyles.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // The window dims as the popup appears. The dismiss listener set just after restores alpha
        // 1.0 however the popup is closed.
        CommonUtils.setWindowAlpha(0.5f, window);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.setWindowAlpha(1.0f, window);
            }

        });
    }

    public void setListener(PersonalDataListener listener) {
        this.listener = listener;
    }

    public final void initViews() {

        contentView = LayoutInflater.from(context).inflate(LayoutRes.personaldata_pop, null);

        contentView.findViewById(IdRes.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, so its work happens while the popup is
                // still on screen.
                listener.onFirstAction();
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(IdRes.btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondAction();
                popupWindow.dismiss();
            }
        });

        // Cancel goes through the class-level onClick instead of an inline listener like the two
        // action buttons.
        contentView.findViewById(IdRes.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the cancel id is handled; a click from any other view passed here does nothing.
        if (id == IdRes.btn_cancel) {
            popupWindow.dismiss();
        }

    }

    public interface PersonalDataListener {
        void onFirstAction();

        void onSecondAction();
    }
}
