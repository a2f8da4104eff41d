/*
 * Supplies a ViewPager with pages whose views come ready-made from each NewProductsGridBean. When
 * a page is created, its GridView gets a new NewProductsGridViewAdapter filled with that bean's
 * product data before the view is attached. The view itself is the page key, so destroyItem only
 * detaches it.
 */
package app.mall.holder.base;

import androidx.viewpager.widget.PagerAdapter;

import app.IdRes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.shop.app.base.fragment.mall.adapter.bean.NewProductsGridBean;
import com.shop.app.base.fragment.mall.adapter.hot.NewProductsGridViewAdapter;

import java.util.List;

public class NewProductsPagerAdapter extends PagerAdapter {

    public List<NewProductsGridBean> pages;

    public Context context;


    public NewProductsPagerAdapter(Context context, List<NewProductsGridBean> pages) {
        this.pages = pages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // When a bean has no page view, nothing is added to the container and null is returned as
        // the page key.
        View sliderView = pages.get(position).getPageView();

        if (sliderView != null) {

            // The grid is looked up by IdRes.content, so each page view's layout must hold a
            // GridView under that id.
            GridView gridv = (GridView) sliderView.findViewById(IdRes.content);


            NewProductsGridViewAdapter gridViewAdapter = new NewProductsGridViewAdapter(context);
            gridViewAdapter.setProducts(pages.get(position).getMban());
            gridv.setAdapter(gridViewAdapter);


            container.addView(sliderView);

        }

        return sliderView;

    }

}
