/*
 * Feeds a caller-supplied list of order fragments to a pager. Each page position maps to the same
 * index in that list, and the page count is the list's size.
 */
package app.history.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import app.order.ui.OrdersAllFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class DetailPagerAdapter extends FragmentPagerAdapter {
	
	public ArrayList<OrdersAllFragment>  fragments;
	/**
	 * Keeps a reference to the caller's list, not a copy, so later changes to that list show up in
	 * getItem and getCount.
	 */
	public DetailPagerAdapter(FragmentManager fm, ArrayList<OrdersAllFragment> fmlist) {
		super(fm);
		fragments = fmlist;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
