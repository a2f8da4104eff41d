/*
 * Pager adapter that queues fragment work in one shared FragmentTransaction and holds fragments
 * marked DataListener in mLazyItems until addLazyItem adds them. instantiateItem reattaches a
 * fragment already found under its tag, or makes one with getItem and then either holds it back or
 * adds it; destroyItem detaches added fragments and forgets held ones. setPrimaryItem moves the
 * menu and user-visible flags to the current page, and finishUpdate commits the queued work.
 */
package app.region.scroll;

import app.bus.region.scroll.LazyPagerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 碎片的延迟加载适配器：实现 DataListener 的碎片在成为当前页（或被滑到）时才加入
 */
public abstract class DataCallbacks extends LazyPagerAdapter<Fragment> {

    /**
     * 标记需要延迟加载的碎片
     */
    public interface DataListener {
    }

    public final FragmentManager mFragmentManager;
    public FragmentTransaction mCurTransaction;

    public DataCallbacks(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * The position doubles as the id, so a page's tag stays the same across recreation and
     * findFragmentByTag can find it again.
     */
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        // Example: a container with id 42 and page 3 gives the tag android:switcher:42:3.
        return "android:switcher:" + viewId + ":" + id;
    }

    private FragmentTransaction transaction() {
        // Starts a transaction on first use and reuses it until finishUpdate commits it, so all
        // adds, attaches and detaches in one update go out together.
        if (mCurTransaction == null) mCurTransaction = mFragmentManager.beginTransaction();
        return mCurTransaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            if (fragment instanceof DataListener) {
                mLazyItems.put(position, fragment);
            } else {
                transaction().add(container.getId(), fragment, name);
            }
        }
        // Every page other than the current one starts hidden from the menu and the user.
        if (fragment != getCurrentItem()) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        String name = makeFragmentName(container.getId(), getItemId(position));
        // No fragment under the tag means it was never added, so only the held entry is dropped.
        if (mFragmentManager.findFragmentByTag(name) == null) {
            mLazyItems.remove(position);
        } else {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public Fragment addLazyItem(ViewGroup container, int position) {
        Fragment fragment = mLazyItems.get(position);
        if (fragment == null) return null;
        String name = makeFragmentName(container.getId(), getItemId(position));
        // Adds the fragment only if nothing is under its tag yet, then drops it from the held map;
        // a later call for the same position then returns null.
        if (mFragmentManager.findFragmentByTag(name) == null) {
            transaction().add(container.getId(), fragment, name);
            mLazyItems.remove(position);
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Captures the old current page before super changes it, so the two can be compared.
        Fragment previous = getCurrentItem();
        super.setPrimaryItem(container, position, object);
        Fragment current = getCurrentItem();
        if (current != previous) {
            if (previous != null) {
                previous.setMenuVisibility(false);
                previous.setUserVisibleHint(false);
            }
            if (current != null) {
                current.setMenuVisibility(true);
                current.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits at once, allowing state loss, and clears the field so the next update starts
            // a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
