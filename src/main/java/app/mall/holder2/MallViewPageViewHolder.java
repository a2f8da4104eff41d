/*
 * Hosts a pager of category fragments inside a list row. bind builds one MallClassFragment from
 * each of the first getSum() entries of the data list. It wraps them in a MallClassPagerAdapter on
 * the activity's support fragment manager and then moves to data.getPosition(). Fragments are
 * rebuilt only when the count differs or isLoad() is true; otherwise the existing adapter stays
 * and only the current page is set.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;

import app.R;

import app.mall.holder.MallClassPagerAdapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.shop.app.base.fragment.mall.adapter.bean.BaseMallViewpageProductBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.fragment.MallClassFragment;

import common.app.ui.view.WrapContentHeightAllViewPager;

import java.util.ArrayList;

public class MallViewPageViewHolder extends BaseViewItem<BaseMallViewpageProductBean> {
    public WrapContentHeightAllViewPager viewPager;
    public ArrayList<MallClassFragment> fragments = new ArrayList<>();
    public MallClassPagerAdapter pagerAdapter;

    public static MallViewPageViewHolder create(Context context, ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.mall_viewpage_product, parent, false);
        return new MallViewPageViewHolder(view, context);
    }
    public MallViewPageViewHolder(View itemView, Context context) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewpage_product_list);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // fragments is still empty here, so the value passed is 0.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Every callback is empty, so page changes trigger nothing in this holder.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    @Override
    public void bind(Context context, BaseMallViewpageProductBean data) {
        Log.d("MallYouLikeProducts", "bind()" + data);
        // Null data, an empty list or a zero sum clears the fragment list and returns without
        // touching the pager or its current adapter.
        if(data == null || data.getList().size() == 0 || data.getSum() == 0){
            fragments.clear();
            return;
        }
        // For example, a sum of 4 with 4 fragments and isLoad false keeps the pager as it is; a
        // sum of 5 rebuilds all five fragments.
        if(data.getSum() != fragments.size() || data.isLoad()){
            fragments.clear();
            for(int i = 0; i < data.getSum(); i++){
                // each page is one category of the row's list, as in CategoryHolder
                CategoryBean category = (CategoryBean) data.getList().get(i);
                MallClassFragment fragment = MallClassFragment.newInstance(category.getCategory_id(), category.getPic());
                fragments.add(fragment);
            }
            // The context passed to bind must be a FragmentActivity for this cast to succeed.
            pagerAdapter=new MallClassPagerAdapter(((FragmentActivity)context).getSupportFragmentManager(),
                    fragments);


            viewPager.setAdapter(pagerAdapter);
        }

        viewPager.setCurrentItem(data.getPosition());

        data.isClasschange();
    }
}
