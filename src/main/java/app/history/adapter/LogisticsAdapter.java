/*
 * Renders logistics tracking entries as a vertical timeline. Each row shows its text and an HH:mm
 * time converted from the entry's timestamp in seconds. A baseTime header appears above the first
 * row of each run of equal baseTime values, which assumes the entries arrive grouped by that
 * value. Row 0 gets a highlighted palette and icons, and every other row gets muted ones.
 */
package app.history.adapter;

import app.shop.main.DrawableRes;
import app.shop.main.DrawableRes2;
import app.shop.main.ColorRes;
import app.shop.main.IdRes;
import app.shop.main.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.pojo.LogisticsBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

	public List<LogisticsBean.Info> infos;
	public Context context;
	/**
	 * Shared across getView calls and reassigned at the start of each one, so it only ever refers
	 * to the row currently being bound.
	 */
	public ViewHolder holder = null;
	/**
	 * Formats in the device's default time zone, so the same timestamp can show different clock
	 * times on different devices.
	 */
	public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	public LogisticsAdapter(Context context, List<LogisticsBean.Info> data) {
		this.infos = data;
		this.context = context;
	}

	public int getCount() {
		return infos.size();
	}

	public Object getItem(int position) {
		return infos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		if (null == view) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(LayoutRes.logistics_item, parent, false);
			holder.timeText = (TextView) view.findViewById(IdRes.time);
			holder.line = view.findViewById(IdRes.xian);
			holder.dotImage = (ImageView) view.findViewById(IdRes.yuan);//圆点
			holder.arrowImage = (ImageView) view.findViewById(IdRes.sanjiao);//三角形
			holder.textBg = (LinearLayout) view.findViewById(IdRes.textbg);//背景
			holder.contextTimeText = (TextView) view.findViewById(IdRes.context_time);
			holder.contextText = (TextView) view.findViewById(IdRes.context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		LogisticsBean.Info item = infos.get(position);

		// The header is visible on row 0 and wherever baseTime changes from the previous row.
		// Example: A, A, B shows it on rows 0 and 2.
		if (position == 0) {
			
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(item.baseTime);
		} else if (position < getCount()
				&& !item.baseTime.equals(infos.get(position-1).baseTime)) {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(item.baseTime);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
		// The timestamp is in seconds. Multiplying by the long literal 1000L does the conversion
		// to milliseconds in long arithmetic, which is what Date expects.
		Date date = new Date(item.time * 1000L);
		final String stime = timeFormat.format(date);
		holder.contextTimeText.setText(stime);
		holder.contextText.setText(item.context);
		
		// Both branches set the same seven properties. That way a recycled view that last showed
		// row 0 loses its highlight when it is bound to any other position.
		if (position == 0) {
			holder.timeText.setTextColor(context.getResources().getColor(ColorRes.default_theme_color));
			holder.contextTimeText.setTextColor(context.getResources().getColor(ColorRes.white));
			holder.contextText.setTextColor(context.getResources().getColor(ColorRes.white));
			holder.line.setBackgroundResource(ColorRes.default_stress_color);
			holder.dotImage.setImageResource(DrawableRes2.lanyuan);//蓝圆点
			holder.arrowImage.setImageResource(DrawableRes2.lansanjiao);//蓝三角
			holder.textBg.setBackgroundResource(DrawableRes.bt_bg);
		} else {
			holder.timeText.setTextColor(context.getResources().getColor(ColorRes.default_text_two_color));
			holder.contextTimeText.setTextColor(context.getResources().getColor(ColorRes.default_text_two_color));
			holder.contextText.setTextColor(context.getResources().getColor(ColorRes.default_text_two_color));
			holder.line.setBackgroundResource(ColorRes.default_dividing_line);
			holder.dotImage.setImageResource(DrawableRes2.huiyuan);//灰圆点
			holder.arrowImage.setImageResource(DrawableRes2.baisanjiao);//白三角
			holder.textBg.setBackgroundResource(DrawableRes.white_r_bg);//白背景
		}
		return view;
	}

	public class ViewHolder {
		public TextView timeText;
		public View line;
		public ImageView dotImage;
		public ImageView arrowImage;
		public LinearLayout textBg;
		public TextView contextTimeText;
		public TextView contextText;
	}
}
