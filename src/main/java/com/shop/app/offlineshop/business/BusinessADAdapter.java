/*
 * Feeds a grid of advert tiles, one per AdvertEntity. Each tile shows an image, a name and an
 * optional subtitle, and opens the advert's URL in Web when tapped. Rows reuse recycled views: the
 * ViewHolder is created once per inflated view and stored in its tag. The list is held by
 * reference, so the owner updates it in place and then calls notifyDataSetChanged.
 */
package com.shop.app.offlineshop.business;

import app.util2.ImageLoader;

import shop.module.core.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.my.Web;

import java.util.List;

public class BusinessADAdapter extends BaseAdapter {
	/**
	 * BusinessActivity passes its own adverts list here and later clears and refills that same
	 * list in showAdverts. Replacing the field would cut that link.
	 */
	public List<AdvertEntity> adverts;
    public Context context;
    public BusinessADAdapter(Context context, List<AdvertEntity> adverts){
        this.adverts = adverts;
        this.context = context;
    }
	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public Object getItem(int position) {
		return adverts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID, so IDs are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled convertView already carries its ViewHolder in its tag. Only a fresh inflate
		// needs a new holder and bind.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(LayoutRes.item_business_admenu, parent,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
        ImageLoader.loadImageWithDefaults(context,adverts.get(position).getImage(),viewHolder.menuLogo);
		viewHolder.menuName.setText(adverts.get(position).getName());
        // An empty or null subtitle hides the second line. Because views are recycled, the VISIBLE
        // branch is needed to undo a GONE left by an earlier row.
        if(TextUtils.isEmpty(adverts.get(position).getSubtitle())){
            viewHolder.menuContent.setVisibility(View.GONE);
        }else{
            viewHolder.menuContent.setVisibility(View.VISIBLE);
        }
		viewHolder.menuContent.setText(adverts.get(position).getSubtitle());
        // This is captured as final so the click listener opens the advert bound at this moment,
        // not whatever the recycled row shows later.
        final AdvertEntity advert = adverts.get(position);
		viewHolder.menuBody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Web.start(context, ImageLoader.toFullUrl(advert.getUrl()),advert.getName(), null);
            }
		});
		return convertView;
	}
	/**
	 * Holds the four child views of one tile. The constructor binds them through ButterKnife,
	 * which uses the generated _ViewBinding class.
	 */
	public class ViewHolder {
		@BindView(4127)
		public ImageView menuLogo;
		@BindView(4128)
		public TextView menuName;
		@BindView(4125)
		public TextView menuContent;
		@BindView(4124)
		public LinearLayout menuBody;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
