/*
 * Pages over a list of fragments supplied by the caller, returning the fragment at each position
 * and using the list's size as the page count; the FragmentManager is passed to the DataCallbacks
 * superclass.
 */
package app.merchants.adapter;

import app.region.scroll.DataCallbacks;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class TabFragmentAdapter extends DataCallbacks {

    private ArrayList<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.fragments = list;
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(ViewGroup viewGroup, int position) {
        return fragments.get(position);
    }
}
