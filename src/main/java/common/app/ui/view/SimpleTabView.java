/*
 * A two-tab switch with a fixed index of 0 or 1. The attribute constructor reads optional tab
 * labels, and setupTabs applies them and wires clicks. Each click restyles both tabs through
 * selectTab1 or selectTab2, then reports the index to the listener if one is set. initView
 * inflates the layout and builds the TabHolder, which setupTabs and the select methods depend on.
 */
package common.app.ui.view;

import app.bus.ColorRes;
import app.bus.DrawableRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.Styleable;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleTabView extends SimpleLinearLayout {
	public TabHolder tabHolder;
	public String tab1Text, tab2Text;
	public OnTabSelectedListener tabSelectedListener;

	public interface OnTabSelectedListener {
		void onTabSelected(int position);
	}

	public SimpleTabView(Context context) {
		super(context);
	}

	public SimpleTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				Styleable.SimpleTabView);
		tab1Text = array.getString(Styleable.SimpleTabView_tab1Str);
		tab2Text = array.getString(Styleable.SimpleTabView_tab2Str);
		array.recycle();
		// setupTabs returns without effect unless initView has already set tabHolder.
		setupTabs();
	}

	@Override
	public void initView() {
		rootView = LinearLayout.inflate(context, LayoutRes.simple_tab_view,
				this);
		tabHolder = new TabHolder(rootView);
	}

	/**
	 * Either view may be null if the layout lacks that id; the select methods check both before
	 * styling.
	 */
	public static class TabHolder {
		public TextView tab1View, tab2View;

		public TabHolder(View view) {
			tab1View = (TextView) view.findViewById(IdRes.tab1);
			tab2View = (TextView) view.findViewById(IdRes.tab2);
		}
	}

	public final void setupTabs() {
		if (tabHolder == null)
			return;

		// A null or empty label leaves the layout's own text in place.
		if (!TextUtils.isEmpty(tab1Text))
			tabHolder.tab1View.setText(tab1Text);

		if (!TextUtils.isEmpty(tab2Text))
			tabHolder.tab2View.setText(tab2Text);

		// Restyling comes before the callback, so the listener sees the new selection already
		// drawn.
		tabHolder.tab1View.setOnClickListener((view) -> {
			selectTab1();

			if (tabSelectedListener != null) {
				tabSelectedListener.onTabSelected(0);
			}
		});

		tabHolder.tab2View.setOnClickListener((view) -> {
			selectTab2();
			if (tabSelectedListener != null) {
				tabSelectedListener.onTabSelected(1);
			}
		});
	}

	/**
	 * Tab 2 gets the filled background with white text, and tab 1 gets the outline with
	 * theme-colored text. Calling this from code changes only the look and does not notify the
	 * listener.
	 */
	public void selectTab2() {
		if (tabHolder != null) {
			if (tabHolder.tab1View == null || tabHolder.tab2View == null) {
				return;
			}
			tabHolder.tab1View.setTextColor(ContextCompat.getColor(context, ColorRes.default_theme_color));
			tabHolder.tab1View.setBackgroundResource(DrawableRes.common_theme_c5_emtpty_left);
			tabHolder.tab2View.setTextColor(ContextCompat.getColor(context, ColorRes.white));
			tabHolder.tab2View.setBackgroundResource(DrawableRes.common_theme_c5_right);
		}
	}

	public void selectTab1() {
		if (tabHolder != null) {
			if (tabHolder.tab1View == null || tabHolder.tab2View == null) {
				return;
			}
			tabHolder.tab1View.setTextColor(ContextCompat.getColor(context, ColorRes.white));
			tabHolder.tab1View.setBackgroundResource(DrawableRes.common_theme_c5_left);
			tabHolder.tab2View.setTextColor(ContextCompat.getColor(context, ColorRes.default_theme_color));
			tabHolder.tab2View.setBackgroundResource(DrawableRes.common_theme_c5_emtpty_right);
		}
	}

	/**
	 * The field is read on each click, so the listener may be set or replaced at any time; null
	 * means clicks only restyle.
	 */
	public void setOnTabSelectedListener(OnTabSelectedListener clickListener) {
		this.tabSelectedListener = clickListener;
	}
}
