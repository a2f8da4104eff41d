/*
 * Pages a fixed list of views in a ViewPager, using each view itself as its page key.
 */
package app.ui.pager;

import androidx.viewpager.widget.PagerAdapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    public List<View> views = null;
    public ViewListPagerAdapter(Context context, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 删除一个图层
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    /**
     * Adds the view at the pager's child index 0 and returns it as the key, which isViewFromObject
     * compares by identity. destroyItem removes the same list entry.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }
}
