/*
 * Grid menu split across ViewPager pages of rowCount × columnCount items each, with a bar
 * indicator per page when there is more than one page. setImageResources clears the shared
 * pageViews list, buildPages fills it with one RecyclerView page per chunk and sizes the pager,
 * and then a new ViewListPagerAdapter and indicator bars are set up; MenuPageListener highlights
 * the bar for the selected page.
 */
package common.app.base.view.bannervew;

import app.bus.ColorRes;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.ui.dialog.pager.ViewListPagerAdapter;
import app.util2.CommonUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import common.app.base.fragment.mall.MallmenuRecAdapter;
import common.app.ui.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class MenuPageView extends LinearLayout {
    public Context context;
    public int rowCount = 2;
    public int columnCount = 4;
    public LinearLayout indicatorGroup;
    public WrapContentHeightViewPager pager = null;
    public List<View> pageViews = new ArrayList<>();
    public ImageView[] indicators = null;

    public MenuPageView(Context context) {
        super(context);
    }

    /**
     * Ten items at 2 × 4 give capacity 8 and two pages, of 8 and 2 items. The context must be an
     * Activity because of the cast used for inflating. Pages are appended to pageViews, which the
     * caller has to clear first.
     */
    public final void buildPages(List items) {
        int capacity = rowCount * columnCount;
        // Non-positive grid sizes fall back to 8 items per page.
        if (capacity <= 0) capacity = 8;
        int pageCount = items.size() / capacity;
        if (items.size() % capacity > 0) pageCount++;
        for (int i = 0; i < pageCount; i++) {
            View view = ((Activity) context).getLayoutInflater().inflate(LayoutRes.mall_menu, null);
            RecyclerView menu = view.findViewById(IdRes.menu_list);
            GridLayoutManager layout = new GridLayoutManager(context, columnCount);
            menu.setNestedScrollingEnabled(false);
            menu.setLayoutManager(layout);
            List data = new ArrayList<>();
            int startIndex = i * capacity;
            // Copies only indices from startIndex up to startIndex + capacity − 1 into this page.
            for (int n = startIndex; n < items.size(); n++) {
                if (n < startIndex + capacity) {
                    data.add(items.get(n));
                }
            }
            MallmenuRecAdapter adapter = new MallmenuRecAdapter(context);
            adapter.setItems(data);
            menu.setAdapter(adapter);
            pageViews.add(view);
        }
        int height = 0;
        if (pageViews.size() > 0) {
            View firstChild = pageViews.get(0);
            // The first page is measured without constraints to find a height for the pager; if
            // that gives 0, a fallback is used.
            firstChild.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cHeight = firstChild.getMeasuredHeight();
            if (cHeight > 0) height = cHeight;
        }
        if (height == 0) {
            // Fallback is one 84dp row, or two when the items overflow one row: 3 items in 4
            // columns give 84dp, while 5 give 168dp.
            if (items.size() > columnCount) {
                height = CommonUtils.dpToPx(getContext(), 84) * 2;
            } else {
                height = CommonUtils.dpToPx(getContext(), 84);
            }
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setHeight(height);
        pager.setOffscreenPageLimit(pageViews.size());
    }

    public MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.view_menu_viewpager, this);
        pager = findViewById(IdRes.pager_banner);
        pager.addOnPageChangeListener(new MenuPageListener());
        indicatorGroup = findViewById(IdRes.viewGroup);
        pager.setAdapter(new ViewListPagerAdapter(pageViews));
    }

    /**
     * Caps rows at 100 and columns at 6 and sets no lower bound; buildPages handles zero or
     * negative capacity.
     */
    public void setGridSize(int rows, int columns) {
        if(rows > 100) rows = 100;
        if(columns > 6) columns = 6;
        this.columnCount = columns;
        this.rowCount = rows;
    }

    public void setImageResources(List data) {
        pageViews.clear();
        pager.removeAllViews();
        buildPages(data);
        pager.getAdapter().notifyDataSetChanged();
        indicators = new ImageView[pageViews.size()];
        // A single page, or none, hides the indicator bar entirely, and indicators then keeps null
        // entries.
        if (pageViews.size() < 2) {
            indicatorGroup.setVisibility(GONE);
        } else {
            indicatorGroup.removeAllViews();
            indicatorGroup.setVisibility(VISIBLE);
            for (int i = 0; i < pageViews.size(); i++) {
                ImageView imgRadio = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        CommonUtils.spToPx(context, 15),
                        CommonUtils.spToPx(context, 3)
                );
                imgRadio.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgRadio.setLayoutParams(params);
                // The first bar takes the theme color because the new adapter opens on page 0; the
                // others are light grey.
                if (i == 0) {
                    imgRadio.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.default_theme_color));
                } else {
                    imgRadio.setBackgroundColor(0xFFE6E6E6);
                }
                indicators[i] = imgRadio;
                indicatorGroup.addView(indicators[i]);
            }
        }
        pager.setAdapter(new ViewListPagerAdapter(pageViews));
    }

    public final class MenuPageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * Highlights the selected bar and turns every other one grey.
         */
        public void onPageSelected(int position) {
            indicators[position].setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.default_theme_color));
            for (int i = 0; i < indicators.length; i++) {
                if (position != i) {
                    indicators[i].setBackgroundColor(0xFFE6E6E6);
                }
            }
        }
    }
}
