/*
 * Shows a list of strings in a full-width PopupWindow anchored at the bottom, as soon as the
 * object is constructed. When isDim is set, the activity window is dimmed to half alpha. A
 * StringListAdapter over the given list fills the rows, and a cancel button closes the popup. If
 * the window was dimmed at creation, a dismiss listener restores full alpha. The caller handles
 * item clicks through setOnItemClickListener.
 */
package app.share;

import app.bus.AppStyles;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.ui.dialog.StringListAdapter;
import app.util2.CommonUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class ListPopup {

    public PopupWindow popupWindow;
    public View contentView;
    public ListView listView;

    public ListPopup(final Activity activity, List<String> list, boolean isDim) {

        // A new object starts with both fields null, so construction inflates the layout, builds
        // the popup and shows it in one pass.
        if (popupWindow == null) {

            if (contentView == null) {
                LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
                contentView = mLayoutInflater.inflate(LayoutRes.bt_poplist, null);

                listView = (ListView) contentView.findViewById(IdRes.listview);
                StringListAdapter adapter = new StringListAdapter(activity, list);
                listView.setAdapter(adapter);

                contentView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Dismissing fires the dismiss listener set below, which undoes the
                        // dimming when isDim was true.
                        popupWindow.dismiss();

                    }
                });

            }

            // Create a PopupWindow according to the width and height of the bullet frame
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Set up animation
            popupWindow.setAnimationStyle(AppStyles.dialogAnim);
            // Set the background of the popup window
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            if (isDim) {
                // Alpha 0.5 darkens the whole activity window behind the popup; only the dismiss
                // listener sets it back to 1.0.
                CommonUtils.setWindowAlpha(0.5f, activity.getWindow());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CommonUtils.setWindowAlpha(1.0f, activity.getWindow());
                    }

                });
            }

            // Anchors to the decor view at the bottom with zero offsets, so the popup sits flush
            // along the bottom edge at full width.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        } else {
            // No new dismiss listener is attached here; restoring alpha relies on the one attached
            // when the popup was built with isDim set.
            if (isDim) {
                CommonUtils.setWindowAlpha(0.5f, activity.getWindow());
            }
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * An item click does not close the popup. Call dismiss from the listener.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        // Replaces any listener set earlier; the position it receives is the index into the string
        // list.
        listView.setOnItemClickListener(l);
    }


}
