/*
 * Shows a hot-products section: one optional advert image above a pager of product pages, with a
 * row of dots marking the current page. bind shows or hides the advert, then buildProducts splits
 * the products into pages of four with splitList and creates one dot per page as it goes. The
 * products list belongs to the holder and is refilled in place on each bind; the pager adapter is
 * created once with it, and later binds only notify it. A page listener keeps the dots in step
 * with the pager and stops the parent from taking its swipes.
 */
package app.mall.holder2;

import app.mall.adapter.BaseViewItem;
import app.mall.holder.base.NewProductsPagerAdapter;
import app.util2.AdvertRouter;
import app.util2.CommonUtils;
import app.util2.ImageLoader;

import app.DrawableRes;
import app.DrawableRes2;
import app.IdRes;
import app.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.shop.app.base.fragment.mall.adapter.bean.HotActiveVideoBean;
import com.shop.app.base.fragment.mall.adapter.bean.NewProductsGridBean;

import common.app.base.fragment.mall.model.AdvertEntity;

import java.util.ArrayList;
import java.util.List;

public class HotProductsHolder extends BaseViewItem<HotActiveVideoBean.HotsBean> {

    public ImageView advertImage;
    public ViewPager productsPager;
    public LinearLayout dotsLayout;
    public NewProductsPagerAdapter pagerAdapter;

    /**
     * Holds one dot per page, in page order. buildProducts rebuilds it and onPageSelected indexes
     * it by page position.
     */
    public ArrayList<ImageView> dots = new ArrayList<>();
    /**
     * Holds pages of up to four products. It is cleared at the start of each bind and refilled,
     * never replaced, because the pager adapter was built with this list object.
     */
    public List<NewProductsGridBean> products = new ArrayList<>();

    public HotProductsHolder(View itemView) {
        super(itemView);
        advertImage = (ImageView) itemView.findViewById(IdRes.advt);
        productsPager = (ViewPager) itemView.findViewById(IdRes.products_pager);
        dotsLayout = (LinearLayout) itemView.findViewById(IdRes.pager_dian);
    }

    public static HotProductsHolder create(Context context, ViewGroup parent, int type) {
        int layoutId = LayoutRes.hotproducts_view_item;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new HotProductsHolder(itemView);
    }

    /**
     * A null advert leaves the view as it was, including any earlier click listener.
     */
    public final void bindAdvert(final Context context, ImageView view, final AdvertEntity advert) {
        if (advert == null) {
            return;
        }
        String url = advert.getImage();
        ImageLoader.loadImageWithDefaults(context, url, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertRouter.openAdvert(context, advert);
            }
        });
    }

    /**
     * Returns null, not an empty list, for a null or empty input. pageSize must be positive, since
     * a non-empty list reaches size % pageSize. The sublists are views over the input list, not
     * copies.
     */
    public <T> List<List<T>> splitList(List<T> list,int pageSize){
        List<List<T>> listArray=new ArrayList<>();
        if (list!=null&&list.size()!=0){
            // The page count is the size divided by pageSize, rounded up. At 4 per page, 10 items
            // give 10/4+1 = 3 pages and 8 items give 2; a list no larger than one page stays at 1.
            int page=1;
            if (list.size()>pageSize){
                if (list.size()%pageSize==0){
                    page=list.size()/pageSize;
                }else {
                    page=list.size()/pageSize+1;
                }
            }
            int lastNum = list.size() % pageSize;
            int totalNum = pageSize;
            for (int i = 0; i < page; i ++){
                List<T> subList = null;
                // Only the last page can be short, and only when the size is not a multiple of
                // pageSize. For 10 items lastNum is 2, giving ranges 0–4, 4–8 and 8–10. For 8
                // items lastNum is 0, so both ranges are full.
                if ((i == page -1) && (lastNum > 0)){
                    subList = list.subList(i * totalNum,i * totalNum + lastNum);
                }else{
                    subList = list.subList(i * totalNum,(i+1)*totalNum);

                }
                listArray.add(subList);
            }
            return listArray;
        }
        return null;
    }

    @Override
    public void bind(Context context, HotActiveVideoBean.HotsBean bean) {
        if (bean == null) {
            return;
        }
        // Cleared before the rebuild, so products from the previous bind do not remain when the
        // new bean has no list.
        products.clear();
        List<AdvertEntity> advertEntities = bean.getAdvert();
        // Only the first advert is shown. The banner is hidden when there is none.
        if (advertEntities == null || advertEntities.isEmpty()) {
            advertImage.setVisibility(View.GONE);
        } else {
            advertImage.setVisibility(View.VISIBLE);
            bindAdvert(context, advertImage, advertEntities.get(0));
        }

        List<HotActiveVideoBean.HotsBean.ListBean> productsList = bean.getList();
        if (productsList != null && productsList.size() > 0) {
            List<NewProductsGridBean> newProductsGridBeans = buildProducts(context, productsList);
            if (newProductsGridBeans != null && newProductsGridBeans.size() > 0) {
                products.addAll(newProductsGridBeans);
            }
        }

        // The adapter is made only once per holder; after that, changes to the refilled products
        // list are signalled through notifyDataSetChanged.
        if (pagerAdapter == null) {
            pagerAdapter = new NewProductsPagerAdapter(context, products);
            productsPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // A new listener is added on every bind, alongside any added by earlier binds.
        productsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                getViewPager(HotProductsHolder.this).getParent()
                        .requestDisallowInterceptTouchEvent(true);// 通知父节点不要拦截事件
            }

            @Override
            public void onPageSelected(int arg0) {
                // The selected page's dot is marked checked and every other dot is reset to the
                // unchecked background. The position must index into dots, which holds while each
                // page has a dot.
                dots.get(arg0).setBackgroundResource(DrawableRes2.banner_check);
                for (int i = 0; i < dots.size(); i++) {
                    if (arg0 != i) {
                        dots.get(i).setBackgroundResource(DrawableRes.button_bg_red);
                    }
                }
            }
        });
    }

    public ImageView createDot(Context context, int i) {
        ImageView dot = new ImageView(context);
        // The dot is 6dp square, but its side margins are 10 raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(context, 6.0F), CommonUtils.dpToPx(context, 6.0F));
        params.setMargins(10, 0, 10, 0);// 控制dot的间距
        dot.setLayoutParams(params);
        if (i == 0) {
            dot.setBackgroundResource(DrawableRes2.banner_check);// 默认第一个选中
        } else {
            dot.setBackgroundResource(DrawableRes.button_bg_red);
        }
        return dot;
    }

    public final List<NewProductsGridBean> buildProducts(Context context, List<HotActiveVideoBean.HotsBean.ListBean> products) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Old dots and their views are removed first, so the row matches the new page count
        // exactly.
        dots.clear();
        dotsLayout.removeAllViews();
        List<NewProductsGridBean> newProductItems = new ArrayList<>();
        if (products != null && products.size() > 0) {
            // splitList cannot return null here because the list is known to be non-empty. For
            // example, 9 products become pages of 4, 4 and 1 and three dots, with the first
            // checked.
            List<List<HotActiveVideoBean.HotsBean.ListBean>> productSplits = splitList(products, 4);
            for (int i = 0; i < productSplits.size(); i ++) {
                NewProductsGridBean item = new NewProductsGridBean();
                item.setMban(productSplits.get(i));
                // Inflated with no parent, so each page view starts detached and is stored on its
                // page bean.
                View view = layoutInflater.inflate(LayoutRes.new_product_recly_item, null);
                item.setPageView(view);
                newProductItems.add(item);

                ImageView dot = createDot(context, i);
                dots.add(dot);
                dotsLayout.addView(dot);
            }
        }
        return newProductItems;
    }

    /**
     * Static accessor that the page listener uses to reach the pager's parent.
     */
    public static ViewPager getViewPager(HotProductsHolder hotProductsHolder) {
        return hotProductsHolder.productsPager;
    }
}
