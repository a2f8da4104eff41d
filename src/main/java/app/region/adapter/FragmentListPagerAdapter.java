/*
 * Pager adapter that serves fragments straight from the given list: the page count is the list
 * size and page n is the list's nth fragment. The list itself is held, so later changes to it show
 * through.
 */
package app.region.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按列表顺序显示碎片的页面适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
