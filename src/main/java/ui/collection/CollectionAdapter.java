/*
 * Binds each saved product in a list to a row view, reusing recycled rows through a ViewHolder
 * stored as the row's tag. The constructor stores the given list itself, not a copy, so the caller
 * changes that list and then calls notifyDataSetChanged to redraw. Each bind loads the picture and
 * fills the title, both prices, the coupon text and the profit label.
 */
package ui.collection;

import app.util2.ImageLoader;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;
import OooO0oo.OooOoo0.OooO00o.o00O00o.LayoutRes;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.taobaoke.tbkbasemall.model.Collection1Bean_data;

import java.util.List;

public class CollectionAdapter extends BaseAdapter
{
	/**
	 * This is the same list instance the fragment appends to and removes from. Counts and rows
	 * read it directly, so a change shows only after notifyDataSetChanged.
	 */
	public List<Collection1Bean_data> data;
	public Context context;

	public CollectionAdapter(Context context, List<Collection1Bean_data> data)
	{
		this.data = data;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the row id. The fragment's click handlers work from the
		// position, not from this id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A holder is inflated and built only for a fresh row and attached as its tag. A recycled
		// row already carries its holder, so the cast in the else branch relies on every inflated
		// row being tagged here.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(LayoutRes.collectionfragment1_item_tbk, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		Collection1Bean_data bean = data.get(position);
		holder.productLayout.setVisibility(View.VISIBLE);
		ImageLoader.loadImageWithDefaults(context, bean.getPict_url(), holder.image);
		holder.name.setText(bean.getTitle());
		// Only the original price gets the currency sign. Appending an empty string to the
		// discounted price turns whatever the getter returns into text, so a null would show as
		// the word null.
		holder.originalPrice.setText("￥"+bean.getZk_final_price());
		holder.price.setText(bean.getCoupon_final_price()+"");
		// Strike through the original price
		holder.originalPrice.getPaint().setAntiAlias(true);
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		holder.shop.setText(bean.getCoupon());
		// The profit line is a fixed label followed by the profit value.
		holder.profit.setText("推广可得通证预估："+bean.getProfit());

		return convertView;
	}

	/**
	 * Looks up each child view once per inflated row, so later binds of a recycled row skip the
	 * findViewById calls.
	 */
	public class ViewHolder
	{
		public ImageView image;
		public TextView name;
		public TextView price;
		public TextView originalPrice;
		public TextView shop,profit;
		public LinearLayout productLayout,couponLayout;

		public ViewHolder(View view)
		{
			image = (ImageView) view.findViewById(IdRes.product_img);
			name = (TextView) view.findViewById(IdRes.product_name);
			price = (TextView) view.findViewById(IdRes.product_price);
			originalPrice = (TextView) view.findViewById(IdRes.huaxian);
			shop = (TextView) view.findViewById(IdRes.product_shop);
			productLayout = (LinearLayout) view.findViewById(IdRes.chanpin);
			couponLayout = (LinearLayout) view.findViewById(IdRes.quanLinearLayout);
			profit = (TextView) view.findViewById(IdRes.fenxiangTextView);
		}
	}
}
