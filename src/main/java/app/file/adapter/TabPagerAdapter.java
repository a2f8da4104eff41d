/*
 * Supplies a pager's pages from two parallel lists: position n gets fragments[n] and titles[n].
 * The page count comes from fragments alone, so titles needs at least as many entries.
 */
package app.file.adapter;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Read only by getPageTitle, at the same index as fragments.
     */
    public List<String> titles;
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fragmentManager, List<String> titles,
                           List<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
