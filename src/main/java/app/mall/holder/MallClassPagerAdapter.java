/*
 * Supplies a ViewPager with a fixed list of MallClassFragment pages, one page for each list
 * element in list order.
 */
package app.mall.holder;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.shop.app.mall.fragment.MallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends FragmentPagerAdapter {
    public List<MallClassFragment> fragments = new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<MallClassFragment> fragments) {
        super(fm);
        // The caller's list replaces the initial empty list, so a null argument leaves this field
        // null.
        this.fragments = fragments;
    }

    @Override
    public MallClassFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages, so getItem is not asked for any position.
        return fragments != null ? fragments.size() : 0;
    }
}
