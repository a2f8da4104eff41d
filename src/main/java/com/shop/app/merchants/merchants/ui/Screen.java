/*
 * Collects filter criteria for a list screen (refund, order and user-name text plus a start and
 * end date) and hands them back to the calling activity through setResult before closing. Both
 * date views share one DatePickerDialog listener; the isStartDate flag, set just before a dialog
 * opens, decides which view receives the formatted date. The year, month and day fields seed each
 * dialog and are overwritten by every pick. Each date bounds the other's picker, so the start
 * cannot be set after the end. OK returns the trimmed inputs, and the clean button returns all
 * fields empty.
 */
package com.shop.app.merchants.merchants.ui;

import app.util2.TimeFormat;

import mall.module.shop.merchants.IdRes;
import mall.module.shop.merchants.LayoutRes;
import mall.module.shop.merchants.StringRes;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import common.app.mall.BaseActivity;

import java.util.Calendar;

/**
 * 筛选条件：退款、订单、用户名及起止日期，结果通过 setResult 返回
 *
 */
public class Screen extends BaseActivity implements View.OnClickListener {
    /**
     * Last date picked (or today, from initData), used to open the next picker there; month is
     * zero-based as in Calendar and DatePicker.
     */
    public int year;
    public int month;
    public int day;
    public TextView startTimeView;
    public TextView endTimeView;
    public EditText refundEditText;
    public EditText orderEditText;
    public EditText usernameEditText;

    /**
     * Set by the click on a date view before its dialog is shown, so the shared listener knows
     * which view to fill.
     */
    public boolean isStartDate = true;

    /**
     * Shared by both pickers: stores the picked date in the fields, then writes it as year-MM-dd
     * with zero-padded month and day.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Screen.this.year = year;
            Screen.this.month = month;
            Screen.this.day = day;

            String selectedDate = "";
            // The month is stored zero-based, so one is added before padding; for example, month 2
            // and day 5 give "<year>-03-05", and month 11 and day 20 give "<year>-12-20".
            if (Screen.this.month + 1 < 10) {
                if (Screen.this.day < 10) {
                    selectedDate = new StringBuffer()
                            .append(Screen.this.year).append("-").append("0")
                            .append(Screen.this.month + 1).append("-").append("0")
                            .append(Screen.this.day).toString();
                } else {
                    selectedDate = new StringBuffer()
                            .append(Screen.this.year).append("-").append("0")
                            .append(Screen.this.month + 1).append("-").append(Screen.this.day)
                            .toString();
                }
            } else {
                if (Screen.this.day < 10) {
                    selectedDate = new StringBuffer()
                            .append(Screen.this.year).append("-")
                            .append(Screen.this.month + 1).append("-").append("0")
                            .append(Screen.this.day).toString();
                } else {
                    selectedDate = new StringBuffer()
                            .append(Screen.this.year).append("-")
                            .append(Screen.this.month + 1).append("-").append(Screen.this.day)
                            .toString();
                }
            }

            // Only the view whose click opened this dialog is updated; the other date is left
            // unchanged.
            if (isStartDate) {
                startTimeView.setText(selectedDate);
            } else {
                endTimeView.setText(selectedDate);
            }

        }
    };

    @Override
    public void initViews() {
        super.initViews();

        // Closes without calling setResult, so the caller gets no filter data from this path.
        findViewById(IdRes.view).setOnClickListener(this);

        startTimeView = (TextView) findViewById(IdRes.qishitime);
        startTimeView.setOnClickListener(this);

        endTimeView = (TextView) findViewById(IdRes.jiezhitime);
        endTimeView.setOnClickListener(this);

        findViewById(IdRes.okButton).setOnClickListener(this);
        findViewById(IdRes.cleanButton).setOnClickListener(this);

        refundEditText = (EditText) findViewById(IdRes.tuikuanEditText);
        refundEditText.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_766));

        orderEditText = (EditText) findViewById(IdRes.dingdanEditText);
        orderEditText.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_767));

        usernameEditText = (EditText) findViewById(IdRes.maijiaEditText);
        usernameEditText.setHint(getString(StringRes.storesettings_qingshuru)
                + getString(StringRes.app_string_768));
    }

	/**
	 * Seeds the picker fields with today's date so the first dialog opens on the current day.
	 */
	@Override
	public void initData() {
		super.initData();
		
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);

	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(LayoutRes.activity_screen);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.view) {
            this.finish();
        } else if (id == IdRes.qishitime) {
            isStartDate = true;
            // Opens at the last picked date, which may come from the other view.
            DatePickerDialog pickerDialog = new DatePickerDialog(this,
                    dateSetListener, year, month, day);
            String endTime = endTimeView.getText().toString();
            // An end date already chosen caps the start picker; empty text or text equal to the
            // withdraw_bank_select string counts as no date. Parsing uses the same yyyy-MM-dd
            // pattern the listener writes.
            if (!TextUtils.isEmpty(endTime) && !endTime.equals(getString(StringRes.withdraw_bank_select))) {
                long timestamp = TimeFormat.parseDateToMillis(endTime, "yyyy-MM-dd");
                pickerDialog.getDatePicker().setMaxDate(timestamp);
            }
            pickerDialog.show();
        } else if (id == IdRes.jiezhitime) {
            isStartDate = false;
            DatePickerDialog pickerDialog = new DatePickerDialog(this,
                    dateSetListener, year, month, day);
            String startTime = startTimeView.getText().toString();
            // Mirror of the start case: a chosen start date becomes the end picker's minimum.
            if (!TextUtils.isEmpty(startTime) && !startTime.equals(getString(StringRes.withdraw_bank_select))) {
                long timestamp = TimeFormat.parseDateToMillis(startTime, "yyyy-MM-dd");
                pickerDialog.getDatePicker().setMinDate(timestamp);
            }
            pickerDialog.show();
        } else if (id == IdRes.okButton) {

            String refundString = refundEditText.getText().toString().trim();
            String orderString = orderEditText.getText().toString().trim();
            String usernameString = usernameEditText.getText().toString().trim();
            String startTimeString = startTimeView.getText().toString().trim();
            String endTimeString = endTimeView.getText().toString().trim();

            // Result keys refund, order, username, startdate and enddate; the caller reads the
            // filters back from these.
            Intent intent = new Intent();
            intent.putExtra("refund", refundString);
            intent.putExtra("order", orderString);
            intent.putExtra("username", usernameString);
            // Date text equal to the withdraw_bank_select string is sent as an empty string, so
            // the caller sees no date.
            intent.putExtra("startdate",
                    getString(StringRes.withdraw_bank_select)
                            .equals(startTimeString) ? "" : startTimeString);
            intent.putExtra("enddate",
                    getString(StringRes.withdraw_bank_select)
                            .equals(endTimeString) ? "" : endTimeString);
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (id == IdRes.cleanButton) {

            // Clearing the views alone would not reach the caller, so an all-empty result is also
            // returned and the screen closes.
            refundEditText.setText("");
            orderEditText.setText("");
            usernameEditText.setText("");
            startTimeView.setText("");
            endTimeView.setText("");

            Intent intent = new Intent();
            intent.putExtra("refund", "");
            intent.putExtra("order", "");
            intent.putExtra("username", "");
            intent.putExtra("startdate", "");
            intent.putExtra("enddate", "");
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }
}
