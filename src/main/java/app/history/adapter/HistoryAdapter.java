/*
 * Binds browsing-history entries to list rows. Each entry appears either as a product (type "0"),
 * with image, supplier, current price and a struck-through market price, or as a store, with logo
 * and name. Tapping the row or its button opens a web product page, the native product screen, or
 * the store screen. In edit mode, check boxes flip each entry's check flag, then refresh the list
 * and notify the optional listener. A date header appears above the first row of each run of equal
 * w_time values, which assumes the list arrives ordered by that value.
 */
package app.history.adapter;

import app.shop.main.DrawableRes2;
import app.shop.main.IdRes;
import app.shop.main.LayoutRes;

import app.util2.ImageLoader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.mall.CommodityDetails;
import com.shop.app.mall.StoreDetails;
import com.shop.app.my.beans.HistoryproductsBean_data;

import common.app.my.Web;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	/**
	 * Fired after every check box toggle, once the data has been updated and the list refreshed,
	 * so the owner can react to the new selection.
	 */
	public interface OnCheckedListener {
		void onCheckChanged();
	}

	public List<HistoryproductsBean_data> historyList;
	/**
	 * getView reads this flag, so it only takes effect on rows bound after a change.
	 */
	public boolean editMode = false;// 是否为编辑模式
	public Context context;

	public OnCheckedListener checkedListener;

	public void setCheckedListener(OnCheckedListener checkedListener) {
		this.checkedListener = checkedListener;
	}

	public HistoryAdapter(Context context, List<HistoryproductsBean_data> data) {
		this.historyList = data;
		this.context = context;
	}

	/**
	 * Only sets the flag; the caller must call notifyDataSetChanged for visible rows to show or
	 * hide their check boxes.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public int getCount() {
		return historyList.size();
	}

	public Object getItem(int position) {
		return historyList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows keep whatever the previous entry set, so each branch below sets visibility and
	 * click listeners again rather than relying on the inflated defaults.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					LayoutRes.history_item, parent, false);
			holder.oldmoneyview = (TextView) convertView
					.findViewById(IdRes.oldmoney);
			holder.timeview = (TextView) convertView.findViewById(IdRes.time);
			holder.xuanze = (CheckBox) convertView.findViewById(IdRes.xuanze);
			holder.imgview = (ImageView) convertView.findViewById(IdRes.img);
			holder.titleview = (TextView) convertView.findViewById(IdRes.title);
			holder.textview = (TextView) convertView.findViewById(IdRes.context);
			holder.newmoneyview = (TextView) convertView
					.findViewById(IdRes.newmoney);
			holder.go = (Button) convertView.findViewById(IdRes.go);

			holder.imgtop = (ImageView) convertView.findViewById(IdRes.imgtop);
			holder.allon = (LinearLayout) convertView.findViewById(IdRes.allon);
			holder.titleLinearLayout = (LinearLayout) convertView
					.findViewById(IdRes.titleLinearLayout);
			holder.groupCheckBox = (CheckBox) convertView.findViewById(IdRes.groupCheckBox);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HistoryproductsBean_data item = historyList.get(position);
		// Any type other than "0", including null, falls through to the store layout.
		if ("0".equals(item.getType())) {

			ImageLoader.loadImageWithDefaults(context, item.getProduct_image(),
					holder.imgview);
			holder.imgtop.setImageResource(DrawableRes2.topchanpin);
			holder.titleview.setText(item.getProduct_name());
			holder.textview.setText(item.getProduct_supply_name());

			holder.textview.setVisibility(View.VISIBLE);
			holder.newmoneyview.setVisibility(View.VISIBLE);
			holder.newmoneyview.setText("¥" + item.getProduct_price());

			holder.oldmoneyview.setVisibility(View.VISIBLE);
			holder.oldmoneyview.getPaint().setAntiAlias(true);
			holder.oldmoneyview.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			holder.oldmoneyview.setText("¥" + item.getProduct_market_price());
			holder.go.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// A non-empty active value other than "second" opens the product page in the
					// in-app web view, keyed by data id. An empty or null value, or "second",
					// opens the native details screen with a productId extra.
					if (!TextUtils.isEmpty(item.getActive())
							&& !"second".equals(item.getActive())) {

						Web.start(
								context,
								"https://shop.example/wap/#/product/detail/" + item.getData_id(),
								item.getProduct_name(), null);
					} else {

						Intent i = new Intent(context, CommodityDetails.class);
						i.putExtra("productId", item.getData_id());
						context.startActivity(i);
					}
				}
			});

			// A tap anywhere on the row repeats the button's routing exactly.
			holder.allon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!TextUtils.isEmpty(item.getActive())
							&& !"second".equals(item.getActive())) {

						Web.start(
								context,
								"https://shop.example/wap/#/product/detail/" + item.getData_id(),
								item.getProduct_name(), null);
					} else {

						Intent i = new Intent(context, CommodityDetails.class);
						i.putExtra("productId", item.getData_id());
						context.startActivity(i);
					}
				}
			});

		} else {

			ImageLoader.loadImageWithDefaults(context, item.getSupply_logo(),
					holder.imgview);
			holder.imgtop.setImageResource(DrawableRes2.topdianpu);
			holder.titleview.setText(item.getSupply_name());

			// Store rows drop the description and the current price entirely. The old price is
			// made INVISIBLE rather than GONE, so it still takes up its space.
			holder.textview.setVisibility(View.GONE);
			holder.newmoneyview.setVisibility(View.GONE);
			holder.oldmoneyview.setVisibility(View.INVISIBLE);
			holder.go.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, StoreDetails.class);
					i.putExtra("shopId", item.getSupply_id());
					context.startActivity(i);
				}
			});

			holder.allon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, StoreDetails.class);
					i.putExtra("shopId", item.getSupply_id());
					context.startActivity(i);
				}
			});
		}
		if (editMode) {
			holder.groupCheckBox.setVisibility(View.VISIBLE);
			// The group box flips the tapped entry, then copies its new value to every entry with
			// an equal w_time. Example: if positions 2, 3 and 4 share a time, tapping at 3 flips 3
			// and sets 2 and 4 to match.
			holder.groupCheckBox.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					historyList.get(position).setCheck(
							!historyList.get(position).isCheck());
					// 同一时间分组的条目同步选中状态
					for(int i =0;i<historyList.size();i++){
						if(historyList.get(position).getW_time().equals(historyList.get(i).getW_time())){
							historyList.get(i).setCheck(historyList.get(position).isCheck());
						}
					}			
					notifyDataSetChanged();
					if (checkedListener != null) {
						checkedListener.onCheckChanged();
					}
				}
			});
			holder.xuanze.setVisibility(View.VISIBLE);
			holder.xuanze.setChecked(item.isCheck());
			holder.groupCheckBox.setChecked(item.isCheck());
			// The per-row box toggles only this entry, using the position captured when the row
			// was bound.
			holder.xuanze.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					historyList.get(position).setCheck(!item.isCheck());
					notifyDataSetChanged();
					if (checkedListener != null) {
						checkedListener.onCheckChanged();
					}
				}
			});
		} else {
			holder.groupCheckBox.setVisibility(View.GONE);
			holder.xuanze.setVisibility(View.GONE);
		}
		// A header is shown on row 0 and wherever w_time differs from the previous row. Example:
		// times A, A, B put headers on rows 0 and 2 only.
		if (position == 0) {
			//到第一条加标题
			holder.titleLinearLayout.setVisibility(View.VISIBLE);
			holder.timeview.setText(item.getW_time());
		} else if (position < getCount()
				&& !item.getW_time().equals(historyList.get(position-1).getW_time())) {
			holder.titleLinearLayout.setVisibility(View.VISIBLE);
			holder.timeview.setText(item.getW_time());
		} else {
			holder.titleLinearLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the views looked up once per inflated row. It is stored as the row's tag so that
	 * recycled rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView timeview;
		public CheckBox xuanze;
		public TextView oldmoneyview;
		public LinearLayout allon;
		public ImageView imgview;
		public TextView titleview;
		public TextView textview;
		public TextView newmoneyview;
		public Button go;
		public ImageView imgtop;
		public LinearLayout titleLinearLayout;
		public CheckBox groupCheckBox;

	}

}
