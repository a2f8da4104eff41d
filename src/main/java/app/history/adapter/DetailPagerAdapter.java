package app.history.adapter;

import OooO0OO.OooOOO.OooO0Oo.Oooo0_2;

import app.order.ui.OrdersAllFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pager over a fixed list of order fragments.
 */
public class DetailPagerAdapter extends Oooo0_2 {
	
	public ArrayList<OrdersAllFragment>  fragments;
	public DetailPagerAdapter(FragmentManager fm, ArrayList<OrdersAllFragment> fmlist) {
		super(fm);
		fragments = fmlist;
	}

	/**
	 * position must lie within fragments; the list is used as given.
	 */
	@Override
	public Fragment OooO00o(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
