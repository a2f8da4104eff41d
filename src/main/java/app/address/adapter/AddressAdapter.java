/*
 * Shows a list of Address objects as rows inflated from the choiceaddress_item layout, for use by
 * an AdapterView. Rows are recycled: the first inflation looks up each child view once and stores
 * them in a ViewHolder set as the row's tag, and later calls reuse that holder. Each bind fills
 * name, mobile and area text, checks the box when the address id equals selectedId, and shows two
 * extra views only for addresses whose default flag is 1.
 */
package app.address.adapter;

import app.mall.supply.IdRes;
import app.mall.supply.LayoutRes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.app.pojo.Address;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, so changes the caller makes to this list show up on the next bind.
	 */
	public List<Address> addresses;
	public Context context;

    /**
     * Compared with Address.getId(); when null or empty, no row is checked.
     */
    public String selectedId;

	public AddressAdapter(Context context, List<Address> addresses, String selectedId) {
		super();
		this.addresses = addresses;
		this.context = context;
        this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id follows the slot, not the address, if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		if(convertView == null){
			holder = new ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing the parent with attachToRoot false applies its layout params while leaving
            // the adding of the row to the AdapterView.
            convertView = inflater.inflate(LayoutRes.choiceaddress_item,parent,false);

			holder.setNameView((TextView)convertView.findViewById(IdRes.name));
			holder.setMobileView((TextView) convertView.findViewById(IdRes.mobile));
			holder.setAreaView((TextView) convertView.findViewById(IdRes.area));
			holder.setXianView(convertView.findViewById(IdRes.xian));
			holder.setSelectLayout((LinearLayout) convertView.findViewById(IdRes.xuanze));
            holder.setDefaultBox((CheckBox)convertView.findViewById(IdRes.default_adrr));
			// The tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		Address addresse = addresses.get(position);
		
			holder.getNameView().setText(addresse.getName());
			holder.getMobileView().setText(addresse.getMobile());
			// For example, area "A" and detail "B" give the text "A(B)".
			holder.getAreaView().setText(addresse.getArea() + "(" + addresse.getDetail() + ")");

        // The check box marks the currently selected address
        if(!TextUtils.isEmpty(selectedId) && addresse.getId().equals(selectedId)){
            holder.getDefaultBox().setChecked(true);
        }else {
            // Both branches set the state because a recycled row may still carry the previous
            // row's check.
            holder.getDefaultBox().setChecked(false);
        }

       if(addresse.getIs_default() == 1){
           holder.getXianView().setVisibility(View.VISIBLE);
           holder.getSelectLayout().setVisibility(View.VISIBLE);
       }else{
           holder.getXianView().setVisibility(View.GONE);
           holder.getSelectLayout().setVisibility(View.GONE);
       }
		return convertView;
	}

	/**
	 * Caches one row's child views so they are looked up only when the row is first inflated.
	 */
	public class ViewHolder{
		
		 public TextView nameView;
		 public TextView mobileView;
		 public TextView areaView;
		 public View xianView;
        public CheckBox defaultBox;
        public LinearLayout selectLayout;
		public LinearLayout getSelectLayout() {
			return selectLayout;
		}
		public TextView getNameView() {
			return nameView;
		}
		public TextView setNameView(TextView nameView) {
			this.nameView = nameView;
			return nameView;
		}
		public TextView getMobileView() {
			return mobileView;
		}
		public TextView setMobileView(TextView mobileView) {
			this.mobileView = mobileView;
			return mobileView;
		}
		public TextView setAreaView(TextView areaView) {
			this.areaView = areaView;
			return areaView;
		}
		public TextView getAreaView() {
			return areaView;
		}
		public View getXianView() {
			return xianView;
		}
		public View setXianView(View xianView) {
			this.xianView = xianView;
			return xianView;
		}
		public LinearLayout setSelectLayout(LinearLayout selectLayout) {
			this.selectLayout = selectLayout;
			return selectLayout;
		}
        public CheckBox getDefaultBox() {
            return defaultBox;
        }
        public CheckBox setDefaultBox(CheckBox defaultBox) {
            this.defaultBox = defaultBox;
            return defaultBox;
        }
	}


}
