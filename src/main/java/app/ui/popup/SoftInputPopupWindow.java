/*
 * Measures the soft keyboard height using a zero-width, full-height popup window that resizes with
 * the input method. The constructor inflates the content, sets resize and always-visible input
 * modes, and registers a global layout listener, so each layout pass of the popup calls
 * updateKeyboardHeight. That method compares the display height with the bottom of the popup's
 * visible frame, stores a non-zero height under the current orientation, and passes the result to
 * the listener. showAtParent shows the popup over the activity content, and release detaches the
 * listener and dismisses the popup.
 */
package app.ui.popup;

import app.bus.LayoutRes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SoftInputPopupWindow extends PopupWindow {

    /**
     * 竖屏的软键盘高度
     */
    public int portraitKeyboardHeight;
    /**
     * 横屏的软键盘高度
     */
    public int landscapeKeyboardHeight;

    /**
     * 弹窗要加载的view
     */
    public View popupView;

    /**
     * 弹出弹窗的Activity
     */
    public Activity activity;

    /**
     * 弹窗的父布局
     */
    public View parentView;
    /**
     * 键盘弹出隐藏监听
     */
    public OnSizeChangeListener listener;

    public SoftInputPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(LayoutRes.popupwindow, null, false);
        //设置弹出窗体的View
        this.setContentView(popupView);
        // Adjust-resize lets the popup's window shrink above the keyboard, which is what moves the
        // visible frame measured in updateKeyboardHeight.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        //设置弹出窗体的宽
        this.setWidth(0);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Layout passes can repeat while the keyboard state stays the same, so the listener may
        // receive the same height several times.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (popupView != null) {
                            updateKeyboardHeight();
                        }
                    }
                });
    }


    /**
     * 释放占用的一些资源
     */
    public void release() {
        // Clearing the listener means any later layout pass that still reaches
        // updateKeyboardHeight notifies no one.
        listener = null;
        dismiss();
    }

    /**
     * 获取屏幕的方向
     */
    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 通知键盘的状态，是隐藏还是显示。
     */
    public final void notifyKeyboardHeight(int keyboardHeight, int landscape) {
        // The landscape parameter receives the orientation value from getOrientation.
        if (listener != null) {
            listener.onSizeChanged(keyboardHeight, landscape);
        }
    }

    /**
     * 更新键盘的高度  如果考虑键盘有切换键盘布局  比如输入法切换到手写键盘
     * 是会改变软键盘高度的
     */
    public final void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // 获取屏幕的方向
        int rotation = getOrientation();
        // 获取键盘的高度
        int keyboardHeight = screenSize.y - rect.bottom;
        // For example, a display 1920 pixels tall with the visible frame ending at 1100 gives 820.
        // Zero means the keyboard is hidden, and both stored heights are left unchanged.
        if (keyboardHeight == 0) {
            notifyKeyboardHeight(0, rotation);
        } else if (rotation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            portraitKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, rotation);
        } else {
            // Any orientation other than portrait is stored as landscape.
            landscapeKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, rotation);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    public void showAtParent() {
        if (!isShowing()) {
            // Without a window token the activity's window is not attached yet, and the call does
            // nothing. It also does nothing while the popup is already showing.
            if (parentView.getWindowToken() != null) {
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                this.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
