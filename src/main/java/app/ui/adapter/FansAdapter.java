/*
 * Shows a list of MyFansBean entries as rows, each with an avatar, a nickname and a check box that
 * mirrors the entry's select flag. The list view pulls rows through getCount and getView. getView
 * inflates a row layout once and caches its child views in a FansViewHolder stored as the view's
 * tag. When a row is recycled, getView reads the holder back from the tag and rebinds it for the
 * new position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinxiufeiyi.app.R;

import common.app.my.beans.MyFansBean;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends BaseAdapter {
	private List<MyFansBean> fans = new ArrayList<MyFansBean>();

	private Context context;

	public FansAdapter(Context context, List<MyFansBean> messages) {
		// The field keeps the caller's list itself, not a copy, so changes the caller makes to
		// that list appear once the list view refreshes. The initial empty list is replaced here.
		this.fans = messages;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the child views found once at inflation, so rebinding a recycled row needs no
	 * findViewById calls.
	 */
	class FansViewHolder {
		private TextView nameView;
		private TextView guanxiView;
		private ImageView avatarView;

		private CheckBox selectView;

		public TextView getNameView() {
			return this.nameView;
		}

		public void setNameView(TextView nameView) {
			this.nameView = nameView;
		}

		public ImageView getAvatarView() {
			return this.avatarView;
		}

		public void setAvatarView(ImageView avatarView) {
			this.avatarView = avatarView;
		}

		public CheckBox getSelectView() {
			return this.selectView;
		}

		public void setGuanxiView(TextView nameView) {
			this.guanxiView = nameView;
		}

		public void setSelectView(CheckBox selectView) {
			this.selectView = selectView;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		FansViewHolder holder = null;
		if (convertView == null) {
			holder = new FansViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.frienddata_item, parent, false);

			holder.setNameView((TextView) view.findViewById(R.id.name));
			holder.setAvatarView((ImageView) view.findViewById(R.id.img));
			holder.setGuanxiView((TextView) view.findViewById(R.id.guanxi));
			holder.setSelectView((CheckBox) view.findViewById(R.id.select));

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FansViewHolder) convertView.getTag();
		}
		MyFansBean info = fans.get(position);
		// The check state is written on every bind, so a recycled row never keeps the tick of the
		// entry it showed before.
		holder.getSelectView().setChecked(info.isSelect());

		// Avatar and nickname are also rewritten on each bind, replacing whatever the recycled row
		// last displayed.
		ImageLoader.loadImageWithDefaults(context, info.getAvatar(), holder.getAvatarView());
		holder.getNameView().setText(info.getNickname());

		return view;
	}
}
