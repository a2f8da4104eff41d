package app.mall.holder;

import support.pager.adapter.BaseFragmentPagerAdapter;

import androidx.fragment.app.FragmentManager;

import com.shop.app.mall.fragment.MallClassFragment;

import java.util.ArrayList;
import java.util.List;

public class MallClassPagerAdapter extends BaseFragmentPagerAdapter {
    public List<MallClassFragment> fragments = new ArrayList<>();

    public MallClassPagerAdapter(FragmentManager fm, List<MallClassFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public MallClassFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager never asks getItem for a position.
        return fragments != null ? fragments.size() : 0;
    }
}
