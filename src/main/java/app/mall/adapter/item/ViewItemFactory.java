package app.mall.adapter.item;

import app.mall.holder2.BannerViewHolder;
import app.mall.holder2.BannerHolder;
import app.mall.holder2.NoticeHolder;
import app.mall.holder2.ArticleViewHolder;
import app.mall.holder2.CategoryViewHolder;
import app.mall.holder2.CrowdProductsViewHolder;
import app.mall.holder2.ProductCountViewHolder;
import app.mall.holder2.HomeMallNumViewHolder;
import app.mall.holder2.NewGoodsViewHolder;
import app.mall.holder2.MallYouLikeViewHolder;
import app.mall.holder2.MallTopAdvViewHolder;
import app.mall.holder2.MallViewPageViewHolder;
import app.mall.holder2.LikeProductsViewHolder;
import app.mall.holder2.CategoryHolder;
import app.mall.holder2.NewProductsHolder;
import app.mall.holder2.MenuHolder;
import app.mall.holder.StringViewHolder;
import app.mall.adapter.BaseViewItem;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public class ViewItemFactory {

    /**
     * type must match the int the item was built with, and each new item kind needs its own case
     * here. Any number outside 1 to 22 falls to StringViewHolder, so an unknown type still gets a
     * holder from this switch rather than an exception. Types 3, 4, 9, 11, 18 and 22 have no
     * holder of their own and no page sends them; they get the text row too. layoutId is handed unchanged to whichever
     * create method is picked, so the caller decides the layout for every case.
     */
    public static BaseViewItem createViewItem(int type, Context context, ViewGroup parent, int layoutId) {
        Log.d("ViewItemFactory", "createViewItem()" + type + ", " + layoutId);
        switch (type) {
            case 1:
                return BannerViewHolder.create(context, parent, layoutId);
            case 2:
                return MenuHolder.create(context, parent, layoutId);
            case 3:
                return StringViewHolder.create(context, parent, layoutId);
            case 4:
                return StringViewHolder.create(context, parent, layoutId);
            case 5:
                return NewGoodsViewHolder.create(context, parent, layoutId);
            case 6:
                return ProductCountViewHolder.create(context, parent, layoutId);
            case 7:
                return CategoryViewHolder.create(context, parent, layoutId);
            case 8:
                return LikeProductsViewHolder.create(context, parent, layoutId);
            case 9:
                return StringViewHolder.create(context, parent, layoutId);
            case 10:
                return CrowdProductsViewHolder.create(context, parent, layoutId);
            case 11:
                return StringViewHolder.create(context, parent, layoutId);
            case 12:
                return ArticleViewHolder.create(context, parent, layoutId);
            case 13:
                return BannerHolder.create(context, parent, layoutId);
            case 14:
                return NoticeHolder.create(context, parent, layoutId);
            case 15:
                return MallTopAdvViewHolder.create(context, parent, layoutId);
            case 16:
                return NewProductsHolder.create(context, parent, layoutId);
            case 17:
                return HomeMallNumViewHolder.create(context, parent, layoutId);
            case 18:
                return StringViewHolder.create(context, parent, layoutId);
            case 19:
                return MallYouLikeViewHolder.create(context, parent, layoutId);
            case 20:
                return CategoryHolder.create(context, parent, layoutId);
            case 21:
                return MallViewPageViewHolder.create(context, parent, layoutId);
            case 22:
                return StringViewHolder.create(context, parent, layoutId);
            default:
                return StringViewHolder.create(context, parent, layoutId);
        }
    }
}
