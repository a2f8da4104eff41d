/*
 * Gives a list view one row per string in the given list, but every row is the same inflated
 * layout with no data bound. The list's contents therefore only set how many rows appear. getView
 * reuses a recycled row when one is passed, and otherwise inflates a new row and tags it with an
 * empty holder.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jinxiufeiyi.app.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter {
	private List<String> items = new ArrayList<String>();

	private Context context;

	public VoucherAdapter(Context context, List<String> messages) {
		this.items = messages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class VoucherViewHolder {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		VoucherViewHolder holder = null;
		if (convertView == null) {
			holder = new VoucherViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.shoppingvouchersfragment1_item, parent, false);

			// The holder is attached as the tag so a recycled row can be cast back to
			// VoucherViewHolder in the else branch.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (VoucherViewHolder) convertView.getTag();
		}

		return view;
	}
}
