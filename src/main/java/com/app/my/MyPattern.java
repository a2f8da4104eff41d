/*
 * Lets the user choose between grid and list display, stored as the boolean "pattern" in
 * PrefsStore. initData reads the flag to highlight the current mode's icon and label. Tapping
 * either icon writes the new value, sets RESULT_OK with no data and finishes. The caller therefore
 * learns only that a choice was made and must read the preference itself.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.emoji.PrefsStore;

import com.jinxiufeiyi.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class MyPattern extends BaseActivity implements View.OnClickListener {
	public ImageView gridImageView, listImageView;
	public TitleBarView titleBarView;
	public TextView gridTextView, listTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initLayout(R.layout.activity_mypattern);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBarView = (TitleBarView) findViewById(R.id.title_bar);
		gridImageView = (ImageView) findViewById(R.id.gridImageView);
		listImageView = (ImageView) findViewById(R.id.listImageView);
		gridTextView = (TextView) findViewById(R.id.gridTextView);
		listTextView = (TextView) findViewById(R.id.listTextView);
		gridImageView.setOnClickListener(this);
		listImageView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();

		titleBarView.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {

			@Override
			public void rightClick() {

			}

			@Override
			public void leftClick() {
				finish();
			}
		});

		// True selects list mode: the list icon gets its alternate image and its label the
		// invitate_ok colour, while the grid side is dimmed. False swaps the two.
		if (PrefsStore.getInstance(this).getBoolean(
				"pattern")) {// 列表显示
			gridImageView.setImageResource(R.mipmap.pattern_grid);
			listImageView.setImageResource(R.mipmap.pattern_list1);
			gridTextView.setTextColor(getResources().getColor(
					R.color.default_text_three_color));
			listTextView.setTextColor(getResources().getColor(
					R.color.invitate_ok));
		} else {// 网格显示
			gridImageView.setImageResource(R.mipmap.pattern_grid1);
			listImageView.setImageResource(R.mipmap.pattern_list);
			gridTextView.setTextColor(getResources().getColor(
					R.color.invitate_ok));
			listTextView.setTextColor(getResources().getColor(
					R.color.default_text_three_color));
		}
	}

	/**
	 * Tapping the mode that is already active still writes the flag and returns RESULT_OK.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gridImageView:
			PrefsStore.getInstance(this).putBoolean(
					"pattern", false);
			setResult(RESULT_OK, null);
			finish();
			break;
		case R.id.listImageView:
			PrefsStore.getInstance(this).putBoolean(
					"pattern", true);
			setResult(RESULT_OK, null);
			finish();
			break;
		}
	}
}
