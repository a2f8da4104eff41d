/*
 * Shows one settings row: a layout inflated into this RelativeLayout, whose title comes from the
 * XML attribute and whose second text is set in code. The attribute constructor reads the title
 * and then runs init, which finds both TextViews that the setters later write to.
 */
package common.app.ui.view;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingItem extends RelativeLayout {
	public String title, language;
	public TextView titleView, languageView;

	public SettingItem(Context context) {
		super(context);
	}

	public SettingItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				Styleable.SettingItem);
		init(context, ta);
	}

	/**
	 * The TypedArray is recycled right after the title is read, so it must not be used again.
	 * language is normally still null here, so that view stays empty until setLanguage is called.
	 */
	public final void init(Context context, TypedArray ta) {
		title = ta.getString(Styleable.SettingItem_item_title);
		ta.recycle();
		LayoutInflater.from(context).inflate(LayoutRes.item_setting, this);
		titleView = (TextView) findViewById(IdRes.title);
		languageView = (TextView) findViewById(IdRes.language);
		titleView.setText(title);
		languageView.setText(language);
	}

	/**
	 * Keeps the field and the view in step; needs init to have run, since languageView is only
	 * assigned there.
	 */
	public void setLanguage(String language) {
		this.language = language;
		languageView.setText(language);
	}

	public void setTitle(String title) {
		this.title = title;
		titleView.setText(title);
	}

}
