/*
 * Shows a small overlay window through WindowManager that the user can drag after a long press and
 * whose child buttons react to taps. The single-argument constructor inflates the children, hooks
 * their touch listeners and prepares windowManager and params. show and hide add and remove the
 * window, guarded by the show flag. onInterceptTouchEvent only watches the gesture: it records the
 * touch offset, arms a 300ms long-press runnable, and once lpress is set moves the window with
 * updatePosition. The children's ACTION_UP handlers check lpress, so ending a drag does not also
 * press a button.
 */
package common.app.ui.view;

import app.bus.AppContext;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.util2.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;

public class FloatView extends LinearLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams params;
    public int screenWidth;
    public int screenHeight;
    public float excursionX;
    public float excursionY;

    /**
     * Set on ACTION_UP, so a long-press runnable that fires after the finger has lifted does
     * nothing.
     */
    public boolean released;
    /**
     * Stays true until the next ACTION_DOWN, so the child UP handler of the same gesture still
     * sees it.
     */
    public boolean lpress = false;
    /**
     * Read once, when the view is created.
     */
    public Account account = AppContext.getInstance().getAccount();

    public Context cxt;

    public boolean show;

    /**
     * Posted 300ms after each ACTION_DOWN; if the finger is still down by then, dragging is
     * enabled for the rest of the gesture.
     */
    public Runnable longPressusRunnable = new Runnable() {

        public void run() {
            if (released) {
                return;
            }
            lpress = true;

        }
    };

    public FloatView(Context context) {
        super(context);

        this.cxt = context;

        // Inflated without a parent, then added as the only child of this layout.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.floatview,
                null);
        rootView.findViewById(IdRes.zaixiankefu).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        !lpress) {
                    Account current = account;
                }
                return true;
            }
        });

        rootView.findViewById(IdRes.close).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        !lpress) {
                    hide();
                }
                return true;
            }
        });

        rootView.findViewById(IdRes.fuwurexian).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        !lpress) {
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context
                    // that is not an Activity.
                    Intent intent = ActivityRouter.getIntent(cxt, "com.app.ApiSettingActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cxt.startActivity(intent);
                }
                return true;

            }
        });

        addView(rootView);
        // The screen size is read once here and used by show to place the window.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
    }

    /**
     * These constructors leave windowManager, params and the children unset; show, hide and
     * updatePosition rely on what the single-argument constructor sets up.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        // The flag stops removeView from running for a window that was never added or was already
        // removed.
        if (show) {
            show = false;
            windowManager.removeView(FloatView.this);
        }
    }

    public void show() {
        if (show) {
            return;
        }
        show = true;
        // With TOP|LEFT, x and y are offsets from the screen's top-left corner. Example: a
        // 1080x1920 screen at 3x density places the 150px square at x 930 and y 1620, flush with
        // the right edge.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.width = CommonUtils.dpToPx(cxt, 50.0F);

        params.height = CommonUtils.dpToPx(cxt, 50.0F);

        params.x = screenWidth - CommonUtils.dpToPx(cxt, 50.0F);
        params.y = screenHeight - CommonUtils.dpToPx(cxt, 100.0F);

        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // From Android O, overlays use TYPE_APPLICATION_OVERLAY; API 25 gets TYPE_PHONE and older
        // versions TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        windowManager.addView(this, params);
        windowManager.updateViewLayout(this, params);
    }

    public final void updatePosition() {
        if (params == null)
            return;

        // Subtracting the offset where the finger first touched keeps that point under the finger.
        // Example: grabbed at x 20 inside the view with the finger now at raw x 500 gives params.x
        // 480.
        params.x = (int) (rawX - excursionX);
        params.y = (int) (rawY - excursionY);
        windowManager.updateViewLayout(this, params);
    }

    public float rawX;
    public float rawY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Raw coordinates are stored on every event so that updatePosition can read them.
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                released = false;
                lpress = false;
                excursionX = event.getX();
                excursionY = event.getY();
                // 判断长按事件
                postDelayed(longPressusRunnable, 300);
                break;
            case MotionEvent.ACTION_MOVE:
                if (lpress) {
                    updatePosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                released = true;
                break;
        }
        // Returning false never takes the gesture away from the child buttons, so they keep
        // receiving it while the window is dragged.
        return false;
    }
}
