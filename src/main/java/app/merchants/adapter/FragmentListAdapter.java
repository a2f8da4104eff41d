package app.merchants.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages map one-to-one to list entries, and the page index is the list index.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference. Changing it without notifying the pager desyncs getCount from the shown
     * pages.
     */
    public ArrayList<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
