/*
 * Dialog that builds its own view tree in code: a top bar with cancel and OK texts, a one-pixel
 * divider, then a DatePicker, docked to the bottom of the window. OK reads the picker, reports
 * year, month and day as strings to onDatePickListener, then dismisses; cancel only dismisses. The
 * setters style these views after construction, and setSelectedDate converts the caller's 1-based
 * month to the picker's 0-based one.
 */
package app.core.widget.picker.date;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 底部弹出的日期滚轮：顶栏（取消 / 确定）加年月日滚轮，确定时回调两位数的月和日，如 "2020", "03", "07"
 */
public class DateWheelPicker extends Dialog {

    /**
     * Called only from the OK button, with strings that are already formatted.
     */
    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker datePicker;
    public LinearLayout topBar;
    public TextView cancelView;
    public TextView submitView;
    public View lineView;
    /**
     * When null, OK just closes the dialog.
     */
    public OnDatePickListener onDatePickListener;

    public DateWheelPicker(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        topBar = new LinearLayout(context);
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        submitView = new TextView(context);
        submitView.setText(android.R.string.ok);
        submitView.setGravity(Gravity.END);
        // 12 dp in pixels, truncated: with density 2.0 this gives 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancelView.setPadding(pad, pad, pad, pad);
        submitView.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 on both texts gives each half the bar, so the OK text aligns to
        // the right edge.
        topBar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lineView = new View(context);
        datePicker = new DatePicker(context);
        // Hides the calendar view that a spinner-style picker can show beside its fields.
        datePicker.setCalendarViewShown(false);
        root.addView(topBar);
        // MATCH_PARENT wide and 1 px high, it forms the divider line that setLineColor colours.
        root.addView(lineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(datePicker);
        setContentView(root);
        cancelView.setOnClickListener(v -> dismiss());
        submitView.setOnClickListener(v -> {
            if (onDatePickListener != null) {
                // The picker's month is 0-based, so index 2 becomes "03" and day 7 becomes "07";
                // the year is not padded. Locale.US keeps the digits ASCII.
                onDatePickListener.onDatePicked(String.valueOf(datePicker.getYear()),
                        String.format(Locale.US, "%02d", datePicker.getMonth() + 1),
                        String.format(Locale.US, "%02d", datePicker.getDayOfMonth()));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        });
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setTopBackgroundColor(int color) {
        topBar.setBackgroundColor(color);
    }

    public void setCancelVisible(boolean visible) {
        // INVISIBLE keeps the cancel text's space, so the OK text stays on the right.
        cancelView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLineColor(int color) {
        lineView.setBackgroundColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitView.setTextColor(color);
    }

    /**
     * The platform wheel draws its own text and selection lines, so these two colours are not applied.
     */
    public void setWheelTextColor(int normalColor, int selectedColor) {
    }

    /**
     * A no-op, for the same reason as setWheelTextColor.
     */
    public void setSelectedLineColor(int color) {
    }

    /**
     * Month is 1-based, as the caller keeps it.
     */
    public void setSelectedDate(int year, int month, int day) {
        // Converts to the picker's 0-based month, e.g. month 3 becomes index 2.
        datePicker.updateDate(year, month - 1, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }
}
