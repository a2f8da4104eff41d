/*
 * Pager adapter that defers some pages. A subclass records a pending page in mLazyItems under its
 * position. When the pager makes that position primary, setPrimaryItem asks addLazyItem to attach
 * it. mCurrentItem then holds the page on screen, lazy or not, for getCurrentItem.
 */
package app.bus.region.scroll;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 延迟加载的页面适配器：懒加载的页面先记在 mLazyItems，成为当前页或被滑到一半时（LazyViewPager）才加入
 */
public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    /**
     * Keyed by page position; a non-null entry marks that position as still pending, which is all
     * isLazyItem checks.
     */
    public SparseArray<T> mLazyItems = new SparseArray<>();
    public T mCurrentItem;

    /**
     * 生成某页
     */
    public abstract T getItem(ViewGroup container, int position);

    /**
     * 把记下的懒加载页加入容器，返回该页（不是懒加载页时返回 null）
     */
    public abstract T addLazyItem(ViewGroup container, int position);

    public boolean isLazyItem(int position) {
        return mLazyItems.get(position) != null;
    }

    public T getCurrentItem() {
        return mCurrentItem;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this whenever the primary page is set, so a pending page is attached
        // when it becomes current.
        T item = addLazyItem(container, position);
        // Without a lazy page, the object the pager got from instantiateItem is taken as the
        // current page; the unchecked cast assumes it is a T.
        mCurrentItem = item != null ? item : (T) object;
    }
}
