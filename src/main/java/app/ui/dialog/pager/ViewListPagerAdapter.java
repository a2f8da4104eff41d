/*
 * Pages through a fixed list of prebuilt views in a ViewPager, with each view serving as its own
 * page key. instantiateItem adds the view to the pager and returns it, destroyItem removes it, and
 * isViewFromObject compares by identity. The state-saving and update hooks do nothing.
 */
package app.ui.dialog.pager;

import android.os.Parcelable;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
        // This lets destroy calls for positions past the end of a shrunken list pass without an
        // index error.
        if (position < views.size()) {
            ((ViewPager) container).removeView(views.get(position));
        }
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer is POSITION_UNCHANGED, so pages are not rebuilt on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Returning the view itself is what lets isViewFromObject match it by reference.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state.
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }
}
