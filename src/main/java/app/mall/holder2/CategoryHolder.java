/*
 * Shows a row of category tabs over a swipeable pager inside a single list item, with one
 * MallClassFragment per category. The constructor links the two widgets both ways. Swiping selects
 * the matching tab. Selecting a tab moves the pager, enlarges its label and shrinks the label it
 * replaced. bind rebuilds the tabs, fragments and adapter only when the bean is flagged as
 * changed, then clears the flag, so repeated binds of the same bean keep the tabs already built.
 */
package app.mall.holder2;

import app.region.adapter.FragmentListPagerAdapter;

import app.IdRes;
import app.ColorRes;
import app.DrawableRes;
import app.LayoutRes;
import app.mall.adapter.BaseViewItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.fragment.MallClassFragment;

import common.app.my.abstracts.LazyViewPager;

import java.util.ArrayList;

public class CategoryHolder extends BaseViewItem<BaseCategoryBean> {

    /**
     * Fragments built in bind are kept in the same order as the tabs, so a tab's index matches its
     * page's index.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public TabLayout tabLayout;
    public FragmentListPagerAdapter pagerAdapter;
    public LazyViewPager viewPager;

    public View body;

    // Height given to the item body when the tabs are built
    public static int itemHeight;


    public CategoryHolder(View itemView) {
        super(itemView);
        this.tabLayout = (TabLayout) itemView.findViewById(IdRes.category_tab);
        this.viewPager = (LazyViewPager) itemView.findViewById(IdRes.viewpage_product_list);
        this.body = itemView.findViewById(IdRes.item_body);


        // Keeps the tab strip in step with swiping. Selecting a tab that is already selected goes
        // to onTabReselected, which does nothing, so this listener and the tab listener don't keep
        // triggering each other.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CategoryHolder.this.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                View cv = tab.getCustomView();
                if (cv != null) {

                    TextView chosseText = (TextView) cv.findViewById(IdRes.category_name);
                    // Selected labels use size 20 and unselected ones 15, the same sizes bind uses
                    // when it builds the tabs.
                    chosseText.setTextSize(20);
                }
                int position = tab.getPosition();

                CategoryHolder.this.viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View cv = tab.getCustomView();
                if (cv != null) {
                    TextView chosseText = (TextView) cv.findViewById(IdRes.category_name);
                    chosseText.setTextSize(15);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


    }

    public static CategoryHolder create(Context context, ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.mall_tabcategory_product, parent, false);

        return new CategoryHolder(itemView);

    }


    @Override
    public void bind(Context context, BaseCategoryBean data) {


        // Tabs are only rebuilt when the data is flagged as changed
        if (data == null || data.getList() == null || data.getList().size() < 1 || !data.isMustChange()) {
            return;
        }
        // Clearing the flag before building means a later bind with the same bean returns at the
        // guard above.
        data.setMustChange(false);


        // Old tabs and fragments are dropped first, so a rebuild with a shorter list leaves no
        // stale pages behind.
        fragments.clear();
        tabLayout.removeAllTabs();
        for (int i = 0; i < data.getList().size(); i++) {
            View TabView = LayoutInflater.from(context).inflate(LayoutRes.mall_tabcategory_item, null, false);
            View leftV = TabView.findViewById(IdRes.left_view);
            ImageView img = (ImageView) TabView.findViewById(IdRes.product_choose);

            TextView title = (TextView) TabView.findViewById(IdRes.category_name);
            title.setTextColor(context.getResources().getColorStateList(ColorRes.main_tab_category_color));
            img.setImageResource(DrawableRes.main_tabcategory_selector);
            // The first tab starts large because it is selected once the loop finishes.
            if (i == 0) {
                title.setTextSize(20);
            }
            CategoryBean b = (CategoryBean) data.getList().get(i);

            title.setText(b.getCategory_name());

            // leftV is shown only on the last tab. For example, with three categories only the tab
            // at index 2 shows it.
            if (i == data.getList().size() - 1) {
                leftV.setVisibility(View.VISIBLE);
            } else {
                leftV.setVisibility(View.GONE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(TabView);
            tabLayout.addTab(tab);


            MallClassFragment fragment = MallClassFragment.newInstance(b.getCategory_id(), b.getPic());


            fragments.add(fragment);


        }

        // itemHeight is static, so every CategoryHolder uses the same value, read when this bind
        // runs.
        body.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

        // The context must be a FragmentActivity, because its support fragment manager hosts the
        // pages.
        pagerAdapter = new FragmentListPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.getTabAt(0).select();

        // Posted so the scroll runs after the new tabs are laid out, leaving the strip at its
        // start.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.scrollTo(0, 0);
            }
        });


    }
}
